/*
 * Sink for server response results whose default ignores them.
 */
package ru.lorrator.monitoring

interface ResponseResultMonitoring {

    fun logResponseResult(methodName: String, result: String) {}
}
