/*
 * Parses a JSON tree into either a Class or a generic Type, using one Gson instance that all
 * adapters share. Each parse locks that shared Gson. Each constructor sets only one of type and
 * javaType. parse returns null when neither is set or when Gson throws JsonParseException, which
 * is printed.
 */
package com.selvanix.config.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.selvanix.core.auth.JsonParser;
import com.selvanix.core.util.GsonUtils;

import java.lang.reflect.Type;

public class JsonTypeAdapter<T> implements JsonParser<T> {

    Class<T> type;

    Type javaType;

    static Gson gson = GsonUtils.createGson();

    public JsonTypeAdapter(Class<T> clazz) {
        type = clazz;
    }

    public JsonTypeAdapter(Type oType) {
        javaType = oType;
    }

    @Override
    public T parse(JsonElement json) {
        T ret = null;
        try {
            // The Gson is static, so this lock serialises parsing across all adapter instances,
            // not just this one.
            synchronized (gson) {
                if (null != type) {
                    ret = gson.fromJson(json, type);
                } else if (null != javaType) {
                    ret = gson.fromJson(json, javaType);
                }
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }

        return ret;
    }

}
