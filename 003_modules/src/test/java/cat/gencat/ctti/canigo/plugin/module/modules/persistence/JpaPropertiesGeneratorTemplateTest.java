/*
 * Checks the JPA module in its three data source modes, selected by the IS_HSQL and IS_JNDI flags
 * in the key map, with fixed Oracle settings. HSQL must add schema and data scripts, an hsqldb
 * dependency and an embedded database in the Spring file. JNDI must write jndi.properties and
 * exclude commons-dbcp from the JPA dependency. Plain JDBC must write the driver class into
 * datasource-db.properties and keep the JPA dependency without exclusions.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cat.gencat.ctti.canigo.plugin.module.Projects;

import java.util.HashMap;
import java.util.Map;

import org.apache.maven.model.Dependency;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The JPA module on an embedded HSQL database, a JNDI data source or a JDBC one.
 */
public class JpaPropertiesGeneratorTemplateTest {

    private static final String PROPS = "/src/main/resources/config/props/";
    private static final String XML = "/src/main/resources/spring/app-custom-persistence-jpa.xml";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds the key map. Database, dialect and driver are always the Oracle values, and the two
     * flags choose the mode: (true, false) is HSQL, (false, true) is JNDI and (false, false) is
     * JDBC.
     */
    public static Map<String, Object> keys(final boolean hsql, final boolean jndi) {
        final Map<String, Object> keys = new HashMap<String, Object>();
        keys.put(JpaPropertiesGeneratorTemplate.DATABASE, "ORACLE");
        keys.put(JpaPropertiesGeneratorTemplate.DIALECT, "org.hibernate.dialect.Oracle10gDialect");
        keys.put(JpaPropertiesGeneratorTemplate.DRIVER_CLASS, "oracle.jdbc.OracleDriver");
        keys.put(JpaPropertiesGeneratorTemplate.IS_HSQL, hsql);
        keys.put(JpaPropertiesGeneratorTemplate.IS_JNDI, jndi);
        return keys;
    }

    @Test
    public void hsqlBringsItsScriptsAndDependency() throws Exception {
        final String location = Projects.project(tmp);
        final JpaPropertiesGeneratorTemplate template = new JpaPropertiesGeneratorTemplate(location, keys(true, false));
        // The round trip must report both SQL scripts among the written files. After delete, the
        // hsqldb dependency must be gone.
        final Map<String, Boolean> files = Projects.addAndDelete(template);
        assertTrue(files.containsKey("/src/main/resources/scripts/schema.sql"));
        assertTrue(files.containsKey("/src/main/resources/scripts/data.sql"));
        assertNull(Projects.dependency(location, "hsqldb"));

        // Adding again lets the test read what the HSQL mode wrote. The hsqldb version must be the
        // property reference ${hsqldb}, and the dialect from the keys must appear in
        // jpa.properties.
        template.addModule();
        assertEquals("${hsqldb}", Projects.dependency(location, "hsqldb").getVersion());
        assertTrue(Projects.read(location, XML).contains("jdbc:embedded-database"));
        assertTrue(Projects.read(location, PROPS + "jpa.properties").contains("*.persistence.dialect=org.hibernate.dialect.Oracle10gDialect"));
    }

    @Test
    public void jndiWritesItsNameAndExcludesThePool() throws Exception {
        final String location = Projects.project(tmp);
        // In JNDI mode jndi.properties must exist and datasource-db.properties must not.
        new JpaPropertiesGeneratorTemplate(location, keys(false, true)).addModule();
        assertTrue(Projects.exists(location, PROPS + "jndi.properties"));
        assertFalse(Projects.exists(location, PROPS + "datasource-db.properties"));
        assertTrue(Projects.read(location, XML).contains("JndiObjectFactoryBean"));
        final Dependency jpa = Projects.dependency(location, "canigo.persistence.jpa");
        // commons-dbcp must be the first exclusion of the JPA dependency, and no hsqldb dependency
        // may appear.
        assertEquals("commons-dbcp", jpa.getExclusions().get(0).getArtifactId());
        assertNull(Projects.dependency(location, "hsqldb"));
    }

    @Test
    public void jdbcWritesTheDriverClass() throws Exception {
        final String location = Projects.project(tmp);
        new JpaPropertiesGeneratorTemplate(location, keys(false, false)).addModule();
        // The driver class from the keys must reach datasource-db.properties, and jndi.properties
        // must not be written.
        assertTrue(Projects.read(location, PROPS + "datasource-db.properties").contains("*.jdbc.driverClassName=oracle.jdbc.OracleDriver"));
        assertFalse(Projects.exists(location, PROPS + "jndi.properties"));
        assertTrue(Projects.read(location, XML).contains("BasicDataSource"));
        assertNotNull(Projects.dependency(location, "canigo.persistence.jpa"));
        // In JDBC mode the JPA dependency must carry no exclusions.
        assertTrue(Projects.dependency(location, "canigo.persistence.jpa").getExclusions().isEmpty());
    }
}
