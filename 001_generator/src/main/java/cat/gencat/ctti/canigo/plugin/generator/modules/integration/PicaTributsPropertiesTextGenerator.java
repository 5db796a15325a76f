/*
 * Emits the fixed properties file for the tributs.* keys: a header explaining the
 * ENTORN.MÒDUL.PROPIETAT naming, a table of five keys, then the values with "*" in the environment
 * position. picaServiceBeanName is written behind a #, so it stays unset in the properties file;
 * the header gives picaService as its default. Arguments are ignored, and the output always ends
 * with the instance separator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador de l'arxiu de properties del PICA - Tributs
 * 
 */
public class PicaTributsPropertiesTextGenerator implements  GeneratorInterface {
 
	protected static String nl;
	/**
	 * This synchronized method lends lineSeparator to the NL initializer through the static nl and
	 * clears it afterwards. Instances created later without it therefore get the system separator.
	 */
	public static synchronized PicaTributsPropertiesTextGenerator create(String lineSeparator)
	{
		nl = lineSeparator;
		PicaTributsPropertiesTextGenerator result = new PicaTributsPropertiesTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * Declared above TEXT_1 so that it is set before TEXT_1 concatenates it.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "################################################################" + NL+
	"#" + NL+
	"# Arxiu de configuraci\u00f3 del m\u00f2dul de PICA-Tributs" + NL+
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
	"#\ttributs.urlPica\t\t\t\t\t\t\t\tSi\t \t\tURL del servei de la PICA" + NL+
	"#\ttributs.nifEmisor\t\t\t\t\t\t\t\tSi\t \t\tNIF de l'emisor" + NL+
	"#\ttributs.nomEmisor\t\t\t\t\t\t\t\tSi\t \t\tNom de l'emisor" + NL+
	"#\ttributs.finalitat\t\t\t\t\t\t\t\tNo\t \t\tFinalitat de l'execuci\u00f3 de les crides a PICA" + NL+
	"#\ttributs.picaServiceBeanName\t\t\t\t\tNo\t \t\tNom del bean de Spring per a PICA. Per defecte: picaService" + NL+
	"# " + NL+
	"###########################################################" + NL+
	"#*.tributs.picaServiceBeanName=picaService" + NL+
	"*.tributs.finalitat=PROVES" + NL+
	"*.tributs.urlPica=http://app-services.example/pica_cataleg/AppJava/services/" + NL+
	"*.tributs.nifEmisor=NIF_EMISOR" + NL+
	"*.tributs.nomEmisor=NOM_EMISOR";
	protected final String TEXT_2 = NL;
	
	@Override
 	public String generate(Object... arg)
  	{
		// TEXT_2 closes the nomEmisor line, which TEXT_1 leaves open.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		stringBuffer.append(TEXT_2);
		return stringBuffer.toString();
  	}
}
