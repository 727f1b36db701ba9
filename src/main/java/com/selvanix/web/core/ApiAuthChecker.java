/*
 * Decides, for each call given as url, plugin name, action and param, whether it may run. Calls
 * are allowed by default. Only plugins added through WebManager.registerJsPlugin are asked,
 * through their WebPlugin.isAllowed.
 */
package com.selvanix.web.core;

import android.taobao.windvane.g.o;

import com.selvanix.web.plugin.WebPlugin;
import com.selvanix.util.WebLogger;

final class ApiAuthChecker implements o {

	@Override
	public boolean apiAuthCheck(String url, String name, String action, String param) {
		
		boolean isAllowed = true;
		
		// These map checks match what registerJsPlugin leaves behind: the name is in
		// registeredPlugins and jsPlugins but not in pluginClasses. Names added with
		// registerPlugin therefore keep the default.
		if (name != null && WebManager.registeredPlugins.containsKey(name) && !WebManager.pluginClasses.containsKey(name) && WebManager.jsPlugins.containsKey(name)) {
			
			WebPlugin webPlugin = WebManager.jsPlugins.get(name);
			
			isAllowed = webPlugin.isAllowed(url, name, action, param);
			
		}
		
		WebLogger.debug("WebManager apiAuthCheck result,url,pluginName,methodName,params = " + isAllowed + "," + LoggingWebViewClient.urlForLog(url) + "," + name + "," + action + "," + param);
		
		return isAllowed;
		
	}
	
	
}
