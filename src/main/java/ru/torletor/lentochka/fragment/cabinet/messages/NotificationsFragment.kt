/*
 * Shows the cabinet notifications screen as a Compose view, choosing the new or old layout by the
 * view model's newNotificationsScreen flag. Both layouts get the activity-scoped
 * TabSurfingViewModel and send the push-about action to the view model before opening
 * AllowPushAboutFragment. onResume reads the same flag again to pick which settings check runs.
 */
package ru.torletor.lentochka.fragment.cabinet.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingViewModel
import ru.torletor.lentochka.fragment.cabinet.messages.ui.NotificationsScreenNew
import ru.torletor.lentochka.fragment.cabinet.messages.ui.NotificationsScreenOld
import ru.lorrator.core.utils.composeView
import ru.zenvano.android.utkonoid.R

class NotificationsFragment : Hilt_NotificationsFragment() {

    val viewModel by viewModels<AdminMessagesViewModel>()
    /**
     * activityViewModels gives one instance per activity, so this state is shared with the
     * activity's other fragments, while viewModel above belongs to this fragment alone.
     */
    val sharedViewModel by activityViewModels<TabSurfingViewModel>()

    companion object {
        fun newInstance() = NotificationsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeView {
        // Only the old screen gets a promo-code copy callback, so the copied message exists only
        // in that branch.
        if (viewModel.newNotificationsScreen) {
            val activity = requireActivity()
            NotificationsScreenNew(
                activity,
                sharedViewModel = sharedViewModel,
                onPushAboutPressed = { 
                    viewModel.onPushAboutPressed()
                    startFragment(AllowPushAboutFragment()) 
                },
                onNavigationBackClick = { requireActivity().onBackPressed() }
            )
        } else {
            NotificationsScreenOld(
                sharedViewModel = sharedViewModel,
                onPushAboutPressed = { 
                    viewModel.onPushAboutPressed()
                    startFragment(AllowPushAboutFragment()) 
                },
                onNavigationBackClick = { requireActivity().onBackPressed() },
                onPromoCodeCopy = { showInfoMessage(getString(R.string.promo_code_copied)) }
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The bar is hidden in onStart and shown again in onStop, so it comes back whenever this
        // screen leaves the foreground.
        baseActivity?.hideBottomNavigationView()
    }

    override fun onStop() {
        super.onStop()
        baseActivity?.showBottomNavigationView()
    }

    override fun onResume() {
        super.onResume()
        
        if (viewModel.newNotificationsScreen) {
            viewModel.checkNotificationSettingsAndLoadTexts()
        } else {
            viewModel.checkNotificationSettings()
        }
    }
}
