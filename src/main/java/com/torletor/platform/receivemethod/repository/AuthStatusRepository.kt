/*
 * Exposes whether the user is authorized, as a Flow of Booleans.
 */
package com.torletor.platform.receivemethod.repository

import kotlinx.coroutines.flow.Flow

interface AuthStatusRepository {
    val isAuthorizedFlow: Flow<Boolean>
}
