/*
 * Builds the about-app screen from an inflated layout: a toolbar title, rate rows shown only under
 * conditions, a link to the legal documents screen and a version label. A ComposeView hosts the
 * developer access dialog, whose visibility is the view model's isDialogVisible LiveData. Both the
 * dialog and the version label's tap handler switch it by writing to that value. After three quick
 * taps on the label, the handler raises that dialog, or opens the server switching screen directly
 * if access is already granted.
 */
package ru.torletor.lentochka.fragment.info.about_app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.dialog.RateAppDialogFragment
import ru.torletor.lentochka.fragment.info.JuristicDocumentsFragment
import ru.torletor.lentochka.fragment.info.about_app.confirm_developer_access.ConfirmDeveloperAccessDialog
import ru.torletor.lentochka.presentation.nps.NpsFragment
import ru.lorrator.core.base.BaseFragment
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.utils.visible
import ru.zenvano.android.utkonoid.R
import timber.log.Timber

class AboutAppFragment : BaseFragment() {

    private val viewModel: AboutAppViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_about_app, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.toolbar_title)
            .text = getString(R.string.title_activity_about_application)
        AnalyticsImpl.logViewAboutAppEvent()
        view.findViewById<ComposeView>(R.id.composeView).setContent {
            // Starts false until the LiveData emits; a write from onDialogVisibleChange or from
            // the tap handler recomposes the dialog with the new value.
            val showDialog = viewModel.isDialogVisible.observeAsState(false)
            ConfirmDeveloperAccessDialog(
                showDialog.value,
                onDialogVisibleChange = {
                    viewModel.isDialogVisible.value = it
                },
                onPasswordSuccess = {
                    baseActivity?.openFragment(SwitchServerFragment())
                }
            )
        }

        with(view.findViewById<View>(R.id.rateApplication)) {
            // Logged-out users get a hidden row, so the click listener is attached only when the
            // row is shown.
            if (isLoggedIn()) {
                visible(this)
                setOnClickListener {
                    showRateZenvanoAppDialog()
                    AnalyticsImpl.logRateAppDialogShown("about_app")
                }
            } else {
                gone(this)
            }
        }

        with(view.findViewById<View>(R.id.rateService)) {
            // Needs both a login and the NPS feature flag read through the view model; if either
            // is missing, the row is hidden.
            if (isLoggedIn() && viewModel.isNpsEnabled) {
                visible(this)
                this.setOnClickListener {
                    baseActivity?.startFragmentFromRightToLeft(
                        NpsFragment.newInstance(
                            "about_app"
                        )
                    )
                }
            } else {
                gone(this)
            }
        }

        view.findViewById<View>(R.id.juristicDocuments).setOnClickListener {
            baseActivity?.startFragmentFromRightToLeft(JuristicDocumentsFragment.newInstance())
        }

        view.findViewById<TextView>(R.id.version).apply {
            text = getString(R.string.app_version, "4.55.1", 45400015)
            setOnTouchListener(getOnTouchListener())
        }
        view.findViewById<View>(com.inappstory.sdk.R.id.closeButton).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun showRateZenvanoAppDialog() {
        val dialogTag = "RateZenvanoAppDialogFragmentNew"
        try {
            // Skips showing when a dialog with this tag is already attached, so fast repeated
            // clicks do not stack copies.
            if (childFragmentManager.findFragmentByTag(dialogTag) as RateAppDialogFragment? == null) {
                RateAppDialogFragment
                    .newInstance("")
                    .show(childFragmentManager, dialogTag)
            }
        } catch (exception: IllegalStateException) {
            Timber.e(exception)
        }
    }

    // Three quick taps on the version open developer access.
    private fun getOnTouchListener(): View.OnTouchListener = object : View.OnTouchListener {

        var lastTapTimeMs: Long = 0
        var numberOfTaps = 0
        var touchDownMs: Long = 0
        var handler: Handler = Handler(Looper.getMainLooper())

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> touchDownMs = System.currentTimeMillis()
                MotionEvent.ACTION_UP -> {
                    v.performClick()
                    // Cancels pending actions only while fewer than three taps are counted when
                    // the finger lifts, so releases after the third leave the scheduled action in
                    // place.
                    if (numberOfTaps < 3) handler.removeCallbacksAndMessages(null)
                    // A press held longer than the tap timeout is not a tap and resets the
                    // sequence.
                    if (System.currentTimeMillis() - touchDownMs > ViewConfiguration.getTapTimeout()) {
                        numberOfTaps = 0
                        lastTapTimeMs = 0
                    } else {
                        // The count grows only if the previous release came within the double-tap
                        // timeout. With a 300 ms timeout, releases at 0, 200 and 400 ms give
                        // counts 1, 2, 3, while a 350 ms gap restarts at 1.
                        if (numberOfTaps > 0 && System.currentTimeMillis() - lastTapTimeMs < ViewConfiguration.getDoubleTapTimeout()) {
                            ++numberOfTaps
                        } else {
                            numberOfTaps = 1
                        }
                        lastTapTimeMs = System.currentTimeMillis()
                        if (numberOfTaps == 3) {
                            // The action waits one double-tap timeout, and a fourth quick tap only
                            // raises the count to 4 without posting again.
                            handler.postDelayed({
                                when (viewModel.isDeveloperAccessGranted) {
                                    false -> {
                                        viewModel.isDialogVisible.postValue(true)
                                    }
                                    else -> {
                                        baseActivity?.startFragment(SwitchServerFragment())
                                    }
                                }
                            }, ViewConfiguration.getDoubleTapTimeout().toLong())
                        }
                    }
                }
            }
            // Every event is consumed, so the view gets clicks only through the performClick call
            // above.
            return true
        }
    }

    companion object {

        fun newInstance(): AboutAppFragment = AboutAppFragment()
    }
}
