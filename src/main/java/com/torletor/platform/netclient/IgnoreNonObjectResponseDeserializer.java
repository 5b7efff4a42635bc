/*
 * Gson deserializer that turns any JSON element other than an object, such as an array, a
 * primitive or a JSON null, into null. An object is passed to the context's deserialize with the
 * same type, and a null context also yields null.
 */
package com.torletor.platform.netclient;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public final class IgnoreNonObjectResponseDeserializer<T> implements JsonDeserializer<T> {
    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return json instanceof JsonObject && context != null ? context.deserialize(json, typeOfT) : null;
    }
}
