/*
 * Runs the same add-then-delete round trip, through Projects.addAndDelete, for each of the
 * fourteen listed templates, none of which is given a key map. The Parameterized runner builds one
 * test instance per row and hands it the template class. The test then creates the template by
 * reflection from its constructor that takes only the project location.
 */
package cat.gencat.ctti.canigo.plugin.module.modules;

import cat.gencat.ctti.canigo.plugin.module.Projects;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.AntivirusPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.DniPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.EnotumPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.GecatPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.ICCPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.PicaPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.PsisPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.SapPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.SarcatPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.TributsPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.mobilitat.MobilitatPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.operation.LoggingGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.support.SftpPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.support.ValidationXmlGeneratorTemplate;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * Each module that reads no caller key: added, it writes its files and its dependency; deleted,
 * it takes both away.
 */
@RunWith(Parameterized.class)
public class ModulesWithoutKeysTest {

    /**
     * The rule gives each run its own temporary folder, so every run's call to newFolder("demo")
     * gets a fresh directory.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The template class under test in this run.
     */
    private final Class<? extends AbstractModuleTemplate> template;

    public ModulesWithoutKeysTest(final Class<? extends AbstractModuleTemplate> template) {
        this.template = template;
    }

    /**
     * "{0}" puts the class into each test's name, so a failure shows which template failed.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> templates() {
        // Each row holds exactly one element, matching the one-argument constructor. A template
        // listed here must work with no caller keys and must declare a public constructor taking a
        // String.
        return Arrays.asList(new Object[][] {{LoggingGeneratorTemplate.class}, {MobilitatPropertiesGeneratorTemplate.class},
            {SftpPropertiesGeneratorTemplate.class}, {ValidationXmlGeneratorTemplate.class}, {AntivirusPropertiesGeneratorTemplate.class},
            {DniPropertiesGeneratorTemplate.class}, {EnotumPropertiesGeneratorTemplate.class}, {GecatPropertiesGeneratorTemplate.class},
            {ICCPropertiesGeneratorTemplate.class}, {PicaPropertiesGeneratorTemplate.class}, {PsisPropertiesGeneratorTemplate.class},
            {SapPropertiesGeneratorTemplate.class}, {SarcatPropertiesGeneratorTemplate.class}, {TributsPropertiesGeneratorTemplate.class}});
    }

    @Test
    public void addThenDelete() throws Exception {
        // The JSF dependency gives a baseline of one dependency, and addAndDelete requires the
        // count to return to one.
        final String location = Projects.project(tmp, Projects.JSF);
        // getConstructor finds public constructors only. Any exception the constructor throws
        // comes back wrapped in InvocationTargetException.
        Projects.addAndDelete(template.getConstructor(String.class).newInstance(location));
    }
}
