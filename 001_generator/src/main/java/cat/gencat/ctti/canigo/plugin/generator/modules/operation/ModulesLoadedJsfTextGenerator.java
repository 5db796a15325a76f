/*
 * Produces a fixed Facelets page built on the layouts/template.jsf template, filling its "body"
 * section with a PrimeFaces data table. The table iterates moduleLoadedBean.itemKeys. Each row
 * shows the key in the first column and looks up moduleLoadedBean.items with that key for the
 * second. Column headers come from the msg bundle entries moduleLoadedName and
 * moduleLoadedVersion. The line separator is the only part that varies, and it is fixed through
 * create at construction.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.operation;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class ModulesLoadedJsfTextGenerator implements GeneratorInterface
{
  
  protected static String nl;
  public static synchronized ModulesLoadedJsfTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    ModulesLoadedJsfTextGenerator result = new ModulesLoadedJsfTextGenerator();
    nl = null;
    return result;
  }
  
  /**
   * Declared before viewText because that initializer reads it, and initializers run top to
   * bottom.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The XML prolog declares ISO-8859-1, so whatever writes this text out must use that encoding
   * for the declaration to hold.
   */
  protected final String viewText = new StringBuilder("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\" ?>")
    .append(NL)
    .append("<html xmlns=\"http://www.w3.org/1999/xhtml\"")
    .append(NL)
    .append("    xmlns:ui=\"http://java.sun.com/jsf/facelets\"")
    .append(NL)
    .append("\txmlns:f=\"http://java.sun.com/jsf/core\"")
    .append(NL)
    .append("\txmlns:h=\"http://java.sun.com/jsf/html\"")
    .append(NL)
    .append("\txmlns:p=\"http://primefaces.org/ui\"")
    .append(NL)
    .append("\txmlns:c=\"http://java.sun.com/jstl/core\">")
    .append(NL)
    .append("\t")
    .append(NL)
    .append("\t<ui:composition template=\"layouts/template.jsf\">")
    .append(NL)
    .append("\t\t <ui:define name=\"body\">")
    .append(NL)
    .append("\t         <p:dataTable id=\"taulaModuls\"")
    .append(NL)
    .append("\t\t\t\tcellpadding=\"0\" cellspacing=\"0\" width=\"700\" border=\"0\" var=\"itemKey\"")
    .append(NL)
    .append("\t\t\t\tvalue=\"#{moduleLoadedBean.itemKeys}\"")
    .append(NL)
    .append("\t\t\t\tstyleClass=\"taula\">")
    .append(NL)
    .append("\t")
    .append(NL)
    .append("\t\t\t\t<p:column>")
    .append(NL)
    .append("\t\t\t\t\t<f:facet name=\"header\">#{msg.moduleLoadedName}</f:facet>")
    .append(NL)
    .append("\t\t\t\t\t<h:outputText value=\"${itemKey}\" />")
    .append(NL)
    .append("\t\t\t\t</p:column>")
    .append(NL)
    .append("\t")
    .append(NL)
    .append("\t\t\t\t<p:column>")
    .append(NL)
    .append("\t\t\t\t\t<f:facet name=\"header\">#{msg.moduleLoadedVersion}</f:facet>")
    .append(NL)
    .append("\t\t\t\t\t<h:outputText value=\"#{moduleLoadedBean.items[itemKey]}\" />")
    .append(NL)
    .append("\t\t\t\t</p:column>")
    .append(NL)
    .append("\t")
    .append(NL)
    .append("\t\t\t</p:dataTable>")
    .append(NL)
    .append("\t\t\t<br/>")
    .append(NL)
    .append("\t\t</ui:define>")
    .append(NL)
    .append("\t</ui:composition>")
    .append(NL)
    .append("</html>")
    .toString();
  protected final String trailingNewline = NL;
  
  @Override
  public String generate(Object ... args)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(viewText);
    // viewText ends at the closing html tag without a separator, so this append supplies the
    // file's final line ending. The arguments are never read.
    stringBuffer.append(trailingNewline);
    return stringBuffer.toString();
  }
}
