/*
 * Assembles the security module properties from a fixed commented header and up to four optional
 * sections. The sections are always appended in the order BBDD, GICAR, LDAP, SACE, set by the code
 * rather than by the flags. generate reads five Boolean flags by position, and each true flag adds
 * its section; the BBDD section adds one more line, chosen by the data-source flag. The LDAP and
 * SACE sections write their required keys as active lines and leave the optional ones commented
 * out, GICAR writes only a commented default, and BBDD writes no keys at all.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador de l'arxiu de properties del m\u00f2dul de seguretat: una secci\u00f3 per a cada
 * prove\u00efdor escollit (BBDD, GICAR, LDAP, SACE).
 */
public class SecurityPropertiesTextGenerator implements GeneratorInterface {

	protected static String nl;
	public static synchronized SecurityPropertiesTextGenerator create(String lineSeparator)
	{
		nl = lineSeparator;
		SecurityPropertiesTextGenerator result = new SecurityPropertiesTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * Built before every text field below, since each one embeds it.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	/**
	 * TEXT_1 ends on its closing rule with no separator. Every section begins with NL + NL, which
	 * ends that line and leaves one blank line before the section. With all flags false, the
	 * output is just TEXT_1, without a trailing line break.
	 */
	protected final String TEXT_1 = "################################################################" + NL+
	"#" + NL+
	"# Arxiu de configuraci\u00f3 del m\u00f2dul de seguretat" + NL+
	"# --------------------------------------------------------------" + NL+
	"#" + NL+
	"#\tPropietats de m\u00f2dul multientorn:" + NL+
	"#\t\t" + NL+
	"#\t\tFormat de la propietat:  ENTORN.M\u00d2DUL.PROPIETAT" + NL+
	"#\t\t\tEl concepte ENTORN \u00e9s el valor de la propietat d'arranc de la m\u00e0quina virtual Java informada al " + NL+
	"#\t\t\tservidor d'aplicacions." + NL+
	"#" + NL+
	"################################################################";
	/**
	 * BBDD has no keys of its own: the users are read from the application's dataSource bean.
	 */
	protected final String TEXT_BBDD = NL + NL +
	"# BBDD: els usuaris es llegeixen del bean dataSource de l'aplicaci\u00f3." + NL;
	/**
	 * The three data-source lines have no leading separator because they follow TEXT_BBDD, which
	 * already ends with NL, and exactly one of them is appended.
	 */
	protected final String TEXT_BBDD_JNDI = "# Data source: el JNDI del m\u00f2dul de JPA (jndi.properties)." + NL;
	protected final String TEXT_BBDD_JDBC = "# Data source: el JDBC del m\u00f2dul de JPA (datasource-db.properties)." + NL;
	protected final String TEXT_BBDD_NONE = "# Data source: cap encara. Cal afegir el m\u00f2dul de JPA, que defineix el dataSource." + NL;
	protected final String TEXT_GICAR = NL + NL +
	"# GICAR" + NL+
	"#\tPropietat\t\t\t\t\t\t\t\tRequerit\t\tDescripci\u00f3" + NL+
	"#\t------------------------------------------------------------------------------------------" + NL+
	"#\tsecurity.gicar.httpGicarHeaderUsernameKey\tNo\t\t\tCap\u00e7alera HTTP amb l'usuari. Per defecte: NIF" + NL+
	"#*.security.gicar.httpGicarHeaderUsernameKey=NIF" + NL;
	protected final String TEXT_LDAP = NL + NL +
	"# LDAP" + NL+
	"#\tPropietat\t\t\t\t\t\t\t\tRequerit\t\tDescripci\u00f3" + NL+
	"#\t------------------------------------------------------------------------------------------" + NL+
	"#\tsecurity.ldap.url\t\t\t\t\t\tSi\t\t\tURL del servidor LDAP" + NL+
	"#\tsecurity.ldap.manager.dn\t\t\t\tSi\t\t\tDN de l'usuari de connexi\u00f3" + NL+
	"#\tsecurity.ldap.manager.password\t\t\tSi\t\t\tPassword de l'usuari de connexi\u00f3" + NL+
	"#\tsecurity.ldap.user.search.base\t\t\tSi\t\t\tBase de la cerca d'usuaris" + NL+
	"#\tsecurity.ldap.user.search.filter\t\tNo\t\t\tFiltre de la cerca d'usuaris. Per defecte: (uid={0})" + NL+
	"#\tsecurity.ldap.group.search.base\t\t\tSi\t\t\tBase de la cerca de grups" + NL+
	"#\tsecurity.ldap.group.search.filter\t\tNo\t\t\tFiltre de la cerca de grups. Per defecte: (cn={0})" + NL+
	"*.security.ldap.url=ldap://SERVIDOR_LDAP:389" + NL+
	"*.security.ldap.manager.dn=DN_USUARI" + NL+
	"*.security.ldap.manager.password=PASSWORD_USUARI" + NL+
	"*.security.ldap.user.search.base=ou=people" + NL+
	"#*.security.ldap.user.search.filter=(uid={0})" + NL+
	"*.security.ldap.group.search.base=ou=groups" + NL+
	"#*.security.ldap.group.search.filter=(cn={0})" + NL;
	protected final String TEXT_SACE = NL + NL +
	"# SACE" + NL+
	"#\tPropietat\t\t\t\t\t\t\t\tRequerit\t\tDescripci\u00f3" + NL+
	"#\t------------------------------------------------------------------------------------------" + NL+
	"#\tsecurity.sace.url\t\t\t\t\t\tSi\t\t\tHost del servei SACE" + NL+
	"#\tsecurity.sace.userNameFormat\t\t\tSi\t\t\tFormat del nom d'usuari" + NL+
	"#\tsecurity.sace.keyStore\t\t\t\t\tSi\t\t\tMagatzem de claus" + NL+
	"#\tsecurity.sace.keyStorePassPhrase\t\tSi\t\t\tPassword del magatzem de claus" + NL+
	"#\tsecurity.sace.authoritiesbyUserNameQuery\tNo\t\t\tConsulta dels rols de l'usuari" + NL+
	"*.security.sace.url=URL_SACE" + NL+
	"*.security.sace.userNameFormat=FORMAT_USUARI" + NL+
	"*.security.sace.keyStore=MAGATZEM_CLAUS" + NL+
	"*.security.sace.keyStorePassPhrase=PASSWORD_MAGATZEM" + NL+
	"#*.security.sace.authoritiesbyUserNameQuery=" + NL;

	/**
	 * args: isBBDD, isJNDI, isGICAR, isLDAP, isSACE (Booleans). isJNDI is null when no JPA data
	 * source file was found; it only decides the BBDD section.
	 */
	@Override
	public String generate(Object... args)
	{
		// args must hold at least five entries. args[0], args[2], args[3] and args[4] are unboxed
		// in the if tests, so a null there throws NullPointerException, while args[1] is compared
		// with null before it is unboxed.
		final Boolean isBBDD = (Boolean) args[0];
		final Boolean isJNDI = (Boolean) args[1];
		final Boolean isGICAR = (Boolean) args[2];
		final Boolean isLDAP = (Boolean) args[3];
		final Boolean isSACE = (Boolean) args[4];
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		if (isBBDD) {
			stringBuffer.append(TEXT_BBDD);
			// Example: isBBDD=true with isJNDI=false gives the BBDD line and then the JDBC line;
			// with isBBDD=false, isJNDI is never read.
			if (isJNDI == null) {
				stringBuffer.append(TEXT_BBDD_NONE);
			} else if (isJNDI) {
				stringBuffer.append(TEXT_BBDD_JNDI);
			} else {
				stringBuffer.append(TEXT_BBDD_JDBC);
			}
		}
		// Example: flags (false, null, true, false, true) produce the header, then the GICAR and
		// SACE sections, each preceded by a blank line.
		if (isGICAR) {
			stringBuffer.append(TEXT_GICAR);
		}
		if (isLDAP) {
			stringBuffer.append(TEXT_LDAP);
		}
		if (isSACE) {
			stringBuffer.append(TEXT_SACE);
		}
		return stringBuffer.toString();
	}
}
