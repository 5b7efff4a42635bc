/*
 * Builds the FAQ objects by hand. The repository wraps BackendApi, and the use case wraps whatever
 * repository it is given, so provideFaqRepository's result fits provideLoadFaqUseCase.
 */
package ru.torletor.lentochka.faq.di

import ru.torletor.lentochka.faq.data.FaqRepository
import ru.torletor.lentochka.faq.data.FaqRepositoryImpl
import ru.torletor.lentochka.faq.domain.FaqRequestParam
import ru.torletor.lentochka.faq.domain.LoadFaqUseCase
import ru.lorrator.core.domain.UseCaseWithParam
import ru.lorrator.entity.pojo.Faq
import ru.lorrator.network.backend.BackendApi

object FaqModule {

    fun provideLoadFaqUseCase(
        repository: FaqRepository
    ): UseCaseWithParam<FaqRequestParam, Faq> {
        return LoadFaqUseCase(repository)
    }

    fun provideFaqRepository(api: BackendApi): FaqRepository {
        return FaqRepositoryImpl(api)
    }
}
