/*
 * Returns a fixed Spring beans XML document that declares a picaService bean inheriting from
 * abstractPicaService, with an empty modalitats map. The line separator is chosen at creation
 * through the same create and nl handoff used by the other generators.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador dels continguts per a l'arxiu custom.xml del mòdul d'integració d'aplicacions
 *
 */
public class AppIntegrationCustomXmlTextGenerator implements GeneratorInterface {
 
	protected static String nl;
	public static synchronized AppIntegrationCustomXmlTextGenerator create(String lineSeparator)
	{
		nl = lineSeparator;
		AppIntegrationCustomXmlTextGenerator result = new AppIntegrationCustomXmlTextGenerator();
		nl = null;
		return result;
	}

	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	/**
	 * Relies on NL being initialized first, since instance field initializers run in declaration
	 * order.
	 */
	protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + NL+
	"<beans xmlns=\"http://www.springframework.org/schema/beans\"" + NL+
	"\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + NL+
	"\txsi:schemaLocation=\"http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans-4.1.xsd\">" + NL+
	"\t" + NL+
	"\t" + NL+
	"\t<bean id=\"picaService\" parent=\"abstractPicaService\">" + NL+
	"\t\t<property name=\"modalitats\">" + NL+
	"\t\t\t<map>" + NL+
	"\t\t\t</map>" + NL+
	"\t\t</property>" + NL+
	"\t</bean>" + NL+
	NL+
	"</beans>";
	/**
	 * Appended after the closing beans tag so that the generated file ends with a line break.
	 */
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
