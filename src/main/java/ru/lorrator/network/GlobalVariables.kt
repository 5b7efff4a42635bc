/*
 * Process-wide mutable values for network state and identifiers, shared through one singleton
 * object; only retailBrand is fixed.
 */
package ru.lorrator.network

object GlobalVariables {

    var advertisingId = ""

    var experiments = ""

    val retailBrand = "utk"

    var isNetworkAvailable = true

    var lastResponseTimeStamp = System.currentTimeMillis()

}
