/*
 * Shows a screen of three buttons, each opening a web-view dialog with a fixed document address
 * and a title from string resources, and the toolbar's close button goes back. The binding is
 * created in onCreateView, used by initView from onViewCreated, and dropped in onDestroyView, so
 * views are touched only while the fragment's view exists.
 */
package ru.torletor.lentochka.fragment.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.lorrator.core.base.BaseFragment
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentJuristicDocumentsBinding

class JuristicDocumentsFragment : BaseFragment() {

    private var _binding: FragmentJuristicDocumentsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then;
     * all view access goes through this getter.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        _binding = FragmentJuristicDocumentsBinding.inflate(inflater, viewGroup, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the fragment, which can outlive its view, does not keep the
        // destroyed view hierarchy.
        _binding = null
    }

    private fun initView() {
        binding.toolbar.toolbarTitle.setText(R.string.juristic_documents)
        binding.toolbar.closeButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // Each click builds a new dialog from an address and a resolved title and hands it to the
        // base class's openFragment.
        binding.btnJuristicDocumentsAgreement.setOnClickListener {
            val webViewDialogFragment = WebViewDialogFragment.newInstance(
                "https://shop.example/docs/personaldata",
                getString(R.string.consent_to_the_processing_personal_data),
            )
            openFragment(webViewDialogFragment)
        }
        binding.btnJuristicDocumentsPolicy.setOnClickListener {
            val webViewDialogFragment = WebViewDialogFragment.newInstance(
                "https://shop.example/docs/confirm",
                getString(R.string.policy_on_the_processing_personal_data),
            )
            openFragment(webViewDialogFragment)
        }
        binding.btnJuristicDocumentsDelivery.setOnClickListener {
            val webViewDialogFragment = WebViewDialogFragment.newInstance(
                "https://shop.example/docs/delivery-info",
                getString(R.string.user_agreement),
            )
            openFragment(webViewDialogFragment)
        }
    }

    companion object {

        fun newInstance(): JuristicDocumentsFragment = JuristicDocumentsFragment()
    }
}
