package ru.eltebex.chat_sdk.entity

/**
 * Sent instead of a chat when no operator can answer: the client leaves a request on a form.
 * [topics] are the subjects to choose from.
 */
data class EltebexOfflineFormSettings(
    val noOperators: Boolean,
    val topicsTitle: String?,
    val topics: List<String>,
    val topicRequired: Boolean
)

/**
 * A filled offline form.
 */
data class EltebexOfflineForm(
    val clientName: String,
    val clientEmail: String,
    val message: String,
    val topic: String?
)
