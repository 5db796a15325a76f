package cat.gencat.ctti.canigo.plugin.generator.modules.mobilitat;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class FooterJSFMobilitatGenerator 
      implements GeneratorInterface {
  
  protected static String nl;
  public static synchronized FooterJSFMobilitatGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    FooterJSFMobilitatGenerator result = new FooterJSFMobilitatGenerator();
    nl = null;
    return result;
  }
  /**
   * Resolved while the instance is being built, from the static nl that create sets. A direct new,
   * or create(null), falls back to the line.separator system property.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "<div data-role=\"footer\" data-theme=\"z\" class=\"footer\" data-position=\"inline\" role=\"contentinfo\">" + NL + "	<a href=\"index.jsf\" data-role=\"none\"><div class=\"tab-gencat\"></div></a>" + NL + "	<div class=\"line2\">" + NL + "		<div class=\"copyright\">#{msg.GdC}</div>" + NL + "		<div class=\"buttons\">" + NL + "			<a href=\"#{facesContext.externalContext.requestContextPath}/views/mobilitat/idiomes.xhtml\" data-role=\"button\" class=\"idioma\"><span>#{msg.idioma}</span></a>" + NL + "			<a href=\"http://www.gencat.cat/\" data-role=\"button\" class=\"versio\" data-theme=\"z\"><span>#{msg.versioWeb}</span></a>" + NL + "		</div>" + NL + "	</div>" + NL + "</div>";
  
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }

}
