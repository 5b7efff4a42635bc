/*
 * Dialog for one VIP certificate: it shows the banner, title, description, comment and included
 * services, plus either a send button or a disabled label that explains why sending is blocked.
 * Pressing send opens AcceptCertificateDialog with the user's email. Its positive callback stores
 * the email, sends the certificate request when the user is logged in, and dismisses this dialog.
 * The request reports back through the VipCertificateSendListener methods. On success they show a
 * confirmation and notify the CertificateSent listener; on error they notify that listener too.
 */
package ru.torletor.lentochka.presentation.certificate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.squareup.picasso.Picasso
import java.io.Serializable
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.fragment.TitledBaseDialog
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.utils.visible
import ru.lorrator.entity.pojo.Certificate
import ru.lorrator.network.api.requests.VipCertificateSendRequest
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentCertificateBinding
import timber.log.Timber

class CertificateFragment : TitledBaseDialog(),
    AcceptCertificateDialog.OnUserAcceptCertificate,
    VipCertificateSendRequest.VipCertificateSendListener {

    /**
     * Set in newInstance and read again from arguments in onViewCreated, so it survives
     * recreation. The listener is set in newInstance; after recreation it is the parent list's again.
     */
    lateinit var certificate: Certificate
    lateinit var mButtonSend: View
    /**
     * True when another certificate in the same list was already sent. It is set from the
     * arguments and used only to choose the disabled state.
     */
    var someCertificateSelected: Boolean = false
    lateinit var mButtonDisabled: View
    /**
     * Both send callbacks check isInitialized, so a missing listener only skips the notification.
     */
    lateinit var listener: CertificateSent

    /**
     * Called after both a successful and a failed send, so implementations cannot tell the outcome
     * from this call alone.
     */
    interface CertificateSent : Serializable {
        fun onCertificateSent()
    }

    /**
     * Address confirmed in the accept dialog, kept so the success message can be formatted with it
     * once the request reports back.
     */
    private var email: String? = null

    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.buttonAccept -> {
                val dialogName = "AcceptCertificateDialog"
                // The tag lookup keeps repeated taps from stacking a second accept dialog while
                // one is still in the child fragment manager.
                val fragment: AcceptCertificateDialog? =
                    (childFragmentManager.findFragmentByTag(dialogName)) as AcceptCertificateDialog?
                if (fragment == null) {
                    AcceptCertificateDialog.newInstance(
                        LentaApplication.app.userUtils.userEmail,
                        this
                    ).show(
                        childFragmentManager,
                        dialogName
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Writes the certificate and the flag both to fields and to arguments. The fields serve
         * until onViewCreated rereads the arguments, which are what a recreated fragment has.
         */
        @JvmStatic
        fun newInstance(
            certificate: Certificate,
            someCertificateSelected: Boolean,
            listener: CertificateSent
        ): CertificateFragment {
            val fragment = CertificateFragment()
            fragment.certificate = certificate
            fragment.someCertificateSelected = someCertificateSelected
            fragment.listener = listener
            val args = Bundle()
            args.putSerializable("certificate", certificate)
            args.putBoolean("someCertificateSelected", someCertificateSelected)
            fragment.arguments = args
            return fragment
        }

    }

    private var _binding: FragmentCertificateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading binding outside that window
     * throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCertificateBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        mButtonSend = view.findViewById<View>(R.id.buttonAccept)!!
        mButtonSend.setOnClickListener(onClickListener)

        mButtonDisabled = view.findViewById<View>(R.id.buttonDisabled)!!
        val arguments = requireArguments()
        certificate = arguments.getSerializable("certificate") as Certificate
        someCertificateSelected = arguments.getBoolean("someCertificateSelected")
        if (!::listener.isInitialized) (parentFragment as? CertificatesFragment)?.let { listener = it.listener }

        // The checks run in priority order: read-only, then already sent, then another certificate
        // sent. The send button shows only when none holds. For example, readOnly true together
        // with selected true shows the read-only text.
        if (certificate.readOnly) {
            mButtonSend.visibility = View.GONE
            mButtonDisabled.visibility = View.VISIBLE
            (mButtonDisabled as AppCompatTextView).text = "Получение сертификата невозможно"
        } else if (certificate.selected) {
            mButtonSend.visibility = View.GONE
            mButtonDisabled.visibility = View.VISIBLE
            (mButtonDisabled as AppCompatTextView).text = "Сертификат уже отправлен"
        } else if (someCertificateSelected) {
            mButtonSend.visibility = View.GONE
            mButtonDisabled.visibility = View.VISIBLE
            (mButtonDisabled as AppCompatTextView).text = "Другой сертификат уже отправлен"
        } else {
            mButtonSend.visibility = View.VISIBLE
            mButtonDisabled.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()

        // Banner height follows dialogWidth: a 3:1 strip on tablets, otherwise 16:9. For example,
        // a width of 960 gives a height of 320 or 540.
        val params = binding.certificateBannerLayout.layoutParams
        if (resources.getBoolean(R.bool.isTablet)) {
            params.width = dialogWidth
            params.height = params.width / 3
        } else {
            params.width = dialogWidth
            params.height = dialogWidth * 9 / 16
        }

        binding.certificateBannerLayout.layoutParams = params

        // Content is refilled on every onStart, which is why updateUI clears the services
        // container before adding rows.
        updateUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun updateUI() {
        binding.certificateTitle.text = certificate.title
        binding.certificateDescription.text = certificate.description
        binding.certificateComment.text = certificate.comment

        Picasso.get()
            .load(certificate.banner)
            .into(binding.certificateBanner)

        // The services block is filled only when there is a description or at least one service.
        // The description row comes first, then one row per service.
        if (certificate.serviceList.isNotEmpty() || certificate.serviceDesc.isNotBlank()) {

            binding.certificateServicesLayout.removeAllViews()
            binding.certificateServicesLayout.visible()

            val inflater =
                if (context != null) context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater else null

            if (certificate.serviceDesc.isNotBlank()) {
                val view: View? = inflater?.inflate(R.layout.item_certificate_option, null)
                val title = view?.findViewById<AppCompatTextView>(R.id.optionTitle)
                title!!.text = certificate.serviceDesc
                binding.certificateServicesLayout.addView(view)
            }

            if (certificate.serviceList.isNotEmpty()) {
                for (service in certificate.serviceList) {
                    val view: View? = inflater?.inflate(R.layout.item_certificate_option, null)
                    val title = view?.findViewById<AppCompatTextView>(R.id.optionTitle)
                    title!!.text = service
                    binding.certificateServicesLayout.addView(view)
                }
            }
        }


    }

    override fun onVipCertificateSendComplete() {
        try {
            (activity as? ru.torletor.lentochka.activity.BaseActivity)?.apply {
                val info = getString(R.string.fragment_certificate_email_confirmation_sent)
                // The string resource is formatted with the stored email. The as? cast means a
                // host that is not a BaseActivity shows no message, but the listener is still
                // notified.
                showInfoMessage(java.lang.String.format(info, email))
            }

            if (::listener.isInitialized) listener.onCertificateSent()
        } catch (e: IllegalStateException) {
            Timber.e(e)
        } catch (e: NullPointerException) {
            Timber.e(e)
        }
    }

    override fun onVipCertificateSendError(errorMessage: String?) {
        Timber.e(errorMessage)
        try {
            // The listener gets the same signal on error as on success, whatever the outcome.
            if (::listener.isInitialized) listener.onCertificateSent()
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    override fun onDialogNegativeClick() {
        //nothing
    }

    /**
     * The request starts before dismiss, so it is sent even though this dialog closes right away.
     * dismiss can throw IllegalStateException after state is saved, and that exception is logged.
     */
    override fun onDialogPositiveClick(email: String) {
        onUserAcceptedCertificate(email)
        try {
            dismiss()
        } catch (e: java.lang.IllegalStateException) {
            Timber.e(e)
        }
    }

    fun onUserAcceptedCertificate(email: String?) {
        this.email = email
        // When the user is not logged in or the fragment has no context, nothing is sent, but the
        // email is still stored.
        if (isLoggedIn() && this.context != null) {
            val request = VipCertificateSendRequest(this)
            request.send(certificate.id, certificate.promoactionId, email)
        }
    }
}
