/*
 * Hosts a card-payment web form in a child fragment and turns the user's exit from it into the
 * next step. Order, URLs, source and nextAction come from the arguments in onAttach, are written
 * to the instance state and reread in onViewCreated before the child is looked up or created. The
 * close button, the back listener held between onResume and onPause, and outside callers all end
 * in close, which then opens the order success screen or posts a fragment result and goes back.
 */
package ru.torletor.lentochka.fragment.order

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity
import ru.torletor.lentochka.order.success.ui.OrderSuccessFragment
import ru.lorrator.core.base.BaseFragment
import ru.lorrator.entity.pojo.Order
import ru.zenvano.android.utkonoid.R

import timber.log.Timber

class OrderPaymentFragment : BaseFragment() {
    private var order: Order? = null
    private var acsUrl: String? = null
    private var formUrl: String? = null
    private var source: String = ""
    /**
     * 0 opens the success screen for the order, 1 reports a result to the caller; close does
     * nothing for any other value.
     */
    private var nextAction = 0

    /**
     * Returns true after closing, so this back press is reported as handled.
     */
    private val onBackPressedListener: () -> Boolean = {
        analytics.logErrorPurchase(
            "creditCard",
            "canceledByUser",
            "user clicked back button in application"
        )
        close(
            WebViewInteractionResult.CANCELLED_BY_USER,
            "CanceledByUser. User closed 3d secure form"
        )
        true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            order = getSerializable("order") as Order?
            acsUrl = getString("acsUrl")
            formUrl = getString("formUrl")
            source = getString("SOURCE_KEY", "")
            // getInt defaults to 0 here, so arguments without the key take the success-screen
            // path.
            nextAction = getInt("nextAction")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_order_payment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putSerializable("order", order)
            putString("acsUrl", acsUrl)
            putString("formUrl", formUrl)
            putString("SOURCE_KEY", source)
            putInt("nextAction", nextAction)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.toolbar_title).setText(R.string.title_activity_order_payment)

        savedInstanceState?.run {
            order = getSerializable("order") as Order?
            acsUrl = getString("acsUrl")
            formUrl = getString("formUrl")
            source = getString("SOURCE_KEY", "")
            // Unlike onAttach, a missing key defaults to 1 here, so a restored state without
            // nextAction posts a fragment result instead of opening the success screen.
            nextAction = getInt("nextAction", 1)
        }
        // After recreation the child fragment manager has already restored the web view fragment,
        // so a new one is only added when none is in the container; this prevents stacking two
        // forms.
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_container)
            ?: SberWebViewFragment.newInstance(order, acsUrl, formUrl, source).also {
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_container, it)
                .commit()
        }
        view.findViewById<View>(com.inappstory.sdk.R.id.closeButton).setOnClickListener {
            close(
                webViewInteractionResult = WebViewInteractionResult.CANCELLED_BY_USER,
                errorMessage = "CanceledByUser. User closed 3d secure form"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as TabSurfingActivity?)?.addOnBackPressedListener(onBackPressedListener)
    }

    override fun onPause() {
        super.onPause()
        (activity as TabSurfingActivity?)?.removeOnBackPressedListener(onBackPressedListener)
    }

    fun close(webViewInteractionResult: WebViewInteractionResult, errorMessage: String = "") {
        // Card-binding errors are logged once before navigation; a successful result logs nothing.
        if (source == "sdk_binding_card"){
            if (webViewInteractionResult != WebViewInteractionResult.SUCCESS) {
                analytics.logSdkAddNewCardError("webview", errorMessage)
            }
        }
        try {
            when (nextAction) {
                0 -> {
                    // With a null order, nothing happens for nextAction 0: no back press and no
                    // success screen.
                    order?.let {
                        // Pops this screen first, so the success fragment is opened on top of what
                        // was beneath the payment form.
                        backPress()
                        activity?.run {
                            if (supportFragmentManager != null) {
                                val fragment = OrderSuccessFragment.newInstance(
                                    it,
                                    webViewInteractionResult == WebViewInteractionResult.SUCCESS
                                )
                                baseActivity?.startFragmentFromBottomToTop(fragment)
                            }
                        }
                    }
                }
                1 -> {
                    // The caller listens on this request key and reads the
                    // WebViewInteractionResult under KEY_PAYMENT_RESULT.
                    setFragmentResult(
                        "REQUEST_KEY_REPEATED_PAYMENT",
                        bundleOf("KEY_PAYMENT_RESULT" to webViewInteractionResult)
                    )
                    backPress()
                }
            }
        } catch (e: IllegalStateException) {
            if (source == "sdk_binding_card"){
                if (webViewInteractionResult != WebViewInteractionResult.SUCCESS) {
                    analytics.logSdkAddNewCardError("webview", e.message ?: "IllegalStateException")
                }
            }
            Timber.e(e)
        }
    }

    private fun backPress() {
        (activity as? TabSurfingActivity)?.removeOnBackPressedListener(onBackPressedListener)
        baseActivity?.onBackPressed()
    }

    companion object {
        fun newInstance(order: Order?) = createOrderPaymentFragment(order, 0)

        fun newInstance(
            order: Order?,
            nextAction: Int,
            acsUrl: String? = "",
        ) = createOrderPaymentFragment(order, nextAction, acsUrl)

        /**
         * Sets up the card-binding flow: no order or acsUrl, and nextAction is fixed at 1, so
         * closing always reports a fragment result.
         */
        fun newInstance(
            formUrl: String,
            source: String = "",
        ): OrderPaymentFragment {
            val fragment = OrderPaymentFragment()
            val bundle = Bundle()
            bundle.putString("formUrl", formUrl)
            bundle.putInt("nextAction", 1)
            bundle.putString("SOURCE_KEY", source)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Sets the fields directly and also stores them in the arguments, which onAttach reads
         * back; formUrl and source are not stored, so source ends up as an empty string.
         */
        fun createOrderPaymentFragment(
            order: Order?,
            nextAction: Int,
            acsUrl: String? = "",
        ): OrderPaymentFragment {
            val fragment = OrderPaymentFragment()
            fragment.order = order
            fragment.acsUrl = acsUrl
            fragment.nextAction = nextAction
            val bundle = Bundle()
            bundle.putSerializable("order", order)
            bundle.putString("acsUrl", acsUrl)
            bundle.putInt("nextAction", nextAction)
            fragment.arguments = bundle
            return fragment
        }
    }
}
