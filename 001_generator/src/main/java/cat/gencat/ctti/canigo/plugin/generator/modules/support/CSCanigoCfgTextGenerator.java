/*
 * Emits a fixed SSH session options file: a commented table describing three options, then the
 * options themselves as key=value lines. The text ignores the arguments and ends with a line break
 * of its own, so generate appends only TEXT_1.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.support;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador de l'arxiu .cfg del client SSH del m\u00f2dul de Sftp: les opcions de la sessi\u00f3
 * que s'obre amb el servidor indicat a sftp.properties
 *
 */
public class CSCanigoCfgTextGenerator implements GeneratorInterface {

	protected static String nl;
	/**
	 * nl holds lineSeparator only while this synchronized call builds the instance. The NL
	 * initializer takes it there, and later direct constructions fall back to the system
	 * separator.
	 */
	public static synchronized CSCanigoCfgTextGenerator create(String lineSeparator) {
		nl = lineSeparator;
		CSCanigoCfgTextGenerator result = new CSCanigoCfgTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * Declared before TEXT_1, whose initializer places it between the lines.
	 */
	public final String NL = nl == null ? (System.getProperties()
			.getProperty("line.separator")) : nl;
	protected final String TEXT_1 = ""
			+ "###########################################################"
			+ NL
			+ "#"
			+ NL
			+ "# Configuraci\u00f3 de la sessi\u00f3 SSH del client SFTP"
			+ NL
			+ "# ---------------------------------------"
			+ NL
			+ "#"
			+ NL
			+ "#\tOpci\u00f3\t\t\t\t\t\tDescripci\u00f3"
			+ NL
			+ "#\t--------------------------------------------------------------"
			+ NL
			+ "#\tStrictHostKeyChecking\t\tno --> s'accepta la clau d'un servidor desconegut"
			+ NL
			+ "#\tPreferredAuthentications\tM\u00e8todes d'autenticaci\u00f3, en ordre de prefer\u00e8ncia"
			+ NL
			+ "#\tServerAliveInterval\t\t\tSegons entre missatges per mantenir viva la connexi\u00f3"
			+ NL
			+ "#"
			+ NL
			+ "###########################################################"
			+ NL + "StrictHostKeyChecking=no" + NL
			+ "PreferredAuthentications=publickey,password" + NL
			+ "ServerAliveInterval=60" + NL;

	@Override
	public String generate(Object... args) {
		final StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		return stringBuffer.toString();
	}
}
