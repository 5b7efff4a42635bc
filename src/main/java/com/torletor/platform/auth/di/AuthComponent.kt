/*
 * Dagger component that implements AuthApi from one AuthDependencies instance. The companion
 * create is a shortcut to the factory that Dagger generates, so callers never touch
 * DaggerAuthComponent directly.
 */
package com.torletor.platform.auth.di

import com.torletor.platform.auth.AuthApi
import dagger.Component

@Component(dependencies = [AuthDependencies::class])
abstract class AuthComponent : AuthApi {

    @Component.Factory
    fun interface Factory {
        fun create(dependencies: AuthDependencies): AuthComponent
    }

    companion object {

        fun create(dependencies: AuthDependencies): AuthComponent {
            return DaggerAuthComponent.factory().create(dependencies)
        }
    }
}
