package ru.torletor.lentochka.order.editableBottomSheet.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.torletor.lentochka.order.editableBottomSheet.data.OrderLimitRepository
import ru.torletor.lentochka.order.editableBottomSheet.data.OrderLimitRepositoryImpl
import ru.lorrator.network.backend.BackendApi

@Module
@InstallIn(SingletonComponent::class)
object OrderModule {

    /**
     * No scope annotation, so Hilt builds a new repository around the shared BackendApi on each
     * injection.
     */
    @Provides
    fun provideOrderLimitRepository(api: BackendApi): OrderLimitRepository {
        return OrderLimitRepositoryImpl(api)
    }

}
