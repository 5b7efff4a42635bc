/*
 * Shows a list of replacement actions passed in through the fragment arguments, marks the current
 * one, and returns a newly picked action through the fragment result API. newInstance packs the
 * list and an optional current action into the arguments. onViewCreated copies the list into the
 * view model's LiveData, and an observer sets the adapter's selection and submits the list. A tap
 * runs onReplacementActionSelected, which logs the choice, stores it in the view model and calls
 * returnSelectedAction to post a result and go back.
 */
package ru.torletor.lentochka.presentation.replacements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.visible
import ru.lorrator.core.view.compose.CheckboxWithText
import ru.lorrator.core.view.compose.LentaTheme
import ru.lorrator.entity.pojo.ReplacementAction
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentReplacementActionsBinding

@AndroidEntryPoint
class ReplacementActionsFragment : Hilt_ReplacementActionsFragment() {

    private val viewModel: ReplacementActionsViewModel by viewModels()
    private var _binding: FragmentReplacementActionsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    val binding: FragmentReplacementActionsBinding
        get() = _binding!!
    /**
     * The adapter holds a reference to onReplacementActionSelected, so an item tap reaches that
     * method.
     */
    private val replacementActionsAdapter = ReplacementActionsAdapter(::onReplacementActionSelected)
    /**
     * Compared by id in returnSelectedAction to decide whether a result is posted at all.
     */
    private var currentReplacementAction: ReplacementAction? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReplacementActionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbar
        toolbar.toolbarTitle.setText(R.string.replacement_action_short)
        toolbar.closeButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.replacementActions.adapter = replacementActionsAdapter

        arguments?.let {
            val arrayParcelable = it.getParcelableArray(ARG_REPLACEMENT_ACTIONS)
            // If the array key is absent, arrayParcelable is null and the LiveData receives null.
            @Suppress("UNCHECKED_CAST")
            viewModel.replacementActions.value = arrayParcelable?.toList() as? List<ReplacementAction>
        }

        // Re-read on every emission: an action passed in the arguments wins, and the view model's
        // selection is used only when none was passed.
        viewModel.replacementActions.observe(viewLifecycleOwner) { replacementActionsList ->
            currentReplacementAction = arguments?.getParcelable<ReplacementAction>(ARG_REPLACEMENT_ACTION)
                ?: viewModel.getSelectedReplacementAction()
            replacementActionsAdapter.selectReplacementAction = currentReplacementAction
            replacementActionsAdapter.submitList(replacementActionsList)
        }

        val checkbox = binding.composeCheckbox

        // The checkbox and its message observer are set up only when this flag is on.
        if (FeatureProvider.isReplacementMethodNewCheckboxEnabled().value) {
            checkbox.visible()
            checkbox.setContent {
                LentaTheme {
                    CheckboxWithText(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = getString(R.string.want_choose_own),
                        checked = viewModel.checkBoxState.checked,
                        enabled = viewModel.checkBoxState.enabled,
                        onClick = { viewModel.onReplacementMethodPressed(it) }
                    )
                }
            }
            // Every emission of this LiveData shows the thank-you message again.
            viewModel.onPressedReplacementMethod.observe(viewLifecycleOwner) {
                showInfoMessage(getString(R.string.thanks_we_write))
            }
        }

        analytics.logViewReplacementMethods()
    }

    fun onReplacementActionSelected(action: ReplacementAction) {
        // Analytics name of the chosen replacement type
        val type = when (action.id) {
            // Any id other than 1, 2 or 4, for example 3, falls to the else branch and is logged
            // as "delete".
            1 -> "phone_similar"
            2 -> "similar"
            4 -> "phone"
            else -> "delete"
        }
        analytics.logSubmitReplacementMethod(type, "replacements")
        viewModel.selectReplacementAction(action)
        returnSelectedAction(action)
    }

    fun returnSelectedAction(action: ReplacementAction) {
        // If the screen opened with id 2 and id 2 is tapped again, no result is sent. Tapping id 1
        // sends one. With no current action, null never equals an id, so any tap sends a result.
        if (currentReplacementAction?.id != action.id) {
            setFragmentResult(
                REQUEST_KEY_SELECT_REPLACEMENT,
                bundleOf(ARG_REPLACEMENT_ACTION to action)
            )
        }
        // Back navigation happens whether or not a result was posted.
        requireActivity().onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means the fragment keeps no reference to the destroyed view.
        _binding = null
    }

    companion object {

        private const val ARG_REPLACEMENT_ACTIONS = "replacements"
        private const val ARG_REPLACEMENT_ACTION = "replacement"
        private const val REQUEST_KEY_SELECT_REPLACEMENT = "KEY_REQUEST_SELECT_REPLACEMENT_ACTION"

        fun newInstance(
            replacementActions: List<ReplacementAction>,
            currentReplacementAction: ReplacementAction? = null
        ): ReplacementActionsFragment {
            val fragment = ReplacementActionsFragment()
            val args = Bundle().apply {
                putParcelableArray(
                    ARG_REPLACEMENT_ACTIONS, replacementActions.toTypedArray()
                )
                // A null current action is stored as null, so the observer later falls back to the
                // view model's selection.
                putParcelable(ARG_REPLACEMENT_ACTION, currentReplacementAction)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
