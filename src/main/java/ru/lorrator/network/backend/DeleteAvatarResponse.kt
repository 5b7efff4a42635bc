/*
 * Calls deleteAvatar with androidId and the possibly null login and hash, then returns the user
 * lookup response it yields.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.UserLookup
import ru.lorrator.entity.pojo.Utkoresponse

suspend fun deleteAvatarResponse(userLogin: String?, userHash: String?): Utkoresponse<UserLookup> {
    return BackendImpl.lentaOldRestApi.deleteAvatar(BackendImpl.androidId, userLogin, userHash)
}
