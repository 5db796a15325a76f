/*
 * Tests the application properties and Log4j modules against throwaway projects that Projects
 * builds in a JUnit temporary folder. Each test builds a project and runs addModule, then reads
 * the written files back, and where shown runs deleteModule and checks that the files are gone.
 * The application properties module depends on the project type: a JSF project gets a new
 * index.html, a Struts project has its own index.jsp filled in, and a project with neither is
 * refused with a ModuleException. The Log4j test also checks that the pom ends with no dependency.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cat.gencat.ctti.canigo.plugin.module.Projects;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The application properties and Log4j modules, which add no dependency.
 */
public class PropertiesModulesTest {

    /**
     * Both paths are relative to the project location passed with them to Projects.read and
     * Projects.exists.
     */
    private static final String PROPS = "/src/main/resources/config/props/application.properties";
    private static final String INDEX_JSP = "/src/main/webapp/index.jsp";

    /**
     * The rule gives each test a fresh folder and deletes it afterwards, so no project is shared
     * between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * These are the three keys the application properties module reads. The id and language come
     * back in the checks below: app1 in the properties line and es_ES in the locale parameter of
     * the JSF page.
     */
    private static Map<String, Object> application() {
        final Map<String, Object> keys = new HashMap<String, Object>();
        keys.put(ApplicationPropertiesGeneratorTemplate.APPLICATION_ID, "app1");
        keys.put(ApplicationPropertiesGeneratorTemplate.APPLICATION_VERSION, "1.0");
        keys.put(ApplicationPropertiesGeneratorTemplate.APPLICATION_DEFAULT_LANGUAGE, "es_ES");
        return keys;
    }

    @Test
    public void jsfProjectGetsAnIndexPage() throws Exception {
        final String location = Projects.project(tmp, Projects.JSF);
        final ApplicationPropertiesGeneratorTemplate template = new ApplicationPropertiesGeneratorTemplate(location, application());
        // The returned map holds a single entry, even though two written files are checked below.
        assertEquals(1, template.addModule().size());
        assertTrue(Projects.read(location, PROPS).contains("*.application.Id = app1"));
        assertTrue(Projects.read(location, "/src/main/webapp/index.html").contains("views/index.xhtml?set-locale=es_ES"));

        template.deleteModule();
        assertFalse(Projects.exists(location, PROPS));
        assertFalse(Projects.exists(location, "/src/main/webapp/index.html"));
    }

    @Test
    public void otherProjectHasItsExistingPageEdited() throws Exception {
        final String location = Projects.project(tmp, Projects.STRUTS);
        // The page must exist before addModule, and the exact equality below shows its placeholder
        // replaced by the id.
        Projects.write(location, INDEX_JSP, "<h2>${application.Id}</h2>");
        new ApplicationPropertiesGeneratorTemplate(location, application()).addModule();
        assertEquals("<h2>app1</h2>", Projects.read(location, INDEX_JSP));
        assertFalse(Projects.exists(location, "/src/main/webapp/index.html"));
    }

    @Test
    public void otherProjectWithoutThePageIsRefused() throws Exception {
        // The project is built without a framework constant, unlike the two tests above.
        final String location = Projects.project(tmp);
        try {
            new ApplicationPropertiesGeneratorTemplate(location, application()).addModule();
            fail("missing page accepted");
        } catch (final ModuleException e) {
            // The message carries the key followed by the missing file name in brackets.
            assertEquals("module.core.file.not.found.exception [index.jsp]", e.getMessage());
        }
    }

    @Test
    public void log4jFilesNameTheProject() throws Exception {
        final String location = Projects.project(tmp);
        final Map<String, Object> keys = new HashMap<String, Object>();
        keys.put(Log4jXmlGeneratorTemplate.PROJECT_NAME, "demoProject");
        final Log4jXmlGeneratorTemplate template = new Log4jXmlGeneratorTemplate(location, keys);
        final Map<String, Boolean> files = template.addModule();
        // The module writes four files, and each path in the map is read back and must contain the
        // project name.
        assertEquals(4, files.size());
        for (final String path : files.keySet()) {
            assertTrue(path, Projects.read(location, path).contains("demoProject"));
        }
        template.deleteModule();
        for (final String path : files.keySet()) {
            assertFalse(path, Projects.exists(location, path));
        }
        // No dependency is left in the pom after deleteModule.
        assertEquals(0, Projects.pom(location).getDependencies().size());
    }
}
