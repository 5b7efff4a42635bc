/*
 * Dialog that shows a goods item's tooltip title and text, plus an optional link button that opens
 * the tooltip URL in a WebViewFragment through the hosting BaseActivity. The title and tooltip
 * come in through the constructor and are written to the state bundle. A recreated dialog reads
 * them back in onViewCreated before filling the views. The binding exists only between
 * onCreateView and onDestroyView, and reading binding outside that span throws.
 */
package ru.torletor.lentochka.presentation.good

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.Window
import androidx.fragment.app.DialogFragment
import ru.torletor.lentochka.activity.BaseActivity
import ru.torletor.lentochka.fragment.info.WebViewFragment
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.visible
import ru.lorrator.entity.pojo.GoodsItem
import ru.zenvano.databinding.FragmentGoodsItemTooltipBinding

class GoodsItemTooltipFragment(
        private var title: String? = null,
        private var tooltip: GoodsItem.Tooltip? = null) : DialogFragment() {

    override fun onStart() {
        super.onStart()
        if (dialog == null) return
        val metrics = context?.resources?.displayMetrics
        // Sets the width to 312 dp converted to pixels, so a density of 2.0 gives 624 px, and lets
        // the height wrap the content. This is done in onStart, when the dialog window exists.
        dialog?.window?.setLayout((312 * metrics!!.density).toInt(), LayoutParams.WRAP_CONTENT)
    }

    private var _binding: FragmentGoodsItemTooltipBinding? = null
    private val binding: FragmentGoodsItemTooltipBinding
        get() = _binding!!

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(TOOLTIP, tooltip)
        // A null title is saved as an empty string, so after a restore title is non-null.
        outState.putString(TITLE, title ?: "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
        : View {
        // A window feature has to be requested before content is added to the window, which is why
        // this comes before inflation.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        _binding = FragmentGoodsItemTooltipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let {
            tooltip = it.getSerializable(TOOLTIP) as GoodsItem.Tooltip?
            title = it.getString(TITLE)
        }

        with(binding) {
            tvGoodsItemTooltipTitle.text = title
            tvGoodsItemTooltipText.text = tooltip?.text

            // The button is shown only when urlTitle is non-null and not blank.
            val isLinkHref = tooltip?.urlTitle != null && tooltip?.urlTitle?.isNotBlank() ?: false
            if (isLinkHref) {
                btnGoodsItemTooltipLink.text = tooltip?.urlTitle ?: "Подробнее"
                btnGoodsItemTooltipLink.visible()
            } else btnGoodsItemTooltipLink.gone()

            tvGoodsItemTooltipCloseButton.setOnClickListener { dismiss() }
            // The cast needs the host activity to be a BaseActivity, and the URL passed on is null
            // when the tooltip or its urlHref is null.
            btnGoodsItemTooltipLink.setOnClickListener {
                (requireActivity() as BaseActivity).startFragment(WebViewFragment.newInstance(tooltip?.urlHref, title.orEmpty()))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding on to the destroyed view while the
        // fragment itself stays alive.
        _binding = null
    }

    companion object {
        private const val TITLE = "title"
        private const val TOOLTIP = "tooltip"
    }
}
