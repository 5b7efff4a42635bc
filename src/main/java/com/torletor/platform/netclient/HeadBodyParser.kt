/*
 * Reads one or more JSON objects from a stream and checks each one's Head.Status. On success it
 * hands the session token and groups to the data source, and on pending it does nothing. On any
 * other status it throws from the first ErrorList entry that has a message or description, or
 * throws a generic parse error if no entry does. Gson parse errors and running out of input end
 * the check silently.
 */
package com.torletor.platform.netclient

import com.lansatec.core.error.errors.ResponseParseException
import com.lansatec.core.error.errors.ServerError
import com.lansatec.core.error.errors.ServerException
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonStreamParser
import java.io.IOException
import java.util.NoSuchElementException

class HeadBodyParser(
    private val sessionTokenDataSource: SessionTokenDataSource
) {

    fun check(jsonStreamParser: JsonStreamParser) {
        try {
            // Each top-level JSON value in the stream is checked in turn, so a body holding
            // several objects is checked object by object.
            while (jsonStreamParser.hasNext()) {
                // A missing Head or Status, or a non-object root, fails in these lines. That
                // failure is not a Gson parse error, so the catch below rethrows it wrapped in
                // ResponseParseException.
                val rootJsonObject: JsonObject = jsonStreamParser.next().asJsonObject
                val headJsonObject: JsonObject = rootJsonObject.getAsJsonObject("Head")
                val status = headJsonObject.getAsJsonPrimitive("Status").asString
                checkWithStatus(
                    status = status,
                    headJsonObject = headJsonObject,
                    rootJsonObject = rootJsonObject
                )
            }
        } catch (ex: JsonParseException) {
            // ignored
        } catch (ex: NoSuchElementException) {
            // ignored
        } catch (ex: Throwable) {
            // Exceptions thrown by checkWithStatus are also inside this try. An exception leaves
            // check unchanged only if it is an IOException; any other exception, including
            // ServerException, is wrapped in ResponseParseException.
            when (ex) {
                is IOException -> throw ex
                else -> throw ResponseParseException(ex)
            }
        }
    }

    private fun checkWithStatus(
        rootJsonObject: JsonObject,
        headJsonObject: JsonObject,
        status: String,
    ) {
        // The status comparison is exact and case-sensitive, so "Success" falls into the error
        // branch.
        when (status) {
            SUCCESS_STATUS -> {
                // Token and groups are both optional, and either may reach the data source as
                // null.
                val sessionToken: String? = headJsonObject.getAsJsonPrimitive("SessionToken")?.asString
                val sessionGroups = headJsonObject.getAsJsonArray("SessionGroups")
                    ?.map(JsonElement::getAsString)
                sessionTokenDataSource.onReceiveSessionToken(sessionToken, sessionGroups)
            }
            PENDING_STATUS -> {
                // nothing
            }
            else -> {
                // Entries are checked in list order, and the first qualifying one throws. If the
                // Body or ErrorList is absent, or no entry qualifies, control reaches the generic
                // throw below.
                val errorList = rootJsonObject.getAsJsonObject("Body")?.getAsJsonArray("ErrorList")
                errorList?.forEach { errorJsonElement ->
                    checkErrorList(errorJsonElement)
                }
                throw ResponseParseException(message = "No error in ErrorList found")
            }
        }
    }

    private fun checkErrorList(errorJsonElement: JsonElement) {
        val errorJsonObject = errorJsonElement.asJsonObject
        val code: String? = errorJsonObject.getAsJsonPrimitive("Code")?.asString
        val description: String? = errorJsonObject.getAsJsonPrimitive("Description")?.asString
        val message: String? = errorJsonObject.getAsJsonPrimitive("Message")?.asString
        val `class`: String? = errorJsonObject.getAsJsonPrimitive("Class")?.asString
        // Code is only a detail: an entry with just a code never throws. A non-numeric code such
        // as "E12" becomes null rather than failing.
        if (!message.isNullOrEmpty() || !description.isNullOrEmpty()) {
            throw ServerException(ServerError(code?.toIntOrNull(), description, message, `class`))
        }
    }

    private companion object {
        const val SUCCESS_STATUS = "success"
        const val PENDING_STATUS = "pending"
    }
}
