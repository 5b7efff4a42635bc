/*
 * Builds the scan screen in Compose: either a camera-permission error page with a settings button,
 * or a live camera preview under a dimmed overlay with a rounded hole around the scan frame, plus
 * a status header, a flashlight toggle, a recently-scanned button and an error snackbar. View
 * state comes from the view model's state flow, mapped through its mapper and collected as Compose
 * state. User actions go back to the view model as direct calls or as ScanEffect values.
 * CameraArea reports its root-space position and size after each layout; ScanScreenContent stores
 * the rectangle for the overlay, passes the area to the caller, and then asks the camera delegate
 * to init the camera.
 */
package com.torletor.platform.catalog.scan.ui

import android.graphics.RectF
import androidx.activity.compose.BackHandler
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.core.ui.components.snackbar.IconSnackbar
import com.lansatec.core.ui.components.snackbar.iconSnackbarDefaultModifier
import com.torletor.platform.camera.android.CameraXDelegate
import com.torletor.platform.camera.android.utils.ScanViewArea
import com.torletor.platform.catalog.R
import com.torletor.platform.catalog.scan.ScanViewModel
import com.torletor.platform.catalog.scan.ScanViewState
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.FullscreenError
import com.torletor.uikit.components.Snackbars
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Corner radius of the overlay hole in dp, turned into pixels at draw time through LocalDensity;
 * for example, at density 2.0 it becomes 24f px.
 */
val SCAN_AREA_CORNER_RADIUS = 12.dp

/**
 * Takes an already created PreviewView and a nullable camera delegate; when the delegate is null,
 * the scan area is still reported but no camera init is requested.
 */
@Composable
internal fun ScanScreenContent(
    previewView: PreviewView,
    cameraDelegate: CameraXDelegate?,
    viewModel: ScanViewModel,
    onGetScanViewArea: (area: ScanViewArea) -> Unit,
) = UIKitTheme {
    DefaultApplicationBackground {
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        // remember without keys keeps one mapped flow for the life of this composition, and
        // mapping runs in the composition's coroutine scope, so it stops when the screen leaves
        // composition; collectAsState turns each emitted view state into a recomposition.
        val viewState by remember {
            viewModel.stateFlow
                .map(coroutineScope, viewModel.stateToViewStateMapper)
        }.collectAsState()
        // Holds the scan frame bounds in root pixels; it stays an empty RectF until CameraArea's
        // first layout callback replaces it, and each replacement recomposes CanvasWithHole with
        // the new hole.
        var currentScanAreaRect by remember { mutableStateOf(RectF()) }
        // The system back gesture goes to the same viewModel.back() as both app bar back buttons,
        // so back handling lives in one place.
        BackHandler { viewModel.back() }
        // In the permission layout neither the preview nor CameraArea is composed, so nothing on
        // this path calls onGetScanViewArea or initCamera.
        if (viewState.isPermissionLayoutVisible) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                CustomTitleAppBar(
                    customTitle = {},
                    navigationAction = NavigationAction.Back(
                        onBackClick = { viewModel.back() },
                    ),
                    needBottomDivider = true,
                )
                FullscreenError(
                    imagePainter = painterResource(id = Theme.drawables.cameraPermissionWarning),
                    errorTitle = stringResource(id = R.string.lp_catalog_scan_camera_error_title),
                    errorSubtitle = stringResource(id = R.string.lp_catalog_scan_camera_error_subtitle),
                    buttonText = stringResource(
                        id = R.string.lp_catalog_scan_camera_error_open_settings,
                    ),
                    isLoading = false,
                    onClick = { viewModel.openSettings(context) },
                )
            }
        } else {
            // Children are stacked in declaration order: preview at the bottom, then the dimming
            // canvas, then the controls column, with the snackbar drawn on top of everything.
            Box(modifier = Modifier.fillMaxSize()) {
                CameraView(previewView = previewView)
                CanvasWithHole(
                    scanAreaRect = currentScanAreaRect,
                    cornersRadius = with(LocalDensity.current) { SCAN_AREA_CORNER_RADIUS.toPx() },
                )
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CustomTitleAppBar(
                        backgroundColor = Color.Transparent,
                        customTitle = {},
                        navigationAction = NavigationAction.Back(
                            iconTint = { Theme.colors.backgroundPrimary },
                            onBackClick = { viewModel.back() },
                        ),
                        actions = {
                            Icon(
                                painter = painterResource(
                                    id = if (viewState.flashlightEnable) {
                                        // The icon only mirrors viewState.flashlightEnable; a tap
                                        // sends FlashlightToggle, and the icon changes only once
                                        // the view model emits a new state.
                                        R.drawable.lp_core_uikit_ic_flash_on
                                    } else {
                                        R.drawable.lp_core_uikit_ic_flash_off
                                    },
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(Theme.dimens.largeSpacing)
                                    .clickableWithoutIndication {
                                        viewModel.effect(ScanEffect.Camera.FlashlightToggle)
                                    },
                                tint = Color.Unspecified,
                            )
                        },
                        needBottomDivider = false,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    StatusHeader(viewState = viewState)
                    // weight 1f gives this box all height left between the header and the
                    // recently-scanned button, so the fixed-height scan frame is centered in that
                    // leftover space.
                    Box(
                        modifier = Modifier
                            .weight(weight = 1f)
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Order matters here: the overlay rect is stored first, then the area is
                        // handed to the caller, and only after that is the camera init requested.
                        // All three run on every layout pass that reaches onGloballyPositioned,
                        // not just the first.
                        CameraArea { area, rect ->
                            currentScanAreaRect = rect
                            onGetScanViewArea.invoke(area)
                            cameraDelegate?.initCamera()
                        }
                    }
                    RecentlyScanned(viewState, viewModel)
                }
                // The snackbar text comes from view state, and ErrorShown is sent once it has been
                // displayed, so the view model can clear or advance its error state.
                IconSnackbar(
                    modifier = iconSnackbarDefaultModifier(),
                    snackbarText = viewState.snackbarViewState.text,
                    bodyStartIcon = Snackbars.BodyStart.Icon.Error,
                    coroutineScope = coroutineScope,
                    onSnackbarShown = {
                        viewModel.effect(ScanEffect.ErrorHandle.ErrorShown)
                    },
                )
            }
        }

        // Keyed on isScannerEnabled, this effect runs on first composition and then only when the
        // flag changes, copying it into viewModel.isScanAllowed. It sits outside the if/else, so
        // it runs in both the permission and the camera layouts.
        LaunchedEffect(viewState.isScannerEnabled) {
            viewModel.isScanAllowed = viewState.isScannerEnabled
        }
    }
}

@Composable
internal fun StatusHeader(viewState: ScanViewState) {
    // A 64dp-high, translucent black bar, inset 34dp on each side, that shows either a loader or
    // the scan hint.
    Box(
        modifier = Modifier
            .height(64.dp)
            .fillMaxWidth()
            .padding(horizontal = 34.dp)
            .background(
                shape = Theme.shapes.nonClickAreaShape,
                color = Color.Black.copy(alpha = 0.5f),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // While loading, the spinner replaces the hint text, so the two are never shown together.
        if (viewState.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(Theme.dimens.buttonLoaderSize)
                    .align(Alignment.Center),
                color = Color.White,
                strokeWidth = Theme.dimens.loaderStrokeWidth,
            )
        } else {
            Texts.FootnoteMedium(
                modifier = Modifier
                    .padding(
                        horizontal = Theme.dimens.largeSpacing,
                        vertical = 12.dp,
                    )
                    .align(Alignment.Center),
                color = Color.White,
                textAlign = TextAlign.Center,
                text = stringResource(R.string.lp_catalog_scan_hint),
            )
        }
    }
}

@Composable
private fun RecentlyScanned(
    viewState: ScanViewState,
    viewModel: ScanViewModel,
) {
    // Alpha 0 only makes the button invisible; it still takes layout space and still receives
    // taps, which the guard in the click handler filters.
    val buttonAlpha = if (viewState.isRecentScannedButtonVisible) 1.0f else 0.0f
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(20.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .alpha(buttonAlpha)
                .clickableWithoutIndication {
                    // A tap is ignored while loading or when the button is not available,
                    // independently of whether it is currently visible.
                    if (!viewState.isLoading && viewState.isRecentScannedButtonAvailable) {
                        viewModel.scanHistoryClicked()
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_recent_32),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .background(
                        color = Color.Black.copy(alpha = 0.5f),
                        shape = Theme.shapes.linkShape,
                    )
                    .padding(Theme.dimens.largeSpacing),
                tint = Color.White,
            )
            Texts.Footnote1Medium(
                modifier = Modifier.padding(top = 8.dp),
                color = Color.White,
                text = stringResource(R.string.lp_catalog_scan_already_scanned),
            )
        }
    }
}

/**
 * A fixed 190dp-high frame, inset 32dp from each side, whose laid-out bounds define both the
 * overlay hole and the ScanViewArea.
 */
@Composable
private fun CameraArea(
    onAreaChanged: (area: ScanViewArea, rect: RectF) -> Unit,
) {
    Box(
        modifier = Modifier
            .height(190.dp)
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .onGloballyPositioned { coordinates ->
                val currentPosition = coordinates.positionInRoot()
                // padding comes before onGloballyPositioned, so the reported box is the inset
                // area. For example, on a 360px-wide root at density 1 the width is 296, and a
                // root position of (32.6, 400.2) is truncated by toInt to [32, 400].
                val parameters = ScanViewArea(
                    intArrayOf(currentPosition.x.toInt(), currentPosition.y.toInt()),
                    coordinates.size.width,
                    coordinates.size.height,
                )
                // boundsInRoot gives the same box as floats, clipped to the root's bounds, and is
                // used only for drawing the overlay.
                val rect = coordinates.boundsInRoot()
                onAreaChanged.invoke(parameters, rect.toAndroidRectF())
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Four corner icons are pinned to the frame's corners with Alignment values and drawn
        // white.
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_scan_area_top_left),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .wrapContentSize(),
            tint = Color.White,
        )
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_scan_area_top_right),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .wrapContentSize()
                .padding(start = Theme.dimens.largeSpacing),
            tint = Color.White,
        )

        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_scan_area_bottom_left),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .wrapContentSize(),
            tint = Color.White,
        )
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_scan_area_bottom_right),
            contentDescription = null,
            modifier = Modifier
                .padding(start = Theme.dimens.largeSpacing, top = 32.dp)
                .align(Alignment.BottomEnd)
                .wrapContentSize(),
            tint = Color.White,
        )
    }
}

/**
 * Fills its parent and hands the canvas size, the hole rect and the radius in pixels to
 * drawImageWithHole. The rect is passed unchanged in root coordinates.
 */
@Composable
fun CanvasWithHole(
    scanAreaRect: RectF,
    cornersRadius: Float,
) {
    Canvas(
        modifier = Modifier.fillMaxSize(),
    ) {
        drawContext.canvas.apply {
            // nativeCanvas exposes the underlying android.graphics.Canvas, which drawImageWithHole
            // takes together with an android RectF.
            drawImageWithHole(
                nativeCanvas,
                drawContext.size.width,
                drawContext.size.height,
                scanAreaRect,
                cornersRadius,
            )
        }
    }
}
