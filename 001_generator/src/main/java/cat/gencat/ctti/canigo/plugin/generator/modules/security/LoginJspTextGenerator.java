/*
 * Builds the fixed text of a JSP login page and hands it out through generate, which ignores its
 * arguments. The static create factory stores the requested line separator in the shared static nl
 * just long enough for the constructor's field initializers to copy it into NL, then clears it.
 * TEXT_1 is then assembled once per instance from NL, so every line break in the page follows the
 * separator chosen at construction, and generate only copies TEXT_1.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class LoginJspTextGenerator
implements GeneratorInterface{
  /**
   * Hand-off slot read only while an instance's fields are being initialized; it holds the create
   * argument during that window and is null otherwise.
   */
  protected static String nl;
  /**
   * Synchronized on the class so two concurrent create calls cannot overwrite each other's
   * separator between setting nl and constructing the instance; passing null gives the same result
   * as the system line separator.
   */
  public static synchronized LoginJspTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    LoginJspTextGenerator result = new LoginJspTextGenerator();
    // Resetting nl means a later plain new LoginJspTextGenerator() falls back to the system
    // separator instead of reusing the last create argument.
    nl = null;
    return result;
  }

  /**
   * Must stay declared above TEXT_1, because instance initializers run in textual order and TEXT_1
   * reads NL. Example: create("\n") yields "\n" here even on Windows, while new
   * LoginJspTextGenerator() there yields "\r\n".
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The page turns off caching through three response headers. When the request has a non-empty
   * login_error parameter, it shows the loginError message and the session's
   * SPRING_SECURITY_LAST_EXCEPTION. It posts the j_username and j_password fields to
   * /j_spring_security_check under the context path. Labels come from the fmt keys welcomeMessage,
   * loginError, loginUser, loginPassword and loginSubmit. The contextPath script drops the last
   * character of the URL for "/", so "/app/" becomes "/app". No separator follows the closing html
   * tag.
   */
  protected final String TEXT_1 = new StringBuilder("<%@ include file=\"/WEB-INF/jsp/includes/fwkTagLibs.jsp\"%>")
   .append(NL)
   .append("<%@ page contentType=\"text/html;charset=ISO-8859-1\" isELIgnored=\"true\"%>")
   .append(NL)
   .append("<%//@ page import=\"net.sf.acegisecurity.ui.AbstractProcessingFilter\"%>")
   .append(NL)
   .append("<%//@ page import=\"net.sf.acegisecurity.ui.webapp.AuthenticationProcessingFilter\"%>")
   .append(NL)
   .append("<%//@ page import=\"net.sf.acegisecurity.AuthenticationException\"%> ")
   .append(NL)
   .append(NL)
   .append("<%")
   .append(NL)
   .append("	response.setHeader(\"Cache-Control\", \"no-cache\"); //HTTP 1.1")
   .append(NL)
   .append("	response.setHeader(\"Pragma\", \"no-cache\"); //HTTP 1.0")
   .append(NL)
   .append("	response.setDateHeader(\"Expires\", 0); //prevents caching at the proxy server")
   .append(NL)
   .append("%>")
   .append(NL)
   .append("<html>")
   .append(NL)
   .append("<head>")
   .append(NL)
   .append("	<title><fmt:message key=\"welcomeMessage\" /></title>")
   .append(NL)
   .append("	<link rel=\"stylesheet\" href='<c:url value=\"/css/import.css\"/>' type=\"text/css\" />")
   .append(NL)
   .append("	<fwk:configuration styleId=\"defaultConfiguration\" />")
   .append(NL)
   .append("	<script>")
   .append(NL)
   .append("		var contextPath = '<c:url value=\"/\"/>'.substring(0,'<c:url value=\"/\"/>'.length-1);")
   .append(NL)
   .append("	</script>")
   .append(NL)
   .append("</head>")
   .append(NL)
   .append("<body>")
   .append(NL)
   .append("	<div id=\"outer\">")
   .append(NL)
   .append("		<TABLE BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"1\" WIDTH=\"100%\">")
   .append(NL)
   .append("			<TR>")
   .append(NL)
   .append("				<TD ALIGN=\"CENTER\" VALIGN=\"TOP\" style=\"text-align: center\"><br />")
   .append(NL)
   .append("				<center>")
   .append(NL)
   .append("					<table border=\"1\" cellpadding=\"2\">")
   .append(NL)
   .append("						<tr>")
   .append(NL)
   .append("							<TD WIDTH=\"100%\" VALIGN=\"TOP\" style=\"text-align: center\">")
   .append(NL)
   .append("								<!-- Contenido principal -->")
   .append(NL)
   .append("								<c:if test=\"${not empty param.login_error}\">")
   .append(NL)
   .append("									<font color=\"red\"><fmt:message key=\"loginError\" /><BR>")
   .append(NL)
   .append("									<c:out value=\"${sessionScope.SPRING_SECURITY_LAST_EXCEPTION}\"/>")
   .append(NL)
   .append("									</font>")
   .append(NL)
   .append("								</c:if>")
   .append(NL)
   .append("									<div id=\"imatge\">")
   .append(NL)
   .append("										<img src=\"<c:url value=\"/images/logo.gif\"/>\" border=\"0\" alt=\"logo_ctti\" width=\"207\">")
   .append(NL)
   .append("									</div>")
   .append(NL)
   .append("									<div id=\"separador\"></div>				")
   .append(NL)
   .append("									<div id=\"Dialog\">")
   .append(NL)
   .append("										<form action=\"<c:url value=\"/j_spring_security_check\"/>\"	method=\"post\">")
   .append(NL)
   .append("											<fieldset style=\"border: 0\">")
   .append(NL)
   .append("												<table width=\"300\" border=\"0\">")
   .append(NL)
   .append("													<tr>")
   .append(NL)
   .append("														<td align=\"right\"><font class=\"asterisc\">*&nbsp;</font><fmt:message key=\"loginUser\" />:</td>")
   .append(NL)
   .append("														<td>")
   .append(NL)
   .append("															<input class=\"textLogin\" type='text' name='j_username' value=\"\"")
   .append(NL)
   .append("																<c:if test=\"${not empty param_error}\">value='<c:out value=\"${sessionScope.SPRING_SECURITY_LAST_USERNAME}\"/>'</c:if>>")
   .append(NL)
   .append("														</td>")
   .append(NL)
   .append("														<td></td>")
   .append(NL)
   .append("													</tr>")
   .append(NL)
   .append("													<tr>")
   .append(NL)
   .append("														<td align=\"right\"><font class=\"asterisc\">*&nbsp;</font>")
   .append(NL)
   .append("															<fmt:message key=\"loginPassword\" />:")
   .append(NL)
   .append("														</td>")
   .append(NL)
   .append("														<td><input class=\"textLogin\" type=\"password\" name=\"j_password\" value=\"\"></td>")
   .append(NL)
   .append("													</tr>")
   .append(NL)
   .append("													<tr>")
   .append(NL)
   .append("														<td colspan=\"2\" align=\"center\"><br>")
   .append(NL)
   .append("															<input class=\"botoLogin\" type=\"submit\"	value=\"<fmt:message key=\"loginSubmit\"/>          \" />")
   .append(NL)
   .append("														</td>")
   .append(NL)
   .append("													</tr>")
   .append(NL)
   .append("												</table>")
   .append(NL)
   .append("											</fieldset>")
   .append(NL)
   .append("										</form>")
   .append(NL)
   .append("									</div>")
   .append(NL)
   .append("							</TD>")
   .append(NL)
   .append("						</tr>")
   .append(NL)
   .append("					</table>")
   .append(NL)
   .append("					</center>")
   .append(NL)
   .append("				</TD>")
   .append(NL)
   .append("			</TR>")
   .append(NL)
   .append("		</TABLE>")
   .append(NL)
   .append("		<div id=\"bottom-section\">")
   .append(NL)
   .append("			<div id=\"bottom-col-1\">")
   .append(NL)
   .append("				")
   .append(NL)
   .append("			</div>")
   .append(NL)
   .append("		</div>")
   .append(NL)
   .append("	</div>")
   .append(NL)
   .append("</body>")
   .append(NL)
   .append("</html>")
   .toString();
  @Override
  public String generate(Object ...args)
  {
    // Returns a new String equal to TEXT_1 on every call; args are never read, so the output
    // depends only on the separator fixed at construction.
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
