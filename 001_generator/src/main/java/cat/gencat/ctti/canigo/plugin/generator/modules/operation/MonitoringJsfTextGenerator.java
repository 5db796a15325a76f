/*
 * Produces the text of a Facelets XHTML monitoring page that reads and drives a bean named
 * monitoringService through EL expressions. create hands a line separator to the NL field
 * initializer through the static nl, as in the bean generator, and an instance initializer then
 * builds the whole page once into template. generate ignores its arguments and returns that fixed
 * text, so every call on one instance yields identical output.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.operation;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class MonitoringJsfTextGenerator implements GeneratorInterface{
  /**
   * Non-null only while create is constructing an instance; create clears it straight afterwards.
   */
  protected static String nl;
  /**
   * Locked because concurrent calls would share nl; a null lineSeparator gives the system
   * separator.
   */
  public static synchronized MonitoringJsfTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    MonitoringJsfTextGenerator result = new MonitoringJsfTextGenerator();
    nl = null;
    return result;
  }
  /**
   * Declared above the initializer so that it is already set when template is built; field
   * initializers and initializer blocks run top to bottom.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String template;
  {
    // The page declares ISO-8859-1, so that declaration only matches the bytes if the string is
    // written out in that charset.
    StringBuilder builder = new StringBuilder("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\" ?>");
    builder.append(NL);
    builder.append("<html xmlns=\"http://www.w3.org/1999/xhtml\"");
    builder.append(NL);
    builder.append("\txmlns:ui=\"http://java.sun.com/jsf/facelets\"");
    builder.append(NL);
    builder.append("\txmlns:f=\"http://java.sun.com/jsf/core\"");
    builder.append(NL);
    builder.append("\txmlns:h=\"http://java.sun.com/jsf/html\"");
    builder.append(NL);
    builder.append("\txmlns:rich=\"http://richfaces.org/rich\"");
    builder.append(NL);
    builder.append("\txmlns:a4j=\"http://richfaces.org/a4j\"");
    builder.append(NL);
    builder.append("\txmlns:c=\"http://java.sun.com/jstl/core\"> ");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    builder.append("\t");
    builder.append(NL);
    // Fills two slots of layouts/template.jsf: monitoringRefresh for the head and body for the
    // content.
    builder.append("\t<ui:composition template=\"layouts/template.jsf\">");
    builder.append(NL);
    builder.append("\t\t<ui:define name=\"monitoringRefresh\">");
    builder.append(NL);
    // Divides the refresh interval by 1000, reading it as milliseconds: an interval of 30000
    // reloads the page every 30 seconds.
    builder.append("\t\t\t<meta http-equiv=\"refresh\" content=\"#{monitoringService.intervalRefresh/1000}\" />");
    builder.append(NL);
    builder.append("\t\t</ui:define>");
    builder.append(NL);
    builder.append("\t\t");
    builder.append(NL);
    builder.append("\t\t<ui:define name=\"body\">");
    builder.append(NL);
    builder.append("\t\t\t<rich:tabPanel switchType=\"client\" styleClass=\"pestanyes\">");
    builder.append(NL);
    builder.append("\t\t        <rich:tab header=\"#{msg.monitoringInstanceTab}\">");
    builder.append(NL);
    builder.append("\t\t            <!-- Temps mitg -->");
    builder.append(NL);
    builder.append("\t\t            <h:graphicImage  value=\"#{monitoringService.currentInstanceAverageTimeURL}\"/>");
    builder.append(NL);
    builder.append("\t\t            <br/><br/>");
    builder.append(NL);
    builder.append("\t\t            <!-- Nombre de peticions -->");
    builder.append(NL);
    builder.append("\t\t            <h:graphicImage title=\"\" value=\"#{monitoringService.currentInstanceRequestURL}\"/>");
    builder.append(NL);
    builder.append("\t\t            <br/><br/>");
    builder.append(NL);
    builder.append("\t\t            <!-- Nombre d'errors -->");
    builder.append(NL);
    builder.append("\t\t            <h:graphicImage  value=\"#{monitoringService.currentInstanceErrorURL}\"/>");
    builder.append(NL);
    builder.append("\t\t            <br/><br/>");
    builder.append(NL);
    builder.append("\t\t        </rich:tab>");
    builder.append(NL);
    // The cluster tab is rendered only when monitoringService.cluster evaluates to true.
    builder.append("\t\t\t    <rich:tab header=\"#{msg.monitoringClusterTab}\" rendered=\"#{monitoringService.cluster}\">");
    builder.append(NL);
    builder.append("\t\t\t    \t<!-- Instance status -->");
    builder.append(NL);
    builder.append("\t\t\t    \t<rich:dataTable");
    builder.append(NL);
    builder.append("\t                    onRowMouseOver=\"this.style.backgroundColor='#F1F1F1'\"");
    builder.append(NL);
    builder.append("\t                    onRowMouseOut=\"this.style.backgroundColor='#{a4jSkin.tableBackgroundColor}'\"");
    builder.append(NL);
    builder.append("\t                    cellpadding=\"0\" cellspacing=\"0\" ");
    builder.append(NL);
    // Rows iterate instanceNameKeys, and each row's status cell looks up the same key in the items
    // map, so both must come from the same map.
    builder.append("\t                    width=\"200\" border=\"0\" var=\"key\" value=\"#{monitoringService.instanceNameKeys}\">");
    builder.append(NL);
    builder.append("                            <rich:column>");
    builder.append(NL);
    builder.append("                            \t<f:facet name=\"header\">#{msg.monitoringClusterInstanceName}</f:facet>");
    builder.append(NL);
    builder.append("\t\t                        <h:outputText value=\"#{key}\" />");
    builder.append(NL);
    builder.append("                            </rich:column>");
    builder.append(NL);
    builder.append("                            <rich:column>");
    builder.append(NL);
    builder.append("                            \t<f:facet name=\"header\">#{msg.monitoringClusterInstanceStatus}</f:facet>");
    builder.append(NL);
    builder.append("                               \t<h:outputText value=\"#{monitoringService.items[key]}\" />");
    builder.append(NL);
    builder.append("                            </rich:column>");
    builder.append(NL);
    builder.append("                \t</rich:dataTable>");
    builder.append(NL);
    builder.append("                \t");
    builder.append(NL);
    builder.append("\t\t            <!-- Temps mitg -->");
    builder.append(NL);
    builder.append("\t\t            <h:graphicImage  value=\"#{monitoringService.clusterAverageTimeURL}\"/>");
    builder.append(NL);
    builder.append("\t\t            <br/><br/>");
    builder.append(NL);
    builder.append("\t\t            ");
    builder.append(NL);
    builder.append("\t\t            <!-- Nombre de peticions -->");
    builder.append(NL);
    builder.append("\t\t            <h:graphicImage  value=\"#{monitoringService.clusterRequestURL}\"/>");
    builder.append(NL);
    builder.append("\t\t            <br/><br/>");
    builder.append(NL);
    builder.append("\t\t            ");
    builder.append(NL);
    builder.append("\t\t            <!-- Nombre d'errors -->");
    builder.append(NL);
    builder.append("\t\t            <h:graphicImage  value=\"#{monitoringService.clusterErrorsURL}\"/>");
    builder.append(NL);
    builder.append("\t\t            <br/><br/>");
    builder.append(NL);
    builder.append("\t\t        </rich:tab>");
    builder.append(NL);
    builder.append("\t\t        <rich:tab header=\"#{msg.monitoringStatusTab}\">");
    builder.append(NL);
    builder.append("\t\t        \t<h:form>");
    builder.append(NL);
    // Reload calls statusBean.check and re-renders only the component with id statusTable through
    // Ajax, not the whole page.
    builder.append("\t\t        \t\t<a4j:commandButton value=\"#{msg.monitoringReloadButton}\" reRender=\"statusTable\" action=\"#{statusBean.check}\" />");
    builder.append(NL);
    builder.append("\t\t        \t</h:form>");
    builder.append(NL);
    builder.append("\t\t            <rich:dataTable id=\"statusTable\"");
    builder.append(NL);
    builder.append("\t                    onRowMouseOver=\"this.style.backgroundColor='#F1F1F1'\"");
    builder.append(NL);
    builder.append("\t                    onRowMouseOut=\"this.style.backgroundColor='#{a4jSkin.tableBackgroundColor}'\"");
    builder.append(NL);
    builder.append("\t                    cellpadding=\"0\" cellspacing=\"0\" ");
    builder.append(NL);
    builder.append("\t                    width=\"700\" border=\"0\" var=\"sample\" value=\"#{monitoringService.status}\">");
    builder.append(NL);
    builder.append("                            <rich:column>");
    builder.append(NL);
    builder.append("                            \t<f:facet name=\"header\">#{msg.monitoringStatusMethod}</f:facet>");
    builder.append(NL);
    builder.append("\t\t                        <h:outputText value=\"#{sample.name}\" />");
    builder.append(NL);
    builder.append("                            </rich:column>");
    builder.append(NL);
    builder.append("                            <rich:column>");
    builder.append(NL);
    builder.append("                            \t<f:facet name=\"header\">#{msg.monitoringStatusTimeElapsed}</f:facet>");
    builder.append(NL);
    builder.append("                                <h:outputText value=\"#{sample.time}\" />");
    builder.append(NL);
    builder.append("                            </rich:column>");
    builder.append(NL);
    // Cell colour and text both follow sample.error: true gives a red cell reading KO, false gives
    // a lime cell reading OK.
    builder.append("                           \t<rich:column style=\"background-color: #{sample.error == true? 'red' : 'lime'};\">");
    builder.append(NL);
    builder.append("                           \t\t<f:facet name=\"header\">#{msg.monitoringStatusStatus}</f:facet>");
    builder.append(NL);
    builder.append("                               \t<h:outputText value=\"#{sample.error == false? 'OK' : 'KO'}\" />");
    builder.append(NL);
    builder.append("                           \t</rich:column>");
    builder.append(NL);
    builder.append("                \t</rich:dataTable>");
    builder.append(NL);
    builder.append("\t\t        </rich:tab>");
    builder.append(NL);
    builder.append("\t\t        <rich:tab header=\"#{msg.monitoringAdministrationTab}\">");
    builder.append(NL);
    builder.append("\t\t        \t<h:form>");
    builder.append(NL);
    builder.append("\t\t\t\t\t\t<rich:panel header=\"#{msg.monitoringAdministrationPanel}\" style=\"width: 315px\">");
    builder.append(NL);
    builder.append("\t\t\t\t\t\t\t<h:panelGrid columns=\"2\">");
    builder.append(NL);
    builder.append("\t\t\t\t\t\t\t\t<h:outputText value=\"#{msg.monitoringResizeQueue}\"/>");
    builder.append(NL);
    // Both inputs bind to bean properties; on submit their values go to the setters, and the save
    // action then applies them.
    builder.append("\t\t\t\t\t\t\t\t<h:inputText id=\"qsize\" value=\"#{monitoringService.queueSize}\" title=\"#{msg.monitoringResizeQueue}\" />");
    builder.append(NL);
    builder.append("\t\t\t\t\t\t\t\t<h:outputText value=\"#{msg.monitoringRefreshInterval}\"/>");
    builder.append(NL);
    builder.append("\t\t\t                    <h:inputText id=\"rinterval\" value=\"#{monitoringService.intervalRefresh}\" title=\"#{msg.monitoringRefreshInterval}\" />");
    builder.append(NL);
    // Save re-renders only the panel group with id Result, whose message depends on errorCode.
    builder.append("\t\t\t\t\t\t\t\t<a4j:commandButton value=\"#{msg.monitoringSave}\" reRender=\"Result\" action=\"#{monitoringService.save}\" />");
    builder.append(NL);
    builder.append("\t\t\t\t\t\t\t </h:panelGrid>");
    builder.append(NL);
    builder.append("\t\t\t\t\t\t\t <br/><br/>");
    builder.append(NL);
    builder.append("\t\t\t\t\t\t\t <h:panelGroup id=\"Result\">");
    builder.append(NL);
    // Each message is tied to one code: 0 shows success, 2 the monitoringMaxQueueSize text, 1
    // saved with errors; any other code, such as the initial -1, shows none of them.
    builder.append("\t\t\t\t\t\t\t\t<h:outputText value=\"#{msg.monitoringSavedSuccessfully}\" rendered=\"#{monitoringService.errorCode == 0}\" />");
    builder.append(NL);
    builder.append("\t\t\t\t\t\t\t\t<h:outputText value=\"#{msg.monitoringMaxQueueSize}\" rendered=\"#{monitoringService.errorCode == 2}\" />");
    builder.append(NL);
    builder.append("\t\t\t\t\t\t\t\t<h:outputText value=\"#{msg.monitoringSavedWithErrors}\" rendered=\"#{monitoringService.errorCode == 1}\" />");
    builder.append(NL);
    builder.append("\t\t\t\t\t\t\t</h:panelGroup>");
    builder.append(NL);
    builder.append("\t\t\t\t\t\t</rich:panel>");
    builder.append(NL);
    builder.append("\t\t\t\t\t</h:form>");
    builder.append(NL);
    builder.append("\t\t        </rich:tab>");
    builder.append(NL);
    builder.append("\t\t    </rich:tabPanel>");
    builder.append(NL);
    builder.append("\t\t    <br/><br/>");
    builder.append(NL);
    builder.append("\t\t</ui:define>");
    builder.append(NL);
    builder.append("\t</ui:composition>");
    builder.append(NL);
    builder.append(NL);
    builder.append("</html>");
    template = builder.toString();
  }
  /**
   * Reads no arguments, so it may be called with none; each call builds a new String from the
   * fixed template.
   */
  public String generate(Object ...args)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
    stringBuffer.append(template); 
    return stringBuffer.toString();
  }
}
