/*
 * Expandable pre-order control that keeps its own count, starting at 1 in setGood and written back
 * to the item with setInCartCount on each change. Taps on the cart layout, plus and minus first
 * require a logged-in user and post UserNeedLoginEvent otherwise. Each tap restarts a 2000 ms
 * Timer whose task posts collapseButton to a main-thread Handler. Expansion and collapse reuse the
 * slide-and-fade sequence of the cart button, without a re-entry guard or bus events.
 */
package ru.lorrator.core.view;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.core.R;
import ru.lorrator.core.events.UserNeedLoginEvent;
import ru.lorrator.core.utils.ExtensionsKt;
import ru.lorrator.entity.pojo.GoodsItem;
import ru.lorrator.network.backend.utils.AppUtils;

public class ButtonAddToPreorder extends RelativeLayout {

    public AppCompatTextView textPreorderCountSuperscript;
    public AppCompatTextView textPreorderCount;
    public View contentButtonLayout;
    public View buttonPlus;
    public View buttonCard;
    public View.OnClickListener onClickListener;

    /**
     * Must be set by setGood before any tap, since the click paths and setDisplayCount dereference
     * it.
     */
    public GoodsItem goodItem;

    /**
     * Count shown and written to the item; setGood and decreaseCount keep it at 1 or more.
     */
    public int count;

    public Timer collapseTimer;
    public Timer addToPreorderTimer;

    /**
     * Bound to the main Looper explicitly, so Timer tasks posting from their background thread run
     * view work on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable collapse = () -> collapseButton();
    public Runnable addToPreorder = () -> {
    };

    public ButtonAddToPreorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.button_add_to_preorder, this);
        textPreorderCountSuperscript = findViewById(R.id.textCount);
        textPreorderCount = findViewById(R.id.textShoppingCardCount);
        contentButtonLayout = findViewById(R.id.contentButtons);
        buttonCard = findViewById(R.id.buttonAddToCardLayout);
        buttonPlus = findViewById(R.id.buttonPlus);
        // A tap on the cart layout needs login and a non-adult good; adult goods are refused here
        // whether or not the user has confirmed. Since setGood sets count to 1, it normally just
        // expands and restarts the collapse delay.
        onClickListener = v -> {
            int id = v.getId();
            if (id == R.id.buttonPlus) {
                increaseCount();
            } else if (id == R.id.buttonMinus) {
                decreaseCount();
            } else if (id == R.id.buttonAddToCardLayout) {
                if (!checkLogin()) return;
                if (goodItem.isAdultGood()) return;
                expandButton();
                if (count > 0) {
                    stopCollapseTimer();
                    startCollapseTimer();
                } else {
                    increaseCount();
                }
            }
        };
        findViewById(R.id.buttonPlus).setOnClickListener(onClickListener);
        findViewById(R.id.buttonMinus).setOnClickListener(onClickListener);
        buttonCard.setOnClickListener(onClickListener);
        textPreorderCount.setScaleX(0);
        textPreorderCount.setScaleY(0);
        findViewById(R.id.buttonPlus).setAlpha(0);
        findViewById(R.id.shadowButtonPlus).setAlpha(0);
    }

    /**
     * Also cancels addToPreorderTimer, so the two timers are started and stopped together.
     */
    public final void stopCollapseTimer() {
        stopAddToCartTimer();
        if (collapseTimer != null) {
            collapseTimer.cancel();
            collapseTimer = null;
        }
    }

    public final void stopAddToCartTimer() {
        if (addToPreorderTimer != null) {
            addToPreorderTimer.cancel();
            addToPreorderTimer = null;
        }
    }

    /**
     * Collapse fires 2000 ms after the latest tap, because every tap stops and restarts this
     * timer.
     */
    public final void startCollapseTimer() {
        startAddToCartTimer();
        class UpdateTimeTask extends TimerTask {
            @Override
            public void run() {
                handler.postDelayed(collapse, 0);
            }
        }
        collapseTimer = new Timer();
        collapseTimer.schedule(new UpdateTimeTask(), 2000);
    }

    public final void startAddToCartTimer() {
        class UpdateTimeTask extends TimerTask {
            @Override
            public void run() {
                handler.postDelayed(addToPreorder, 0);
            }
        }
        addToPreorderTimer = new Timer();
        addToPreorderTimer.schedule(new UpdateTimeTask(), 1);
    }

    /**
     * Checks login and adult confirmation, then increments and writes the new count through
     * setDisplayCount; there is no upper bound here.
     */
    public final void increaseCount() {
        if (!checkLogin()) return;
        if (isAdultConfirmationNeeded()) return;
        stopCollapseTimer();
        count++;
        setDisplayCount(count);
        startCollapseTimer();
    }

    /**
     * Floors at 1: from 2 it goes to 1 and from 1 it stays 1, while the display and timers are
     * still refreshed.
     */
    public final void decreaseCount() {
        if (!checkLogin()) return;
        stopCollapseTimer();
        if (count > 1)
            count--;
        setDisplayCount(count);
        startCollapseTimer();
    }

    /**
     * Runs the same sequence as the cart button: the badge shrinks if count is positive, and plus
     * and its shadow fade in over 50 ms before a spring settles contentButtonLayout. The card and
     * its shadow fade out, and buttonCard goes GONE after the delayed 150 ms slide.
     */
    public final void expandButton() {
        contentButtonLayout.setVisibility(View.VISIBLE);
        if (count > 0) {
            textPreorderCount.animate().scaleX(0).scaleY(0).setDuration(150).setListener(null);
        }
        buttonPlus.animate().alpha(1).setDuration(50).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                SpringAnimation springAnim = new SpringAnimation(contentButtonLayout, DynamicAnimation.TRANSLATION_X, 0);
                springAnim.setStartVelocity(0.4f);
                springAnim.start();

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        findViewById(R.id.shadowButtonPlus).animate().alpha(1).setDuration(50).setListener(null);
        findViewById(R.id.buttonCard).animate().alpha(0).setDuration(50).setListener(null);
        findViewById(R.id.shadowButtonAddToCart).animate().alpha(0).setDuration(50).setListener(null);
        contentButtonLayout.animate().translationX(0).setStartDelay(50).setDuration(150).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                buttonCard.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Slides the stepper right by its own width, then after 150 ms hides plus and its shadow and
     * fades the card and its shadow back in. At 160 ms the badge springs back to full size when
     * count is positive.
     */
    public final void collapseButton() {
        buttonCard.setVisibility(View.VISIBLE);
        contentButtonLayout.animate().translationX(contentButtonLayout.getWidth()).setDuration(150).setListener(null);
        buttonPlus.animate().alpha(0).setDuration(1).setListener(null).setStartDelay(150);
        findViewById(R.id.shadowButtonPlus).animate().alpha(0).setDuration(1).setListener(null).setStartDelay(150);
        findViewById(R.id.buttonCard).animate().alpha(1).setDuration(10).setListener(null).setStartDelay(150);
        findViewById(R.id.shadowButtonAddToCart).animate().alpha(1).setDuration(10).setStartDelay(150).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(() -> {
            if (count > 0) {
                SpringAnimation scalaXBounceAnim = new SpringAnimation(textPreorderCount, DynamicAnimation.SCALE_X, 1);
                SpringAnimation scaleYBounceAnim = new SpringAnimation(textPreorderCount, DynamicAnimation.SCALE_Y, 1);
                scalaXBounceAnim.setStartVelocity(0.7f);
                scaleYBounceAnim.setStartVelocity(0.7f);
                scalaXBounceAnim.start();
                scaleYBounceAnim.start();

            }
        }, 160);
    }


    /**
     * Every bind resets the count to 1, which also overwrites the item's in-cart count through
     * setDisplayCount, and shows the badge at once.
     */
    public void setGood(GoodsItem goodItem) {
        this.goodItem = goodItem;

        count = 1;
        setDisplayCount(count);

        textPreorderCount.setScaleX(count > 0 ? 1 : 0);
        textPreorderCount.setScaleY(count > 0 ? 1 : 0);
    }

    /**
     * Returns false and requests login over EventBus when no user is logged in; every caller
     * aborts on false.
     */
    public final boolean checkLogin() {
        if (!ExtensionsKt.isLoggedIn()) {
            EventBus.getDefault().post(new UserNeedLoginEvent("Кнопка предзаказа"));
            return false;
        }
        return true;
    }

    /**
     * Stores the value and writes it to the item clamped to zero or more, so -1 becomes 0; both
     * labels likewise show 0 for any value at or below zero.
     */
    private void setDisplayCount(int count) {
        this.count = count;
        goodItem.setInCartCount(count > 0 ? count : 0);
        if (count > 0) {
            textPreorderCountSuperscript.setText(String.valueOf(count));
            textPreorderCount.setText(String.valueOf(count));
        } else {
            textPreorderCountSuperscript.setText(String.valueOf(0));
            textPreorderCount.setText(String.valueOf(0));
        }
    }

    public int getCount() {
        return count;
    }

    public GoodsItem getGoodItem() {
        return goodItem;
    }

    /**
     * Adult goods need prior confirmation through AppUtils before plus can add them.
     */
    public final boolean isAdultConfirmationNeeded() {
        return goodItem.isAdultGood() && !AppUtils.isConfirmedAdult();
    }
}
