/*
 * Parses a response body with a Gson `TypeAdapter`, working from the whole body read as one
 * trimmed string. A top-level JSON array is wrapped in an object under the key "vehicleInfo", so
 * an adapter for an object type can read it. If parsing throws, the body is still closed and the
 * adapter instead reads an empty object "{}". The caller then gets whatever the adapter builds
 * from no fields, not an error.
 */
package com.letv.leauto.favorcar.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

final class GsonResponseBodyConverter<T> implements Converter {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public T fromBody(ResponseBody value) throws IOException {
        JsonReader jsonReader;
        // `string()` reads the entire body into memory and consumes it. Every later reader works
        // from these bytes, not from the body stream.
        String jsonStr = value.string().trim();
        if (jsonStr.startsWith("[")) {
            //需要用嵌套json处理,基于adapter的变通方式。
            jsonStr = "{\"vehicleInfo\":" + jsonStr + "}";
            Charset charset = UTF_8;
            MediaType contentType = value.contentType();
            if (contentType != null) {
                // `charset(UTF_8)` returns the header's charset, or UTF-8 when none is declared.
                // The same charset encodes and decodes the string, so the round trip keeps its
                // characters.
                charset = contentType.charset(UTF_8);
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(jsonStr.getBytes(charset));
            InputStreamReader isr = new InputStreamReader(bais, charset);
            jsonReader = gson.newJsonReader(isr);
        } else {
            Charset charset = UTF_8;
            MediaType contentType = value.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF_8);
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(jsonStr.getBytes(charset));
            InputStreamReader isr = new InputStreamReader(bais, charset);
            jsonReader = gson.newJsonReader(isr);
        }
        //返回空json
        Charset charset = UTF_8;
        MediaType contentType = value.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF_8);
        }
        // The fallback reader is built before parsing starts, so it is ready if the first read
        // fails.
        ByteArrayInputStream bais = new ByteArrayInputStream("{}".getBytes());
        InputStreamReader isr = new InputStreamReader(bais, charset);
        JsonReader jsonReader1 =  gson.newJsonReader(isr);
        try {
            //服务接口数据为空等不规则json解析失败时，改用空json解析。
            return adapter.read(jsonReader);
        } catch (Exception e) {
            e.fillInStackTrace();
        } finally {
            // The body is closed on both success and failure.
            value.close();
        }
        // If the empty-object read also throws, that exception goes to the caller.
        return adapter.read(jsonReader1);
    }

    @Override
    public Object convert(Object value) throws IOException {
        return fromBody((ResponseBody) value);
    }

}
