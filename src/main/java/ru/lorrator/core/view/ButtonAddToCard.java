/*
 * Expandable add-to-cart control for a GoodsItem. Collapsed, it shows the price and a cart button
 * with a count badge; expanded, it shows minus, count and plus. Each plus or minus tap restarts
 * two Timers whose tasks post Runnables back through a Handler. The add-to-cart timer (500, 1000
 * or 2000 ms by feature flag) reports the current and previously reported counts to
 * OnAddGoodToCardListener. The 2000 ms collapse timer collapses the view and reports any change
 * still pending. The displayed count is always re-read from the item's InCartCount, and setGood
 * must run before taps on plus or minus because those paths dereference mGoodsItem.
 */
package ru.lorrator.core.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.core.R;
import ru.lorrator.core.events.ButtonCartCollapseEvent;
import ru.lorrator.core.events.ButtonCartExpandEvent;
import ru.lorrator.core.events.ButtonCartMaxCountEvent;
import ru.lorrator.core.features.FeatureProvider;
import ru.lorrator.core.utils.GoodsItemsKt;
import ru.lorrator.entity.pojo.GoodsItem;
import ru.lorrator.network.backend.utils.AppUtils;

import timber.log.Timber;

public class ButtonAddToCard extends RelativeLayout {
    public GoodsItem mGoodsItem;

    public View contentButtonLayout;
    public View buttonMinus;
    public View buttonPlus;
    public View priceLayout;
    public Context mContext;
    public View buttonCardLayout;
    public View buttonCard;
    public TextView textCount;
    public TextView textShoppingCartCount;
    public TextView textCondition;
    public View.OnClickListener onClickListener;

    /**
     * Last count delivered to the listener, or the in-cart count taken in setGood; it is passed
     * alongside count as the previous value.
     */
    public int oldCount;
    public Timer collapseTimer;
    public Timer addToCartTimer;
    /**
     * True from the start of expandButton until the plus-button fade ends, so a second expansion
     * in that window returns at once.
     */
    public boolean expanding;

    /**
     * Copy of mGoodsItem.InCartCount taken by setCount; it drives the labels and the badge
     * visibility checks.
     */
    public int count;

    public OnAddGoodToCardListener onAddGoodToCardListener;

    /**
     * Created with the constructing thread's Looper; Timer tasks run on a background thread and
     * post through it, so view work and listener calls happen back on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Set by every plus or minus tap and cleared only after a listener call returns, so whichever
     * of addToCart or collapse runs first sends the change and the other sees false.
     */
    public boolean needSendNewCount;
    /**
     * Runs 2000 ms after the last tap: it collapses the view, then flushes a pending change. If
     * the listener is null, the NullPointerException is logged, the flag stays set and oldCount
     * keeps its previous value.
     */
    public Runnable collapse = () -> {
        collapseButton();
        if (needSendNewCount)
            try {
                onAddGoodToCardListener.onAddGoodToCard(count, oldCount, mGoodsItem);
                oldCount = count;
                needSendNewCount = false;
            } catch (NullPointerException e) {
                Timber.e(e);
            }
    };
    /**
     * Same flush as collapse but without collapsing, fired by addToCartTimer.
     */
    public Runnable addToCart = () -> {
        if (needSendNewCount)
            try {
                onAddGoodToCardListener.onAddGoodToCard(count, oldCount, mGoodsItem);
                oldCount = count;
                needSendNewCount = false;
            } catch (NullPointerException e) {
                Timber.e(e);
            }
    };

    /**
     * Binds the child views from button_add_to_cart and starts in the collapsed look, with the
     * badge scaled to zero and the plus button transparent.
     */
    public ButtonAddToCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, R.layout.button_add_to_cart, this);
        textCount = findViewById(R.id.textCount);
        textShoppingCartCount = findViewById(R.id.textShoppingCardCount);
        textCondition = findViewById(R.id.textCondition);
        contentButtonLayout = findViewById(R.id.contentButtons);
        priceLayout = findViewById(R.id.priceLayout);
        buttonCard = findViewById(R.id.buttonCard);
        // The cart button is the entry point that expands the control.
        buttonCard.setOnClickListener((view) -> {
            onButtonCardClick();
        });
        buttonCardLayout = findViewById(R.id.buttonAddToCardLayout);
        buttonMinus = findViewById(R.id.buttonMinus);
        buttonPlus = findViewById(R.id.buttonPlus);
        needSendNewCount = false;
        // Routes plus and minus taps by view id; any other id does nothing.
        onClickListener = v -> {
            int id = v.getId();
            if (id == R.id.buttonPlus) {
                increaseCount();
            } else if (id == R.id.buttonMinus) {
                decreaseCount();
            }
        };
        buttonPlus.setOnClickListener(onClickListener);
        buttonMinus.setOnClickListener(onClickListener);
        buttonCardLayout.setOnClickListener(onClickListener);
        textShoppingCartCount.setScaleX(0);
        textShoppingCartCount.setScaleY(0);
        buttonPlus.setAlpha(0);
    }

    /**
     * Tints the plus button and cart layout with the colour and swaps the count area to a white
     * drawable; super is not called, so the view's own background is unchanged.
     */
    @Override
    public void setBackgroundColor(int color) {
        findViewById(R.id.textCountLayout).setBackground(ContextCompat.getDrawable(mContext, R.drawable.add_to_cart_bg_count_white));
        buttonPlus.setBackgroundColor(color);
        buttonCardLayout.setBackgroundColor(color);
    }

    public void showCartButton() {
        buttonCard.setVisibility(View.VISIBLE);
        textShoppingCartCount.setVisibility(View.VISIBLE);
    }

    public void hideCartButton() {
        buttonCard.setVisibility(View.INVISIBLE);
        textShoppingCartCount.setVisibility(View.INVISIBLE);
    }

    /**
     * Ignored until setGood has run. For an adult good without confirmation, it expands, restarts
     * the timers and hands the counts straight to onAddAlcoholTobaccoToCart without changing the
     * count. Otherwise an empty cart gets a first increase, and a non-empty one just gets a fresh
     * collapse delay.
     */
    public final void onButtonCardClick() {
        if (mGoodsItem == null) {
            return;
        }
        if (mGoodsItem.isAdultGood() && !AppUtils.isConfirmedAdult()) {
            expandButton();
            stopCollapseTimer();
            startCollapseTimer();
            // Unlike the Runnables, this call has no NullPointerException handling, so the
            // listener must be set by now.
            onAddGoodToCardListener.onAddAlcoholTobaccoToCart(count, oldCount, mGoodsItem);
            // Treats the current count as reported, so the next flush is measured against it.
            oldCount = count;
            return;
        }
        expandButton();
        if (count > 0) {
            stopCollapseTimer();
            startCollapseTimer();
        } else {
            increaseCount();
        }
    }

    /**
     * Stopping the collapse timer also stops addToCartTimer; Timer.cancel discards the pending
     * task, so a tap within the delay postpones both.
     */
    public final void stopCollapseTimer() {
        stopAddToCartTimer();
        if (collapseTimer != null) {
            collapseTimer.cancel();
            collapseTimer = null;
        }
    }

    public final void stopAddToCartTimer() {
        if (addToCartTimer != null) {
            addToCartTimer.cancel();
            addToCartTimer = null;
        }
    }

    /**
     * Pairs with stopCollapseTimer; it overwrites both Timer references without cancelling, so
     * callers stop first to keep only one of each live.
     */
    public final void startCollapseTimer() {
        startAddToCartTimer();
        class UpdateTimeTask extends TimerTask {
            @Override
            public void run() {
                handler.post(collapse);
            }
        }
        collapseTimer = new Timer();
        collapseTimer.schedule(new UpdateTimeTask(), 2000);
    }

    /**
     * The flush delay comes from the add-items experiment: 500 ms for isNew05, 1000 ms for isNew1
     * and 2000 ms otherwise. For example, under isNew1 a tap at t=0 reports at about t=1000 and
     * collapses at t=2000.
     */
    public final void startAddToCartTimer() {
        long timeout = 2000;
        if (FeatureProvider.INSTANCE.getExpTimeToAddItemsToCart().getValue().isNew05()) timeout = 500;
        else if (FeatureProvider.INSTANCE.getExpTimeToAddItemsToCart().getValue().isNew1()) timeout = 1000;
        class UpdateTimeTask extends TimerTask {
            @Override
            public void run() {
                handler.post(addToCart);
            }
        }
        addToCartTimer = new Timer();
        addToCartTimer.schedule(new UpdateTimeTask(), timeout);
    }

    /**
     * Returns early for unconfirmed adult goods. It posts ButtonCartMaxCountEvent with the item's
     * max count when Count is zero or the quantity cannot grow, then refreshes the labels from
     * InCartCount; this method does not change the count itself.
     */
    public final void increaseCount() {
        if( isAdultConfirmationNeeded() ) return;
        stopCollapseTimer();
        needSendNewCount = true;
        if (mGoodsItem.Count == 0) {
            EventBus.getDefault().post(new ButtonCartMaxCountEvent(GoodsItemsKt.getMaxCount(mGoodsItem)));
        } else if (!mGoodsItem.canIncreaseQuantity()) {
            EventBus.getDefault().post(new ButtonCartMaxCountEvent(GoodsItemsKt.getMaxCount(mGoodsItem)));
        }
        setCount(mGoodsItem);
        startCollapseTimer();
    }

    public final boolean isAdultConfirmationNeeded() {
        return mGoodsItem.isAdultGood() && !AppUtils.isConfirmedAdult();
    }

    /**
     * Lowers the item's quantity only while InCartCount is above zero, but always marks a pending
     * send and restarts both timers, so a tap at zero still leads to a listener call.
     */
    public final void decreaseCount() {
        stopCollapseTimer();
        needSendNewCount = true;
        if (mGoodsItem.InCartCount > 0) {
            mGoodsItem.decreaseQuantity();
            setCount(mGoodsItem);
        }
        startCollapseTimer();
    }

    /**
     * Posts ButtonCartExpandEvent and marks the item expanded, then animates: the price fades out
     * in 20 ms and the badge shrinks if the cart holds anything. The plus button fades in over 50
     * ms, after which a spring settles contentButtonLayout at translationX 0. Meanwhile the cart
     * layout fades out and is set GONE once the 150 ms slide ends.
     */
    public final void expandButton() {
        if (expanding)
            return;
        expanding = true;
        contentButtonLayout.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new ButtonCartExpandEvent());
        mGoodsItem.expandCartButton();
        priceLayout.animate().alpha(0).setDuration(20).setListener(null);
        if (count > 0) {
            textShoppingCartCount.animate().scaleX(0).scaleY(0).setDuration(150).setListener(null);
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
                // The re-entry guard is released only here, after the plus fade.
                expanding = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        buttonCardLayout.animate().alpha(0).setDuration(50).setListener(null);
        // The 50 ms start delay makes the slide begin as the 50 ms fades finish.
        contentButtonLayout.animate().translationX(0).setStartDelay(50).setDuration(150).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                buttonCardLayout.setVisibility(View.GONE);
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
     * Reverses expandButton: it slides contentButtonLayout right by its own width and fades the
     * price back over 200 ms. After 150 ms it hides plus and fades the cart layout in; when that
     * fade ends, the item is marked collapsed and ButtonCartCollapseEvent is posted.
     */
    public final void collapseButton() {
        buttonCardLayout.setVisibility(View.VISIBLE);
        contentButtonLayout.animate().translationX(contentButtonLayout.getWidth()).setDuration(150).setListener(null);
        priceLayout.animate().alpha(1).setDuration(200).setListener(null);
        buttonPlus.animate().alpha(0).setDuration(1).setListener(null).setStartDelay(150);
        // The later setListener replaces the earlier null one, so the listener below is the one
        // used.
        buttonCardLayout.animate().alpha(1).setDuration(10).setListener(null).setStartDelay(150).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mGoodsItem.collapseCartButton();
                EventBus.getDefault().post(new ButtonCartCollapseEvent());
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        Handler handler = new Handler();
        // At 160 ms, just after the 150 ms slide, the badge springs back to full size if the cart
        // holds something.
        handler.postDelayed(() -> {
            if (count > 0) {
                SpringAnimation scalaXBounceAnim = new SpringAnimation(textShoppingCartCount, DynamicAnimation.SCALE_X, 1);
                SpringAnimation scaleYBounceAnim = new SpringAnimation(textShoppingCartCount, DynamicAnimation.SCALE_Y, 1);
                scalaXBounceAnim.setStartVelocity(0.7f);
                scaleYBounceAnim.setStartVelocity(0.7f);
                scalaXBounceAnim.start();
                scaleYBounceAnim.start();

            }
        }, 160);
    }

    /**
     * Binds an item: it sets the quantity hint, records the in-cart count as the reported baseline
     * and sizes the badge without animation. For example, min 3 with nothing in the cart shows the
     * 'from' hint with 3, while a max of 1500 shows no hint.
     */
    public void setGood(GoodsItem goodItem) {
        this.mGoodsItem = goodItem;

        int inCartCount = goodItem.InCartCount;
        int minSaleQuantity = goodItem.getMinSaleQuantity();
        int maxSaleQuantity = this.mGoodsItem.getMaxSaleQuantity();
        // very large limits are treated as no limit
        if (maxSaleQuantity > 999) {
            maxSaleQuantity = 0;
        }

        textCondition.setVisibility(View.GONE);
        String minUnitName = this.mGoodsItem.getMinUnitName();
        // The minimum hint applies only before anything is in the cart. Otherwise a maximum hint
        // appears when a limit exists; for weight goods it is converted to a weight as
        // maxSaleQuantity times the unit net weight.
        if (inCartCount == 0 && minSaleQuantity > 1) {
            textCondition.setText(String.format(getContext().getString(R.string.condition_add_good_from), minSaleQuantity, minUnitName));
            textCondition.setVisibility(View.VISIBLE);
        } else if (maxSaleQuantity > 0) {
            if (this.mGoodsItem.isWeight()) {
                final String netWeight = AppUtils.getNetWeight(maxSaleQuantity * this.mGoodsItem.getNetWeight());
                textCondition.setText(String.format(getContext().getString(R.string.condition_add_good_to), netWeight, minUnitName));
            } else
                textCondition.setText(String.format(getContext().getString(R.string.condition_add_good_to), maxSaleQuantity, minUnitName));
            textCondition.setVisibility(View.VISIBLE);
        }

        // Baseline for the next listener call, so the first report compares against what the cart
        // already held.
        oldCount = inCartCount;

        setCount(mGoodsItem);
        textShoppingCartCount.setScaleX(inCartCount > 0 ? 1 : 0);
        textShoppingCartCount.setScaleY(inCartCount > 0 ? 1 : 0);

        // Weight goods get a distinct badge background.
        Drawable standardBackground = ContextCompat.getDrawable(mContext, R.drawable.shape_cart_good_count_yellow);
        Drawable weightBackground = ContextCompat.getDrawable(mContext, R.drawable.shape_cart_good_count_weight);
        textShoppingCartCount.setBackground(this.mGoodsItem.isWeight() ? weightBackground : standardBackground);
    }

    /**
     * Syncs count from InCartCount and writes the same text to both labels: the plain count, or
     * for weight goods the count times the unit net weight with the unit name, so count 3 shows
     * three units' weight. At zero both labels show 0 and the badge is scaled away.
     */
    private void setCount(GoodsItem goodItem) {
        count = goodItem.InCartCount;

        if (count > 0) {
            if (goodItem.isWeight()) {

                final String formattedCount = String.format("%s %s", AppUtils.getNetWeight(count * goodItem.getNetWeight()),
                        goodItem.getMinUnitName());

                textCount.setText(formattedCount);
                textShoppingCartCount.setText(formattedCount);
            } else {
                textCount.setText(String.valueOf(count));
                textShoppingCartCount.setText(String.valueOf(count));
            }
        } else {
            textCount.setText(String.valueOf(0));
            textShoppingCartCount.setText(String.valueOf(0));
            textShoppingCartCount.setScaleX(0);
            textShoppingCartCount.setScaleY(0);
        }
    }

    public void setOnAddGoodToCardListener(OnAddGoodToCardListener onAddGoodToCardListener) {
        this.onAddGoodToCardListener = onAddGoodToCardListener;
    }

    /**
     * Callback for count changes; both methods receive the current count, the last reported one
     * and the item. The alcohol/tobacco variant is called only from onButtonCardClick, for adult
     * goods the user has not confirmed.
     */
    public interface OnAddGoodToCardListener {
        public void onAddGoodToCard(int currentCount, int oldCount, GoodsItem goodsItem);

        public void onAddAlcoholTobaccoToCart(int currentCount, int oldCount, GoodsItem goodsItem);


    }
}
