/*
 * Models chat messages as an abstract base holding id, type and creation time, plus three small
 * interfaces for text, file and agent details that the four concrete classes mix in. Text classes
 * fix their own type, while file classes take it from the caller, so code can branch on type or
 * test for an interface instead.
 */
package ru.eltebex.chat_sdk.entity

import java.util.Calendar

/**
 * A chat message; [type] tells who sent it and what it holds.
 */
abstract class EltebexMessage(
    val id: Long,
    val type: Type,
    val createdAt: Calendar
) {
    /**
     * Client values run 1 to 5 and agent values 6 to 10 in the same order (text, file, image,
     * video, audio), so an agent type is its client twin plus 5: image is 3 for a client and 8 for
     * an agent.
     */
    enum class Type(val value: Int) {
        TYPE_CLIENT_TEXT(1),
        TYPE_CLIENT_FILE(2),
        TYPE_CLIENT_IMAGE(3),
        TYPE_CLIENT_VIDEO(4),
        TYPE_CLIENT_AUDIO(5),
        TYPE_AGENT_TEXT(6),
        TYPE_AGENT_FILE(7),
        TYPE_AGENT_IMAGE(8),
        TYPE_AGENT_VIDEO(9),
        TYPE_AGENT_AUDIO(10)
    }
}

/**
 * Shared by client and agent texts, so code can read text without knowing the sender.
 */
interface EltebexMessageText {
    val text: String
}

interface EltebexMessageFile {
    val file: EltebexFile
}

interface EltebexMessageAgent {
    val name: String
    val avatar: String
}

class EltebexMessageClientText(id: Long, createdAt: Calendar, override val text: String) :
    EltebexMessage(id, Type.TYPE_CLIENT_TEXT, createdAt), EltebexMessageText

/**
 * An agent's text; [feedbackNeeded] marks the request to rate the support.
 */
class EltebexMessageAgentText(
    id: Long,
    createdAt: Calendar,
    override val text: String,
    override val name: String,
    override val avatar: String,
    val feedbackNeeded: Boolean
) : EltebexMessage(id, Type.TYPE_AGENT_TEXT, createdAt), EltebexMessageText, EltebexMessageAgent

/**
 * The type comes from the caller, so this one class covers client files, images, videos and audio.
 */
class EltebexMessageClientFile(id: Long, type: Type, createdAt: Calendar, override val file: EltebexFile) :
    EltebexMessage(id, type, createdAt), EltebexMessageFile

/**
 * Like the client file, the caller picks among the agent file types.
 */
class EltebexMessageAgentFile(
    id: Long,
    type: Type,
    createdAt: Calendar,
    override val file: EltebexFile,
    override val name: String,
    override val avatar: String
) : EltebexMessage(id, type, createdAt), EltebexMessageFile, EltebexMessageAgent
