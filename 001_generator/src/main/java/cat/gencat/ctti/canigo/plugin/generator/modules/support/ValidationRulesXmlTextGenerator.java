/*
 * Produces a fixed Commons Validator rules XML text that declares five global validators. Each
 * validator is mapped to a GenericValidator method taking one String and to an error message key.
 * The line separator is fixed when the instance is built: create puts the requested separator in a
 * static field, builds the instance (whose NL initializer reads that field), then clears it. A
 * plain constructor falls back to the system line.separator property. generate ignores its
 * arguments and returns the prebuilt TEXT_1.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.support;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador de les regles de validaci\u00f3 (Commons Validator) del m\u00f2dul de validaci\u00f3
 *
 */
public class ValidationRulesXmlTextGenerator implements GeneratorInterface {

	/**
	 * Static handoff slot, read only while an instance's field initializers run; it is null
	 * outside create, so direct construction uses the system separator.
	 */
	protected static String nl;
	/**
	 * Synchronized because the static slot is shared: two concurrent create calls could otherwise
	 * build an instance with the other caller's separator.
	 */
	public static synchronized ValidationRulesXmlTextGenerator create(String lineSeparator) {
		nl = lineSeparator;
		ValidationRulesXmlTextGenerator result = new ValidationRulesXmlTextGenerator();
		// Reset so that a later plain constructor call does not pick up this caller's separator.
		nl = null;
		return result;
	}

	/**
	 * Field initializers run in declaration order, so NL must stay declared before TEXT_1, which
	 * concatenates it; e.g. create("\n") ends every line of TEXT_1 with "\n".
	 */
	public final String NL = nl == null ? (System.getProperties()
			.getProperty("line.separator")) : nl;
	/**
	 * Each rule calls a static GenericValidator method that returns true for a valid value.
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
			+ "\t\t<validator name=\"integer\" classname=\"org.apache.commons.validator.GenericValidator\""
			+ NL
			+ "\t\t\tmethod=\"isInt\" methodParams=\"java.lang.String\" msg=\"errors.integer\"/>"
			+ NL
			+ "\t\t<validator name=\"double\" classname=\"org.apache.commons.validator.GenericValidator\""
			+ NL
			+ "\t\t\tmethod=\"isDouble\" methodParams=\"java.lang.String\" msg=\"errors.double\"/>"
			+ NL
			+ "\t\t<validator name=\"email\" classname=\"org.apache.commons.validator.GenericValidator\""
			+ NL
			+ "\t\t\tmethod=\"isEmail\" methodParams=\"java.lang.String\" msg=\"errors.email\"/>"
			+ NL
			+ "\t\t<validator name=\"url\" classname=\"org.apache.commons.validator.GenericValidator\""
			+ NL
			+ "\t\t\tmethod=\"isUrl\" methodParams=\"java.lang.String\" msg=\"errors.url\"/>"
			+ NL
			+ "\t\t<validator name=\"creditCard\" classname=\"org.apache.commons.validator.GenericValidator\""
			+ NL
			+ "\t\t\tmethod=\"isCreditCard\" methodParams=\"java.lang.String\" msg=\"errors.creditcard\"/>"
			+ NL
			+ "\t</global>"
			+ NL
			+ "</form-validation>"
			+ NL;

	/**
	 * Returns the same text on every call, whatever arguments are passed, including none.
	 */
	@Override
	public String generate(Object... args) {
		final StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		return stringBuffer.toString();
	}
}
