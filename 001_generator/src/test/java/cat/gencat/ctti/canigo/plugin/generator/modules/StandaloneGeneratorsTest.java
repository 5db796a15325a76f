/*
 * Calls several generators directly and checks their output with substring tests or parsed XML.
 * Two generators take a name that must appear in their text, and four take no argument and must
 * contain a fixed marker. The Eclipse project text goes through XmlTextsTest.parse, so it must
 * also be well-formed XML.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules;

import static org.junit.Assert.assertTrue;

import cat.gencat.ctti.canigo.plugin.generator.modules.operation.ModulesLoadedJsfTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.operation.MonitoringBeanTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.support.LopdPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.support.MailPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.support.MergingPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.newCanigoProject.EclipseProjectTextGenerator;

import org.junit.Test;

/**
 * The generators that no module template uses, called on their own.
 */
public class StandaloneGeneratorsTest {

    @Test
    public void namedTextsCarryTheGivenName() throws Exception {
        assertTrue(new MonitoringBeanTextGenerator().generate("myapp").startsWith("package cat.gencat.myapp.bean;"));
        final String project = new EclipseProjectTextGenerator().generate("demo-app");
        // Only the first "name" element in document order is checked, so the project name must
        // come before any other element called name and match the argument exactly.
        assertTrue(XmlTextsTest.parse(project).getElementsByTagName("name").item(0).getTextContent().equals("demo-app"));
    }

    @Test
    public void fixedTextsAreProduced() throws Exception {
        assertTrue(new ModulesLoadedJsfTextGenerator().generate().contains("layouts/template.jsf"));
        // The marker includes the leading "#", so the merging key is expected to be written
        // commented out.
        assertTrue(new MergingPropertiesTextGenerator().generate().contains("#*.merging.initBookmark=@@"));
        assertTrue(new LopdPropertiesTextGenerator().generate().contains("*.lopd."));
        assertTrue(new MailPropertiesTextGenerator().generate().contains("*.mail."));
    }
}
