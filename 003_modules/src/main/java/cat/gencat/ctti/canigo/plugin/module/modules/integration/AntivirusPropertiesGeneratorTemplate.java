package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.modules.integration.AntivirusPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.maven.PomManager;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

import org.apache.maven.model.Dependency;

/**
 * Generates properties file used by Antivirus.
 */
public class AntivirusPropertiesGeneratorTemplate extends AbstractModuleTemplate {
	/**
	 * Default constructor.
	 * @param projectLocation project location
	 * @throws ModuleException if project location is empty
	 */
	public AntivirusPropertiesGeneratorTemplate(final String projectLocation)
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
	public AntivirusPropertiesGeneratorTemplate(final String projectLocation,
			final Map<String, Object> properties) throws ModuleException {
		super(projectLocation, properties);

		// These puts run after super, so they replace any groupName, moduleName, fileDirectory or
		// fileName already in the supplied map. groupName and moduleName store the dotted key
		// strings themselves, not values looked up from them.
		this.getProperties().put("groupName",
				"module.integration.name");

		this.getProperties().put("moduleName",
				"module.integration.antivirus.name");

		this.getProperties().put("fileDirectory",
				PropertiesManager.getModuleProperty("integration.antivirus.directory"));

		this.getProperties().put("fileName",
				PropertiesManager.getModuleProperty(
						"integration.antivirus.file.name"));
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
		final AntivirusPropertiesTextGenerator aptg = new AntivirusPropertiesTextGenerator();
		// No arguments are passed, so the text does not vary with this project's properties.
		final String fileText = aptg.generate(new Object[0]);

		//create and update file
		createFile(projectLocation, fileDirectory, fileName, fileText);

		// The key is a plain concatenation, so it reads as a path only if the directory property
		// ends with a separator. TRUE marks the entry for recursive deletion.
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
	 * Manage pom modification, adds dependencies needed by module.
	 */
	protected void pomManagementAddModule() throws ModuleException {
		// The base dependencies are handled first; this method only adds the extra one.
		super.pomManagementAddModule();
		try {
			Dependency symDependency = new Dependency();
			symDependency.setGroupId(PropertiesManager.getModuleProperty(
					"integration.antivirus.sym.group.id"));
			symDependency.setArtifactId(PropertiesManager.getModuleProperty(
					"integration.antivirus.sym.artifact.id"));
			// This relies on the artifact id set just above. The version becomes a property
			// reference: for artifact id "x" it is "${x}", and the property x added below holds
			// the real version.
			symDependency.setVersion("${"+ symDependency.getArtifactId() +"}");
			PomManager.addDependency((String) this.getProperties().get(
					"pomLocation"),
					symDependency);
			PomManager.addProperty((String) this.getProperties().get(
					"pomLocation"),
					symDependency.getArtifactId(),
					PropertiesManager.getModuleProperty(
							"integration.antivirus.sym.version"));
		} catch (MavenException e) {
			// Maven errors reach callers only as ModuleException, here with no message key, unlike
			// the delete path.
			throw new ModuleException(e);
		}
	}
	
	/**
	 * Manage pom modification, delete dependencies.
	 * @throws ModuleException if throws an error while deleting dependencies
	 */
	protected void pomManagementDeleteModule() throws ModuleException {
		super.pomManagementDeleteModule();
		try {
			// No version is set; only the group and artifact ids are given for the deletion.
			Dependency symDependency = new Dependency();
			symDependency.setGroupId(PropertiesManager.getModuleProperty(
					"integration.antivirus.sym.group.id"));
			symDependency.setArtifactId(PropertiesManager.getModuleProperty(
					"integration.antivirus.sym.artifact.id"));
			PomManager.deleteDependency((String) this.getProperties().get(
					"pomLocation"),
					symDependency);
		} catch (MavenException e) {
			throw new ModuleException("module.core.delete.error", e);
		}
	}
	
	/** 
	 * {@inheritDoc}
	 */
	protected final String getGroupId() throws ModuleException {
		return PropertiesManager.getModuleProperty(
				"integration.antivirus.group.id");
	}
	
	/** 
	 * {@inheritDoc}
	 */
	protected final String getArtifactId() throws ModuleException {
		return PropertiesManager.getModuleProperty(
				"integration.antivirus.artifact.id");
	}

	/** 
	 * {@inheritDoc}
	 */
	protected final String getVersion() throws ModuleException {
		return PropertiesManager.getModuleProperty(
				"integration.antivirus.version");
	}
}
