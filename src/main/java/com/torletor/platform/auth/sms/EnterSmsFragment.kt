/*
 * Shows the SMS-code entry screen as a Compose view driven by EnterSmsViewModel, which is built
 * from the phone number and timeout passed through newInstance. On first creation it logs that the
 * screen was shown. It then starts the view model's SMS user consent detector and sends the first
 * SMS it yields to the view model as a ParseSms action. An SMS returned through the consent
 * activity result is sent the same way. While the view exists, the window uses adjust-resize, and
 * the activity's earlier soft input mode is put back when the view is destroyed.
 */
package com.torletor.platform.auth.sms

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lansatec.core.feature.getComponent
import com.lansatec.core.kotlin.delegate.unsafeLazy
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.torletor.platform.auth.AuthApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class EnterSmsFragment : Fragment() {

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val viewModelFactory by unsafeLazy {
        (requireContext().applicationContext as Application)
            .getComponent(AuthApi::class.java)
            .enterSmsComponentFactory
    }

    /**
     * The factory reads the lazy argument properties, so the first access to viewModel, in
     * onCreate, also parses the arguments.
     */
    private val viewModel by viewModels<EnterSmsViewModel> {
        EnterSmsFactory(
            factory = viewModelFactory,
            enteredPhone = enteredPhone,
            timeoutSeconds = timeoutSeconds
        )
    }

    private val source by unsafeLazy {
        // This cast throws if the argument is missing; newInstance always sets it.
        requireArguments().get(SOURCE_ARG) as EnterSmsSource
    }

    private val enteredPhone by unsafeLazy {
        // A missing phone becomes an empty string.
        requireArguments().getString(ENTERED_PHONE_ARG).orEmpty()
    }

    private val timeoutSeconds by unsafeLazy {
        // A missing timeout becomes 0.
        requireArguments().getLong(TIMEOUT_SECONDS_ARG, 0L)
    }

    /**
     * Holds the activity's mode saved by setSoftInputMode so that resetSoftInputMode can restore
     * it.
     */
    private var softInputMode = 0

    /**
     * This is a field initializer, so the launcher is registered before the fragment starts, as
     * the Activity Result API requires.
     */
    private val smsUserConsentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data
            // A cancelled consent, or a result with no data or no SMS extra, is ignored.
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                val sms = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                if (sms != null) {
                    viewModel.action(EnterSmsAction.ParseSms(sms))
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged only on first creation, not when the fragment is recreated.
        if (savedInstanceState == null) {
            viewModel.logScreenShown(source)
        }
        val smsUserConsentDetector = viewModel.smsUserConsentDetector
        // Runs in lifecycleScope, so it is cancelled with the fragment; first() ends collection
        // after one SMS, so later messages from the detector are not read.
        lifecycleScope.launch {
            val sms = smsUserConsentDetector
                .start(
                    smsUserConsentLauncher = smsUserConsentLauncher,
                    activity = requireActivity()
                )
                .first()

            viewModel.action(EnterSmsAction.ParseSms(sms))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            EnterSmsScreenContent(viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSoftInputMode()
    }

    /**
     * The mode is restored before super, while the activity window is still reachable.
     */
    override fun onDestroyView() {
        resetSoftInputMode()
        super.onDestroyView()
    }

    private fun setSoftInputMode() {
        // The current mode must be saved before it is overwritten, or the reset would restore the
        // wrong value.
        softInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window
            .setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
    }

    private fun resetSoftInputMode() {
        requireActivity().window.setSoftInputMode(softInputMode)
    }

    companion object {
        private const val SOURCE_ARG = "SOURCE_ARG"
        private const val ENTERED_PHONE_ARG = "ENTERED_PHONE_ARG"
        private const val TIMEOUT_SECONDS_ARG = "TIMEOUT_SECONDS_ARG"

        /**
         * The values go into the arguments bundle so they survive fragment recreation; the lazy
         * properties read them back.
         */
        fun newInstance(
            source: EnterSmsSource,
            enteredPhone: String,
            timeoutSeconds: Long
        ) = EnterSmsFragment().apply {
            arguments = bundleOf(
                SOURCE_ARG to source,
                ENTERED_PHONE_ARG to enteredPhone,
                TIMEOUT_SECONDS_ARG to timeoutSeconds
            )
        }
    }
}
