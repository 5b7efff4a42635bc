/*
 * Shows a tip form for the recipient passed in the start intent and returns the payment outcome as
 * an activity result. onCreate reads the configuration, fills in the name and limits, and wires
 * the amount buttons, the fields, the fee switch and the pay buttons. updateFee keeps the fee text
 * and the checked amount button in step with the typed amount. pay checks the amount and comment
 * against TipsRules, shows a loader and hands a Payment to the SDK's gateway; the reported status
 * goes to finishWith, as do the close button, back, and a missing configuration.
 */
package ru.velrovio.sdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import ru.velrovio.sdk.databinding.ActivityTipsBinding

/**
 * The tips form: the amount is typed or picked, an optional comment added, the fee optionally
 * covered; paying hands the tip to the gateway and finishes with its status, closing with
 * Cancelled.
 */
class TipsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTipsBinding
    /**
     * Both lateinit fields are set in onCreate only after a configuration is found.
     */
    private lateinit var data: TipsData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? turns a missing or wrongly typed extra into null, which finishes with Failed.
        val configuration = intent.getSerializableExtra(VelroVioSDK.IntentKeys.Configuration.name) as? TipsConfiguration
        if (configuration == null) {
            finishWith(VelroVioSDK.TransactionStatus.Failed)
            // Returns before binding is set, so the activity finishes without ever inflating its
            // layout.
            return
        }
        data = configuration.data
        binding = ActivityTipsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.textViewName.text = data.recipientName
        binding.textViewAmountDesc.text = getString(R.string.velrovio_amount_limits, TipsRules.MIN_AMOUNT, TipsRules.MAX_AMOUNT)
        // A button only types its amount into the field; the text listener then runs updateFee,
        // which checks the matching button.
        amountButtons().forEach { (button, amount) ->
            button.setOnClickListener { binding.editTextAmount.setText(amount.toString()) }
        }
        binding.editTextAmount.doAfterTextChanged { updateFee() }
        binding.feeSwitch.setOnCheckedChangeListener { _, _ -> updateFee() }
        // Hides the length error that pay shows as soon as the comment is edited.
        binding.editTextComment.doAfterTextChanged { binding.textViewCommentError.visibility = View.GONE }
        binding.imageViewClose.setOnClickListener { finishWith(VelroVioSDK.TransactionStatus.Cancelled) }
        binding.buttonPayCard.setOnClickListener { pay(TipsPaymentGateway.Method.Card) }
        binding.buttonGPay.setOnClickListener { pay(TipsPaymentGateway.Method.GooglePay) }
        // For the initially empty field, amount() is null, so a fee of 0 is shown and no amount
        // button is checked.
        updateFee()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finishWith(VelroVioSDK.TransactionStatus.Cancelled)
    }

    private fun amountButtons(): List<Pair<RadioButton, Int>> = with(binding) {
        listOf(
            radioButton100 to 100, radioButton200 to 200, radioButton300 to 300, radioButton500 to 500,
            radioButton1000 to 1000, radioButton2000 to 2000, radioButton3000 to 3000, radioButton5000 to 5000
        )
    }

    /**
     * Null for an empty field or for any text that is not a whole Int, such as "1 000" or a value
     * past Int range.
     */
    private fun amount(): Int? = binding.editTextAmount.text?.toString()?.toIntOrNull()

    private fun updateFee() {
        // An unparsable amount counts as 0 here, and TipsRules.fee(0) is 0.
        val amount = amount() ?: 0
        binding.feeText.text = getString(R.string.velrovio_fee, TipsRules.fee(amount))
        // Checks only the button whose value equals the amount: typing 300 checks radioButton300
        // and unchecks the rest, while 250 unchecks them all.
        amountButtons().forEach { (button, value) -> button.isChecked = value == amount }
    }

    private fun pay(method: TipsPaymentGateway.Method) {
        val amount = amount()
        // For example 49 or 10001 is refused, and the field shows the same limits text as the
        // form.
        if (amount == null || !TipsRules.isAmountValid(amount)) {
            binding.editTextAmount.error = getString(R.string.velrovio_amount_limits, TipsRules.MIN_AMOUNT, TipsRules.MAX_AMOUNT)
            return
        }
        // Trimmed before the length check, so surrounding spaces do not count toward MAX_COMMENT
        // and are not sent.
        val comment = binding.editTextComment.text?.toString().orEmpty().trim()
        if (!TipsRules.isCommentValid(comment)) {
            binding.textViewCommentError.text = getString(R.string.velrovio_comment_too_long, TipsRules.MAX_COMMENT)
            binding.textViewCommentError.visibility = View.VISIBLE
            return
        }
        binding.loading.visibility = View.VISIBLE
        // Only the switch state is sent to say whether the payer covers the fee; the computed fee
        // itself is not part of the Payment.
        val payment = TipsPaymentGateway.Payment(data, amount, comment, binding.feeSwitch.isChecked, method)
        // The callback hides the loader and finishes with whatever status the gateway reports.
        VelroVioSDK.getInstance().paymentGateway.pay(payment) { status ->
            binding.loading.visibility = View.GONE
            finishWith(status)
        }
    }

    private fun finishWith(status: VelroVioSDK.TransactionStatus) {
        // Only Succeeded gives RESULT_OK. Cancelled and Failed both give RESULT_CANCELED, and the
        // status extra tells them apart.
        val result = if (status == VelroVioSDK.TransactionStatus.Succeeded) Activity.RESULT_OK else Activity.RESULT_CANCELED
        setResult(result, Intent().putExtra(VelroVioSDK.IntentKeys.TransactionStatus.name, status))
        finish()
    }
}

/**
 * Limits of a tip: whole rubles from MIN_AMOUNT to MAX_AMOUNT, a comment of at most MAX_COMMENT
 * characters; covering the fee adds FEE_PERCENT of the amount, rounded up.
 */
internal object TipsRules {
    const val MIN_AMOUNT = 50
    const val MAX_AMOUNT = 10000
    const val MAX_COMMENT = 100
    private const val FEE_PERCENT = 5

    /**
     * The range is inclusive: 50 and 10000 both pass.
     */
    fun isAmountValid(amount: Int) = amount in MIN_AMOUNT..MAX_AMOUNT

    fun isCommentValid(comment: String) = comment.length <= MAX_COMMENT

    /**
     * Rounds up by adding 99 before the integer division: fee(50) = (250 + 99) / 100 = 3, fee(100)
     * = 599 / 100 = 5, and fee(0) = 0.
     */
    fun fee(amount: Int) = (amount * FEE_PERCENT + 99) / 100
}
