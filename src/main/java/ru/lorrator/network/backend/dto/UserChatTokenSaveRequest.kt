/*
 * Saves a chat token by sending UserChatTokenSaveParams under method userChatTokenSave.
 */
package ru.lorrator.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

internal class UserChatTokenSaveRequest(params: UserChatTokenSaveParams) : LentaRequest(
    method = "userChatTokenSave",
    params = params
)
