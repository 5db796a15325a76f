/*
 * Produces a fixed Axis2 client configuration XML that engages the addressing and rampart modules,
 * registers chunked HTTP/1.1 senders for http and https, and sets the phase order of the four
 * message flows. The arguments never change the text; only the line separator varies, and it is
 * fixed once per instance, either by create or from the system property. Every call to generate
 * returns the same string, ending with one separator after the closing axisconfig tag.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador de la configuraci\u00f3 del client Axis2 de PICA, que activa el m\u00f2dul Rampart
 *
 */
public class ClientAxis2XmlTextGenerator implements GeneratorInterface {
 
	/**
	 * Hand-off slot for the NL initializer; it holds a value only while create is running.
	 */
	protected static String nl;
	/**
	 * Sets nl, builds the instance so its NL initializer picks the value up, then clears nl so
	 * that a later plain new falls back to the system separator. Being synchronized keeps two
	 * concurrent calls from swapping each other's separator, and a null argument also yields the
	 * system separator.
	 */
	public static synchronized ClientAxis2XmlTextGenerator create(String lineSeparator)
	{
		nl = lineSeparator;
		ClientAxis2XmlTextGenerator result = new ClientAxis2XmlTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * Declared before TEXT_1 and TEXT_2 because instance initializers run top to bottom, and both
	 * texts embed NL while they are built.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	/**
	 * Rampart handlers run in the Security phase, so both flows declare it.
	 */
	protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + NL+
	"<axisconfig name=\"AxisJava2.0\">" + NL+
	"\t<parameter name=\"hotdeployment\">false</parameter>" + NL+
	"\t<parameter name=\"hotupdate\">false</parameter>" + NL+
	"\t<parameter name=\"enableMTOM\">false</parameter>" + NL+
	NL+
	"\t<module ref=\"addressing\"/>" + NL+
	"\t<module ref=\"rampart\"/>" + NL+
	NL+
	"\t<transportSender name=\"http\" class=\"org.apache.axis2.transport.http.CommonsHTTPTransportSender\">" + NL+
	"\t\t<parameter name=\"PROTOCOL\">HTTP/1.1</parameter>" + NL+
	"\t\t<parameter name=\"Transfer-Encoding\">chunked</parameter>" + NL+
	"\t</transportSender>" + NL+
	"\t<transportSender name=\"https\" class=\"org.apache.axis2.transport.http.CommonsHTTPTransportSender\">" + NL+
	"\t\t<parameter name=\"PROTOCOL\">HTTP/1.1</parameter>" + NL+
	"\t\t<parameter name=\"Transfer-Encoding\">chunked</parameter>" + NL+
	"\t</transportSender>" + NL+
	NL+
	"\t<phaseOrder type=\"InFlow\">" + NL+
	"\t\t<phase name=\"Transport\"/>" + NL+
	"\t\t<phase name=\"Addressing\"/>" + NL+
	"\t\t<phase name=\"Security\"/>" + NL+
	"\t\t<phase name=\"PreDispatch\"/>" + NL+
	"\t\t<phase name=\"Dispatch\" class=\"org.apache.axis2.engine.DispatchPhase\"/>" + NL+
	"\t\t<phase name=\"OperationInPhase\"/>" + NL+
	"\t</phaseOrder>" + NL+
	"\t<phaseOrder type=\"OutFlow\">" + NL+
	"\t\t<phase name=\"OperationOutPhase\"/>" + NL+
	"\t\t<phase name=\"PolicyDetermination\"/>" + NL+
	"\t\t<phase name=\"MessageOut\"/>" + NL+
	"\t\t<phase name=\"Security\"/>" + NL+
	"\t</phaseOrder>" + NL+
	"\t<phaseOrder type=\"InFaultFlow\">" + NL+
	"\t\t<phase name=\"Addressing\"/>" + NL+
	"\t\t<phase name=\"Security\"/>" + NL+
	"\t\t<phase name=\"PreDispatch\"/>" + NL+
	"\t\t<phase name=\"Dispatch\" class=\"org.apache.axis2.engine.DispatchPhase\"/>" + NL+
	"\t\t<phase name=\"OperationInFaultPhase\"/>" + NL+
	"\t</phaseOrder>" + NL+
	"\t<phaseOrder type=\"OutFaultFlow\">" + NL+
	"\t\t<phase name=\"OperationOutFaultPhase\"/>" + NL+
	"\t\t<phase name=\"PolicyDetermination\"/>" + NL+
	"\t\t<phase name=\"MessageOut\"/>" + NL+
	"\t\t<phase name=\"Security\"/>" + NL+
	"\t</phaseOrder>" + NL+
	"</axisconfig>";
	protected final String TEXT_2 = NL;
	
	@Override
 	public String generate(Object... arg)
  	{
		// The arguments are ignored; TEXT_2 adds the final line break, which the XML text lacks.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		stringBuffer.append(TEXT_2);
		return stringBuffer.toString();
  	}
}
