/*
 * Handles a tap on a category carousel item by logging the press to analytics and then opening its
 * deep link as an ACTION_VIEW intent.
 */
package ru.torletor.lentochka.presentation.mainpage

import android.content.Intent
import android.net.Uri
import ru.zenvano.android.utkonoid.R
import timber.log.Timber

class MainPageFragmentCarouselLinkHandler(
    private val fragment: MainPageFragment
) : Function4<String, String, Int, Int, Unit> {
    override operator fun invoke(displayName: String, deepLink: String, categoryIndex: Int, categorySubIndex: Int) {
        // Logged before navigation, so the press is recorded even when the link cannot be opened.
        fragment.analytics.logCategoryCarouselPressed(displayName, categoryIndex, categorySubIndex)
        try {
            val ctx = fragment.requireContext()
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(deepLink)
            ctx.startActivity(i)
        } catch (e: Exception) {
            // Any failure here, such as no activity for the URI or a detached fragment, is logged
            // as a warning and shown as a generic error alert; context is read with ?. since
            // requireContext may be what failed.
            Timber.w(e)
            fragment.showAlertMessage(fragment.context?.getString(R.string.error))
        }
    }
}
