/*
 * Shows the user's payment methods from PaymentMethodsViewModel and lets them pick a method,
 * delete a card by swiping, or start binding a new card. The Mode passed in the arguments sets the
 * toolbar title and the analytics event. It also decides whether choosing a method sends a
 * fragment result and closes the screen. onCreate must run first: it copies the mode and order id
 * out of the arguments. onViewCreated then attaches the adapter, swipe handling and LiveData
 * observers. Only after that does it hand the mode to the view model and request the list, so
 * every emission reaches a registered observer.
 */
package ru.torletor.lentochka.presentation.payment_methods

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.torletor.lentochka.fragment.order.OrderPaymentFragment
import ru.torletor.lentochka.payment.domain.InitBindCardResult
import ru.torletor.lentochka.payment.presentation.SDKPaymentFragment
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.visible
import ru.lorrator.core.utils.visibleOrGone
import ru.lorrator.core.view.SwipeToDismissUndo.SwipeToDismissTouchListener
import ru.lorrator.core.view.SwipeToDismissUndo.SwipeableItemClickListener
import ru.lorrator.core.view.SwipeToDismissUndo.adapter.RecyclerViewAdapter
import ru.lorrator.entity.pojo.PaymentTypeData
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentSelectPaymentTypeBinding

@AndroidEntryPoint
class PaymentMethodsFragment : Hilt_PaymentMethodsFragment() {

    private val viewModel: PaymentMethodsViewModel by viewModels()
    /**
     * Created once per fragment instance and attached again to each new view in onViewCreated.
     */
    private val paymentItemsAdapter = PaymentTypesAdapter()
    /**
     * Stays VIEW only when there are no arguments; onCreate replaces it before onViewCreated
     * branches on it.
     */
    private var mode = Mode.VIEW

    private var _binding: FragmentSelectPaymentTypeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle from newInstance always holds "mode"; "orderId" may be null, and then the
        // view model gets null.
        arguments?.let {
            mode = it.getSerializable("mode") as Mode
            viewModel.toBePaidOrderId = it.getString("orderId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSelectPaymentTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar.toolbarWidget)
        // Covers all five modes. REPEAT_PAYMENT also reveals the pay-again title and the continue
        // button. ADD_CARD and DEEP_LINK share one event and one title.
        binding.toolbar.toolbarTitle.text = when (mode) {
            Mode.SELECT -> {
                analytics.logViewPaymentMethods("payment_type_checkout")
                getString(R.string.how_to_pay)
            }
            Mode.VIEW -> {
                analytics.logViewPaymentMethods("payment_type_profile")
                getString(R.string.payment_methods)
            }
            Mode.REPEAT_PAYMENT -> {
                analytics.logViewPaymentMethods("payment_type_history")
                binding.payAgainTitle.visible()
                binding.continuePayment.visible()
                getString(R.string.pay_again)
            }
            Mode.ADD_CARD, Mode.DEEP_LINK -> {
                analytics.logViewPaymentMethods("deep_link")
                getString(R.string.payment_methods)
            }
        }
        binding.paymentList.adapter = paymentItemsAdapter
        // The view model decides which rows may be swiped away and deletes the item once a dismiss
        // completes; pending and long-press events are ignored.
        val callback = object : SwipeToDismissTouchListener.DismissCallbacks<RecyclerViewAdapter> {
            override fun canDismiss(position: Int): Boolean {
                return viewModel.isDismissible(position)
            }

            override fun onDismiss(view: RecyclerViewAdapter, position: Int) {
                viewModel.onDismissed(position)
            }

            override fun onPendingDismiss(view: RecyclerViewAdapter, position: Int) {

            }

            override fun onLongPress(position: Int) {

            }
        }
        val swipeListener = SwipeToDismissTouchListener(RecyclerViewAdapter(binding.paymentList), callback)
        binding.paymentList.setOnTouchListener(swipeListener)
        swipeListener.setDismissDelay(3000)
        // Taps inside a swiped row act on the pending dismiss: confirmDelete finishes it at once,
        // and undoDelete restores the row. Taps on the item or its title go to the view model as a
        // selection.
        binding.paymentList.addOnItemTouchListener(SwipeableItemClickListener(context) { view, position ->
            when (view.id) {
                R.id.confirmDelete -> swipeListener.processPendingDismisses()
                R.id.undoDelete -> swipeListener.undoPendingDismiss()
                R.id.item, R.id.title -> {
                    viewModel.onItemClicked(position)
                }
            }
        })

        binding.toolbar.closeButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.continuePayment.setOnClickListener {
            viewModel.continuePaymentWithCurrentPaymentMethod()
        }

        // The first list emission switches the view switcher from the preloader (child 0) to the
        // content (child 1); later emissions set child 1 again.
        viewModel.paymentItems.observe(viewLifecycleOwner) { items ->
            paymentItemsAdapter.submitList(items)
            showContent()
        }

        viewModel.progress.observe(viewLifecycleOwner) { isShow ->
            showProgress(isShow)
        }

        // The description shows only when it is non-empty and the experiment flag is on, and its
        // text is set even while hidden. If the type id has no matching payment item, the
        // visibility and text stay as they were.
        viewModel.defaultPaymentType.observe(viewLifecycleOwner) { selectedPayment ->
            paymentItemsAdapter.setSelectedPaymentType(selectedPayment)
            viewModel.paymentType(selectedPayment.typeId)?.let { paymentItem ->
                binding.paymentTypeDescription.visibleOrGone(!paymentItem.description.isNullOrEmpty() && FeatureProvider.expDescriptionPaymentType.value.isEnabled)
                binding.paymentTypeDescription.text =
                    Html.fromHtml(paymentItem.description ?: "")
            }
        }

        viewModel.error.observe(viewLifecycleOwner) { message ->
            showAlertMessage(message)
        }

        viewModel.onCartDeleted.observe(viewLifecycleOwner) {
            showInfoMessage(getString(R.string.card_deleted))
        }

        viewModel.initBindCard.observe(viewLifecycleOwner) { data ->
            onInitBindCard(data)
        }

        viewModel.selectedPaymentType.observe(viewLifecycleOwner) { paymentType ->
            onSelectedPaymentTypeChanged(paymentType)
        }

        // Runs after every observer is registered and before the load is requested, so the view
        // model already has the mode when loading starts.
        viewModel.mode.value = mode
        showPreloading()
        viewModel.getPaymentMethods()
    }

    /**
     * Only SELECT and REPEAT_PAYMENT return a choice. The result goes under
     * "REQUEST_KEY_SELECT_PAYMENT" with the key "selected_payment", and the screen then closes
     * through a back press. In other modes a selection does nothing here.
     */
    private fun onSelectedPaymentTypeChanged(paymentType: PaymentTypeData) {
        if (mode == Mode.SELECT || mode == Mode.REPEAT_PAYMENT) {
            setFragmentResult(
                "REQUEST_KEY_SELECT_PAYMENT",
                bundleOf("selected_payment" to paymentType)
            )
            requireActivity().onBackPressed()
        }
    }

    /**
     * Opens either a web form at the returned URL or the SDK payment screen; when baseActivity is
     * null, nothing is started.
     */
    private fun onInitBindCard(result: InitBindCardResult) {
        when (result) {
            is InitBindCardResult.BindInWebView -> {
                baseActivity?.startFragment(OrderPaymentFragment.newInstance(result.formUrl))
            }
            is InitBindCardResult.BindInSdk -> {
                baseActivity?.startFragment(SDKPaymentFragment.newInstance(result.bindInfo))
            }
        }
    }

    private fun showProgress(show: Boolean) {
        binding.progress.visibleOrGone(show)
    }

    private fun showPreloading() {
        binding.viewSwitcher.displayedChild = 0
    }

    private fun showContent() {
        binding.viewSwitcher.displayedChild = 1
    }

    /**
     * Clears the binding because the fragment can outlive its view; this drops the reference to
     * the destroyed view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        /**
         * Mode is stored as a Serializable enum and read back in onCreate; orderId defaults to
         * null.
         */
        fun newInstance(mode: Mode, orderId: String? = null) =
            PaymentMethodsFragment().apply {
                arguments = bundleOf("mode" to mode, "orderId" to orderId)
            }
    }

    enum class Mode {
        SELECT,
        VIEW,
        ADD_CARD,
        DEEP_LINK,
        REPEAT_PAYMENT
    }
}
