package com.letv.leauto.favorcar.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import d.ac;
import d.w;

import f.e_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public class GsonRequestBodyConverter<T> implements e_2 {

    private static final w JSON_MEDIA_TYPE =
            w.a("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");


    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * Writes the value as UTF-8 JSON; the media type above declares the same charset, so the two
     * must change together.
     */
    public ac toBody(T value) throws IOException {
        e.c_2 buffer = new e.c_2();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.d(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the writer into the buffer, so it must happen before the buffer is read.
        jsonWriter.close();
        return ac
                .a(JSON_MEDIA_TYPE, buffer.s());
    }

    @Override
    public Object convert(Object value) throws IOException {
        return toBody((T) value);
    }

}
