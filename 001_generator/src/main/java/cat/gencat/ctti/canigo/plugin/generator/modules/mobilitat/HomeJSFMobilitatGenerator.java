/*
 * Produces a fixed Facelets home page that composes the ../layouts/mobilitat.jsf template and
 * fills its contingut slot with an empty 200px-high container. create passes the line separator to
 * the field initializers, and each generate call then returns the prebuilt text.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.mobilitat;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class HomeJSFMobilitatGenerator 
      implements GeneratorInterface {
  
  protected static String nl;
  /**
   * Synchronized because the separator travels through the shared static nl. Without it, two
   * concurrent calls could build an instance with the other caller's separator.
   */
  public static synchronized HomeJSFMobilitatGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    HomeJSFMobilitatGenerator result = new HomeJSFMobilitatGenerator();
    nl = null;
    return result;
  }
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>" + NL + "<html xmlns=\"http://www.w3.org/1999/xhtml\"" + NL + "    xmlns:ui=\"http://java.sun.com/jsf/facelets\"" + NL + "	xmlns:f=\"http://java.sun.com/jsf/core\"" + NL + "	xmlns:h=\"http://java.sun.com/jsf/html\"" + NL + "	xmlns:rich=\"http://richfaces.org/rich\"" + NL + "	xmlns:c=\"http://java.sun.com/jstl/core\">" + NL + "	" + NL + "	<ui:composition template=\"../layouts/mobilitat.jsf\">" + NL + "		<ui:define name=\"contingut\">" + NL + "			<div id=\"contenidor\">" + NL + "				<div style=\"height: 200px\"></div>" + NL + "			</div>" + NL + "		</ui:define>" + NL + "	</ui:composition>" + NL + "</html>";
  
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }

}
