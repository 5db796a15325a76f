/*
 * Writes an application's properties file from its id, version and default language, and sets up
 * its index page. The constructor loads file locations from module properties. filesGenerator then
 * writes the properties file and asks PomManager whether the project uses JSF. For JSF it writes a
 * generated index page; otherwise it modifies an existing file with the application id. The
 * coordinate getters return null and both pom hooks are empty, so this class itself makes no pom
 * change.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.properties;

import cat.gencat.ctti.canigo.plugin.generator.modules.properties.ApplicationPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.properties.IndexPageTextGenerator;
import cat.gencat.ctti.canigo.plugin.maven.PomManager;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class ApplicationPropertiesGeneratorTemplate.
 */
public class ApplicationPropertiesGeneratorTemplate extends
		AbstractModuleTemplate {

	/** The Constant APPLICATION_DEFAULT_LANGUAGE. */
	public static final String APPLICATION_DEFAULT_LANGUAGE = "applicationDefaultLanguage";
	/** The Constant APPLICATION_VERSION. */
	public static final String APPLICATION_VERSION = "applicationVersion";
	/** The Constant APPLICATION_ID. */
	public static final String APPLICATION_ID = "applicationId";

	/** The Constant FILE2_NAME. */
	private static final String FILE2_NAME = "file2Name";
	/** The Constant FILE23_DIRECTORY. */
	private static final String FILE23_DIRECTORY = "file23Directory";
	/** The Constant FILE3_NAME. */
	private static final String FILE3_NAME = "file3Name";
	/** The Constant FILE24_DIRECTORY. */
	private static final String FILE24_DIRECTORY = "file24Directory";
	/** The Constant FILE4_NAME. */
	private static final String FILE4_NAME = "file4Name";

	/**
	 * Instantiates a new application properties generator template.
	 * 
	 * @param projectLocation
	 *            the project location
	 * 
	 * @throws ModuleException
	 *             the module exception
	 */
	public ApplicationPropertiesGeneratorTemplate(
			final String projectLocation) throws ModuleException {
		// Delegates with a new empty map, so applicationId, applicationVersion and
		// applicationDefaultLanguage must be put into getProperties() before generation.
		this(projectLocation, new HashMap<String, Object>());
	}

	/**
	 * Instantiates a new application properties generator template.
	 * 
	 * @param projectLocation
	 *            the project location
	 * 
	 * @throws ModuleException
	 *             the module exception
	 */
	public ApplicationPropertiesGeneratorTemplate(
			final String projectLocation,
			final Map<String, Object> properties) throws ModuleException {
		super(projectLocation, properties);

		// Properties from file
		getProperties().put(GROUP_NAME,
				"module.properties.name");
		getProperties().put(MODULE_NAME,
				"module.properties.props.name");
		getProperties()
				.put(FILE_DIRECTORY,
						PropertiesManager
								.getModuleProperty("properties.props.directory"));
		getProperties()
				.put(FILE_NAME,
						PropertiesManager
								.getModuleProperty("properties.props.file.name"));
		getProperties()
				.put(FILE2_NAME,
						PropertiesManager
								.getModuleProperty("properties.props.file2.name"));
		// Directory 23 holds the generated index page (file2) and file3. Directory 24 holds file4,
		// which is modified for non-JSF projects.
		getProperties()
		.put(FILE23_DIRECTORY,
				PropertiesManager
						.getModuleProperty("properties.props.directory23"));
		getProperties()
				.put(FILE3_NAME,
						PropertiesManager
								.getModuleProperty("properties.props.file3.name"));
		getProperties()
		.put(FILE24_DIRECTORY,
				PropertiesManager
						.getModuleProperty("properties.props.directory24"));
		getProperties()
				.put(FILE4_NAME,
						PropertiesManager
								.getModuleProperty("properties.props.file4.name"));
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
		// Boxed so it can be declared before the try block; it is assigned from PomManager before
		// any use.
		Boolean isJsf = null;
		final Map<String, Boolean> map = new HashMap<String, Boolean>();

		final String projectLocation = (String) getProperties().get(
				AbstractModuleTemplate.PROJECT_LOCATION);
		final String fileDirectory = (String) getProperties().get(
				FILE_DIRECTORY);
		final String fileName = (String) getProperties().get(FILE_NAME);
		final String fileDirectory23 = (String) getProperties().get(
				FILE23_DIRECTORY);
		final String fileName2 = (String) getProperties().get(FILE2_NAME);
		final String fileDirectory24 = (String) getProperties().get(
				FILE24_DIRECTORY);
		final String fileName4 = (String) getProperties().get(FILE4_NAME);
		final String appId = (String) getProperties().get(APPLICATION_ID);
		final String appVersion = (String) getProperties().get(
				APPLICATION_VERSION);
		final String appDefLanguage = (String) getProperties().get(
				APPLICATION_DEFAULT_LANGUAGE);

		final ApplicationPropertiesTextGenerator aptg = new ApplicationPropertiesTextGenerator();
		final String fileText = aptg.generate(new Object[] { appId, appVersion,
				appDefLanguage });
		createFile(projectLocation, fileDirectory, fileName, fileText);
		// Only the properties file is recorded, so the index page and the modified file never
		// appear in the returned map.
		map.put(fileDirectory + fileName, Boolean.FALSE);

		// Index page: generated for JSF projects, otherwise the existing file is modified
		try {
			// A MavenException aborts generation after the properties file has already been
			// created.
			isJsf = PomManager.isJsfProject(projectLocation);
		} catch (MavenException e) {
			throw new ModuleException(e);
		}
		
		final IndexPageTextGenerator iptg = new IndexPageTextGenerator();
		// The index text is built in both cases but written only for JSF projects; isJsf is also
		// passed to the generator.
		final String fileText23 = iptg.generate(new Object[] {isJsf , appDefLanguage });
		if (isJsf) {
			createFile(projectLocation, fileDirectory23, fileName2, fileText23);
		} else {
			// Non-JSF projects get file4 in directory 24 modified with the application id instead
			// of a new page.
			modifyFile(projectLocation, fileDirectory24, fileName4, appId);
		}
		
		return map;

	}

	/**
	 * Files remover.
	 * 
	 * 
	 * @throws ModuleException
	 *             the module exception
	 */
	@Override
	protected final void filesRemover() throws ModuleException {
		final String projectLocation = (String) getProperties().get(
				PROJECT_LOCATION);
		final String fileDirectory = (String) getProperties().get(
				FILE_DIRECTORY);
		final String fileName = (String) getProperties().get(FILE_NAME);
		final String fileDirectory23 = (String) getProperties().get(
				FILE23_DIRECTORY);
		final String fileName2 = (String) getProperties().get(FILE2_NAME);
		final String fileName3 = (String) getProperties().get(FILE3_NAME);
		// Deletes the properties file and both names in directory 23, including file3, which
		// filesGenerator here never writes; the file changed through modifyFile is left as it is.
		deleteFile(projectLocation, fileDirectory, fileName);
		deleteFile(projectLocation, fileDirectory23, fileName2);
		deleteFile(projectLocation, fileDirectory23, fileName3);
		// Only the properties directory is removed when empty; directory 23 is kept.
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
	 * Overridden as final and empty without calling super, so the base pom handling never runs for
	 * this template and no subclass can restore it.
	 */
	@Override
	protected final void pomManagementAddModule() throws ModuleException {

	}

	@Override
	protected final void pomManagementDeleteModule() throws ModuleException {

	}
}
