package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.modules.integration.ICCPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

/**
 * Generates properties file used by ICC.
 */
public class ICCPropertiesGeneratorTemplate extends AbstractModuleTemplate {
	/**
	 * Default constructor.
	 * @param projectLocation project location
	 * @throws ModuleException if project location is empty
	 */
	public ICCPropertiesGeneratorTemplate(final String projectLocation)
			throws ModuleException {
		// Starts from a fresh empty map, which the advanced constructor then fills with this
		// module's keys.
		this(projectLocation, new HashMap<String, Object>());
	}

	/**
	 * Advanced constructor.
	 * @param projectLocation project location
	 * @param properties map of properties values
	 * @throws ModuleException if project location is empty
	 */
	public ICCPropertiesGeneratorTemplate(final String projectLocation,
			final Map<String, Object> properties) throws ModuleException {
		super(projectLocation, properties);

		// These puts run after super, so they replace any groupName, moduleName, fileDirectory or
		// fileName already in the supplied map.
		this.getProperties().put("groupName",
				"module.integration.name");

		this.getProperties().put("moduleName",
				"module.integration.icc.name");
		
		this.getProperties().put("fileDirectory",
				PropertiesManager.getModuleProperty("integration.icc.directory"));

		this.getProperties().put("fileName",
				PropertiesManager.getModuleProperty("integration.icc.file.name"));
	}

	/**
	 * Generates the corresponding files.
	 * @return Map of generated files and indication if the resource should be
	 * recursively deleted.
	 * @throws ModuleException in case of any error copying file
	 */
	protected final Map<String, Boolean> filesGenerator() throws ModuleException {
		final Map<String, Boolean> map = new HashMap<String, Boolean>();

		final String projectLocation = (String) this.getProperties().get("projectLocation");
		final String fileDirectory = (String) this.getProperties().get("fileDirectory");
		final String fileName = (String) this.getProperties().get("fileName");
		
		final ICCPropertiesTextGenerator iptg = new ICCPropertiesTextGenerator();
		// No arguments are passed, so the text does not vary with this project's properties.
		final String fileText = iptg.generate(new Object[0]);
		
		//create and update file
		createFile(projectLocation, fileDirectory, fileName, fileText);

		// The key is a plain concatenation, so the directory property needs a trailing separator
		// for it to read as a path. TRUE marks the entry for recursive deletion.
		map.put(fileDirectory + fileName, Boolean.TRUE);
		
		return map;
	}

	/**
	 * Removes the corresponding files.
	 * @throws ModuleException in case of deleted resources do not exist
	 * or they are not valid
	 */
	protected final void filesRemover() throws ModuleException {
		// The file is deleted before its directory so that the directory can count as empty.
		final String projectLocation = (String) this.getProperties().get("projectLocation");
		final String fileDirectory = (String) this.getProperties().get("fileDirectory");
		final String fileName = (String) this.getProperties().get("fileName");
		
		//delete file
		deleteFile(projectLocation, fileDirectory, fileName);

		//delete directories
		deleteEmptyDirectory(projectLocation, fileDirectory);
	}
	
	/** 
	 * {@inheritDoc}
	 */
	protected final String getGroupId() throws ModuleException {
		return PropertiesManager.getModuleProperty(
				"integration.icc.group.id");
	}
	
	/** 
	 * {@inheritDoc}
	 */
	protected final String getArtifactId() throws ModuleException {
		return PropertiesManager.getModuleProperty(
				"integration.icc.artifact.id");
	}

	/** 
	 * {@inheritDoc}
	 */
	protected final String getVersion() throws ModuleException {
		return PropertiesManager.getModuleProperty("integration.icc.version");
	}
}
