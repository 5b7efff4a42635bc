/*
 * Runs the phone sign-in screen. onCreate reads the EnterPhoneSource extra that newIntent stores,
 * hands it to the view model and routes to the enter-phone step. The injected navigator is bound
 * to this activity from onCreate to onDestroy, while the navigator holder is attached only between
 * onResumeFragments and onPause. Errors from the view model open a full-screen dialog whose retry
 * calls resolveUser again. An address result either finishes the activity or opens
 * TabSurfingActivity, depending on the source.
 */
package ru.torletor.lentochka.presentation.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.navigation.NavigatorHolder
import com.torletor.platform.navigation.Router
import javax.inject.Inject
import ru.torletor.core.navigators.ActivityNavigator
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity
import ru.torletor.lentochka.dialog.FullScreenErrorDialog
import ru.zenvano.android.utkonoid.R

class AuthorizationActivity : Hilt_AuthorizationActivity(), FullScreenErrorDialog.OnTryAgainClickListener {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var navigationHolder: NavigatorHolder

    @Inject
    lateinit var authNavigator: ActivityNavigator

    val viewModel: AuthorizationViewModel by viewModels()

    companion object {
        // The "source" key must match the one read in onCreate.
        fun newIntent(context: Context, source: EnterPhoneSource): Intent {
            val intent = Intent(context, AuthorizationActivity::class.java)
            intent.putExtra("source", source)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared in onDestroy, so the navigator holds this activity only for its lifetime.
        authNavigator.navigationContext = this
        setContentView(R.layout.activity_authorization)
        viewModel.source = intent.getSerializableExtra("source") as EnterPhoneSource
        viewModel.error.observe(this) {
            FullScreenErrorDialog.newInstance(it.first, it.second, this).show(
                supportFragmentManager,
                FullScreenErrorDialog::class.simpleName
            )
        }
        // The emitted Boolean is ignored, so true and false both lead to onUserAddressResolved.
        viewModel.userHasAddress.observe(this) {
            onUserAddressResolved()
        }
        router.navigate(AuthCommand.OpenEnterPhone(viewModel.source!!))
    }

    /**
     * Called by the dialog's try-again button, and retries user resolution.
     */
    override fun onClick() {
        viewModel.resolveUser()
    }

    /**
     * Together with detach in onPause, this keeps the holder attached only while the activity is
     * in the foreground.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        navigationHolder.attach()
    }

    override fun onPause() {
        super.onPause()
        navigationHolder.detach()
    }

    /**
     * For example, PROFILE gives true, so the caller's screen is shown again, while any other
     * source, or null, gives false.
     */
    fun isNeedToCloseActivity(): Boolean = when (viewModel.source) {
        EnterPhoneSource.PROFILE,
        EnterPhoneSource.FAVORITES,
        EnterPhoneSource.CHECKOUT,
        EnterPhoneSource.ADD_FAVORITE,
        EnterPhoneSource.REVIEW_REACTION,
        EnterPhoneSource.SUBSCRIBE -> true

        else -> false
    }

    fun onUserAddressResolved() {
        if (isNeedToCloseActivity()) {
            finish()
        } else {
            // The new screen starts without finishing this activity.
            with(TabSurfingActivity.newIntent(this)) {
                startActivity(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        authNavigator.navigationContext = null
    }
}
