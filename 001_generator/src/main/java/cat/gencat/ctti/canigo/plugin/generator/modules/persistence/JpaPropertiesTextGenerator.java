/*
 * Builds the text of a JPA properties file: a fixed Catalan comment header that documents each
 * persistence property, then the database and dialect entries filled from the two arguments, then
 * the optional properties left commented out with their default values. A caller gets an instance
 * through create, which fixes the line separator that every template field is built with, and then
 * calls generate. Each call builds a fresh buffer, so one instance can be reused.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class JpaPropertiesTextGenerator  implements GeneratorInterface
{
  /**
   * Hand-off slot for the separator passed to create. It is non-null only while create is
   * constructing an instance, and the NL initializer reads it at that moment.
   */
  protected static String nl;
  /**
   * Synchronized because the separator travels through the shared static nl, so two concurrent
   * calls could otherwise build instances with each other's separator. Resetting nl to null
   * afterwards makes a later plain new use the system line.separator rather than a stale value.
   * Passing null here gives that same system default.
   */
  public static synchronized JpaPropertiesTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    JpaPropertiesTextGenerator result = new JpaPropertiesTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Instance initializers run in textual order, so NL must stay above the TEXT fields. If it were
   * moved below them, the templates would concatenate the string null instead of a separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : (nl);
  /**
   * Ends with the open key *.persistence.database= so that the value appended next completes that
   * line.
   */
  protected final String TEXT_1 = "###########################################################" + NL + "#" + NL + "# Arxiu de configuració del mòdul de JPA" + NL + "# -------------------------------------------" + NL + "#" + NL + "#\tPropietats de mòdul multientorn:" + NL + "#\t\t" + NL + "#\t\tFormat de la propietat:  ENTORN.MÒDUL.PROPIETAT" + NL + "#\t\t\tEl concepte ENTORN és el valor de la propietat d'arranc de la màquina virtual Java informada al " + NL + "#\t\t\tservidor d'aplicacions." + NL + "#" + NL + "#\t\t" + NL + "#\t\tExemples de configuració:" + NL + "#" + NL + "#\t\t\t*.persistence.showSQL\t ->  Propietat vàlida per a tots els entorns, sempre que no s'informi una propietat més especifica" + NL + "#\t\t\t\t\t\t\t    \t\t per al entorn en el qual s'executa l'aplicació." + NL + "#\t\t\tdev.persistence.showSQL  ->  Propietat vàlida només a desenvolupament" + NL + "#\t\t\ttest.persistence.showSQL ->  Propietat vàlida només a test" + NL + "#\t\t\t" + NL + "#\t\t\t" + NL + "#" + NL + "#\t" + NL + "#" + NL + "#\tPropietat\t\t\t\t\t\t\t \t\t\t\t\tRequerit\t\tDescripció" + NL + "#\t---------------------------------------------------------------------------------" + NL + "#\tpersistence.database\t \t\t\t\t\t\t\t\tSi\t \t\tSistema de base de dades al que es conectarà. Opcions:" + NL + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t- DB2, DERBY, H2, HSQL, INFORMIX" + NL + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t- MYSQL, ORACLE, POSTGRESQL, SQL_SERVER, SYBASE" + NL + "#" + NL + "#\tpersistence.dialect\t \t\t\t\t\t\t\t\t\tSi\t \t\tEl nom de classe de que permet a JPA generar SQL optimitzat per " + NL + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\ta una base de dades relacional en particular" + NL + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" + NL + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t- org.hibernate.dialect.Oracle9Dialect\t<-- Versió 9" + NL + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t- org.hibernate.dialect.Oracle10gDialect <-- Versió 10g" + NL + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t- org.hibernate.dialect.Oracle8iDialect <-- Versió 8i" + NL + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t- org.hibernate.dialect.MySQL5Dialect <-- Versió 5" + NL + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t- org.hibernate.dialect.MySQLDialect  <-- Versions < 5" + NL + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t- org.hibernate.dialect.HSQLDialect" + NL + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t- org.hibernate.dialect.PostgreSQLDialect" + NL + "#" + NL + "#\tpersistence.showSQL\t \t\t\t\t\t\t\t\t\tNo\t \t\tEscriu totes les sentències SQL al log aplicatiu. Per defecte: true" + NL + "#\tpersistence.generateDdl\t \t\t\t\t\t\t\t\tNo\t \t\tExporta el DDL (Data Definition Language) a la BD després de que " + NL + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tl'EntityManagerFactory s'inicialitzi, creant/actualitzant les taules." + NL + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tValor per defecte: false" + NL + "#\tpersistence.hibernate.connection.release_mode\t\t\tNo\t\t\tServeix per especificar quan Hibernate ha d'alliberar les connexions JDBC." + NL + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tUna connexió JDBC es manté fins que la sessió es tancada explícitament o" + NL + "#\t\t\t \t\t\t\t\t\t\t\t\t\t\t\t\t\t\tdesconnectat per defecte. Per a un datasource JTA s'hauria de seleccionar " + NL + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tafter_statement, i per non-JTA after_transaction. En mode auto, es seleccionarà" + NL + "#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tafter_statement per a JTA i CMT, i afte_transaction per JDBC. Per defecte: auto" + NL + "#\tpersistence.hibernate.connection.autocommit\t\t\t\tNo\t\t\tHabilita l'autocommit per a connexions pooled JDBC  " + NL + "#\tpersistence.hibernate.generate_statistics\t\t\t\tNo\t\t\tHibernate recopila informació útil per a tunning. Per defecte: false" + NL + "#   persistence.hibernate.jdbc.use_scrollable_resultset\t\tNo\t\t\tHabilita l'ús de JDBC2 scrollable resultsets a Hibernate. Per defecte: true" + NL + "# " + NL + "#########################################################################################################################################################################" + NL + "*.persistence.database=";
  /**
   * Starts with NL to close the database line before opening the dialect key.
   */
  protected final String TEXT_2 = NL + "*.persistence.dialect=";
  /**
   * Each line is prefixed with #, so these properties stay disabled in the output and only
   * document their defaults.
   */
  protected final String TEXT_3 = NL + "#*.persistence.showSQL=true" + NL + "#*.persistence.generateDdl=false" + NL + "#*.persistence.hibernate.connection.release_mode=auto" + NL + "#*.persistence.hibernate.connection.autocommit=true" + NL + "#*.persistence.hibernate.generate_statistics=false" + NL + "#*.persistence.hibernate.jdbc.use_scrollable_resultset=true";
  protected final String TEXT_4 = NL;

  /**
   * Expects args[0] as the database name and args[1] as the dialect class, both String. Fewer than
   * two arguments throws ArrayIndexOutOfBoundsException, and a non-String argument throws
   * ClassCastException. For example, ORACLE and org.hibernate.dialect.Oracle10gDialect give the
   * lines *.persistence.database=ORACLE and
   * *.persistence.dialect=org.hibernate.dialect.Oracle10gDialect.
   */
  @Override
  public String generate(Object... args)
  {
    StringBuffer stringBuffer = new StringBuffer();
  
  // StringBuffer appends a null value as the text null, which leaves a literal null as the
  // property value.
  String database = (String) args[0];
  String dialect = (String) args[1];

    stringBuffer.append(TEXT_1);
    stringBuffer.append(database);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(dialect);
    stringBuffer.append(TEXT_3);
    // Ends the file with one line separator after the last commented default.
    stringBuffer.append(TEXT_4);
    return stringBuffer.toString();
  }
}
