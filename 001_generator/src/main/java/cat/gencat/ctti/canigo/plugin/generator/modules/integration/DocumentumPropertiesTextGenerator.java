/*
 * Returns a fixed Documentum properties list with no comment header. Each key uses the *
 * environment prefix and covers test file paths and names, empty directory and property
 * placeholders, user credentials, docbase, ACL, lifecycle, state and group. The separator reaches
 * NL through the create and nl handoff, and generate appends TEXT_1 and then a trailing NL.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generator de propietats de la plantilla Documentum
 */
public class DocumentumPropertiesTextGenerator implements GeneratorInterface {
 
	protected static String nl;
	public static synchronized DocumentumPropertiesTextGenerator create(String lineSeparator)
	{
		nl = lineSeparator;
		DocumentumPropertiesTextGenerator result = new DocumentumPropertiesTextGenerator();
		nl = null;
		return result;
	}

	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	/**
	 * Each Java "\\\\" emits two backslashes, so the file contains c:\\, which a
	 * java.util.Properties reader unescapes to c:\.
	 */
	protected final String TEXT_1 = "# Documentum module" + NL+
	"*.documentum.pathDirectori=c:\\\\" + NL+
	"*.documentum.pathFitxer=c:\\\\fitxer_proves.txt" + NL+
	"*.documentum.nomFitxer=fitxer_proves" + NL+
	"*.documentum.extFitxer=.txt" + NL+
	"*.documentum.pathFitxer2=c:\\\\fitxer_proves2.txt" + NL+
	"*.documentum.nomFitxer2=fitxer_proves2" + NL+
	"*.documentum.extFitxer2=.txt" + NL+
	"*.documentum.pathFitxerOut=c:\\\\temp\\\\" + NL+
	"*.documentum.dir3=" + NL+
	"*.documentum.dir=" + NL+
	"*.documentum.prop1=" + NL+
	"*.documentum.prop2=" + NL+
	"*.documentum.user=documins" + NL+
	"*.documentum.password=CHANGE_ME" + NL+
	"*.documentum.user2=documins" + NL+
	"*.documentum.password2=CHANGE_ME" + NL+
	"*.documentum.docBase=BPMdev" + NL+
	"*.documentum.ACL=WebPublishingAcl" + NL+
	"*.documentum.ACLDomain=bpmdevdba" + NL+
	"*.documentum.cicleVida=cicleVida_Test_Connector" + NL+
	"*.documentum.estat=Estat2" + NL+
	"*.documentum.grup=grup_test_connector";
	protected final String TEXT_2 = NL;
	
	@Override
 	public String generate(Object... arg)
  	{
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		stringBuffer.append(TEXT_2);
		return stringBuffer.toString();
  	}
}
