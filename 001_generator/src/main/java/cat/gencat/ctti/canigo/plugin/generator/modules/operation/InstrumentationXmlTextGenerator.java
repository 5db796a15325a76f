/*
 * Assembles a Spring XML bean file that declares one AOP aspect, referring to "aspectProfiler".
 * Inside it, each selected framework module gets a pointcut plus an around advice calling
 * "profile". Each module's pointcut/advice pair is prebuilt as a string field when the instance is
 * constructed, using the line separator chosen through create. generate writes the header, then
 * walks the caller's module-name list in order, appending the fragment that matches each name
 * followed by a separator. It ends with the footer that closes the aspect, the config and the
 * beans element, then one trailing separator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.operation;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

import java.util.ArrayList;

public class InstrumentationXmlTextGenerator implements GeneratorInterface
{
  
  protected static String nl;
  /**
   * The static nl exists only while this synchronized method runs. The constructor's NL
   * initializer picks it up, and the slot is reset to null so a direct `new` uses the system line
   * separator instead.
   */
  public static synchronized InstrumentationXmlTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    InstrumentationXmlTextGenerator result = new InstrumentationXmlTextGenerator();
    nl = null;
    return result;
  }
  
  /**
   * Every text field below reads NL in its initializer. Java runs those initializers in
   * declaration order, so NL has to remain first.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Ends with a separator after the opening aop:aspect tag, so the first module fragment starts on
   * a new line.
   */
  protected final String headerText = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
    .append(NL)
    .append("<beans xmlns=\"http://www.springframework.org/schema/beans\"")
    .append(NL)
    .append("\t   xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
    .append(NL)
    .append("\t   xmlns:aop=\"http://www.springframework.org/schema/aop\"")
    .append(NL)
    .append("\t   xsi:schemaLocation=\"http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans-4.1.xsd")
    .append(NL)
    .append("\t\t\t\t\t\t   http://www.springframework.org/schema/aop http://www.springframework.org/schema/aop/spring-aop-4.1.xsd\">")
    .append(NL)
    .append(NL)
    .append("\t<aop:config>")
    .append(NL)
    .append("\t\t<aop:aspect ref=\"aspectProfiler\">")
    .append(NL)
    .toString();
  /**
   * Each module fragment begins with NL rather than ending with one. Together with the header's
   * final NL, this leaves an empty line before every pointcut pair. The id values must stay
   * distinct across fragments, because several can appear in one aspect.
   */
  protected final String antivirusText = new StringBuilder(NL)
    .append("\t\t\t<aop:pointcut id=\"profileAntivirus\" expression=\"execution(* cat.gencat.ctti.canigo.arch.integration.antivirus.Antivirus.*(..))\" />")
    .append(NL)
    .append("\t\t\t<aop:around pointcut-ref=\"profileAntivirus\" method=\"profile\" />")
    .toString();
  protected final String gecatText = new StringBuilder(NL)
    .append("\t\t\t<aop:pointcut id=\"profileGECAT\" expression=\"execution(* cat.gencat.ctti.canigo.arch.integration.gecat.connector.GecatConnector.*(..))\" />")
    .append(NL)
    .append("\t\t\t<aop:around pointcut-ref=\"profileGECAT\" method=\"profile\" />")
    .toString();
  protected final String picaText = new StringBuilder(NL)
    .append("\t\t\t<aop:pointcut id=\"profilePICA\" expression=\"execution(* cat.gencat.ctti.canigo.arch.integration.pica.IPicaServiceWrapper.*(..))\" />")
    .append(NL)
    .append("\t\t\t<aop:around pointcut-ref=\"profilePICA\" method=\"profile\" />")
    .toString();
  protected final String sapText = new StringBuilder(NL)
    .append("\t\t\t<aop:pointcut id=\"profileSAP\" expression=\"execution(* cat.gencat.ctti.canigo.arch.integration.sap.SapConnector.*(..))\" />")
    .append(NL)
    .append("\t\t\t<aop:around pointcut-ref=\"profileSAP\" method=\"profile\" />")
    .toString();
  protected final String fileUploadText = new StringBuilder(NL)
    .append("\t\t\t<aop:pointcut id=\"profileFileUpload\" expression=\"execution(* cat.gencat.ctti.canigo.arch.support.fileupload.FileUploadService.*(..))\" />")
    .append(NL)
    .append("\t\t\t<aop:around pointcut-ref=\"profileFileUpload\" method=\"profile\" />")
    .toString();
  protected final String mailText = new StringBuilder(NL)
    .append("\t\t\t<aop:pointcut id=\"profileMail\" expression=\"execution(* cat.gencat.ctti.canigo.arch.support.mailing.MailService.*(..))\" />")
    .append(NL)
    .append("\t\t\t<aop:around pointcut-ref=\"profileMail\" method=\"profile\" />")
    .toString();
  protected final String mergeText = new StringBuilder(NL)
    .append("\t\t\t<aop:pointcut id=\"profileMerge\" expression=\"execution(* cat.gencat.ctti.canigo.arch.support.merging.MergeTemplateEngine.*(..))\" />")
    .append(NL)
    .append("\t\t\t<aop:around pointcut-ref=\"profileMerge\" method=\"profile\" />")
    .toString();
  protected final String validationText = new StringBuilder(NL)
    .append("\t\t\t<aop:pointcut id=\"profileValidation\" expression=\"execution(* cat.gencat.ctti.canigo.arch.web.validators.ValidationService.*(..))\" />")
    .append(NL)
    .append("\t\t\t<aop:around pointcut-ref=\"profileValidation\" method=\"profile\" />")
    .toString();
  protected final String documentumText = new StringBuilder(NL)
    .append("\t\t\t<aop:pointcut id=\"profileDocumentum\" expression=\"execution(* cat.gencat.ctti.canigo.arch.integration.documentum.DocumentumConnector.*(..))\" />")
    .append(NL)
    .append("\t\t\t<aop:around pointcut-ref=\"profileDocumentum\" method=\"profile\" />")
    .toString();
  protected final String persistenceText = new StringBuilder(NL)
    .append("\t\t\t<aop:pointcut id=\"profilePersistence\" expression=\"execution(* cat.gencat.ctti.canigo.arch.persistence.hibernate.dao.GenericDAO.*(..))\" />")
    .append(NL)
    .append("\t\t\t<aop:around pointcut-ref=\"profilePersistence\" method=\"profile\" />")
    .toString();
  protected final String psisText = new StringBuilder(NL)
    .append("\t\t\t<aop:pointcut id=\"profilePSIS\" expression=\"execution(* cat.gencat.ctti.canigo.arch.integration.psis.PSISConnector.*(..))\" />")
    .append(NL)
    .append("\t\t\t<aop:around pointcut-ref=\"profilePSIS\" method=\"profile\" />")
    .toString();
  protected final String securityText = new StringBuilder(NL)
    .append("\t\t\t<aop:pointcut id=\"profileSecurity\" expression=\"execution(* cat.gencat.ctti.canigo.arch.security.provider.*.*(..))\" />")
    .append(NL)
    .append("\t\t\t<aop:around pointcut-ref=\"profileSecurity\" method=\"profile\" />")
    .toString();
  protected final String sarcatText = new StringBuilder(NL)
    .append("\t\t\t<aop:pointcut id=\"profileSARCAT\" expression=\"execution(* cat.gencat.ctti.canigo.arch.integration.sarcat.*.*.*(..))\" />")
    .append(NL)
    .append("\t\t\t<aop:around pointcut-ref=\"profileSARCAT\" method=\"profile\" />")
    .toString();
  protected final String sftpText = new StringBuilder(NL)
    .append("\t\t\t<aop:pointcut id=\"profileSFTP\" expression=\"execution(* cat.gencat.ctti.canigo.arch.support.sftp.SftpService.*(..))\" />")
    .append(NL)
    .append("\t\t\t<aop:around pointcut-ref=\"profileSFTP\" method=\"profile\" />")
    .toString();
  protected final String enotumText = new StringBuilder(NL)
    .append("\t\t\t<aop:pointcut id=\"profileEnotum\" expression=\"execution(* net.gencat.ctti.canigo.connectors.enotum.EnotumConnector.*(..))\" />")
    .append(NL)
    .append("\t\t\t<aop:around pointcut-ref=\"profileEnotum\" method=\"profile\" />")
    .toString();
  protected final String dniText = new StringBuilder(NL)
    .append("\t\t\t<aop:pointcut id=\"profileDNI\" expression=\"execution(* cat.gencat.ctti.canigo.arch.integration.dni.pica.DniConnector.*(..))\" />")
    .append(NL)
    .append("\t\t\t<aop:around pointcut-ref=\"profileDNI\" method=\"profile\" />")
    .toString();
  /**
   * This fragment alone holds two pointcut/advice pairs, one for the Excel view wrapper and one
   * for the Word view wrapper, so selecting one module name adds both.
   */
  protected final String oleText = new StringBuilder(NL)
    .append("\t\t\t<aop:pointcut id=\"profileOleExcelView\" expression=\"execution(* cat.gencat.ctti.canigo.arch.support.ole.excel.WrapperExcelView.*(..))\" />")
    .append(NL)
    .append("\t\t\t<aop:around pointcut-ref=\"profileOleExcelView\" method=\"profile\" />")
    .append(NL)
    .append("\t\t\t<aop:pointcut id=\"profileOleWordView\" expression=\"execution(* cat.gencat.ctti.canigo.arch.support.ole.word.WrapperWordView.*(..))\" />")
    .append(NL)
    .append("\t\t\t<aop:around pointcut-ref=\"profileOleWordView\" method=\"profile\" />")
    .toString();
  /**
   * Appended after every list entry, whether or not it matched a fragment. An unrecognised name
   * therefore still adds one separator, which shows up as an empty line.
   */
  protected final String moduleSeparator = NL;
  /**
   * Starts with NL. The previous module entry already ended its line through moduleSeparator, so
   * the closing aop:aspect tag is preceded by an empty line.
   */
  protected final String footerText = new StringBuilder(NL)
    .append("\t\t</aop:aspect>")
    .append(NL)
    .append("\t</aop:config>")
    .append(NL)
    .append("</beans>")
    .toString();
  protected final String trailer = NL;
  
  @Override
  public String generate(Object ... args)
  {
    StringBuffer stringBuffer = new StringBuffer();
    // Unchecked cast: args[0] must be an ArrayList of Strings. Any other list type throws
    // ClassCastException, and a null element throws NullPointerException at the first equals call.
    ArrayList<String> instrumentedModules = (ArrayList<String>) args[0];
    stringBuffer.append(headerText);
    // Output order follows list order, and a name that appears twice has its fragment appended
    // twice. With an empty list, the header is followed directly by the footer, so the aspect
    // holds no pointcuts.
    for(String moduleName : instrumentedModules){
    	// Matching is by exact, case-sensitive equality with module property keys. The else-if
    	// chain means each entry adds at most one fragment.
    	if (moduleName.equals("module.integration.antivirus.name")) {
    		stringBuffer.append(antivirusText);
    	}
    	else if (moduleName.equals("module.integration.gecat.name")) {
    		stringBuffer.append(gecatText);
    	}
    	else if (moduleName.equals("module.integration.pica.name")) {
    		stringBuffer.append(picaText);
    	}
    	else if (moduleName.equals("module.integration.sap.name")) {
    		stringBuffer.append(sapText);
    	}
    	else if (moduleName.equals("module.support.file.upload.name")) {
    		stringBuffer.append(fileUploadText);
    	}
    	else if (moduleName.equals("module.support.mail.name")) {
    		stringBuffer.append(mailText);
    	}	
    	else if (moduleName.equals("module.support.merging.name")) {
    		stringBuffer.append(mergeText);
    	}
    	else if (moduleName.equals("module.support.validation.name")) {
    		stringBuffer.append(validationText);
    	}
    	else if (moduleName.equals("module.integration.documentum.name")) {
    		stringBuffer.append(documentumText);
    	}
    	else if (moduleName.equals("module.persistence.jpa.name")) {
    		stringBuffer.append(persistenceText);
    	}
    	else if (moduleName.equals("module.integration.psis.name")) {
    		stringBuffer.append(psisText);
    	}
    	else if (moduleName.equals("module.security.security.name")) {
    		stringBuffer.append(securityText);
    	}
    	else if (moduleName.equals("module.integration.sarcat.name")) {
    		stringBuffer.append(sarcatText);
    	}
    	else if (moduleName.equals("module.support.sftp.name")) {
    		stringBuffer.append(sftpText);
    	}
    	else if (moduleName.equals("module.integration.enotum.name")) {
    		stringBuffer.append(enotumText);
    	}
    	else if (moduleName.equals("module.integration.dni.name")) {
    		stringBuffer.append(dniText);
    	}
    	else if (moduleName.equals("module.support.ole.name")) {
    		stringBuffer.append(oleText);
    	}
    	// Example for a list holding only "module.support.mail.name": header, then NL, the mail
    	// pointcut line, NL, the advice line, then this NL ending the advice line.
    	stringBuffer.append(moduleSeparator);
    }
    // Continuing the example, the footer's leading NL produces one empty line, then closes
    // aop:aspect, aop:config and beans. The trailer then ends the final line.
    stringBuffer.append(footerText);
    stringBuffer.append(trailer);
    return stringBuffer.toString();
  }
}
