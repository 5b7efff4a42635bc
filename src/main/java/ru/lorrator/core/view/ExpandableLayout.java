/*
 * FrameLayout that replaces its measured height with shownHeight whenever that is zero or more.
 * The children still measure at full size while only part of them shows. setExpanded either jumps
 * to the target at once, when the view is not laid out yet or the duration is zero, or runs a
 * ValueAnimator from the shown height to the target and requests layout on each frame.
 */
package ru.lorrator.core.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ru.lorrator.core.R;

/**
 * A layout that shows its content in full when expanded and only exl_collapseHeight of it when
 * collapsed (none by default), animating between the two over exl_duration milliseconds.
 */
public class ExpandableLayout extends FrameLayout {

    private final int collapseHeight;
    private final long duration;
    private boolean expanded;

    /** Height currently shown; -1 while expanded with no animation running. */
    private int shownHeight = -1;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        collapseHeight = a.getDimensionPixelSize(R.styleable.ExpandableLayout_exl_collapseHeight, 0);
        duration = a.getInt(R.styleable.ExpandableLayout_exl_duration, 300);
        expanded = a.getBoolean(R.styleable.ExpandableLayout_exl_expanded, false);
        a.recycle();
        if (!expanded) {
            // A layout that starts collapsed shows the collapse height from its first measure.
            shownHeight = collapseHeight;
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isCollapsed() {
        return !expanded;
    }

    public void toggle() {
        setExpanded(!expanded);
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    private void setExpanded(boolean expand) {
        if (expanded == expand) {
            return;
        }
        expanded = expand;
        if (animator != null) {
            // Cancelling first keeps shownHeight at the height reached so far, so a toggle
            // mid-animation reverses from there.
            animator.cancel();
        }
        if (!isLaidOut() || duration <= 0) {
            shownHeight = expand ? -1 : collapseHeight;
            requestLayout();
            return;
        }
        // While expanded and idle, shownHeight is -1, so the current height is used as the start.
        int from = shownHeight < 0 ? getHeight() : shownHeight;
        // The full height is measured again at the current width, because the content may have
        // changed while collapsed.
        int to = expand ? fullHeight() : collapseHeight;
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            shownHeight = (int) animation.getAnimatedValue();
            if (expanded && animation.getAnimatedFraction() >= 1f) {
                // On the last frame of an expansion, shownHeight goes back to -1, so later content
                // changes resize the layout freely. A collapse keeps its fixed height.
                shownHeight = -1;
            }
            requestLayout();
        });
        animator.start();
    }

    private int fullHeight() {
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        // This calls FrameLayout's measure directly, skipping the override, with an unbounded
        // height to get the content's natural height.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (shownHeight >= 0) {
            setMeasuredDimension(getMeasuredWidth(), shownHeight);
        }
    }
}
