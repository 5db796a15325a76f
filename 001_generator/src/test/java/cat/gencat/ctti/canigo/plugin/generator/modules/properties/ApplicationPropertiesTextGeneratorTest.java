package cat.gencat.ctti.canigo.plugin.generator.modules.properties;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The application properties take the id, version and default language in that order.
 */
public class ApplicationPropertiesTextGeneratorTest {

    @Test
    public void argumentsFillTheirKeysInOrder() {
        // A fixed "\n" separator keeps the checks below the same on every platform.
        final String text = ApplicationPropertiesTextGenerator.create("\n").generate("app1", "2.0", "ca_ES");

        assertTrue(text.contains("\n*.application.Id = app1\n"));
        assertTrue(text.contains("\n*.application.version = 2.0\n"));
        // endsWith: the last key is written with no line break after it.
        assertTrue(text.endsWith("\n*.application.defaultLanguage = ca_ES"));
    }
}
