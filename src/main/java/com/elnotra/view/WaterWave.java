/*
 * ImageView that draws concentric rings starting from the outer edge, adding one inner ring per
 * draw, and then draws an icon over the middle half. After each draw it queues a delayed message
 * to a WaterWaveHandler on the main looper.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

public class WaterWave extends ImageView {

	private Paint paint;// 画笔

	int size = 0;// 空间大小

	int maxRadius = 0;// 最大半径

	int minRadius = 0;// 最小半径

	int currentRadius = 0;// 当前半径

	int ringCount = 1;// 同时显示圆环的数量

	private int waveStep = 12;

	private Handler handler;
	
	private Context context;

	public WaterWave(Context context, AttributeSet attrs){
		super(context, attrs);
		
		this.context = context;
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.STROKE);
		// 圆的颜色
		paint.setColor(0x535353);
		
		handler = new WaterWaveHandler(this, Looper.getMainLooper());
	};

	@Override
	protected void onDraw(Canvas canvas) {
		
		// Sizes are set on the first draw from the measured width; a width of 240 gives a maximum
		// radius of 118 and a minimum of 60.
		if (size == 0) {
			size = getMeasuredWidth();// 获取宽度
			maxRadius = size / 2 - 2;// 最大半径
			minRadius = size / 4;// 最小半径
			currentRadius = maxRadius;
			ringCount = 1;
		}
		
		int x = size / 2;
		int y = size / 2;

		for (int i = 0; i < ringCount; i ++) {
			// Rings are size/waveStep apart; with size 240 and a step of 12, radii are 118, 98, 78
			// and so on.
			int r = currentRadius - i * size / waveStep;
			// Opacity falls with the square of the radius and reaches at most about half; r=118
			// gives 127 and r=78 gives 55.
			int alpha = 255 * r * r / maxRadius / maxRadius / 2;
			paint.setAlpha(alpha);
			// 画出圆环
			canvas.drawCircle(x, y, r, paint);
		}
		
		ringCount ++;
		// For size 240 the limit is 30, and ringCount 5 would reach 118-100=18, so at most 4 rings
		// show before the reset.
		if (currentRadius - ringCount * size / waveStep < minRadius/2) {
			currentRadius = maxRadius;
			ringCount = 1;
		}
		
		Bitmap bitmap = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.new_air_power1)).getBitmap();
		
		// The icon fills the central square; for size 240 that is 60 to 180 on both axes.
		int left = size / 4;
		int top = size / 4;
		int right = size * 3 / 4;
		int buttom = size * 3 / 4;
		
		paint.setAlpha(255);
		canvas.drawBitmap(bitmap, null, new RectF(left, top, right, buttom), paint);
		
		//500ms后发送延时消息
		handler.sendEmptyMessageDelayed(0, 500);
	}
}
