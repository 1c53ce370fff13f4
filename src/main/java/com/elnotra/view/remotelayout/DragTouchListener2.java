/*
 * Drags a FanKeyView inside a fixed rectangle by rewriting its RelativeLayout margins on each
 * move, and tracks whether the dragged bounds overlap the view's delete area. On release inside
 * that area it clears the key's stored positions and asks the layout to remove the view. On every
 * release it tells the delete-group view that the drag ended. The view's deleteArea and
 * deleteKeyGroup must be set before the first touch.
 */
package com.elnotra.view.remotelayout;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;

final class DragTouchListener2 implements View.OnTouchListener
{
	final FanKeyView view;
	public DragTouchListener2(FanKeyView _view, int _minLeft, int _maxRight, int _minTop, int _maxBottom)
	{
		minLeft = _minLeft;
		maxRight = _maxRight;
		maxBottom = _maxBottom;
		minTop = _minTop;
		
		view = _view;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			if (left == 0 && top == 0)
			{
				left = v.getLeft();
				top = v.getTop();
			}

			lastRawX = (int) event.getRawX();
			lastRawY = (int) event.getRawY();
			view.deleteKeyGroup.setImageResource(R.drawable.img_anim_relayout_delete_notice_white);
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			// Raw coordinates are screen-relative, so the delta stays correct while the view moves
			// under the finger.
			int offsetx = (int) event.getRawX() - lastRawX;
			int offsety = (int) event.getRawY() - lastRawY;

			left = v.getLeft() + offsetx;
			top = v.getTop() + offsety;
			int right = offsetx + v.getRight();
			int bottom = v.getBottom() + offsety;

			// Each clamp keeps the width intact. For example, with minLeft 0 and width 100, a left
			// of -15 becomes 0 and right becomes 100. The right clamp runs after the left one, so
			// it wins if the range is narrower than the view.
			if (left < minLeft)
			{
				left = minLeft;
				right = left + v.getWidth();
			}

			if (right > maxRight)
			{
				right = maxRight;
				left = right - v.getWidth();
			}

			if (top < minTop)
			{
				top = minTop;
				bottom = top + v.getHeight();
			}

			if (bottom > maxBottom)
			{
				bottom = maxBottom;
				top = bottom - v.getHeight();
			}

			// Assumes the parent is a RelativeLayout, so margins act as the view's left/top in
			// parent pixels.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
			layoutParams.leftMargin = left;
			layoutParams.topMargin = top;
			view.setLayoutParams(layoutParams);

			lastRawX = (int) event.getRawX();
			lastRawY = (int) event.getRawY();
			
			// Highlighting only changes on entry or exit, so setHighlighted runs once per
			// crossing, not on every move.
			if (!view.inDeleteArea)
			{
				if (view.deleteArea.intersects(left, top, right, bottom))
				{
					view.inDeleteArea = true;
					view.highlightDeleteKey();
				}
			}
			else
			{
				if (!view.deleteArea.intersects(left, top, right, bottom))
				{
					view.inDeleteArea = false;
					view.clearDeleteHighlight();
				}
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			// Only ACTION_UP ends the drag; a cancelled gesture leaves the highlight as it was.
			if (view.inDeleteArea)
			{
				if(view.key != null)
				{
					view.key.setPositions(null);
				}
				view.clearDeleteHighlight();
				view.layout.removeFanKeyView(view);
			}
			view.deleteKeyGroup.onDragEnd();
		}

		return true;
	}

	int minLeft;
	int maxRight;
	int minTop; 
	int maxBottom;
	int lastRawX;
	int lastRawY;
	int left;
	int top;
}
