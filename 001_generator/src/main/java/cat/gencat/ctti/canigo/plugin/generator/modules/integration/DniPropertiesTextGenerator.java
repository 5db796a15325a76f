/*
 * Produces the PICA DNI properties file. It holds a commented header that describes the
 * ENTORN.MÒDUL.PROPIETAT convention and each dni key, followed by wildcard-environment values for
 * finalitat, urlPica, nifEmisor and nomEmisor, with picaServiceBeanName left commented out. create
 * sets the static nl, the constructor copies it into NL, and create then clears it again. TEXT_1
 * and TEXT_2 are built from NL at construction, and generate concatenates them.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generator de l'arxiu de properties del PICA - DNI
 * 
 */
public class DniPropertiesTextGenerator implements  GeneratorInterface {
 
	/**
	 * Non-null only while create is constructing an instance, and read only by the NL initializer.
	 */
	protected static String nl;
	public static synchronized DniPropertiesTextGenerator create(String lineSeparator)
	{
		// Must be set before the constructor runs, because NL reads it while the instance fields
		// are initialized.
		nl = lineSeparator;
		DniPropertiesTextGenerator result = new DniPropertiesTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * The null check covers both direct construction and create(null), which both yield the
	 * line.separator system property.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "################################################################" + NL+
	"#" + NL+
	"# Arxiu de configuraci? del m?dul de PICA-DNI" + NL+
	"# --------------------------------------------------------------" + NL+
	"#" + NL+
	"#\tPropietats de m\u00f2dul multientorn:" + NL+
	"#\t\t" + NL+
	"#\t\tFormat de la propietat:  ENTORN.M\u00d2DUL.PROPIETAT" + NL+
	"#\t\t\tEl concepte ENTORN \u00e9s el valor de la propietat d'arranc de la m\u00e0quina virtual Java informada al " + NL+
	"#\t\t\tservidor d'aplicacions." + NL+
	"#" + NL+
	"#\t\t" + NL+
	"#\t\tExemples de configuraci\u00f3:" + NL+
	"#" + NL+
	"#\t\t\t*.dni.urlPica\t->  Propietat v\u00e0lida per a tots els entorns, sempre que no s'informi una propietat m\u00e9s especifica" + NL+
	"#\t\t\t\t\t\t\t    \t\t\t\t\t\tper al entorn en el qual s'executa l'aplicaci\u00f3." + NL+
	"#\t\t\tdev.dni.urlPica ->  Propietat v\u00e0lida nom\u00e9s a desenvolupament" + NL+
	"#\t\t\ttest.dni.urlPica -> Propietat v\u00e0lida nom\u00e9s a test" + NL+
	"#\t\t\t" + NL+
	"#\t\t\t" + NL+
	"#" + NL+
	"#\t" + NL+
	"#" + NL+
	"#\tPropietat\t\t\t\t\t\t\t \t\t\t\tRequerit\t\tDescripci\u00f3" + NL+
	"#\t------------------------------------------------------------------------------------------" + NL+
	"#\tdni.urlPica\t\t\t\t\t\t\t\t\t\t\t\tSi\t \t\tURL del servei de la PICA" + NL+
	"#\tdni.nifEmisor\t\t\t\t\t\t\t\t\t\t\tSi\t \t\tNIF de l'emisor" + NL+
	"#\tdni.nomEmisor\t\t\t\t\t\t\t\t\t\t\tSi\t \t\tNom de l'emisor" + NL+
	"#\tdni.finalitat\t\t\t\t\t\t\t\t\t\t\tNo\t \t\tFinalitat de l'execuci? de les crides a PICA" + NL+
	"#\tdni.picaServiceBeanName \t\t\t\t\t\t\t\tNo\t\t\tNom del bean de Spring per a PICA. " + NL+
	"#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tPer defecte: picaService" + NL+
	"# " + NL+
	"# " + NL+
	"###########################################################" + NL+
	"#*.dni.picaServiceBeanName=picaService" + NL+
	"*.dni.finalitat=PROVES" + NL+
	"*.dni.urlPica=http://app-services.example/pica_cataleg/AppJava/services/" + NL+
	"*.dni.nifEmisor=NIF_EMISOR" + NL+
	"*.dni.nomEmisor=NOM_EMISOR";
	protected final String TEXT_2 = NL;
	
	@Override
 	public String generate(Object... arg)
  	{
		StringBuffer stringBuffer = new StringBuffer();
		// The arguments are ignored, and the output is the header and values followed by one
		// trailing separator from TEXT_2.
		stringBuffer.append(TEXT_1);
		stringBuffer.append(TEXT_2);
		return stringBuffer.toString();
  	}
}
