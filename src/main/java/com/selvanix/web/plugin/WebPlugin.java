/*
 * Base for bridge plugins. execute is final, so every call logs the plugin name, method tag and
 * parameter before passing them unchanged to the subclass's invoke and returning its result.
 */
package com.selvanix.web.plugin;

import android.taobao.windvane.g.d_2;
import android.taobao.windvane.g.h;

import com.selvanix.util.WebLogger;

/**
 * JsBridge插件
 */
public abstract class WebPlugin extends d_2 {

    /**
     * 插件名
     */
    public String getPluginName() {
        // The simple class name, so renaming a subclass renames the plugin unless this is
        // overridden.
        return this.getClass().getSimpleName();
    }

    /**
     * 插件方法
     */
    public abstract boolean invoke(String tag, String param, h callback);

    /**
     * URL过滤，返回true为允许
     * @param tag  处理标签
     * @param param 参数
     * @param url 请求地址
     * @param ref 当前地址
     */
    public boolean isAllowed(String tag, String param, String url, String ref) {
        // Permits every request unless a subclass overrides it.
        return true;
    }

    /**
     * WindVane插件执行(执行方法走到这里)
     */
    @Override
    public final boolean execute(String tag, String param, h callback) {
        WebLogger.debug("Plugin execute (pluginName,methodName,param) " + getPluginName() + "," + tag + "," + param);
        return invoke(tag, param, callback);
    }
}
