/*
 * Emits the fixed properties file for the pica.* keys. It has a commented header that explains the
 * ENTORN.MÒDUL.PROPIETAT naming and lists the four keys in a table, followed by one line per key
 * with "*" in the environment position. generate ignores its arguments, and create fixes the
 * separator per instance.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador de l'arxiu de properties del PICA
 * 
 */
public class PicaPropertiesTextGenerator implements  GeneratorInterface {
 
	protected static String nl;
	/**
	 * Works like the sibling generators: the static nl carries lineSeparator into the NL
	 * initializer only for the length of this synchronized call, and is then cleared.
	 */
	public static synchronized PicaPropertiesTextGenerator create(String lineSeparator)
	{
		nl = lineSeparator;
		PicaPropertiesTextGenerator result = new PicaPropertiesTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * Evaluated before TEXT_1, which embeds it on every line.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "################################################################" + NL+
	"#" + NL+
	"# Arxiu de configuraci\u00f3 del m\u00f2dul de PICA" + NL+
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
	"#\tpica.urlPica\t\t\t\t\t\t\t\t\tSi\t \t\tURL del servei de la PICA" + NL+
	"#\tpica.nifEmisor\t\t\t\t\t\t\t\t\tSi\t \t\tNIF de l'emisor" + NL+
	"#\tpica.nomEmisor\t\t\t\t\t\t\t\t\tSi\t \t\tNom de l'emisor" + NL+
	"#\tpica.finalitat\t\t\t\t\t\t\t\t\tNo\t \t\tFinalitat de l'execuci\u00f3 de les crides a PICA" + NL+
	"# " + NL+
	"###########################################################" + NL+
	"*.pica.urlPica=http://app-services.example/pica_cataleg/AppJava/services/" + NL+
	"*.pica.nifEmisor=NIF_EMISOR" + NL+
	"*.pica.nomEmisor=NOM_EMISOR" + NL+
	"*.pica.finalitat=PROVES";
	protected final String TEXT_2 = NL;
	
	@Override
 	public String generate(Object... arg)
  	{
		// TEXT_1 stops after the finalitat value without a separator, so TEXT_2 closes the last
		// line.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		stringBuffer.append(TEXT_2);
		return stringBuffer.toString();
  	}
}
