/*
 * Holds an error reply whose Code, Description and Data keys Gson maps onto the backing fields
 * through @field annotations.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName

class Utkerror(
        @field:SerializedName("Code")
        val code: Int,
        @field:SerializedName("Description")
        val message: String,
        @field:SerializedName("Data")
        val data: List<Map<String, Any>>? = null
) {
}
