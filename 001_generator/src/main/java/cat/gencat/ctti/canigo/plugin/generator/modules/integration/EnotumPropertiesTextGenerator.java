/*
 * Generates the electronic notifications properties file. It holds a commented header that
 * explains the environment-prefixed key format and tables the two keys, followed by an active
 * wildcard urlPica and a commented-out picaServiceBeanName. Construction follows the same sequence
 * as the sibling generators: create stores the separator in the static nl, the instance
 * initializers read it into NL and compose TEXT_1, and create resets nl before returning.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class EnotumPropertiesTextGenerator implements GeneratorInterface{
 
	/**
	 * Shared by all instances and threads, which is why create is synchronized.
	 */
	protected static String nl;
	public static synchronized EnotumPropertiesTextGenerator create(String lineSeparator)
	{
		nl = lineSeparator;
		EnotumPropertiesTextGenerator result = new EnotumPropertiesTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * Public and final, so the separator an instance was built with stays fixed for its lifetime.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "################################################################" + NL+
	"#" + NL+
	"# Arxiu de configuració del mòdul de notificacions electròniques" + NL+
	"# --------------------------------------------------------------" + NL+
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
	"#\t\t\t*.notificacions.electroniques.urlPica\t->  Propietat vàlida per a tots els entorns, sempre que no s'informi una propietat més especifica" + NL+
	"#\t\t\t\t\t\t\t    \t\t\t\t\t\tper al entorn en el qual s'executa l'aplicació." + NL+
	"#\t\t\tdev.notificacions.electroniques.urlPica ->  Propietat vàlida només a desenvolupament" + NL+
	"#\t\t\ttest.notificacions.electroniques.urlPica -> Propietat vàlida només a test" + NL+
	"#\t\t\t" + NL+
	"#\t\t\t" + NL+
	"#" + NL+
	"#\t" + NL+
	"#" + NL+
	"#\tPropietat\t\t\t\t\t\t\t \t\t\t\tRequerit\t\tDescripció" + NL+
	"#\t------------------------------------------------------------------------------------------" + NL+
	"#\tnotificacions.electroniques.urlPica\t\t\t\t\tSi\t \t\tURL del servei de la PICA" + NL+
	"#\tnotificacions.electroniques.picaServiceBeanName \tNo\t\t\tNom del bean de Spring per a PICA. " + NL+
	"#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tPer defecte: picaService" + NL+
	"# " + NL+
	"# " + NL+
	"###########################################################" + NL+
	"#*.notificacions.electroniques.picaServiceBeanName=picaService" + NL+
	"*.notificacions.electroniques.urlPica=http://app-services.example/pica_cataleg/AppJava/services/";
	
	@Override
 	public String generate(Object... arg)
  	{
		StringBuffer stringBuffer = new StringBuffer();
		// Unlike the DNI generator, no separator is appended here, so the output ends right after
		// the urlPica value; the arguments are unused.
		stringBuffer.append(TEXT_1);
		return stringBuffer.toString();
  	}
}
