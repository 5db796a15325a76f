/*
 * Produces the Java source text of a request-scoped Spring component that backs a monitoring page,
 * placed in a package built from an application name. Instances come from create, which passes a
 * line separator through the static nl to the NL field initializer and then clears it. The
 * instance initializers then build the fixed body and trailer strings once, using NL for every
 * line break. generate writes the package line, built from its first argument, in front of those
 * two strings, so each call on one instance returns the same text apart from that name.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.operation;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class MonitoringBeanTextGenerator implements GeneratorInterface{
  /**
   * Holds a separator only while create is constructing an instance; create sets it to null again
   * afterwards, so a plain new falls back to the system separator.
   */
  protected static String nl;
  /**
   * Synchronized because the separator reaches the instance through the shared static nl: without
   * the lock a second caller could overwrite or clear nl before the first instance reads it. A
   * null lineSeparator gives the system default.
   */
  public static synchronized MonitoringBeanTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    MonitoringBeanTextGenerator result = new MonitoringBeanTextGenerator();
    // Cleared right after construction so that a later instance built with plain new does not pick
    // up a separator left over from this call.
    nl = null;
    return result;
  }
  /**
   * Evaluated during field initialization, before the constructor body, which is why create can
   * set nl just before new and clear it just after. It must stay declared above the initializer
   * blocks that read it, because Java runs instance initializers in textual order and rejects a
   * forward read by simple name.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * generate joins this prefix, the application name and the start of body; for the name "myapp"
   * the first generated line is "package cat.gencat.myapp.bean;".
   */
  protected final String packagePrefix = "package cat.gencat.";
  protected final String body;
  {
    // Starts mid-line with ".bean;" because generate writes the package prefix and the application
    // name in front of it.
    StringBuilder builder = new StringBuilder(".bean;");
    builder.append(NL);
    builder.append(NL);
    builder.append("import java.util.ArrayList;");
    builder.append(NL);
    builder.append("import java.util.List;");
    builder.append(NL);
    builder.append("import java.util.Map;");
    builder.append(NL);
    builder.append(NL);
    builder.append("import javax.faces.model.DataModel;");
    builder.append(NL);
    builder.append("import javax.faces.model.ListDataModel;");
    builder.append(NL);
    builder.append(NL);
    builder.append("import org.springframework.beans.factory.annotation.Autowired;");
    builder.append(NL);
    builder.append("import org.springframework.context.annotation.Lazy;");
    builder.append(NL);
    builder.append("import org.springframework.context.annotation.Scope;");
    builder.append(NL);
    builder.append("import org.springframework.stereotype.Component;");
    builder.append(NL);
    builder.append(NL);
    builder.append("import cat.gencat.ctti.canigo.arch.core.i18n.I18nResourceBundleMessageSource;");
    builder.append(NL);
    builder.append("import cat.gencat.ctti.canigo.arch.operation.monitoring.MonitoringService;");
    builder.append(NL);
    builder.append(NL);
    // The generated class is registered under the bean name monitoringBean, built anew for each
    // HTTP request, and created only when first looked up.
    builder.append("@Component(\"monitoringBean\")");
    builder.append(NL);
    builder.append("@Scope(\"request\")");
    builder.append(NL);
    builder.append("@Lazy");
    builder.append(NL);
    builder.append("public class MonitoringBean {");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/** Monitoring service */");
    builder.append(NL);
    builder.append("\tprivate MonitoringService service = null;");
    builder.append(NL);
    builder.append("\t/** Message resource */");
    builder.append(NL);
    builder.append("\tprivate I18nResourceBundleMessageSource messageResource = null;");
    builder.append(NL);
    builder.append("\t/** Internal refresh */");
    builder.append(NL);
    builder.append("\tprivate long refreshInterval;");
    builder.append(NL);
    builder.append("\t/** queue size */");
    builder.append(NL);
    builder.append("\tprivate int queueSize;");
    builder.append(NL);
    builder.append("\t/** Saving process */");
    builder.append(NL);
    // Starts at -1 in the generated class, so before any save it matches neither the success code
    // 0 nor the failure code 1.
    builder.append("\tprivate int errorCode = -1;");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Set monitoring service");
    builder.append(NL);
    builder.append("\t * @param service");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    // Spring calls these @Autowired setters to inject the service and the message source; the
    // generated methods use both fields directly and rely on this injection having run.
    builder.append("\t@Autowired");
    builder.append(NL);
    builder.append("\tpublic void setMonitoringService(MonitoringService service){");
    builder.append(NL);
    builder.append("\t\tthis.service = service;");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Set message resource");
    builder.append(NL);
    builder.append("\t * @param messageResource");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    builder.append("\t@Autowired");
    builder.append(NL);
    builder.append("\tpublic void setMessageResource(I18nResourceBundleMessageSource messageResource){");
    builder.append(NL);
    builder.append("\t\tthis.messageResource = messageResource;");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Return message ");
    builder.append(NL);
    builder.append("\t * @return");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    // The generated lookup falls back to the key itself when the message source returns null, so a
    // missing translation shows the key text as the chart title.
    builder.append("\tprivate String getMessage(String code){");
    builder.append(NL);
    builder.append("\t\tString message = messageResource.getMessage(code);");
    builder.append(NL);
    builder.append("\t\tif(message == null){");
    builder.append(NL);
    builder.append("\t\t\tmessage = code;");
    builder.append(NL);
    builder.append("\t\t}");
    builder.append(NL);
    builder.append("\t\treturn message;");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Return error google chart url");
    builder.append(NL);
    builder.append("\t * @return url ");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    builder.append("\tpublic String getCurrentInstanceErrorURL(){");
    builder.append(NL);
    // Each current-instance chart getter passes a translated title from getMessage to the service,
    // which returns the chart URL.
    builder.append("\t\treturn this.service.getErrorsURL(");
    builder.append(NL);
    builder.append("\t\t\t\tgetMessage(\"instrumentation.chart.error.title\"));");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Return number of request google chart url for");
    builder.append(NL);
    builder.append("\t * the current instance");
    builder.append(NL);
    builder.append("\t * ");
    builder.append(NL);
    builder.append("\t * @return");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    builder.append("\tpublic String getCurrentInstanceRequestURL(){");
    builder.append(NL);
    builder.append("\t\treturn this.service.getRequestURL(");
    builder.append(NL);
    builder.append("\t\t\t\tgetMessage(\"instrumentation.chart.request.title\"));");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Return average time google chart url for the");
    builder.append(NL);
    builder.append("\t * current instance");
    builder.append(NL);
    builder.append("\t * ");
    builder.append(NL);
    builder.append("\t * @return");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    builder.append("\tpublic String getCurrentInstanceAverageTimeURL(){");
    builder.append(NL);
    builder.append("\t\treturn this.service.getAverageTimeURL(");
    builder.append(NL);
    builder.append("\t\t\t\tgetMessage(\"instrumentation.chart.time.title\"));");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Return url for average time of all the instances of the cluster");
    builder.append(NL);
    builder.append("\t * @return");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    // In the generated code the three cluster URL getters return null and isCluster returns false,
    // whatever the service reports.
    builder.append("\tpublic String getClusterAverageTimeURL(){");
    builder.append(NL);
    builder.append("\t\treturn null;");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Return url for number of request inside the cluster");
    builder.append(NL);
    builder.append("\t * @return");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    builder.append("\tpublic String getClusterRequestURL(){");
    builder.append(NL);
    builder.append("\t\treturn null;");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Return url for number of errors inside the cluster");
    builder.append(NL);
    builder.append("\t * @return");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    builder.append("\tpublic String getClusterErrorsURL(){");
    builder.append(NL);
    builder.append("\t\treturn null;");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Return status ");
    builder.append(NL);
    builder.append("\t * @return");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    // Wraps the service's status list in a new JSF ListDataModel on every read, so each access
    // fetches the status from the service again.
    builder.append("\tpublic DataModel getStatus(){");
    builder.append(NL);
    builder.append("\t\treturn new ListDataModel(this.service.getStatus());");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Return true if it is a server cluster");
    builder.append(NL);
    builder.append("\t * @return");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    builder.append("\tpublic boolean isCluster(){");
    builder.append(NL);
    builder.append("\t\treturn false;");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Get queue size");
    builder.append(NL);
    builder.append("\t * @return");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    // Getter and setter share no state: reads come from the service, while writes only reach the
    // local field, which save later passes on to the service. The interval pair below works the
    // same way.
    builder.append("\tpublic int getQueueSize(){");
    builder.append(NL);
    builder.append("\t\treturn this.service.getQueueSize();");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Set queue size");
    builder.append(NL);
    builder.append("\t * @param queue");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    builder.append("\tpublic void setQueueSize(int queue){");
    builder.append(NL);
    builder.append("\t\tthis.queueSize = queue;");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Get interval refresh");
    builder.append(NL);
    builder.append("\t * @return");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    builder.append("\tpublic long getIntervalRefresh(){");
    builder.append(NL);
    builder.append("\t\treturn this.service.getInterval();");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Set new interval refresh");
    builder.append(NL);
    builder.append("\t * @param refresh");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    builder.append("\tpublic void setIntervalRefresh(long refresh){");
    builder.append(NL);
    builder.append("\t\tthis.refreshInterval = refresh;");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Save interval admin form");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    // The generated save resizes the queue before the interval; if resizeQueue throws,
    // resizeInterval is not attempted. Any Exception is caught and sets errorCode to 1, while
    // success sets it to 0, so the page receives a code rather than an error.
    builder.append("\tpublic void save(){");
    builder.append(NL);
    builder.append("\t\ttry{");
    builder.append(NL);
    builder.append("\t\t\tthis.service.resizeQueue(this.queueSize);");
    builder.append(NL);
    builder.append("\t\t\tthis.service.resizeInterval(this.refreshInterval);");
    builder.append(NL);
    builder.append("\t\t\tthis.errorCode = 0;");
    builder.append(NL);
    builder.append("\t\t}catch(Exception e){");
    builder.append(NL);
    builder.append("\t\t\tthis.errorCode = 1;");
    builder.append(NL);
    builder.append("\t\t}");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Return error code");
    builder.append(NL);
    builder.append("\t * @return");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    builder.append("\tpublic int getErrorCode(){");
    builder.append(NL);
    builder.append("\t\treturn this.errorCode;");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Return instance status");
    builder.append(NL);
    builder.append("\t * @return");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    // Returns the service's map from instance name to a Boolean status as it is.
    builder.append("\tpublic Map<String,Boolean> getItems() {");
    builder.append(NL);
    builder.append("\t\t   return this.service.getInstancesName();");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("\t");
    // body ends with a tab and no line break, and trailer begins with NL, so where they meet the
    // output holds a line with only a tab.
    body = builder.toString();
  }
  /**
   * Closes the generated class: one further method, then the closing brace and a line separator.
   */
  protected final String trailer;
  {
    StringBuilder builder = new StringBuilder();
    builder.append(NL);
    builder.append("\t/**");
    builder.append(NL);
    builder.append("\t * Get instance name");
    builder.append(NL);
    builder.append("\t * @return");
    builder.append(NL);
    builder.append("\t */");
    builder.append(NL);
    // The generated method copies the key set of getItems into a new ArrayList so the page can
    // iterate it as rows; the key order is whatever the service's map gives.
    builder.append("\tpublic List<String> getInstanceNameKeys() {");
    builder.append(NL);
    builder.append("\t   List<String> keys = new ArrayList<String>();");
    builder.append(NL);
    builder.append("\t   keys.addAll(getItems().keySet());");
    builder.append(NL);
    builder.append("\t   return keys;");
    builder.append(NL);
    builder.append("\t}");
    builder.append(NL);
    builder.append("}");
    builder.append(NL);
    trailer = builder.toString();
  }

  /**
   * Needs at least one argument naming the application: no argument throws
   * ArrayIndexOutOfBoundsException, a non-String throws ClassCastException, and null is written as
   * the text "null". Any further arguments are ignored.
   */
  public String generate(Object ...args)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    final String app = (String)args[0];
    
    stringBuffer.append(packagePrefix);
    stringBuffer.append(app);
    stringBuffer.append(body); 
    stringBuffer.append(trailer);
    // Appended after the separator that already ends trailer, so the text ends with two line
    // separators.
    stringBuffer.append(NL);
    return stringBuffer.toString();
  }
}
