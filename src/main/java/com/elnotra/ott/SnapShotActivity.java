/*
 * Full-screen landscape view of a snapshot from the current box, with key buttons, volume buttons
 * and a text-input dialog. onCreate wires the controls, records the screen size and calls
 * requestSnapshot. Touches on the image go to SnapShotTouchListener. The fields mode, the points,
 * the distances and both matrices hold the gesture state that checkScale reads. onClickAt maps a
 * tap back through matrix into image coordinates and hands them to TabClickTask on its own thread.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;

public class SnapShotActivity extends Activity {

	ProgressBar progressBar;

	Bitmap bitmap = null;

	Handler handler = new SnapShotHandler(this);

	// Distance between the first two touch points
	static float distance(MotionEvent event) {
		// Needs at least two pointers. For example, points (0,0) and (3,4) give dx -3 and dy -4,
		// and so a distance of 5.
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	private View.OnClickListener createKeyClickListener(String string) {
		return new KeyClickListener(this, string);
	}

	// Point halfway between the first two touch points
	static PointF computeMidPoint(MotionEvent event) {
		// For example, (100,40) and (300,80) sum to (400,120), giving the midpoint (200,60).
		float sumX = event.getX(0) + event.getX(1);
		float sumY = event.getY(0) + event.getY(1);
		return new PointF(sumX / 2.0F, sumY / 2.0F);
	}

	static MessageListener createScreenCapture() {
		return new SocketKeySender();
	}

	private View.OnTouchListener createTouchListener() {
		return new VolumeTouchListener(this);
	}

	// Keeps the zoom between the minimum and maximum scale while dragging
	static void checkScale(SnapShotActivity activity) {
		// getValues fills the 3x3 matrix row by row, so index 0 is the x scale when there is no
		// rotation.
		float[] values = new float[9];
		activity.matrix.getValues(values);
		if (activity.mode == 1) {
			if (values[0] < activity.minScale) {
				// setScale replaces the whole matrix, so the translation is dropped as well; above
				// maxScale the copy in savedMatrix is restored instead.
				activity.matrix.setScale(activity.minScale, activity.minScale);
			}
			if (values[0] > activity.maxScale) {
				activity.matrix.set(activity.savedMatrix);
			}
		}
	}

	protected final void requestSnapshot() {
		OttClient ottClient = IControlApplication.getCurrentRemoteInfo();
		if (ottClient != null) {
			// With no current client no load is started.
			new Thread(new SnapShotLoadTask(this, ottClient)).start();
		}

	}

	protected final void onClickAt(float x, float y) {
		Log.i("SnapShotActivity", "触发点击事件");
		float[] values = new float[9];
		matrix.getValues(values);
		float translateX = values[2];
		float translateY = values[5];
		float skewX = values[1];
		float skewXCopy = values[1];
		float scaleY = values[4];
		float scaleYCopy = values[4];
		// Entries 1 and 4 are the x skew and y scale, so the root of their squares is the scale
		// even when the image is rotated; with no rotation it is simply values[4].
		float scale = (float) Math.sqrt(skewX * skewXCopy + scaleY * scaleYCopy);
		// The tap is shifted by the translation, divided by the scale and doubled. For example, x
		// 250 with translation 50 and scale 2 gives 2 * 200 / 2 = 200.
		int targetX = (int) (2.0F * (x - translateX) / scale);
		int targetY = (int) (2.0F * (y - translateY) / scale);
		// Taps left of or above the image give negative targets and are dropped without showing
		// the progress bar.
		if (targetX >= 0 && targetY >= 0) {
			progressBar.setVisibility(View.VISIBLE);
			new Thread(new TabClickTask(this, targetX, targetY)).start();
		}
	}

	public void inputText(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.input_text);
		EditText editText = new EditText(this);
		builder.setView(editText);
		// The OK listener gets the EditText to read what was typed. Cancel only dismisses, and
		// setCancelable(false) stops back or outside taps from closing the dialog.
		builder.setPositiveButton(R.string.public_ok, new InputTextDialogListener(this, editText));
		builder.setNegativeButton(R.string.public_cancel, null);
		builder.setCancelable(false);
		builder.show();
	}

	ImageView imageView;
	private Button button;

	MessageListener screenCapture;

	int mode = 0;

	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDistance = 0;
	float newDistance = 0;
	PointF lastPoint = new PointF();
	/**
	 * Current transform of the image; savedMatrix is the copy that checkScale restores when the
	 * zoom passes maxScale.
	 */
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	/**
	 * Bounds that checkScale keeps the x scale within.
	 */
	float minScale = 0.5f;
	float maxScale = 10f;

	int zoomStep = 10;

	private long longPressTime = 200;

	int state = 0;

	int screenWidth;

	private int screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.snapshot);
		imageView = (ImageView) findViewById(R.id.imageView1);
		button = (Button) findViewById(R.id.button1);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar.setVisibility(View.GONE);

		ImageView right = (ImageView) findViewById(R.id.right);
		ImageView left = (ImageView) findViewById(R.id.left);
		ImageView up = (ImageView) findViewById(R.id.up);
		ImageView down = (ImageView) findViewById(R.id.down);
		ImageView back = (ImageView) findViewById(R.id.back);
		ImageView home = (ImageView) findViewById(R.id.home);
		ImageView volumeUp = (ImageView) findViewById(R.id.volume_up);
		ImageView volumeDown = (ImageView) findViewById(R.id.volume_down);

		right.setOnClickListener(createKeyClickListener("right"));
		left.setOnClickListener(createKeyClickListener("left"));
		up.setOnClickListener(createKeyClickListener("up"));
		down.setOnClickListener(createKeyClickListener("down"));
		back.setOnClickListener(createKeyClickListener("back"));
		home.setOnClickListener(createKeyClickListener("home"));
		volumeDown.setOnTouchListener(createTouchListener());
		volumeUp.setOnTouchListener(createTouchListener());

		// Screen size in pixels as measured during onCreate.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		button.setOnClickListener(new SnapShotButtonListener(this));
		imageView.setOnTouchListener(new SnapShotTouchListener(this));
		// Shown again only after every listener is set, just before the snapshot request.
		progressBar.setVisibility(View.VISIBLE);
		requestSnapshot();
	}

	@Override
	protected void onResume() {
		// Checked first, so the landscape request is made only when it is not already set.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
	}

}
