/*
 * Lets a signed-in user link a loyalty account by entering a password for their stored phone
 * number. The password goes to BigLentaAuthViewModel.requestSendingCode from either the keyboard's
 * Go action or the authorize button. The fragment then reacts to three view-model streams: an
 * error shows an alert, a confirmation opens UserPhoneConfirmationFragment with the typed
 * password, and authorization closes the screen. A fragment result under "auth_succeed" also
 * closes it.
 */
package ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.torletor.lentochka.activity.BaseActivity
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.fragment.cabinet.phone_confirmation.UserPhoneConfirmationFragment
import ru.torletor.lentochka.fragment.info.WebViewFragment
import ru.torletor.lentochka.utils.bigLentaForgotPasswordLink
import ru.lorrator.core.utils.getMaskedUserPhone
import ru.lorrator.core.utils.visible
import ru.lorrator.core.view.PasswordEditText
import ru.lorrator.entity.pojo.SendAuthCodeResponseBody
import ru.lorrator.network.backend.ServerManager
import com.inappstory.sdk.R as InAppStoryR
import ru.zenvano.android.utkonoid.R

@AndroidEntryPoint
class BigLentaAuthFragment : Hilt_BigLentaAuthFragment() {

    @Inject lateinit var serverManager: ServerManager
    val viewModel: BigLentaAuthViewModel by viewModels()
    /**
     * Assigned in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var password: PasswordEditText

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_big_lenta_authorization, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsImpl.logLoyaltyAuthorizationShown()
        view.findViewById<AppCompatTextView>(R.id.phone).text =
            getMaskedUserPhone("+" + viewModel.phone)
        view.findViewById<AppCompatTextView>(R.id.toolbar_title).text =
            getString(R.string.bind_card_title)
        view.findViewById<View>(InAppStoryR.id.closeButton).setOnClickListener {
            requireActivity().onBackPressed()
        }
        password = view.findViewById(R.id.password)
        password.transformationMethod = PasswordTransformationMethod()
        // Returning true consumes the Go action; any other IME action returns false so the default
        // handling still runs.
        password.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_GO) {
                viewModel.requestSendingCode(password = password.text.toString())
                true
            } else false
        }
        view.findViewById<View>(R.id.authorize).setOnClickListener {
            viewModel.requestSendingCode(password = password.text.toString())
        }
        val forgotPassword = view.findViewById<View>(R.id.forgotPassword)

        // Only a non-empty link makes the view visible; the click listener below is attached
        // either way and reads the link again at click time.
        if (serverManager.bigLentaForgotPasswordLink().isNotEmpty()) {
            forgotPassword.visible()
        }
        forgotPassword.setOnClickListener {
            AnalyticsImpl.logForgotBigLentaPasswordClicked()
            baseActivity?.startFragment(
                WebViewFragment.newInstance(serverManager.bigLentaForgotPasswordLink()),
            )
        }

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are registered again on each onViewCreated.
        viewModel.error.observe(viewLifecycleOwner) {
            showAlertMessage(it)
        }
        viewModel.confirmation.observe(viewLifecycleOwner) {
            onSendAuthCodeResult(it)
        }
        viewModel.onAuthorized.observe(viewLifecycleOwner) {
            onAuthorized()
        }
        // Any result posted under this key pops this screen, a second way out besides
        // onAuthorized.
        setFragmentResultListener("auth_succeed") { _, _ ->
            requireActivity().onBackPressed()
        }
    }

    fun onAuthorized() {
        requireActivity().onBackPressed()
    }

    /**
     * The as? cast yields null for an activity that is not a BaseActivity, and then the bottom
     * navigation is left as is.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as? BaseActivity)?.showBottomNavigationView()
    }

    /**
     * Passes the field's current text, so if the user edits the password after submitting, the
     * confirmation screen gets the edited value rather than the one sent.
     */
    fun onSendAuthCodeResult(body: SendAuthCodeResponseBody) {
        baseActivity?.startFullScreenFragmentFromBottomToTop(
            UserPhoneConfirmationFragment.newInstance(
                body,
                password.text.toString(),
            ),
        )
    }

    companion object
}
