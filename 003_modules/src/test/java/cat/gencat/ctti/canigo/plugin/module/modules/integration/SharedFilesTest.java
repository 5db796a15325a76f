/*
 * Checks integration modules whose files overlap. PICA writes rampart XML and a signature
 * properties file. DNI, e-NOTUM and Tributs bring PICA's files only when the pom lacks PICA and
 * remove them on delete. SAP and GECAT share one properties file that stays until both are
 * deleted. Documentum takes the version passed in its key map and must refuse an unknown one
 * without touching the pom.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.integration;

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
 * Integration modules that share files: PICA's with DNI, e-NOTUM and Tributs, SAP's with GECAT;
 * and Documentum's version choice.
 */
public class SharedFilesTest {

    /**
     * The paths are relative to the project folder, as Projects expects.
     */
    private static final String PICA = "/src/main/resources/config/props/pica.properties";
    private static final String RAMPART = "/src/main/resources/config/rampart/";
    private static final String SAP = "/src/main/resources/config/props/sap.properties";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void picaWritesItsRampartFilesFromResources() throws Exception {
        final String location = Projects.project(tmp);
        new PicaPropertiesGeneratorTemplate(location).addModule();
        // The outflow file must point at the signature properties file, which the next assertions
        // require to exist too.
        assertTrue(Projects.read(location, RAMPART + "rampart-outflow.xml").contains("config/props/pica.signature.properties"));
        assertTrue(Projects.read(location, RAMPART + "rampart-inflow.xml").contains("InflowSecurity"));
        assertTrue(Projects.exists(location, "/src/main/resources/config/props/pica.signature.properties"));
    }

    @Test
    public void dniEnotumAndTributsBringPicaFilesOnlyWhenPicaIsAbsent() throws Exception {
        // Adding DNI and then Tributs to one project, with no PICA in the pom, must leave PICA's
        // properties and rampart files in place.
        final String alone = Projects.project(tmp);
        new DniPropertiesGeneratorTemplate(alone).addModule();
        new TributsPropertiesGeneratorTemplate(alone).addModule();
        assertTrue(Projects.exists(alone, PICA));
        assertTrue(Projects.exists(alone, RAMPART + "rampart-inflow.xml"));

        // A second project needs another folder name, because project already used "demo".
        final String withPica = tmp.newFolder("withPica").getPath();
        // Copies the pom with the DNI artifact id renamed to PICA, so the new pom declares PICA. A
        // hand-written pica.properties then stands for files the project already owns.
        Projects.write(withPica, "/pom.xml", Projects.read(alone, "/pom.xml").replace("canigo.integration.dni", "canigo.integration.pica"));
        Projects.write(withPica, PICA, "own settings");
        new EnotumPropertiesGeneratorTemplate(withPica).addModule();
        // Adding e-NOTUM must leave that file as it was, because PICA is already in the pom.
        assertEquals("own settings", Projects.read(withPica, PICA));
    }

    @Test
    public void deletingEnotumRemovesThePicaFilesItBrought() throws Exception {
        final String location = Projects.project(tmp);
        // The same instance adds and deletes the module.
        final EnotumPropertiesGeneratorTemplate enotum = new EnotumPropertiesGeneratorTemplate(location);
        enotum.addModule();
        assertTrue(Projects.exists(location, PICA));
        enotum.deleteModule();
        assertFalse(Projects.exists(location, PICA));
        // Delete must remove every PICA file e-NOTUM brought, the rampart files included.
        assertFalse(Projects.exists(location, RAMPART + "rampart-outflow.xml"));
    }

    @Test
    public void sapAndGecatShareOneFile() throws Exception {
        final String location = Projects.project(tmp);
        final SapPropertiesGeneratorTemplate sap = new SapPropertiesGeneratorTemplate(location);
        final GecatPropertiesGeneratorTemplate gecat = new GecatPropertiesGeneratorTemplate(location);
        sap.addModule();
        gecat.addModule();
        // The shared file must survive deleting SAP while GECAT is still installed, and disappear
        // only when GECAT goes too. Reversing the order tests the other module.
        sap.deleteModule();
        assertTrue(Projects.exists(location, SAP));
        gecat.deleteModule();
        assertFalse(Projects.exists(location, SAP));
    }

    @Test
    public void documentumTakesTheVersionChosenAndRefusesAnUnknownOne() throws Exception {
        final String location = Projects.project(tmp);
        final Map<String, Object> keys = new HashMap<String, Object>();
        keys.put(DocumentumPropertiesGeneratorTemplate.DOCUMENTUM_VERSION, "6.7");
        // After the full round trip the module is added again so the pom can be inspected. Version
        // 6.7 must set the pom property canigo.integration.documentum to 1.1.0.
        Projects.addAndDelete(new DocumentumPropertiesGeneratorTemplate(location, keys));
        new DocumentumPropertiesGeneratorTemplate(location, keys).addModule();
        assertEquals("1.1.0", Projects.pom(location).getProperties().getProperty("canigo.integration.documentum"));

        final String other = tmp.newFolder("other").getPath();
        // This pom has no dependencies element at all, so any dependency the failed add left
        // behind would show up.
        Projects.write(other, "/pom.xml", "<project><modelVersion>4.0.0</modelVersion><groupId>g</groupId><artifactId>a</artifactId><version>1</version></project>");
        keys.put(DocumentumPropertiesGeneratorTemplate.DOCUMENTUM_VERSION, "0.1");
        try {
            new DocumentumPropertiesGeneratorTemplate(other, keys).addModule();
            fail("unknown version accepted");
        } catch (final ModuleException e) {
            // The message must name the key built from the version, here
            // integration.documentum.version.0.1.
            assertTrue(e.getMessage(), e.getMessage().contains("integration.documentum.version.0.1"));
        }
        // The refused add must leave the pom without any dependency.
        assertTrue(Projects.pom(other).getDependencies().isEmpty());
    }
}
