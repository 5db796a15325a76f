/*
 * Generates a fixed JSP logout page. create sets the line separator used for NL, TEXT_1 is
 * assembled from it when the instance is built, and generate returns that text unchanged whatever
 * arguments it gets.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class LogoutJspTextGenerator
implements GeneratorInterface{
  protected static String nl;
  public static synchronized LogoutJspTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    LogoutJspTextGenerator result = new LogoutJspTextGenerator();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The scriptlet comes before any page output, so the session is invalidated and the expiring
   * remember-me cookie is added while response headers can still be set. The cookie has a null
   * value and max age 0, which tells the browser to delete it. The page then shows a Catalan
   * logout notice, and its script loads login.jsp relative to the current page.
   */
  protected final String TEXT_1 = new StringBuilder("<%@ include file=\"/WEB-INF/jsp/includes/fwkTagLibs.jsp\" %>")
   .append(NL)
   .append("<%@ page import=\"javax.servlet.http.Cookie\" %>")
   .append(NL)
   .append("<%@ page import=\"net.sf.acegisecurity.ui.rememberme.TokenBasedRememberMeServices\" %>")
   .append(NL)
   .append("<%")
   .append(NL)
   .append("session.invalidate();")
   .append(NL)
   .append("Cookie terminate = new Cookie(TokenBasedRememberMeServices.ACEGI_SECURITY_HASHED_REMEMBER_ME_COOKIE_KEY, null);")
   .append(NL)
   .append("terminate.setMaxAge(0);")
   .append(NL)
   .append("response.addCookie(terminate);")
   .append(NL)
   .append("%>")
   .append(NL)
   .append(NL)
   .append("<center><h4>S'ha sortit de la sessi&oacute;</h4></center>")
   .append(NL)
   .append(NL)
   .append("<script language=\"JavaScript\">")
   .append(NL)
   .append("	<!--")
   .append(NL)
   .append("	window.location=\"login.jsp\";")
   .append(NL)
   .append("	//-->")
   .append(NL)
   .append("</script>")
   .toString();
  @Override
  public String generate(Object ...args)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }

}
