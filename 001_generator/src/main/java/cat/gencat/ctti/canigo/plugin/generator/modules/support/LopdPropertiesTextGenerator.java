/*
 * Builds the text of the LOPD module properties file: a commented header describing the
 * ENVIRONMENT.MODULE.PROPERTY key format and a single active *.lopd.secretkey entry. create passes
 * the line separator through the static nl while the constructor runs, the initializers fix it in
 * NL and assemble TEXT_1, and generate returns that text.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.support;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador dels ficheros de proprietats del módul de LOPD
 *  
 *
 */
public class LopdPropertiesTextGenerator implements GeneratorInterface{
	/**
	 * Non-null only inside create; a plain new reads null here and uses the line.separator system
	 * property.
	 */
	protected static String nl;

	/**
	 * Synchronized so concurrent create calls cannot swap separators between setting and clearing
	 * nl; a null argument also falls back to the system separator.
	 */
	public static synchronized LopdPropertiesTextGenerator create(String lineSeparator) {
		nl = lineSeparator;
		LopdPropertiesTextGenerator result = new LopdPropertiesTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * Has to be declared above TEXT_1, since field initializers run in textual order; otherwise
	 * each break would be concatenated as the text null.
	 */
	public final String NL = nl == null ? (System
			.getProperties().getProperty("line.separator")) : nl;

	protected final String TEXT_1 = ""
			+ "############################################################################################################"
			+ NL
			+ "#"
			+ NL
			+ "# Arxiu de configuraci? del m?dul de LOPD"
			+ NL
			+ "# ---------------------------------------"
			+ NL
			+ "#"
			+ NL
			+ "#\tPropietats de m?dul multientorn:"
			+ NL
			+ "#\t\t"
			+ NL
			+ "#\t\tFormat de la propietat:  ENTORN.M?DUL.PROPIETAT"
			+ NL
			+ "#\t\t\tEl concepte ENTORN ?s el valor de la propietat d'arranc de la m?quina virtual Java informada al "
			+ NL
			+ "#\t\t\tservidor d'aplicacions."
			+ NL
			+ "#"
			+ NL
			+ "#\t\t"
			+ NL
			+ "#\t\tExemples de configuraci?:"
			+ NL
			+ "#"
			+ NL
			+ "#\t\t\t*.lopd.xxx\t\t->  \tPropietat v?lida per a tots els entorns, sempre que no s'informi una propietat m?s especifica"
			+ NL
			+ "#\t\t\t\t\t\t\t    \tper al entorn en el qual s'executa l'aplicaci?."
			+ NL
			+ "#\t\t\tdev.lopd.xxx \t->  \tPropietat v?lida nom?s a desenvolupament"
			+ NL
			+ "#\t\t\ttest.lopd.xxx \t->  \tPropietat v?lida nom?s a test"
			+ NL
			+ "#\t\t"
			+ NL
			+ "#\t"
			+ NL
			+ "#"
			+ NL
			+ "#\tPropietat\t\t\t\t\tRequerit\t\tDescripci?"
			+ NL
			+ "#\t--------------------------------------------------------------"
			+ NL
			+ "#\tlopd.secretkey\t \t\t\t  Si\t \t    Clau privada per xifrar i desxifrar les dades sensibles"
			+ NL
			+ "#"
			+ NL
			+ "############################################################################################################"
			+ NL
			+ "*.lopd.secretkey=CLAU_SECRETA";


	/**
	 * Ignores args; the output ends on the key line with no trailing separator.
	 */
	@Override
	public String generate(Object... args) {
		final StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		return stringBuffer.toString();
	}
}
