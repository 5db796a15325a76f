/*
 * Generates a log4j XML configuration that routes the cat.gencat.ctti category to a single daily
 * rolling file in /tmp, named from the argument, with appending on and a pattern layout, and sets
 * the root level to debug. The instance is created through create, which decides the line
 * separator the templates are built with.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.properties;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class Log4jPreXmlTextGenerator  implements GeneratorInterface
{
  protected static String nl;
  public static synchronized Log4jPreXmlTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    Log4jPreXmlTextGenerator result = new Log4jPreXmlTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Initialized before the TEXT fields because of textual order. They read it while the instance
   * is constructed, so it must remain above them.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : (nl);
  protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + NL + "<!DOCTYPE log4j:configuration PUBLIC \"-//APACHE//DTD LOG4J//EN\" \"http://logging.apache.org/log4j/docs/api/org/apache/log4j/xml/log4j.dtd\">" + NL + NL + "<log4j:configuration xmlns:log4j=\'http://jakarta.apache.org/log4j/\'" + NL + "\tdebug=\"true\">" + NL + NL + "\t<!-- Architecture appender -->" + NL + "\t<appender name=\"file\" class=\"org.apache.log4j.DailyRollingFileAppender\">" + NL + "\t\t<param name=\"DatePattern\" value=\"\'.\'yyyyMMdd\" />" + NL + "\t\t<param name=\"File\" value=\"/tmp/";
  protected final String TEXT_2 = ".log\" />" + NL + "\t\t<param name=\"Append\" value=\"true\" />" + NL + "\t\t<layout class=\"org.apache.log4j.PatternLayout\">" + NL + "\t\t\t<param name=\"ConversionPattern\" value=\"canigo Message: %d{dd MMM yyyy HH:mm:ss,SSS} %-5p [%t] %c - %m%n - %X{APPID}\" />" + NL + "\t\t</layout>" + NL + "\t</appender>" + NL + "\t<category name=\"cat.gencat.ctti\">" + NL + "\t\t<appender-ref ref=\"file\" />" + NL + "\t</category>" + NL + "\t<root>" + NL + "\t\t<level value=\"debug\" />" + NL + "\t</root>" + NL + "</log4j:configuration>";

  /**
   * Takes args[0] as the application name String. For example, app1 yields the log file
   * /tmp/app1.log, which the appender rolls daily with a '.'yyyyMMdd suffix. An empty argument
   * list throws ArrayIndexOutOfBoundsException.
   */
  @Override
  public String generate(Object... args)
  {
    StringBuffer stringBuffer = new StringBuffer();
  

  String aplicacio = (String) args[0];

    // The name lands between /tmp/ at the end of TEXT_1 and .log at the start of TEXT_2, so the
    // three appends must stay in this order.
    stringBuffer.append(TEXT_1);
    stringBuffer.append(aplicacio);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
