/*
 * Checks the security properties text for single providers, and checks the users file. A helper
 * forwards five flags in order: BBDD, the JNDI choice as a nullable Boolean, GICAR, LDAP, SACE.
 * Each provider test asserts its own keys and the absence of other providers' prefixes. The BBDD
 * test checks that TRUE, FALSE and null for the JNDI flag each yield a different data source note.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The security properties hold a section for each chosen provider, and BBDD names its data source.
 */
public class SecurityPropertiesTextGeneratorTest {

    /**
     * jndi stays a Boolean object because null is a third case, separate from TRUE and FALSE,
     * exercised by the BBDD test.
     */
    private static String generate(final boolean bbdd, final Boolean jndi, final boolean gicar, final boolean ldap, final boolean sace) {
        return new SecurityPropertiesTextGenerator().generate(bbdd, jndi, gicar, ldap, sace);
    }

    @Test
    public void eachProviderWritesOnlyItsOwnSection() {
        final String ldap = generate(false, null, false, true, false);
        assertTrue(ldap.contains("*.security.ldap.url="));
        assertTrue(ldap.contains("*.security.ldap.manager.dn="));
        assertFalse(ldap.contains("security.sace."));
        assertFalse(ldap.contains("security.gicar."));

        final String sace = generate(false, null, false, false, true);
        assertTrue(sace.contains("*.security.sace.url="));
        assertTrue(sace.contains("*.security.sace.keyStorePassPhrase="));
        assertFalse(sace.contains("security.ldap."));

        final String gicar = generate(false, null, true, false, false);
        // The GICAR header key is expected commented out with "#", carrying NIF as its value.
        assertTrue(gicar.contains("#*.security.gicar.httpGicarHeaderUsernameKey=NIF"));
        assertFalse(gicar.contains("Data source"));
    }

    @Test
    public void bbddNamesTheJndiTheJdbcOrNoDataSource() {
        assertTrue(generate(true, Boolean.TRUE, false, false, false).contains("el JNDI del m\u00f2dul de JPA"));
        assertTrue(generate(true, Boolean.FALSE, false, false, false).contains("el JDBC del m\u00f2dul de JPA"));
        assertTrue(generate(true, null, false, false, false).contains("Data source: cap encara"));
    }

    @Test
    public void usersFileGrantsBothRolesTheSecurityXmlUses() {
        final String users = SecurityUsersPropertiesTextGenerator.create("\n").generate();
        assertTrue(users.contains("\nadmin=admin,ROLE_ADMIN,ROLE_USER,enabled\n"));
        assertTrue(users.contains("\nuser=user,ROLE_USER,enabled\n"));
        // Counts uncommented assignments after the first line: each match is a newline, a first
        // character other than "#", then text up to "="; n matches split into n + 1 pieces, so 2
        // means only admin and user are granted.
        assertEquals(2, users.split("\n[^#][^=]*=").length - 1);
    }
}
