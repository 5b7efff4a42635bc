/*
 * Reacts to events of any type, but acts only on OnFullScreenClosed while a base activity exists:
 * it marks full screens empty, then tries the rate dialog.
 */
package ru.torletor.lentochka.presentation.mainpage

import ru.lorrator.core.events.OnFullScreenClosed

class MainPageFragmentFullScreenClosedHandler(
    private val fragment: MainPageFragment
) {
    suspend fun handle(event: Any?) {
        if (event is OnFullScreenClosed && fragment.baseActivity != null) {
            fragment.isFullScreensEmpty = true
            fragment.tryToShowRateDialog()
        }
    }
}
