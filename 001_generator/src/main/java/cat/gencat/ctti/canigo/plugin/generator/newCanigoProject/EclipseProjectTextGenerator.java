/*
 * Builds the text of an Eclipse project descriptor for a Java project with Maven builders and
 * natures, putting the first argument in as the project name. The static create method passes a
 * line separator to the instance field initialisers through nl, so every text piece uses that
 * separator or the system default.
 */
package cat.gencat.ctti.canigo.plugin.generator.newCanigoProject;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class EclipseProjectTextGenerator implements GeneratorInterface {
  protected static String nl;

  /**
   * Creates a generator that uses the given line separator; the static field is only set while the instance fields
   * are initialised.
   */
  public static synchronized EclipseProjectTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    EclipseProjectTextGenerator result = new EclipseProjectTextGenerator();
    // Clearing nl makes later plain constructor calls fall back to the system line separator.
    nl = null;
    return result;
  }

  /**
   * NL is declared before the TEXT fields because instance initialisers run in textual order, so
   * they would otherwise read null.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;

  protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + NL
      + "<projectDescription>" + NL + "	<name>";

  protected final String TEXT_2 = "</name>" + NL
      + "	<comment>NO_M2ECLIPSE_SUPPORT: Project files created with the maven-eclipse-plugin are not supported in M2Eclipse.</comment>"
      + NL + "	<projects>" + NL + "	</projects>" + NL + "	<buildSpec>" + NL
      + "		<buildCommand>" + NL + "			<name>org.eclipse.jdt.core.javabuilder</name>"
      + NL + "			<arguments>" + NL + "			</arguments>" + NL
      + "		</buildCommand>" + NL + "		<buildCommand>" + NL
      + "			<name>org.maven.ide.eclipse.maven2Builder</name>" + NL + "			<arguments>"
      + NL + "			</arguments>" + NL + "		</buildCommand>" + NL + "	</buildSpec>" + NL
      + "	<natures>" + NL + "		<nature>org.maven.ide.eclipse.maven2Nature</nature>" + NL
      + "		<nature>org.eclipse.jdt.core.javanature</nature>" + NL + "	</natures>" + NL
      + "</projectDescription>" + NL;

  protected final String TEXT_3 = NL;

  @Override
  public String generate(Object... args) {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    // An empty args array throws ArrayIndexOutOfBoundsException, and a null name is appended as
    // the text null.
    stringBuffer.append(args[0]);
    stringBuffer.append(TEXT_2);
    // TEXT_2 already ends with NL, so the output ends with two separators.
    stringBuffer.append(TEXT_3);
    return stringBuffer.toString();
  }
}
