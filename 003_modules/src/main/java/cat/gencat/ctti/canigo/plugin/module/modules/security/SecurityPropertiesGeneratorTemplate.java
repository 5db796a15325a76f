/*
 * Sets up a security module in a target project. It resolves file paths from module properties
 * into a shared properties map, then writes or deletes configuration files, SQL scripts and login
 * pages, and adjusts the project's POM. The constructor fills the map and checks the POM for a JPA
 * dependency, recording whether a JNDI or JDBC configuration file is present. filesGenerator later
 * reads those entries, together with the provider list supplied by the caller, to choose which
 * text generators to run. filesRemover targets every candidate file regardless of providers. The
 * POM hooks add or remove two extra JAXB dependencies only for JSF projects, and addExclusions
 * drops transitive artifacts based on application type and LDAP use.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.modules.security.AccessDeniedJsfTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.AppCustomSecurityXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.HqldbDataSqlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.HqldbSchemaSqlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.LoginInfoJsfTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.LoginJsfTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.LoginJspTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.LogoutJsfTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.LogoutJspTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.OracleDataSqlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.OracleSchemaSqlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.SecurityPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.SecurityUsersPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.maven.PomManager;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.maven.model.Dependency;
import org.apache.maven.model.Exclusion;

/**
 * inner template to generate the basic configuration of the correspondent Canigó
 * Catalunya security module.
 */
public class SecurityPropertiesGeneratorTemplate extends AbstractModuleTemplate {

    /** The constant EXISTS_JPA. */
    public static final String EXISTS_JPA = "existsJPA";

    /** The constant IS_JNDI. */
    public static final String IS_JNDI = "isJNDI";

    //Constants
    /** The constant FILE2_NAME. */
    private static final String FILE2_NAME = "file2Name";

    /** The constant FILE3_DIRECTORY. */
    private static final String FILE3_DIRECTORY = "file3Directory";

    /** The constant FILE3_NAME. */
    private static final String FILE3_NAME = "file3Name";

    /** The constant SQL_DIRECTORY. */
    private static final String SQL_DIRECTORY = "sqlDirectory";

    /** The constant DIRECTORY_STRUTS. */
    private static final String DIRECTORY_STRUTS = "jspDirectoryStruts";

    /** The constant DIRECTORY_JSF. */
    private static final String DIRECTORY_JSF = "jspDirectoryJsf";

    /** The constant DIRECTORY_JSF_INCLUDES. */
    private static final String DIRECTORY_JSF_INCLUDES = "jspDirectoryJsfIncludes";

    /** The constant LOGIN_JSP. */
    private static final String LOGIN_JSP = "loginJsp";

    /** The constant LOGOUT_JSP. */
    private static final String LOGOUT_JSP = "logoutJsp";

    /** The constant LOGIN_JSF. */
    private static final String LOGIN_JSF = "loginJsf";

    /** The constant LOGIN_INFO_JSF. */
    private static final String LOGIN_INFO_JSF = "logininfoJsf";

    /** The constant LOGOUT_JSF. */
    private static final String LOGOUT_JSF = "logoutJsf";

    /** The constant ACCESS_DENIED_JSF. */
    private static final String ACCESS_DENIED_JSF = "accessDeniedJsf";

    /** The constant HQLDB_DATA. */
    private static final String HQLDB_DATA = "hqldbData";

    /** The constant HQLDB_SCHEMA. */
    private static final String HQLDB_SCHEMA = "hqldbSchema";

    /** The constant ORACLE_DATA. */
    private static final String ORACLE_DATA = "oracleData";

    /** The constant ORACLE_SCHEMA. */
    private static final String ORACLE_SCHEMA = "oracleSchema";

    /** The constant PROVIDERS. */
    public static final String PROVIDERS = "providers";

    /** The constant PROVIDER_ARXIU. */
    public static final String PROVIDER_ARXIU = "ARXIU";

    /** The constant PROVIDER_BBDD. */
    public static final String PROVIDER_BBDD = "BBDD";

    /** The constant PROVIDER_GICAR. */
    public static final String PROVIDER_GICAR = "GICAR";

    /** The constant PROVIDER_LDAP. */
    public static final String PROVIDER_LDAP = "LDAP";

    /** The constant PROVIDER_SACE. */
    public static final String PROVIDER_SACE = "SACE";

    /**
     * Instantiates a new Security properties generator template.
     *
     * @param projectLocation the project location
     * @throws ModuleException the module exception
     */
    public SecurityPropertiesGeneratorTemplate(final String projectLocation) throws ModuleException {
        // Delegates with a fresh empty map, so there is no PROVIDERS entry yet. A list must be
        // stored under PROVIDERS before filesGenerator or addExclusions run, because both call
        // contains on it.
        this(projectLocation, new HashMap<String, Object>());
    }

    /**
     * Instantiates a new Security properties generator template.
     *
     * @param projectLocation the project location
     * @param properties      the properties
     * @throws ModuleException the module exception
     */
    public SecurityPropertiesGeneratorTemplate(final String projectLocation, final Map<String, Object> properties)
        throws ModuleException {
        // The superclass call must come first because every following put writes into the map
        // returned by getProperties. The keys "projectLocation" and "pomLocation" read later are
        // never put in this class, so they must already be present once super returns.
        super(projectLocation, properties);
        // These two entries are stored as literal strings, unlike the entries below, whose values
        // are resolved through PropertiesManager.
        getProperties().put("groupName", "module.security.name");
        getProperties().put("moduleName", "module.security.security.name");
        // Each path piece is resolved once here and read back by string key in filesGenerator and
        // filesRemover. The keys written here must match both the literals and the private
        // constants used there; for example, "file2Name" equals FILE2_NAME.
        getProperties().put("fileDirectory",
                            PropertiesManager.getModuleProperty("security.security.directory"));
        getProperties().put("fileName",
                            PropertiesManager.getModuleProperty("security.security.file.name"));
        getProperties().put("file2Name",
                            PropertiesManager.getModuleProperty("security.security.file2.name"));
        getProperties().put("file3Directory",
                            PropertiesManager.getModuleProperty("security.security.directory3"));
        getProperties().put("file3Name",
                            PropertiesManager.getModuleProperty("security.security.file3.name"));
        getProperties().put("jspDirectoryStruts",
                            PropertiesManager.getModuleProperty("security.security.directory.struts"));
        getProperties().put("jspDirectoryJsf",
                            PropertiesManager.getModuleProperty("security.security.directory.jsf"));

        // Kept separate from jspDirectoryJsf because filesGenerator writes the login info page
        // here, while the other JSF pages go to jspDirectoryJsf.
        getProperties().put("jspDirectoryJsfIncludes",
                            PropertiesManager.getModuleProperty("security.security.directory.jsf.includes"));
        getProperties().put("loginJsp",
                            PropertiesManager.getModuleProperty("security.security.login.jsp"));
        getProperties().put("logininfoJsf",
                            PropertiesManager.getModuleProperty("security.security.logininfo.jsf"));
        getProperties().put("logoutJsp",
                            PropertiesManager.getModuleProperty("security.security.logout.jsp"));
        getProperties().put("loginJsf",
                            PropertiesManager.getModuleProperty("security.security.login.jsf"));
        getProperties().put("logoutJsf",
                            PropertiesManager.getModuleProperty("security.security.logout.jsf"));
        getProperties().put("accessDeniedJsf",
                            PropertiesManager.getModuleProperty("security.security.access.denied.jsf"));
        // All four SQL scripts share this one directory; only their file names differ.
        getProperties().put("sqlDirectory",
                            PropertiesManager.getModuleProperty("security.security.directory.sql"));
        getProperties().put("hqldbData",
                            PropertiesManager
                                            .getModuleProperty("security.security.hqldb.data.name"));
        getProperties().put("hqldbSchema",
                            PropertiesManager
                                            .getModuleProperty("security.security.hqldb.schema.name"));
        getProperties().put("oracleData",
                            PropertiesManager
                                            .getModuleProperty("security.security.oracle.data.name"));
        getProperties().put("oracleSchema",
                            PropertiesManager.getModuleProperty("security.security.oracle.schema.name"));

        // The JPA check runs at construction. EXISTS_JPA and IS_JNDI therefore reflect the POM and
        // files as they were when the template was built, not when files are generated later.
        try {
            // Only group and artifact id are set, with no version, to identify the dependency for
            // existsModuleInProject.
            final Dependency dependency = new Dependency();
            dependency.setGroupId(PropertiesManager.getModuleProperty("persistence.jpa.group.id"));
            dependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.jpa.artifact.id"));
            // Depends on "pomLocation" already being in the map. The result is stored even when
            // false, so after a successful construction existsJpaModule returns a non-null
            // Boolean; a null result would fail the unboxing test below and abort construction.
            final Boolean existsJpa = PomManager.existsModuleInProject((String) getProperties().get("pomLocation"), dependency);
            getProperties().put(EXISTS_JPA, existsJpa);
            // IS_JNDI is written only inside this branch. Without JPA the key stays absent, and
            // filesGenerator then reads null for it.
            if (existsJpa) {
                final String jpaDirectory = PropertiesManager.getModuleProperty("persistence.jpa.directory");
                final String jndiName = PropertiesManager.getModuleProperty("persistence.jpa.file3.name");
                final String jdbcName = PropertiesManager.getModuleProperty("persistence.jpa.file4.name");
                // The path is built by plain string concatenation with no separator added, so the
                // project location and JPA directory must carry their own trailing separators; for
                // example, "/p/" + "src/" + "a.xml" gives "/p/src/a.xml".
                final File jndiFile = new File((String) getProperties().get("projectLocation") + jpaDirectory + jndiName);
                final File jdbcFile = new File((String) getProperties().get("projectLocation") + jpaDirectory + jdbcName);
                // The JNDI file is checked first, so when both files exist IS_JNDI is TRUE. It is
                // FALSE only when the JDBC file exists on its own.
                if (jndiFile.exists()) {
                    getProperties().put(IS_JNDI, Boolean.TRUE);
                } else if (jdbcFile.exists()) {
                    getProperties().put(IS_JNDI, Boolean.FALSE);
                } else {
                    // An explicit null records that JPA is present but neither configuration file
                    // was found. This null is passed unchanged to SecurityPropertiesTextGenerator
                    // during generation.
                    getProperties().put(IS_JNDI, null);
                }
            }
        } catch (final MavenException e) {
            // Maven failures reach callers only as a ModuleException wrapping the MavenException.
            throw new ModuleException(e);
        }
    }

    /**
     * Exists jpa module boolean.
     *
     * @return the boolean
     */
    public Boolean existsJpaModule() {
        // Returns what the constructor stored; the cast holds because only a Boolean is ever put
        // under EXISTS_JPA in this class.
        return (Boolean) getProperties().get(EXISTS_JPA);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final Map<String, Boolean> filesGenerator() throws ModuleException {
        // Maps each written path (directory plus file name, without the project location) to a
        // flag. The flag is TRUE for the two properties files and the security XML, and FALSE for
        // the SQL scripts and pages.
        final Map<String, Boolean> map = new HashMap<>();
        final String projectLocation = (String) getProperties().get("projectLocation");
        final String fileDirectory = (String) getProperties().get("fileDirectory");
        final String fileName = (String) getProperties().get("fileName");
        final String fileName2 = (String) getProperties().get("file2Name");
        final String fileDirectory3 = (String) getProperties().get("file3Directory");
        final String fileName3 = (String) getProperties().get("file3Name");
        final String sqlDirectory = (String) getProperties().get("sqlDirectory");
        final String hqldbData = (String) getProperties().get("hqldbData");
        final String hqldbSchema = (String) getProperties().get("hqldbSchema");
        final String oracleData = (String) getProperties().get("oracleData");
        final String oracleSchema = (String) getProperties().get("oracleSchema");
        final String loginJsp = (String) getProperties().get("loginJsp");
        final String logoutJsp = (String) getProperties().get("logoutJsp");
        final String loginJsf = (String) getProperties().get("loginJsf");
        final String loginInfoJsf = (String) getProperties().get("logininfoJsf");
        final String logoutJsf = (String) getProperties().get("logoutJsf");
        final String accessDeniedJsf = (String) getProperties().get("accessDeniedJsf");
        final String directoryStruts = (String) getProperties().get("jspDirectoryStruts");
        final String directoryJsf = (String) getProperties().get("jspDirectoryJsf");
        final String directoryJsfIncludes = (String) getProperties().get("jspDirectoryJsfIncludes");
        // Can be null in two ways: the key is absent when no JPA dependency was found, or it was
        // set to null when neither JPA file existed.
        final Boolean isJNDI = (Boolean) getProperties().get(IS_JNDI);
        // The providers list must be present; if the entry is missing, the contains calls below
        // throw NullPointerException.
        final List<String> providers = (ArrayList<String>) getProperties().get(PROVIDERS);

        // Each flag is an exact membership test through equals on the constant strings, so case
        // matters: "bbdd" would not match PROVIDER_BBDD.
        final Boolean isBBDD = providers.contains(PROVIDER_BBDD);
        final Boolean isGICAR = providers.contains(PROVIDER_GICAR);
        final Boolean isLDAP = providers.contains(PROVIDER_LDAP);
        final Boolean isSACE = providers.contains(PROVIDER_SACE);
        final Boolean isArxiu = providers.contains(PROVIDER_ARXIU);
        Boolean isStrutsApplication = Boolean.FALSE;
        try {
            // Struts detection reads the project on every call instead of using a stored value. A
            // failure here aborts generation before any file is written.
            isStrutsApplication = PomManager.isStrutsProject(projectLocation);
        } catch (final MavenException e) {
            throw new ModuleException(e);
        }
        // The main security properties file is written only when at least one of BBDD, GICAR, LDAP
        // or SACE is chosen. For example, providers [ARXIU] skips it and writes only the users
        // file, the security XML and the pages.
        if (isBBDD || isGICAR || isLDAP || isSACE) {
            final SecurityPropertiesTextGenerator sptg = new SecurityPropertiesTextGenerator();
            final String fileText = sptg.generate(isBBDD, isJNDI, isGICAR, isLDAP, isSACE);
            // createFile receives the project location, directory and name separately, while the
            // map key below leaves out the project location.
            createFile(projectLocation, fileDirectory, fileName, fileText);
            map.put(fileDirectory + fileName, Boolean.TRUE);
            // BBDD adds four SQL scripts, the hqldb and Oracle data and schema scripts, without
            // checking which database the project actually uses.
            if (isBBDD) {
                final HqldbDataSqlTextGenerator hdstg = new HqldbDataSqlTextGenerator();
                final String fileText3 = hdstg.generate();
                createFile(projectLocation, sqlDirectory, hqldbData, fileText3);
                map.put(sqlDirectory + hqldbData, Boolean.FALSE);
                final HqldbSchemaSqlTextGenerator hsstg = new HqldbSchemaSqlTextGenerator();
                final String fileText4 = hsstg.generate();
                createFile(projectLocation, sqlDirectory, hqldbSchema, fileText4);
                map.put(sqlDirectory + hqldbSchema, Boolean.FALSE);
                final OracleDataSqlTextGenerator odstg = new OracleDataSqlTextGenerator();
                final String fileText5 = odstg.generate();
                createFile(projectLocation, sqlDirectory, oracleData, fileText5);
                map.put(sqlDirectory + oracleData, Boolean.FALSE);
                final OracleSchemaSqlTextGenerator osstg = new OracleSchemaSqlTextGenerator();
                final String fileText6 = osstg.generate();
                createFile(projectLocation, sqlDirectory, oracleSchema, fileText6);
                map.put(sqlDirectory + oracleSchema, Boolean.FALSE);
            }
        }

        // ARXIU is handled independently of the block above, so providers [ARXIU, LDAP] writes
        // both the main properties file and the users file into the same fileDirectory.
        if (isArxiu) {
            final SecurityUsersPropertiesTextGenerator suptg = new SecurityUsersPropertiesTextGenerator();
            final String fileText2 = suptg.generate();
            createFile(projectLocation, fileDirectory, fileName2, fileText2);
            map.put(fileDirectory + fileName2, Boolean.TRUE);
        }

        // The custom security XML is generated on every call, whatever the providers, including an
        // empty list.
        final AppCustomSecurityXmlTextGenerator acsxtg = new AppCustomSecurityXmlTextGenerator();
        // Built by direct concatenation like the JPA paths, so the directory value must end with a
        // separator.
        final String fileLocation = projectLocation + PropertiesManager.getModuleProperty("properties.props.directory") + PropertiesManager
                        .getModuleProperty("properties.props.file.name");
        String locale = null;
        // Any exception while reading the default language falls back to "ca_ES", so this lookup
        // never stops generation.
        try {
            locale = PropertiesManager.getAppProjectProperty("*.application.defaultLanguage", fileLocation);
        } catch (final Exception e) {
            locale = "ca_ES";
        }
        // The generator receives the full provider list rather than the derived flags, so ARXIU
        // and any other entry reach it too.
        final String fileText3 = acsxtg.generate(isStrutsApplication, providers, locale);
        createFile(projectLocation, fileDirectory3, fileName3, fileText3);
        map.put(fileDirectory3 + fileName3, Boolean.TRUE);

        // Exactly one page set is written: two JSP pages for Struts projects, otherwise four JSF
        // pages, one of them in the includes directory.
        if (isStrutsApplication) {
            final LoginJspTextGenerator lsjtg = new LoginJspTextGenerator();
            final String fileTextLoginStruts = lsjtg.generate();
            createFile(projectLocation, directoryStruts, loginJsp, fileTextLoginStruts);
            map.put(directoryStruts + loginJsp, Boolean.FALSE);

            final LogoutJspTextGenerator logoutjtg = new LogoutJspTextGenerator();
            final String fileTextLogout = logoutjtg.generate();
            createFile(projectLocation, directoryStruts, logoutJsp, fileTextLogout);
            map.put(directoryStruts + logoutJsp, Boolean.FALSE);
        } else {
            final LoginJsfTextGenerator loginjtg = new LoginJsfTextGenerator();
            final String fileTextLoginJsf = loginjtg.generate();
            createFile(projectLocation, directoryJsf, loginJsf, fileTextLoginJsf);
            map.put(directoryJsf + loginJsf, Boolean.FALSE);

            final LoginInfoJsfTextGenerator logininfojtg = new LoginInfoJsfTextGenerator();
            final String fileTextLoginInfoJsf = logininfojtg.generate();
            createFile(projectLocation, directoryJsfIncludes, loginInfoJsf, fileTextLoginInfoJsf);
            map.put(directoryJsfIncludes + loginInfoJsf, Boolean.FALSE);

            final LogoutJsfTextGenerator logoutjtg = new LogoutJsfTextGenerator();
            final String fileTextLogout = logoutjtg.generate();
            createFile(projectLocation, directoryJsf, logoutJsf, fileTextLogout);
            map.put(directoryJsf + logoutJsf, Boolean.FALSE);

            final AccessDeniedJsfTextGenerator adjtg = new AccessDeniedJsfTextGenerator();
            final String fileTextAccessDenied = adjtg.generate();
            createFile(projectLocation, directoryJsf, accessDeniedJsf, fileTextAccessDenied);
            map.put(directoryJsf + accessDeniedJsf, Boolean.FALSE);
        }
        return map;
    }

    /** {@inheritDoc} */
    @Override
    protected final void filesRemover() throws ModuleException {
        // Reads the same entries as filesGenerator, here through the private constants whose
        // values equal the literal keys used there.
        final String projectLocation = (String) getProperties().get("projectLocation");
        final String fileDirectory = (String) getProperties().get("fileDirectory");
        final String fileName = (String) getProperties().get("fileName");
        final String fileName2 = (String) getProperties().get(FILE2_NAME);
        final String fileDirectory3 = (String) getProperties().get(FILE3_DIRECTORY);
        final String fileName3 = (String) getProperties().get(FILE3_NAME);
        final String sqlDirectory = (String) getProperties().get(SQL_DIRECTORY);
        final String hqldbData = (String) getProperties().get(HQLDB_DATA);
        final String hqldbSchema = (String) getProperties().get(HQLDB_SCHEMA);
        final String oracleData = (String) getProperties().get(ORACLE_DATA);
        final String oracleSchema = (String) getProperties().get(ORACLE_SCHEMA);
        final String loginJsp = (String) getProperties().get(LOGIN_JSP);
        final String loginInfoJsf = (String) getProperties().get(LOGIN_INFO_JSF);
        final String logoutJsp = (String) getProperties().get(LOGOUT_JSP);
        final String loginJsf = (String) getProperties().get(LOGIN_JSF);
        final String logoutJsf = (String) getProperties().get(LOGOUT_JSF);
        final String accessDeniedJsf = (String) getProperties().get(ACCESS_DENIED_JSF);
        final String directoryStruts = (String) getProperties().get(DIRECTORY_STRUTS);
        final String directoryJsf = (String) getProperties().get(DIRECTORY_JSF);
        final String directoryJsfIncludes = (String) getProperties().get(DIRECTORY_JSF_INCLUDES);

        Boolean isStrutsApplication = Boolean.FALSE;
        try {
            // Struts detection is repeated here. If the project type changed since generation,
            // this method targets the other page set and does not delete the pages that were
            // generated.
            isStrutsApplication = PomManager.isStrutsProject(projectLocation);
        } catch (final MavenException e) {
            throw new ModuleException(e);
        }
        // Deletion ignores the provider list. Every file the generator could have written is
        // targeted, including the users file and SQL scripts that may never have been created.
        deleteFile(projectLocation, fileDirectory, fileName);
        deleteFile(projectLocation, fileDirectory, fileName2);
        deleteFile(projectLocation, sqlDirectory, hqldbData);
        deleteFile(projectLocation, sqlDirectory, hqldbSchema);
        deleteFile(projectLocation, sqlDirectory, oracleData);
        deleteFile(projectLocation, sqlDirectory, oracleSchema);
        // The security XML lives in file3Directory, which is not passed to deleteEmptyDirectory
        // below.
        deleteFile(projectLocation, fileDirectory3, fileName3);
        if (isStrutsApplication) {
            deleteFile(projectLocation, directoryStruts, loginJsp);
            deleteFile(projectLocation, directoryStruts, logoutJsp);
        } else {
            deleteFile(projectLocation, directoryJsf, loginJsf);
            deleteFile(projectLocation, directoryJsfIncludes, loginInfoJsf);
            deleteFile(projectLocation, directoryJsf, logoutJsf);
            deleteFile(projectLocation, directoryJsf, accessDeniedJsf);
        }
        // Runs after all deletions so that the two properties files in fileDirectory no longer
        // count against it being empty.
        deleteEmptyDirectory(projectLocation, fileDirectory);
    }

    /** {@inheritDoc} */
    @Override
    protected void pomManagementAddModule() throws ModuleException {
        // The superclass step runs first. The two JAXB dependencies are added on top of it, and
        // only when the project is detected as JSF.
        super.pomManagementAddModule();
        try {
            if (PomManager.isJsfProject((String) getProperties().get("projectLocation"))) {
                final Dependency jaxbapiDependency = new Dependency();

                jaxbapiDependency.setGroupId(PropertiesManager
                                                .getModuleProperty("security.security.jaxbapi.group.id"));
                jaxbapiDependency.setArtifactId(PropertiesManager
                                                    .getModuleProperty("security.security.jaxbapi.artifact.id"));

                // The version is a property reference named after the artifact id, and the
                // matching property is added to the POM right after. For an artifact id "abc", the
                // version becomes "${abc}" and a property abc is set to the configured version.
                jaxbapiDependency.setVersion("${" + jaxbapiDependency.getArtifactId() + "}");
                PomManager.addDependency((String) getProperties().get("pomLocation"), jaxbapiDependency);
                PomManager.addProperty((String) getProperties().get("pomLocation"),
                                       jaxbapiDependency.getArtifactId(),
                                       PropertiesManager
                                           .getModuleProperty("security.security.jaxbapi.version"));

                // Same pattern as the first dependency, applied to the implementation artifact and
                // its own version property.
                final Dependency jaxbimplDependency = new Dependency();

                jaxbimplDependency.setGroupId(PropertiesManager
                                                  .getModuleProperty("security.security.jaxbimpl.group.id"));
                jaxbimplDependency.setArtifactId(PropertiesManager
                                                     .getModuleProperty("security.security.jaxbimpl.artifact.id"));

                jaxbimplDependency.setVersion("${" + jaxbimplDependency.getArtifactId() + "}");
                PomManager.addDependency((String) getProperties().get("pomLocation"), jaxbimplDependency);
                PomManager.addProperty((String) getProperties().get("pomLocation"),
                                       jaxbimplDependency.getArtifactId(),
                                       PropertiesManager
                                           .getModuleProperty("security.security.jaxbimpl.version"));
            }
        } catch (final MavenException e) {
            throw new ModuleException(e);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void pomManagementDeleteModule() throws ModuleException {
        // Mirrors pomManagementAddModule: the superclass removal runs first, then the JAXB pair is
        // removed only for JSF projects.
        super.pomManagementDeleteModule();
        try {
            if (PomManager.isJsfProject((String) getProperties().get("projectLocation"))) {
                // Only group and artifact id are set for deletion. The version properties added by
                // pomManagementAddModule are not removed here.
                final Dependency jaxbapiDependency = new Dependency();

                jaxbapiDependency.setGroupId(PropertiesManager
                                                .getModuleProperty("security.security.jaxbapi.group.id"));
                jaxbapiDependency.setArtifactId(PropertiesManager
                                                    .getModuleProperty("security.security.jaxbapi.artifact.id"));

                final Dependency jaxbimplDependency = new Dependency();

                jaxbimplDependency.setGroupId(PropertiesManager
                                                  .getModuleProperty("security.security.jaxbimpl.group.id"));
                jaxbimplDependency.setArtifactId(PropertiesManager
                                                     .getModuleProperty("security.security.jaxbimpl.artifact.id"));
                PomManager.deleteDependency((String) getProperties().get("pomLocation"), jaxbapiDependency);
                PomManager.deleteDependency((String) getProperties().get("pomLocation"), jaxbimplDependency);
            }
        } catch (final MavenException e) {
            // Unlike the other handlers in this class, this one wraps the failure with the
            // "module.core.delete.error" key.
            throw new ModuleException("module.core.delete.error", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final List<Exclusion> addExclusions() throws ModuleException {
        // Collects Maven exclusions based on the application type found in the POM and on the
        // providers list. The result is an empty list, never null, when nothing needs excluding.
        List<Exclusion> exclusions = null;
        try {

            exclusions = new ArrayList<>();
            final Dependency dependencyJSF = new Dependency();
            dependencyJSF.setGroupId(PropertiesManager.getModuleProperty("application.type.jsf.group.id"));
            dependencyJSF.setArtifactId(PropertiesManager
                                            .getModuleProperty("application.type.jsf.artifact.id"));

            final Dependency dependencyStruts = new Dependency();
            dependencyStruts.setGroupId(PropertiesManager
                                            .getModuleProperty("application.type.struts.group.id"));
            dependencyStruts.setArtifactId(PropertiesManager
                                               .getModuleProperty("application.type.struts.artifact.id"));

            // Both checks query the POM at pomLocation by group and artifact id only.
            final boolean existsJSF = PomManager.existsModuleInProject((String) getProperties().get("pomLocation"),
                                                                       dependencyJSF);

            final boolean existsStruts = PomManager.existsModuleInProject((String) getProperties().get("pomLocation"),
                                                                          dependencyStruts);

            // The web and taglibs artifacts are excluded only when the project is neither JSF nor
            // Struts; a project of either type keeps both.
            if (!existsJSF && !existsStruts) {
                final Exclusion exclusionJSF = new Exclusion();
                exclusionJSF.setGroupId(PropertiesManager
                                            .getModuleProperty("security.security.web.group.id"));
                exclusionJSF.setArtifactId(PropertiesManager
                                               .getModuleProperty("security.security.web.artifact.id"));
                exclusions.add(exclusionJSF);
                final Exclusion exclusionStruts = new Exclusion();
                exclusionStruts.setGroupId(PropertiesManager
                                               .getModuleProperty("security.security.taglibs.group.id"));
                exclusionStruts.setArtifactId(PropertiesManager
                                                  .getModuleProperty("security.security.taglibs.artifact.id"));
                exclusions.add(exclusionStruts);
            }

            // The cast requires the stored list to be an ArrayList, and as in filesGenerator a
            // missing entry makes contains throw.
            final ArrayList<String> providers = (ArrayList<String>) getProperties().get(PROVIDERS);
            // For example, providers [BBDD] in a JSF project yields one exclusion, the LDAP
            // artifact. Providers [LDAP] in a project of neither type yields two, web and taglibs.
            if (!providers.contains(PROVIDER_LDAP)) {
                final Exclusion exclusion = new Exclusion();
                exclusion.setGroupId(PropertiesManager
                                         .getModuleProperty("security.security.ldap.group.id"));
                exclusion.setArtifactId(PropertiesManager
                                            .getModuleProperty("security.security.ldap.artifact.id"));
                exclusions.add(exclusion);
            }

            return exclusions;
        } catch (final MavenException e) {
            throw new ModuleException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final String getGroupId() throws ModuleException {
        // Resolved from module properties on each call; like the artifact id and version below,
        // nothing is cached.
        return PropertiesManager.getModuleProperty("security.security.group.id");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final String getArtifactId() throws ModuleException {
        return PropertiesManager.getModuleProperty("security.security.artifact.id");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final String getVersion() throws ModuleException {
        return PropertiesManager.getModuleProperty("security.security.version");
    }
}
