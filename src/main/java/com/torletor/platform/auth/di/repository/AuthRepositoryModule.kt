/*
 * Turns the jRpcRetrofit instance into the AuthNetInterface API and wraps that in
 * AuthRepositoryImpl, which also gets the dispatchers from AuthDependencies.
 */
package com.torletor.platform.auth.di.repository

import com.torletor.platform.auth.data.AuthNetInterface
import com.torletor.platform.auth.di.AuthDependencies
import com.torletor.platform.auth.repository.AuthRepository
import com.torletor.platform.auth.repository.AuthRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
internal class AuthRepositoryModule {

    @Provides
    fun provideAuthNetInterface(
        @Named("jRpcRetrofit") retrofit: Retrofit
    ): AuthNetInterface {
        // Retrofit builds a proxy that implements the interface from its annotations, using the
        // JRPC-configured instance bound under jRpcRetrofit.
        return retrofit.create(AuthNetInterface::class.java)
    }

    @Provides
    fun provideAuthRepository(netInterface: AuthNetInterface, authDependencies: AuthDependencies): AuthRepository {
        return AuthRepositoryImpl(netInterface, authDependencies.dispatchers)
    }
}
