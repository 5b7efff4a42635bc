/*
 * Builds the loyalty points repository from a backend API and hands callers the interface type;
 * each call creates a new instance.
 */
package ru.torletor.lentochka.presentation.checkout.loyalty.di

import ru.torletor.lentochka.presentation.checkout.loyalty.data.LoyaltyPointsRepository
import ru.torletor.lentochka.presentation.checkout.loyalty.data.LoyaltyPointsRepositoryImpl
import ru.lorrator.network.backend.BackendApi

object LoyaltyPointsModule {
    fun provideLoyaltyPointsRepository(api: BackendApi): LoyaltyPointsRepository {
        return LoyaltyPointsRepositoryImpl(api)
    }
}
