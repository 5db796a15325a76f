/*
 * Builds the Java source text of a Spring component class called CheckStatusBean, placed in a
 * package derived from an application name. The package line prefix, the application name and the
 * fixed class body are joined in that order. The class is a lazy singleton registered as
 * "statusBean", and its check() method is empty.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.operation;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class CheckStatusBeanTextGenerator implements GeneratorInterface
{
  
  protected static String nl;
  public static synchronized CheckStatusBeanTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    CheckStatusBeanTextGenerator result = new CheckStatusBeanTextGenerator();
    nl = null;
    return result;
  }
  
  /**
   * Initializers run in declaration order, so NL is set before beanText reads it. NL is the
   * separator passed to create, or the system line.separator for a plain constructor call.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String packagePrefix = "package cat.gencat.";
  protected final String beanText = new StringBuilder(".bean;")
    .append(NL)
    .append(NL)
    .append("import java.io.IOException;")
    .append(NL)
    .append(NL)
    .append("import org.springframework.context.annotation.Scope;")
    .append(NL)
    .append("import org.springframework.context.annotation.Lazy;")
    .append(NL)
    .append("import org.springframework.stereotype.Component;")
    .append(NL)
    .append(NL)
    .append(NL)
    .append("@Component(\"statusBean\")")
    .append(NL)
    .append("@Scope(\"singleton\")")
    .append(NL)
    .append("@Lazy")
    .append(NL)
    .append("public class CheckStatusBean {")
    .append(NL)
    .append("\t")
    .append(NL)
    .append("\tpublic void check() throws IOException{")
    .append(NL)
    .append(NL)
    .append("\t}")
    .append(NL)
    .append("}")
    .toString();
  
  @Override
  public String generate(Object ... args)
  {
    StringBuffer stringBuffer = new StringBuffer();
    // args[0] must be a String: for "demo" the first line becomes "package cat.gencat.demo.bean;".
    // An empty args array throws ArrayIndexOutOfBoundsException, and a null name is appended as
    // the text "null".
    String app = (String) args[0];
    stringBuffer.append(packagePrefix);
    stringBuffer.append(app);
    stringBuffer.append(beanText);
    return stringBuffer.toString();
  }
}
