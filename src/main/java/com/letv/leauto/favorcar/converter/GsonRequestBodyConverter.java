/*
 * Turns a value into a JSON request body through a Gson `TypeAdapter`. The value is written as
 * UTF-8 into an in-memory okio buffer, and the buffer's bytes become a `RequestBody` tagged
 * "application/json; charset=UTF-8". Retrofit's raw `convert` entry point casts its argument and
 * hands it to `toBody`.
 */
package com.letv.leauto.favorcar.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public class GsonRequestBodyConverter<T> implements Converter {

    private static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");


    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public RequestBody toBody(T value) throws IOException {
        okio.Buffer buffer = new okio.Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the `JsonWriter` flushes the `OutputStreamWriter` into the buffer. If the bytes
        // were read before this, characters still held by the writer would be missing from the
        // body.
        jsonWriter.close();
        return RequestBody
                .create(JSON_MEDIA_TYPE, buffer.readByteString());
    }

    @Override
    public Object convert(Object value) throws IOException {
        return toBody((T) value);
    }

}
