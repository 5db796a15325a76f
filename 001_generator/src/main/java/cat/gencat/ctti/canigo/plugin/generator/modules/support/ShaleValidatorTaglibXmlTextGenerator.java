/*
 * Builds a Facelets taglib XML document that maps the Shale validator namespace to a
 * commonsValidator tag backed by a validator and a validatorScript tag backed by a component.
 * create passes the line separator in through the static nl during construction, NL captures it,
 * and TEXT_1 is assembled from it for generate to return.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.support;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 *  Generador del fichero de etiquetas de Shale Validator
 *
 */
public class ShaleValidatorTaglibXmlTextGenerator implements GeneratorInterface {
	protected static String nl;

	public static synchronized ShaleValidatorTaglibXmlTextGenerator create(
			String lineSeparator) {
		nl = lineSeparator;
		ShaleValidatorTaglibXmlTextGenerator result = new ShaleValidatorTaglibXmlTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * Declared above TEXT_1 so it is set when TEXT_1's initializer runs; with no separator from
	 * create it uses line.separator.
	 */
	public final String NL = nl == null ? (System.getProperties()
			.getProperty("line.separator")) : nl;

	/**
	 * The doubled NL after the DOCTYPE leaves one blank line; the document ends at
	 * </facelet-taglib> with no trailing separator.
	 */
	protected final String TEXT_1 = ""
			+ "<?xml version=\"1.0\"?>"
			+ NL
			+ "<!DOCTYPE facelet-taglib PUBLIC"
			+ NL
			+ "        \"-//Sun Microsystems, Inc.//DTD Facelet Taglib 1.0//EN\""
			+ NL
			+ "        \"http://java.sun.com/dtd/facelet-taglib_1_0.dtd\">"
			+ NL
			+ NL
			+ "<facelet-taglib>"
			+ NL
			+ "    <namespace>http://shale.apache.org/validator</namespace>"
			+ NL
			+ "    <tag>"
			+ NL
			+ "        <tag-name>commonsValidator</tag-name>"
			+ NL
			+ "        <validator>"
			+ NL
			+ "            <validator-id>org.apache.shale.CommonsValidator</validator-id>"
			+ NL
			+ "        </validator>"
			+ NL
			+ "    </tag>"
			+ NL
			+ "    <tag>"
			+ NL
			+ "       <tag-name>validatorScript</tag-name>"
			+ NL
			+ "       <component>"
			+ NL
			+ "           <component-type>org.apache.shale.ValidatorScript</component-type>"
			+ NL
			+ "       </component>"
			+ NL
			+ "   \t</tag>"
			+ NL
			+ "</facelet-taglib>";

	@Override
	public String generate(Object... args) {
		final StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		return stringBuffer.toString();
	}
}
