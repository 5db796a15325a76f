/*
 * Produces a complete Facelets XHTML login page. The page has a head with title and stylesheet
 * insertion points, and an error block shown only when the request carries an error parameter. It
 * also has a form posting username and password fields to the Spring Security check URL, an
 * informational text row, and a footer include. As in the info generator, the markup is built once
 * per instance into TEXT_1 with the separator chosen through create. generate simply returns that
 * text.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * All instance fields are final and set during construction, so one generator can be reused for
 * any number of generate calls.
 */
public class LoginJsfTextGenerator  implements GeneratorInterface
{

	  /**
	   * Static hand-off slot between create and the NL initializer; it is non-null only while
	   * create is constructing an instance.
	   */
	  protected static String nl;
	  /**
	   * Sets nl before construction so NL picks up lineSeparator, then resets it to null. Passing
	   * null behaves like plain new, giving the system line.separator. The class-level lock keeps
	   * concurrent create calls from reading each other's separator.
	   */
	  public static synchronized LoginJsfTextGenerator create(String lineSeparator)
	  {
	    nl = lineSeparator;
	    LoginJsfTextGenerator result = new LoginJsfTextGenerator();
	    nl = null;
	    return result;
	  } 

	  /**
	   * Resolved per instance during construction. It must stay declared above TEXT_1, because
	   * field initializers run in source order. Otherwise TEXT_1 would append a null NL, which
	   * StringBuilder writes as the literal text null.
	   */
	  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))
			  : nl;
	  /**
	   * Every page line is joined with NL, so with NL set to a single newline the lines are
	   * separated by single newlines. No separator follows the closing html tag. The #{...}
	   * expressions are copied as literal text; JSF evaluates them only when the generated page is
	   * rendered, so message keys and bean names here must exist in the target application.
	   */
	  protected final String TEXT_1 = new StringBuilder("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\" ?>")
      .append(NL).append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">") 
      .append(NL).append("<html 	xmlns=\"http://www.w3.org/1999/xhtml\"")
      .append(NL).append("		xmlns:ui=\"http://java.sun.com/jsf/facelets\"")
      .append(NL).append("		xmlns:f=\"http://java.sun.com/jsf/core\"")
      .append(NL).append("		xmlns:h=\"http://java.sun.com/jsf/html\"")
      .append(NL).append("			xmlns:p=\"http://primefaces.org/ui\"")
      .append(NL).append("		xmlns:c=\"http://java.sun.com/jstl/core\">")
      .append(NL).append("	")
      .append(NL).append("	<head>")
      .append(NL).append("		<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\" />")
      .append(NL).append("		<ui:insert name=\"title\">")
      .append(NL).append("			<title><ui:insert name=\"title\">#{msg.welcomeMessage}</ui:insert></title>")
      .append(NL).append("			<link rel=\"stylesheet\" href=\"#{facesContext.externalContext.requestContextPath}/css/import.css\" type=\"text/css\" />")
      .append(NL).append("		</ui:insert>")
      .append(NL).append("		<style type=\"text/css\">")
      .append(NL).append("			td { text-align: center; }")
      .append(NL).append("		</style>	")
      .append(NL).append("	</head>")
      .append(NL).append("	<body>")
      .append(NL).append("	<div id=\"outer\">")
      .append(NL).append("		<table border=\"0\" cellpadding=\"0\" cellspacing=\"1\" width=\"100%\">")
      .append(NL).append("			<tr>")
      .append(NL).append("				<td align=\"center\" valign=\"top\" style=\"text-align:center\"><br/>")
      .append(NL).append("					<center>")
      .append(NL).append("						<table border=\"0\" cellpadding=\"2\">")
      .append(NL).append("							<tr>")
      .append(NL).append("								<td width=\"100%\" valign=\"top\" style=\"text-align:center\">")
      .append(NL).append("								    <!-- Contingut principal -->")
      .append(NL).append("									<c:if test=\"#{not empty param.error}\">")
      .append(NL).append("										<font color=\"red\">										")
      .append(NL).append("											<h:outputText value=\"#{msg.loginError}\" /><br/>")
      .append(NL).append("											<h:outputText value=\"#{SPRING_SECURITY_LAST_EXCEPTION.message}\" />")
      .append(NL).append("										</font>")
      .append(NL).append("									</c:if>")
      .append(NL).append("									<div class=\"Container\">")
      .append(NL).append("										<div id=\"imatge\">")    
      .append(NL).append("											<img src=\"#{facesContext.externalContext.requestContextPath}/canigo/images/logo.png\" border=\"0\" alt=\"Centre de Suport Canigó\" width=\"175\" height=\"36\" />")
      .append(NL).append("										</div>")
      .append(NL).append("										<div id=\"separador\"></div>")
      .append(NL).append("										<div id=\"Dialog\">")
      .append(NL).append("											<form action=\"#{facesContext.externalContext.requestContextPath}/AppJava/j_spring_security_check\" method=\"post\">")
      .append(NL).append("												<fieldset style=\"border:0\">")
      .append(NL).append("													<table width=\"300\" border=\"0\">")
      .append(NL).append("												      <tr>")
      .append(NL).append("												        <td align=\"right\"><font class=\"asterisc\">* </font><h:outputText value=\"#{msg.loginUser}\" />:</td>")
      .append(NL).append("												        <td>")
      .append(NL).append("															<h:inputText styleClass=\"textLogin\" id=\"j_username\" value=\"#{SPRING_SECURITY_LAST_USERNAME}\" />")
      .append(NL).append("														</td>")
      .append(NL).append("												      </tr>")
      .append(NL).append("												      <tr>")
      .append(NL).append("												        <td align=\"right\"><font class=\"asterisc\">*</font><h:outputText value=\"#{msg.loginPassword}\" />:</td>")
      .append(NL).append("												        <td><h:inputSecret styleClass=\"textLogin\" id=\"j_password\" value=\"password1\" /></td>")
      .append(NL).append("												      </tr>")
      .append(NL).append("												      <tr>")
      .append(NL).append("												        <td colspan=\"2\" align=\"center\"><br/><h:commandButton styleClass=\"botoLogin\" type=\"submit\" value=\"#{msg.loginSubmit}\" /></td>")
      .append(NL).append("												      </tr>")
      .append(NL).append("												    </table>")
      .append(NL).append("												</fieldset>")
      .append(NL).append("											</form>")
      .append(NL).append("										</div>")
      .append(NL).append("									</div>")
      .append(NL).append("								</td>")
      .append(NL).append("							</tr>")
      .append(NL).append("						</table>")
      .append(NL).append("					</center>")
      .append(NL).append("					<br/><br/>")
      .append(NL).append("				</td>")
      .append(NL).append("			</tr>")
      .append(NL).append("			<tr>")
      .append(NL).append("				<td align=\"center\" valign=\"top\" style=\"text-align:center\">")
      .append(NL).append("					<center>")
      .append(NL).append("						<table>")
      .append(NL).append("							<tr>")
      .append(NL).append("								<td>")
      .append(NL).append("									<strong><h:outputText value=\"#{msg.loginPlantillaCanigo}\" /></strong><h:outputText escape=\"false\" value=\"#{msg.loginPlantillaCanigoText}\" />")
      .append(NL).append("								</td>")
      .append(NL).append("							</tr>")
      .append(NL).append("						</table>")
      .append(NL).append("					</center>			")
      .append(NL).append("				</td>")
      .append(NL).append("			</tr>")
      .append(NL).append("		</table>")
      .append(NL).append("		<div id=\"bottom-section\">")
      .append(NL).append("			<div id=\"bottom-col-1\">")
      .append(NL).append("				<ui:insert name=\"footer\">")
      .append(NL).append("					<ui:include src=\"includes/footer.jsf\" />")
      .append(NL).append("				</ui:insert>")
      .append(NL).append("			</div>")
      .append(NL).append("		</div>")
      .append(NL).append("	</div>")
      .append(NL).append("</body>")
      .append(NL).append("</html>")
      .toString();

	

	/**
	 * Takes no input from its arguments: calling it with none, with null or with any values yields
	 * the same page, so callers cannot customize the output through this method.
	 */
	@Override
	public  String generate(Object... arg)  
	{
	    // Copies TEXT_1 into a fresh buffer, so the returned string equals TEXT_1 character for
	    // character.
	    final StringBuffer stringBuffer = new StringBuffer();
	    stringBuffer.append(TEXT_1);
	    return stringBuffer.toString();
	}
	
}
