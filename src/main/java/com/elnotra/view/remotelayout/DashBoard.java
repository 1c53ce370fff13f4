/*
 * Draws a circular air-conditioner dial that shows a remote's power, mode and temperature and lets
 * the user pick a temperature from 16 to 30 by dragging around it. The constructor reads the
 * remote's AirState from the shared RemoteStateManager, sizes every child in proportion to
 * ballSize and binds that state. bindState runs on construction, refresh and onAirStateChanged; it
 * hides the dial when power is off, and otherwise sets the mode icon, the digits and lightOn,
 * which decides whether touches change the temperature. onTouch maps the touch angle to a
 * temperature, rotates the ball through updateTemperature and reports the final value to the
 * AirValueCallback on release.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.MyScrollView;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

public class DashBoard extends RelativeLayout implements View.OnTouchListener, KeyPositionListener {

	private MyScrollView scrollView;

	/**
	 * 当前选中的温度值，初始值是16
	 */
	private int temperature = 16;
	/**
	 * 背景图
	 */
	private ImageView backImage;
	/**
	 * 点颜色 总合背景
	 */
	private ImageView foreImage;

	/**
	 * 中间内容 模式和温度的背景的背景
	 */
	private RelativeLayout statusLayout;

	private ImageView modeImage;

	private TextView modeDescText;
	/**
	 * 中间圆点
	 */
	private ImageView ballImage;
	/**
	 * 用来旋转的矩阵
	 */
	private Matrix rotationMatrix = new Matrix();

	/**
	 * 是否可以调节温度（制热、制冷模式下为true），默认true
	 */
	private boolean lightOn = true;
	/**
	 * True until the first in-range temperature is applied, so the initial bind draws the dial
	 * without vibrating.
	 */
	boolean isFirst = true;
	private Context context;

	private ImageView numTensImage;
	private ImageView numUnitsImage;

	private RelativeLayout tempNumLayout;

	private ImageView unitImage;

	private AirValueCallback listener;
	private Remote remote;
	private RemoteStateManager dataManager;

	private RelativeLayout rootView;

	private int cellWidth;

	private int cellCount;

	/**
	 * Side length in pixels of the dial, cellWidth times (cellCount - 5); every child size below
	 * is a fraction of it over 216.
	 */
	int ballSize;

	public DashBoard(Context context, Remote remote) {
		super(context);
		this.context = context;
		this.remote = remote;
		dataManager = RemoteStateManager.getInstance();
		AirState st = dataManager.getAirState(remote);

		setOnTouchListener(this);

		cellWidth = ScreenAdapter.getInstance(this.context).getLayoutCellWidth();

		cellCount = ScreenAdapter.getInstance(this.context).getCellCount();

		rootView = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_air_remote, null);

		backImage = (ImageView) rootView.findViewById(R.id.img_back);
		foreImage = (ImageView) rootView.findViewById(R.id.img_fore);
		statusLayout = (RelativeLayout) rootView.findViewById(R.id.rl_status);
		modeImage = (ImageView) rootView.findViewById(R.id.air_status);

		numTensImage = (ImageView) rootView.findViewById(R.id.img_num1);
		numUnitsImage = (ImageView) rootView.findViewById(R.id.img_num2);

		unitImage = (ImageView) rootView.findViewById(R.id.img_du);

		tempNumLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout_temp_num);

		modeDescText = (TextView) rootView.findViewById(R.id.txt_mode_desc);
		ballImage = (ImageView) rootView.findViewById(R.id.air_ball);

		RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backImage.getLayoutParams();

		RelativeLayout.LayoutParams foreParams = (RelativeLayout.LayoutParams) foreImage.getLayoutParams();
		
		// With cellWidth 40 and cellCount 12, ballSize is 280, so the coloured ring below is
		// 131*280/216 = 169 px after integer division.
		ballSize = cellWidth * (cellCount-5);

		backImage.setImageBitmap( IControlApplication.getAirBoardBgBitmap() );

		// The ring is drawn for lightOn, which is still true here; bindState redraws it for the
		// real mode.
		foreImage.setImageBitmap( IControlApplication.getAirBoardColorBitmap(lightOn, ballSize, ballSize) );

		backParams.width = ballSize;
		backParams.height = ballSize;
		backImage.setLayoutParams(backParams);

		foreParams.width = 131 * ballSize / 216;
		foreParams.height = 131 * ballSize / 216;
		foreImage.setLayoutParams(foreParams);

		RelativeLayout.LayoutParams statusLayoutParams = (RelativeLayout.LayoutParams) statusLayout.getLayoutParams();

		statusLayoutParams.width = 65 * ballSize / 216;
		statusLayoutParams.height = 65 * ballSize / 216;
		statusLayout.setLayoutParams(statusLayoutParams);

		RelativeLayout.LayoutParams modeImageParams = (RelativeLayout.LayoutParams) modeImage.getLayoutParams();
		modeImageParams.width = 20 * ballSize / 216;
		modeImageParams.height = 20 * ballSize / 216;
		modeImage.setLayoutParams(modeImageParams);

		RelativeLayout.LayoutParams numImageParams = (RelativeLayout.LayoutParams) numTensImage.getLayoutParams();
		numImageParams.width = 30 * ballSize / 216;
		numImageParams.height = 30 * ballSize / 216;
		numImageParams.leftMargin = 5 * ballSize / 216;
		numTensImage.setLayoutParams(numImageParams);

		RelativeLayout.LayoutParams numImageParams2 = (RelativeLayout.LayoutParams) numUnitsImage.getLayoutParams();
		numImageParams2.width = 30 * ballSize / 216;
		numImageParams2.height = 30 * ballSize / 216;
		numImageParams2.leftMargin = -10 * ballSize / 216;
		numUnitsImage.setLayoutParams(numImageParams2);

		RelativeLayout.LayoutParams unitImageParams = (RelativeLayout.LayoutParams) unitImage.getLayoutParams();
		unitImageParams.width = 20 * ballSize / 216;
		unitImageParams.height = 20 * ballSize / 216;
		unitImageParams.leftMargin = -5 * ballSize / 216;
		unitImage.setLayoutParams(unitImageParams);

		RelativeLayout.LayoutParams ballImageParams = (RelativeLayout.LayoutParams) ballImage.getLayoutParams();
		ballImageParams.width = ballSize;
		ballImageParams.height = ballSize;
		ballImage.setLayoutParams(ballImageParams);
		
		// The ball is treated as square, so its width alone sets the scale on both axes,
		// stretching the decoded bitmap to exactly ballSize.
		Bitmap ballImageBitmap = BitmapHelper.decodeSampledResource(R.drawable.air_ball, getContext(), ballSize, ballSize);//ball is square

		rotationMatrix.setScale(1.0f * ballSize / ballImageBitmap.getWidth(), 1.0f * ballSize
				/ ballImageBitmap.getWidth(), 0, 0);

		ballImage.setImageBitmap(ballImageBitmap);
		ballImage.setImageMatrix(rotationMatrix);


		DashBoard.this.addView(rootView);

		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The dial is placed 2.5 cells from the left and 6 cells from the top, and its own size
		// matches ballSize.
		params.leftMargin = (int) (2.5 * cellWidth);
		params.topMargin = cellWidth * 6;
		params.width = ( cellCount - 5 ) * cellWidth;
		params.height = ( cellCount - 5 ) * cellWidth;

		DashBoard.this.setLayoutParams(params);
		
		// Binding comes last because bindState changes the visibility, images and rotation of the
		// children found and sized above.
		bindState(st);
	}

	/**
	 * 更新 中间圆的角度(状态)和 温度数值
	 * 
	 * @param temperatureValue
	 */
	private void updateTemperature(int temperatureValue) {
		Logger.info("DashBoard", "tem is " + temperatureValue + ",is first:" + isFirst);

		// Values outside 16 to 30 change nothing at all, neither the digits nor the stored
		// temperature.
		int tensDigit = 0;
		int unitsDigit = 0;
		// 这里判断temperature值是否在16-30之间
		if (temperatureValue <= 30 && temperatureValue >= 16) {
			// Equal values are skipped, except for the first value, which always sets the digits
			// and rotation.
			if (temperature != temperatureValue || isFirst) {
				temperature = temperatureValue;
				// For 24 the digits are 2 and 4 and rotationAngle is (24 - 17) * 15 = 105 degrees;
				// 16 gives -15 and 30 gives 195.
				tensDigit = temperatureValue / 10;
				unitsDigit = temperatureValue % 10;
				int rotationAngle = (temperatureValue - 17) * 15;
				Matrix currentMatrix = new Matrix();
				// Starting from a copy of the base scale matrix makes each rotation absolute
				// rather than added to the previous one.
				currentMatrix.set(rotationMatrix);
				currentMatrix.postRotate(rotationAngle, (cellCount - 5) * cellWidth / 2f, ( cellCount - 5 ) * cellWidth / 2f);
				ballImage.setImageMatrix(currentMatrix);

				numTensImage.setImageResource(getTempDrawable(tensDigit));
				numUnitsImage.setImageResource(getTempDrawable(unitsDigit));

				// Later in-range changes vibrate the device; the first one only clears isFirst.
				if (context != null) {
					if (isFirst) {
						isFirst = false;
					} else {
						DeviceUtil.vibrate(context);
					}
				}
			}
		}

	}

	private void setPowerState(boolean isOn) {
		this.lightOn = isOn;

		foreImage.setImageBitmap( IControlApplication.getAirBoardColorBitmap(isOn, ballSize, ballSize) );
	}

	/**
	 * 获取 数字 内容的图片
	 * 
	 * @param data
	 * @return
	 */
	private static int getTempDrawable(int data) {
		// Only 1 to 9 have their own images; 0 and anything else fall back to the zero image, so
		// callers must pass a single digit.
		int tempReturn = R.drawable.ac_0;
		switch (data) {
		case 1:
			tempReturn = R.drawable.ac_1;
			break;
		case 2:
			tempReturn = R.drawable.ac_2;
			break;
		case 3:
			tempReturn = R.drawable.ac_3;
			break;
		case 4:
			tempReturn = R.drawable.ac_4;
			break;
		case 5:
			tempReturn = R.drawable.ac_5;
			break;
		case 6:
			tempReturn = R.drawable.ac_6;
			break;
		case 7:
			tempReturn = R.drawable.ac_7;
			break;
		case 8:
			tempReturn = R.drawable.ac_8;
			break;
		case 9:
			tempReturn = R.drawable.ac_9;
			break;
		default:
			break;
		}
		return tempReturn;
	}

	private void bindState(AirState state) {
		// Power off hides everything and removes the touch listener, so the dial ignores touches
		// until a later bind with power on puts it back.
		if (state.getPower() == PowerMode.POWER_OFF) {
			foreImage.setVisibility(View.GONE);
			ballImage.setVisibility(View.GONE);
			modeImage.setVisibility(View.GONE);
			numTensImage.setVisibility(View.GONE);
			numUnitsImage.setVisibility(View.GONE);
			unitImage.setVisibility(View.GONE);
			modeDescText.setVisibility(View.GONE);

			this.setOnTouchListener(null);
		} else {

			foreImage.setVisibility(View.VISIBLE);
			ballImage.setVisibility(View.VISIBLE);
			modeImage.setVisibility(View.VISIBLE);
			numTensImage.setVisibility(View.VISIBLE);
			numUnitsImage.setVisibility(View.VISIBLE);
			unitImage.setVisibility(View.VISIBLE);
			modeDescText.setVisibility(View.GONE);

			this.setOnTouchListener(this);

			// The temperature is applied before the mode, so even in modes that hide the digits
			// the ball still rotates to the stored value.
			updateTemperature(state.getTemp().getValue());

			FanMode data = state.getMode();

			switch (data) {

			// Only cool and hot set lightOn to true; auto, wind and dry set it false and show a
			// text label instead of the digits, which blocks temperature changes in onTouch. Any
			// other mode keeps the previous lightOn.
			case COOL:
				modeImage.setImageResource(R.drawable.cold);

				setPowerState(true);
				modeDescText.setVisibility(View.GONE);
				tempNumLayout.setVisibility(View.VISIBLE);
				break;

			case AUTO:
				modeImage.setImageResource(R.drawable.auto);

				modeDescText.setVisibility(View.VISIBLE);
				tempNumLayout.setVisibility(View.GONE);
				modeDescText.setText(getResources().getString(R.string.AirConditionnerMode_mode_auto));
				setPowerState(false);
				break;

			case HOT:
				modeImage.setImageResource(R.drawable.hot);
				setPowerState(true);
				modeDescText.setVisibility(View.GONE);
				tempNumLayout.setVisibility(View.VISIBLE);

				break;

			case WIND:
				modeImage.setImageResource(R.drawable.wind);

				modeDescText.setVisibility(View.VISIBLE);
				tempNumLayout.setVisibility(View.GONE);
				modeDescText.setText(getResources().getString(R.string.AirConditionnerMode_mode_wind));
				setPowerState(false);
				break;

			case DRY:
				modeImage.setImageResource(R.drawable.dry);

				modeDescText.setVisibility(View.VISIBLE);
				tempNumLayout.setVisibility(View.GONE);
				modeDescText.setText(getResources().getString(R.string.AirConditionnerMode_mode_drying));
				setPowerState(false);

				break;
			default:
				break;
			}

		}

	}

	public final void refresh() {
		// Any exception while reading or binding the state is logged and swallowed, so a failed
		// refresh does not reach the caller.
		try {
			AirState st = dataManager.getAirState(remote);
			bindState(st);
		} catch (Exception e) {
			Logger.info("DashBoard", "刷新空调界面失败:" + e);
		}
	}

	public final void setScrollView(MyScrollView view) {
		this.scrollView = view;
	}

	public final void setListener(AirValueCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void onAirStateChanged(AirState state) {
		bindState(state);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (scrollView != null) {
			// Stops the scroll view from taking over the drag. It is switched back on by an up or
			// cancel.
			scrollView.setInterceptDisabled(true);
		}
		// With lightOn false the touch is still consumed but changes nothing; interception is only
		// handed back on release or cancel.
		if (!lightOn) {
			Log.e("DashBoard", "点击截获");
			if (scrollView != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
				scrollView.setInterceptDisabled(false);
			}
		} else {
			int value_temp = 0;
			int width = getWidth();
			int height = getHeight();
			float x = event.getX();
			float y = event.getY();
			// The temperature comes from the touch angle around the centre: atan scaled by 12/PI
			// lies between -6 and 6, so the left half spans about 11.5 to 23.5 and the right half
			// 23.5 to 35.5 before truncation and clamping. Level with the centre on the left gives
			// 17, the top-left diagonal 20, and the bottom-left clamps to 16; on the right, level
			// gives 29 and top-right 26. A touch exactly on the vertical centre line gives 23.
			if (x - width / 2 == 0) {
				value_temp = 23;
			} else if (x - width / 2 < 0) {
				value_temp = (int) (Math.atan((y - height / 2) / (x - width / 2)) * 12.0 / Math.PI + 17.5);
				if (value_temp < 16)
					value_temp = 16;
			} else {
				value_temp = (int) (Math.atan((y - height / 2) / (x - width / 2)) * 12.0 / Math.PI + 29.5);

				if (value_temp > 30)
					value_temp = 30;
			}
			// A press outside the circle of radius width/2 is consumed without changing the
			// temperature; only the down event is checked, so a drag that starts inside may leave
			// the circle.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				int width2 = getWidth();
				int height2 = getHeight();
				boolean touchOutside = (event.getX() - width2 / 2f) * (event.getX() - width2 / 2f)
						+ ((event.getY() - height2 / 2f) * (event.getY() - height2 / 2f)) > (width2 / 2f)
						* (width2 / 2f);
				if (touchOutside) {
					return true;
				}
			}
			int action = event.getAction();
			// Pressing on the current value only vibrates; any other event goes through
			// updateTemperature, which vibrates only when the value changes.
			if (temperature == value_temp && action == MotionEvent.ACTION_DOWN) {
				DeviceUtil.vibrate(context);
			} else {
				updateTemperature(value_temp);
			}
			// The chosen value is reported only on release or cancel, not while dragging.
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				if (listener != null) {
					listener.onValueSelected(value_temp);
				}
				Logger.info("DashBoard", "set temp " + value_temp + ",action:" + event.getAction());
				if (scrollView != null) {
					scrollView.setInterceptDisabled(false);
				}

			}
		}

		return true;
	}

}
