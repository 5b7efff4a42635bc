// Stand-in for the VelroVio tips payment service (a billing service, not rebuilt): every payment
// answers unpaid (Failed), so the form and its result path run without charging anything.
package ru.velrovio.sdk

class UnpaidTipsPaymentGateway : TipsPaymentGateway {
    override fun pay(
        payment: TipsPaymentGateway.Payment,
        onResult: (VelroVioSDK.TransactionStatus) -> Unit
    ) = onResult(VelroVioSDK.TransactionStatus.Failed)
}
