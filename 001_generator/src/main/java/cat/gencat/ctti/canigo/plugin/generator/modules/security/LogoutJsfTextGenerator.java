/*
 * Produces the fixed XHTML text of a Facelets logout page with the same create hand-off as the
 * other generators: create parks the separator in static nl, the constructor copies it into NL and
 * builds TEXT_1, and generate returns that text whatever its arguments.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class LogoutJsfTextGenerator
implements GeneratorInterface{
  protected static String nl;
  public static synchronized LogoutJsfTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    LogoutJsfTextGenerator result = new LogoutJsfTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Falls back to the line.separator system property when nl is null, which holds for any instance
   * not built through create or built with create(null).
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The page declares the ui, h, f and p namespaces and takes its title and heading from
   * msg.welcomeMessage and msg.logoutMessage. Its script points window.location at
   * /AppJava/views/login.xhtml under the request context path taken from facesContext.
   */
  protected final String TEXT_1 = new StringBuilder("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\" ?>")
   .append(NL)
   .append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">")
   .append(NL)
   .append("<html xmlns=\"http://www.w3.org/1999/xhtml\"")
   .append(NL)
   .append("	xmlns:ui=\"http://java.sun.com/jsf/facelets\"")
   .append(NL)
   .append("	xmlns:h=\"http://java.sun.com/jsf/html\"")
   .append(NL)
   .append("	xmlns:f=\"http://java.sun.com/jsf/core\"")
   .append(NL)
   .append("	xmlns:p=\"http://primefaces.org/ui\">")
   .append(NL)
   .append("	")
   .append(NL)
   .append("	<head>")
   .append(NL)
   .append("		<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\" />")
   .append(NL)
   .append("		<title>#{msg.welcomeMessage}</title>")
   .append(NL)
   .append("		<link rel=\"stylesheet\" href=\"../css/import.css\" type=\"text/css\" />")
   .append(NL)
   .append("		<script language=\"JavaScript\">")
   .append(NL)
   .append("			<!--")
   .append(NL)
   .append("			function redirectToLogin(){")
   .append(NL)
   .append("				setTimeout(window.location=\"#{facesContext.externalContext.requestContextPath}/AppJava/views/login.xhtml\", 20000);")
   .append(NL)
   .append("			}")
   .append(NL)
   .append("			window.onload = redirectToLogin();")
   .append(NL)
   .append("			//-->")
   .append(NL)
   .append("		</script>")
   .append(NL)
   .append("	</head>")
   .append(NL)
   .append("	<body>")
   .append(NL)
   .append("		<center><h4><h:outputText value=\"#{msg.logoutMessage}\"/></h4></center>")
   .append(NL)
   .append("	</body>")
   .append(NL)
   .append("</html>")
   .toString();
  @Override
  public String generate(Object ...args)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
