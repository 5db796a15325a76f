/*
 * Emits a fixed Oracle DDL script that creates the ACL tables and the user, authority and group
 * tables filled by the companion data script. As in the other generators, create passes the line
 * separator to the field initializers through the static nl. TEXT_1 holds the whole script and
 * TEXT_2 one trailing separator, and generate joins the two without reading its arguments. Because
 * the text is built per instance, two generators made with different separators return different
 * character sequences for the same script.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class OracleSchemaSqlTextGenerator
implements GeneratorInterface{
	/**
	 * Non-null only while create is constructing an instance; at other times initializers see null
	 * and use the system separator.
	 */
	protected static String nl;
	/**
	 * The class-level lock keeps one create call's separator from leaking into another call's
	 * instance.
	 */
	public static synchronized OracleSchemaSqlTextGenerator create(String lineSeparator)
	{
		nl = lineSeparator;
		OracleSchemaSqlTextGenerator result = new OracleSchemaSqlTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * Must stay declared before TEXT_1 and TEXT_2, whose initializers read it in textual order.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	/**
	 * Tables are created in dependency order. acl_sid and acl_class come before
	 * acl_object_identity, which references both and itself through parent_object. acl_entry
	 * follows and references acl_object_identity and acl_sid. users precedes authorities, and
	 * groups precedes group_authorities and group_members. Moving a create table above a table it
	 * references makes Oracle reject the foreign key. The unique constraints allow one row per
	 * (sid, principal), per class, per (object_id_class, object_id_identity) and per
	 * (acl_object_identity, ace_order). ix_auth_username allows each username and authority pair
	 * once, so a second ('admin', 'ROLE_ADMIN') row fails.
	 */
	protected final String TEXT_1 = new StringBuilder("-------------------------------------------------------------------------------------------------------------")
	.append(NL)
	.append("--")
	.append(NL)
	.append("-- Arxiu de inserci\u00f3 de l'esquema de taules a la base de dades oracle")
	.append(NL)
	.append("-- ------------------------------------------------------------------")
	.append(NL)
	.append("--")
	.append(NL)
	.append("--	Insercions:")
	.append(NL)
	.append("--		")
	.append(NL)
	.append("--		Taules \"acl\": les llistes de control d'acc\u00e8s serveixen per donar privilegis a diferents clases, objectes o m\u00e8todes.")
	.append(NL)
	.append("--		Taula \"USERS\": els usuaris de l'aplicaci\u00f3.")
	.append(NL)
	.append("--		Taula \"GROUPS\": els grups d'usuaris.")
	.append(NL)
	.append("--		Taula \"GROUP_AUTHORITIES\": els rols de cada grup.")
	.append(NL)
	.append("--		Taula \"GROUP_MEMBERS\": les relacions entre usuari i grup.")
	.append(NL)
	.append("--		Taula \"AUTHORITIES\": els rols de l'aplicaci\u00f3.")
	.append(NL)
	.append("--")
	.append(NL)
	.append("--")
	.append(NL)
	.append("-------------------------------------------------------------------------------------------------------------")
	.append(NL)
	.append("")
	.append(NL)
	.append("create table acl_sid (")
	.append(NL)
	.append("  id number not null primary key,")
	.append(NL)
	.append("  principal varchar2(1 byte) not null,")
	.append(NL)
	.append("  sid varchar2(100) not null,")
	.append(NL)
	.append("  constraint unique_uk_1 unique(sid, principal)")
	.append(NL)
	.append(");")
	.append(NL)
	.append("")
	.append(NL)
	.append("create table acl_class (")
	.append(NL)
	.append("  id number not null primary key,")
	.append(NL)
	.append("  class varchar2(100) not null,")
	.append(NL)
	.append("  constraint unique_uk_2 unique(class)")
	.append(NL)
	.append(");")
	.append(NL)
	.append("")
	.append(NL)
	.append("create table acl_object_identity (")
	.append(NL)
	.append("  id number not null primary key,")
	.append(NL)
	.append("  object_id_class number not null,")
	.append(NL)
	.append("  object_id_identity number not null,")
	.append(NL)
	.append("  parent_object number,")
	.append(NL)
	.append("  owner_sid number not null,")
	.append(NL)
	.append("  entries_inheriting varchar2(1 byte) not null,")
	.append(NL)
	.append("  constraint unique_uk_3 unique(object_id_class,object_id_identity),")
	.append(NL)
	.append("  constraint foreign_fk_1 foreign key(parent_object)references acl_object_identity(id),")
	.append(NL)
	.append("  constraint foreign_fk_2 foreign key(object_id_class)references acl_class(id),")
	.append(NL)
	.append("  constraint foreign_fk_3 foreign key(owner_sid)references acl_sid(id) ")
	.append(NL)
	.append(");")
	.append(NL)
	.append("")
	.append(NL)
	.append("create table acl_entry (")
	.append(NL)
	.append("  id number not null primary key,")
	.append(NL)
	.append("  acl_object_identity number not null,")
	.append(NL)
	.append("  ace_order int not null,")
	.append(NL)
	.append("  sid number not null,")
	.append(NL)
	.append("  mask integer not null,")
	.append(NL)
	.append("  granting varchar2(1 byte) not null,")
	.append(NL)
	.append("  audit_success varchar2(1 byte) not null,")
	.append(NL)
	.append("  audit_failure varchar2(1 byte) not null,")
	.append(NL)
	.append("  constraint unique_uk_4 unique(acl_object_identity,ace_order),")
	.append(NL)
	.append("  constraint foreign_fk_4 foreign key(acl_object_identity) references acl_object_identity(id),")
	.append(NL)
	.append("  constraint foreign_fk_5 foreign key(sid) references acl_sid(id)")
	.append(NL)
	.append(");")
	.append(NL)
	.append("")
	.append(NL)
	.append("create table users (")
	.append(NL)
	.append("  username varchar2(50) not null primary key,")
	.append(NL)
	.append("  password varchar2(50) not null,")
	.append(NL)
	.append("  enabled  varchar2(1 byte) default 'S' not null")
	.append(NL)
	.append(");")
	.append(NL)
	.append("")
	.append(NL)
	.append("create table authorities (")
	.append(NL)
	.append("  username varchar2(50) not null,")
	.append(NL)
	.append("  authority varchar2(50) not null,")
	.append(NL)
	.append("  constraint fk_authorities_users foreign key(username) references users(username)")
	.append(NL)
	.append(");")
	.append(NL)
	.append("")
	.append(NL)
	.append("create unique index ix_auth_username on authorities (username,authority);")
	.append(NL)
	.append("")
	.append(NL)
	.append("create table groups (")
	.append(NL)
	.append("  id number primary key,")
	.append(NL)
	.append("  group_name varchar2(50) not null")
	.append(NL)
	.append(");")
	.append(NL)
	.append("")
	.append(NL)
	.append("create table group_authorities (")
	.append(NL)
	.append("  group_id number not null,")
	.append(NL)
	.append("  authority varchar2(50) not null,")
	.append(NL)
	.append("  constraint fk_group_authorities_group foreign key(group_id) references groups(id)")
	.append(NL)
	.append(");")
	.append(NL)
	.append("")
	.append(NL)
	.append("create table group_members (")
	.append(NL)
	.append("  id number primary key,")
	.append(NL)
	.append("  username varchar2(50) not null,")
	.append(NL)
	.append("  group_id number not null,")
	.append(NL)
	.append("  constraint fk_group_members_group foreign key(group_id) references groups(id)")
	.append(NL)
	.append(");")
	.toString();
	/**
	 * Ends the output with one separator after the final statement, so create("\n") yields a
	 * script whose last character is "\n".
	 */
	protected final String TEXT_2 = NL;
	@Override
	public String generate(Object ...args)
	{
		// Order matters: appending TEXT_2 after TEXT_1 makes the separator trail the script rather
		// than lead it.
		final StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		stringBuffer.append(TEXT_2);
		return stringBuffer.toString();
	}
}
