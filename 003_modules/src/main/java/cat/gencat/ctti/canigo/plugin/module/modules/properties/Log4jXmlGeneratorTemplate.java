/*
 * Writes four Log4j XML configuration files into one directory and deletes them again on removal.
 * Each file is produced from the project name by its own text generator. The constructor fills the
 * shared properties map with the directory and the four file names from module properties. The
 * caller must add the project name under PROJECT_NAME before generation. No Maven coordinates are
 * returned and both pom hooks are empty, so this class changes only files.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.properties;

import cat.gencat.ctti.canigo.plugin.generator.modules.properties.Log4jIntXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.properties.Log4jPreXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.properties.Log4jProXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.properties.Log4jXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class Log4jXmlGeneratorTemplate.
 */
public class Log4jXmlGeneratorTemplate extends AbstractModuleTemplate {

	/** The Constant PROJECT_NAME. */
	public static final String PROJECT_NAME = "projectName";
	/** The Constant FILE2_NAME. */
	private static final String FILE2_NAME = "file2Name";
	/** The Constant FILE3_NAME. */
	private static final String FILE3_NAME = "file3Name";
	/** The Constant FILE4_NAME. */
	private static final String FILE4_NAME = "file4Name";

	/**
	 * Instantiates a new log4j xml generator template.
	 * 
	 * @param projectLocation
	 *            the project location
	 * 
	 * @throws ModuleException
	 *             the module exception
	 */
	public Log4jXmlGeneratorTemplate(final String projectLocation)
			throws ModuleException {
		// Delegates with a new empty map, so PROJECT_NAME must be put into getProperties() later.
		this(projectLocation, new HashMap<String, Object>());
	}

	/**
	 * Instantiates a new log4j xml generator template.
	 * 
	 * @param projectLocation
	 *            the project location
	 * 
	 * @throws ModuleException
	 *             the module exception
	 */
	public Log4jXmlGeneratorTemplate(final String projectLocation,
			final Map<String, Object> properties) throws ModuleException {
		super(projectLocation, properties);

		// Properties from file
		getProperties().put(GROUP_NAME,
				"module.properties.name");
		getProperties().put(MODULE_NAME,
				"module.properties.log4j.name");
		// All four files share this single directory, which both filesGenerator and filesRemover
		// use for every file.
		getProperties()
				.put(FILE_DIRECTORY,
						PropertiesManager
								.getModuleProperty("properties.log4j.directory"));
		getProperties()
				.put(FILE_NAME,
						PropertiesManager
								.getModuleProperty("properties.log4j.file.name"));
		getProperties()
				.put(FILE2_NAME,
						PropertiesManager
								.getModuleProperty("properties.log4j.file2.name"));
		getProperties()
				.put(FILE3_NAME,
						PropertiesManager
								.getModuleProperty("properties.log4j.file3.name"));
		getProperties()
				.put(FILE4_NAME,
						PropertiesManager
								.getModuleProperty("properties.log4j.file4.name"));
	}

	/**
	 * Files generator.
	 * 
	 *  
	 * @throws ModuleException
	 *             the module exception
	 */
	@Override
	protected final Map<String, Boolean> filesGenerator() throws ModuleException {
		// Each written file is recorded under directory plus name with FALSE. The map ends with
		// four entries unless two configured names are equal, in which case HashMap keeps one key.
		final Map<String, Boolean> map = new HashMap<String, Boolean>();

		final String projectLocation = (String) getProperties().get(
				AbstractModuleTemplate.PROJECT_LOCATION);
		final String fileDirectory = (String) getProperties().get(
				FILE_DIRECTORY);
		final String projectName = (String) getProperties()
				.get(PROJECT_NAME);
		final String fileName = (String) getProperties().get(FILE_NAME);
		final String file2Name = (String) getProperties().get(FILE2_NAME);
		final String file3Name = (String) getProperties().get(FILE3_NAME);
		final String file4Name = (String) getProperties().get(FILE4_NAME);

		// Each generator receives the project name as its only argument, so a missing PROJECT_NAME
		// passes null to all four.
		final Log4jXmlTextGenerator lxtg = new Log4jXmlTextGenerator();
		final String fileText = lxtg.generate(new Object[] { projectName
				 });
		createFile(projectLocation, fileDirectory, fileName, fileText);
		map.put(fileDirectory + fileName, Boolean.FALSE);

		// The Int, Pre and Pro generators repeat the same steps for file2, file3 and file4.
		final Log4jIntXmlTextGenerator lixtg = new Log4jIntXmlTextGenerator();
		final String file2Text = lixtg.generate(new Object[] { projectName
				 });
		createFile(projectLocation, fileDirectory, file2Name, file2Text);
		map.put(fileDirectory + file2Name, Boolean.FALSE);

		final Log4jPreXmlTextGenerator lpxtg = new Log4jPreXmlTextGenerator();
		final String file3Text = lpxtg.generate(new Object[] { projectName
				 });
		createFile(projectLocation, fileDirectory, file3Name, file3Text);
		map.put(fileDirectory + file3Name, Boolean.FALSE);

		final Log4jProXmlTextGenerator lproxtg = new Log4jProXmlTextGenerator();
		final String file4Text = lproxtg.generate(new Object[] { projectName
				 });
		createFile(projectLocation, fileDirectory, file4Name, file4Text);
		map.put(fileDirectory + file4Name, Boolean.FALSE);

		return map;
	}

	/**
	 * Files remover.
	 */
	@Override
	protected final void filesRemover() throws ModuleException {
		final String projectLocation = (String) getProperties().get(
				PROJECT_LOCATION);
		final String fileDirectory = (String) getProperties().get(
				FILE_DIRECTORY);
		final String fileName = (String) getProperties().get(FILE_NAME);
		final String file2Name = (String) getProperties().get(FILE2_NAME);
		final String file3Name = (String) getProperties().get(FILE3_NAME);
		final String file4Name = (String) getProperties().get(FILE4_NAME);
		// The four files are deleted first, so the directory can be empty when
		// deleteEmptyDirectory checks it.
		deleteFile(projectLocation, fileDirectory, fileName);
		deleteFile(projectLocation, fileDirectory, file2Name);
		deleteFile(projectLocation, fileDirectory, file3Name);
		deleteFile(projectLocation, fileDirectory, file4Name);
		deleteEmptyDirectory(projectLocation, fileDirectory);
	}

	/**
	 * Gets the group id.
	 * 
	 * 
	 * @return the group id
	 * @throws ModuleException
	 *             the module exception
	 * @see
	 * cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getGroupId
	 * ()
	 */
	@Override
	protected final String getGroupId() throws ModuleException {
		// Returns null, so this template supplies no Maven coordinates; getArtifactId and
		// getVersion do the same.
		return null;
	}

	/**
	 * Gets the artifact id.
	 * 
	 * 
	 * @return the artifact id
	 * @throws ModuleException
	 *             the module exception
	 * @see
	 * cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getArtifactId
	 * ()
	 */
	@Override
	protected final String getArtifactId() throws ModuleException {
		return null;
	}

	/**
	 * Gets the version.
	 *
	 * @return the version
	 * @throws ModuleException
	 *             the module exception
	 * @see
	 * cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getVersion
	 * ()
	 */
	@Override
	protected final String getVersion() throws ModuleException {
		return null;
	}

	/**
	 * Overridden as final and empty without calling super, so the base pom handling never runs
	 * when this module is added or removed.
	 */
	@Override
	protected final void pomManagementAddModule() throws ModuleException {

	}

	@Override
	protected final void pomManagementDeleteModule() throws ModuleException {

	}
}
