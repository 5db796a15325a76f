/*
 * Writes a Spring beans file with the beans and jdbc namespaces and exactly one bean with id
 * dataSource. The bean is chosen by the two flags, with HSQL checked first, so isHSQL=true wins
 * even when isJNDI is also true. The JNDI and JDBC variants read ${jndi.name} and ${jdbc.*}
 * values, the same keys that JndiPropertiesTextGenerator and JdbcPropertiesTextGenerator write.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Builds the Spring XML that defines the dataSource bean of the JPA module; args[0] (isHSQL) and
 * args[1] (isJNDI) choose an embedded HSQL database, a JNDI lookup or a pooled JDBC data source.
 */
public class AppCustomPersistenceJpaXmlTextGenerator  implements GeneratorInterface
{
  protected static String nl;
  /**
   * nl carries lineSeparator into the NL initializer only while this synchronized call builds the
   * instance.
   */
  public static synchronized AppCustomPersistenceJpaXmlTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    AppCustomPersistenceJpaXmlTextGenerator result = new AppCustomPersistenceJpaXmlTextGenerator();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : (nl);
  protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + NL + "<beans xmlns=\"http://www.springframework.org/schema/beans\"" + NL + "\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + NL + "\txmlns:jdbc=\"http://www.springframework.org/schema/jdbc\"" + NL + "\txsi:schemaLocation=\"http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans-4.1.xsd" + NL + "\t\thttp://www.springframework.org/schema/jdbc http://www.springframework.org/schema/jdbc/spring-jdbc-4.1.xsd\">" + NL + NL;
  /**
   * The two scripts are the ones the JPA module template creates empty beside this file.
   */
  protected final String TEXT_HSQL = "\t<jdbc:embedded-database id=\"dataSource\" type=\"HSQL\">" + NL + "\t\t<jdbc:script location=\"classpath:scripts/schema.sql\"/>" + NL + "\t\t<jdbc:script location=\"classpath:scripts/data.sql\"/>" + NL + "\t</jdbc:embedded-database>" + NL;
  /**
   * With resourceRef true, Spring's JndiObjectFactoryBean adds the java:comp/env/ prefix to a name
   * that lacks it before the lookup.
   */
  protected final String TEXT_JNDI = "\t<bean id=\"dataSource\" class=\"org.springframework.jndi.JndiObjectFactoryBean\">" + NL + "\t\t<property name=\"jndiName\" value=\"${jndi.name}\"/>" + NL + "\t\t<property name=\"resourceRef\" value=\"true\"/>" + NL + "\t</bean>" + NL;
  /**
   * destroy-method="close" makes the container close the pooled data source when the context shuts
   * down.
   */
  protected final String TEXT_JDBC = "\t<bean id=\"dataSource\" class=\"org.apache.commons.dbcp.BasicDataSource\" destroy-method=\"close\">" + NL + "\t\t<property name=\"driverClassName\" value=\"${jdbc.driverClassName}\"/>" + NL + "\t\t<property name=\"url\" value=\"${jdbc.url}\"/>" + NL + "\t\t<property name=\"username\" value=\"${jdbc.username}\"/>" + NL + "\t\t<property name=\"password\" value=\"${jdbc.password}\"/>" + NL + "\t</bean>" + NL;
  protected final String TEXT_2 = NL + "</beans>" + NL;

  @Override
  public String generate(Object... args)
  {
    StringBuffer stringBuffer = new StringBuffer();
    // Both entries must be non-null Booleans, because they are unboxed in the if tests and a null
    // throws NullPointerException.
    Boolean isHSQL = (Boolean) args[0];
    Boolean isJNDI = (Boolean) args[1];
    stringBuffer.append(TEXT_1);
    // Example: (false, true) appends TEXT_JNDI; (false, false) appends TEXT_JDBC.
    if (isHSQL) {
      stringBuffer.append(TEXT_HSQL);
    } else if (isJNDI) {
      stringBuffer.append(TEXT_JNDI);
    } else {
      stringBuffer.append(TEXT_JDBC);
    }
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
