package ru.torletor.lentochka.services

/**
 * The push service that issued the instance token.
 */
enum class TokenTypes {
    GOOGLE
}
