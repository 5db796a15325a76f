/*
 * Checks the instrumentation module, which takes a list of module name keys and reports them back
 * as the instrumented modules. The add must write a monitoring view, a CheckStatusBean placed in a
 * package derived from the project, and a Spring file with a profile for the listed DNI module.
 * Delete must remove those files, empty the reported list and leave only the JSF dependency.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cat.gencat.ctti.canigo.plugin.module.Projects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The instrumentation module, and the modules it reports as instrumented.
 */
public class InstrumentationXmlGeneratorTemplateTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void instrumentedModulesAfterAddAndAfterDelete() throws Exception {
        final String location = Projects.project(tmp, Projects.JSF);
        // An ArrayList, so assertEquals compares it element by element with the list the template
        // returns.
        final ArrayList<String> modules = new ArrayList<String>(Arrays.asList("module.integration.dni.name", "module.persistence.jpa.name"));
        final Map<String, Object> keys = new HashMap<String, Object>();
        keys.put(InstrumentationXmlGeneratorTemplate.MODULES_NAME_LIST, modules);
        final InstrumentationXmlGeneratorTemplate template = new InstrumentationXmlGeneratorTemplate(location, keys);
        final Map<String, Boolean> files = template.addModule();

        assertEquals(modules, template.getInstrumentedModules());
        assertTrue(files.containsKey("/src/main/webapp/views/monitoring.xhtml"));
        // For this project, whose artifactId is demo, the bean must be written in package
        // cat.gencat.demo.bean.
        assertTrue(Projects.read(location, "/src/main/java/cat/gencat/demo/bean/CheckStatusBean.java")
            .startsWith("package cat.gencat.demo.bean;"));
        // profileDNI is expected because DNI is one of the listed modules.
        assertTrue(Projects.read(location, "/src/main/resources/spring/app-custom-instrumentation.xml").contains("profileDNI"));

        template.deleteModule();
        assertTrue(template.getInstrumentedModules().isEmpty());
        assertFalse(Projects.exists(location, "/src/main/java/cat/gencat/demo/bean/CheckStatusBean.java"));
        assertFalse(Projects.exists(location, "/src/main/webapp/views/monitoring.xhtml"));
        // One dependency remains: the JSF one the project started with.
        assertEquals(1, Projects.pom(location).getDependencies().size());
    }
}
