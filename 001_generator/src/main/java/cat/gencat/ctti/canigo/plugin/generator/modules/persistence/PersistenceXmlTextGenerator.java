/*
 * Produces a fixed JPA persistence.xml that declares a single persistence unit with RESOURCE_LOCAL
 * transactions, followed by a line separator. Generate ignores its arguments, so every call on an
 * instance returns the same text.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class PersistenceXmlTextGenerator  implements GeneratorInterface
{
  protected static String nl;
  public static synchronized PersistenceXmlTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    PersistenceXmlTextGenerator result = new PersistenceXmlTextGenerator();
    nl = null;
    return result;
  }

  /**
   * NL comes from the separator passed to create, or from line.separator otherwise. It must stay
   * above TEXT_1, which is built from it during initialization.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : (nl);
  protected final String TEXT_1 = "<persistence xmlns=\"http://java.sun.com/xml/ns/persistence\"" + NL + "\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + NL + "\txsi:schemaLocation=\"http://java.sun.com/xml/ns/persistence " + NL + "   http://java.sun.com/xml/ns/persistence/persistence_1_0.xsd\"" + NL + "\tversion=\"1.0\">" + NL + NL + "\t<persistence-unit name=\"canigo\" transaction-type=\"RESOURCE_LOCAL\"/>" + NL + NL + "</persistence>";
  protected final String TEXT_2 = NL;

  @Override
  public String generate(Object... args)
  {
    StringBuffer stringBuffer = new StringBuffer();
  

    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
