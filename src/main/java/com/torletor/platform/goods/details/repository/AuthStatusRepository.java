/*
 * Contract exposing the user's authorization status as a flow of booleans.
 */
package com.torletor.platform.goods.details.repository;

import androidx.annotation.NonNull;

import kotlinx.coroutines.flow.Flow;

public interface AuthStatusRepository {
    @NonNull
    Flow<Boolean> isAuthorizedFlow();
}
