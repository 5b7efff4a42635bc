/*
 * Raised when a token composition local is read with no ComponentTheme above it.
 */
package ru.torletor.design.components.theme

internal class NoTokensException(tokensName: String) : IllegalStateException(
    "No $tokensName provided. Add a ComponentTheme call"
)
