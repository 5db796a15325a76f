/*
 * Sets up a validation support module for a project. The constructor puts group and module name
 * keys, one directory and two file names from module configuration into the shared properties map.
 * filesGenerator writes two generated XML texts into that single directory and reports both with a
 * FALSE flag, keyed by directory plus file name. filesRemover deletes both files and then checks
 * the shared directory once. The POM and exclusion hooks only defer to the base class, and the
 * artifact coordinates come straight from module configuration.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.support;

import cat.gencat.ctti.canigo.plugin.generator.modules.support.ValidationRulesXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.support.ValidationXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.maven.model.Exclusion;

public class ValidationXmlGeneratorTemplate extends AbstractModuleTemplate {

	/**
	 * Only the second file name needs its own key, because both files use fileDirectory.
	 */
	private static final String FILE2_NAME = "file2Name";

	public ValidationXmlGeneratorTemplate(final String projectLocation)
			throws ModuleException {
		this(projectLocation, new HashMap<String, Object>());
	}

	public ValidationXmlGeneratorTemplate(final String projectLocation,
			final Map<String, Object> properties) throws ModuleException {

		super(projectLocation, properties);

		// These puts come after the superclass constructor, so they override any caller-supplied
		// value under the same key.
		getProperties().put("groupName", "module.support.name");
		getProperties().put("moduleName", "module.support.validation.name");

		// module properties
		getProperties()
				.put("fileDirectory",
						PropertiesManager
								.getModuleProperty("support.validation.directory"));

		getProperties()
				.put("fileName",
						PropertiesManager
								.getModuleProperty("support.validation.file.name"));
		getProperties()
				.put(FILE2_NAME,
						PropertiesManager
								.getModuleProperty("support.validation.file2.name"));

	}

	/**
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#filesGenerator()
	 */
	@Override
	protected final Map<String, Boolean> filesGenerator()
			throws ModuleException {
		final Map<String, Boolean> map = new HashMap<String, Boolean>();

		final String projectLocation = (String) getProperties().get(
				"projectLocation");
		final String fileDirectory = (String) getProperties().get(
				"fileDirectory");
		final String fileName = (String) getProperties().get("fileName");

		// No second directory is read, so the second file is written in the same directory as the
		// first.
		final String file2Name = (String) getProperties().get(FILE2_NAME);

		ValidationXmlTextGenerator vxtg = new ValidationXmlTextGenerator();
		String fileText = vxtg.generate();
		createFile(projectLocation, fileDirectory, fileName, fileText);
		// The key joins directory and name with no separator, so "d/" and "v.xml" give "d/v.xml"
		// only if the configured directory already ends with a separator.
		map.put(fileDirectory + fileName, Boolean.FALSE);

		ValidationRulesXmlTextGenerator vrxtg = new ValidationRulesXmlTextGenerator();
		String file2Text = vrxtg.generate();
		createFile(projectLocation, fileDirectory, file2Name, file2Text);
		// Both entries are flagged FALSE. If the two configured names were equal, this put would
		// replace the first entry and the map would hold a single key.
		map.put(fileDirectory + file2Name, Boolean.FALSE);

		return map;
	}

	/**
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#filesRemover()
	 */
	@Override
	protected final void filesRemover() throws ModuleException {
		final String projectLocation = (String) getProperties().get(
				"projectLocation");
		final String fileDirectory = (String) getProperties().get(
				"fileDirectory");
		final String fileName = (String) getProperties().get("fileName");

		final String file2Name = (String) getProperties().get(FILE2_NAME);

		// Both files are removed before the directory check so the directory can be empty by then.
		// One check is enough because both files share that directory.
		deleteFile(projectLocation, fileDirectory, fileName);
		deleteFile(projectLocation, fileDirectory, file2Name);

		deleteEmptyDirectory(projectLocation, fileDirectory);
	}

	/**
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#addExclusions()
	 */
	@Override
	protected List<Exclusion> addExclusions() throws ModuleException {
		// Returns the inherited exclusions unchanged. The override adds nothing, so removing it
		// would not change behaviour.
		return super.addExclusions();
	}

	/**
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#pomManagementAddModule()
	 */
	@Override
	protected void pomManagementAddModule() throws ModuleException {
		// Delegates straight to the inherited implementation and adds no steps of its own.
		super.pomManagementAddModule();
	}

	/**
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#pomManagementDeleteModule()
	 */
	@Override
	protected void pomManagementDeleteModule() throws ModuleException {
		// Delegates straight to the inherited implementation, like the add hook above.
		super.pomManagementDeleteModule();
	}

	/**
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getArtifactId()
	 */
	@Override
	protected final String getArtifactId() throws ModuleException {
		// The value is read from module configuration on each call, not from the properties map,
		// so values passed by a caller cannot change it.
		return PropertiesManager
				.getModuleProperty("support.validation.artifact.id");
	}

	/**
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getGroupId()
	 */
	@Override
	protected final String getGroupId() throws ModuleException {
		return PropertiesManager
				.getModuleProperty("support.validation.group.id");
	}

	/**
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getVersion()
	 */
	@Override
	protected final String getVersion() throws ModuleException {
		return PropertiesManager.getModuleProperty("support.validation.version");
	}
}
