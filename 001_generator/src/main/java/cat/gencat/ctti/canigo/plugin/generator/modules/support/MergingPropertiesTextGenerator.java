/*
 * Builds the text of the Merging module properties file: a commented header on the
 * ENVIRONMENT.MODULE.PROPERTY format, a table of the two bookmark keys with their defaults, and
 * both keys as commented sample lines, so no property is active. create routes the separator
 * through the static nl during construction; the initializers capture it in NL and build TEXT_1
 * and TEXT_2, which generate concatenates.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.support;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class MergingPropertiesTextGenerator implements GeneratorInterface {
	/**
	 * Set only between the two assignments in create; null otherwise, making a direct new fall
	 * back to the line.separator system property.
	 */
	protected static String nl;

	/**
	 * Synchronized so simultaneous create calls do not read one another's separator.
	 */
	public static synchronized MergingPropertiesTextGenerator create(
			String lineSeparator) {
		nl = lineSeparator;
		MergingPropertiesTextGenerator result = new MergingPropertiesTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * Must precede TEXT_1 and TEXT_2 because initializers run in declaration order; below them the
	 * breaks would concatenate as null.
	 */
	public final String NL = nl == null ? (System.getProperties()
			.getProperty("line.separator"))
			: nl;

	protected final String TEXT_1 = ""
			+ "###########################################################"
			+ NL
			+ "#"
			+ NL
			+ "# Arxiu de configuraci\u00f3 del m\u00f2dul de Merging"
			+ NL
			+ "# ------------------------------------------"
			+ NL
			+ "#"
			+ NL
			+ "#\tPropietats de m\u00f2dul multientorn:"
			+ NL
			+ "#\t\t"
			+ NL
			+ "#\t\tFormat de la propietat:  ENTORN.M\u00d2DUL.PROPIETAT"
			+ NL
			+ "#\t\t\tEl concepte ENTORN \u00e9s el valor de la propietat d'arranc de la m\u00e0quina virtual Java informada al "
			+ NL
			+ "#\t\t\tservidor d'aplicacions."
			+ NL
			+ "#"
			+ NL
			+ "#\t\t"
			+ NL
			+ "#\t\tExemples de configuraci\u00f3:"
			+ NL
			+ "#"
			+ NL
			+ "#\t\t\t*.merging.initBookmark\t\t->  Propietat v\u00e0lida per a tots els entorns, sempre que no s'informi una propietat m\u00e9s especifica"
			+ NL
			+ "#\t\t\t\t\t\t\t    \t\t\t\t\tper al entorn en el qual s'executa l'aplicaci\u00f3."
			+ NL
			+ "#\t\t\tdev.merging.initBookmark \t->  Propietat v\u00e0lida nom\u00e9s a desenvolupament"
			+ NL
			+ "#\t\t\ttest.merging.initBookmarkt \t->  Propietat v\u00e0lida nom\u00e9s a test"
			+ NL
			+ "#\t\t\t"
			+ NL
			+ "#\t\t\t"
			+ NL
			+ "#"
			+ NL
			+ "#\t"
			+ NL
			+ "#"
			+ NL
			+ "#\tPropietat\t\t\t\t\t\tRequerit\tDescripci\u00f3"
			+ NL
			+ "#\t--------------------------------------------------------------"
			+ NL
			+ "#\tmerging.initBookmark\t \t\tNo\t \t\tMarca d'inici del texte a substituir (2 car\u00e0cters). Per defecte: @@"
			+ NL
			+ "#\tmerging.endBookmark\t \t\t\tNo\t \t\tMarca de final del texte a substituir (2 car\u00e0cters). Per defecte: ##"
			+ NL
			+ "#" 
			+ NL
			+ "###########################################################"
			+ NL
			+ "#*.merging.initBookmark=@@"
			+ NL	
			+ "#*.merging.endBookmark=##"
			+ NL;

	/**
	 * A single separator; since TEXT_1 already ends with one, the output finishes with an empty
	 * line, for example #*.merging.endBookmark=## followed by NL and NL.
	 */
	protected final String TEXT_2 = ""
	+ NL;

	/**
	 * Ignores args; returns TEXT_1 followed by TEXT_2.
	 */
	@Override
	public String generate(Object... args) {
		final StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		stringBuffer.append(TEXT_2);
		return stringBuffer.toString();
	}

}
