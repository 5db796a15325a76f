/*
 * Produces a fixed Facelets 2.0 tag library descriptor that declares one namespace with a single
 * maps tag, backed by the canigo3 component type. The output comes from one constant, built at
 * construction with the separator passed to create or with the system default.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.mobilitat;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class MobilitatXmlTextGenerator 
      implements GeneratorInterface {
  
  protected static String nl;
  public static synchronized MobilitatXmlTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    MobilitatXmlTextGenerator result = new MobilitatXmlTextGenerator();
    nl = null;
    return result;
  }
  /**
   * Read while the instance fields initialize. create sets nl just before new and resets it to
   * null right after, so the value is fixed per instance and later plain constructions are
   * unaffected.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Of the eighteen attributes declared for the maps tag, only type carries required true. The
   * rest, from mapType to libraries, are optional, so a page using the tag must at least set type.
   * NL only separates lines, so the indentation tabs are kept as written.
   */
  protected final String TEXT_1 = "<facelet-taglib xmlns=\"http://java.sun.com/xml/ns/javaee\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + NL + "xsi:schemaLocation=\"http://java.sun.com/xml/ns/javaee http://java.sun.com/xml/ns/javaee/web-facelettaglibrary_2_0.xsd\"" + NL + "version=\"2.0\">" + NL + "		<namespace>http://canigo.support.maps</namespace>" + NL + "		<tag>" + NL + "		<tag-name>maps</tag-name>" + NL + "		<component>" + NL + "   			<component-type>canigo3</component-type>" + NL + "  		</component>" + NL + "  			<attribute>" + NL + "		   <name>type</name>" + NL + "		   <required>true</required>" + NL + "		  </attribute>" + NL + "		  <attribute>" + NL + "		   <name>mapType</name>" + NL + "		  </attribute>" + NL + "		  <attribute>" + NL + "		   <name>mapSize</name>" + NL + "		  </attribute>" + NL + "		  <attribute>" + NL + "		   <name>sensor</name>" + NL + "		  </attribute>" + NL + "		  <attribute>" + NL + "		   <name>zoom</name>" + NL + "		  </attribute>" + NL + "		  <attribute>" + NL + "		   <name>markers</name>" + NL + "		  </attribute>" + NL + "		  <attribute>" + NL + "		   <name>center</name>" + NL + "		  </attribute>" + NL + "		  <attribute>" + NL + "		   <name>scale</name>" + NL + "		  </attribute>" + NL + "		  <attribute>" + NL + "		   <name>mappath</name>" + NL + "		  </attribute>" + NL + "		  <attribute>" + NL + "		   <name>style</name>" + NL + "		  </attribute>" + NL + "		  <attribute>" + NL + "		   <name>divId</name>" + NL + "		  </attribute>" + NL + "		  <attribute>" + NL + "		   <name>options</name>" + NL + "		  </attribute>" + NL + "		  <attribute>" + NL + "		   <name>extraInit</name>" + NL + "		  </attribute>" + NL + "		  <attribute>" + NL + "		   <name>extraInitRender</name>" + NL + "		  </attribute>" + NL + "		  <attribute>" + NL + "		   <name>extraFunctions</name>" + NL + "		  </attribute>" + NL + "		  <attribute>" + NL + "		   <name>language</name>" + NL + "		  </attribute>" + NL + "		  <attribute>" + NL + "		   <name>region</name>" + NL + "		  </attribute>" + NL + "		  <attribute>" + NL + "		   <name>libraries</name>" + NL + "		  </attribute>" + NL + " 	</tag>" + NL + " </facelet-taglib>";
  
  /**
   * Copies TEXT_1 through a StringBuffer and returns it. The varargs are never read, so any
   * arguments, or none, give identical output.
   */
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }

}
