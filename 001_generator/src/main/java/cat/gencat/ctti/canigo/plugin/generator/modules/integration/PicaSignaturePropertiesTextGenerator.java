/*
 * Emits a fixed properties file of org.apache.ws.security.crypto keys: the Merlin provider class,
 * a keystore of type jks, its password, the certificate alias and the keystore path
 * config/cert/pica.jks. Unlike the module files built beside it, these keys carry no "*."
 * environment prefix, and the header has no multi-environment section. generate ignores its
 * arguments.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador de l'arxiu de properties de signatura del PICA (magatzem de claus amb qu\u00e8 signa Rampart)
 * 
 */
public class PicaSignaturePropertiesTextGenerator implements  GeneratorInterface {
 
	protected static String nl;
	/**
	 * Passes lineSeparator to the NL initializer through the static nl, which is cleared before
	 * this synchronized call returns. As a result, a null argument or a plain new both give the
	 * system separator.
	 */
	public static synchronized PicaSignaturePropertiesTextGenerator create(String lineSeparator)
	{
		nl = lineSeparator;
		PicaSignaturePropertiesTextGenerator result = new PicaSignaturePropertiesTextGenerator();
		nl = null;
		return result;
	}

	/**
	 * Must come before TEXT_1, which reads it during construction.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "################################################################" + NL+
	"#" + NL+
	"# Arxiu de configuraci\u00f3 de la signatura de les crides a PICA" + NL+
	"# --------------------------------------------------------------" + NL+
	"#" + NL+
	"#\tPropietat\t\t\t\t\t\t\t \t\t\t\tRequerit\t\tDescripci\u00f3" + NL+
	"#\t------------------------------------------------------------------------------------------" + NL+
	"#\torg.apache.ws.security.crypto.provider\t\t\tSi\t \t\tProve\u00efdor criptogr\u00e0fic" + NL+
	"#\torg.apache.ws.security.crypto.merlin.keystore.type\tSi\t \t\tTipus del magatzem de claus" + NL+
	"#\torg.apache.ws.security.crypto.merlin.keystore.password\tSi\t \t\tPassword del magatzem de claus" + NL+
	"#\torg.apache.ws.security.crypto.merlin.keystore.alias\tSi\t \t\t\u00c0lies del certificat de signatura" + NL+
	"#\torg.apache.ws.security.crypto.merlin.file\t\tSi\t \t\tRuta del magatzem de claus" + NL+
	"# " + NL+
	"###########################################################" + NL+
	"org.apache.ws.security.crypto.provider=org.apache.ws.security.components.crypto.Merlin" + NL+
	"org.apache.ws.security.crypto.merlin.keystore.type=jks" + NL+
	"org.apache.ws.security.crypto.merlin.keystore.password=PASSWORD_MAGATZEM" + NL+
	"org.apache.ws.security.crypto.merlin.keystore.alias=ALIES_CERTIFICAT" + NL+
	"org.apache.ws.security.crypto.merlin.file=config/cert/pica.jks";
	protected final String TEXT_2 = NL;
	
	@Override
 	public String generate(Object... arg)
  	{
		// TEXT_1 ends after the keystore path, so TEXT_2 supplies the final line break.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		stringBuffer.append(TEXT_2);
		return stringBuffer.toString();
  	}
}
