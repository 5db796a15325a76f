/*
 * Builds the text of a log4j XML configuration whose daily-rolling file appender writes to a log
 * file under /tmp named after the application string passed to generate. Both appenders are
 * attached to the cat.gencat.ctti category, and the root level is debug. The create factory puts
 * the requested line separator in the static nl while the constructor runs, so the NL field
 * captures it. generate then joins TEXT_1, the application name and TEXT_2, in that order.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.properties;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class Log4jXmlTextGenerator implements GeneratorInterface {
	protected static String nl;
	/**
	 * Synchronized because nl is shared static state: without it, two concurrent calls could each
	 * build an instance with the other's separator.
	 */
	public static synchronized Log4jXmlTextGenerator create(String lineSeparator)
	{
		nl = lineSeparator;
		Log4jXmlTextGenerator result = new Log4jXmlTextGenerator();
		// Clearing nl means an instance made with plain new falls back to the system line
		// separator.
		nl = null;
		return result;
	}

	/**
	 * Instance initializers run inside the constructor, so NL reads whatever nl holds at that
	 * moment.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + NL + "<!DOCTYPE log4j:configuration PUBLIC \"-//APACHE//DTD LOG4J//EN\" \"http://logging.apache.org/log4j/docs/api/org/apache/log4j/xml/log4j.dtd\">" + NL + "" + NL + "<log4j:configuration xmlns:log4j='http://jakarta.apache.org/log4j/'" + NL + "\tdebug=\"true\">" + NL + "" + NL + "\t<!-- Architecture appender -->" + NL + "\t<appender name=\"file\" class=\"org.apache.log4j.DailyRollingFileAppender\">" + NL + "\t\t<param name=\"DatePattern\" value=\"'.'yyyyMMdd\" />" + NL + "\t\t<param name=\"File\" value=\"/tmp/";
	protected final String TEXT_2 = ".log\" />" + NL + "\t\t<param name=\"Append\" value=\"true\" />" + NL + "\t\t<layout class=\"org.apache.log4j.PatternLayout\">" + NL + "\t\t\t<param name=\"ConversionPattern\" value=\"canigo Message: %d{dd MMM yyyy HH:mm:ss,SSS} %-5p [%t] %c - %m%n - %X{APPID}\" />" + NL + "\t\t</layout>" + NL + "\t</appender>" + NL + "\t<appender name=\"console\" class=\"org.apache.log4j.ConsoleAppender\">" + NL + "\t\t<layout class=\"org.apache.log4j.PatternLayout\">" + NL + "\t\t\t<param name=\"ConversionPattern\" value=\"canigo Message: %d{dd MMM yyyy HH:mm:ss,SSS} %-5p [%t] %c - %m%n - %X{APPID}\" />" + NL + "\t\t</layout>" + NL + "\t</appender>" + NL + "\t<category name=\"cat.gencat.ctti\">" + NL + "\t\t<appender-ref ref=\"file\" />" + NL + "\t\t<appender-ref ref=\"console\" />" + NL + "\t</category>" + NL + "\t<root>" + NL + "\t\t<level value=\"debug\" />" + NL + "\t</root>" + NL + "</log4j:configuration>";

	@Override
	public String generate(Object... arg) {
		final StringBuffer stringBuffer = new StringBuffer();
		// arg[0] must be a String: an empty array throws ArrayIndexOutOfBoundsException, and
		// another type throws ClassCastException. For example, "app" yields the File value
		// "/tmp/app.log".
		String aplicacio = (String) arg[0];
		stringBuffer.append(TEXT_1);
		stringBuffer.append(aplicacio);
		stringBuffer.append(TEXT_2);
		return stringBuffer.toString();
	}
}
