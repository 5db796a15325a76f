/*
 * Exercises PomManager against throwaway poms in a temporary folder. Each failure path must
 * surface as a MavenException whose message is a MavenConstants key, checked through
 * assertRefused. The tests cover the four framework dependencies with their version properties,
 * classifying a project by its dependencies, a missing pom or null folder, adding and deleting
 * entries, releasing file handles, keeping a non-UTF-8 encoding, and a malformed pom. Poms are
 * read back with MavenXpp3Reader, so the checks do not go through the code under test.
 */
package cat.gencat.ctti.canigo.plugin.maven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import cat.gencat.ctti.canigo.plugin.maven.constants.MavenConstants;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.apache.maven.model.Dependency;
import org.apache.maven.model.Model;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reads and edits a project's pom.
 */
public class PomManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Own interface because Runnable can't throw the checked MavenException; the lambdas passed to
     * assertRefused match it.
     */
    private interface Call {
        void run() throws MavenException;
    }

    /**
     * Passes only when the call throws MavenException with exactly this key as message; returning
     * normally reaches fail, whose AssertionError is not caught here.
     */
    private static void assertRefused(final String key, final Call call) {
        try {
            call.run();
            fail("expected " + key);
        } catch (final MavenException e) {
            assertEquals(key, e.getMessage());
        }
    }

    /**
     * Writes the pom as UTF-8 bytes into a new subfolder and returns the folder path, not the pom
     * path.
     */
    private String project(final String name, final String pom) throws Exception {
        final File dir = tmp.newFolder(name);
        Files.write(new File(dir, "pom.xml").toPath(), pom.getBytes(Charset.forName("UTF-8")));
        return dir.getPath();
    }

    /**
     * Minimal valid pom with no dependencies and no properties.
     */
    private String project(final String name) throws Exception {
        return project(name, "<project><modelVersion>4.0.0</modelVersion><groupId>org.demo</groupId>"
            + "<artifactId>demo</artifactId><version>1.0</version></project>");
    }

    private static Model model(final String dir) throws Exception {
        try (FileReader reader = new FileReader(dir + "/pom.xml")) {
            return new MavenXpp3Reader().read(reader);
        }
    }

    /**
     * Builds a dependency without version; lookups and deletes below use such dependencies, so
     * matching must not need the version.
     */
    private static Dependency dependency(final String groupId, final String artifactId) {
        final Dependency dependency = new Dependency();
        dependency.setGroupId(groupId);
        dependency.setArtifactId(artifactId);
        return dependency;
    }

    @Test
    public void frameworkCallsAddTheDependencyAndItsVersionOnce() throws Exception {
        final String dir = project("framework");
        // Each framework call adds one dependency and one version property, here with a distinct
        // version each so the properties can be told apart.
        PomManager.addCanigoCoreDependency(dir, "4.0.0");
        PomManager.addJsfDependency(dir, "4.0.1");
        PomManager.addRestDependency(dir, "4.0.2");
        PomManager.addStrutsDependency(dir, "4.0.3");
        final Model model = model(dir);
        // Four calls give four dependencies in call order; index 1 is the JSF one, whose version
        // is a reference to its property rather than the literal.
        assertEquals(4, model.getDependencies().size());
        assertEquals("${canigo.web.jsf.version}", model.getDependencies().get(1).getVersion());
        assertEquals("4.0.0", model.getProperties().getProperty("canigo.core.version"));
        assertEquals("4.0.3", model.getProperties().getProperty("canigo.web.struts.version"));

        // Adding the same framework again is refused, and the check that follows shows the refusal
        // left the property at 4.0.0, not 5.0.0.
        assertRefused(MavenConstants.MAVEN_EXISTS_DEPENDENCY, () -> PomManager.addCanigoCoreDependency(dir, "5.0.0"));
        assertRefused(MavenConstants.MAVEN_EXISTS_DEPENDENCY, () -> PomManager.addRestDependency(dir, "5.0.0"));
        assertEquals("4.0.0", model(dir).getProperties().getProperty("canigo.core.version"));
    }

    @Test
    public void projectKindsFollowTheirDependencies() throws Exception {
        final String plain = project("plain");
        // isCanigoProject says no by throwing, not by returning false; a pom with no dependencies
        // counts as standalone.
        assertRefused(MavenConstants.MAVEN_NOT_CANIGO_PROJECT, () -> PomManager.isCanigoProject(plain));
        assertTrue(PomManager.isStandaloneProject(plain));

        final String jsf = project("jsf");
        PomManager.addCanigoCoreDependency(jsf, "1");
        PomManager.addJsfDependency(jsf, "1");
        // Passing here means no exception, once the core dependency is present.
        PomManager.isCanigoProject(jsf);
        assertTrue(PomManager.isJsfProject(jsf));
        assertFalse(PomManager.isStrutsProject(jsf));
        assertFalse(PomManager.isStandaloneProject(jsf));

        final String struts = project("struts");
        // Only the Struts dependency is added, without core; that alone makes isStrutsProject true
        // and the project not standalone.
        PomManager.addStrutsDependency(struts, "1");
        assertTrue(PomManager.isStrutsProject(struts));
        assertFalse(PomManager.isJsfProject(struts));
        assertFalse(PomManager.isStandaloneProject(struts));
    }

    @Test
    public void noPomAndNullFolder() throws Exception {
        final String empty = tmp.newFolder("empty").getPath();
        // A missing pom and a null folder give NOT_CANIGO_PROJECT from isCanigoProject but
        // FILE_NOT_FOUND from the other checks, so the key depends on the method called.
        assertRefused(MavenConstants.MAVEN_NOT_CANIGO_PROJECT, () -> PomManager.isCanigoProject(empty));
        assertRefused(MavenConstants.MAVEN_NOT_CANIGO_PROJECT, () -> PomManager.isCanigoProject(null));
        assertRefused(MavenConstants.MAVEN_FILE_NOT_FOUND_EXCEPTION, () -> PomManager.isJsfProject(empty));
        assertRefused(MavenConstants.MAVEN_FILE_NOT_FOUND_EXCEPTION, () -> PomManager.isStandaloneProject(null));
    }

    @Test
    public void editsThePom() throws Exception {
        final String dir = project("edit");
        final String pom = dir + "/pom.xml";
        final Dependency junit = dependency("junit", "junit");
        junit.setVersion("4.13.2");
        // The edit methods take the pom file path, whereas the project-kind checks take the
        // folder.
        PomManager.addDependency(pom, junit);
        PomManager.addDependency(pom, dependency("org.demo", "other"));
        PomManager.addProperty(pom, "some.version", "2.1");
        // The versionless lookup still finds junit although it was added with version 4.13.2.
        assertTrue(PomManager.existsModuleInProject(pom, dependency("junit", "junit")));

        PomManager.deleteDependency(pom, dependency("junit", "junit"));
        assertFalse(PomManager.existsModuleInProject(pom, dependency("junit", "junit")));
        // After the delete, the remaining dependency has moved to index 0, and the property added
        // earlier survives.
        assertEquals("other", model(dir).getDependencies().get(0).getArtifactId());
        assertEquals("2.1", model(dir).getProperties().getProperty("some.version"));
        // Deleting a dependency that is no longer there is refused with its own key.
        assertRefused(MavenConstants.MAVEN_NOT_EXISTS_DEPENDENCY, () -> PomManager.deleteDependency(pom, dependency("junit", "junit")));
    }

    /** Counts this JVM's open handles on a file; Linux only. */
    private static int openHandles(final String file) throws Exception {
        // Canonical path because /proc fd links resolve to real paths; a temp folder reached
        // through a symlink would otherwise never match.
        final String target = new File(file).getCanonicalPath();
        int count = 0;
        // Each entry of /proc/self/fd is a symbolic link to whatever that descriptor has open.
        for (final File fd : new File("/proc/self/fd").listFiles()) {
            try {
                if (Files.readSymbolicLink(fd.toPath()).toString().equals(target)) {
                    count++;
                }
            } catch (final IOException e) {
                // closed while listing
            }
        }
        return count;
    }

    @Test
    public void editsCloseThePom() throws Exception {
        // Skipped, not failed, on systems without /proc.
        assumeTrue(new File("/proc/self/fd").isDirectory());
        final String pom = project("handles") + "/pom.xml";
        PomManager.addProperty(pom, "some.version", "2.1");
        PomManager.addDependency(pom, dependency("junit", "junit"));
        PomManager.deleteDependency(pom, dependency("junit", "junit"));
        // None of the three edits may leave the pom open afterwards.
        assertEquals(0, openHandles(pom));
    }

    @Test
    public void editsKeepThePomEncoding() throws Exception {
        final File dir = tmp.newFolder("latin1");
        // The pom declares ISO-8859-1 and is written in it, with a non-ASCII character in its name
        // so that a wrong re-encoding would show.
        Files.write(new File(dir, "pom.xml").toPath(), ("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><project><modelVersion>4.0.0</modelVersion>"
            + "<groupId>org.demo</groupId><artifactId>demo</artifactId><version>1.0</version><name>Gesti\u00f3</name></project>")
                .getBytes(Charset.forName("ISO-8859-1")));
        PomManager.addProperty(dir + "/pom.xml", "some.version", "2.1");
        try (FileInputStream in = new FileInputStream(new File(dir, "pom.xml"))) {
            // Read as bytes so the reader honours the encoding in the XML prolog; the name must
            // come back unchanged after the rewrite.
            assertEquals("Gesti\u00f3", new MavenXpp3Reader().read(in).getName());
        }
    }

    @Test
    public void aMalformedPomGivesItsOwnKey() throws Exception {
        // The dependencies element is never closed, so the pom is not well-formed XML.
        final String dir = project("broken", "<project><dependencies></project>");
        // Both a check and an edit report the parse failure under its own key, not as a missing
        // file.
        assertRefused(MavenConstants.MAVEN_XML_PULL_PARSER_EXCEPTION, () -> PomManager.isJsfProject(dir));
        assertRefused(MavenConstants.MAVEN_XML_PULL_PARSER_EXCEPTION,
            () -> PomManager.addDependency(dir + "/pom.xml", dependency("junit", "junit")));
    }
}
