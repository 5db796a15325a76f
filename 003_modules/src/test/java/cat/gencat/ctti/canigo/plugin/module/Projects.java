/*
 * Builds throwaway Maven projects inside a JUnit TemporaryFolder and reads them back for the
 * module tests. project writes a folder holding only a minimal pom.xml. write, read and exists
 * join a location and a path by plain string concatenation and use UTF-8 for both writing and
 * reading. pom and dependency parse that pom with MavenXpp3Reader. addAndDelete drives a template
 * through add and then delete, checking the file system and the pom after each step, so the
 * template's PROJECT_LOCATION property must point at a folder built this way.
 */
package cat.gencat.ctti.canigo.plugin.module;

import static org.junit.Assert.assertEquals;

import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Map;

import org.apache.maven.model.Dependency;
import org.apache.maven.model.Model;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.junit.rules.TemporaryFolder;

/**
 * Temporary projects for the module tests.
 */
public final class Projects {

    /** Artifact id of the JSF dependency. */
    public static final String JSF = "canigo.web.jsf";

    /** Artifact id of the Struts dependency. */
    public static final String STRUTS = "canigo.web.struts";

    /**
     * Holds static helpers only.
     */
    private Projects() {
    }

    /**
     * A project folder with a minimal pom holding the given framework dependencies.
     */
    public static String project(final TemporaryFolder tmp, final String... frameworks) throws IOException {
        // TemporaryFolder.newFolder fails when the folder already exists, so project can run once
        // per TemporaryFolder. Tests that need a second project create it under another name.
        final File dir = tmp.newFolder("demo");
        final StringBuilder deps = new StringBuilder();
        // Each artifact becomes one dependency in group cat.gencat.ctti at version 1.0. For
        // example, project(tmp, JSF) gives a pom with one dependency, while project(tmp) leaves
        // the dependencies element empty.
        for (final String artifact : frameworks) {
            deps.append("<dependency><groupId>cat.gencat.ctti</groupId><artifactId>").append(artifact)
                .append("</artifactId><version>1.0</version></dependency>");
        }
        // The pom lands at location + "/pom.xml", the same path that pom later reads.
        write(dir.getPath(), "/pom.xml", "<project><modelVersion>4.0.0</modelVersion><groupId>org.demo</groupId>"
            + "<artifactId>demo</artifactId><version>1.0</version><dependencies>" + deps + "</dependencies></project>");
        return dir.getPath();
    }

    /**
     * The path is appended as it stands, so it must begin with "/". Missing parent folders are
     * created, and an existing file is overwritten.
     */
    public static void write(final String location, final String path, final String text) throws IOException {
        final File file = new File(location + path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * Returns the whole file as UTF-8 text. A missing file makes Files.readAllBytes throw instead
     * of returning empty text.
     */
    public static String read(final String location, final String path) throws IOException {
        return new String(Files.readAllBytes(new File(location + path).toPath()), Charset.forName("UTF-8"));
    }

    public static boolean exists(final String location, final String path) {
        return new File(location + path).exists();
    }

    /**
     * Parses the pom fresh on each call, so callers always see the current file.
     * try-with-resources closes the reader even when parsing fails.
     */
    public static Model pom(final String location) throws Exception {
        try (FileReader reader = new FileReader(location + "/pom.xml")) {
            return new MavenXpp3Reader().read(reader);
        }
    }

    /** The dependency of the pom with that artifact id, or null. */
    public static Dependency dependency(final String location, final String artifactId) throws Exception {
        // Matches on the artifact id only, ignoring the group, and returns the first match.
        for (final Dependency dependency : pom(location).getDependencies()) {
            if (artifactId.equals(dependency.getArtifactId())) {
                return dependency;
            }
        }
        return null;
    }

    /**
     * Adds the module, checks that its files and one more dependency are there, deletes it and
     * checks that both are gone; returns the files the add reported.
     */
    public static Map<String, Boolean> addAndDelete(final AbstractModuleTemplate template) throws Exception {
        // The project folder is taken from the template's own properties, so the checks look at
        // the same folder the template writes to.
        final String location = (String) template.getProperties().get(AbstractModuleTemplate.PROJECT_LOCATION);
        // The dependency count before the add is the baseline that delete must restore exactly.
        final int dependencies = pom(location).getDependencies().size();

        final Map<String, Boolean> files = template.addModule();
        assertEquals(true, !files.isEmpty());
        for (final String path : files.keySet()) {
            // Each key of the returned map is a path relative to the project folder. The path is
            // the assertion message, so a failure names the missing file.
            assertEquals(path, true, exists(location, path));
        }
        // A strictly larger count means the add put at least one dependency into the pom.
        assertEquals(true, pom(location).getDependencies().size() > dependencies);
        assertEquals(true, template.existsModuleInProject());

        // After delete, every reported file must be gone and the count must equal the baseline.
        // Leaving a dependency behind, or removing one too many, fails the test.
        template.deleteModule();
        for (final String path : files.keySet()) {
            assertEquals(path, false, exists(location, path));
        }
        assertEquals(dependencies, pom(location).getDependencies().size());
        assertEquals(false, template.existsModuleInProject());
        // Returns the reported files so that callers can check for particular paths.
        return files;
    }
}
