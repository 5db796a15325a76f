/*
 * Produces the fixed text of the antivirus module properties file. The text is a commented header
 * that explains environment-prefixed keys and lists the properties, followed by active values for
 * serverIp and serverPort, with remote and numDayDBExpirationWarning left commented out. The
 * static create factory hands a line separator to the instance initializers through the shared
 * static nl. NL captures that separator during construction, TEXT_1 is assembled from NL, and
 * generate returns that prebuilt string.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generator de l'arxiu de propietats del connector AntiVirus
 */
public class AntivirusPropertiesTextGenerator implements GeneratorInterface{
 
	/**
	 * Holds a separator only during a create call and is null at all other times, so instances
	 * built with plain new use the system separator.
	 */
	protected static String nl;
	/**
	 * Synchronized on the class so that two concurrent create calls cannot overwrite each other's
	 * separator between setting nl and constructing the instance.
	 */
	public static synchronized AntivirusPropertiesTextGenerator create(String lineSeparator)
	{
		nl = lineSeparator;
		AntivirusPropertiesTextGenerator result = new AntivirusPropertiesTextGenerator();
		// Reset so that a later direct construction does not inherit this separator.
		nl = null;
		return result;
	}

	/**
	 * Evaluated once per instance during construction. For example, create("\n") gives "\n", while
	 * create(null) or plain new falls back to the line.separator system property.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "###########################################################" + NL+
	"#" + NL+
	"# Arxiu de configuració del mòdul d'Antivirus" + NL+
	"# ---------------------------------------" + NL+
	"#" + NL+
	"#\tPropietats de mòdul multientorn:" + NL+
	"#\t\t" + NL+
	"#\t\tFormat de la propietat:  ENTORN.MÒDUL.PROPIETAT" + NL+
	"#\t\t\tEl concepte ENTORN és el valor de la propietat d'arranc de la màquina virtual Java informada al " + NL+
	"#\t\t\tservidor d'aplicacions." + NL+
	"#" + NL+
	"#\t\t" + NL+
	"#\t\tExemples de configuració:" + NL+
	"#" + NL+
	"#\t\t\t*.antivirus.serverIp\t->  Propietat vàlida per a tots els entorns, sempre que no s'informi una propietat més especifica" + NL+
	"#\t\t\t\t\t\t\t    per al entorn en el qual s'executa l'aplicació." + NL+
	"#\t\t\tdev.antivirus.serverIp ->  Propietat vàlida només a desenvolupament" + NL+
	"#\t\t\ttest.antivirus.serverIp -> Propietat vàlida només a test" + NL+
	"#\t\t\t" + NL+
	"#\t\t\t" + NL+
	"#" + NL+
	"#\t" + NL+
	"#" + NL+
	"#\tPropietat\t\t\t\t\t\t\t Requerit\t\tDescripció" + NL+
	"#\t--------------------------------------------------------------" + NL+
	"#\tantivirus.serverIp\t \t\t\t\t\tSi\t \t\tDirecció IP del servidor Engine Scan del CTTI, responsable dels escaneigs." + NL+
	"#\tantivirus.serverPort\t \t\t\t\tSi\t \t\tPort pel qual es comunica l'aplicació amb el servidor Antivirus Central." + NL+
	"#\tantivirus.remote\t \t\t\t\t\tNo\t \t\tIndica si l'arxiu es troba en remot o en local. Per defecte, false. " + NL+
	"#\tantivirus.numDayDBExpirationWarning\t \tNo\t \t\tNúmero de dies a partir del qual es considera que la definició de la " + NL+
	"#\t\t\t\t\t\t\t\t\t\t\t\t\t\tbase de dades de l'antivirus és obsoleta. Si es retornés que la base " + NL+
	"#\t\t\t\t\t\t\t\t\t\t\t\t\t\tde dades de la definició de virus es troba obsoleta el connector retornarà " + NL+
	"#\t\t\t\t\t\t\t\t\t\t\t\t\t\tun estat de Warning (veure detall)" + NL+
	"#" + NL+
	"# " + NL+
	"# " + NL+
	"###########################################################" + NL+
	"*.antivirus.serverIp=10.30.26.74" + NL+
	"*.antivirus.serverPort=1344" + NL+
	"#*.antivirus.remote=true" + NL+
	"#*.antivirus.numDayDBExpirationWarning=15";
	
	@Override
 	public String generate(Object... arg)
  	{
		StringBuffer stringBuffer = new StringBuffer();
		// The arguments are ignored, so every call on the same instance returns identical text
		// with no separator after the last property line.
		stringBuffer.append(TEXT_1);
		return stringBuffer.toString();
  	}
}
