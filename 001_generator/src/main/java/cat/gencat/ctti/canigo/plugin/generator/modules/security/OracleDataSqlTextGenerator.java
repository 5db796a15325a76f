/*
 * Emits a fixed Oracle SQL script of sample security data, built into TEXT_1 when the instance is
 * created and returned as-is by generate. The line separator is chosen through create as in the
 * other generators, and the script ends right after its last statement with no trailing separator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class OracleDataSqlTextGenerator
implements GeneratorInterface{
	protected static String nl;
	public static synchronized OracleDataSqlTextGenerator create(String lineSeparator)
	{
		nl = lineSeparator;
		OracleDataSqlTextGenerator result = new OracleDataSqlTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * Chosen once per instance; a null nl, as after create returns, means the line.separator
	 * system property is used.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	/**
	 * Statements are ordered so referenced rows exist first: users before authorities, and groups
	 * before group_authorities and group_members, matching the foreign keys in the schema script.
	 * Example: admin belongs to groups 1 and 2, so through group_authorities it gets ROLE_USER and
	 * ROLE_ADMIN, the same two roles its direct authorities rows list, while user gets ROLE_USER
	 * both ways. Running the script a second time fails on the users primary key and on the unique
	 * index over authorities.
	 */
	protected final String TEXT_1 = new StringBuilder("-------------------------------------------------------------------------------------------------------------")
	.append(NL)
	.append("--")
	.append(NL)
	.append("-- Arxiu de inserci\u00f3 de dades d'exemple a la bbdd d'oracle")
	.append(NL)
	.append("-- -------------------------------------------------------")
	.append(NL)
	.append("--")
	.append(NL)
	.append("--	Insercions:")
	.append(NL)
	.append("--		")
	.append(NL)
	.append("--		Taula \"USERS\": s'inserta el nom d'usuari, la contrasenya i si est\u00e0 habilitat o no. (1 = si, 0 = no).")
	.append(NL)
	.append("--		Taula \"GROUPS\": s'inserta l'identificador i el nom del grup.")
	.append(NL)
	.append("--		Taula \"GROUP_AUTHORITIES\": s'inserta l'identificador del grup i el rol.")
	.append(NL)
	.append("--		Taula \"GROUP_MEMBERS\": s'inserta l'identificador, el nom d'usuari i el grup al que pertany.")
	.append(NL)
	.append("--		Taula \"AUTHORITIES\": s'inserta el nom d'usuari i el rol al que pertany.")
	.append(NL)
	.append("--")
	.append(NL)
	.append("--")
	.append(NL)
	.append("-------------------------------------------------------------------------------------------------------------")
	.append(NL)
	.append("")
	.append(NL)
	.append("INSERT INTO users (username, password, enabled) VALUES ('user', 'password', 1);")
	.append(NL)
	.append("INSERT INTO users (username, password, enabled) VALUES ('admin', 'password', 1);")
	.append(NL)
	.append("")
	.append(NL)
	.append("INSERT INTO groups (id, group_name) VALUES (1, 'Usuaris');")
	.append(NL)
	.append("INSERT INTO groups (id, group_name) VALUES (2, 'Administradors');")
	.append(NL)
	.append("")
	.append(NL)
	.append("INSERT INTO group_authorities (group_id, authority) VALUES (1, 'ROLE_USER');")
	.append(NL)
	.append("INSERT INTO group_authorities (group_id, authority) VALUES (2, 'ROLE_ADMIN');")
	.append(NL)
	.append("")
	.append(NL)
	.append("INSERT INTO group_members (id, username, group_id) VALUES (1, 'user', 1);")
	.append(NL)
	.append("INSERT INTO group_members (id, username, group_id) VALUES (3, 'admin', 1);")
	.append(NL)
	.append("INSERT INTO group_members (id, username, group_id) VALUES (4, 'admin', 2);")
	.append(NL)
	.append("")
	.append(NL)
	.append("INSERT INTO authorities (username, authority) VALUES ('user', 'ROLE_USER');")
	.append(NL)
	.append("INSERT INTO authorities (username, authority) VALUES ('admin', 'ROLE_USER');")
	.append(NL)
	.append("INSERT INTO authorities (username, authority) VALUES ('admin', 'ROLE_ADMIN');")
	.toString();
	@Override
	public String generate(Object ...args)
	{
		// args are ignored; every call returns text equal to TEXT_1.
		final StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		return stringBuffer.toString();
	}
}
