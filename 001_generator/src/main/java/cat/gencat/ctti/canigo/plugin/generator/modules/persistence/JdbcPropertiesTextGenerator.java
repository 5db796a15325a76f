/*
 * Writes the JDBC data-source properties file: a header with the ENTORN.MÒDUL.PROPIETAT naming and
 * a table of the four jdbc.* keys, then the key lines under the "*" environment. Only the driver
 * class value comes from the caller. These keys match the ${jdbc.*} placeholders of the JDBC
 * dataSource in AppCustomPersistenceJpaXmlTextGenerator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Builds the JDBC data source properties file; args[0] is the driver class, and the URL, user and
 * password are left for the developer to fill in.
 */
public class JdbcPropertiesTextGenerator  implements GeneratorInterface
{
  protected static String nl;
  /**
   * Same synchronized hand-off of lineSeparator through the static nl as in the other generators.
   */
  public static synchronized JdbcPropertiesTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    JdbcPropertiesTextGenerator result = new JdbcPropertiesTextGenerator();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : (nl);
  /**
   * Ends with "*.jdbc.driverClassName=" and no separator, so args[0] lands on that line; TEXT_2
   * opens with NL to close it.
   */
  protected final String TEXT_1 = "###########################################################" + NL + "#" + NL + "# Arxiu de configuraci\u00f3 del data source JDBC" + NL + "# -------------------------------------------" + NL + "#" + NL + "#\tPropietats de m\u00f2dul multientorn:" + NL + "#\t\t" + NL + "#\t\tFormat de la propietat:  ENTORN.M\u00d2DUL.PROPIETAT" + NL + "#\t\t\tEl concepte ENTORN \u00e9s el valor de la propietat d'arranc de la m\u00e0quina virtual Java informada al " + NL + "#\t\t\tservidor d'aplicacions." + NL + "#" + NL + "#\tPropietat\t\t\t\t\tRequerit\tDescripci\u00f3" + NL + "#\t--------------------------------------------------------------" + NL + "#\tjdbc.driverClassName\t\tSi\t\t\tClasse del driver JDBC" + NL + "#\tjdbc.url\t\t\t\t\tSi\t\t\tURL de connexi\u00f3 a la base de dades" + NL + "#\tjdbc.username\t\t\t\tSi\t\t\tUsuari de la base de dades" + NL + "#\tjdbc.password\t\t\t\tSi\t\t\tPassword de l'usuari" + NL + "#" + NL + "###########################################################" + NL + "*.jdbc.driverClassName=";
  protected final String TEXT_2 = NL + "*.jdbc.url=URL_BASE_DE_DADES" + NL + "*.jdbc.username=USUARI" + NL + "*.jdbc.password=PASSWORD" + NL;

  @Override
  public String generate(Object... args)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    // append(Object) writes String.valueOf(args[0]). For example, "org.hsqldb.jdbcDriver" gives
    // *.jdbc.driverClassName=org.hsqldb.jdbcDriver, and null gives the text null. An empty args
    // array throws ArrayIndexOutOfBoundsException.
    stringBuffer.append(args[0]);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
