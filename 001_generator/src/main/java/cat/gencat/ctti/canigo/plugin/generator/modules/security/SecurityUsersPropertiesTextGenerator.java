/*
 * Emits a fixed user list file for the ARXIU security provider: a commented header describing the
 * line format, followed by two users. admin has ROLE_ADMIN and ROLE_USER, user has ROLE_USER, and
 * both are enabled. Arguments are ignored, and create fixes the separator per instance.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador de l'arxiu d'usuaris del prove\u00efdor ARXIU (user-service de Spring Security).
 */
public class SecurityUsersPropertiesTextGenerator implements GeneratorInterface {

	protected static String nl;
	/**
	 * As in the other generators, nl carries lineSeparator into the NL initializer only during
	 * this synchronized call.
	 */
	public static synchronized SecurityUsersPropertiesTextGenerator create(String lineSeparator)
	{
		nl = lineSeparator;
		SecurityUsersPropertiesTextGenerator result = new SecurityUsersPropertiesTextGenerator();
		nl = null;
		return result;
	}

	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	/**
	 * One line a user, in the form user=password,ROLE...,enabled.
	 */
	protected final String TEXT_1 = "################################################################" + NL+
	"#" + NL+
	"# Usuaris del prove\u00efdor de seguretat ARXIU" + NL+
	"# --------------------------------------------------------------" + NL+
	"#" + NL+
	"#\tFormat:  usuari=password,ROL[,ROL...],enabled|disabled" + NL+
	"#" + NL+
	"################################################################" + NL+
	"admin=admin,ROLE_ADMIN,ROLE_USER,enabled" + NL+
	"user=user,ROLE_USER,enabled";
	protected final String TEXT_2 = NL;

	@Override
	public String generate(Object... args)
	{
		// TEXT_2 ends the last user line, which TEXT_1 leaves open.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		stringBuffer.append(TEXT_2);
		return stringBuffer.toString();
	}
}
