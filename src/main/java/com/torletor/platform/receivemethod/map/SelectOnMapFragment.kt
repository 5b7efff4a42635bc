/*
 * Hosts the Compose map screen and links Android location permission and location-settings results
 * to a shared view model. The view model is created from a factory taken from the application
 * component, together with the shown source stored in the arguments by newInstance. Each time the
 * view is created, the fragment requests location permission. While the view is started, it
 * collects side effects, and a settings-dialog side effect launches its PendingIntent through
 * resolutionLauncher. Both launcher callbacks first report that the dialog is hidden and then
 * report the result, so dialog state is cleared before the view model reacts.
 */
package com.torletor.platform.receivemethod.map

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.app.Application
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.lansatec.core.kotlin.delegate.unsafeLazy
import com.torletor.platform.coroutine.android.launchWhenStarted
import com.torletor.platform.receivemethod.ReceiveMethodApi
import kotlinx.coroutines.flow.onEach

class SelectOnMapFragment : Fragment() {

    /**
     * Resolved lazily because requireContext only works once the fragment is attached. The first
     * use of this is inside the viewModels factory lambda.
     */
    private val viewModelFactory: SelectOnMapComponent.Factory by unsafeLazy {
        (requireContext().applicationContext as Application).getComponent(ReceiveMethodApi::class.java)
            .selectOnMapComponentFactory
    }

    /**
     * Throws when the argument is absent. valueOf also throws IllegalArgumentException when the
     * stored string does not match an enum constant name, so build the fragment through
     * newInstance.
     */
    private val shownSource: SelectOnMapShownSource by unsafeLazy {
        requireArguments().getString(SOURCE_ARGUMENT)?.let {
            SelectOnMapShownSource.valueOf(it)
        } ?: throw IllegalArgumentException("Arguments is required parameter for ${SelectOnMapFragment::class.java.name}")
    }

    /**
     * The factory lambda runs only on first access. The view model is kept for the fragment's
     * ViewModelStore, so it survives configuration changes.
     */
    val viewModel: SelectOnMapViewModel by viewModels {
        SelectOnMapFactory(viewModelFactory, shownSource)
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches the created state.
     */
    private val requestLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { locationPermissions ->
            viewModel.action(
                SelectOnMapAction.LocationDialogShown(
                    false
                )
            )
            // Either permission is enough. For example, coarse granted and fine denied gives true.
            // An empty result map, as when the request is cancelled, gives false.
            val hasPermission = locationPermissions.entries.any { it.value }
            viewModel.action(
                SelectOnMapAction.LocationPermissionGranted(
                    hasPermission
                )
            )
            viewModel.geoPopupPressed(
                hasPermission
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, so a recreated fragment reports the map as shown again.
        viewModel.mapShown(shownSource)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                SelectOnMapScreenContent(viewModel = viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks on every view creation. When permission is already held, it only reports the
        // granted state.
        requestLocationPermission()
        // Collection is tied to viewLifecycleOwner, so it stops with the view and restarts when a
        // new view is created.
        viewModel.sideEffectsFlow
            .onEach { handleSideEffects(it) }
            .launchWhenStarted(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the grant state on each resume, so a permission change made while the screen
        // was paused reaches the view model.
        viewModel.action(
            SelectOnMapAction.LocationPermissionGranted(
                checkLocationPermissionGranted
            )
        )
    }

    private val resolutionLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
            viewModel.action(
                SelectOnMapAction.LocationDialogShown(
                    false
                )
            )
            // Only RESULT_OK counts as enabled. Cancelling the system dialog sends false.
            val locationEnabled = activityResult.resultCode == Activity.RESULT_OK
            viewModel.action(
                SelectOnMapAction.LocationSettingsEnabled(
                    locationEnabled
                )
            )
            // My-location starts only after the user has turned location on.
            if (locationEnabled) {
                viewModel.action(SelectOnMapAction.Map.MyLocation)
            }
        }

    private val checkCoarseLocationPermissionGranted: Boolean
        get() = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    private val checkFineLocationPermissionGranted: Boolean
        get() = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Coarse or fine alone satisfies this, matching the rule used in the permission callback.
     */
    private val checkLocationPermissionGranted: Boolean
        get() = checkCoarseLocationPermissionGranted || checkFineLocationPermissionGranted

    private fun handleSideEffects(sideEffect: SelectOnMapSideEffect) {
        when (sideEffect) {
            is SelectOnMapSideEffect.ShowLocationSettingsDialog -> {
                val intentSender = sideEffect.pendingIntent
                // A side effect whose pendingIntent is not a PendingIntent is ignored without any
                // action.
                if (intentSender is PendingIntent) {
                    try {
                        // Marks the dialog as shown before launching. The hidden state is then
                        // sent from the resolutionLauncher callback.
                        viewModel.action(
                            SelectOnMapAction.LocationDialogShown(
                                true
                            )
                        )
                        val request = IntentSenderRequest.Builder(intentSender).build()
                        resolutionLauncher.launch(request)
                    } catch (sendIntentException: IntentSender.SendIntentException) {
                        // A failed launch is reported as location settings not enabled.
                        viewModel.action(
                            SelectOnMapAction.LocationSettingsEnabled(
                                false
                            )
                        )
                    }
                }
            }
        }
    }

    private fun requestLocationPermission() {
        // When not granted, the flow is: dialog shown, request launched, popup reported. The
        // result arrives later in requestLocationPermissionLauncher.
        if (!checkLocationPermissionGranted) {
            viewModel.action(
                SelectOnMapAction.LocationDialogShown(
                    true
                )
            )
            requestLocationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
            viewModel.geoPopupShown()
        } else {
            viewModel.action(
                SelectOnMapAction.LocationPermissionGranted(
                    true
                )
            )
        }
    }

    companion object {
        private const val SOURCE_ARGUMENT = "SOURCE_ARGUMENT"

        /**
         * Stores the enum name as a string, which shownSource turns back into an enum with
         * valueOf.
         */
        fun newInstance(source: SelectOnMapShownSource): SelectOnMapFragment {
            val fragment = SelectOnMapFragment()
            fragment.arguments = bundleOf(SOURCE_ARGUMENT to source.name)
            return fragment
        }
    }
}
