/*
 * Produces the fixed text of the instrumentation module's properties file. The text opens with a
 * Catalan comment block explaining the ENVIRONMENT.MODULE.PROPERTY key format, where "*" applies
 * to every environment unless a more specific key exists. The comment block then lists each
 * instrumentation property and whether it is required. After it come default "*." values for
 * interval, implementation, credentials, protocol, JNDI root, port, hostname and MBean name. The
 * only thing that varies between instances is the line separator, which create fixes when the
 * instance is built.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.operation;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class InstrumentationPropertiesTextGenerator implements GeneratorInterface
{
  
  protected static String nl;
  /**
   * The static nl is a hand-off slot. It is set while holding the class lock, read once by the NL
   * initializer of the new instance, then cleared. A later plain `new` therefore falls back to the
   * system separator instead of reusing this one.
   */
  public static synchronized InstrumentationPropertiesTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    InstrumentationPropertiesTextGenerator result = new InstrumentationPropertiesTextGenerator();
    nl = null;
    return result;
  }
  
  /**
   * NL must stay declared above propertiesText, because that initializer reads it and field
   * initializers run in textual order.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Built once per instance at construction, so generate does no string work beyond copying. The
   * last line, the mbean key, has no trailing separator. Its ${application.Id} placeholder is
   * emitted as literal text.
   */
  protected final String propertiesText = new StringBuilder("###########################################################")
    .append(NL)
    .append("#")
    .append(NL)
    .append("# Arxiu de configuració del mòdul d'instrumentació")
    .append(NL)
    .append("# ---------------------------------------")
    .append(NL)
    .append("#")
    .append(NL)
    .append("#\tPropietats de mòdul multientorn:")
    .append(NL)
    .append("#\t\t")
    .append(NL)
    .append("#\t\tFormat de la propietat:  ENTORN.MÒDUL.PROPIETAT")
    .append(NL)
    .append("#\t\t\tEl concepte ENTORN és el valor de la propietat d'arranc de la màquina virtual Java informada al ")
    .append(NL)
    .append("#\t\t\tservidor d'aplicacions.")
    .append(NL)
    .append("#")
    .append(NL)
    .append("#\t\t")
    .append(NL)
    .append("#\t\tExemples de configuració:")
    .append(NL)
    .append("#")
    .append(NL)
    .append("#\t\t\t*.instrumentation.interval\t->  Propietat vàlida per a tots els entorns, sempre que no s'informi una propietat més especifica")
    .append(NL)
    .append("#\t\t\t\t\t\t\t    per al entorn en el qual s'executa l'aplicació.")
    .append(NL)
    .append("#\t\t\tdev.instrumentation.interval ->  Propietat vàlida només a desenvolupament")
    .append(NL)
    .append("#\t\t\ttest.instrumentation.interval -> Propietat vàlida només a test")
    .append(NL)
    .append("#\t\t\t")
    .append(NL)
    .append("#\t\t\t")
    .append(NL)
    .append("#")
    .append(NL)
    .append("#\t")
    .append(NL)
    .append("#")
    .append(NL)
    .append("#\tPropietat\t\t\t\t\t\t\t Requerit\t\tDescripció")
    .append(NL)
    .append("#\t--------------------------------------------------------------")
    .append(NL)
    .append("#\tinstrumentation.interval\t\t\t\tNo\t \t\tInterval de refresc de les dades instrumentades en l'aplicació de monitorització")
    .append(NL)
    .append("# \tinstrumentation.implementation\t\t\tNo\t\t\tImplementació del servei per als diferents servidors d'aplicacions, amb i sense cluster")
    .append(NL)
    .append("#\t\t\t\t\t\t\t\t\t\t\t\t\t\tOpcions:")
    .append(NL)
    .append("#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t- Weblogic + cluster: cat.gencat.ctti.canigo.arch.operation.monitoring.cluster.WeblogicMonitoringServiceImpl")
    .append(NL)
    .append("# \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t- Tomcat + cluster: cat.gencat.ctti.canigo.arch.operation.monitoring.cluster.TomcatMonitoringServiceImpl")
    .append(NL)
    .append("#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t- Tomcat/Weblogic sense cluster: cat.gencat.ctti.canigo.arch.operation.monitoring.single.MonitoringImpl")
    .append(NL)
    .append("#")
    .append(NL)
    .append("#\t(Aquestes propietats s'han d'utilitzar si es vol monitoritzar el Cluster)")
    .append(NL)
    .append("#\tinstrumentation.username\t\t\t\tNo\t\t\tUsuari per logarse al admin server del Cluster")
    .append(NL)
    .append("#\tinstrumentation.password\t\t\t\tNo\t\t\tPassword per logarse al admin server del Cluster")
    .append(NL)
    .append("#\tinstrumentation.protocol\t\t\t\tNo\t\t\tProtocol per la connexió al Mbean Server")
    .append(NL)
    .append("#\tinstrumentation.jndiRoot\t\t\t\tNo\t\t\t")
    .append(NL)
    .append("#\tinstrumentation.port\t\t\t\t\tNo\t\t\tPort del admin server")
    .append(NL)
    .append("#\tinstrumentation.hostname\t\t\t\tNo\t\t\tIP del admin server ")
    .append(NL)
    .append("#\tinstrumentation.mbean\t\t\t\t\tNo\t\t\tmbean de monitorització ")
    .append(NL)
    .append("#")
    .append(NL)
    .append("###########################################################")
    .append(NL)
    .append("*.instrumentation.interval=30000")
    .append(NL)
    .append("#monitoringImplSimple o monitoringImplCluster")
    .append(NL)
    .append("*.instrumentation.implementation=monitoringImplSimple")
    .append(NL)
    .append("*.instrumentation.username=weblogic")
    .append(NL)
    .append("*.instrumentation.password=weblogic")
    .append(NL)
    .append("*.instrumentation.protocol=t3")
    .append(NL)
    .append("*.instrumentation.jndiRoot=jndi")
    .append(NL)
    .append("*.instrumentation.port=7001")
    .append(NL)
    .append("*.instrumentation.hostname=localhost")
    .append(NL)
    .append("*.instrumentation.mbean=cat.gencat.ctti.canigo.${application.Id}")
    .toString();
  
  @Override
  public String generate(Object ... args)
  {
    // The arguments are ignored, so any call, including one with no arguments, returns the same
    // text for a given instance.
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(propertiesText);
    return stringBuffer.toString();
  }
}
