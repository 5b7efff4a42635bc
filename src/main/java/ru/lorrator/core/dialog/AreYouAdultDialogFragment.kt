/*
 * Shows a confirmation dialog that carries an optional goods item in its arguments and reports the
 * user's choice to a listener. A caller creates it with newInstance, sets a listener and shows it.
 * The item is read back in onViewCreated. Confirming stores the adult flag through AppUtils before
 * the listener is notified, and both buttons dismiss the dialog.
 */
package ru.lorrator.core.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ru.lorrator.core.R
import ru.lorrator.core.view.FontManager
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.network.backend.utils.AppUtils

class AreYouAdultDialogFragment : DialogFragment() {

    private var listener: AreYouAdultDialogListener? = null
    private var goodsItem: GoodsItem? = null

    fun setListener(listener: AreYouAdultDialogListener?) {
        this.listener = listener
    }

    /**
     * Does the same as setListener, but takes a non-null listener.
     */
    fun setDialogListener(listener: AreYouAdultDialogListener) {
        try {
            this.listener = listener
        } catch (e: ClassCastException) {
            throw ClassCastException("$listener must implement AreYouAdultDialogListener")
        }
    }

    companion object {
        fun newInstance(item: GoodsItem? = null) = AreYouAdultDialogFragment().apply {
            val bundle = bundleOf(
                "goodsItem" to item
            )
            arguments = bundle
            // Back press and outside taps do not close the dialog, so only the two buttons dismiss
            // it.
            isCancelable = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.are_you_adult_dialog_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast yields null when no item was passed or the stored value is not a
        // GoodsItem.
        goodsItem = arguments?.getSerializable("goodsItem") as? GoodsItem
        FontManager.setFont(view)
        view.findViewById<View>(R.id.buttonCancel)!!.setOnClickListener {
            // With no listener set, the click only dismisses the dialog.
            listener?.onAreYouAdultDialogNegativeClick(this)
            this.dismiss()
        }
        view.findViewById<View>(R.id.buttonConfirm)!!.setOnClickListener {
            // The flag is set before the listener is called, so it is already stored when the
            // listener runs.
            AppUtils.setConfirmedAdult(true)
            listener?.onAreYouAdultDialogPositiveClick(this, goodsItem)
            this.dismiss()
        }
    }
}
