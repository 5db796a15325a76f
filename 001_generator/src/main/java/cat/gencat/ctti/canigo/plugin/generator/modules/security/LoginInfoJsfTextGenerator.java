/*
 * Produces a fixed Facelets XHTML component that shows the signed-in user's username and
 * authorities from canigoSecurityInfoBean, plus a logout link. The whole markup is assembled once
 * per instance into TEXT_1, using the line separator in NL. The separator is chosen through create
 * or, with plain new, taken from the system. generate returns that text unchanged.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class LoginInfoJsfTextGenerator  implements GeneratorInterface
{

	  protected static String nl;
	  /**
	   * Hands lineSeparator to the constructor through the static nl, because NL reads nl while
	   * the instance's fields are initialized. Clearing nl afterwards means a later plain new
	   * falls back to the system separator. The method is synchronized so two concurrent create
	   * calls cannot swap separators between setting nl and constructing.
	   */
	  public static synchronized LoginInfoJsfTextGenerator create(String lineSeparator)
	  {
	    nl = lineSeparator;
	    LoginInfoJsfTextGenerator result = new LoginInfoJsfTextGenerator();
	    nl = null;
	    return result;
	  } 

	  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))
			  : nl;
	  protected final String TEXT_1 = new StringBuilder("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\" ?>")
    .append(NL).append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">") 
    .append(NL).append("<html xmlns=\"http://www.w3.org/1999/xhtml\"")
    .append(NL).append("	xmlns:ui=\"http://java.sun.com/jsf/facelets\"")
    .append(NL).append("	xmlns:f=\"http://java.sun.com/jsf/core\"")
    .append(NL).append("	xmlns:h=\"http://java.sun.com/jsf/html\"")
    .append(NL).append("	xmlns:p=\"http://primefaces.org/ui\"")
    .append(NL).append("	xmlns:c=\"http://java.sun.com/jstl/core\"")
    .append(NL).append("	>")
    .append(NL) 
    .append(NL).append("	<ui:component>")
    .append(NL).append("		<div id=\"loginPoint\">")
    .append(NL).append("            <ul class=\"user\">")
    .append(NL).append("                <li><strong>Usuari:</strong> #{canigoSecurityInfoBean.principal.username} </li>")
    .append(NL).append("                <li><strong>Perfil:</strong> #{canigoSecurityInfoBean.principal.authorities} </li>")
    .append(NL).append("                <li class=\"logout\"><h:link value=\"#{msg['login.desconnecta']}\" outcome=\"../logout.xhtml\" /></li>")
    .append(NL).append("            </ul>")
    .append(NL).append("	  	</div>")
    .append(NL).append("	</ui:component>")
    .append(NL).append("</html>")
    .toString();
	
	

	/**
	 * The arguments are ignored, so every call on an instance returns identical text.
	 */
	@Override
	public  String generate(Object... arg)  
	{
	    final StringBuffer stringBuffer = new StringBuffer();
	    stringBuffer.append(TEXT_1);
	    return stringBuffer.toString();
	}
	
}
