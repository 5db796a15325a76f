/*
 * Produces a fixed Facelets language-selection page that fills the contingut slot of the mobilitat
 * layout. It renders a navigation bar with back and menu links to home.xhtml, then a list of two
 * entries, Catalan and Spanish. Each entry links to home.xhtml with an update-locale parameter.
 * The text is assembled once when the instance is built, using the separator chosen by create, and
 * generate returns it unchanged.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.mobilitat;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class IdiomesJSFMobilitatGenerator 
      implements GeneratorInterface {
  
  protected static String nl;
  /**
   * Stores the separator in nl only for the length of the constructor call and clears it
   * afterwards. A later plain new therefore sees null and uses the system separator.
   */
  public static synchronized IdiomesJSFMobilitatGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    IdiomesJSFMobilitatGenerator result = new IdiomesJSFMobilitatGenerator();
    nl = null;
    return result;
  }
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The c:if tests compare the view root locale language with ca or es, so the tick span marks
   * only the entry matching the current language. A locale such as en_GB shows no tick. The
   * update-locale values sent are ca_ES and es_ES.
   */
  protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>" + NL + "<html xmlns=\"http://www.w3.org/1999/xhtml\"" + NL + "    xmlns:ui=\"http://java.sun.com/jsf/facelets\"" + NL + "	xmlns:f=\"http://java.sun.com/jsf/core\"" + NL + "	xmlns:h=\"http://java.sun.com/jsf/html\"" + NL + "	xmlns:rich=\"http://richfaces.org/rich\"" + NL + "	xmlns:c=\"http://java.sun.com/jsp/jstl/core\">" + NL + "	" + NL + "	<ui:composition template=\"../layouts/mobilitat.jsf\">" + NL + "		<ui:define name=\"contingut\">" + NL + "			<div data-role=\"content\" class=\"contingut\" role=\"main\" data-theme=\"z\">" + NL + "				<div class=\"barra-navegacio\">" + NL + "					<a href=\"home.xhtml\" data-rel=\"back\"><div class=\"tornar\"><span class=\"tornarText\">#{msg.tornar}</span></div></a>" + NL + "					<span class=\"titol-seccio\">#{msg.idioma}</span>" + NL + "					<a href=\"home.xhtml\" class=\"ui-link\"><div class=\"menu\"><span class=\"menutext\">#{msg.menu}</span></div></a>" + NL + "				</div>	" + NL + "			</div>" + NL + "" + NL + "			<div class=\"contingut ui-content\">" + NL + "\t\t \t\t<div id=\"contenidor\">" + NL + "				<ul data-role=\"listview\" data-theme=\"z\" data-inset=\"true\" class=\"llista-idioma ui-listview-inset\">" + NL + "					<li>" + NL + "						<div class=\"ui-btn-text\">" + NL + "							<a href=\"#{facesContext.externalContext.requestContextPath}/views/mobilitat/home.xhtml?update-locale=ca_ES\" class=\"no-icon-a ui-link-inherit\">" + NL + "								<span class=\"ui-li-heading titol-elements-llista\">#{msg.catala}</span>" + NL + "								<c:if test=\"#{facesContext.viewRoot.locale.language=='ca'}\">" + NL + "										<span class=\"ui-custom-tic ui-custom-tic-icon\"></span>" + NL + "								</c:if>" + NL + "							</a>" + NL + "						</div> " + NL + "					</li>" + NL + "					<li>" + NL + "						<div class=\"ui-btn-text\">" + NL + "							<a href=\"#{facesContext.externalContext.requestContextPath}/views/mobilitat/home.xhtml?update-locale=es_ES\" class=\"no-icon-a ui-link-inherit\">" + NL + "								<span class=\"ui-li-heading titol-elements-llista\">#{msg.castella}</span>" + NL + "								<c:if test=\"#{facesContext.viewRoot.locale.language=='es'}\">" + NL + "										<span class=\"ui-custom-tic ui-custom-tic-icon\"></span>" + NL + "								</c:if>" + NL + "							</a>" + NL + "						</div>" + NL + "						" + NL + "					</li>" + NL + "				</ul>	" + NL + "				</div>			" + NL + "			</div>			" + NL + "		</ui:define>" + NL + "	</ui:composition>" + NL + "</html>";
  
  /**
   * Builds nothing new per call: the result always equals TEXT_1, and the arguments do not affect
   * it.
   */
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }

}
