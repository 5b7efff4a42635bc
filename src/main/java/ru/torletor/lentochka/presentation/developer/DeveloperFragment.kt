/*
 * Hosts a Compose developer screen bound to DeveloperViewModel; applying feature changes hands
 * them to the view model and then restarts the whole app process.
 */
package ru.torletor.lentochka.presentation.developer

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlin.system.exitProcess
import ru.lorrator.core.view.compose.LentaTheme
import ru.torletor.lentochka.view.compose.DeveloperScreen

@AndroidEntryPoint
class DeveloperFragment : Hilt_DeveloperFragment() {

    val viewModel: DeveloperViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).also { composeView ->
            composeView.setContent {
                LentaTheme {
                    // The screen receives the apply callback as a function reference, so pressing
                    // apply runs the save-then-restart sequence below.
                    DeveloperScreen(viewModel, ::applyFeaturesChanges)
                }
            }
        }
    }

    fun applyFeaturesChanges() {
        viewModel.applyFeaturesChanges()
        // Runs after the view model call so the changes are passed on before the process is ended.
        resetApplication()
    }

    fun resetApplication() {
        // After 300 ms on the main thread, relaunches the launch activity in a fresh task and ends
        // the process with status 0.
        Handler(Looper.getMainLooper()).postDelayed({
            val intent = requireContext()
                .packageManager
                .getLaunchIntentForPackage(requireContext().packageName)!!
                .let { Intent.makeRestartActivityTask(it.component) }
            requireContext().startActivity(intent)
            exitProcess(0)
        }, 300)
    }

    companion object {
        fun newInstance() = DeveloperFragment()
    }
}
