/*
 * Writes a fixed JNDI data-source properties file: a header with the ENTORN.MÒDUL.PROPIETAT
 * naming, a one-row table, and the line *.jndi.name=jdbc/canigoDS. The jndi.name key is the one
 * the JNDI dataSource bean of AppCustomPersistenceJpaXmlTextGenerator reads as ${jndi.name}.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Builds the JNDI data source properties file: the JNDI name the data source is looked up by.
 */
public class JndiPropertiesTextGenerator  implements GeneratorInterface
{
  protected static String nl;
  /**
   * nl passes lineSeparator to the NL initializer for this synchronized call only.
   */
  public static synchronized JndiPropertiesTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    JndiPropertiesTextGenerator result = new JndiPropertiesTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Set before TEXT_1, which embeds it.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : (nl);
  protected final String TEXT_1 = "###########################################################" + NL + "#" + NL + "# Arxiu de configuraci\u00f3 del data source JNDI" + NL + "# -------------------------------------------" + NL + "#" + NL + "#\tPropietats de m\u00f2dul multientorn:" + NL + "#\t\t" + NL + "#\t\tFormat de la propietat:  ENTORN.M\u00d2DUL.PROPIETAT" + NL + "#\t\t\tEl concepte ENTORN \u00e9s el valor de la propietat d'arranc de la m\u00e0quina virtual Java informada al " + NL + "#\t\t\tservidor d'aplicacions." + NL + "#" + NL + "#\tPropietat\t\t\t\t\tRequerit\tDescripci\u00f3" + NL + "#\t--------------------------------------------------------------" + NL + "#\tjndi.name\t\t\t\t\tSi\t\t\tNom JNDI del data source al servidor d'aplicacions" + NL + "#" + NL + "###########################################################" + NL + "*.jndi.name=jdbc/canigoDS" + NL;

  @Override
  public String generate(Object... args)
  {
    // Arguments are ignored, and TEXT_1 already ends with NL, so no closing text is appended.
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
