/*
 * Drives CreateMavenProject end to end in a temporary folder. A property map names the archetype
 * coordinates and the new project's coordinates. create generates the project, and its pom is read
 * back to compare those coordinates. parseToEclipseProject then runs on the same folder and must
 * leave .project and .classpath behind. A second test asks for an archetype artifact that doesn't
 * exist and expects a MavenException carrying the MAVEN_RESULT_EXCEPTION key.
 */
package cat.gencat.ctti.canigo.plugin.maven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cat.gencat.ctti.canigo.plugin.maven.constants.MavenConstants;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;

import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.maven.model.Model;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Creates a project from a Maven Central archetype through embedded Maven, and makes it an
 * Eclipse project. Needs Maven Central.
 */
public class CreateMavenProjectTest {

    /**
     * JUnit makes a fresh folder before each test and deletes it afterwards, so the two tests
     * never see each other's projects.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Map<String, String> properties(final String archetypeArtifactId) throws Exception {
        final Map<String, String> properties = new HashMap<String, String>();
        // The project is generated inside this folder, in a subfolder named after ARTIFACT_ID,
        // which is where the first test looks for it.
        properties.put(CreateMavenProject.PROJECT_DIRECTORY, tmp.getRoot().getPath());
        properties.put(CreateMavenProject.ARCHETYPE_GROUP_ID, "org.apache.maven.archetypes");
        properties.put(CreateMavenProject.ARCHETYPE_ARTIFACT_ID, archetypeArtifactId);
        properties.put(CreateMavenProject.ARCHETYPE_VERSION, "1.4");
        properties.put(CreateMavenProject.GROUP_ID, "org.demo");
        properties.put(CreateMavenProject.ARTIFACT_ID, "demo-web");
        properties.put(CreateMavenProject.VERSION, "0.1.0");
        return properties;
    }

    @Test
    public void createsTheProjectThenMakesItAnEclipseProject() throws Exception {
        CreateMavenProject.create(properties("maven-archetype-webapp"));
        final File project = new File(tmp.getRoot(), "demo-web");
        final Model pom;
        try (FileReader reader = new FileReader(new File(project, "pom.xml"))) {
            pom = new MavenXpp3Reader().read(reader);
        }
        assertEquals("org.demo", pom.getGroupId());
        assertEquals("demo-web", pom.getArtifactId());
        assertEquals("0.1.0", pom.getVersion());

        // Takes the project name and its parent folder, not the project folder itself.
        CreateMavenProject.parseToEclipseProject("demo-web", tmp.getRoot().getPath());
        assertTrue(new File(project, ".project").isFile());
        assertTrue(new File(project, ".classpath").isFile());
    }

    @Test
    public void anArchetypeThatDoesNotExistIsRefused() throws Exception {
        try {
            CreateMavenProject.create(properties("no-such-archetype-here"));
            fail("created");
        } catch (final MavenException e) {
            // Only MavenException is caught; any other exception type still fails the test.
            assertEquals(MavenConstants.MAVEN_RESULT_EXCEPTION, e.getMessage());
        }
    }
}
