/*
 * Holds the client details that ChatRepository.init feeds into the chat configuration.
 */
package ru.torletor.lentochka

class Configuration(
    val clientId: String?,
    val clientEmail: String?,
    val clientName: String,
    val clientPhoneNumber: Long?
)
