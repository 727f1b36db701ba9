package com.letv.leauto.favorcar.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import d.ac;
import d.ae;

import f.e_2;
import f.m;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converter factory which uses Gson for JSON.
 */
public class GsonConverterFactory extends e_2.a_2 {
    /**
     * Create an instance using a default {@link Gson} instance for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static GsonConverterFactory create() {
        // Each call builds a new Gson, so factories from separate create() calls do not share
        // adapters.
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    /**
     * Never null: the constructor rejects null, and both converter kinds share this one Gson.
     */
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    /**
     * Resolves a Gson adapter for the declared type on every call.
     */
    @Override
    public e_2<?, ac> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                            Annotation[] methodAnnotations, m retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    /**
     * Decoding failures are handled inside the response converter, not here.
     */
    @Override
    public e_2<ae, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                             m retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
