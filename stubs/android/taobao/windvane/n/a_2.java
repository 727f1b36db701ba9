// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): native-to-page events: fires a DOM event in the page.
package android.taobao.windvane.n;

import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class a_2 {
    public static final Map<WebView, Boolean> views = new WeakHashMap<WebView, Boolean>();

    public static void postNotificationToJS(Object view, String event, String param) {
        if (view instanceof WebView) {
            ((WebView) view).evaluateJavascript("document.dispatchEvent(new CustomEvent(" + JSONObject.quote(event)
                    + ", {detail: " + JSONObject.quote(param) + "}));", null);
        }
    }

    public static void postNotificationToJS(String event, String param) {
        for (WebView view : new ArrayList<WebView>(views.keySet())) {
            postNotificationToJS(view, event, param);
        }
    }
}
