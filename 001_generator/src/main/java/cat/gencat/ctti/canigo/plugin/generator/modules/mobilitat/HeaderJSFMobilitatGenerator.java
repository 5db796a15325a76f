/*
 * Produces a fixed jQuery Mobile header fragment, a header-role div wrapping an empty
 * header-principal div, and returns it unchanged from generate whatever the arguments.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.mobilitat;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class HeaderJSFMobilitatGenerator 
      implements GeneratorInterface {
  
  protected static String nl;
  public static synchronized HeaderJSFMobilitatGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    HeaderJSFMobilitatGenerator result = new HeaderJSFMobilitatGenerator();
    nl = null;
    return result;
  }
  /**
   * Must stay declared before TEXT_1, because instance initializers run in source order and TEXT_1
   * reads NL.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "<div data-role=\"header\" data-theme=\"z\" role=\"banner\">" + NL + "	<div id=\"header\">" + NL + "		<div id=\"header-principal\"/>" + NL + "	</div>" + NL + "</div>";
  
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }

}
