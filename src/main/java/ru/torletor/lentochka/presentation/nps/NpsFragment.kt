/*
 * Hosts the NPS survey screen as a Compose view inside a fragment. The "source" argument read in
 * onCreateView is stored and reported to NpsViewModel, then reused for rating and close events.
 * Screen callbacks route clicks and submissions to the view model, while sent ratings, errors and
 * back presses all pop the fragment through navigator.
 */
package ru.torletor.lentochka.presentation.nps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import ru.torletor.lentochka.dialog.RateAppDialogFragment
import ru.lorrator.core.utils.composeView

@AndroidEntryPoint
class NpsFragment : Hilt_NpsFragment() {

    val viewModel: NpsViewModel by viewModels()
    var source: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without a "source" argument, onScreenShown is skipped and source stays empty for later
        // rate and close calls.
        requireArguments().getString("source")?.let {
            source = it
            viewModel.onScreenShown(it)
        }

        return composeView {
            NpsScreen(
                viewState = viewModel.viewState.value,
                onItemClick = viewModel::onItemClicked,
                onSendRateClick = { rating: Int, comment: String ->
                    viewModel.rate(
                        source = source,
                        selectedRate = rating,
                        userComment = comment,
                    )
                },
                onRateSent = this::onRateSent,
                onNavigationBackClick = {
                    viewModel.onScreenClosed(source)
                    goBack()
                },
                onError = this::onError,
            )
        }
    }

    fun onRateSent(sentRate: Int) {
        // Navigation and the dialog run only once the lifecycle reaches RESUMED.
        lifecycleScope.launchWhenResumed {
            // High scores additionally offer the app rating dialog
            if (sentRate >= 9) {
                // A rating of 9 pops and then offers the dialog, while 8 only pops.
                goBack()
                val fragment = RateAppDialogFragment.newInstance("")
                fragment.showIfNeeded(
                    requireActivity().supportFragmentManager,
                    fragment.javaClass.simpleName,
                    "nps",
                )
            } else {
                goBack()
            }
        }
    }

    fun onError() {
        goBack()
    }

    fun goBack() {
        // If navigator is null, nothing is popped.
        navigator?.pop()
    }

    companion object {

        /**
         * Creating the fragment without this factory leaves no arguments, so requireArguments in
         * onCreateView throws.
         */
        fun newInstance(source: String): NpsFragment = NpsFragment().apply {
            arguments = bundleOf("source" to source)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, which shows the bar again.
        baseActivity?.hideBottomNavigationView()
    }

    override fun onStop() {
        super.onStop()
        baseActivity?.showBottomNavigationView()
    }
}
