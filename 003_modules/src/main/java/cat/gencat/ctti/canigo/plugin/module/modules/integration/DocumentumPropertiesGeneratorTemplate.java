package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.modules.integration.DocumentumPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

/**
 * Generates properties file used by Documentum.
 */
public class DocumentumPropertiesGeneratorTemplate extends AbstractModuleTemplate {
	/**
	 * This is a property key, not a version. Its value in the properties picks which version entry
	 * getVersion reads.
	 */
	public static final String DOCUMENTUM_VERSION = "documentumVersion";
	
	/**
	 * Default constructor.
	 * @param projectLocation project location
	 * @throws ModuleException if project location is empty
	 */
	public DocumentumPropertiesGeneratorTemplate(final String projectLocation)
			throws ModuleException {
		// Starts from a fresh empty map. A caller using this constructor must still put
		// DOCUMENTUM_VERSION before getVersion is called.
		this(projectLocation, new HashMap<String, Object>());
	}

	/**
	 * Advanced constructor.
	 * 
	 * @param projectLocation project location
	 * @param properties map of properties values
	 * @throws ModuleException if project location is empty
	 */
	public DocumentumPropertiesGeneratorTemplate(final String projectLocation,
			final Map<String, Object> properties) throws ModuleException {
		super(projectLocation, properties);

		// These puts run after super, so they replace any same-named keys in the supplied map.
		// DOCUMENTUM_VERSION is not set here and must come from the caller.
		this.getProperties().put("groupName",
				"module.integration.name");

		this.getProperties().put("moduleName",
				"module.integration.documentum.name");

		this.getProperties().put("fileDirectory",
				PropertiesManager.getModuleProperty(
						"integration.documentum.directory"));

		this.getProperties().put("fileName",
				PropertiesManager.getModuleProperty(
						"integration.documentum.file.name"));					
	}

	/**
	 * Generates the corresponding files.
	 * @return Map of generated files and indication if the resource should be
	 * recursively deleted.
	 * @throws ModuleException in case of any error copying file
	 */
	protected final Map<String, Boolean> filesGenerator() throws ModuleException {
		final Map<String, Boolean> map = new HashMap<String, Boolean>();

		final String projectLocation = (String) this.getProperties().get(
				"projectLocation");
		final String fileDirectory = (String) this.getProperties().get(
				"fileDirectory");
		final String fileName = (String) this.getProperties().get(
				"fileName");

		//generate properties text
		final DocumentumPropertiesTextGenerator dptg =
			new DocumentumPropertiesTextGenerator();
		// No arguments are passed, so the generated text does not depend on the chosen Documentum
		// version.
		final String fileText = dptg.generate(new Object[0]);

		//create and update file
		createFile(projectLocation, fileDirectory, fileName, fileText);

		// The key is a plain concatenation of directory and name. TRUE marks it for recursive
		// deletion.
		map.put(fileDirectory + fileName, Boolean.TRUE);
		
		return map;
	}

	/**
	 * Removes the corresponding files.
	 * @throws ModuleException in case of deleted resources do not exist
	 * or they are not valid
	 */
	protected final void filesRemover() throws ModuleException {
		final String projectLocation = (String) this.getProperties().get(
				"projectLocation");
		final String fileDirectory = (String) this.getProperties().get(
				"fileDirectory");
		final String fileName = (String) this.getProperties().get(
				"fileName");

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
				"integration.documentum.group.id");
	}
	
	/** 
	 * {@inheritDoc}
	 */
	protected final String getArtifactId() throws ModuleException {
		return PropertiesManager.getModuleProperty(
				"integration.documentum.artifact.id");
	}

	/** 
	 * {@inheritDoc}
	 */
	protected final String getVersion() throws ModuleException {
		// The value is cast to String, so it must be stored as a String. With "1" the key read is
		// "integration.documentum.version.1".
		final String version = "integration.documentum.version."
				+ (String) getProperties().get(DOCUMENTUM_VERSION);
		return PropertiesManager.getModuleProperty(version);
	}
}
