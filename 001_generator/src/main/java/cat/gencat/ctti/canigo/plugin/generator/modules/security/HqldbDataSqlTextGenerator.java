/*
 * Produces a fixed SQL script that fills the users, groups, group_authorities, group_members and
 * authorities tables with sample rows. A static create passes a line separator into the NL
 * initializer, which is fixed when the instance is built and joins every line of the script.
 * generate ignores its arguments and always returns the same text.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class HqldbDataSqlTextGenerator implements GeneratorInterface {
  protected static String nl;
  /**
   * Hands the separator to the NL initializer through the static nl and clears it afterwards.
   * Synchronization stops concurrent calls from mixing separators; null, or a plain new, gives the
   * system separator.
   */
  public static synchronized HqldbDataSqlTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    HqldbDataSqlTextGenerator result = new HqldbDataSqlTextGenerator();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))
                : nl;
  /**
   * Groups are inserted first because the group_authorities and group_members rows take their
   * group id from a select on group_name; run before the groups exist, those selects match no rows
   * and insert nothing. As written, admin holds ROLE_USER and ROLE_ADMIN both through the
   * Administrators group and directly in authorities, and user holds ROLE_USER both ways.
   */
  protected final String sqlText = new StringBuilder("-------------------------------------------------------------------------------------------------------------")
    .append(NL).append("--").append(NL).append("-- Arxiu de inserció de dades d'exemple a la bbdd hsql")
    .append(NL).append("-- ---------------------------------------------------").append(NL).append("--")
    .append(NL).append("--\tInsercions:").append(NL).append("--\t\t").append(NL).append("--\t\tTaula \"USERS\": s'inserta el nom d'usuari, la contrasenya i si està habilitat o no. (1 = si, 0 = no).")
    .append(NL).append("--\t\tTaula \"GROUPS\": s'inserta l'identificador i el nom del grup.")
    .append(NL).append("--\t\tTaula \"GROUP_AUTHORITIES\": s'inserta l'identificador del grup i el rol.")
    .append(NL).append("--\t\tTaula \"GROUP_MEMBERS\": s'inserta l'identificador, el nom d'usuari i el grup al que pertany.")
    .append(NL).append("--\t\tTaula \"AUTHORITIES\": s'inserta el nom d'usuari i el rol al que pertany.")
    .append(NL).append("--").append(NL).append("--").append(NL).append("-------------------------------------------------------------------------------------------------------------")
    .append(NL).append("insert into groups(group_name) values ('Users');")
    .append(NL).append("insert into groups(group_name) values ('Administrators');")
    .append(NL).append(NL).append("insert into group_authorities(group_id, authority) select id,'ROLE_USER' from groups where group_name='Users'; ")
    .append(NL).append("insert into group_authorities(group_id, authority) select id,'ROLE_USER' from groups where group_name='Administrators'; ")
    .append(NL).append("insert into group_authorities(group_id, authority) select id,'ROLE_ADMIN' from groups where group_name='Administrators'; ")
    .append(NL).append(NL).append("insert into users(username, password, enabled) values ('user','password',true);")
    .append(NL).append("insert into users(username, password, enabled) values ('admin','password',true);")
    .append(NL).append(NL).append("insert into group_members(group_id, username) select id,'user' from groups where group_name='Users';")
    .append(NL).append("insert into group_members(group_id, username) select id,'admin' from groups where group_name='Administrators';")
    .append(NL).append(NL).append("insert into authorities (username, authority) VALUES ('user', 'ROLE_USER');")
    .append(NL).append("insert into authorities (username, authority) VALUES ('admin', 'ROLE_USER');")
    .append(NL).append("insert into authorities (username, authority) VALUES ('admin', 'ROLE_ADMIN');")
    .append(NL).append(NL).append("commit;").toString();
  protected final String trailingNewLine = NL;


  /**
   * Accepts any arguments, including none, and ignores them; the result ends with a line separator
   * after commit.
   */
  @Override
  public String generate(Object... args)
  {
    final StringBuffer stringBuffer = new StringBuffer();
{
    stringBuffer.append(sqlText);
    stringBuffer.append(trailingNewLine);
    }
    return stringBuffer.toString();
  }
}
