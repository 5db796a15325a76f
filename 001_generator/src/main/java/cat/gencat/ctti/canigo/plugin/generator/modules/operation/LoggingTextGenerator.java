/*
 * Serves five fixed text resources for a web page that manages logging: a stylesheet, the page's
 * main script, a jQuery text-highlighting plugin, a script that appends streamed log lines, and
 * the HTML page that ties them together. A caller chooses the resource by passing an integer from
 * 1 to 5 as the first argument to generate, which returns that text unchanged. Instances are built
 * through create, which puts the requested line separator in a static field just long enough for
 * the instance field NL to read it during construction.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.operation;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class LoggingTextGenerator implements GeneratorInterface {

	/**
	 * Holds a value only while create is building an instance. The NL initializer reads it during
	 * the constructor, and create then resets it to null so that later construction without create
	 * falls back to the system property.
	 */
	protected static String nl;

	/**
	 * Synchronized on the class so that two concurrent calls cannot overwrite each other's
	 * separator between setting nl and constructing the instance.
	 */
	public static synchronized LoggingTextGenerator create(String lineSeparator) {

		nl = lineSeparator;
		LoggingTextGenerator result = new LoggingTextGenerator();
		// Clearing here stops the separator passed to one create call from leaking into instances
		// built afterwards with a plain constructor.
		nl = null;
		return result;
	}

	/**
	 * Evaluated once per instance during construction. For example, create("\n") gives NL "\n",
	 * while new LoggingTextGenerator() gives the JVM's line.separator, such as "\r\n" on Windows.
	 */
	public final String NL = nl == null ? System.getProperties().getProperty(
			"line.separator") : nl;
	/**
	 * Stylesheet for the page. Only the tab with class active is displayed, .highlight gives
	 * search matches a yellow background, and .logName limits the logger name to 40% of its row so
	 * the level buttons fit beside it.
	 */
	protected final String TEXT_1 = ".logName{width:40%;display:-webkit-inline-box}.tabs{width:100%;display:inline-block}.tab-links:after{display:block;clear:both;content:''}.tab-links li{margin:0 5px;float:left;list-style:none}.tab-links a{padding:9px 15px;display:inline-block;border-radius:3px 3px 0 0;background:#fff;font-size:16px;font-weight:600;color:#4c4c4c;transition:all linear .15s}.tab-links a:hover{background:#a7cce5;text-decoration:none}li.active a,li.active a:hover{background:#7FB5DA;color:#4c4c4c}.tab-content{padding:15px;border-radius:3px;box-shadow:-1px 1px 1px rgba(0,0,0,.15);background:#fff}.tab{display:none}.tab.active{display:block}#logContent .highlight{background:#ff0}pre{outline:#ccc solid 1px;padding:5px;margin:5px}.search{float:right}.page-footer{min-height:60px;line-height:1.5;border-top:1px solid #e6e6e6;box-sizing:border-box;color:#595959;font-size:14px;text-align:center;min-width:1080px}.alert-danger{border-color:#ebccd1;background-color:#f2dede;color:#a94442}";
	/**
	 * Main page script. On load it fetches api/logs/list and builds one row per logger with five
	 * level buttons, painting the current level green. Clicking a button PUTs {name, level} to
	 * api/logs/change and rebuilds the list on success. Connect PUTs the selected appender to
	 * api/logs/startwatch and subscribes over STOMP/SockJS, at api/watch relative to the page's
	 * directory, to the destination returned in the response. Disconnect unsubscribes and PUTs
	 * stopwatch. Every 18e5 ms (30 minutes) a keepwatch PUT is sent, but only while an appender is
	 * connected.
	 */
	protected final String TEXT_2 = "$(document).ready(function(){function t(){$.ajax({url:\"api/logs/list\"}).then(function(t){var e=\"\";$.each(t,function(n){e+=\"DEBUG\"==t[n].level?'<li data-rowid=\"'+t[n].name+'\"><div class=\"logName\">'+t[n].name+'</div><a href=\"#\"><input type=\"button\" value=\"DEBUG\" style=\"background-color:green\"/><input type=\"button\" value=\"INFO\" /><input type=\"button\" value=\"ERROR\" /><input type=\"button\"value=\"FATAL\" /><input type=\"button\" value=\"WARN\" /></a></li>':\"INFO\"==t[n].level?'<li data-rowid=\"'+t[n].name+'\"><div class=\"logName\">'+t[n].name+'</div><a href=\"#\"><input type=\"button\" value=\"DEBUG\" /><input type=\"button\" value=\"INFO\" style=\"background-color:green\"/><input type=\"button\" value=\"ERROR\" /><input type=\"button\" value=\"FATAL\" /><input type=\"button\" value=\"WARN\" /></a></li>':\"ERROR\"==t[n].level?'<li data-rowid=\"'+t[n].name+'\"><div class=\"logName\">'+t[n].name+'</div><a href=\"#\"><input type=\"button\" value=\"DEBUG\" /><input type=\"button\" value=\"INFO\" /><input type=\"button\" value=\"ERROR\" style=\"background-color:green\"/><input type=\"button\" value=\"FATAL\" /><input type=\"button\" value=\"WARN\" /></a></li>':\"FATAL\"==t[n].level?'<li data-rowid=\"'+t[n].name+'\"><div class=\"logName\">'+t[n].name+'</div><a href=\"#\"><input type=\"button\" value=\"DEBUG\" /><input type=\"button\" value=\"INFO\" /><input type=\"button\" value=\"ERROR\" /><input type=\"button\" value=\"FATAL\" style=\"background-color:green\"/><input type=\"button\" value=\"WARN\" /></a></li>':\"WARN\"==t[n].level?'<li data-rowid=\"'+t[n].name+'\"><div class=\"logName\">'+t[n].name+'</div><a href=\"#\"><input type=\"button\" value=\"DEBUG\" /><input type=\"button\" value=\"INFO\" /><input type=\"button\" value=\"ERROR\" /><input type=\"button\" value=\"FATAL\" /><input type=\"button\" value=\"WARN\" style=\"background-color:green\"/></a></li>':'<li data-rowid=\"'+t[n].name+'\"><div class=\"logName\">'+t[n].name+'</div><a href=\"#\"><input type=\"button\" value=\"DEBUG\" /><input type=\"button\" value=\"INFO\" /><input type=\"button\" value=\"ERROR\" /><input type=\"button\" value=\"FATAL\" /><input type=\"button\" value=\"WARN\" /></a></li>'}),$(\"#thelist\").empty().append(e)})}function e(){null!=a&&$.ajax({type:\"PUT\",url:\"api/logs/keepwatch\",data:a,contentType:\"application/json; charset=utf-8\",success:function(t){},error:function(t){}})}var n,a=null;jQuery(\".tabs .tab-links a\").on(\"click\",function(t){var e=jQuery(this).attr(\"href\");jQuery(\".tabs \"+e).show().siblings().hide(),jQuery(this).parent(\"li\").addClass(\"active\").siblings().removeClass(\"active\"),t.preventDefault(),$(\"#selectAppender\").find(\"option\").remove(),(e=\"#tab2\")&&$.ajax({url:\"api/logs/appenders\"}).then(function(t){$.each(t,function(e){$(\"#selectAppender\").append($(\"<option>\",{value:e,text:t[e].fileName}))})})}),t(),$(\"#thelist\").on(\"click\",\"li input\",function(e){var n=$(this).parents(\"li\").data(\"rowid\"),a=$(this).val(),o={};o.name=n,o.level=a,$.ajax({type:\"PUT\",url:\"api/logs/change\",data:JSON.stringify(o),dataType:\"json\",contentType:\"application/json; charset=utf-8\",success:function(e){t()},error:function(t){alert(\"Ha fallat el canvi de logs\")}})}),$(\"#connectar\").click(function(){var t=$(\"#selectAppender option:selected\").val();$.ajax({type:\"PUT\",url:\"api/logs/startwatch\",data:t,contentType:\"application/json; charset=utf-8\",success:function(e){var o=window.location.href,l=o.lastIndexOf(\"/\"),i=o.substring(0,l+1);n=new SockJS(i+\"api/watch\"),stompClient=Stomp.over(n),stompClient.connect({},function(n){$(\"#logContent\").empty(),$(\"#desconnectar\").prop(\"disabled\",!1),$(\"#connectar\").prop(\"disabled\",!0),$(\"#selectAppender\").prop(\"disabled\",!0),a=t,$(\"#connectionStatusIcon\").removeClass(),$(\"#connectionStatusIcon\").addClass(\"fa fa-lg fa-check-circle\"),subscription=stompClient.subscribe(e,function(t){addLogMessage(t.body)})})},error:function(t){}})}),$(\"#desconnectar\").click(function(){null!=a&&(subscription.unsubscribe(),$.ajax({type:\"PUT\",url:\"api/logs/stopwatch\",data:a,contentType:\"application/json; charset=utf-8\",success:function(t){n.close(),$(\"#connectionStatusIcon\").removeClass(),$(\"#connectionStatusIcon\").addClass(\"fa fa-lg fa-exclamation-triangle\"),a=null,$(\"#desconnectar\").prop(\"disabled\",!0),$(\"#connectar\").prop(\"disabled\",!1),$(\"#selectAppender\").prop(\"disabled\",!1)},error:function(t){}}))}),$(\"#downloadLog\").click(function(t){var e=$(\"#selectAppender option:selected\").val(),n=document.createElement(\"a\");n.setAttribute(\"href\",\"api/logs/downloadLog/\"+e),window.location.href=n.href}),$(\"#clearButton\").click(function(t){$(\"#logContent\").empty()}),$(\"#connectionStatusIcon\").addClass(\"fa fa-lg fa-exclamation-triangle\"),$(\"#desconnectar\").prop(\"disabled\",!0);setInterval(e,18e5)});";
	/**
	 * Highlighting plugin. It recursively walks text nodes, skipping script and style elements and
	 * existing highlight spans, and wraps each regex match in a span. Search terms have regex
	 * metacharacters escaped, empty terms are dropped, and matching is case-insensitive unless
	 * caseSensitive is set. unhighlight replaces each span with its text child and calls normalize
	 * so the split text nodes merge again.
	 */
	protected final String TEXT_3 = "jQuery.extend({highlight:function(e,t,n,i){if(3===e.nodeType){var r=e.data.match(t);if(r){var a=document.createElement(n||\"span\");a.className=i||\"highlight\";var h=e.splitText(r.index);h.splitText(r[0].length);var s=h.cloneNode(!0);return a.appendChild(s),h.parentNode.replaceChild(a,h),1}}else if(1===e.nodeType&&e.childNodes&&!/(script|style)/i.test(e.tagName)&&(e.tagName!==n.toUpperCase()||e.className!==i))for(var l=0;l<e.childNodes.length;l++)l+=jQuery.highlight(e.childNodes[l],t,n,i);return 0}}),jQuery.fn.unhighlight=function(e){var t={className:\"highlight\",element:\"span\"};return jQuery.extend(t,e),this.find(t.element+\".\"+t.className).each(function(){var e=this.parentNode;e.replaceChild(this.firstChild,this),e.normalize()}).end()},jQuery.fn.highlight=function(e,t){var n={className:\"highlight\",element:\"span\",caseSensitive:!1,wordsOnly:!1};if(jQuery.extend(n,t),e.constructor===String&&(e=[e]),e=jQuery.grep(e,function(e,t){return\"\"!=e}),e=jQuery.map(e,function(e,t){return e.replace(/[-[\\]{}()*+?.,\\\\^$|#\\s]/g,\"\\\\$&\")}),0==e.length)return this;var i=n.caseSensitive?\"\":\"i\",r=\"(\"+e.join(\"|\")+\")\";n.wordsOnly&&(r=\"\\b\"+r+\"\\b\");var a=new RegExp(r,i);return this.each(function(){jQuery.highlight(this,a,n.element,n.className)})};";
	/**
	 * Log-view script. Before each append, addLogMessage trims the oldest lines so at most
	 * MAX_LINES (5000) remain. For example, with 5003 lines it removes the first 3. It then adds
	 * the message as text, so markup in log lines is not interpreted. The line is highlighted when
	 * it contains the search text, ignoring case, and the view auto-scrolls only if it was already
	 * at the bottom. updateSearch re-highlights on each keyup and detaches the container while it
	 * works.
	 */
	protected final String TEXT_4 = "\"use strict\";function addLogMessage(t){var e=$searchText.val(),n=$logContent.scrollTop()+$logContent.innerHeight()===$logContent[0].scrollHeight,o=$logContent.children();if(o.length>MAX_LINES){var l=o.length-MAX_LINES;o.slice(0,l).remove()}var g=$(\"<div></div>\").text(t);e.length>0&&(t.toUpperCase().indexOf(e.toUpperCase())<0||g.highlight(e)),$logContent.append(g),n&&$logContent.scrollTop($logContent[0].scrollHeight)}function updateSearch(){var t=$searchText.val(),e=$logContent.parent();$logContent.detach(),$logContent.find(\":contains(\"+t+\")\").show(),$logContent.unhighlight(),$logContent.highlight(t),e.append($logContent),$logContent.scrollTop($logContent[0].scrollHeight)}var MAX_LINES=5e3,$searchText,$logContent;$(document).ready(function(){$logContent=$(\"#logContent\"),$searchText=$(\"#searchText\"),$searchText.keyup(function(){updateSearch()})});";
	/**
	 * HTML page. It loads jQuery, SockJS and STOMP from CDNs, then the other resources under js/
	 * and css/ by relative path. The element ids it defines, such as thelist, selectAppender,
	 * connectar, desconnectar, downloadLog, searchText, clearButton and logContent, are the ones
	 * the scripts look up, so renaming an id means changing both the page and the script.
	 */
	protected final String TEXT_5 = "<!DOCTYPE html><html xmlns:ng=\"http://angularjs.org\" lang=\"en\"><head><meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\"> <script \tsrc=\"https://ajax.googleapis.com/ajax/libs/jquery/2.2.2/jquery.min.js\"></script> <script \tsrc=\"https://cdnjs.cloudflare.com/ajax/libs/sockjs-client/1.0.3/sockjs.js\"></script> <script \tsrc=\"https://cdnjs.cloudflare.com/ajax/libs/stomp.js/2.3.3/stomp.js\"></script> <script src=\"js/main.js\"></script> <script src=\"js/messageHandler.js\"></script> <script src=\"js/jquery.highlight.js\"></script> <link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/font-awesome/4.5.0/css/font-awesome.min.css\" /><link rel=\"stylesheet\" href=\"css/logging.css\"></head><body id=\"ng-app\"><div class=\"container\"><div class=\"navbar\"><div class=\"navbar-inner\"><div class=\"container\"> <a class=\"brand\" href=\"index.html\"> <img src=\"http://www.portal.example/img2/temp/escudo_tcm32-28377.gif\"></a></div></div></div></div><div class=\"tabs\"><ul class=\"tab-links\"><li class=\"active\"><a href=\"#tab1\">Configuraci&oacute; Nivells de Log</a></li><li><a href=\"#tab2\">Visualitzaci&oacute; de Fitxers de Log</a></li></ul><div class=\"tab-content\"><div id=\"tab1\" class=\"tab active\"><ul data-role=\"listview\" id=\"thelist\"></ul></div><div id=\"tab2\" class=\"tab\"><div id=\"toolbar\"> <select id=\"selectAppender\"></select> <i id=\"connectionStatusIcon\" class=\"fa fa-exclamation-triangle\"></i> <input type=\"button\" id=\"connectar\" value=\"Connectar\"> <input type=\"button\" id=\"desconnectar\" value=\"Desconnectar\"> <input type=\"button\" id=\"downloadLog\" value=\"Descarregar\"> <span class=\"search\"> <i class=\"fa fa-search\"></i> <input id=\"searchText\" placeholder=\"Cercar contingut\" type=\"search\" size=\"30\" accesskey=\"s\" /> <a href=\"#\" accesskey=\"C\" id=\"clearButton\" title=\"Netejar Log\"> <i class=\"fa fa-ban\"></i> </a> </span></div><pre> \t\t\t\t\t<div id=\"logContent\"></div> \t\t\t\t</pre></div></div></div><div id=\"footer\" class=\"page-footer\"><div class=\"alert alert-danger\"><p>Aquesta &eacute;s una web no adaptada al <a href=\"http://www.portal.example/web/guies/estil/\" >Programa d'identificaci&oacute; visual (PIV) </a>de l'Organisme Exemple. En cas de ser utilitzada per el desenvolupament d'una aplicaci&oacute; &eacute;s responsabilitat del prove\u00EFdor que desenvolupi l'aplicaci&oacute; Canig&oacute; fer aquesta adaptaci&oacute;.</p></div></div></body></html>";
	
	
	@Override
	public String generate(Object... args) {

		StringBuffer stringBuffer = new StringBuffer();
		Integer loggingFiles = (Integer) args[0];

		// Comparing an Integer with an int literal unboxes it, so values are compared rather than
		// object identity, which also holds for numbers outside the Integer cache.
		if (loggingFiles == 1) {
			stringBuffer.append(TEXT_1);
		} else if (loggingFiles == 2) {
			stringBuffer.append(TEXT_2);
		} else if (loggingFiles == 3) {
			stringBuffer.append(TEXT_3);
		} else if (loggingFiles == 4) {
			stringBuffer.append(TEXT_4);
		} else if (loggingFiles == 5) {
			stringBuffer.append(TEXT_5);
		}

		return stringBuffer.toString();
	}

}
