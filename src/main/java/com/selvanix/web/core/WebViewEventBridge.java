/*
 * Turns incoming events of type 3005 into WebEvent objects for a WebEventListener. onEvent drops
 * other types, events from a different WebViewCore and events whose first argument is not a
 * String. It then reads the string as JSON with an event name and a param object and passes raw
 * text, name, params, sender tag and source view to the listener.
 */
package com.selvanix.web.core;

import com.selvanix.util.JsonUtil;
import com.selvanix.web.event.WebEvent;
import com.selvanix.web.event.WebEventListener;

import org.json.JSONObject;

/**
 * WebView事件通知，WindVane事件转换为统一WebEvent事件
 */
final class WebViewEventBridge implements android.taobao.windvane.m.b_2 {

    final WebViewCore webView;
    final WebEventListener listener;

    WebViewEventBridge(WebViewCore webView, WebEventListener listener) {
        super();
        this.webView = webView;
        this.listener = listener;
    }

    @Override
    public android.taobao.windvane.m.c_2 onEvent(int type, android.taobao.windvane.m.a_2 info, Object... obj) {
        if (type == 3005) {
            // A null webView accepts events from any source; otherwise the event's a field must be
            // this exact instance.
            boolean matchWebViewInstance = (webView == null ? true : (webView == info.a));
            if (matchWebViewInstance) {
                if (obj != null && obj.length > 0) {
                    if (obj[0] != null && (obj[0] instanceof String)) {
                        String rawMessage = (String) obj[0];
                        String senderTag = info.b;
                        WebViewCore webViewCore = (WebViewCore) info.a;

                        /**
                         * 事件规则:
                         * {
                         *   "event": "name",
                         *   "param": {"key1":"value1"}
                         * }
                         */
                        String eventName = null;
                        String eventParams = null;
                        // Malformed JSON still yields an event: name and params stay null and only
                        // rawMessage carries the text. Example: {"event":"x","param":{"k":1}}
                        // gives eventName x and eventParams {"k":1}.
                        JSONObject jsonObject = JsonUtil.parseObjectSafe(rawMessage);
                        if (jsonObject != null) {
                            JsonUtil.JsonBuilder jsonBuilder = new JsonUtil.JsonBuilder(jsonObject);
                            eventName = jsonBuilder.getString(WebEvent.KEY_EVENT, null);
                            JSONObject paramJson = jsonBuilder.getJSONObject(WebEvent.KEY_PARAM, null);
                            if (paramJson != null) {
                                // The param object is passed on as JSON text, not as an object; a
                                // param that is missing or not an object leaves eventParams null.
                                eventParams = paramJson.toString();
                            }
                        }
                        WebEvent webEvent = new WebEvent();
                        webEvent.rawMessage = rawMessage;
                        webEvent.eventName = eventName;
                        webEvent.eventParams = eventParams;
                        webEvent.senderTag = senderTag;
                        webEvent.webView = webViewCore;
                        listener.handleEvent(webEvent);
                    }
                }
            }
        }
        return null;
    }
}
