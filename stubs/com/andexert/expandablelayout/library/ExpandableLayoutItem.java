/*
 * Stand-in for com.andexert.expandablelayout.library.ExpandableLayoutItem of the ExpandableLayout
 * library (not served on Maven Central), with its shrunk member names: a list row with a header
 * and a content part that opens and closes with a height animation. Here the header and the
 * content are its children in the layout: the last child is the content, hidden until shown. Like
 * the library it tags itself with its class name, so a row finds it with findViewWithTag, and it
 * counts as opened only once the opening animation has ended (and as closed once closing has).
 */
package com.andexert.expandablelayout.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ExpandableLayoutItem extends LinearLayout {

    /** closeByUser: set when the user closed the row. */
    public boolean a = true;

    private boolean opened;
    private boolean animating;
    private final int duration;

    public ExpandableLayoutItem(Context context) {
        this(context, null);
    }

    public ExpandableLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        duration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        setTag(ExpandableLayoutItem.class.getName());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContent();
        if (content != null) {
            content.setVisibility(GONE);
        }
    }

    private View getContent() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** isOpened(). */
    public boolean c() {
        return opened;
    }

    /** show(): opens the content. */
    public void d() {
        if (!opened && !animating) {
            animate(true);
        }
    }

    /** hide(): closes the content. */
    public void e() {
        if (opened && !animating) {
            animate(false);
        }
    }

    private void animate(final boolean open) {
        final View content = getContent();
        if (content == null) {
            return;
        }
        int width = getWidth() > 0 ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        content.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int fullHeight = content.getMeasuredHeight();
        ValueAnimator animator = open ? ValueAnimator.ofInt(0, fullHeight) : ValueAnimator.ofInt(fullHeight, 0);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                content.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                content.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                content.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (!open) {
                    content.setVisibility(GONE);
                }
                content.requestLayout();
                opened = open;
                animating = false;
            }
        });
        animating = true;
        content.getLayoutParams().height = open ? 0 : fullHeight;
        content.setVisibility(VISIBLE);
        animator.start();
    }
}
