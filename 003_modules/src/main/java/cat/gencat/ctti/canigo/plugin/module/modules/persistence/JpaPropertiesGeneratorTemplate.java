/*
 * Generates a project's JPA persistence configuration and adds or removes the matching files and
 * pom entries. The constructor copies file locations from module properties into the shared
 * properties map. Before filesGenerator runs, that map must also hold database, dialect, driver
 * class and the isHSQL and isJNDI flags. filesGenerator reads these values to choose which files
 * to write, and the pom and exclusion hooks branch on the same flags. filesRemover deletes every
 * file this class can create, whichever branch created it.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.AppCustomPersistenceJpaXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.JdbcPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.JndiPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.JpaPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.PersistenceXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.maven.PomManager;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.maven.model.Dependency;
import org.apache.maven.model.Exclusion;

/**
 * The Class JpaPropertiesGeneratorTemplate.
 */
public class JpaPropertiesGeneratorTemplate extends AbstractModuleTemplate {

	/** The Constant FILE2_DIRECTORY. */
	private static final String FILE2_DIRECTORY = "file2Directory";
	/** The Constant FILE2_NAME. */
	private static final String FILE2_NAME = "file2Name";
	/** The Constant FILE3_NAME. */
	private static final String FILE3_NAME = "file3Name";
	/** The Constant FILE4_NAME. */
	private static final String FILE4_NAME = "file4Name";
	/** The Constant FILE5_DIRECTORY. */
	private static final String FILE5_DIRECTORY = "file5Directory";
	/** The Constant FILE5_NAME. */
	private static final String FILE5_NAME = "file5Name";
	/** The Constant FILE6_DIRECTORY. */
	private static final String FILE6_DIRECTORY = "file6Directory";
	/** The Constant FILE6_NAME. */
	private static final String FILE6_NAME = "file6Name";
	/** The Constant FILE7_NAME. */
	private static final String FILE7_NAME = "file7Name";
	/** The Constant DATABASE. */
	public static final String DATABASE = "database";
	/** The Constant DIALECT. */
	public static final String DIALECT = "dialect";
	/** The Constant IS_JNDI. */
	public static final String IS_JNDI = "isJNDI";
	/** The Constant IS_HSQL. */
	public static final String IS_HSQL = "isHSQL";
	/** The Constant DRIVER_CLASS. */
	public static final String DRIVER_CLASS = "driverClass";

	/**
	 * Instantiates a new jpa properties generator template.
	 *
	 * @param projectLocation
	 *            the project location
	 * @throws ModuleException
	 */
	public JpaPropertiesGeneratorTemplate(final String projectLocation)
			throws ModuleException {
		// Delegates with a new empty map, so database, dialect, driverClass and both flags must be
		// put into getProperties() later, before files are generated.
		this(projectLocation, new HashMap<String, Object>());
	}

	/**
	 * Instantiates a new jpa properties generator template.
	 *
	 * @param projectLocation
	 *            the project location
	 * @throws ModuleException
	 */
	public JpaPropertiesGeneratorTemplate(final String projectLocation,
			final Map<String, Object> properties) throws ModuleException {
		// After the base constructor, each put below replaces any value already stored under its
		// key, so file locations always come from the module configuration, not from the caller.
		super(projectLocation, properties);

		// Properties from file
		getProperties().put(GROUP_NAME,
				"module.persistence.name");
		getProperties().put(MODULE_NAME,
				"module.persistence.jpa.name");
		// The JPA properties file, the JNDI file (file3) and the JDBC properties file (file4) all
		// share this one directory.
		getProperties()
				.put(FILE_DIRECTORY,
						PropertiesManager
								.getModuleProperty("persistence.jpa.directory"));
		getProperties()
				.put(FILE_NAME,
						PropertiesManager
								.getModuleProperty("persistence.jpa.file.name"));
		getProperties()
				.put(FILE2_DIRECTORY,
						PropertiesManager
								.getModuleProperty("persistence.jpa.directory2"));
		getProperties()
				.put(FILE2_NAME,
						PropertiesManager
								.getModuleProperty("persistence.jpa.file2.name"));
		getProperties()
				.put(FILE3_NAME,
						PropertiesManager
								.getModuleProperty("persistence.jpa.file3.name"));
		getProperties()
				.put(FILE4_NAME,
						PropertiesManager
								.getModuleProperty("persistence.jpa.file4.name"));
		getProperties()
				.put(FILE5_DIRECTORY,
						PropertiesManager
								.getModuleProperty("persistence.jpa.directory5"));
		getProperties()
				.put(FILE5_NAME,
						PropertiesManager
								.getModuleProperty("persistence.jpa.file5.name"));
		// Directory 6 holds two files, file6 and file7, both created with empty content for HSQL
		// projects.
		getProperties()
		.put(FILE6_DIRECTORY,
				PropertiesManager
						.getModuleProperty("persistence.jpa.directory6"));
		getProperties()
		.put(FILE6_NAME,
				PropertiesManager
						.getModuleProperty("persistence.jpa.file6.name"));
		getProperties()
		.put(FILE7_NAME,
				PropertiesManager
						.getModuleProperty("persistence.jpa.file7.name"));
	}

	/**
	 * Files generator.
	 *
	 * @return the map
	 * @throws ModuleException
	 *             the module exception
	 */
	@Override
	protected final Map<String, Boolean> filesGenerator() throws ModuleException {
		// Keys are directory and file name joined with no separator added. Each key maps to a
		// per-file flag: TRUE for the JPA, JNDI and JDBC properties, FALSE for the rest. Only
		// files written on this run are listed.
		final Map<String, Boolean> map = new HashMap<String, Boolean>();

		final String projectLocation = (String) getProperties().get(
				AbstractModuleTemplate.PROJECT_LOCATION);
		// JPA Props
		final String fileDirectory = (String) getProperties().get(FILE_DIRECTORY);
		final String fileName = (String) getProperties().get(FILE_NAME);
		// Persistence Xml
		final String file2Directory = (String) getProperties().get(FILE2_DIRECTORY);
		final String file2Name = (String) getProperties().get(FILE2_NAME);
		// JNDI Properties
		final String file3Name = (String) getProperties().get(FILE3_NAME);
		// *-db.properties
		final String file4Name = (String) getProperties().get(FILE4_NAME);
		// App-custom-persistence.jpa.xml
		final String file5Directory = (String) getProperties().get(
				FILE5_DIRECTORY);
		final String file5Name = (String) getProperties().get(FILE5_NAME);
		// Embedded schema properties
		final String file6Directory = (String) getProperties().get(
				FILE6_DIRECTORY);
		final String file6Name = (String) getProperties().get(FILE6_NAME);
		final String file7Name = (String) getProperties().get(FILE7_NAME);
		// Jpa Properties
		final String database = (String) getProperties().get(DATABASE);
		final String dialect = (String) getProperties().get(DIALECT);
		// *-db.properties
		final String driverClass = (String) getProperties().get(DRIVER_CLASS);
		// Database type flags
		final Boolean isHSQL = (Boolean) getProperties().get(IS_HSQL);
		// isHSQL is always unboxed below, and isJNDI is unboxed whenever isHSQL is false, so a
		// missing flag there throws NullPointerException; both are also passed to the custom
		// persistence generator.
		final Boolean isJNDI = (Boolean) getProperties().get(IS_JNDI);

		// JPA Props
		final JpaPropertiesTextGenerator jptg = new JpaPropertiesTextGenerator();
		// Database and dialect are passed by position, so this order must match what the generator
		// expects.
		final String fileText = jptg.generate(new Object[] { database, dialect });
		createFile(projectLocation, fileDirectory, fileName, fileText);
		map.put(fileDirectory + fileName, Boolean.TRUE);

		// Persistence Xml
		final PersistenceXmlTextGenerator pxtg = new PersistenceXmlTextGenerator();
		// The persistence XML takes no parameters and is written on every run.
		final String file2Text = pxtg.generate(new Object[] {});
		createFile(projectLocation, file2Directory, file2Name, file2Text);
		map.put(file2Directory + file2Name, Boolean.FALSE);

		// *-db.properties
		if (!isHSQL) {
			// For HSQL, the two empty embedded schema files are written. Otherwise the JNDI file
			// is written when isJNDI is true, or else the JDBC properties built from driverClass.
			// For example, isHSQL=false and isJNDI=false writes file4Name into fileDirectory.
			if (isJNDI) {
				// JNDI Properties
				final JndiPropertiesTextGenerator jndi = new JndiPropertiesTextGenerator();
				final String file3Text = jndi.generate(new Object[] {  });
				createFile(projectLocation, fileDirectory, file3Name, file3Text);
				map.put(fileDirectory + file3Name, Boolean.TRUE);
			} else {
				// *-db.properties
				final JdbcPropertiesTextGenerator jdbc = new JdbcPropertiesTextGenerator();
				final String file4Text = jdbc.generate(new Object[] { driverClass });
				createFile(projectLocation, fileDirectory, file4Name, file4Text);
				map.put(fileDirectory + file4Name, Boolean.TRUE);
			}
		}else{
			//Embedded schema properties
			createFile(projectLocation, file6Directory, file6Name, "");
			map.put(file6Directory + file6Name, Boolean.FALSE);
			
			// The second embedded file also goes into directory 6 and is likewise empty.
			createFile(projectLocation, file6Directory, file7Name, "");
			map.put(file6Directory + file7Name, Boolean.FALSE);
			
		}

		// App-custom-persistence.jpa.xml
		final AppCustomPersistenceJpaXmlTextGenerator acpjxtg = new AppCustomPersistenceJpaXmlTextGenerator();
		// The custom persistence XML is always written last, and its content depends on both
		// flags, for example (true, false) for an HSQL project.
		final String file5Text = acpjxtg
				.generate(new Object[] { isHSQL, isJNDI });
		createFile(projectLocation, file5Directory, file5Name, file5Text);
		map.put(file5Directory + file5Name, Boolean.FALSE);

		return map;
	}

	/**
	 * Files remover.
	 *
	 * @throws ModuleException
	 *             the module exception
	 */
	@Override
	protected final void filesRemover() throws ModuleException {
		final String projectLocation = (String) getProperties().get(
				PROJECT_LOCATION);
		final String fileDirectory = (String) getProperties().get(FILE_DIRECTORY);
		final String fileName = (String) getProperties().get(FILE_NAME);
		final String file2Directory = (String) getProperties().get(FILE2_DIRECTORY);
		final String file2Name = (String) getProperties().get(FILE2_NAME);
		final String file3Name = (String) getProperties().get(FILE3_NAME);
		final String file4Name = (String) getProperties().get(FILE4_NAME);
		final String file5Directory = (String) getProperties().get(
				FILE5_DIRECTORY);
		final String file5Name = (String) getProperties().get(FILE5_NAME);
		final String file6Directory = (String) getProperties().get(
				FILE6_DIRECTORY);
		final String file6Name = (String) getProperties().get(FILE6_NAME);
		final String file7Name = (String) getProperties().get(FILE7_NAME);
		// Every candidate file is deleted without consulting isHSQL or isJNDI, so the JNDI, JDBC
		// and embedded files are all targeted whichever of them were generated.
		deleteFile(projectLocation, fileDirectory, fileName);
		deleteFile(projectLocation, file2Directory, file2Name);
		deleteFile(projectLocation, fileDirectory, file3Name);
		deleteFile(projectLocation, fileDirectory, file4Name);
		deleteFile(projectLocation, file5Directory, file5Name);
		deleteFile(projectLocation, file6Directory, file6Name);
		deleteFile(projectLocation, file6Directory, file7Name);
		// Directories are checked only after their files are deleted, so they can be empty by
		// then.
		deleteEmptyDirectory(projectLocation, fileDirectory);
		deleteEmptyDirectory(projectLocation, file2Directory);
		deleteEmptyDirectory(projectLocation, file6Directory);
	}

	@Override
	protected void pomManagementAddModule() throws ModuleException {
		// The base pom handling runs first, and the HSQL dependency is added on top of it.
		super.pomManagementAddModule();
		
		// This read is not null-checked as it is in addExclusions, so unboxing a missing isHSQL
		// throws NullPointerException.
		final Boolean isHSQL = (Boolean) getProperties().get(IS_HSQL);

		if (isHSQL) {
			try {
				// HSQLDB dependency, versioned through a pom property
				final Dependency hsqldbDependency = new Dependency();
				hsqldbDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.jpa.hsql.group.id"));
				hsqldbDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.jpa.hsql.artifact.id"));
				// The version is a pom property reference named after the artifact id. For
				// artifact id abc it becomes ${abc}, and the next call defines property abc with
				// the configured HSQL version.
				hsqldbDependency.setVersion("${" + hsqldbDependency.getArtifactId() + "}");
				PomManager.addDependency((String)getProperties().get(AbstractModuleTemplate.POM_LOCATION), hsqldbDependency);
				PomManager.addProperty((String)getProperties().get(AbstractModuleTemplate.POM_LOCATION), hsqldbDependency.getArtifactId(), PropertiesManager.getModuleProperty("persistence.jpa.hsql.version"));
			} catch (MavenException e) {
				// Maven failures are wrapped so that callers only deal with ModuleException.
				throw new ModuleException(e);
			}
		}
	
	}
	
	@Override
	protected void pomManagementDeleteModule() throws ModuleException {
		super.pomManagementDeleteModule();
		final Boolean isHSQL = (Boolean) getProperties().get(IS_HSQL);

		if (isHSQL) {
			try {
				// The dependency to delete is identified only by group and artifact id; no version
				// is set on it.
				final Dependency hsqldbDependency = new Dependency();
				hsqldbDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.jpa.hsql.group.id"));
				hsqldbDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.jpa.hsql.artifact.id"));

				PomManager.deleteDependency((String)getProperties().get(AbstractModuleTemplate.POM_LOCATION),
						hsqldbDependency);
			} catch (MavenException e) {
				// Wrapped with the text module.core.delete.error, whereas the add path wraps the
				// cause alone.
				throw new ModuleException("module.core.delete.error", e);
			}
		}
	}
	
	
	@Override
	protected List<Exclusion> addExclusions() throws ModuleException {
		final List<Exclusion> exclusions = new ArrayList<Exclusion>();
				
		final Boolean isJNDI = (Boolean) getProperties().get(IS_JNDI);
		
		// isJNDI is null-checked here, so a missing flag yields an empty list rather than an
		// exception.
		if (isJNDI != null && isJNDI.booleanValue()) {
			// Exclude dbcp
			Exclusion dbcp = new Exclusion();
			// When the datasource comes from JNDI, the configured dbcp artifact is excluded;
			// otherwise the returned list is empty.
			dbcp.setGroupId(PropertiesManager.getModuleProperty("persistence.jpa.dbcp.group.id"));
			dbcp.setArtifactId(PropertiesManager.getModuleProperty("persistence.jpa.dbcp.artifact.id"));
			exclusions.add(dbcp);
		}
		return exclusions;
	}

	/**
	 * Gets the group id.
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
		// The module's own coordinates come from module properties; getArtifactId and getVersion
		// read their keys the same way.
		return PropertiesManager.getModuleProperty("persistence.jpa.group.id");
	}

	/**
	 * Gets the artifact id.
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
		return PropertiesManager
				.getModuleProperty("persistence.jpa.artifact.id");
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
		return PropertiesManager.getModuleProperty("persistence.jpa.version");
	}
}
