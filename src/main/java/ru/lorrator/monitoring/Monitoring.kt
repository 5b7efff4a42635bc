package ru.lorrator.monitoring

import com.google.gson.JsonObject
import ru.lorrator.monitoring.services.ServicesCrash

/**
 * Интерфейс для мониторинга
 */
abstract class Monitoring<T> : WithUserProperties {

    /**
     * Must run before the other methods. Until then responseResult and exception only reach
     * Sentry, and not the crash service or result logger. callState is read when each event is
     * about to be sent, not at init time.
     */
    abstract fun init(
        url: String,
        version: String,
        servicesCrash: ServicesCrash,
        responseResultMonitoring: ResponseResultMonitoring,
        callState: () -> ApplicationState
    )

    /**
     * Ошибка при создании заказа
     */
    abstract fun orderCreationFailed(message: String?)

    /**
     * Ошибка при добавлении заказа в корзину
     */
    abstract fun addOrderToCartFailed(message: String?)

    /**
     * Ошибка при добавлении карты для оплаты
     */
    abstract fun addingPaymentCardFailed(message: String?)

    /**
     * Ошибка при использовании промокода
     */
    abstract fun promocodeUseFailed(promocode: String?, message: String?)

    /**
     * Ошибка при смене доставки
     */
    abstract fun changingDeliveryFailed(message: String?)

    /**
     * Ошибка при попытке оплатить
     */
    abstract fun paymentProcessFailed(paymentType: String?, orderId: String?, message: String?)

    /**
     * Пустой список способов оплаты
     */
    abstract fun emptyPaymentMethods(message: String?)

    /**
     * Пустой список интервалов
     */
    abstract fun emptyIntervals(message: String?)

    /**
     * Отсутствует тип оплаты по умолчанию
     */
    abstract fun noDefaultPaymentMethod(message: String?)

    /**
     * Пустой список товаров
     */
    abstract fun emptySearch(request: JsonObject?)

    /**
     * Ошибка ответа сервера
     */
    abstract fun responseError(methodName: String?, message: String?)

    /**
     * Same as the two-argument overload, but it also attaches the request body. Both overloads use
     * the "Response Error" title.
     */
    abstract fun responseError(methodName: String?, request: String?, message: String?)

    /**
     * Результат ответа сервера
     */
    abstract fun responseResult(methodName: String?, result: String?)

    /**
     * Exception method - for capturing any exceptions
     */
    abstract fun exception(e: Throwable?)

    /**
     * Отсутствует адреса
     */
    abstract fun emptyAddresses()

    /**
     * Ошибки при подтверждении телефона
     */
    abstract fun phoneConfirmationFailure(message: String?)

    /**
     * Начало транакции
     */
    abstract fun startTransaction(name: String, operation: String = ""): MonitoringTransaction<T, *>

    /**
     * Окончание транакции
     */
    abstract fun finishTransaction(transaction: MonitoringTransaction<*, *>, status: TransactionStatus = TransactionStatus.OK)

    /**
     * Transactions started through startTransaction and not yet finished or cancelled.
     */
    abstract fun getActiveTransactions(): List<MonitoringTransaction<*, *>>

    /** The same list, for callers that read it as a property. */
    val activeTransactions: List<MonitoringTransaction<*, *>>
        @JvmName("activeTransactionsList") get() = getActiveTransactions()

    /**
     * Отмена транакции
     */
    abstract fun cancelTransaction(name: String)

    /**
     * Отмена транакции
     */
    abstract fun cancelTransaction(transaction: MonitoringTransaction<*, *>)

    /**
     * Ошибка при переходе с экрана к экрану
     */
    abstract fun navigationError(screen: String, message: String?)

    /**
     * Ошибки в процесс доставки пушей
     */
    abstract fun pushError(source: String, message: String?)

    /**
     * Выход из приложения
     */
    abstract fun logout(message: String)

    /**
     * пользователь нажал какой-то ключ, пользователь был отправлен на экран и тп
     */
    abstract fun breadcrumb(value: String, category: String)

    /**
     * Empty, so that extension functions can be declared on Monitoring.Companion.
     */
    companion object
}
