/*
 * Callback that turns one Gson JsonElement into a value of T.
 */
package com.selvanix.core.auth;

import com.google.gson.JsonElement;

public interface JsonParser<T> {
	T parse(JsonElement JsonElement);
}
