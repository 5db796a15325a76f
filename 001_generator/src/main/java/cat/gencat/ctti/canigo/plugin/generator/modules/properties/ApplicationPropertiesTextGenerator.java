/*
 * Writes an application properties file: a Catalan comment header listing the three required keys,
 * then the application id, version and default language lines, filled from the three arguments in
 * that order. The instance comes from create, which fixes the line separator the templates use.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.properties;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class ApplicationPropertiesTextGenerator  implements GeneratorInterface
{
  protected static String nl;
  public static synchronized ApplicationPropertiesTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    ApplicationPropertiesTextGenerator result = new ApplicationPropertiesTextGenerator();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : (nl);
  protected final String TEXT_1 = "###########################################################" + NL + "#" + NL + "# Arxiu de configuració de l'aplicació" + NL + "# ------------------------------------" + NL + "#" + NL + "#\tPropietat\t\t\t\t\t\tRequerit\tDescripció" + NL + "#\t--------------------------------------------------------------" + NL + "#\tapplication.Id\t \t\t\t\tSi\t \t\tIdentificador d'aplicació" + NL + "#\tapplication.version\t\t\t\tSi\t\t\tVersió de l'aplicació" + NL + "#\tapplication.defaultLanguage\t \tSi\t \t\tIdioma per defecte de l'aplicació" + NL + "#" + NL + "###########################################################" + NL + "*.application.Id = ";
  protected final String TEXT_2 = NL + "*.application.version = ";
  protected final String TEXT_3 = NL + "*.application.defaultLanguage = ";

  /**
   * Appends args[0], args[1] and args[2] as Objects, so any type is converted with String.valueOf
   * and null becomes the text null. Fewer than three arguments throws
   * ArrayIndexOutOfBoundsException. For example, app1, 1.0 and ca yield *.application.Id = app1,
   * *.application.version = 1.0 and *.application.defaultLanguage = ca, with no trailing
   * separator.
   */
  @Override
  public String generate(Object... args)
  {
    StringBuffer stringBuffer = new StringBuffer();
  

    stringBuffer.append(TEXT_1);
    stringBuffer.append( args[0] );
    stringBuffer.append(TEXT_2);
    stringBuffer.append( args[1] );
    stringBuffer.append(TEXT_3);
    stringBuffer.append( args[2] );
    return stringBuffer.toString();
  }
}
