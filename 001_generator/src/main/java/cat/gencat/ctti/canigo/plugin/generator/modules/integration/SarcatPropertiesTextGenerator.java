/*
 * Emits the fixed properties file for the sarcat.* keys: a header with the ENTORN.MÒDUL.PROPIETAT
 * naming, a table of three keys all marked required, and a "*"-environment line for each of url,
 * usuari and password. Unlike its siblings, it leaves no key commented out. generate ignores its
 * arguments.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador de l'arxiu de properties del SARCAT
 * 
 */
public class SarcatPropertiesTextGenerator implements  GeneratorInterface {
 
	protected static String nl;
	/**
	 * The static nl lends lineSeparator to the NL initializer while this synchronized call builds
	 * the instance, and is then cleared so that later direct constructions use the system
	 * separator.
	 */
	public static synchronized SarcatPropertiesTextGenerator create(String lineSeparator)
	{
		nl = lineSeparator;
		SarcatPropertiesTextGenerator result = new SarcatPropertiesTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * Set before TEXT_1, which concatenates it.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "################################################################" + NL+
	"#" + NL+
	"# Arxiu de configuraci\u00f3 del m\u00f2dul de SARCAT" + NL+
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
	"#\tsarcat.url\t\t\t\t\t\t\t\t\t\tSi\t \t\tURL del servei del SARCAT" + NL+
	"#\tsarcat.usuari\t\t\t\t\t\t\t\t\tSi\t \t\tUsuari de connexi\u00f3" + NL+
	"#\tsarcat.password\t\t\t\t\t\t\t\tSi\t \t\tPassword de l'usuari" + NL+
	"# " + NL+
	"###########################################################" + NL+
	"*.sarcat.url=URL_SARCAT" + NL+
	"*.sarcat.usuari=USUARI_SARCAT" + NL+
	"*.sarcat.password=PASSWORD_SARCAT";
	protected final String TEXT_2 = NL;
	
	@Override
 	public String generate(Object... arg)
  	{
		// TEXT_1 stops after the password value, so TEXT_2 closes that line.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		stringBuffer.append(TEXT_2);
		return stringBuffer.toString();
  	}
}
