/*
 * Builds the text of a Spring Security XML bean configuration from fixed fragments chosen by the
 * arguments to generate. Each fragment is an instance field built once at construction with the
 * line separator NL. That separator can be chosen through create and otherwise comes from the
 * system property. generate appends the fragments in document order: header, one secured http
 * element, one authentication-manager, supporting beans, then the closing beans tag. Its three
 * arguments choose between the Struts and JSF rule sets, decide which provider entries and beans
 * appear, and supply the locale written into the JSF login URLs.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

import java.util.ArrayList;

public class AppCustomSecurityXmlTextGenerator implements GeneratorInterface {
  protected static String nl;
  /**
   * Field initializers cannot see constructor arguments, so the separator reaches the instance
   * through the static nl. The NL initializer reads it during construction, and nl is then reset
   * to null so a later plain new falls back to the system separator. The method is synchronized so
   * two concurrent create calls cannot swap each other's separator between the set and the
   * construction. Passing null also gives the system separator.
   */
  public static synchronized AppCustomSecurityXmlTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    AppCustomSecurityXmlTextGenerator result = new AppCustomSecurityXmlTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Must stay declared before every field that uses it. Instance initializers run in declaration
   * order, so a fragment placed above would see NL as null, and StringBuilder would append the
   * four characters "null" wherever a line break was meant.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))
                : nl;
  /**
   * Besides the namespaces, this declares three http elements with security="none" for the css,
   * images and js paths. They are emitted ahead of the patternless http element that generate
   * opens next, so requests for these static paths skip the security filter chain.
   */
  protected final String xmlHeaderText = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
    .append(NL).append("<beans  xmlns=\"http://www.springframework.org/schema/beans\"")
    .append(NL).append("\t\txmlns:security=\"http://www.springframework.org/schema/security\"")
    .append(NL).append("\t\txmlns:context=\"http://www.springframework.org/schema/context\"")
    .append(NL).append("\t\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ")
    .append(NL).append("\t\txmlns:jdbc=\"http://www.springframework.org/schema/jdbc\"")
    .append(NL).append("\t\txsi:schemaLocation=\"http://www.springframework.org/schema/beans \thttp://www.springframework.org/schema/beans/spring-beans-4.1.xsd")
    .append(NL).append("\t\t\t\t\t\t\thttp://www.springframework.org/schema/context \thttp://www.springframework.org/schema/context/spring-context-4.1.xsd")
    .append(NL).append("          \t\t\t\t\thttp://www.springframework.org/schema/security \thttp://www.springframework.org/schema/security/spring-security-3.2.xsd")
    .append(NL).append("          \t\t\t\t\thttp://www.springframework.org/schema/jdbc \t\thttp://www.springframework.org/schema/jdbc/spring-jdbc-4.1.xsd\">")
    .append(NL).append(NL).append("\t\t<!-- Don't intercept next URLs -->")
    .append(NL).append("\t<security:http pattern=\"/css/**\" security=\"none\"/>")
    .append(NL).append("\t<security:http pattern=\"/images/**\" security=\"none\"/>")
    .append(NL).append("\t<security:http pattern=\"/js/**\" security=\"none\"/>")
    .append(NL).toString();
  /**
   * Chosen instead of httpOpenText whenever the provider list contains GICAR, whether the
   * application is Struts or JSF.
   */
  protected final String gicarHttpOpenText = new StringBuilder().append(NL)
    .append("\t<security:http auto-config=\"false\" >").toString();
  protected final String httpOpenText = new StringBuilder("    ")
    .append(NL).append("\t<!--  Secure patterns -->")
    .append(NL).append("\t<security:http>").toString();
  protected final String httpPatternsText = new StringBuilder("\t")
    .append(NL).append("\t")
    .append(NL).append(NL).append("\t    ")
    .append(NL).append("\t    <!--  Secure patterns -->").toString();
  protected final String strutsInterceptText = new StringBuilder().append(NL)
    .append("\t\t<!-- Struts -->")
    .append(NL).append("\t\t<security:intercept-url pattern=\"/login.do\"\t\t\t\t\taccess=\"IS_AUTHENTICATED_ANONYMOUSLY\" />")
    .append(NL).append("\t\t<security:intercept-url pattern=\"/serveisGeneralsTraces.do\" access=\"ROLE_ADMIN\" />")
    .append(NL).append("\t\t<security:intercept-url pattern=\"/*.do\" \t\t\t\t\taccess=\"ROLE_ADMIN, ROLE_USER\" />")
    .append(NL).append("\t\t\t\t").append(NL)
    .append("\t\t<security:form-login \tlogin-processing-url=\"/AppJava/j_spring_security_check\"")
    .append(NL).append("\t\t\t\t\t\t\t\tlogin-page=\"/AppJava/login.do?set-locale=ca_ES\" ")
    .append(NL).append("\t\t\t\t\t\t\t\tauthentication-failure-url=\"/AppJava/login.do?set-locale=ca_ES&amp;error=1\"/>")
    .append(NL).append("\t\t<security:logout logout-url=\"/logout.do\" />")
    .append(NL).append("\t\t<security:access-denied-handler error-page=\"/accessDenied.do\"/>").toString();
  protected final String jsfInterceptText = new StringBuilder().append(NL)
    .append("\t\t<!-- JSF -->")
    .append(NL).append("\t\t<security:intercept-url pattern=\"/**/views/login.xhtml\" \t\t\taccess=\"IS_AUTHENTICATED_ANONYMOUSLY\"/>")
    .append(NL).append("\t    <security:intercept-url pattern=\"/**/views/logout.xhtml\" \t\t\taccess=\"IS_AUTHENTICATED_ANONYMOUSLY\"/>")
    .append(NL).append("\t    <security:intercept-url pattern=\"/**/views/monitoring.xhtml\"\t\taccess=\"ROLE_ADMIN\" />")
    .append(NL).append("\t\t<security:intercept-url pattern=\"/**/views/propertyExpose.xhtml\"\taccess=\"ROLE_ADMIN\" />")
    .append(NL).append("\t\t<security:intercept-url pattern=\"/**/views/moduleList.xhtml\"\t\taccess=\"ROLE_ADMIN\" />")
    .append(NL).append("\t\t<security:intercept-url pattern=\"/**/views/logReader.xhtml\" \t\taccess=\"ROLE_ADMIN\"/>")
    .append(NL).append("\t    <security:intercept-url pattern=\"/**/views/**\" \t\t\t\t\taccess=\"ROLE_USER\"/>")
    .append(NL).append("\t    ").append(NL)
    .append("\t    <security:logout logout-url=\"/AppJava/views/logout.xhtml\" />")
    .append(NL).append("\t").toString();
  /**
   * Used on the JSF path with GICAR in place of the locale form login. It places the
   * proxyUsernamePasswordAuthenticationFilter bean, defined in gicarBeansText, before the standard
   * form login filter.
   */
  protected final String gicarFormLoginText = new StringBuilder().append(NL)
    .append("\t\t<security:form-login login-processing-url=\"/j_spring_security_check\" login-page=\"/j_spring_security_check\" />")
    .append(NL).append("\t\t<security:custom-filter ref=\"proxyUsernamePasswordAuthenticationFilter\" before=\"FORM_LOGIN_FILTER\" />")
    .append(NL).append("\t").toString();
  /**
   * The login form is split into three pieces so the locale can be placed in both URLs. With
   * locale "ca_ES" the result is login-page=".../login.xhtml?set-locale=ca_ES" and failure URL
   * ".../login.xhtml?set-locale=ca_ES&amp;error=1".
   */
  protected final String formLoginStartText = new StringBuilder("    ")
    .append(NL).append("\t\t<security:form-login \tlogin-processing-url=\"/AppJava/j_spring_security_check\"")
    .append(NL).append("\t\t\t\t\t\t\t\tlogin-page=\"/AppJava/views/login.xhtml?set-locale=").toString();
  protected final String formLoginFailureText = new StringBuilder("\" ")
    .append(NL).append("\t\t\t\t\t\t\t\tauthentication-failure-url=\"/AppJava/views/login.xhtml?set-locale=").toString();
  /**
   * The ampersand is written as &amp; because a bare & is not allowed inside an XML attribute
   * value.
   */
  protected final String formLoginEndText = new StringBuilder("&amp;error=1\"/>")
    .append(NL).append("\t").toString();
  /**
   * Appended after either JSF form-login variant and never on the Struts path, which has its own
   * handler with a different error page.
   */
  protected final String accessDeniedText = new StringBuilder("\t")
    .append(NL).append("\t\t<security:access-denied-handler error-page=\"/views/accessDenied.xhtml\"/>").toString();
  protected final String httpCloseText = new StringBuilder().append(NL)
    .append(NL).append("\t</security:http>")
    .append(NL).append("\t").toString();
  /**
   * The alias matters because gicarBeansText wires ref="authenticationManager" into the proxy
   * filter. The GICAR path emits this variant so that reference names this manager.
   */
  protected final String gicarAuthManagerOpenText = new StringBuilder().append(NL)
    .append("\t<security:authentication-manager alias=\"authenticationManager\">").toString();
  protected final String authManagerOpenText = new StringBuilder("    ")
    .append(NL).append("\t<security:authentication-manager>").toString();
  protected final String authManagerBodyStartText = new StringBuilder("\t")
    .append(NL).append("\t").toString();
  /**
   * Reads users from a properties file on the classpath and, per its password-encoder element,
   * compares passwords as plain text.
   */
  protected final String arxiuProviderText = new StringBuilder("\t")
    .append(NL).append("\t\t<!-- In-Memory Authentication provider -->")
    .append(NL).append("\t\t<security:authentication-provider>\t\t\t")
    .append(NL).append("\t\t\t<security:password-encoder hash=\"plaintext\"/>")
    .append(NL).append("\t\t\t<security:user-service properties=\"classpath:config/props/security.users.properties\"/>")
    .append(NL).append("\t\t</security:authentication-provider>").toString();
  /**
   * Appended unconditionally between the ARXIU and BBDD provider entries, so even an empty
   * provider list leaves a line break there.
   */
  protected final String newLine = NL;
  protected final String bbddProviderText = new StringBuilder().append(NL)
    .append("\t\t<!-- BBDD -->")
    .append(NL).append("\t\t<security:authentication-provider>")
    .append(NL).append("\t\t\t<security:jdbc-user-service data-source-ref=\"dataSource\"/>")
    .append(NL).append("\t\t</security:authentication-provider>")
    .append(NL).append("\t\t").toString();
  protected final String gicarProviderRefText = new StringBuilder().append(NL)
    .append("\t\t<!-- GICAR -->")
    .append(NL).append("\t\t<security:authentication-provider ref=\"gicarProvider\"/>")
    .append(NL).append("\t\t").toString();
  protected final String saceProviderRefText = new StringBuilder().append(NL)
    .append("\t\t<!-- SACE -->")
    .append(NL).append("\t\t<security:authentication-provider ref=\"saceProvider\"/>")
    .append(NL).append("\t\t").toString();
  /**
   * The ${name:default} placeholders use Spring's default syntax: when
   * security.ldap.user.search.filter is unset, the filter becomes (uid={0}). server-ref points at
   * ldapLocal, which ldapServerText declares and which generate emits under the same LDAP check.
   */
  protected final String ldapProviderText = new StringBuilder().append(NL)
    .append("\t\t<security:ldap-authentication-provider ")
    .append(NL).append("\t\t\tserver-ref=\"ldapLocal\" ")
    .append(NL).append("\t\t\tuser-search-filter=\"${security.ldap.user.search.filter:(uid={0})}\"")
    .append(NL).append("\t\t\tuser-search-base=\"${security.ldap.user.search.base}\"")
    .append(NL).append("\t\t\tgroup-search-base=\"${security.ldap.group.search.base}\"")
    .append(NL).append("\t\t\tgroup-search-filter=\"${security.ldap.group.search.filter:(cn={0})}\">")
    .append(NL).append("\t\t\t")
    .append(NL).append("\t\t\t<security:password-compare/>")
    .append(NL).append("\t\t</security:ldap-authentication-provider>")
    .append(NL).toString();
  protected final String authManagerCloseText = new StringBuilder().append(NL)
    .append("\t</security:authentication-manager>")
    .append(NL).append("\t").toString();
  protected final String bbddBeansCommentText = new StringBuilder().append(NL)
    .append("\t<!-- BBDD -->")
    .append(NL).toString();
  /**
   * Defines the beans that the GICAR entries name: the proxy filter with its failure handler,
   * gicarProvider as referenced by gicarProviderRefText, and its user details service with an
   * authorities DAO. This block and those references are both emitted only when GICAR is in the
   * list, so each ref has its bean.
   */
  protected final String gicarBeansText = new StringBuilder().append(NL)
    .append("\t<!-- GICAR -->")
    .append(NL).append("\t<bean id=\"proxyUsernamePasswordAuthenticationFilter\" class=\"cat.gencat.ctti.canigo.arch.security.authentication.ProxyUsernamePasswordAuthenticationFilter\">")
    .append(NL).append("\t\t<property name=\"siteminderAuthentication\" \t\tvalue=\"true\" />")
    .append(NL).append("\t\t<property name=\"authenticationManager\" \t\t\tref=\"authenticationManager\" />")
    .append(NL).append("\t\t<property name=\"authenticationFailureHandler\" \tref=\"failureHandler\" />")
    .append(NL).append("\t</bean>")
    .append(NL).append("\t")
    .append(NL).append("\t<bean id=\"failureHandler\" class=\"org.springframework.security.web.authentication.SimpleUrlAuthenticationFailureHandler\">")
    .append(NL).append("\t \t<property name=\"defaultFailureUrl\" value=\"/gicar-error.html\" />")
    .append(NL).append("\t</bean>")
    .append(NL).append("\t")
    .append(NL).append("\t<bean id=\"gicarProvider\" class=\"cat.gencat.ctti.canigo.arch.security.provider.siteminder.SiteminderAuthenticationProvider\">")
    .append(NL).append("\t\t<description>GICAR Provider</description>")
    .append(NL).append("\t\t<property name=\"userDetailsService\" ref=\"gicarUserDetailsService\"/>")
    .append(NL).append("\t</bean>")
    .append(NL).append(NL).append("\t<bean id=\"gicarUserDetailsService\" class=\"cat.gencat.ctti.canigo.arch.security.provider.gicar.GICARUserDetailsServiceImpl\">")
    .append(NL).append("\t\t<description>User Detail service implementation for GICAR provider</description>")
    .append(NL).append("\t\t<property name=\"httpGicarHeaderUsernameKey\" value=\"${security.gicar.httpGicarHeaderUsernameKey:NIF}\"/>")
    .append(NL).append("\t\t<property name=\"authoritiesDAO\" ref=\"authoritiesDAO\"/>")
    .append(NL).append("\t</bean>")
    .append(NL).append("\t").append(NL).append("\t<bean id=\"authoritiesDAO\" class=\"cat.gencat.ctti.canigo.arch.security.provider.sace.authorities.AuthoritiesDAOImpl\">")
    .append(NL).append("\t\t<description>Authorities DAO implementation for SACE. Gets granted authorities for specified user</description>")
    .append(NL).append("\t\t<property name=\"dataSource\" ref=\"dataSource\"/>")
    .append(NL).append("\t</bean>")
    .append(NL).append("\t").toString();
  protected final String ldapServerText = new StringBuilder().append(NL)
    .append("\t<!-- LDAP -->")
    .append(NL).append("\t<security:ldap-server url=\"${security.ldap.url}\" id=\"ldapLocal\" manager-dn=\"${security.ldap.manager.dn}\" ")
    .append(NL).append("\t\tmanager-password=\"${security.ldap.manager.password}\"/>")
    .append(NL).append("\t\t").toString();
  /**
   * Declares saceProvider, which saceProviderRefText references, plus its authentication DAO and
   * authorities DAO, with values from security.sace.* placeholders. When its property is unset,
   * the authorities query defaults to null through the "#{null}" expression.
   */
  protected final String saceBeansText = new StringBuilder().append(NL)
    .append("\t<!-- SACE -->")
    .append(NL).append("\t<bean id=\"saceProvider\"")
    .append(NL).append("\t\tclass=\"cat.gencat.ctti.canigo.arch.security.provider.sace.SACEAuthenticationProvider\">")
    .append(NL).append("\t\t<description>SACE Provider</description>")
    .append(NL).append("\t\t<property name=\"authenticationDao\" ref=\"saceAuthenticationDao\"/>")
    .append(NL).append("\t</bean>")
    .append(NL).append("\t").append(NL).append("\t<bean id=\"saceAuthenticationDao\"")
    .append(NL).append("\t\tclass=\"cat.gencat.ctti.canigo.arch.security.SACEPasswordAuthenticationDaoStub\">")
    .append(NL).append("\t\t<description>SACE Authentication DAO</description>")
    .append(NL).append("\t\t<property name=\"i18nResourceBundleMessageSource\" ref=\"messageSource\" />")
    .append(NL).append("\t\t<property name=\"userNameFormat\" value=\"${security.sace.userNameFormat}\" />")
    .append(NL).append("\t\t<property name=\"hostName\" value=\"${security.sace.url}\" />")
    .append(NL).append("\t\t<property name=\"keyStore\" value=\"${security.sace.keyStore}\" />")
    .append(NL).append("\t\t<property name=\"keyStorePassPhrase\" value=\"${security.sace.keyStorePassPhrase}\" />")
    .append(NL).append("\t\t<property name=\"authoritiesDAO\" ref=\"saceAuthoritiesDAO\"/>")
    .append(NL).append("\t</bean>")
    .append(NL).append("\t").append(NL).append("\t<bean id=\"saceAuthoritiesDAO\" class=\"cat.gencat.ctti.canigo.arch.security.provider.sace.authorities.AuthoritiesDAOImpl\">")
    .append(NL).append("\t\t<description>")
    .append(NL).append("\t\t\tAuthorities DAO implementation for SACE. Gets granted authorities for specified user")
    .append(NL).append("\t\t</description>")
    .append(NL).append("\t\t<property name=\"authoritiesByUsernameQuery\" value=\"${security.sace.authoritiesbyUserNameQuery:#{null}}\"/>")
    .append(NL).append("\t\t<property name=\"dataSource\" ref=\"dataSource\"/>")
    .append(NL).append("\t</bean>")
    .append(NL).append("\t").toString();
  protected final String beansCloseText = new StringBuilder().append(NL)
    .append("</beans>").toString();
  /**
   * Ends the generated file with a line separator after </beans>.
   */
  protected final String trailingNewLine = NL;


  /**
   * Arguments are positional and cast without checks. A wrong type throws ClassCastException, and
   * fewer than three throws ArrayIndexOutOfBoundsException. A null first or second argument throws
   * NullPointerException, on unboxing or on contains.
   */
  @Override
  public String generate(Object... args)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    // Provider names are matched with List.contains, so they must equal these strings exactly,
    // case included. Unknown names are ignored, and a duplicated name adds nothing extra, since
    // each check only asks whether the name is present.
    String PROVIDER_ARXIU = "ARXIU";
    String PROVIDER_BBDD = "BBDD";
    String PROVIDER_GICAR = "GICAR";
    String PROVIDER_LDAP = "LDAP";
    String PROVIDER_SACE = "SACE";
{
    Boolean isStrutsApplication = (Boolean)args[0];
    ArrayList<String> providers = (ArrayList<String>)args[1];
    // Read on every call but written only on the JSF path without GICAR. A null locale there puts
    // the text "null" into both URLs.
    String locale = (String)args[2];
    stringBuffer.append(xmlHeaderText);
    // With GICAR the http element opens with auto-config="false"; otherwise the plain element is
    // used, preceded by a comment.
    if(providers.contains(PROVIDER_GICAR)){
    
    stringBuffer.append(gicarHttpOpenText);
    }else{
    
    stringBuffer.append(httpOpenText);
    }
    
    stringBuffer.append(httpPatternsText);
    if(isStrutsApplication){
    stringBuffer.append(strutsInterceptText);
    }else{
    stringBuffer.append(jsfInterceptText);
    // GICAR replaces the locale form login with the proxy filter, so on this branch the locale
    // argument goes unused.
    if(providers.contains(PROVIDER_GICAR)){
    
    stringBuffer.append(gicarFormLoginText);
    }else{
    
    // The locale is written twice, into login-page and into the failure URL, between the three
    // pieces of the form-login fragment.
    stringBuffer.append(formLoginStartText);
    stringBuffer.append(locale);
    stringBuffer.append(formLoginFailureText);
    stringBuffer.append(locale);
    stringBuffer.append(formLoginEndText);
    }
    stringBuffer.append(accessDeniedText);
    }
    
    stringBuffer.append(httpCloseText);
    if(providers.contains(PROVIDER_GICAR)){
    stringBuffer.append(gicarAuthManagerOpenText);
    }else{stringBuffer.append(authManagerOpenText);
    }
    stringBuffer.append(authManagerBodyStartText);
    // Provider entries come out in the fixed order ARXIU, BBDD, GICAR, SACE, LDAP, whatever order
    // the list holds. With an empty list the authentication-manager has no providers.
    if(providers.contains(PROVIDER_ARXIU)){
    
    stringBuffer.append(arxiuProviderText);
    }
    
    stringBuffer.append(newLine);
    if(providers.contains(PROVIDER_BBDD)){
    stringBuffer.append(bbddProviderText);
    }
    if(providers.contains(PROVIDER_GICAR)){
    stringBuffer.append(gicarProviderRefText);
    }
    if(providers.contains(PROVIDER_SACE)){
    stringBuffer.append(saceProviderRefText);
    }
    if(providers.contains(PROVIDER_LDAP)){
    stringBuffer.append(ldapProviderText);
    }
    
    stringBuffer.append(authManagerCloseText);
    // Supporting beans follow the manager in the order BBDD, GICAR, LDAP, SACE, each under the
    // same contains check as its provider entry. ARXIU adds nothing here, and BBDD adds only a
    // comment line.
    if(providers.contains(PROVIDER_BBDD)){
    stringBuffer.append(bbddBeansCommentText);
    }
    if(providers.contains(PROVIDER_GICAR)){
    stringBuffer.append(gicarBeansText);
    }
    if(providers.contains(PROVIDER_LDAP)){
    stringBuffer.append(ldapServerText);
    }
    if(providers.contains(PROVIDER_SACE)){
    stringBuffer.append(saceBeansText);
    }
    
    // Always written, so for any arguments that do not throw, the output ends with </beans> and a
    // line separator.
    stringBuffer.append(beansCloseText);
    stringBuffer.append(trailingNewLine);
    }
    return stringBuffer.toString();
  }
}
