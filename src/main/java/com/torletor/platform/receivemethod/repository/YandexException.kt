/*
 * Errors form a closed set: Network and Other, each one shared instance.
 */
package com.torletor.platform.receivemethod.repository

sealed class YandexException : RuntimeException() {

    object Network : YandexException()

    object Other : YandexException()
}
