package ru.velrovio.sdk

/**
 * The payment service that charges a tip. [pay] answers through [onResult] on the main thread.
 */
interface TipsPaymentGateway {

    enum class Method { Card, GooglePay }

    class Payment(
        val data: TipsData,
        val amount: Int,
        val comment: String,
        val coverFee: Boolean,
        val method: Method
    )

    fun pay(payment: Payment, onResult: (VelroVioSDK.TransactionStatus) -> Unit)

    companion object {
        /**
         * The gateway the SDK uses unless one is set: the stand-in in stubs/ (the tips payment
         * service is not rebuilt).
         */
        val default: TipsPaymentGateway get() = UnpaidTipsPaymentGateway()
    }
}
