/*
 * Checks the JPA data source XML and the two properties files its placeholders read. The two flags
 * of the XML generator pick exactly one of three data sources, each recognised by its marker
 * string and by the absence of the other two. keys normalises a generated properties file by
 * stripping the environment prefix. assertAllDefined then requires every ${...} placeholder in the
 * JDBC or JNDI variant to be a key of the matching file.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The data source XML of the JPA module, and the JDBC and JNDI files its placeholders read.
 */
public class PersistenceTextsTest {

    private static final String HSQL = "<jdbc:embedded-database id=\"dataSource\" type=\"HSQL\">";
    private static final String JNDI = "org.springframework.jndi.JndiObjectFactoryBean";
    private static final String JDBC = "org.apache.commons.dbcp.BasicDataSource";

    /** Keys of a generated properties file, without their environment prefix "*.". */
    private static Properties keys(final String text) throws IOException {
        final Properties raw = new Properties();
        raw.load(new StringReader(text));
        final Properties keys = new Properties();
        for (final String name : raw.stringPropertyNames()) {
            // Drops everything up to and including the first dot: "*.jdbc.url" becomes "jdbc.url";
            // a key with no dot gets indexOf -1 and is kept whole, and keys that collide after
            // stripping overwrite each other.
            keys.setProperty(name.substring(name.indexOf('.') + 1), raw.getProperty(name));
        }
        return keys;
    }

    @Test
    public void theFlagsChooseOneOfThreeDataSources() {
        final AppCustomPersistenceJpaXmlTextGenerator generator = new AppCustomPersistenceJpaXmlTextGenerator();
        final String hsql = generator.generate(Boolean.TRUE, null);
        assertTrue(hsql.contains(HSQL) && hsql.contains("classpath:scripts/schema.sql") && hsql.contains("classpath:scripts/data.sql"));
        assertFalse(hsql.contains(JNDI) || hsql.contains(JDBC));

        final String jndi = generator.generate(Boolean.FALSE, Boolean.TRUE);
        assertTrue(jndi.contains(JNDI));
        assertFalse(jndi.contains(HSQL) || jndi.contains(JDBC));

        final String jdbc = generator.generate(Boolean.FALSE, Boolean.FALSE);
        assertTrue(jdbc.contains(JDBC));
        assertFalse(jdbc.contains(HSQL) || jdbc.contains(JNDI));
    }

    @Test
    public void theDriverClassLandsInTheJdbcFile() throws IOException {
        final Properties jdbc = keys(new JdbcPropertiesTextGenerator().generate("org.postgresql.Driver"));
        assertTrue("org.postgresql.Driver".equals(jdbc.getProperty("jdbc.driverClassName")));
    }

    @Test
    public void everyPlaceholderIsDefinedByTheJdbcOrJndiFile() throws IOException {
        final Properties jdbc = keys(new JdbcPropertiesTextGenerator().generate("org.h2.Driver"));
        final Properties jndi = keys(new JndiPropertiesTextGenerator().generate());
        final AppCustomPersistenceJpaXmlTextGenerator generator = new AppCustomPersistenceJpaXmlTextGenerator();
        assertAllDefined(generator.generate(Boolean.FALSE, Boolean.FALSE), jdbc);
        assertAllDefined(generator.generate(Boolean.FALSE, Boolean.TRUE), jndi);
    }

    private static void assertAllDefined(final String xml, final Properties file) {
        // Captures the name up to "}" or ":", so "${jdbc.url:x}" is looked up as "jdbc.url" and
        // any default after the colon is ignored.
        final Matcher placeholder = Pattern.compile("\\$\\{([^}:]+)").matcher(xml);
        boolean any = false;
        while (placeholder.find()) {
            any = true;
            // The undefined placeholder's name is the failure message.
            assertTrue(placeholder.group(1), file.containsKey(placeholder.group(1)));
        }
        // Fails when the text holds no placeholder at all, so a variant without placeholders can't
        // pass vacuously.
        assertTrue(any);
    }
}
