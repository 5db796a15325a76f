/*
 * Builds a welcome page that immediately sends the browser to AppJava/views/index.xhtml through a
 * zero-delay meta refresh, with the given locale as the set-locale parameter. The page is produced
 * only when the first argument is true; otherwise generate returns an empty string.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.properties;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class IndexPageTextGenerator  implements GeneratorInterface
{
  protected static String nl;
  public static synchronized IndexPageTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    IndexPageTextGenerator result = new IndexPageTextGenerator();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : (nl);
  protected final String TEXT_1 = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">" + NL + "<html>" + NL + "<head>" + NL + "<meta http-equiv=\"Refresh\" content=\"0; url=AppJava/views/index.xhtml?set-locale=";
  protected final String TEXT_2 = "\">" + NL + "<title>redirigint ...</title>" + NL + "</head>" + NL + "<body>" + NL + "\tredirigint ..." + NL + "</body>" + NL + "</html>";
  protected final String TEXT_3 = NL + "<%@ include file=\"/WEB-INF/jsp/includes/fwkTagLibs.jsp\" %>" + NL + NL + "<%-- Redirected because we can't set the welcome page to a virtual URL. --%>" + NL + "<c:redirect url=\"/start.do?set-locale=";
  protected final String TEXT_4 = "\"/> ";

  /**
   * Reads args[0] as a Boolean flag and args[1] as the locale String. With true and ca, the
   * refresh target becomes AppJava/views/index.xhtml?set-locale=ca.
   */
  @Override
  public String generate(Object... args)
  {
    StringBuffer stringBuffer = new StringBuffer();
  Boolean isJsf = (Boolean) args[0];
  
  String locale = (String) args[1];

    // A false flag skips every append, so the result is empty.
    if(isJsf){
    /*******************************/
    /* Typical JSF page(s)         */
    /*******************************/
    stringBuffer.append(TEXT_1);
    stringBuffer.append(locale);
    stringBuffer.append(TEXT_2);
    }
    return stringBuffer.toString();
  }
}
