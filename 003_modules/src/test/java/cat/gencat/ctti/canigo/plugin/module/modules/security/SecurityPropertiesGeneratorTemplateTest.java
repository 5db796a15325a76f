/*
 * Tests the security module for each framework and provider it is given. One helper builds the
 * caller keys from provider names, and another lists the exclusions of the canigo.security
 * dependency as artifact ids separated by spaces. Each test checks the written files and the pom,
 * and the ARXIU test also checks that deleteModule removes every file it reported. On JSF the
 * module writes xhtml views and adds jaxb dependencies, on Struts it writes JSP pages, and with
 * neither framework it excludes the web artifacts. The BBDD test shows the properties text
 * changing once the JPA module has been added first.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cat.gencat.ctti.canigo.plugin.module.Projects;
import cat.gencat.ctti.canigo.plugin.module.modules.persistence.JpaPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.persistence.JpaPropertiesGeneratorTemplateTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.maven.model.Exclusion;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The security module: its providers, and its Struts or JSF pages.
 */
public class SecurityPropertiesGeneratorTemplateTest {

    private static final String PROPS = "/src/main/resources/config/props/";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * PROVIDERS holds a mutable ArrayList copy of the varargs, not the fixed-size list returned by
     * Arrays.asList.
     */
    private static Map<String, Object> providers(final String... providers) {
        final Map<String, Object> keys = new HashMap<String, Object>();
        keys.put(SecurityPropertiesGeneratorTemplate.PROVIDERS, new ArrayList<String>(Arrays.asList(providers)));
        return keys;
    }

    /**
     * A single space follows each artifact id, so two exclusions read as "a b " and none read as
     * an empty string; the tests compare against exactly this form, trailing space included.
     */
    private static String exclusions(final String location) throws Exception {
        final StringBuilder names = new StringBuilder();
        for (final Exclusion exclusion : Projects.dependency(location, "canigo.security").getExclusions()) {
            names.append(exclusion.getArtifactId()).append(' ');
        }
        return names.toString();
    }

    @Test
    public void arxiuOnJsfWritesUsersAndJsfPages() throws Exception {
        final String location = Projects.project(tmp, Projects.JSF);
        final SecurityPropertiesGeneratorTemplate template = new SecurityPropertiesGeneratorTemplate(location, providers("ARXIU"));
        final Map<String, Boolean> files = template.addModule();
        assertTrue(files.containsKey(PROPS + "security.users.properties"));
        // ARXIU writes the users file but no security.properties.
        assertFalse(Projects.exists(location, PROPS + "security.properties"));
        assertTrue(Projects.exists(location, "/src/main/webapp/views/login.xhtml"));
        assertTrue(Projects.read(location, "/src/main/webapp/views/includes/loginInfo.jsf").contains("#{msg['login.desconnecta']}"));
        assertTrue(Projects.read(location, "/src/main/resources/spring/app-custom-security.xml")
            .contains("classpath:config/props/security.users.properties"));
        // On JSF with ARXIU, spring-security-ldap is the only excluded artifact.
        assertEquals("spring-security-ldap ", exclusions(location));
        // The version is a property reference, not a literal version.
        assertEquals("${jaxb-api}", Projects.dependency(location, "jaxb-api").getVersion());
        assertNotNull(Projects.dependency(location, "jaxb-impl"));

        template.deleteModule();
        for (final String path : files.keySet()) {
            assertFalse(path, Projects.exists(location, path));
        }
        // One dependency remains in the pom after deletion, which differs from the Log4j module,
        // where none remains.
        assertEquals(1, Projects.pom(location).getDependencies().size());
    }

    @Test
    public void strutsGetsJspPagesAndLdapItsSection() throws Exception {
        final String location = Projects.project(tmp, Projects.STRUTS);
        new SecurityPropertiesGeneratorTemplate(location, providers("LDAP")).addModule();
        assertTrue(Projects.exists(location, "/src/main/webapp/WEB-INF/jsp/login.jsp"));
        assertTrue(Projects.exists(location, "/src/main/webapp/WEB-INF/jsp/logout.jsp"));
        assertFalse(Projects.exists(location, "/src/main/webapp/views/login.xhtml"));
        assertTrue(Projects.read(location, PROPS + "security.properties").contains("*.security.ldap.url="));
        // With LDAP on Struts no artifact is excluded and jaxb-api is not added, unlike ARXIU on
        // JSF.
        assertEquals("", exclusions(location));
        assertNull(Projects.dependency(location, "jaxb-api"));
    }

    @Test
    public void withoutFrameworkTheWebArtifactsAreExcluded() throws Exception {
        final String location = Projects.project(tmp);
        new SecurityPropertiesGeneratorTemplate(location, providers("SACE")).addModule();
        // Exclusions are read in pom order: web, taglibs, then ldap.
        assertEquals("spring-security-web spring-security-taglibs spring-security-ldap ", exclusions(location));
    }

    @Test
    public void bbddNamesTheDataSourceOfTheJpaModule() throws Exception {
        final String location = Projects.project(tmp, Projects.JSF);
        new SecurityPropertiesGeneratorTemplate(location, providers("BBDD")).addModule();
        // The first run has no JPA module, so its text differs from the text checked after JPA is
        // added.
        assertTrue(Projects.read(location, PROPS + "security.properties").contains("Data source: cap encara"));
        assertTrue(Projects.exists(location, "/src/main/resources/sql/security-hsqldb-schema.sql"));
        // The module is removed through a new instance before JPA is added, so the second add
        // starts again from the project.
        new SecurityPropertiesGeneratorTemplate(location, providers("BBDD")).deleteModule();

        new JpaPropertiesGeneratorTemplate(location, JpaPropertiesGeneratorTemplateTest.keys(false, true)).addModule();
        // Security is added after JPA, and in that order the properties text refers to the JPA
        // module's JNDI.
        new SecurityPropertiesGeneratorTemplate(location, providers("BBDD")).addModule();
        assertTrue(Projects.read(location, PROPS + "security.properties").contains("el JNDI del m\u00f2dul de JPA"));
    }
}
