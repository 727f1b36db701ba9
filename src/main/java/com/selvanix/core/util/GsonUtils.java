/*
 * Gson setup and helpers that turn JSON arrays into typed items. createGson builds an instance
 * that maps camelCase fields to snake_case keys, passes JsonElement fields through as raw trees,
 * and runs every String through HtmlUtils.stripHtml. parseList and parseFirst apply a
 * caller-supplied JsonParser to array elements. readJsonStream streams a top-level array item by
 * item to an ItemCallback.
 */
package com.selvanix.core.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.selvanix.core.auth.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
	/**
	 * Returns the incoming tree unchanged, so JsonElement fields of mapped classes keep the raw
	 * JSON for later parsing.
	 */
	private static class JsonElementAdapter implements JsonDeserializer<JsonElement> {
		@Override
		public JsonElement deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			return json;
		}
	}

	private static class HtmlStringAdapter implements JsonDeserializer<String> {

		@Override
		public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			// Every String field passes through stripHtml, so markup and entities in incoming text
			// become plain characters.
			return HtmlUtils.stripHtml(json.getAsString());
		}

	}

	public static Gson createGson() {
		// LOWER_CASE_WITH_UNDERSCORES maps a field named userName to the key user_name.
		return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).registerTypeAdapter(JsonElement.class, new JsonElementAdapter()).registerTypeAdapter(String.class, new HtmlStringAdapter()).create();
	}

	public static <T> List<T> parseList(JsonElement json, JsonParser<T> parser) {
		List<T> list = new ArrayList<T>();

		try {
			// Null or non-array input yields an empty list, not null.
			if (json != null && json.isJsonArray()) {
				JsonArray arr = json.getAsJsonArray();
				int size = arr.size();

				for (int i = 0; i < size; i++) {
					// A parse failure ends the loop, but items parsed before the failing element
					// stay in the returned list.
					list.add(parser.parse(arr.get(i)));
				}
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		}

		return list;
	}

	public static <T> void readJsonStream(BufferedReader reader, Class<T> type, ItemCallback<T> callback) throws IOException {
		// A plain Gson is used, so the naming policy and HTML stripping from createGson do not
		// apply to streamed items.
		Gson gson = new Gson();
		JsonReader jsonReader = new JsonReader(reader);
		// The reader must be positioned at a JSON array; beginArray throws otherwise.
		jsonReader.beginArray();
		while (jsonReader.hasNext()) {
			// Each element is converted and handed to the callback before the next is read, so the
			// whole array is never held in memory.
			callback.handle(gson.fromJson(jsonReader, type));
		}
		jsonReader.endArray();
		// Closing the JsonReader also closes the BufferedReader passed in.
		jsonReader.close();
	}

	public static <T> T parseFirst(JsonElement json, JsonParser<T> parser) {
		try {
			if (json != null && json.isJsonArray()) {
				JsonArray arr = json.getAsJsonArray();
				int size = arr.size();

				// Only the first element is parsed; null input, non-arrays, empty arrays and parse
				// failures all give null.
				if (size > 0) {
					return parser.parse(arr.get(0));
				}
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		}

		return null;
	}

	public interface ItemCallback<T> {
		public void handle(T t);
	}
}
