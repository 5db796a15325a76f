/*
 * Builds a Facelets taglib XML document mapping the Tomahawk namespace to one inputFileUpload tag
 * with its component and renderer types. As in the other generators, create routes the separator
 * through the static nl while constructing, NL keeps it and TEXT_1 is built from it.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.support;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class TomahawkTaglibXmlTextGenerator implements GeneratorInterface {
	protected static String nl;

	public static synchronized TomahawkTaglibXmlTextGenerator create(
			String lineSeparator) {
		nl = lineSeparator;
		TomahawkTaglibXmlTextGenerator result = new TomahawkTaglibXmlTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * Must stay above TEXT_1: initializers run in order, and a later NL would be null when TEXT_1
	 * concatenates it.
	 */
	public final String NL = nl == null ? (System.getProperties()
			.getProperty("line.separator")) : nl;

	protected final String TEXT_1 = ""
			+ "<?xml version=\"1.0\"?>"
			+ NL
			+ "<!DOCTYPE facelet-taglib PUBLIC"
			+ NL
			+ "  \"-//Sun Microsystems, Inc.//DTD Facelet Taglib 1.0//EN\""
			+ NL
			+ "  \"http://java.sun.com/dtd/facelet-taglib_1_0.dtd\">"
			+ NL
			+ NL
			+ "<facelet-taglib>"
			+ NL
			+ "    <namespace>http://myfaces.apache.org/tomahawk</namespace>"
			+ NL
			+ NL
			+ "    <tag>"
			+ NL
			+ "        <tag-name>inputFileUpload</tag-name>"
			+ NL
			+ "        <component>"
			+ NL
			+ "            <component-type>org.apache.myfaces.HtmlInputFileUpload</component-type>"
			+ NL
			+ "            <renderer-type>org.apache.myfaces.FileUpload</renderer-type>"
			+ NL
			+ "        </component>"
			+ NL
			+ "    </tag>"
			+ NL
			+ "    "
			+ NL
			+ "</facelet-taglib>";

	/**
	 * Ignores args and returns the document, which ends without a trailing separator.
	 */
	@Override
	public String generate(Object... args) {
		final StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		return stringBuffer.toString();
	}
}
