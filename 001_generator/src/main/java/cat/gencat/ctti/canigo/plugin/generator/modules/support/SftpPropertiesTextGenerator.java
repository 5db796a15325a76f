/*
 * Builds the text of the SFTP module properties file. TEXT_1 holds a commented header on the
 * ENVIRONMENT.MODULE.PROPERTY format, a table of the sftp.* keys with required flag, defaults and,
 * for the checksum keys, the accepted values, and then sample entries. Active entries are
 * *.sftp.url, *.sftp.port, *.sftp.username and *.sftp.password; the pre and pro url lines are
 * commented. create hands the separator to the instance through the static nl, the initializers
 * fix it in NL and assemble TEXT_1, and generate returns it.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.support;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador del los ficheros de propiedades del módulo de Sftp
 * 
 *
 */
public class SftpPropertiesTextGenerator implements GeneratorInterface {
	/**
	 * Shared across all instances but meaningful only while create is constructing; it is cleared
	 * afterwards, so an instance made with a plain new reads null and uses the line.separator
	 * system property.
	 */
	protected static String nl;

	/**
	 * Sets nl, constructs, then clears nl, all under the class lock, so two callers passing
	 * different separators each get an instance built with their own. A null argument gives the
	 * same result as a plain new.
	 */
	public static synchronized SftpPropertiesTextGenerator create(String lineSeparator) {
		nl = lineSeparator;
		SftpPropertiesTextGenerator result = new SftpPropertiesTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * Evaluated once per instance during construction, before TEXT_1, because initializers run in
	 * declaration order. Moving it below TEXT_1 would leave it null there and each break would be
	 * concatenated as the text null.
	 */
	public final String NL = nl == null ? (System.getProperties()
			.getProperty("line.separator")) : nl;

	/**
	 * Every break is NL, so create with "\n" gives that ending on each line. The continuation rows
	 * under the checksum keys start with # and tabs, so they stay comments in the generated file.
	 * The text ends on *.sftp.password with no separator after it.
	 */
	protected final String TEXT_1 = ""
			+ "###########################################################"
			+ NL
			+ "#"
			+ NL
			+ "# Arxiu de configuraci\u00f3 del m\u00f2dul de SFTP"
			+ NL
			+ "# ---------------------------------------"
			+ NL
			+ "#"
			+ NL
			+ "#\tPropietats de m\u00f2dul multientorn:"
			+ NL
			+ "#\t\t"
			+ NL
			+ "#\t\tFormat de la propietat:  ENTORN.M\u00d2DUL.PROPIETAT"
			+ NL
			+ "#\t\t\tEl concepte ENTORN \u00e9s el valor de la propietat d'arranc de la m\u00e0quina virtual Java informada al "
			+ NL
			+ "#\t\t\tservidor d'aplicacions."
			+ NL
			+ "#"
			+ NL
			+ "#\t\t"
			+ NL
			+ "#\t\tExemples de configuraci\u00f3:"
			+ NL
			+ "#"
			+ NL
			+ "#\t\t\t*.sftp.host\t\t->  Propietat v\u00e0lida per a tots els entorns, sempre que no s'informi una propietat m\u00e9s especifica"
			+ NL
			+ "#\t\t\t\t\t\t\t    \t\t\t\t\tper al entorn en el qual s'executa l'aplicaci\u00f3."
			+ NL
			+ "#\t\t\tdev.sftp.host \t->  Propietat v\u00e0lida nom\u00e9s a desenvolupament"
			+ NL
			+ "#\t\t\ttest.sftp.host \t->  Propietat v\u00e0lida nom\u00e9s a test"
			+ NL
			+ "#\t\t\t"
			+ NL
			+ "#\t\t\t"
			+ NL
			+ "#"
			+ NL
			+ "#\t"
			+ NL
			+ "#"
			+ NL
			+ "#\tPropietat\t\t\t\t\tRequerit\t\tDescripci\u00f3"
			+ NL
			+ "#\t--------------------------------------------------------------"
			+ NL
		    + "#\tsftp.url\t \t\t\t\t\tSi\t \t\tHost del servidor sftp"
		    + NL
		    + "#\tsftp.port\t \t\t\t\t\tNo\t \t\tPort del servidor sftp. Valor per defecte: 22."
		    + NL
		    + "#\tsftp.username\t\t\t\t\tNo\t\t\tUsuari de connexi\u00f3 al servidor de secure ftp (sftp)"
		    + NL
		    + "#   sftp.password\t\t\t\t\tNo\t\t\tPassword de l'usuari de connexi\u00f3"
		    + NL
		    + "#   sftp.identityPath           \tNo\t\t\tPath del fitxer de claus privades. El fitxer ha de tenir format OpenSSH (RSA o DSA)."
		    + NL
		    + "#   sftp.strictHostKeyChecking \t\tNo\t\t\tIndica si volem intercanviar claus amb el servidor o no. Valor per defecte: no."
		    + NL
		    + "#   sftp.knownHosts         \t\tNo\t\t\tDirectori on es troba el fitxer de claus SSH."
		    + NL		    
		    + "#   sftp.proxyType              \tNo\t\t\tTipus de proxy."
		    + NL
		    + "#   sftp.proxyHost              \tNo\t\t\tAdre\u00e7a del proxy. "
		    + NL
		    + "#   sftp.proxyPort              \tNo\t\t\tPort del proxy. Valor per defecte: 8080"
		    + NL		    
		    + "#   sftp.userDirIsRoot         \t\tNo\t\t\tPossibilitat d'indicar els paths relatius al directori home de l'usuari."
		    + NL
		    + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\ttrue --> Paths relatius a partir del directori home"
		    + NL
		    + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\tfalse --> Paths absoluts. Valor per defecte."
		    + NL	 
		    + "#"
		    + NL
		    + "#   sftp.uploadChecksum        \t\tNo\t\t\tOfereix la possibilitat de generar i pujar un fitxer de checksum."
		    + NL
		    + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\tdefault --> Generar\u00e0 i far\u00e0 l'upload d'un fitxer .md5 a m\u00e9s del fitxer indicat."
		    + NL
		    + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\tall --> Generar\u00e0 i far\u00e0 l'upload d'un fitxer .md5, .sha1 a m\u00e9s del fitxer indicat."
		    + NL
		    + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\tmd5 --> Generar\u00e0 i far\u00e0 l'upload d'un fitxer .md5 a m\u00e9s del fitxer indicat."
		    + NL		
		    + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\tsha1 --> Generar\u00e0 i far\u00e0 l'upload d'un fitxer .sha1 a m\u00e9s del fitxer indicat."
		    + NL	
		    + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\tnone --> No generar\u00e0 cap fitxer de checksum. El mateix que si no s'informa aquesta propietat."
		    + NL	
		    + "#"
		    + NL
		    + "#   sftp.uploadChecksumException\tNo\t\t\tServeix per a indicar si un error de checksum \u00e9s bloquejant o no."
		    + NL
		    + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\ttrue --> Si es produeix un error al generar el fitxer de checksum, es llan\u00e7ar\u00e0 una excepci\u00f3 i no es pujar\u00e0 el fitxer al servidor."
		    + NL	
		    + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\tfalse --> Si es produeix un error al generar el fitxer de checksum, es mostrar\u00e0 un log d'error, per\u00f2 continuar\u00e0 la pujada del fitxer indicat al servidor."
		    + NL	
		    + "#"
		    + NL
		    + "#   sftp.downloadChecksum      \t\tNo\t\t\tOfereix la possibilitat de generar i pujar un fitxer de checksum."
		    + NL
		    + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\tdefault --> Validar\u00e0 que el fitxer descarregat \u00e9s correcte mitjan\u00e7ant el fitxer .md5."
		    + NL
		    + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\tmd5 --> Validar\u00e0 que el fitxer descarregat \u00e9s correcte mitjan\u00e7ant el fitxer .md5."
		    + NL	
		    + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\tsha1 --> Validar\u00e0 que el fitxer descarregat \u00e9s correcte mitjan\u00e7ant el fitxer .sha1."
		    + NL	
		    + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\tnone --> No realitzar\u00e0 cap tipus de validaci\u00f3 sobre el fitxer descarregat."
		    + NL	
		    + "#"
		    + NL
		    + "#   sftp.downloadChecksumValidation\tNo\t\t\tServeix per a indicar el nivell de bloqueig del checksum."
		    + NL
		    + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\texception --> Si no coincideix el checksum generat del fitxer descarregat amb el que hi ha al servidor es llan\u00e7ar\u00e0 una excepci\u00f3."
		    + NL	
		    + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\tlog --> Si no coincideix el checksum generat del fitxer descarregat amb el que hi ha al servidor mostrar\u00e0 un log d'error."
		    + NL
		    + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\tnone --> Si no coincideix el checksum generat del fitxer descarregat amb el que hi ha al servidor no far\u00e0 res."
		    + NL 
		    + "#"
		    + NL
			+ "###########################################################"
			+ NL + "*.sftp.url=URL_DEL_SERVIDOR_FTP" + NL
			+ "#pre.sftp.url=URL_DEL_SERVIDOR_FTP_A_PREPRODUCCIO" + NL
			+ "#pro.sftp.url=URL_DEL_SERVIDOR_FTP_A_PRODUCCIO" + NL
			+ "*.sftp.port=22" + NL 
			+ "*.sftp.username=USUARI_FTP"
			+ NL + "*.sftp.password=PASSWORD_FTP";

	/**
	 * Ignores args; the text is fixed when the instance is built, so repeated calls return equal
	 * strings and later changes to the system property do not affect an existing instance.
	 */
	@Override
	public String generate(Object... args) {
		// A fresh local buffer per call, so callers never share a mutable builder.
		final StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		return stringBuffer.toString();
	}
}
