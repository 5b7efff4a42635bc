/*
 * Gson deserializer that always yields a BaseBody and never throws. A JSON array becomes a body
 * with no errors, and an object has its ErrorList read into Utkerror entries. Any other shape, or
 * any failure while reading, becomes a single error with code 0.
 */
package ru.lorrator.network.api.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.lorrator.entity.pojo.Utkerror
import ru.lorrator.entity.pojo.Utkoresponse

class EmptyArrayAdapter: JsonDeserializer<Utkoresponse.BaseBody> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Utkoresponse.BaseBody {
        return try {
            when {
                // An array such as [] carries no error data, so the error list is null.
                json.isJsonArray -> Utkoresponse.BaseBody(null)
                json.isJsonObject -> {
                    // Each entry must have Code and Description. If ErrorList is absent, errorList
                    // is null, the same as for an array.
                    var errorList = json.asJsonObject.get("ErrorList")?.asJsonArray?.map { Utkerror(it.asJsonObject.get("Code").asInt,
                            it.asJsonObject.get("Description").asString) }?.toTypedArray()

                    Utkoresponse.BaseBody(errorList)
                }
                else -> Utkoresponse.BaseBody(arrayOf(Utkerror(0, "Ошибка выполнения запроса")))
            }
        } catch (error: Exception) {
            // A missing Code or a non-numeric one throws here, and the result is a code 0 error
            // that carries the exception's message.
            Utkoresponse.BaseBody(arrayOf(Utkerror(0, error.message ?: "Ошибка выполнения запроса")))
        }
    }
}
