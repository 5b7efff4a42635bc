/*
 * Confirms a phone number with a six-digit code. The factory methods pack the mode, phone,
 * optional password and first send-code response into arguments. onCreate unpacks them into fields
 * and seeds the view model, and onViewCreated wires the code field, the resend button and the
 * view-model observers. Entering or auto-filling six digits calls doConfirm, and a successful
 * authorization posts the "auth_succeed" fragment result and goes back. A one-second Timer counts
 * leftTimeout down, and the resend button stays hidden until it reaches zero.
 */
package ru.torletor.lentochka.fragment.cabinet.phone_confirmation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.ServicesApiPhoneImpl
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.services.ServicesApiPhone
import ru.lorrator.core.utils.getMaskedUserPhone
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.hideKeyboard
import ru.lorrator.core.utils.showKeyboard
import ru.lorrator.core.utils.visible
import ru.lorrator.entity.pojo.SendAuthCodeResponseBody
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentUserPhoneConfirmationBinding
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint
class UserPhoneConfirmationFragment : Hilt_UserPhoneConfirmationFragment() {

    companion object {
        /**
         * Builds the 2FA variant, which keeps the password so both resending and confirming can
         * send it again; the phone is the stored user phone with a "+" prefix.
         */
        fun newInstance(
            sendAuthCodeResult: SendAuthCodeResponseBody,
            password: String,
        ): UserPhoneConfirmationFragment = UserPhoneConfirmationFragment().apply {
            arguments = bundleOf(
                "mode" to Mode.BIG_LENTA_2_FA,
                "phone" to ("+" + LentaApplication.app.userUtils.phone),
                "password" to password,
                "auth_code_result" to sendAuthCodeResult
            )
        }

        /**
         * Builds the OTP variant without a password, so onCreate reads password as the empty
         * default.
         */
        fun newInstance(
            sendAuthCodeResult: SendAuthCodeResponseBody,
        ) = UserPhoneConfirmationFragment().apply {
            arguments = bundleOf(
                "mode" to Mode.BIG_LENTA_OTP,
                "phone" to ("+" + LentaApplication.app.userUtils.phone),
                "auth_code_result" to sendAuthCodeResult
            )
        }

    }

    private val viewModel: UserPhoneConfirmationViewModel by viewModels()
    private val binding get() = _binding!!
    private var _binding: FragmentUserPhoneConfirmationBinding? = null
    /**
     * Seconds left before a resend is offered; each send-code response sets it and each timer tick
     * decrements it.
     */
    private var leftTimeout = 0
    /**
     * startTimer cancels any existing timer before creating one, so ticks never come from two
     * timers at once.
     */
    private var timer: Timer? = null
    private var userPhone = ""
    private var password = ""
    private var mode: Mode = Mode.BIG_LENTA_2_FA

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts. Only an
     * OK result whose data yields an extractable message reaches processSmsMessage; anything else
     * is ignored.
     */
    private val confirmationSmsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data?.let { intent ->
                ServicesApiPhoneImpl.extractMessage(intent)?.let { sms ->
                    processSmsMessage(sms)
                }
            }
        }
    }

    enum class Mode {
        BIG_LENTA_2_FA,
        BIG_LENTA_OTP,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startSmsReceiver()
        userPhone = requireArguments().getString("phone", "")
        password = requireArguments().getString("password", "")
        // A missing or wrongly typed mode falls back to BIG_LENTA_2_FA.
        mode = requireArguments().getSerializable("mode") as? Mode ?: Mode.BIG_LENTA_2_FA
        // Storing the first response here means the observer attached in onViewCreated receives it
        // as soon as it becomes active, so the countdown and phone info appear without a new
        // request.
        viewModel.onAuthCodeSent.value = requireArguments().getSerializable("auth_code_result") as? SendAuthCodeResponseBody
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentUserPhoneConfirmationBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.logViewAuthCodeEnter("loyalty_link")
        with(binding.toolbar) {
            closeButton.setOnClickListener { requireActivity().onBackPressed() }
            toolbarTitle.text = resources.getString(R.string.enter_code)
        }
        with(binding.editTextCode) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Confirmation fires only when the length equals codeLength(); the
                    // LengthFilter below stops input from going past it. For example, the fifth
                    // digit does nothing and the sixth sends the request. Text set by
                    // processSmsMessage passes through here too.
                    if (s.toString().length == codeLength()) {
                        doConfirm(s.toString())
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
        binding.editTextCode.filters = arrayOf(InputFilter.LengthFilter(codeLength()))
        binding.sendCodeAgain.setOnClickListener {
            AnalyticsImpl.logResendAuthCodeClicked()
            sendCode()
        }

        with(viewModel) {
            progress.observe(viewLifecycleOwner) { showProgress(it) }
            error.observe(viewLifecycleOwner, ::showAlertMessage)
            onAuthCodeSent.observe(viewLifecycleOwner) { onAuthCodeSent(it) }
            onAuthorized.observe(viewLifecycleOwner) { this@UserPhoneConfirmationFragment.onAuthorized() }
            onAuthorizedInLenta.observe(viewLifecycleOwner) { this@UserPhoneConfirmationFragment.onAuthorized() }
        }
        // Waits until the fragment is resumed, plus 10 ms, before focusing the field and opening
        // the keyboard.
        lifecycleScope.launchWhenResumed {
            delay(10L)
            showKeyboard()
        }
    }

    private fun showKeyboard() {
        binding.editTextCode.requestFocus()
        requireContext().showKeyboard()
    }

    private fun onAuthorized() {
        // Both modes post the result and go back.
        when (mode) {
            Mode.BIG_LENTA_2_FA,
            Mode.BIG_LENTA_OTP -> {
                setFragmentResult("auth_succeed", Bundle())
                requireActivity().onBackPressed()
            }

            else -> {
                context?.let { startActivity(TabSurfingActivity.newIntent(it)) }
            }
        }
    }

    private fun onAuthCodeSent(result: SendAuthCodeResponseBody) {
        // Every response resets the countdown, and the timer restarts even when isSuccess is
        // false; only the success message and the swap to the countdown label depend on it.
        leftTimeout = result.timeout
        with(binding.sentSmsInfo) {
            // В поле выводится информация о необходимости ввести код из sms и маскированный номер телефона.
            // Если номер не помещается в одну строку с текстом, он переносится на новую строку.
            val previousInfoMessage = this.text.toString()
            var startLineCount = 0
            // The first post runs after layout, so lineCount reflects the original text. The phone
            // is then appended after a space, and the second post checks the new layout. If it
            // takes more lines, the text is rewritten with a line break so the phone moves as a
            // whole to its own line.
            post {
                startLineCount = lineCount
                val infoText = getSmsInfoTextWithPhone(previousInfoMessage, newLine = false)
                this.text = infoText
                post {
                    if (lineCount > startLineCount) {
                        this.text = getSmsInfoTextWithPhone(previousInfoMessage, newLine = true)
                    }
                }
            }
        }

        if (result.isSuccess) {
            showInfoMessage(getString(R.string.auth_code_sent))
            binding.sendCodeAgain.gone()
            binding.repeatSmsInfo.visible()
        }
        startTimer()
    }

    private fun getSmsInfoTextWithPhone(previousInfoMessage: String, newLine: Boolean): String {
        // A message that already contains any digit is returned unchanged; otherwise the masked
        // phone is appended after a line break or a space.
        if (!previousInfoMessage.contains("[0-9]".toRegex())) {
            return if (newLine) {
                "$previousInfoMessage\n${getMaskedUserPhone(userPhone)}"
            } else {
                "$previousInfoMessage ${getMaskedUserPhone(userPhone)}"
            }
        }
        return previousInfoMessage
    }

    private fun startTimer() {
        stopTimer()
        // Runs immediately and then every 1000 ms on the timer's thread. Each tick launches into
        // lifecycleScope, which runs on the main thread, so the views are touched only there. For
        // example, with leftTimeout 3, the ticks show 3, 2 and 1, then the next tick shows the
        // resend button and stops the timer.
        timer = Timer().apply {
            scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        // Exceptions that escape a TimerTask end the timer's thread, so a failure
                        // to launch is only logged.
                        try {
                            lifecycleScope.launch {
                                // Failures inside the tick, such as binding after the view is
                                // destroyed, are reported and logged instead of crashing.
                                try {
                                    if (leftTimeout > 0) {
                                        binding.repeatSmsInfo.text =
                                            String.format(resources.getString(R.string.send_sms_description),
                                                leftTimeout)
                                        binding.repeatSmsInfo.visible()
                                        binding.sendCodeAgain.gone()
                                        leftTimeout--
                                    } else {
                                        binding.repeatSmsInfo.gone()
                                        binding.sendCodeAgain.visible()
                                        stopTimer()
                                    }
                                } catch (e: Exception) {
                                    monitoring.phoneConfirmationFailure(e.message)
                                    Timber.e(e)
                                }
                            }
                        } catch (e: IllegalStateException) {
                            Timber.e(e)
                        }
                    }
                }, 0, 1000
            ) // 1 sec
        }
    }

    private fun stopTimer() {
        // Does nothing when no timer exists, so it can be called before every start.
        timer?.cancel()
        timer = null
    }

    override fun onResume() {
        super.onResume()
        // Resumes the countdown from the current leftTimeout; the timer is otherwise stopped only
        // when the countdown ends or in onDestroy.
        startTimer()
    }

    override fun onStop() {
        super.onStop()
        requireContext().hideKeyboard(requireView())
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws, which the timer tick's catch absorbs.
        _binding = null
    }

    private fun sendCode() {
        // The modes differ only in whether the password goes with the resend request.
        when (mode) {
            Mode.BIG_LENTA_2_FA -> viewModel.requestSendingCodeInLenta(userPhone, password)
            Mode.BIG_LENTA_OTP -> viewModel.requestSendingCodeInLenta(userPhone)

        }
    }

    private fun doConfirm(code: String) {
        // Same split as sendCode: 2FA sends phone, password and code, and OTP sends phone and
        // code.
        when (mode) {
            Mode.BIG_LENTA_2_FA -> viewModel.authorizeInLenta(userPhone, password, code)
            Mode.BIG_LENTA_OTP -> viewModel.authorizeInLenta(userPhone, code)
        }
    }

    private fun startSmsReceiver() {
        // Runs from onCreate, and the receiver is bound to the hosting activity.
        if (context != null) {
            ServicesApiPhoneImpl.startSmsReceiver(requireActivity(),
                object : ServicesApiPhone.ReadSmsCallback {

                    override fun onSuccess(intent: Intent) {
                        // The consent intent is launched only while the fragment is added;
                        // otherwise the failure is reported instead.
                        if (isAdded) {
                            confirmationSmsLauncher.launch(intent)
                        } else {
                            monitoring.phoneConfirmationFailure("Phone confirmation failed as fragment was not " + "added")
                        }
                    }

                    override fun onTaskFailure(e: Exception) {
                        monitoring.phoneConfirmationFailure(e.message)
                        Timber.e(e)
                    }

                    override fun onListenerFailure(statusCode: Int?) {
                        // A status code can be null here and is reported as is.
                        monitoring.phoneConfirmationFailure("Phone confirmation failed with SMS Receiver Status Code $statusCode ")
                        Timber.e("SmsListener#bindListener Error code %s", statusCode)
                    }
                })
        }
    }

    private fun processSmsMessage(smsMessage: String) {
        // Keeps only ASCII digits, so "Code: 482913" becomes "482913". Setting the text runs the
        // length filter, which caps it at six characters and then triggers auto-confirm.
        val code = smsMessage.filter { it in '0'..'9' }
        binding.editTextCode.setText(code)
    }

    private fun showProgress(show: Boolean) {
        if (show) binding.progress.visible() else binding.progress.gone()
    }

    /**
     * The single length used both by the input filter and by the auto-confirm check.
     */
    private fun codeLength(): Int = 6
}
