package ru.lorrator.entity.pojo;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes Boolean as JSON 1 or 0 and reads back either numbers or booleans.
 */
public class BooleanSerializer implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {

	@Override
	public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
		// A null src throws NullPointerException on unboxing.
		return new JsonPrimitive((src) ? 1 : 0); // Если true то пишем 1, если false то пишем 0
	}

	@Override
	public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		// Пытаемся определить что на сервере. 1/true
		try {
			// Only exactly 1 is true, so 0, 2 and -1 are false. JSON true fails getAsInt and is
			// handled below.
			return json.getAsInt() == 1; // Если 1 то вернем true, если по-любому другое то false
		} catch (NumberFormatException e) {
			try {
				// Anything that is neither an int nor a boolean yields false instead of an error.
				return json.getAsBoolean();
			} catch (Exception e1) {
				//Любые неожиданности
				return false;
			}
		}
	}

}
