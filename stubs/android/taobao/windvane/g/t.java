// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): JS plugin table; a page's bridge call runs the named plugin.
package android.taobao.windvane.g;

import android.taobao.windvane.webview.a_2;

import java.util.HashMap;
import java.util.Map;

public class t {
    static final Map<String, Class<? extends d_2>> plugins = new HashMap<String, Class<? extends d_2>>();

    public static void registerPlugin(String name, Class<? extends d_2> clazz) {
        plugins.put(name, clazz);
    }

    /** Runs a bridge call from the page in view: access checks first, then the plugin's execute. */
    public static boolean call(a_2 view, String url, String name, String action, String params) {
        for (o checker : r.preprocessors) {
            if (!checker.apiAuthCheck(url, name, action, params)) {
                return false;
            }
        }
        Class<? extends d_2> clazz = plugins.get(name);
        if (clazz == null) {
            return false;
        }
        try {
            return clazz.newInstance().execute(action, params, new h(view));
        } catch (InstantiationException | IllegalAccessException e) {
            return false;
        }
    }
}
