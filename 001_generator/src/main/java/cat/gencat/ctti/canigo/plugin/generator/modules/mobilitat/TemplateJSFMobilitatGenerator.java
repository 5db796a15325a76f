/*
 * Produces the fixed XHTML layout that mobile Facelets pages compose. The head holds viewport and
 * content-type meta tags, four stylesheets, and the jQuery, jQuery Mobile and validation scripts.
 * The body is a single jQuery Mobile page div with insert points named scripts, header, contingut
 * and footer. Header and footer default to included fragments under /views/includes/mobilitat, so
 * a composing page replaces them only by defining those names. The text is built once at
 * construction with the separator create supplies.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.mobilitat;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class TemplateJSFMobilitatGenerator 
      implements GeneratorInterface {
  
  protected static String nl;
  /**
   * Hands the line separator to the instance initializers through the static nl. If lineSeparator
   * is null, NL falls back to the system line.separator property.
   */
  public static synchronized TemplateJSFMobilitatGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    TemplateJSFMobilitatGenerator result = new TemplateJSFMobilitatGenerator();
    nl = null;
    return result;
  }
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The mobileinit handler is bound after jquery.min.js loads and before jquery.mobile.min.js,
   * because jQuery Mobile fires mobileinit as it starts. Binding it later would leave the default
   * loading and error messages in place. The XML prolog and the meta tag both declare ISO-8859-1,
   * and the title insert defaults to #{msg.title}.
   */
  protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\" ?>" + NL + "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">" + NL + "<html xmlns=\"http://www.w3.org/1999/xhtml\"" + NL + "	xmlns:ui=\"http://java.sun.com/jsf/facelets\"" + NL + "	xmlns:f=\"http://java.sun.com/jsf/core\"" + NL + "    xmlns:rich=\"http://richfaces.org/rich\"" + NL + "    xmlns:h=\"http://java.sun.com/jsf/html\"" + NL + "    xmlns:c=\"http://java.sun.com/jstl/core\">" + NL + "    <f:view contentType=\"text/html\" >" + NL + "	<h:head>" + NL + "		<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\"/>" + NL + "		<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\" />" + NL + "		<title><ui:insert name=\"title\">#{msg.title}</ui:insert></title>" + NL + "		<link rel=\"stylesheet\" href=\"#{facesContext.externalContext.requestContextPath}/css/mobilitat/temes.jquery.mobile.css\" />" + NL + "		<link rel=\"stylesheet\" href=\"#{facesContext.externalContext.requestContextPath}/css/mobilitat/jquery.mobile.css\" />" + NL + "		<link rel=\"stylesheet\" href=\"#{facesContext.externalContext.requestContextPath}/css/mobilitat/canigo.mobile.css\" />" + NL + "		<link rel=\"stylesheet\" href=\"#{facesContext.externalContext.requestContextPath}/css/mobilitat/aplicacio.css\" />" + NL + "		<script type=\"text/javascript\" src=\"#{facesContext.externalContext.requestContextPath}/js/mobilitat/jquery.min.js\" /> " + NL + "		<script type=\"text/javascript\">" + NL + "			$(document).bind(\"mobileinit\", function(){" + NL + "			    $.mobile.loadingMessage = \"#{msg.loadingMessage}\";" + NL + "			    $.mobile.pageLoadErrorMessage = \"#{msg.errorMessage}\";" + NL + "			});" + NL + "		</script>" + NL + "		<script type=\"text/javascript\" src=\"#{facesContext.externalContext.requestContextPath}/js/mobilitat/jquery.mobile.min.js\" />" + NL + "		<script type=\"text/javascript\" src=\"#{facesContext.externalContext.requestContextPath}/js/mobilitat/jquery.validate.min.js\"></script> " + NL + "		<script type=\"text/javascript\" src=\"#{facesContext.externalContext.requestContextPath}/js/mobilitat/validate-localization/messages_ca.js\"></script>" + NL + "	</h:head>" + NL + "	<body>" + NL + "		<div data-role=\"page\" data-theme=\"z\">" + NL + "			<ui:insert name=\"scripts\">" + NL + "			</ui:insert>" + NL + "			<ui:insert name=\"header\">" + NL + "				<ui:include src=\"/views/includes/mobilitat/header.jsf\" />" + NL + "			</ui:insert>" + NL + "		" + NL + "			<div data-role=\"content\" class=\"contingut\" data-theme=\"z\">" + NL + "				<ui:insert name=\"contingut\">" + NL + "					" + NL + "				</ui:insert>" + NL + "			</div>" + NL + "			" + NL + "			<ui:insert name=\"footer\">" + NL + "				<ui:include src=\"/views/includes/mobilitat/footer.jsf\" />" + NL + "			</ui:insert>" + NL + "		</div>" + NL + "	</body>" + NL + "	</f:view>" + NL + "</html>";
  
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }

}
