/*
 * Reports authorization status as a Flow of Boolean values for collectors to observe.
 */
package com.torletor.platform.auth.datasource;

import kotlinx.coroutines.flow.Flow;

public interface AuthStatusDataSource {
    Flow<Boolean> isAuthorizedFlow();
}
