/*
 * Builds the payment feature's objects by hand. It makes a repository over the backend API, three
 * use cases that each take that repository, and the payment SDK core and card-field validators
 * from an Android Context. The caller creates the repository first and passes it into each
 * use-case factory. The card-binding use case also needs an SDKCore, such as the one from
 * paymentSdk, plus monitoring and analytics. Every function builds a new instance on each call, so
 * sharing one repository or SDK core is up to the caller.
 */
package ru.torletor.lentochka.payment.di

import android.content.Context
import ru.torletor.lentochka.payment.data.PaymentRepository
import ru.torletor.lentochka.payment.data.PaymentRepositoryImpl
import ru.torletor.lentochka.payment.domain.BindCardParam
import ru.torletor.lentochka.payment.domain.BindCardUsecase
import ru.torletor.lentochka.payment.domain.DefaultPaymentTypeParam
import ru.torletor.lentochka.payment.domain.DefaultPaymentTypeUseCase
import ru.torletor.lentochka.payment.domain.InitBindCardParam
import ru.torletor.lentochka.payment.domain.InitBindCardResult
import ru.torletor.lentochka.payment.domain.InitBindCardUsecase
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.domain.UseCaseWithParam
import ru.lorrator.entity.pojo.PaymentTypeData
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.network.backend.BackendApi
import ru.prirario.mobile.payment.sdk.core.SDKCore
import ru.prirario.mobile.payment.sdk.core.validation.CardCodeValidator
import ru.prirario.mobile.payment.sdk.core.validation.CardExpiryValidator
import ru.prirario.mobile.payment.sdk.core.validation.CardHolderValidator
import ru.prirario.mobile.payment.sdk.core.validation.CardNumberValidator
import ru.prirario.mobile.payment.sdk.core.validation.PubKeyValidator

object PaymentModule {

    fun providePaymentRepository(
        api: BackendApi,
    ): PaymentRepository {
        return PaymentRepositoryImpl(api = api)
    }

    fun provideDefaultPaymentTypeUsecase(
        repository: PaymentRepository
    ): UseCaseWithParam<DefaultPaymentTypeParam, PaymentTypeData> {
        return DefaultPaymentTypeUseCase(repository)
    }

    fun provideBindCardUsecase(
        repository: PaymentRepository,
        monitoring: Monitoring<*>,
        sdkCore: SDKCore,
        analytics: Analytics
    ): UseCaseWithParam<BindCardParam, String> {
        return BindCardUsecase(
            paymentRepository = repository,
            monitoring = monitoring,
            sdkCore = sdkCore,
            analytics = analytics
        )
    }

    /**
     * Returns the use case that maps an InitBindCardParam to an InitBindCardResult, which picks
     * the card binding path.
     */
    fun provideCreatePaymentUsecase(
        repository: PaymentRepository,
        monitoring: Monitoring<*>
    ): UseCaseWithParam<InitBindCardParam, InitBindCardResult> {
        return InitBindCardUsecase(repository, monitoring)
    }

    /**
     * Supplies the SDKCore that provideBindCardUsecase needs for card token generation.
     */
    fun paymentSdk(context: Context): SDKCore = SDKCore(context)

    /**
     * Each validator is built from the given Context, and no instance is cached between calls.
     */
    fun cardNumberValidator(context: Context): CardNumberValidator = CardNumberValidator(context)

    fun cardOwnerValidator(context: Context): CardHolderValidator = CardHolderValidator(context)

    fun cardExpiryValidator(context: Context): CardExpiryValidator = CardExpiryValidator(context)

    fun cardCodeValidator(context: Context): CardCodeValidator = CardCodeValidator(context)

    fun pubKeyValidator(context: Context): PubKeyValidator = PubKeyValidator(context)
}
