/*
 * A singleton object whose initializer turns the supplied AuthDependencies into an AuthComponent,
 * which it exposes as AuthApi.
 */
package com.torletor.platform.auth.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.auth.AuthApi

object AuthContainer : DoubleCheckContainer<AuthApi, AuthDependencies>(
    initializer = { AuthComponent.create(it) }
)
