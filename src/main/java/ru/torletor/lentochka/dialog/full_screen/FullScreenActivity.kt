/*
 * Hosts one FullScreenFragment that shows the FullScreen object passed in the intent. newIntent
 * stores the object and the cancel flag under keys that onCreate reads back and hands to
 * FullScreenFragment.newInstance. If there is no usable screen, the activity finishes at once. A
 * back press emits OnFullScreenClosed on GlobalEvents after the default handling.
 */
package ru.torletor.lentochka.dialog.full_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.lorrator.core.events.GlobalEvents
import ru.lorrator.core.events.OnFullScreenClosed
import ru.lorrator.entity.pojo.FullScreen
import ru.zenvano.android.utkonoid.R

class FullScreenActivity: Hilt_FullScreenActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            R.layout.activity_full_screens
        )
        // The safe cast gives null when the extra is absent or has another type, and that case
        // ends in finish() below.
        val fullScreen = intent.getSerializableExtra("screens") as? FullScreen
        val isCancelable = intent.getBooleanExtra("is_cancelable", false)
        if (fullScreen != null) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.mainContainer,
                    FullScreenFragment.newInstance(fullScreen, isCancelable)
                )
                .commit()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        GlobalEvents.onEventProcessed.tryEmit(OnFullScreenClosed())
    }

    companion object {
        fun newIntent(
            context: Context,
            fullScreen: FullScreen,
            isCancelable: Boolean,
        ): Intent {
            return Intent(context, FullScreenActivity::class.java).apply {
                // These keys must match the ones onCreate reads.
                putExtra("screens", fullScreen)
                putExtra("is_cancelable", isCancelable)
            }
        }
    }
}
