/*
 * A two-child frame layout in which the second child, a main panel, slides by offset to uncover
 * the first child, a side panel: rightward when direction is 1 and leftward when it is -1.
 * Horizontal drags move offset between minOffset and maxOffset, and a release or an overshoot
 * hands off to settleSlide, which animates to one end. While sliding, the main panel is drawn from
 * a cached bitmap over the side panel, which is clipped to the uncovered strip. Requests made
 * before the view has a size wait in a queue that onLayout drains.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.ixtetro.icontrol.util.Logger;

import java.util.LinkedList;
import java.util.Queue;

public class SlideLayout extends FrameLayout {

    static final int CODE_CLOSED = 0;
    private static final int CODE_SLIDE = 1;
    static final int CODE_OPENED = 2;

    int state = CODE_CLOSED;     //父面板的状态：0关闭、1滑动中、2打开
    View firstChild;                 //第一个子面板
    int direction = 1;          //是左滑还是右滑
    int offset = 0;              //第二面板偏移量
    /**
     * The start and end of the current slide, set by startSlide: from 0 to direction * side panel
     * width when closed, and the reverse when open.
     */
    private int minOffset;
    private int maxOffset;
    private boolean enabled = true;
    private boolean interceptTouch = true;
    /**
     * When set, both panels are shown side by side and touches bypass the sliding logic.
     */
    private boolean fixedContent = false;
    /**
     * When set, taps outside the open side panel don't trigger openPanel, and the event also goes
     * through the normal child dispatch.
     */
    private boolean blockParentTouch = false;
    private Queue<Runnable> pendingActions = new LinkedList<Runnable>();
    /**
     * Snapshot of the main panel, drawn at offset while sliding and refreshed only when the panel
     * changes.
     */
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private Paint paint;
    private byte frameCounter = 0;
    private int downX = 0;
    /**
     * Set by a press outside the open side panel, so that only a matching release triggers
     * openPanel.
     */
    private boolean touchOutside = false;
    float lastX = -1, lastY = -1;
    private Animation.AnimationListener openListener = new SlideLayoutAnimEndListener(this);
    private Animation.AnimationListener closeListener = new SlideLayoutAnimEndNotifier(this);

    public SlideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SlideLayout(Context context) {
        super(context);
        initPaint();
    }

    /**
     * Decides whether to consume a touch and drives the slide: it anchors the press in downX,
     * starts a slide after enough horizontal travel, moves offset during the slide, and settles on
     * overshoot or release.
     */
    private boolean handleTouch(MotionEvent modifiedEv) {
        boolean result = false;

        if( enabled == false ){
        	return false;
        }
        float x = -1;
        
        try{
	        x = modifiedEv.getX();
	        float y = modifiedEv.getY();
	        
			if(lastX==-1&&lastY==-1){
				lastX = x;lastY = y;
			}
			
			float dv = Math.abs(y - lastY);
			float dh = Math.abs(x - lastX);
	        
			// Mostly vertical motion is passed on: moving 10px across and 30px down gives about 72
			// degrees, over the 45 degree limit.
			final double angle = Math.atan2(dv, dh) * 180 / Math.PI;
			if (angle > 45) {
				//直接提交上一次的数值。
				lastX = x;lastY = y;
				return false; // let the touch pass through
			}else{
				lastX = x;lastY = y;
			}
        }catch (IllegalArgumentException e) {
        	Logger.info("SlideHolder","handleTouchEvent.......@@@@@@@@@@@@@@@@@@@.......IllegalArgumentException");
		}
        if (x == -1) {
            result = true;
			Logger.error("SlideHolder", "handleTouchEvent......##########.......x==-1");
        } else if (modifiedEv.getAction() == MotionEvent.ACTION_DOWN ) {
            // The press point is kept only when x is at least direction * offset; with direction 1
            // that is the main panel's left edge.
            if (x >= direction * offset) {
                downX = (int) x;
            }
			Logger.error("SlideHolder", "handleTouchEvent......##########.......ACTION_DOWN");
            result = true;
        } else {
        	if( modifiedEv.getAction() ==  MotionEvent.ACTION_MOVE){
	            if (x < direction * offset) {
	            	Logger.error("SlideHolder","handleTouchEvent......##########@@@.......x < mDirection * mOffset");
	                return true;
	            }
	
	            final float dx = x - downX;
	            // A slide starts after more than 10px of travel toward opening while closed, or
	            // more than 5px back while open.
	            if ((direction * dx > 10 && state == CODE_CLOSED)
	                    || (direction * dx < -5 && state == CODE_OPENED)) {
	            	Logger.warn("SlideHolder", "handleTouchEvent......##########@@@@.......initSlideMode");
	                downX = (int) x;
	                startSlide();
	            } else {
	            	if( state == CODE_SLIDE ){
	            		Logger.verbose("SlideHolder", "handleTouchEvent......##########.@@@@......MODE_SLIDE");
		                // Offset follows the finger by the movement since the last event, and
		                // downX then moves up to this point.
		                offset = (int) (dx + offset);
		                downX = (int) x;
		
		                // True while offset stays within the slide's range; once the finger pushes
		                // past either end, the slide is settled at once.
		                boolean hideView = (direction * maxOffset > 0 && direction * offset < direction * maxOffset
		                        && direction * offset >= direction * minOffset) ||
		                        (maxOffset == 0 && direction * offset > direction * maxOffset && direction * offset <= direction * minOffset);
		                if (hideView == false) {
		                    settleSlide();
		                }
	            	}
	            }
        	}
	        
	        // Any release while sliding settles the panel, and while a slide is in progress other
	        // events are reported as consumed.
	        if (modifiedEv.getAction() == MotionEvent.ACTION_UP ){
	        	if (state == CODE_SLIDE) {
	        		settleSlide();
	        	}
	        	touchOutside = false;
	        }else if (state == CODE_SLIDE) {
				result = true;
	        }
        }
        return result;
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    // Called when the opening animation has ended.
    static void finishOpening(SlideLayout layout) {
        // Pins offset to the full side panel width in the slide direction and lays out again
        // before posting the show task.
        layout.offset = layout.direction * layout.firstChild.getWidth();
        layout.requestLayout();
        layout.post(new SlideLayoutShowTask(layout));
    }

    /**
     * Prepares a drag or an animation: it sets the range from the current state, refreshes the
     * main panel snapshot, and switches to sliding with both panels visible.
     */
    private void startSlide() {
        touchOutside = false;
        View child = getChildAt(1);
        if (state == CODE_CLOSED) {
            minOffset = 0;
            maxOffset = direction * getChildAt(0).getWidth();
        } else {
            minOffset = direction * getChildAt(0).getWidth();
            maxOffset = 0;
        }
        offset = minOffset;

        // The cache is recreated when it is missing, recycled or a different width from the panel,
        // and is otherwise just cleared.
        if (cacheBitmap == null || cacheBitmap.isRecycled()
                || cacheBitmap.getWidth() != child.getWidth()) {
            cacheBitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(),
                    Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
        } else
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        child.setVisibility(View.VISIBLE);
        cacheCanvas.translate(-child.getScrollX(), -child.getScrollY());
        child.draw(cacheCanvas);
        state = CODE_SLIDE;
        firstChild.setVisibility(View.VISIBLE);
    }

    // Called when the closing animation has ended.
    static void finishClosing(SlideLayout layout) {
        layout.offset = 0;
        layout.requestLayout();
        layout.post(new SlideLayoutHideTask(layout));
    }

    /**
     * Picks the end to animate to, based on how far offset has moved, and attaches the listener
     * that matches that end.
     */
    private void settleSlide() {

        Animation anim = null;
        if (direction * maxOffset > 0) {
            // Opening range: passing one seventh of the width completes the open; with a 280px
            // panel t is 40, so offset 50 opens and offset 30 falls back closed.
            int t = direction * maxOffset / 7;

            if (direction * offset > t) {
                if (direction * offset > direction * maxOffset) {
                    offset = maxOffset;
                }
                anim = new SlideLayoutTranslateAnimation(this, offset, maxOffset);
                anim.setAnimationListener(openListener);
                startAnimation(anim);
            } else {
                if (direction * offset < direction * minOffset) {
                    offset = minOffset;
                }

                anim = new SlideLayoutTranslateAnimation(this, offset, minOffset);
                anim.setAnimationListener(closeListener);
                startAnimation(anim);
            }
        } else {
            // Closing range: moving back below nine tenths of the width completes the close; with
            // 280px t is 252, so offset 200 closes and offset 260 springs back open.
            int t = direction * minOffset * 9 / 10;

            if (direction * offset < t) {
                if (direction * offset < direction * maxOffset) {
                    offset = maxOffset;
                }
                anim = new SlideLayoutTranslateAnimation(this, offset, maxOffset);
                anim.setAnimationListener(closeListener);
                startAnimation(anim);
            } else {
                if (direction * offset > direction * minOffset) {
                    offset = minOffset;
                }
                anim = new SlideLayoutTranslateAnimation(this, offset, minOffset);
                anim.setAnimationListener(openListener);
                startAnimation(anim);
            }
        }


    }

    /**
     * Acts only when the panel is open, not fixed and not sliding; it then starts a slide from the
     * open offset and animates to 0 with the close listener. Without a size yet, it queues a
     * SlideLayoutUpdater and still returns true.
     */
    public final boolean openPanel() {
        if (!((fixedContent || state == CODE_OPENED) && !fixedContent && state != CODE_SLIDE)) {
            return false;
        }
        if (!(getWidth() > 0 && getHeight() > 0)) {
            pendingActions.add(new SlideLayoutUpdater(this));
        } else {
            startSlide();
            Animation anim = new SlideLayoutTranslateAnimation(this, offset, maxOffset);
            anim.setAnimationListener(closeListener);
            this.startAnimation(anim);
            invalidate();
        }
        return true;
    }

    protected void dispatchDraw(Canvas canvas) {
        try {
            // While sliding, the side panel is drawn clipped to the strip the main panel has
            // uncovered, then the cached main panel is drawn at offset over it.
            if (state == CODE_SLIDE) {
                View view = getChildAt(1);

                // From Honeycomb on, isDirty tells when the snapshot is stale; earlier versions
                // redraw it every fifth frame.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    if (view.isDirty()) {
                        cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        view.draw(cacheCanvas);
                    }
                } else if (++frameCounter % 5 == 0) {
                    cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    view.draw(cacheCanvas);
                }

                View slidingView = getChildAt(0);

                int scrollX = slidingView.getScrollX();
                int scrollY = slidingView.getScrollY();

                canvas.save();
                if (direction == 1)
                    canvas.clipRect(0, 0, offset, slidingView.getHeight(), Region.Op.REPLACE);
                else {
                    // For direction -1 offset is negative: with width 280, left 440 and offset
                    // -100, the clip spans x 620 to 720.
                    int width = slidingView.getWidth();
                    int left = slidingView.getLeft();
                    canvas.clipRect(left + width + offset, 0, width + left, slidingView.getHeight());
                }

                canvas.translate(slidingView.getLeft(), slidingView.getTop());
                canvas.translate(-scrollX, -scrollY);
                slidingView.draw(canvas);
                canvas.restore();
                canvas.drawBitmap(cacheBitmap, offset, 0, paint);
            } else {
                // Outside a slide, a closed side panel is hidden unless content is fixed.
                if (!fixedContent && state == CODE_CLOSED)
                    firstChild.setVisibility(View.GONE);
                super.dispatchDraw(canvas);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Reports the event as handled whenever it intercepts, which happens when the layout is
     * enabled and intercepting, or not closed, and content isn't fixed.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = true;
        if (((enabled && interceptTouch) || state != CODE_CLOSED)
                && !fixedContent) {
            // When not open, the layout's own handler runs first, and once it has started a slide
            // the children get a cancel copy so they drop the gesture.
            if (state != CODE_OPENED) {
                onTouchEvent(ev);

                if (state != CODE_SLIDE) {
                    super.dispatchTouchEvent(ev);
                } else {
                    MotionEvent cancelledEv = MotionEvent.obtain(ev);
                    cancelledEv.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancelledEv);
                    cancelledEv.recycle();
                }
            } else {
                int action = ev.getAction();
                View holderContent = getChildAt(0);
                Rect content = new Rect();
                holderContent.getHitRect(content);
                try{
                    // Open and touched outside the side panel: a press marks touchOutside, and the
                    // release then calls openPanel, which slides the panel closed.
                    if (!content.contains((int) ev.getX(), (int) ev.getY()))
                    {
                        if (action == MotionEvent.ACTION_UP
                                && touchOutside && !blockParentTouch) {
                            openPanel();
                            touchOutside = false;
                        } else {
                            if (action == MotionEvent.ACTION_DOWN && !blockParentTouch) {
                                touchOutside = true;
                            }
                            onTouchEvent(ev);
                        }
                        if (blockParentTouch) {
                            super.dispatchTouchEvent(ev);
                        }
                    } else {
                        onTouchEvent(ev);
                        ev.offsetLocation(-holderContent.getLeft(), -holderContent.getTop());
                        holderContent.dispatchTouchEvent(ev);
                    }
                }catch(IllegalArgumentException e){
                	Logger.info("SlideHolder", "handleTouchEvent.......@@@@@@@@@@@@@@@@@@@.......IllegalArgumentException");
                }
            }
        } else {
            result = super.dispatchTouchEvent(ev);
        }
        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Places the side panel at the start edge for direction 1 and at the end edge otherwise, sets
     * offset from the state, and lays the main panel at offset; offset is left as it is during a
     * slide.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getChildAt(0);

        int cw = content.getMeasuredWidth();
        if (direction == 1)
            content.layout(0, 0, cw, height);
        else
            content.layout(width - cw, 0, width, height);

        if (fixedContent) {
            if (direction == 1)
                offset = cw;
            else
                offset = 0;
        } else if (state == CODE_OPENED)
            offset = direction * cw;
        else if (state == CODE_CLOSED)
            offset = 0;

        View child = getChildAt(1);
        child.layout(offset, 0, offset + child.getMeasuredWidth(), height);

        invalidate();
        Runnable action;
        while ((action = pendingActions.poll()) != null) {
            action.run();
        }
    }

    /**
     * With fixed content, the side panel is measured first, so its width can become the main
     * panel's left or right margin before the normal measure.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        firstChild = getChildAt(0);


        if (fixedContent) {
            View secondChild = getChildAt(1);

            if (firstChild != null && secondChild != null) {
                measureChild(firstChild, widthMeasureSpec, heightMeasureSpec);
                LayoutParams lp = (LayoutParams) secondChild.getLayoutParams();
                if (direction == 1)
                    lp.leftMargin = firstChild.getMeasuredWidth();
                else
                    lp.rightMargin = firstChild.getMeasuredWidth();
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        Logger.warn("SlideHolder", "onTouchEvent...................ev.action=" + ev.getAction());
        boolean what = handleTouch(ev);
        // Invalidates on every event, so dispatchDraw repaints at the new offset.
        invalidate();
        return what;
    }

    /**
     * Only the layout's own flag changes; View's enabled state is left untouched.
     */
    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }
}
