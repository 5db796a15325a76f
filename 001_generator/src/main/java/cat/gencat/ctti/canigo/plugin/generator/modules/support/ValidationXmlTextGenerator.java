package cat.gencat.ctti.canigo.plugin.generator.modules.support;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador del document de validaci\u00f3 de formularis (Commons Validator) del m\u00f2dul de
 * validaci\u00f3
 *
 */
public class ValidationXmlTextGenerator implements GeneratorInterface {

	protected static String nl;
	/**
	 * Synchronized, so that nl belongs to this construction only. It is cleared so that a plain
	 * "new" uses the system separator.
	 */
	public static synchronized ValidationXmlTextGenerator create(String lineSeparator) {
		nl = lineSeparator;
		ValidationXmlTextGenerator result = new ValidationXmlTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * Must stay declared before TEXT_1, whose initializer reads it.
	 */
	public final String NL = nl == null ? (System.getProperties()
			.getProperty("line.separator")) : nl;
	/**
	 * The application adds its formsets here; the rules they use are in the validator rules file.
	 */
	protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ NL
			+ "<!DOCTYPE form-validation PUBLIC \"-//Apache Software Foundation//DTD Commons Validator Rules Configuration 1.3.0//EN\""
			+ NL
			+ "\t\"http://jakarta.apache.org/commons/dtds/validator_1_3_0.dtd\">"
			+ NL
			+ "<form-validation>"
			+ NL
			+ "\t<global>"
			+ NL
			+ "\t\t<constant>"
			+ NL
			+ "\t\t\t<constant-name>codiPostal</constant-name>"
			+ NL
			+ "\t\t\t<constant-value>^\\d{5}$</constant-value>"
			+ NL
			+ "\t\t</constant>"
			+ NL
			+ "\t</global>"
			+ NL
			+ "</form-validation>"
			+ NL;

	@Override
	public String generate(Object... args) {
		// The arguments are ignored; the text is fixed.
		final StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		return stringBuffer.toString();
	}
}
