/*
 * Shows the profile tab to a user who is not logged in, with entries for login, about the app, FAQ
 * and support chat. The user goes to the authorization activity and comes back, and onStart checks
 * the login state each time the fragment starts. When the user is now logged in, onStart either
 * opens the support chat, if login began from the chat dialog, or moves on to the authorized
 * profile. A pending deep link of the AUTH type also starts authorization. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.empty_profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.torletor.platform.auth.phone.EnterPhoneSource

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.torletor.for_customers.online_store.base.flow_navigation.TabNavigationActivity
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.AuthorizedUserProfileFragment
import ru.torletor.lentochka.dialog.BottomDialog
import ru.torletor.lentochka.faq.presentation.FaqFragment
import ru.torletor.lentochka.fragment.info.about_app.AboutAppFragment
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity
import ru.lorrator.core.tools.deep_link_holder.DeepLinkHolderApi
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.utils.setOneShotClickListener
import ru.lorrator.network.backend.entities.DeepLink
import ru.lorrator.settings.SettingsManager
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.LayoutCabinetNotAuthorizedBinding

@AndroidEntryPoint
class EmptyProfileFragment : Hilt_EmptyProfileFragment() {

    /**
     * Hilt injects this field. It supplies the pending deep link, and the fragment clears the link
     * once it has handled it.
     */
    @Inject
    lateinit var deeplinkHolderApi: DeepLinkHolderApi

    // Set when the user chooses to log in from the support chat dialog; the chat opens once they return authorized.
    private var isNeedNavigateToHelpdeskEddy: Boolean = false

    private var _binding: LayoutCabinetNotAuthorizedBinding? = null
    /**
     * This throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * This runs again when the user returns from the authorization activity, so a completed login
     * is detected here.
     */
    override fun onStart() {
        super.onStart()

        if (isLoggedIn()) {
            // When the flag is clear, a logged-in user is sent forward to the authorized profile.
            // Nothing happens if the host activity is not a TabNavigationActivity.
            if (isNeedNavigateToHelpdeskEddy) {
                // The flag is cleared before the chat opens, so later starts do not open the chat
                // again.
                isNeedNavigateToHelpdeskEddy = false
                // The coroutine runs in the activity's scope, not this fragment's, and waits 200
                // ms before opening the chat.
                requireActivity().lifecycleScope.launch {
                    delay(200)
                    navigator?.openSupportChat(
                        "chat_popup",
                        getString(R.string.chat_support),
                        null
                    )
                }
            } else {
                (activity as? TabNavigationActivity<*>)?.fragmentNavigationController?.navigateForward(
                    AuthorizedUserProfileFragment(),
                    true
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutCabinetNotAuthorizedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each time the view is created, this screen's class name is stored as the previous
        // navigation bar screen.
        SettingsManager.setString("nav_bar_previous_screen", EmptyProfileFragment::class.java.simpleName)

        (this.activity as AppCompatActivity).setSupportActionBar(binding.include.toolbar)
        binding.include.toolbarTitle.setText(R.string.profile)

        binding.btnCabinetLoginRegister.setOneShotClickListener { startAuthorizationActivity(EnterPhoneSource.PROFILE) }

        binding.aboutApp.setOneShotClickListener {
            startFragment(AboutAppFragment.newInstance())
        }

        binding.faq.setOneShotClickListener {
            startFragment(FaqFragment.newInstanceByPageId("201"))
        }

        // In the dialog, the OK button means log in first and then chat. The cancel button opens
        // the chat right away as a guest.
        binding.support.setOneShotClickListener {
            val dialog = BottomDialog.newInstance(
                getString(R.string.chat_dialog_title),
                getString(R.string.chat_dialog_description),
                getString(R.string.button_go_login),
                getString(R.string.continue_without_auth)
            )
            dialog.setOnClickListener(object : BottomDialog.OnClickListener {
                override fun onOkClicked() {
                    // This must be set before authorization starts so that onStart opens the chat
                    // after the user returns logged in.
                    isNeedNavigateToHelpdeskEddy = true
                    startAuthorizationActivity(EnterPhoneSource.CHAT_POPUP)
                }

                override fun onCancelClicked() {
                    navigator?.openSupportChat(
                        "chat_popup",
                        getString(R.string.chat_support),
                        null
                    )
                }
            })
            dialog.show(
                this@EmptyProfileFragment.childFragmentManager,
                BottomDialog::class.java.simpleName
            )
        }

        // Each deep link that is emitted is processed and then disabled, so the same link is not
        // handled twice.
        deeplinkHolderApi.getDeepLink().subscribe { dl ->
            processDeeplink(dl.type)
            deeplinkHolderApi.disableDeepLink()
        }
    }

    /**
     * The source tells the authorization flow which entry point started it.
     */
    private fun startAuthorizationActivity(source: EnterPhoneSource) {
        startActivity(AuthorizationActivity.newIntent(requireContext(), source))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here stops the fragment from holding the old view hierarchy after
        // it is destroyed.
        _binding = null
    }

    private fun processDeeplink(type: DeepLink.Type) {
        // Only AUTH deep links start authorization, and every other type is ignored.
        when (type) {
            DeepLink.Type.AUTH -> {
                startAuthorizationActivity(EnterPhoneSource.PROFILE)
            }
            else -> {}
        }
    }
}
