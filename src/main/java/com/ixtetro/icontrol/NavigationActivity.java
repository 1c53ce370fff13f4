/*
 * Runs a swipeable introduction whose pages are the children of a ViewFlipper. A GestureDetector
 * fed from dispatchTouchEvent turns horizontal flings into next or previous page turns with slide
 * animations. After each turn the indicator dot row is rebuilt. The activity registers itself with
 * IControlApplication on create and removes itself on destroy, and the back key is ignored.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;

public class NavigationActivity extends IControlBaseActivity implements GestureDetector.OnGestureListener {

	private ViewFlipper introFlipper;
	private ImageView goUsingButton;
	private GestureDetector gestureDetector;
	
	private IControlApplication app;
	
	/**
	 * 刷新显示当前帧的特征点图片
	 * 
	 * @param flipper
	 */
	private void updateIndicatorDots(ViewFlipper flipper) {
		// Dots are drawn only when there are at least two pages. With a null flipper or a single
		// page, count stays 0, so the row is only cleared and getDisplayedChild is never reached.
		int count = 0;
		if (flipper != null && flipper.getChildCount() > 1)
			count = flipper.getChildCount();

		ImageView[] imageViews = new ImageView[count];
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.navigation_viewGroup);
		linearLayout.removeAllViews();

		for (int i = 0; i < count; i++) {
			imageViews[i] = new ImageView(this);
			imageViews[i].setPadding(10, 10, 10, 10);
			// The shown page gets the white dot and each other page a black one; for example,
			// three pages with page 1 shown give black, white, black.
			if (i == flipper.getDisplayedChild())
				imageViews[i].setImageResource(R.drawable.guide_dot_white);
			else
				imageViews[i].setImageResource(R.drawable.guide_dot_black);

			linearLayout.addView(imageViews[i], i);
		}
	}

	@Override
	protected final void initView() {
		gestureDetector = new GestureDetector(this);
		introFlipper = (ViewFlipper) findViewById(R.id.navigation_layout_introduction_flipper);
		
		updateIndicatorDots(introFlipper);

		goUsingButton = (ImageView) introFlipper.findViewById(R.id.imgview_navigation_three_go_using);
		goUsingButton.setOnClickListener(new NavigationFirstRunClickListener(NavigationActivity.this));
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every event goes to the detector before normal dispatch, so swipes are seen whichever
		// child view ends up handling the event.
		gestureDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);		
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set and initView is run on every create, with no initialized check.
		setContentView(R.layout.navigation_layout_introduction);

		app = (IControlApplication) getApplicationContext();
		IControlApplication.addCreatedActivity(this);
		
		VariableManager variableManager = VariableManager.getInstance();
		setRequestedOrientation(variableManager.getUiOrientation());

		initView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (app != null) {
			IControlApplication.removeCreatedActivity(this);
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// maxflipper becomes the last page index; for example, 3 pages give 2. A leftward move of
		// more than 50 pixels (start x 300 to end x 200 gives 100) shows the next page unless the
		// last page is shown. A rightward move of more than 50 pixels shows the previous page
		// unless the first page is shown, and shorter moves do nothing.
		int maxflipper = introFlipper.getChildCount();
		maxflipper = maxflipper - 1;

		if (e1.getX() - e2.getX() > 50) { // 左飞页
			if (introFlipper.getDisplayedChild() < maxflipper) {

				introFlipper.setInAnimation(AnimationUtils.loadAnimation(NavigationActivity.this,
						R.anim.push_left_in));
				introFlipper.setOutAnimation(AnimationUtils.loadAnimation(NavigationActivity.this,
						R.anim.push_left_out));
				introFlipper.showNext();
				updateIndicatorDots(introFlipper);
			}

		} else if (e1.getX() - e2.getX() < -50) { // 右飞页
			if (introFlipper.getDisplayedChild() > 0) {

				introFlipper.setInAnimation(AnimationUtils.loadAnimation(NavigationActivity.this,
						R.anim.push_right_in));
				introFlipper.setOutAnimation(AnimationUtils.loadAnimation(NavigationActivity.this,
						R.anim.push_right_out));
				introFlipper.showPrevious();
				updateIndicatorDots(introFlipper);
			}
		}
		// Returns false whether or not a page turned.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
}
