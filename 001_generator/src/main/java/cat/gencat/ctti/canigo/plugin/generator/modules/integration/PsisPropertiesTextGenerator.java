/*
 * Emits the fixed properties file for the psis.* keys: a header with the ENTORN.MÒDUL.PROPIETAT
 * naming and a three-key table. After it, url and idAplicacio are set under the "*" environment,
 * while timeout is left commented out and so stays unset; the table gives 30000 milliseconds as
 * its default. generate ignores its arguments and returns the same text on every call.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador de l'arxiu de properties del PSIS
 * 
 */
public class PsisPropertiesTextGenerator implements  GeneratorInterface {
 
	protected static String nl;
	/**
	 * Same hand-off as in the sibling generators: nl carries lineSeparator into the NL initializer
	 * for this synchronized call only, then returns to null, so a null argument or a direct new
	 * gives the system separator.
	 */
	public static synchronized PsisPropertiesTextGenerator create(String lineSeparator)
	{
		nl = lineSeparator;
		PsisPropertiesTextGenerator result = new PsisPropertiesTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * Set before TEXT_1 and TEXT_2, which both use it.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "################################################################" + NL+
	"#" + NL+
	"# Arxiu de configuraci\u00f3 del m\u00f2dul de PSIS" + NL+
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
	"#\tpsis.url\t\t\t\t\t\t\t\t\t\tSi\t \t\tURL del servei de PSIS" + NL+
	"#\tpsis.idAplicacio\t\t\t\t\t\t\t\tSi\t \t\tIdentificador de l'aplicaci\u00f3 a PSIS" + NL+
	"#\tpsis.timeout\t\t\t\t\t\t\t\t\tNo\t \t\tTemps m\u00e0xim de resposta en mil\u00b7lisegons. Per defecte: 30000" + NL+
	"# " + NL+
	"###########################################################" + NL+
	"*.psis.url=URL_PSIS" + NL+
	"*.psis.idAplicacio=ID_APLICACIO" + NL+
	"#*.psis.timeout=30000";
	protected final String TEXT_2 = NL;
	
	@Override
 	public String generate(Object... arg)
  	{
		// TEXT_2 ends the commented timeout line, which TEXT_1 leaves open.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		stringBuffer.append(TEXT_2);
		return stringBuffer.toString();
  	}
}
