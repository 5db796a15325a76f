package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.modules.integration.EnotumPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

/**
 * Generates properties file used by E-notum.
 */
public class EnotumPropertiesGeneratorTemplate 
		extends AbstractModuleTemplate {
	/**
	 * Default constructor.
	 * @param projectLocation project location
	 * @throws ModuleException if project location is empty
	 */
	public EnotumPropertiesGeneratorTemplate(final String projectLocation)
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
	public EnotumPropertiesGeneratorTemplate(final String projectLocation,
			final Map<String, Object> properties) throws ModuleException {
		super(projectLocation, properties);

		// These puts run after super, so they replace any same-named keys already in the supplied
		// map.
		this.getProperties().put("groupName",
				"module.integration.name");

		this.getProperties().put("moduleName",
				"module.integration.enotum.name");

		this.getProperties().put("fileDirectory",
				PropertiesManager.getModuleProperty("integration.enotum.directory"));

		this.getProperties().put("fileName",
				PropertiesManager.getModuleProperty(
						"integration.enotum.file.name"));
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
		final EnotumPropertiesTextGenerator eptg = new EnotumPropertiesTextGenerator();
		// No arguments are passed, so the text does not vary with this project's properties.
		final String fileText = eptg.generate(new Object[0]);

		//create and update file
		createFile(projectLocation, fileDirectory, fileName, fileText);

		// The key is a plain concatenation, so the directory property needs a trailing separator
		// for it to read as a path. TRUE marks the entry for recursive deletion.
		map.put(fileDirectory + fileName, Boolean.TRUE);

		//E-notum module requires Pica module
		final PicaPropertiesGeneratorTemplateExtension ppgte =
			new PicaPropertiesGeneratorTemplateExtension(projectLocation);
		// Pica files are generated only when the Pica module is not found in the project. They are
		// not added to the returned map, which lists only this module's own file.
		ppgte.generator();

		return map;
	}

	/**
	 * Removes the corresponding files.
	 * @throws ModuleException in case of deleted resources do not exist
	 * or they are not valid
	 */
	protected final void filesRemover() throws ModuleException {
		// This module's own file and directory are removed first, and the Pica step runs after
		// them.
		final String projectLocation = (String) this.getProperties().get(
				"projectLocation");
		final String fileDirectory = (String) this.getProperties().get(
				"fileDirectory");
		final String fileName = (String) this.getProperties().get(
				"fileName");

		//delete file
		this.deleteFile(projectLocation, fileDirectory, fileName);

		//delete directories
		this.deleteEmptyDirectory(projectLocation, fileDirectory);

		//update PICA module files
		final PicaPropertiesGeneratorTemplateExtension ppgte =
			new PicaPropertiesGeneratorTemplateExtension(projectLocation);
		// Pica files are removed only when existsModuleInProject reports false for the Pica
		// module.
		ppgte.remover();
	}
	
	/** 
	 * {@inheritDoc}
	 */
	protected final String getGroupId() throws ModuleException {
		return PropertiesManager.getModuleProperty(
				"integration.enotum.group.id");
	}
	
	/** 
	 * {@inheritDoc}
	 */
	protected final String getArtifactId() throws ModuleException {
		return PropertiesManager.getModuleProperty(
				"integration.enotum.artifact.id");
	}

	/** 
	 * {@inheritDoc}
	 */
	protected final String getVersion() throws ModuleException {
		return PropertiesManager.getModuleProperty(
				"integration.enotum.version");
	}

	/**
	 * PICA module file generator.
	 */
	class PicaPropertiesGeneratorTemplateExtension
			extends PicaPropertiesGeneratorTemplate {
		/**
		 * Advanced constructor.
		 * @param projectLocation project location
		 * @param properties map of properties values
		 * @throws ModuleException if project location is empty
		 */
		public PicaPropertiesGeneratorTemplateExtension(
				final String projectLocation,
				final Map<String, Object> properties) throws ModuleException {
			// This is a non-static inner class, so each instance holds a reference to the
			// enclosing E-notum template.
			super(projectLocation, properties);
		}

		/**
		 * Default constructor.
		 * @param projectLocation project location
		 * @throws ModuleException if project location is empty
		 */
		public PicaPropertiesGeneratorTemplateExtension(
				final String projectLocation) throws ModuleException {
			super(projectLocation);
		}

		/**
		 * Generate module files.
		 * @throws ModuleException throws a {@link ModuleException} if there is 
		 * any kind of error
		 */
		public void generator() throws ModuleException {
			// Existing Pica files are left untouched when the module is already present.
			if (!this.existsModuleInProject()) {
				this.filesGenerator();
			}
		}

		/**
		 * Remove module files if it is safe to do it (only the module is used).
		 * @throws ModuleException throws a {@link ModuleException} if there is 
		 * any kind of error
		 */
		public void remover() throws ModuleException {
			// This uses the same presence check as generator, so removal runs only when the check
			// is false.
			if (!this.existsModuleInProject()) {
				this.filesRemover();
			}
		}
	}
}
