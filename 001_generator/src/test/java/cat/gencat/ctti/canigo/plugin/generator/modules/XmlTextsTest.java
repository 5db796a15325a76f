/*
 * Checks that every XML text the generators produce parses with the JDK DOM parser. The parser
 * throws on malformed input, so each parse call is itself an assertion. Fixed generators are
 * called with no arguments. The others are called with a name, with each combination of the JPA
 * flags, with a list of module keys, and with each security provider alone and all together. parse
 * is public and static so that other tests reuse it.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;
import cat.gencat.ctti.canigo.plugin.generator.modules.integration.AppIntegrationCustomXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.integration.ClientAxis2XmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.mobilitat.MobilitatXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.operation.InstrumentationXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.AppCustomPersistenceJpaXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.PersistenceXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.properties.Log4jIntXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.properties.Log4jPreXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.properties.Log4jProXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.properties.Log4jXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.AppCustomSecurityXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.support.ShaleValidatorTaglibXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.support.TomahawkTaglibXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.support.ValidationRulesXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.support.ValidationXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.newCanigoProject.EclipseProjectTextGenerator;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Every XML text the generators write is well-formed, whatever its arguments choose.
 */
public class XmlTextsTest {

    /** Parses without fetching any DTD. */
    public static Document parse(final String xml) throws Exception {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is what lets getLocalName return "beans" below; a
        // non-namespace-aware DOM gives null for an element's local name.
        factory.setNamespaceAware(true);
        // Feature of the Xerces parser behind the JDK factory; without it the parser would fetch
        // the DTD named in the DOCTYPE, making the tests depend on network access.
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    @Test
    public void fixedXmlTextsAreWellFormed() throws Exception {
        final GeneratorInterface[] generators = {new AppIntegrationCustomXmlTextGenerator(), new ClientAxis2XmlTextGenerator(),
                new MobilitatXmlTextGenerator(), new PersistenceXmlTextGenerator(), new ShaleValidatorTaglibXmlTextGenerator(),
                new TomahawkTaglibXmlTextGenerator(), new ValidationXmlTextGenerator(), new ValidationRulesXmlTextGenerator()};
        for (final GeneratorInterface generator : generators) {
            // The generator's simple class name is the failure message, so a null root names the
            // culprit; malformed text already fails earlier by throwing from parse.
            assertNotNull(generator.getClass().getSimpleName(), parse(generator.generate()).getDocumentElement());
        }
    }

    @Test
    public void xmlTextsWithArgumentsAreWellFormed() throws Exception {
        final GeneratorInterface[] named = {new Log4jXmlTextGenerator(), new Log4jIntXmlTextGenerator(), new Log4jPreXmlTextGenerator(),
                new Log4jProXmlTextGenerator(), new EclipseProjectTextGenerator()};
        for (final GeneratorInterface generator : named) {
            // The result is discarded: a parse exception from malformed text is what fails the
            // test.
            parse(generator.generate("demo"));
        }
        final AppCustomPersistenceJpaXmlTextGenerator jpa = new AppCustomPersistenceJpaXmlTextGenerator();
        // Three calls cover the three data-source choices: TRUE with null, then FALSE with each
        // value of the second flag.
        parse(jpa.generate(Boolean.TRUE, null));
        parse(jpa.generate(Boolean.FALSE, Boolean.TRUE));
        parse(jpa.generate(Boolean.FALSE, Boolean.FALSE));
        final ArrayList<String> allModules = new ArrayList<String>(Arrays.asList("module.integration.antivirus.name",
                "module.integration.pica.name", "module.persistence.jpa.name", "module.security.security.name"));
        // The root element must be beans; its local name is only available because the factory is
        // namespace aware.
        assertEquals("beans", parse(new InstrumentationXmlTextGenerator().generate(allModules)).getDocumentElement().getLocalName());
    }

    @Test
    public void securityXmlIsWellFormedForEveryProviderAndFramework() throws Exception {
        final ArrayList<String> all = new ArrayList<String>(Arrays.asList("ARXIU", "BBDD", "GICAR", "LDAP", "SACE"));
        for (final Boolean struts : new Boolean[] {Boolean.TRUE, Boolean.FALSE}) {
            // Each framework flag is tried with all providers at once and, in the inner loop, with
            // each provider alone under another locale: 2 × (1 + 5) = 12 texts.
            parse(new AppCustomSecurityXmlTextGenerator().generate(struts, all, "ca_ES"));
            for (final String provider : all) {
                parse(new AppCustomSecurityXmlTextGenerator().generate(struts, new ArrayList<String>(Arrays.asList(provider)), "es_ES"));
            }
        }
    }
}
