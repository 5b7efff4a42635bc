/*
 * Runs property animations on Android views by grouping ObjectAnimator instances into AnimatorSet
 * objects that start at once and are not returned to the caller. Screen size is read once from the
 * system display metrics and sets how far the two-stage slide travels. In the two-stage slide, the
 * second set starts only after the first set ends, and the caller's block runs at that point.
 */
package ru.lorrator.core.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.view.View
import ru.lorrator.core.utils.dpToPx

object AnimationHelper {

    /**
     * Read once when the object is first used, from the system-wide metrics rather than an
     * activity's own Resources.
     */
    val displayWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()
    private val displayHeight = Resources.getSystem().displayMetrics.heightPixels.toFloat()

    /**
     * Анимация перемещения по оси Ox
     * @param toX - конечная точка
     */
    fun startAnimationX(view: View, fromX: Float, toX: Float, block: CompletionBlock?, duration: Long = 150) {
        val animatorSet = AnimatorSet()
        val objectAnimator = ObjectAnimator.ofFloat(view, "translationX", fromX, toX)

        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The block is optional, and the end callback also fires after a cancel, so the
                // block should not assume the view reached toX.
                block?.onComplete()
            }
        })

        // Setting the duration on the set overrides the child animator's own duration.
        animatorSet.duration = duration
        animatorSet.play(objectAnimator)
        animatorSet.start()
    }

    /**
     * Анимация появления: увеличение масштаба и непрозрачности
     */
    fun riseAnimation(view: View) {

        val animatorSet = AnimatorSet()
        // Start values are fixed, so the view jumps to 40% scale and 10% alpha whatever its
        // current state.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.4f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.4f, 1f)
        val deltaAlpha = ObjectAnimator.ofFloat(view, "alpha", 0.1f, 1f)

        animatorSet.duration = 200
        animatorSet.playTogether(scaleX, scaleY, deltaAlpha)
        animatorSet.start()
    }

    /**
     * Анимация ухода представления вправо вверх и возврата слева
     * @param halfCompletionBlock - действие по окончании первого этапа анимации
     */
    fun rateOrderViewAnimation(view: View, halfCompletionBlock: CompletionBlock) {
        val animatorSetA = AnimatorSet()
        val animatorSetB = AnimatorSet()

        val outWidth = displayWidth
        // For example, on a 1080×1920 display the view leaves to x = 1080, y = −480, then
        // re-enters from x = −1080.
        val deltaHeight = displayHeight * 0.25f

        val animatorTranslationXLeft = ObjectAnimator.ofFloat(view, "translationX", 0f, outWidth)
        val animatorTranslationXRight = ObjectAnimator.ofFloat(view, "translationX", -outWidth, 0f)
        val animatorHeightPlus = ObjectAnimator.ofFloat(view, "translationY", 0f, -deltaHeight)
        val animatorHeightMinus = ObjectAnimator.ofFloat(view, "translationY", -deltaHeight, 0f)

        val animatorAlphaOff = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.1f)
        val animatorAlphaOn = ObjectAnimator.ofFloat(view, "alpha", 0.1f, 1f)

        val animatorShirkW = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.4f)
        val animatorWidePlus = ObjectAnimator.ofFloat(view, "scaleX", 0.4f, 1f)
        val animatorShirkH = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.4f)
        val animatorWideMinus = ObjectAnimator.ofFloat(view, "scaleY", 0.4f, 1f)

        animatorSetB.playTogether(animatorTranslationXRight, animatorAlphaOn, animatorWidePlus, animatorWideMinus,
                animatorHeightMinus)
        animatorSetB.duration = 200
        animatorSetA.duration = 200

        animatorSetA.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The second stage starts before the block runs, so the block's changes to the
                // view's content appear as the view slides back in.
                animatorSetB.start()
                halfCompletionBlock.onComplete()
            }
        })

        animatorSetA.playTogether(animatorShirkW, animatorShirkH, animatorTranslationXLeft, animatorHeightPlus,
                animatorAlphaOff)
        // Only the first stage is started here; the second depends entirely on the end listener
        // above.
        animatorSetA.start()
    }

    fun startPinAnimation(pin: View, pinShadow: View, isPlusAnimation: Boolean) {
        val translationY: Float
        var translationShadowYFrom = 1.0f
        var translationShadowYTo = 5.0f
        var translationShadowXFrom = 1.0f
        var translationShadowXTo = 5.0f

        // The plus case lifts the pin 25 dp, converted through dpToPx, and grows the shadow from
        // scale 1 to 5. Otherwise the pin drops to 0 and the shadow shrinks from 5 to 1.
        if (isPlusAnimation) {
            translationY = -dpToPx(25).toFloat()
        } else {
            translationY = 0f

            translationShadowYFrom = 5.0f
            translationShadowYTo = 1.0f

            translationShadowXFrom = 5.0f
            translationShadowXTo = 1.0f
        }

        // Starting from the pin's current offset keeps a reversal mid-flight from snapping the
        // pin.
        val objectPinYAnimation = ObjectAnimator.ofFloat(pin, "translationY", pin.translationY, translationY)

        val objectPinShadowYAnimation = ObjectAnimator.ofFloat(pinShadow, "scaleX", translationShadowXFrom, translationShadowXTo)
        val objectPinShadowXAnimation = ObjectAnimator.ofFloat(pinShadow, "scaleY", translationShadowYFrom, translationShadowYTo)


        val animatorSet = AnimatorSet()
        animatorSet.playTogether(objectPinYAnimation, objectPinShadowYAnimation, objectPinShadowXAnimation)

        // No duration is set, so each animator keeps ValueAnimator's default of 300 ms.
        animatorSet.start()
    }

}
