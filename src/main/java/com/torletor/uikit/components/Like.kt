/*
 * Shows a like toggle as a Lottie animation. It picks the "on" or "off" animation from
 * likeData.isLiked and passes the click handler and the withAnimation flag on to
 * LottieAnimationUiKit.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.torletor.uikit.R

@Composable
fun Like(
    likeData: LikeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onAnimationEnded: ((Boolean) -> Unit)? = null,
) {
    // Both compositions are requested on every composition, not only the one shown. This keeps the
    // order of remembered calls the same when isLiked flips.
    val likeOnComposition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(
            resId = R.raw.lp_core_uikit_like_on
        )
    )
    val likeOffComposition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(
            resId = R.raw.lp_core_uikit_like_off
        )
    )

    // These shared settings start with a null composition; each branch copies them with the
    // matching composition.
    val animationData = AnimationData(
        composition = null,
        modifier = modifier,
        withAnimation = likeData.withAnimation,
        onClick = onClick
    )

    if (likeData.isLiked)
        // The end callback is remembered with onAnimationEnded and likeData as keys, so the lambda
        // keeps its identity until one of them changes. It reports the captured isLiked, which is
        // true in this branch.
        LottieAnimationUiKit(
            animationData = animationData.copy(composition = likeOnComposition),
            onAnimationEnded = remember(onAnimationEnded, likeData) {
                {
                    onAnimationEnded?.invoke(likeData.isLiked)
                }
            }
        )
    else
        LottieAnimationUiKit(
            animationData = animationData.copy(composition = likeOffComposition),
            onAnimationEnded = remember(onAnimationEnded, likeData) {
                {
                    // In this branch the reported value is false.
                    onAnimationEnded?.invoke(likeData.isLiked)
                }
            }
        )
}
