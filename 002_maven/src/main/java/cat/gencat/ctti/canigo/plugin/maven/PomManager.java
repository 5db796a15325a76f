package cat.gencat.ctti.canigo.plugin.maven;

import cat.gencat.ctti.canigo.plugin.maven.constants.MavenConstants;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

import org.apache.maven.model.Dependency;
import org.apache.maven.model.Model;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.apache.maven.model.io.xpp3.MavenXpp3Writer;
import org.codehaus.plexus.util.xml.XmlStreamWriter;
import org.codehaus.plexus.util.xml.pull.XmlPullParserException;

/**
 * POJO to manage the pom of one project
 * 
 * 
 */
public final class PomManager {

    /** Path in the project to obtain the pom **/
    private static final String RELATIVE_POM_LOCATION = "/pom.xml";

    /** CANIGO CORE artifact id **/
    public static final String CANIGO_CORE_ARTIFACT_ID = "canigo.core";

    /** CANIGO CORE group id **/
    public static final String CANIGO_CORE_GROUP_ID = "cat.gencat.ctti";

    /** CANIGO CORE version property **/
    public static final String CANIGO_CORE_VERSION = "canigo.core.version";

    /** JSF artifact id **/
    private static final String JSF_ARTIFACT_ID = "canigo.web.jsf";

    /** JSF group id **/
    private static final String JSF_GROUP_ID = "cat.gencat.ctti";

    /** JSF version property **/
    private static final String JSF_VERSION = "canigo.web.jsf.version";

    /** REST artifact id **/
    private static final String REST_ARTIFACT_ID = "canigo.web.rest";

    /** REST group id **/
    private static final String REST_GROUP_ID = "cat.gencat.ctti";

    /** REST version property **/
    private static final String REST_VERSION = "canigo.web.rest.version";

    /** STRUTS artifact id **/
    private static final String STRUTS_ARTIFACT_ID = "canigo.web.struts";

    /** STRUTS group id **/
    private static final String STRUTS_GROUP_ID = "cat.gencat.ctti";

    /** STRUTS version property **/
    private static final String STRUTS_VERSION = "canigo.web.struts.version";

    /** CANIGO CORE **/
    public static final String CANIGO_CORE = "canigoCore";

    /** Application type property **/
    public static final String APPLICATION_TYPE = "applicationType";

    /**
     * Private constructor
     */
    private PomManager() {
        // Class with static methods
    }

    /**
     * Add dependency for core module on a project.
     * 
     * @param dir
     *            Directory of the project.
     * @param version
     *            Current canigo core version.
     * @throws MavenException
     *             Exception if error occurs.
     */
    public static void addCanigoCoreDependency(final String dir, final String version) throws MavenException {

        // String.valueOf turns a null dir into "null/pom.xml" instead of throwing here.
        final String path = new StringBuilder(String.valueOf(dir)).append(RELATIVE_POM_LOCATION).toString();

        final Dependency dep = new Dependency();
        dep.setArtifactId(CANIGO_CORE_ARTIFACT_ID);
        dep.setGroupId(CANIGO_CORE_GROUP_ID);
        // The version is a property reference, e.g. "${canigo.core.version}". It only resolves
        // because the property is written after the dependency, in the next steps.
        dep.setVersion("${" + CANIGO_CORE_VERSION + "}");

        // The dependency goes in first so that a duplicate throws before any property is written.
        // Only the group and artifact are compared.
        addDependency(path, dep);

        // This reads the pom again from disk, so it sees the dependency just written. If this step
        // fails, the pom keeps the dependency with an unresolved placeholder.
        addProperty(path, CANIGO_CORE_VERSION, version);

    }

    /**
     * Add dependency for JSF module on a project.
     * 
     * @param dir
     *            Directory of the project.
     * @param version
     *            Current JSF module version.
     * @throws MavenException
     *             Exception if error occurs.
     */
    public static void addJsfDependency(final String dir, final String version) throws MavenException {

        final String path = new StringBuilder(String.valueOf(dir)).append(RELATIVE_POM_LOCATION).toString();

        final Dependency dep = new Dependency();
        dep.setArtifactId(JSF_ARTIFACT_ID);
        dep.setGroupId(JSF_GROUP_ID);
        dep.setVersion("${" + JSF_VERSION + "}");

        addDependency(path, dep);

        addProperty(path, JSF_VERSION, version);

    }

    /**
     * Add dependency for REST module on a project.
     * 
     * @param dir
     *            Directory of the project.
     * @param version
     *            Current REST module version.
     * @throws MavenException
     *             Exception if error occurs.
     */
    public static void addRestDependency(final String dir, final String version) throws MavenException {

        final String path = new StringBuilder(String.valueOf(dir)).append(RELATIVE_POM_LOCATION).toString();

        final Dependency dep = new Dependency();
        dep.setArtifactId(REST_ARTIFACT_ID);
        dep.setGroupId(REST_GROUP_ID);
        dep.setVersion("${" + REST_VERSION + "}");

        addDependency(path, dep);

        addProperty(path, REST_VERSION, version);

    }

    /**
     * Add dependency for STRUTS module on a project.
     * 
     * @param dir
     *            Directory of the project.
     * @param version
     *            Current STRUTS module version.
     * @throws MavenException
     *             Exception if error occurs.
     */
    public static void addStrutsDependency(final String dir, final String version) throws MavenException {

        final String path = new StringBuilder(String.valueOf(dir)).append(RELATIVE_POM_LOCATION).toString();

        final Dependency dep = new Dependency();
        dep.setArtifactId(STRUTS_ARTIFACT_ID);
        dep.setGroupId(STRUTS_GROUP_ID);
        dep.setVersion("${" + STRUTS_VERSION + "}");

        addDependency(path, dep);

        addProperty(path, STRUTS_VERSION, version);

    }

    /**
     * Checks that the project is a canigo project.
     * 
     * @param dir
     *            Directory of the project.
     * @throws MavenException
     *             If the project is not a canigo project.
     */
    public static void isCanigoProject(final String dir) throws MavenException {

        // A null dir, a missing pom, an unreadable pom and an absent core dependency all end in
        // the same MAVEN_NOT_CANIGO_PROJECT exception.
        boolean result = true;

        if (dir == null) {
            result = false;
        } else {

            final String path = new StringBuilder(String.valueOf(dir)).append(RELATIVE_POM_LOCATION).toString();

            final File pom = new File(path);

            if (!pom.exists()) {
                result = false;
            } else {

                // No version is set, because the match uses only the groupId and artifactId.
                final Dependency dep = new Dependency();
                dep.setArtifactId(CANIGO_CORE_ARTIFACT_ID);
                dep.setGroupId(CANIGO_CORE_GROUP_ID);

                try {
                    if (!existsModuleInProject(path, dep)) {
                        result = false;
                    }
                } catch (MavenException e) {
                    // Read and parse errors are treated as "not a Canigo project" instead of being
                    // passed on.
                    result = false;
                }
            }

        }

        if (!result) {
            throw new MavenException(MavenConstants.MAVEN_NOT_CANIGO_PROJECT);
        }

    }

    /**
     * Is the project contains JSF module.
     * 
     * @param dir
     *            Directory of the project
     * @return True if the project is a JSF project
     * @throws MavenException
     *             Exception if error occurs
     */
    public static boolean isJsfProject(final String dir) throws MavenException {

        final String path = new StringBuilder(String.valueOf(dir)).append(RELATIVE_POM_LOCATION).toString();

        final Dependency dep = new Dependency();
        dep.setArtifactId(JSF_ARTIFACT_ID);
        dep.setGroupId(JSF_GROUP_ID);

        return existsModuleInProject(path, dep);

    }

    /**
     * Is the project a struts project.
     * 
     * @param dir
     *            Directory of the project.
     * @return True if the project is a STRUTS project.
     * @throws MavenException
     *             Exception if error occurs.
     */
    public static boolean isStrutsProject(final String dir) throws MavenException {

        final String path = new StringBuilder(String.valueOf(dir)).append(RELATIVE_POM_LOCATION).toString();

        final Dependency dep = new Dependency();
        dep.setArtifactId(STRUTS_ARTIFACT_ID);
        dep.setGroupId(STRUTS_GROUP_ID);

        return existsModuleInProject(path, dep);

    }

    /**
     * Is the project a standalone project.
     * 
     * @param dir
     *            Directory of the project.
     * @return True if the project is a STANDALONE project.
     * @throws MavenException
     *             Exception if error occurs.
     */
    public static boolean isStandaloneProject(final String dir) throws MavenException {

        boolean isStandalone = false;

        // A pom with both JSF and Struts is not standalone. Read errors from either check are
        // passed on, not treated as standalone.
        if (!isJsfProject(dir) && !isStrutsProject(dir)) {
            isStandalone = true;
        }

        return isStandalone;

    }

    /**
     * Add property on the project's pom.
     * 
     * @param path
     *            Path to the pom.
     * @param property
     *            Name of the property.
     * @param version
     *            Value of the property.
     * @throws MavenException
     *             Exception if error occurs.
     */
    public static void addProperty(final String path, final String property, final String version) throws MavenException {

        try {

            final Model model = getModel(path);

            // An existing property with the same name is overwritten, so calling this again
            // changes the version.
            model.addProperty(property, version);

            // Writes the resulting model.
            MavenXpp3Writer mxw = new MavenXpp3Writer();
            // The whole pom is rewritten from the parsed model, not edited in place.
            try (Writer writer = new XmlStreamWriter(new File(path))) {
                mxw.write(writer, model);
            }

        } catch (FileNotFoundException e) {
            throw new MavenException(MavenConstants.MAVEN_FILE_NOT_FOUND_EXCEPTION, e);
        } catch (IOException e) {
            throw new MavenException(MavenConstants.MAVEN_POM_IO_EXCEPTION, e);
        } catch (XmlPullParserException e) {
            throw new MavenException(MavenConstants.MAVEN_XML_PULL_PARSER_EXCEPTION, e);
        }

    }

    /**
     * Add dependency on the project's pom.
     * 
     * @param path
     *            Path to the pom.
     * @param newDependency
     *            New dependency.
     * @throws MavenException
     *             Exception if error occurs.
     */
    public static void addDependency(final String path, final Dependency newDependency) throws MavenException {

        try {

            // The pom is read fresh on every call, so earlier writes by the same class are
            // visible.
            final Model model = getModel(path);

            // Verify if depencency exists
            if (existsDependencyInPom(model, newDependency)) {
                // A duplicate means the same groupId and artifactId; a different version still
                // counts as a duplicate.
                throw new MavenException(MavenConstants.MAVEN_EXISTS_DEPENDENCY);
            }

            model.addDependency(newDependency);

            // Writes the resulting model.
            MavenXpp3Writer mxw = new MavenXpp3Writer();
            try (Writer writer = new XmlStreamWriter(new File(path))) {
                mxw.write(writer, model);
            }

        } catch (FileNotFoundException e) {
            throw new MavenException(MavenConstants.MAVEN_FILE_NOT_FOUND_EXCEPTION, e);
        } catch (IOException e) {
            throw new MavenException(MavenConstants.MAVEN_POM_IO_EXCEPTION, e);
        } catch (XmlPullParserException e) {
            throw new MavenException(MavenConstants.MAVEN_XML_PULL_PARSER_EXCEPTION, e);
        }

    }

    /**
     * Delete dependency on the project's pom.
     * 
     * @param path
     *            Path to the pom.
     * @param oldDependency
     *            Dependency to delete
     * @throws MavenException
     *             Exception if error occurs
     */
    public static void deleteDependency(final String path, final Dependency oldDependency) throws MavenException {

        try {

            final Model model = getModel(path);

            // Verify if depencency exists
            if (!existsDependencyInPom(model, oldDependency)) {
                throw new MavenException(MavenConstants.MAVEN_NOT_EXISTS_DEPENDENCY);
            }

            // The loop does not stop at the first match, so the last matching entry is the one
            // removed. Only one entry is removed even if several match.
            Dependency dependencyToDelete = null;
            final Iterator<Dependency> dependencies = model.getDependencies().iterator();

            Dependency dep;

            while (dependencies.hasNext()) {
                dep = dependencies.next();
                if (equalsDependencies(dep, oldDependency)) {
                    dependencyToDelete = dep;
                }
            }

            if (dependencyToDelete != null) {
                model.removeDependency(dependencyToDelete);
            }

            // Writes the resulting model.
            MavenXpp3Writer mxw = new MavenXpp3Writer();
            try (Writer writer = new XmlStreamWriter(new File(path))) {
                mxw.write(writer, model);
            }

        } catch (FileNotFoundException e) {
            throw new MavenException(MavenConstants.MAVEN_FILE_NOT_FOUND_EXCEPTION, e);
        } catch (IOException e) {
            throw new MavenException(MavenConstants.MAVEN_POM_IO_EXCEPTION, e);
        } catch (XmlPullParserException e) {
            throw new MavenException(MavenConstants.MAVEN_XML_PULL_PARSER_EXCEPTION, e);
        }

    }

    /**
     * Is one module in the project.
     * 
     * @param path
     *            Path to the pom.
     * @param dependency
     *            Dependency to search
     * @return True if there is the dependency in the project.
     * @throws MavenException
     *             Exception if error occurs.
     */
    public static boolean existsModuleInProject(final String path, final Dependency dependency) throws MavenException {

        try {

            final Model model = getModel(path);

            // Verify if depencency exists
            return existsDependencyInPom(model, dependency);

        } catch (FileNotFoundException e) {
            throw new MavenException(MavenConstants.MAVEN_FILE_NOT_FOUND_EXCEPTION, e);
        } catch (IOException e) {
            throw new MavenException(MavenConstants.MAVEN_POM_IO_EXCEPTION, e);
        } catch (XmlPullParserException e) {
            throw new MavenException(MavenConstants.MAVEN_XML_PULL_PARSER_EXCEPTION, e);
        }

    }

    /**
     * Compares two dependencies.
     * 
     * @param dep1
     *            Dependency to compare.
     * @param dep2
     *            Dependency to compare.
     * @return True if dependencies are equals.
     * @throws MavenException
     *             Exception if error occurs.
     */
    private static boolean equalsDependencies(final Dependency dep1, final Dependency dep2) throws MavenException {
        try {
            // dep1 comes from the pom. A dependency with no groupId or artifactId there causes a
            // NullPointerException, which is wrapped as MAVEN_ERROR_DEPENDENCY. Version, type and
            // classifier are ignored.
            if (!dep1.getGroupId().equals(dep2.getGroupId()) || !dep1.getArtifactId().equals(dep2.getArtifactId())) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            throw new MavenException(MavenConstants.MAVEN_ERROR_DEPENDENCY, e);
        }

    }

    /**
     * Verify if a dependency exists in the pom.
     * 
     * @param model
     *            Pom
     * @param newDependency
     *            Dependency to verify.
     * @return True if there is the dependency in the project.
     * @throws MavenException
     *             Exception if error occurs.
     */
    private static boolean existsDependencyInPom(final Model model, final Dependency newDependency) throws MavenException {
        // A pom with no dependencies yields false.
        final Iterator<Dependency> it = model.getDependencies().iterator();
        Dependency dep;

        while (it.hasNext()) {
            dep = it.next();
            if (equalsDependencies(dep, newDependency)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Read the pom of a project.
     * 
     * @param path
     *            Path to the pom.
     * @return model A maven model.
     * @throws IOException
     *             Exception if error occurs.
     */
    private static Model getModel(final String path) throws IOException, XmlPullParserException {

        FileInputStream fis = null;
        Model model = null;

        // The stream is closed in finally, so it is released even when parsing throws.
        try {

            // MavenXpp3Reader: Parses an input stream to read a POM.
            MavenXpp3Reader mxr = new MavenXpp3Reader();
            fis = new FileInputStream(path);

            model = mxr.read(fis);

        } finally {
            if (fis != null) {
                fis.close();
            }
        }

        return model;

    }

}
