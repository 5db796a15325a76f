/*
 * Produces a fixed Facelets XHTML access-denied page built on layouts/template.jsf, with a
 * breadcrumb link to index.xhtml and a body heading taken from the msg bundle. It uses the same nl
 * handoff as the other generators: create sets the static separator only while the constructor
 * runs, so NL keeps it.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class AccessDeniedJsfTextGenerator implements GeneratorInterface {

	protected static String nl;
	public static synchronized AccessDeniedJsfTextGenerator create(String lineSeparator) {
		nl = lineSeparator;
		AccessDeniedJsfTextGenerator result = new AccessDeniedJsfTextGenerator();
		// Resetting nl lets instances made directly with new use the system separator instead of a
		// stale value.
		nl = null;
		return result;
	}

	/**
	 * Evaluated during construction, so the separator is fixed per instance and also baked into
	 * TEXT_1.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\" ?>" + NL + "<html xmlns=\"http://www.w3.org/1999/xhtml\"" + NL + "\txmlns:ui=\"http://java.sun.com/jsf/facelets\"" + NL + "\txmlns:f=\"http://java.sun.com/jsf/core\"" + NL + "\txmlns:h=\"http://java.sun.com/jsf/html\"" + NL + "\txmlns:p=\"http://primefaces.org/ui\"" + NL + "\txmlns:c=\"http://java.sun.com/jstl/core\"> " + NL + "\t" + NL + "\t" + NL + "\t<ui:composition template=\"layouts/template.jsf\">" + NL + "\t\t<ui:define name=\"ariadna\">" + NL + "\t\t\t<h:outputLink value=\"index.xhtml\">" + NL + "\t\t\t\t<h:outputFormat>#{msg.breadCrumbInit}</h:outputFormat>\t" + NL + "\t\t\t</h:outputLink>" + NL + "\t\t</ui:define>" + NL + "\t\t<ui:define name=\"body\">" + NL + "\t\t\t<h1>${msg.loginDeniedPageText}</h1>" + NL + "\t\t</ui:define>" + NL + "\t</ui:composition>" + NL + "" + NL + "</html>";

	@Override
	public String generate(Object... arg) {
		final StringBuffer stringBuffer = new StringBuffer();
			
			// The arguments are ignored, so the output depends only on the separator chosen when
			// the instance was created.
			stringBuffer.append(TEXT_1);
	
		return stringBuffer.toString();
	}
	
	
}
