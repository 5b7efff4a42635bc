/*
 * Shows the start-up layout and carries out the fragment's share of InitializationFlow. It begins
 * the chain by asking for a feature update, runs the app version check in its lifecycle scope and
 * passes the activity's launch intent on to initialization.
 */
package ru.torletor.for_customers.online_store.initialization

import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.brivitor.flow_architecture.Action
import ru.torletor.update.api.domain.usecase.CheckNewAppVersionUseCase
import ru.zenvano.android.utkonoid.R

@AndroidEntryPoint
class InitializationFragment : Hilt_InitializationFragment(
    InitializationFlow::class.java,
    InitializationViewModel::class.java,
    true
) {
    @Inject
    lateinit var checkNewAppVersionUseCase: CheckNewAppVersionUseCase

    override fun performAction(action: Action) {
        super.performAction(action)
        when (action) {
            is NavigateToApplicationFeatures -> {
                setView(layoutResource = R.layout.fragment_initialization)
                obtainAdditionalState()

                eventOccurred(NavigateToUpdateApplicationFeatures())
            }

            is NavigateToInitialization -> {
                // The activity intent carries the push extras and deep-link data that the view
                // model reads in StartInitialization.
                eventOccurred(NavigationToInitializationCompleted(intent = requireActivity().intent))
            }

            is CheckNewAppVersion -> {
                lifecycleScope.launch {
                    // The completion callback emits UpdateApplicationFeaturesCompleted, which
                    // moves the flow on to NavigateToInitialization. The coroutine is cancelled
                    // together with the fragment's lifecycle.
                    checkNewAppVersionUseCase.invoke("4.55.1") {
                        eventOccurred(UpdateApplicationFeaturesCompleted())
                    }
                }
            }
        }
    }
}
