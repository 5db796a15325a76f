/*
 * Emits the properties file for the ICC web service library. It holds a commented header on
 * environment-prefixed keys and a table of the five iccService properties, followed by active
 * wildcard values for server URL, user and password, with proxy host and port commented out. The
 * separator passed to create is handed to the new instance through the static nl, captured in NL
 * and woven into TEXT_1. generate returns that string unchanged, with no trailing separator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Genera l'arxiu de propietats de la llibreria Web Services de l'Institut Cartogràfic de Catalunya
 * 
 *
 */
public class ICCPropertiesTextGenerator implements GeneratorInterface {
 
	protected static String nl;
	/**
	 * The sequence of setting nl, constructing and clearing nl is what lets the field initializers
	 * receive a parameter, since they cannot see create's argument directly.
	 */
	public static synchronized ICCPropertiesTextGenerator create(String lineSeparator)
	{
		nl = lineSeparator;
		ICCPropertiesTextGenerator result = new ICCPropertiesTextGenerator();
		nl = null;
		return result;
	}

	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	/**
	 * The Java literal http\\: writes http\: to the file, and a java.util.Properties reader drops
	 * the backslash and reads http:.
	 */
	protected final String TEXT_1 = "##########################################################################################################################" + NL+
	"#" + NL+
	"# Arxiu de configuraci? del m?dul d'ICC" + NL+
	"# ---------------------------------------" + NL+
	"#" + NL+
	"#\tPropietats de m?dul multientorn:" + NL+
	"#\t\t" + NL+
	"#\t\tFormat de la propietat:  ENTORN.M?DUL.PROPIETAT" + NL+
	"#\t\t\tEl concepte ENTORN ?s el valor de la propietat d'arranc de la m?quina virtual Java informada al " + NL+
	"#\t\t\tservidor d'aplicacions." + NL+
	"#" + NL+
	"#\t\t" + NL+
	"#\t\tExemples de configuraci?:" + NL+
	"#" + NL+
	"#\t\t\t*.iccService.webServiceServer\t\t->  Propietat v?lida per a tots els entorns, sempre que no s'informi una propietat m?s especifica" + NL+
	"#\t\t\t\t\t\t\t    \t\t\t\t\tper al entorn en el qual s'executa l'aplicaci?." + NL+
	"#\t\t\tdev.iccService.webServiceServer \t->  Propietat v?lida nom?s a desenvolupament" + NL+
	"#\t\t\ttest.iccService.webServiceServer \t->  Propietat v?lida nom?s a test" + NL+
	"#\t\t\t" + NL+
	"#\t\t\t" + NL+
	"#" + NL+
	"#\t" + NL+
	"#" + NL+
	"#\tPropietats\t\t\t\t\t\t\t\tRequerit\t\tDescripci?" + NL+
	"#\t-----------------------------------------------------------------------" + NL+
	"#\ticcService.webServiceServer \t \t\t\tSi\t \t\tURL del servei de l'Institut Cartogr?fic de Catalunya (ICC)" + NL+
	"#\ticcService.usuari\t\t\t \t \t\t\tSi\t \t\tusuari servei ICC" + NL+
	"#\ticcService.contrasenya\t\t \t \t\t\tSi\t \t\tcontrasenya servei ICC" + NL+
	"#\ticcService.proxyHost\t\t \t \t\t\tNo\t \t\thost del proxy de sortida a internet" + NL+
	"#\ticcService.proxyPort\t\t \t \t\t\tNo\t \t\tport del proxy amb sortida a internet" + NL+
	"#" + NL+
	"###########################################################################################################################" + NL+
	"*.iccService.webServiceServer=http\\://www.icc.cat/geocodificador/ws/wss_1.0" + NL+
	"*.iccService.usuari=usuari" + NL+
	"*.iccService.contrasenya=contrasenya" + NL+
	"#*.iccService.proxyHost=192.168.47.162" + NL+
	"#*.iccService.proxyPort=8080";
	
	@Override
 	public String generate(Object... arg)
  	{
		StringBuffer stringBuffer = new StringBuffer();
		// The arguments are ignored, so repeated calls return equal strings.
		stringBuffer.append(TEXT_1);
		return stringBuffer.toString();
  	}
}
