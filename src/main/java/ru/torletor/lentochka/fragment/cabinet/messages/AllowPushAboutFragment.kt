/*
 * Shows a full-screen Compose explanation asking the user to allow push notifications, hosted in a
 * fragment through a ComposeView. The fragment's view model is told when the user agrees, then the
 * system notification settings screen for this app is opened and the fragment leaves through the
 * activity's back handling. The close icon takes the same back route without touching the view
 * model or settings. Everything on screen is built from resources, so the only state is the scroll
 * position.
 */
package ru.torletor.lentochka.fragment.cabinet.messages

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.lansatec.core.ui.scrolls.scrollEnabled
import dagger.hilt.android.AndroidEntryPoint
import ru.lorrator.core.view.compose.LentaButton
import ru.lorrator.core.view.compose.LentaTheme
import ru.zenvano.android.utkonoid.R

@AndroidEntryPoint
class AllowPushAboutFragment : Hilt_AllowPushAboutFragment() {

    val viewModel: AdminMessagesViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            LentaTheme {
                ContentScreen()
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun ContentScreen() {
        // Remembered so the scroll offset survives recomposition.
        val scrollState = rememberScrollState()

        Scaffold {
            // Modifiers apply from outer to inner: verticalScroll comes before padding, so the
            // 16dp inset scrolls with the content, and background comes after padding, so it
            // paints only the inset area.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .scrollEnabled(true)
                    .padding(16.dp)
                    .background(
                        color = colorResource(R.color.content_background)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Tapping the close icon goes through the activity's back handling, so it leaves
                // this screen without calling the view model or opening settings.
                Image(
                    painter = painterResource(id = R.drawable.ic_close_24),
                    contentDescription = "",
                    modifier = Modifier
                        .height(56.dp)
                        .align(alignment = Alignment.Start)
                        .clickable {
                            requireActivity().onBackPressed()
                        }
                )

                Text(
                    text = stringResource(id = R.string.allow_push_about_title),
                    modifier = Modifier
                        .padding(top = 4.dp, bottom = 13.dp)
                        .align(alignment = Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                    style = MaterialTheme.typography.body1.copy(
                        fontSize = 32.sp,
                        fontWeight = FontWeight.W700
                    )
                )

                // The description uses color_package from resources, while the title keeps the
                // theme's text color.
                Text(
                    text = stringResource(id = R.string.allow_push_about_description),
                    modifier = Modifier
                        .padding(bottom = 30.dp)
                        .align(alignment = Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                    style = MaterialTheme.typography.body1.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W500,
                        color = colorResource(R.color.color_package)
                    )
                )

                // Fills the width and keeps its aspect ratio through ContentScale.Fit, leaving
                // 46dp before the button.
                Image(
                    painter = painterResource(id = R.drawable.allow_push_about_pic),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 46.dp),
                    contentScale = ContentScale.Fit
                )

                LentaButton(
                    text = stringResource(id = R.string.allow_push_about_button)
                ) {
                    // The steps run in order: the view model is told first, then settings are
                    // launched, and only then does the fragment go back, so the settings screen
                    // opens while the fragment is still attached.
                    viewModel.onAllowPushPressed()
                    openNotificationSettings()

                    requireActivity().onBackPressed()
                }
            }
        }
    }

    /**
     * Builds an intent for this app's notification settings and starts it; startActivity needs the
     * fragment to be attached, which holds here because it is only called from the button handler.
     */
    fun openNotificationSettings() {
        val intent = Intent()
        // From API 26 the package is passed through the public EXTRA_APP_PACKAGE key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
        } else {
            // Older releases read the package and uid from these untyped extras
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", context?.packageName)
            intent.putExtra("app_uid", context?.applicationInfo?.uid)
        }
        // NEW_TASK starts the settings screen in its own task rather than stacking it on this
        // app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
