/*
 * Emits the fixed connection properties file for the sap.* keys: a header with the
 * ENTORN.MÒDUL.PROPIETAT naming and a table of six keys. Then host, sistema, client, usuari and
 * password are set under the "*" environment. idioma is written commented out, so it stays unset;
 * the table gives CA as its default. Arguments are ignored, and every call returns the same text.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador de l'arxiu de properties de la connexi\u00f3 a SAP (m\u00f2duls de SAP i GECAT)
 * 
 */
public class SapPropertiesTextGenerator implements  GeneratorInterface {
 
	protected static String nl;
	/**
	 * lineSeparator reaches the NL initializer through the static nl during this synchronized call
	 * only; a null argument, or a direct new, yields the system separator.
	 */
	public static synchronized SapPropertiesTextGenerator create(String lineSeparator)
	{
		nl = lineSeparator;
		SapPropertiesTextGenerator result = new SapPropertiesTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * Initialized ahead of TEXT_1, which embeds it.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "################################################################" + NL+
	"#" + NL+
	"# Arxiu de configuraci\u00f3 de la connexi\u00f3 a SAP" + NL+
	"# --------------------------------------------------------------" + NL+
	"#" + NL+
	"#\tPropietats de m\u00f2dul multientorn:" + NL+
	"#\t\t" + NL+
	"#\t\tFormat de la propietat:  ENTORN.M\u00d2DUL.PROPIETAT" + NL+
	"#\t\t\tEl concepte ENTORN \u00e9s el valor de la propietat d'arranc de la m\u00e0quina virtual Java informada al " + NL+
	"#\t\t\tservidor d'aplicacions." + NL+
	"#" + NL+
	"#\tPropietat\t\t\t\t\t\t\t \t\t\t\tRequerit\t\tDescripci\u00f3" + NL+
	"#\t------------------------------------------------------------------------------------------" + NL+
	"#\tsap.host\t\t\t\t\t\t\t\t\t\tSi\t \t\tServidor SAP" + NL+
	"#\tsap.sistema\t\t\t\t\t\t\t\t\tSi\t \t\tN\u00famero de sistema" + NL+
	"#\tsap.client\t\t\t\t\t\t\t\t\t\tSi\t \t\tClient (mandant) SAP" + NL+
	"#\tsap.usuari\t\t\t\t\t\t\t\t\t\tSi\t \t\tUsuari de connexi\u00f3" + NL+
	"#\tsap.password\t\t\t\t\t\t\t\t\tSi\t \t\tPassword de l'usuari" + NL+
	"#\tsap.idioma\t\t\t\t\t\t\t\t\t\tNo\t \t\tIdioma de la connexi\u00f3. Per defecte: CA" + NL+
	"# " + NL+
	"###########################################################" + NL+
	"*.sap.host=SERVIDOR_SAP" + NL+
	"*.sap.sistema=00" + NL+
	"*.sap.client=100" + NL+
	"*.sap.usuari=USUARI_SAP" + NL+
	"*.sap.password=PASSWORD_SAP" + NL+
	"#*.sap.idioma=CA";
	protected final String TEXT_2 = NL;
	
	@Override
 	public String generate(Object... arg)
  	{
		// TEXT_2 ends the last line, the commented idioma line.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		stringBuffer.append(TEXT_2);
		return stringBuffer.toString();
  	}
}
