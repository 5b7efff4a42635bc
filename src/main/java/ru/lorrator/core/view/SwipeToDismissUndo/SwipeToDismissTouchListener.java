/*
 * Runs as the touch listener of a list behind a ViewAdapter and tracks one gesture at a time, in
 * the down fields, from ACTION_DOWN to up or cancel. A swipe past half the list's width, or a fast
 * enough fling in the same direction, slides the row's content out and makes that row the single
 * pending row. Any row that was already pending is committed first. The dismiss callbacks hear
 * each stage.
 */
package ru.lorrator.core.view.SwipeToDismissUndo;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import ru.lorrator.core.view.SwipeToDismissUndo.adapter.ViewAdapter;

/**
 * Swipes rows of a list sideways to dismiss them, with time to undo. A row is a ViewGroup whose
 * first child is its content and whose second child is the undo layout: the swipe moves the
 * content out and shows the undo layout; the row is dismissed when another row is swiped, when
 * {@link #processPendingDismisses()} is called, or after the dismiss delay, unless
 * {@link #undoPendingDismiss()} brings it back first.
 */
public class SwipeToDismissTouchListener<SomeCollectionView extends ViewAdapter> implements View.OnTouchListener {

    /**
     * canDismiss filters rows at touch down; onPendingDismiss runs as a row slides out and
     * onDismiss when it is committed. Positions come from the ViewAdapter's getChildPosition.
     */
    public interface DismissCallbacks<SomeCollectionView extends ViewAdapter> {
        boolean canDismiss(int position);

        void onPendingDismiss(SomeCollectionView recyclerView, int position);

        void onDismiss(SomeCollectionView recyclerView, int position);

        void onLongPress(int position);
    }

    private final SomeCollectionView recyclerView;
    private final DismissCallbacks<SomeCollectionView> callbacks;
    private final int slop;
    private final int minFlingVelocity;
    private final long animationTime;
    /**
     * Posts the delayed dismiss on the main thread, where the views live.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Negative by default, so no timer runs until setDismissDelay sets a delay.
     */
    private long dismissDelay = -1;
    private boolean paused;

    /**
     * Gesture state, valid from a down on a dismissable row until finishGesture clears it.
     */
    private float downX;
    private float downY;
    private boolean swiping;
    private View downRow;
    private int downPosition = -1;
    private VelocityTracker velocityTracker;

    /**
     * At most one row waits for undo at a time; -1 means there is no pending position.
     */
    private View pendingRow;
    private int pendingPosition = -1;
    /**
     * Kept in a field so that removeCallbacks cancels the same runnable that was posted.
     */
    private final Runnable dismissRunnable = this::processPendingDismisses;

    public SwipeToDismissTouchListener(SomeCollectionView recyclerView, DismissCallbacks<SomeCollectionView> callbacks) {
        ViewConfiguration configuration = ViewConfiguration.get(recyclerView.getContext());
        this.slop = configuration.getScaledTouchSlop();
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
        this.animationTime = recyclerView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.recyclerView = recyclerView;
        this.callbacks = callbacks;
    }

    /** Milliseconds a swiped row waits for undo before it is dismissed; negative waits for ever. */
    public void setDismissDelay(long dismissDelay) {
        this.dismissDelay = dismissDelay;
    }

    public void setEnabled(boolean enabled) {
        paused = !enabled;
    }

    /** A scroll listener for the list that pauses swiping while the list is dragged. */
    public Object makeScrollListener() {
        return recyclerView.makeScrollListener(scrolling -> setEnabled(!scrolling));
    }

    public boolean existPendingDismisses() {
        return pendingRow != null;
    }

    /** Dismisses the pending row now. */
    public void processPendingDismisses() {
        // Cancels the timer first so it cannot fire again for a row that has already been handled.
        handler.removeCallbacks(dismissRunnable);
        if (pendingRow == null) {
            return;
        }
        View row = pendingRow;
        int position = pendingPosition;
        // The fields are cleared before onDismiss, so existPendingDismisses is false during that
        // callback.
        pendingRow = null;
        pendingPosition = -1;
        // Restores the row's content and hides its undo layout, so a reused row view shows
        // normally.
        resetRow(row);
        callbacks.onDismiss(recyclerView, position);
    }

    /** Brings the pending row back. */
    public boolean undoPendingDismiss() {
        // Cancelling first stops the timer from dismissing a row that is being brought back.
        handler.removeCallbacks(dismissRunnable);
        if (pendingRow == null) {
            return false;
        }
        View content = content(pendingRow);
        content.animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
        View undo = undo(pendingRow);
        if (undo != null) {
            undo.setVisibility(View.GONE);
        }
        pendingRow = null;
        pendingPosition = -1;
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Down always returns false, which leaves the list free to handle taps and
                // scrolls; this listener only watches until a swipe starts.
                if (paused) {
                    return false;
                }
                downRow = findRow(event);
                if (downRow == null) {
                    return false;
                }
                downPosition = recyclerView.getChildPosition(downRow);
                // A row that is already pending, or one that canDismiss refuses, takes no part in
                // the gesture.
                if (downRow == pendingRow || !callbacks.canDismiss(downPosition)) {
                    downRow = null;
                    return false;
                }
                downX = event.getRawX();
                downY = event.getRawY();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || paused || downRow == null) {
                    break;
                }
                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                // Example: with a slop of 8, a move of 20 px across and 9 px down starts a swipe,
                // since 9 < 10, but 20 across and 11 down does not. Once swiping, the parent is
                // kept from taking the gesture.
                if (!swiping && Math.abs(deltaX) > slop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    recyclerView.requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    View content = content(downRow);
                    content.setTranslationX(deltaX);
                    // Fades the content out fully at half the list width: with a width of 1000, a
                    // drag of 250 gives alpha 0.5, and 500 or more gives 0.
                    content.setAlpha(Math.max(0f, 1f - 2f * Math.abs(deltaX) / recyclerView.getWidth()));
                    // Consumes moves while swiping, so the list does not scroll or click with
                    // them.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null || downRow == null) {
                    break;
                }
                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                // Velocity is computed in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                boolean dismiss = false;
                boolean right = deltaX > 0;
                // A drag past half the width dismisses in the drag's direction. Otherwise a fling
                // of at least minFlingVelocity counts only if it points the same way as the drag,
                // and then the fling's direction decides.
                if (swiping && Math.abs(deltaX) > recyclerView.getWidth() / 2f) {
                    dismiss = true;
                } else if (swiping && Math.abs(velocityX) >= minFlingVelocity && (velocityX < 0) == (deltaX < 0)) {
                    dismiss = true;
                    right = velocityX > 0;
                }
                if (dismiss) {
                    startPendingDismiss(downRow, downPosition, right);
                } else if (swiping) {
                    content(downRow).animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
                }
                // Runs on every up, whether the row was dismissed, snapped back or never swiped.
                finishGesture();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (downRow != null && swiping) {
                    // A cancelled swipe slides back instead of dismissing.
                    content(downRow).animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
                }
                finishGesture();
                break;
            }
            default:
                break;
        }
        return false;
    }

    private void startPendingDismiss(View row, int position, boolean right) {
        // A new swipe commits the one still waiting.
        int committed = pendingRow != null ? pendingPosition : -1;
        processPendingDismisses();
        // Treats the committed row as leaving the list: with row 2 pending, a new swipe on row 5
        // makes the new row 4. A committed row after the new one leaves its position unchanged.
        if (committed >= 0 && committed < position) {
            position--;
        }
        pendingRow = row;
        pendingPosition = position;
        // Slides the content a full list width off in the swipe direction while fading it out.
        content(row).animate().translationX(right ? recyclerView.getWidth() : -recyclerView.getWidth())
                .alpha(0).setDuration(animationTime).setListener(null);
        View undo = undo(row);
        if (undo != null) {
            undo.setVisibility(View.VISIBLE);
        }
        callbacks.onPendingDismiss(recyclerView, position);
        if (dismissDelay >= 0) {
            // Posts the same runnable that processPendingDismisses and undoPendingDismiss cancel,
            // after onPendingDismiss has run.
            handler.postDelayed(dismissRunnable, dismissDelay);
        }
    }

    private void finishGesture() {
        if (velocityTracker != null) {
            // Returns the tracker obtained at touch down to its pool.
            velocityTracker.recycle();
        }
        velocityTracker = null;
        downRow = null;
        downPosition = -1;
        swiping = false;
        // Lets the parent intercept touches again.
        recyclerView.requestDisallowInterceptTouchEvent(false);
    }

    private View findRow(MotionEvent event) {
        int[] location = new int[2];
        for (int index = 0; index < recyclerView.getChildCount(); index++) {
            View child = recyclerView.getChildAt(index);
            // Screen coordinates are used on both sides, matching the event's raw positions, so
            // the list's scroll and padding do not matter. The first child that contains the point
            // wins, and a point between rows gives null.
            child.getLocationOnScreen(location);
            float x = event.getRawX() - location[0];
            float y = event.getRawY() - location[1];
            if (x >= 0 && y >= 0 && x < child.getWidth() && y < child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    private void resetRow(View row) {
        View content = content(row);
        // Stops the slide-out animation first; otherwise it would keep moving the content after
        // the reset below.
        content.animate().cancel();
        content.setTranslationX(0);
        content.setAlpha(1);
        View undo = undo(row);
        if (undo != null) {
            undo.setVisibility(View.GONE);
        }
    }

    private static View content(View row) {
        // A row that is not a ViewGroup, or that has no children, is its own content.
        return row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0 ? ((ViewGroup) row).getChildAt(0) : row;
    }

    private static View undo(View row) {
        // Null when the row has fewer than two children, which is why the callers check it before
        // use.
        return row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1 ? ((ViewGroup) row).getChildAt(1) : null;
    }
}
