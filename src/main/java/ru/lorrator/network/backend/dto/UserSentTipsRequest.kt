/*
 * Wraps UserSentTipsParams as params of the UserSentTips method call.
 */
package ru.lorrator.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

internal class UserSentTipsRequest(params: UserSentTipsParams) : LentaRequest(
    method = "UserSentTips",
    params = params
)
