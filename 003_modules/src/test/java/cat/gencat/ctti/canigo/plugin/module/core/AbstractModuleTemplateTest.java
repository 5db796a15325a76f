/*
 * Checks the guards that module templates apply, using the ICC template as the sample. The
 * constructor must refuse a null or empty location, a second add must fail before writing
 * anything, and deleting a module that was never added must fail. Messages are compared whole, so
 * each of these exceptions must carry its bare key with no arguments appended.
 */
package cat.gencat.ctti.canigo.plugin.module.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import cat.gencat.ctti.canigo.plugin.module.Projects;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.ICCPropertiesGeneratorTemplate;

import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * What every module rests on: a project location, and one dependency a module.
 */
public class AbstractModuleTemplateTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void anEmptyProjectLocationIsRefused() {
        // Null and the empty string each get their own try, so accepting either one fails the
        // test.
        for (final String location : new String[] {null, ""}) {
            try {
                new ICCPropertiesGeneratorTemplate(location, new HashMap<String, Object>());
                fail("accepted " + location);
            } catch (final ModuleException e) {
                assertEquals("module.core.empty.project.location", e.getMessage());
            }
        }
    }

    @Test
    public void aSecondAddIsRefusedBeforeAnyFileIsWritten() throws Exception {
        final String location = Projects.project(tmp);
        final String file = "/src/main/resources/config/props/icc.properties";
        // The first add creates icc.properties and one dependency. Deleting that file afterwards
        // makes any file written by the second add detectable.
        new ICCPropertiesGeneratorTemplate(location).addModule();
        new java.io.File(location + file).delete();
        try {
            new ICCPropertiesGeneratorTemplate(location).addModule();
            fail("second add accepted");
        } catch (final ModuleException e) {
            // A repeated add must be refused because the dependency is already in the pom.
            assertEquals("maven.exists.dependency", e.getMessage());
        }
        assertFalse(Projects.exists(location, file));
        // One dependency remains, the one from the first add, so the refused add left the pom
        // untouched.
        assertEquals(1, Projects.pom(location).getDependencies().size());
    }

    @Test
    public void deletingAModuleThatIsNotThereIsRefused() throws Exception {
        final String location = Projects.project(tmp);
        try {
            // The fresh project has no dependencies, so there is nothing to delete.
            new ICCPropertiesGeneratorTemplate(location).deleteModule();
            fail("delete accepted");
        } catch (final ModuleException e) {
            assertEquals("module.core.delete.error", e.getMessage());
        }
    }
}
