/*
 * Hosts InitializationFragment as the first screen of start-up and hands back presses to the
 * shared back-navigation delegate. On creation it moves the monitoring launch transaction to its
 * next step, switches to edge-to-edge layout and registers a network callback. newIntent is how
 * other code restarts this screen.
 */
package ru.torletor.for_customers.online_store.initialization

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.torletor.lentochka.activity.BackNavigationListener
import ru.torletor.lentochka.utils.registerNetworkCallBack
import ru.lorrator.monitoring.Monitoring

@AndroidEntryPoint
class InitializationActivity : Hilt_InitializationActivity(
    InitializationFragment::class.java
), BackNavigationListener {

    override val implementation: BackNavigationListener.Implementation =
        BackNavigationListener.Implementation()

    @Inject
    lateinit var monitoring: Monitoring<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an active transaction named LaunchUndefined is touched, and nothing happens if
        // there is none. The view model later finishes the Initialization child that is started
        // here.
        monitoring
            .getActiveTransactions()
            .find { transaction ->
                transaction.name == "LaunchUndefined"
            }
            ?.let { transaction ->
                transaction.finishChild("ToInitialization")
                transaction.startChild("Initialization")
            }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        this.registerNetworkCallBack()
    }

    override fun onBackPressed() {
        // Default back handling runs only when the delegate reports that it did not consume the
        // press.
        if (!delegateOnBackPressed()) {
            super.onBackPressed()
        }
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, InitializationActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

}
