/*
 * Renders the phone sign-in screen in Compose and sends user input and clicks to
 * EnterPhoneViewModel as EnterPhoneAction values. EnterPhoneScreenContent maps the view model's
 * stateFlow into a view state and stacks the app bar, title, PhoneInput, PdConsentText and
 * continue button, with an error snackbar overlaid in the same Box. PhoneInput keeps its own
 * digits-only text state and moves focus as the view state enables or disables input.
 * PdConsentText builds a styled consent paragraph whose two link spans carry string annotations
 * under the two private keys, and a click on either span opens a web view with that span's URL.
 */
package com.torletor.platform.auth.phone

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color

import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.core.ui.components.snackbar.IconSnackbar
import com.lansatec.core.ui.components.snackbar.iconSnackbarDefaultModifier
import com.torletor.platform.auth.R
import com.torletor.platform.entity.about_service.FaqLinks
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Snackbars
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.Texts
import com.torletor.uikit.resources.fonts

@Composable
fun EnterPhoneScreenContent(viewModel: EnterPhoneViewModel) {
    UIKitTheme {
        DefaultApplicationBackground {
            val keyboardController = LocalSoftwareKeyboardController.current
            // System back and the app bar's back action both hide the keyboard before calling
            // viewModel.back(), so the two exits behave the same.
            BackHandler {
                keyboardController?.hide()
                viewModel.back()
            }

            Box {
                val coroutineScope = rememberCoroutineScope()
                // collectAsState is called without an initial value, so the mapped result is a
                // StateFlow; remember keeps one mapping for this composition instead of building a
                // new one on every recomposition.
                val viewState by remember {
                    viewModel.stateFlow.map(coroutineScope, viewModel.stateToViewStateMapper)
                }.collectAsState()

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LentaAppBar(
                        stringResource(id = R.string.lp_auth_sign_in),
                        navigationAction = NavigationAction.Back {
                            keyboardController?.hide()
                            viewModel.back()
                        }
                    )
                    Column(
                        Modifier
                            .fillMaxSize()
                            .padding(horizontal = Theme.dimens.largeSpacing)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        SpacerLarge()
                        Texts.H3Bold(stringResource(id = R.string.lp_auth_sign_in_title))
                        SpacerLarge()
                        PhoneInput(viewState, viewModel)
                        SpacerLarge()
                        Spacer(Modifier.weight(1f))
                        PdConsentText(viewState, viewModel)
                        SpacerLarge()
                        // The button reads isLoading and isButtonEnabled from the view state, so a
                        // RequestCode click only arrives when the view model's mapper allows it.
                        Buttons.PrimaryButton(
                            text = stringResource(id = R.string.lp_auth_resume),
                            onClick = {
                                viewModel.action(EnterPhoneAction.RequestCode)
                            },
                            isLoading = viewState.isLoading,
                            enabled = viewState.isButtonEnabled
                        )
                        SpacerLarge()
                    }
                }
                // Once shown, the snackbar is reported back as SnackbarShown.
                IconSnackbar(
                    snackbarText = viewState.snackbarText,
                    bodyStartIcon = Snackbars.BodyStart.Icon.Error,
                    coroutineScope = coroutineScope,
                    modifier = iconSnackbarDefaultModifier(),
                    onSnackbarShown = { viewModel.action(EnterPhoneAction.SnackbarShown) }
                )
            }
        }
    }
}

/**
 * Gives the vertical gap of the theme's large spacing that separates every block of the form.
 */
@Composable
fun SpacerLarge() {
    Spacer(modifier = Modifier.height(Theme.dimens.largeSpacing))
}

@Composable
fun PhoneInput(
    state: EnterPhoneViewState,
    viewModel: EnterPhoneViewModel,
) {
    val focusRequester = remember { FocusRequester() }
    val localFocusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Seeded once from state.phoneInput; after that only onValueChange writes it, so later changes
    // to the view state's phoneInput do not replace what is shown.
    val phoneInput = remember { mutableStateOf(state.phoneInput) }
    // Keyed on isTextInputEnabled, so it reruns each time input flips. Enabling requests focus,
    // wrapped in runCatching because requestFocus throws if the FocusRequester is not yet attached
    // to the field. Disabling clears focus and hides the keyboard.
    LaunchedEffect(state.isTextInputEnabled) {
        if (state.isTextInputEnabled) {
            runCatching { focusRequester.requestFocus() }
                .onFailure { it.printStackTrace() }
        } else {
            localFocusManager.clearFocus()
            keyboardController?.hide()
        }
    }
    // For example, typing "12-34 5678901" yields "12345678901" after filtering and "123456789"
    // after take(9). That value is stored locally and sent as SetPhone. Display formatting comes
    // only from PhoneNumberVisualTransformation, so the stored value stays digits only.
    TextInputs.SingleLineTextInput(
        value = phoneInput.value,
        title = stringResource(id = R.string.lp_auth_phone),
        onValueChange = { phoneText ->
            // Keep digits only, at most 9 of them
            val filteredPhone = phoneText.filter { it.isDigit() }.take(9)
            phoneInput.value = filteredPhone
            viewModel.action(EnterPhoneAction.SetPhone(filteredPhone))
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        focusRequester = focusRequester,
        visualTransformation = remember { PhoneNumberVisualTransformation() },
        enabled = state.isTextInputEnabled
    )
}

@Composable
fun PdConsentText(
    state: EnterPhoneViewState,
    viewModel: EnterPhoneViewModel,
) {
    val context = LocalContext.current
    val primaryColor = Theme.colors.mainSecondary
    val secondaryColor = Theme.colors.textSecondary
    // remember has no keys, so the text is built on first composition with the faqLinks and colors
    // of that moment and then reused.
    val annotatedText = remember { getPdConsentAnnotatedText(context, primaryColor, secondaryColor, state.faqLinks) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val onPdPolicyClick: (String, String) -> Unit = { title, url ->
        keyboardController?.hide()
        viewModel.action(EnterPhoneAction.NavigateToWebView(title, url))
    }

    // getStringAnnotations with start and end both equal to offset returns annotations whose range
    // covers the tapped character. The two tagged ranges do not overlap, so at most one branch
    // fires. Each branch logs its click and then opens the web view with a localized title and the
    // annotation's URL. Taps are ignored while loading.
    ClickableText(
        text = annotatedText,
        onClick = { offset ->
            if (state.isLoading) return@ClickableText
            annotatedText.getStringAnnotations(URL_KEY_COLLECTION, offset, offset).firstOrNull()?.let {
                viewModel.logPdCollectionClicked()
                onPdPolicyClick(
                    context.getString(R.string.lp_auth_collection_agreement),
                    it.item
                )
            }
            annotatedText.getStringAnnotations(URL_KEY_PROCESSING, offset, offset).firstOrNull()?.let {
                viewModel.logPdProcessingClicked()
                onPdPolicyClick(
                    context.getString(R.string.lp_auth_processing_agreement),
                    it.item
                )
            }
        }
    )
}

/**
 * Joins four localized segments. Segments 1 and 3 are plain text in the secondary color. Segments
 * 2 and 4 are drawn in the primary color and each carries a URL annotation, with the collection
 * link on segment 2 and the processing link on segment 4.
 */
fun getPdConsentAnnotatedText(
    context: Context,
    primaryColor: Color,
    secondaryColor: Color,
    faqLinks: FaqLinks?
): AnnotatedString {
    return buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = secondaryColor,
                fontSize = 13.sp,
                fontFamily = fonts.footnote1SemiBold.toFontFamily(),
                letterSpacing = 0.sp
            )
        ) {
            // The paragraph style sets an 18 sp line height for all four segments. The outer span
            // style gives them the shared 13 sp footnote font.
            withStyle(ParagraphStyle(lineHeight = 18.sp)) {
                append(context.getString(R.string.lp_auth_pd_consent_1))
                // The annotation is pushed just before the colored segment and popped right after
                // it, so its range matches exactly the linked text that PdConsentText checks on
                // click.
                pushStringAnnotation(URL_KEY_COLLECTION, faqLinks?.consentDataProcessing ?: "")
                val style = SpanStyle(color = primaryColor)
                withStyle(style) {
                    append(context.getString(R.string.lp_auth_pd_consent_2))
                }
                // This pop closes the string annotation, since withStyle has already popped its
                // own style.
                pop()
                append(context.getString(R.string.lp_auth_pd_consent_3))
                pushStringAnnotation(URL_KEY_PROCESSING, faqLinks?.dataProcessingPolicy ?: "")
                withStyle(style) {
                    append(context.getString(R.string.lp_auth_pd_consent_4))
                }
                pop()
            }
        }
    }
}

/**
 * These tags must match between the builder, which pushes them, and the click handler, which looks
 * them up; otherwise the links find no annotation and clicks do nothing.
 */
private const val URL_KEY_COLLECTION = "collection_url"
private const val URL_KEY_PROCESSING = "processing_url"
