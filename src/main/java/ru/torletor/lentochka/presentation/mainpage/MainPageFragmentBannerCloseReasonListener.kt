/*
 * Maps each of the three choices in the banner close-reason dialog to a localized reason string
 * and passes it, with the banner given at construction, to the fragment's hideBanner. Each string
 * is resolved with getString at click time, so the fragment must still be attached when the user
 * picks a reason.
 */
package ru.torletor.lentochka.presentation.mainpage

import ru.lorrator.core.dialog.BannerCloseReasonDialogListener
import ru.zenvano.android.utkonoid.R

class MainPageFragmentBannerCloseReasonListener(
    private val fragment: MainPageFragment,
    private val banner: ClosableBanner
) : BannerCloseReasonDialogListener {
    override fun onUsedClick() {
        val reason = fragment.getString(R.string.reason_already_used)
        fragment.hideBanner(banner, reason)
    }

    override fun onNotInterestedClick() {
        val reason = fragment.getString(R.string.reason_not_interested)
        fragment.hideBanner(banner, reason)
    }

    override fun onObsessiveClick() {
        val reason = fragment.getString(R.string.reason_obsessively)
        fragment.hideBanner(banner, reason)
    }
}
