/*
 * Starts the update activity with the given update info and keeps a finish callback that a later
 * close request runs.
 */
package ru.torletor.update.impl.ui.navigation

import android.content.Context
import ru.torletor.update.impl.domain.entity.UpdateInfo
import ru.torletor.update.impl.domain.navigation.Router
import ru.torletor.update.impl.ui.AppUpdateActivity

internal class RouterImpl(
    val context: Context
) : Router {

    /**
     * Starts as a no-op, so closing before any open does nothing; each open replaces it.
     */
    private var onActivityFinish: () -> Unit = { }

    override fun openAppUpdateScreen(updateInfo: UpdateInfo, onActivityFinish: () -> Unit) {
        this.onActivityFinish = onActivityFinish
        AppUpdateActivity.start(context, updateInfo)
    }

    override fun closeAppUpdateScreen() {
        onActivityFinish()
    }

}
