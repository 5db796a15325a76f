package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.modules.integration.SapPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

/**
 * Generates properties file used by GECAT.
 */
public class GecatPropertiesGeneratorTemplate extends AbstractModuleTemplate {
	/**
	 * Default constructor.
	 * @param projectLocation project location
	 * @throws ModuleException if project location is empty
	 */
	public GecatPropertiesGeneratorTemplate(final String projectLocation)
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
	public GecatPropertiesGeneratorTemplate(final String projectLocation,
			final Map<String, Object> properties) throws ModuleException {
		super(projectLocation, properties);

		this.getProperties().put("groupName",
				"module.integration.name");

		this.getProperties().put("moduleName",
				"module.integration.gecat.name");

		// These read the SAP directory and file name keys, so GECAT and SAP share one properties
		// file.
		this.getProperties().put("fileDirectory",
				PropertiesManager.getModuleProperty("integration.sap.directory"));

		this.getProperties().put("fileName",
				PropertiesManager.getModuleProperty(
						"integration.sap.file.name"));
	}

	/**
	 * Generates the corresponding files.
	 * @return Map of generated files and indication if the resource should be
	 * recursively deleted.
	 * @throws ModuleException in case of any error copying file
	 */
	protected final Map<String, Boolean> filesGenerator() throws ModuleException {
		final Map<String, Boolean> map = new HashMap<String, Boolean>();

		// This instance is built only to ask whether SAP is present in the project. It gets its
		// own fresh properties map.
		final SapPropertiesGeneratorTemplate sapModule =
			new SapPropertiesGeneratorTemplate(
					(String) this.getProperties().get("projectLocation"));

		// When SAP is already in the project, the shared file is left as it is and the returned
		// map is empty.
		if (!sapModule.existsModuleInProject()) {
			final String projectLocation = (String) this.getProperties().get(
					"projectLocation");
			final String fileDirectory = (String) this.getProperties().get(
					"fileDirectory");
			final String fileName = (String) this.getProperties().get(
					"fileName");

			//generate properties text
			final SapPropertiesTextGenerator sptg = new SapPropertiesTextGenerator();
			final String fileText = sptg.generate(new Object[0]);

			//create and update file
			this.createFile(projectLocation, fileDirectory, fileName, fileText);

			// The key is a plain concatenation of directory and name. TRUE marks it for recursive
			// deletion.
			map.put(fileDirectory + fileName, Boolean.TRUE);
		}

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

		final SapPropertiesGeneratorTemplate sapModule =
			new SapPropertiesGeneratorTemplate(
					(String) this.getProperties().get("projectLocation"));
		// The shared file and directory are kept while SAP is present, so removing GECAT does not
		// delete SAP's file.
		if (!sapModule.existsModuleInProject()) {
			//delete file
			this.deleteFile(projectLocation, fileDirectory, fileName);

			//delete directories
			this.deleteEmptyDirectory(projectLocation, fileDirectory);
		}
	}
	
	/** 
	 * {@inheritDoc}
	 */
	protected final String getGroupId() throws ModuleException {
		return PropertiesManager.getModuleProperty(
				"integration.gecat.group.id");
	}
	
	/** 
	 * {@inheritDoc}
	 */
	protected final String getArtifactId() throws ModuleException {
		return PropertiesManager.getModuleProperty(
				"integration.gecat.artifact.id");
	}

	/** 
	 * {@inheritDoc}
	 */
	protected final String getVersion() throws ModuleException {
		return PropertiesManager.getModuleProperty(
				"integration.gecat.version");
	}
}
