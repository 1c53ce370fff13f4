/*
 * Vertical wheel picker: the selected entry is drawn at the centre, with the others spaced above
 * and below and shrinking and fading with distance. Dragging shifts a pixel offset and rotates the
 * display list whenever the offset passes half an item spacing, so the centre index stays fixed
 * while entries cycle. On release a Timer runs ScrollTimerTask, whose messages let
 * PickerScrollHandler ease the offset back to zero. Text sizes come from the measured height.
 */
package com.elnotra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PickerView extends View{

	/**
	 * Entries in the order given to setItems; items is a rotated copy, and getItemIndex maps back
	 * through this list.
	 */
	private List<String> allItems = new ArrayList<String>();
	List<String> items;//显示项
	int index;//当前索引
    
	private float maxTextSize = 80;
	private float minTextSize = 60;
	private float maxAlpha = 255;// 透明度最大值
    private float minAlpha = 120;// 透明度最小值
    private int textColor = 0x333333;
    
    private Paint paint;
    private Timer timer;
    ScrollTimerTask scrollTask;
	private int viewHeight;
	private int viewWidth;
	
	Handler handler = new PickerScrollHandler(this);
	PickerListener listener;
	float offset = 0;
	private float lastTouchY;
	private boolean measured = false;
	
	public PickerView(Context context, AttributeSet set){
		super(context,set);
		
		initPaint();
	}
	
	public PickerView(Context context) {
		super(context);
		
		initPaint();
	}
	
	/**
	 * Returns 1-(value/maxValue)², clamped at 0, so the sign of value does not matter; maxValue
	 * 100 and value 50 give 0.75.
	 */
	private static float falloff(float maxValue,float value){
		float p = (float) (1 - Math.pow(value / maxValue, 2));
		return p < 0 ? 0f : p;
	}

	private void drawItem(Canvas canvas,int index,int sign){
		// Distance from the centre of the entry index steps up (sign -1) or down (sign 1); entries
		// are 2.8 × minTextSize apart and each one moves by offset.
		float offsetAbs = index * minTextSize*2.8f + sign * offset;
		float p = falloff(viewHeight/4f, offsetAbs);
		// With height 400 (sizes 100 and 50) and distance 50, p is 0.75, giving size 87.5 and
		// alpha 221.
		float size =p * (maxTextSize - minTextSize) + minTextSize;
		
		paint.setTextSize(size);
		paint.setAlpha((int) ((maxAlpha - minAlpha) * p + minAlpha));
		
		float y = sign * offsetAbs + viewHeight/2f;
		// 文字baseline产生的偏移
					
		float d = (paint.getFontMetricsInt().bottom + paint.getFontMetricsInt().top)/2f;
		if(items.size()>0){
			canvas.drawText(items.get(this.index + sign * index), viewWidth / 2f, y-d, paint);
			canvas.drawLine(30, y + size, viewWidth -30, y+size , paint);
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// viewHeight and the text sizes are only set in onMeasure, so nothing is drawn before the
		// first measure.
		if(!measured){
			return;
		}
		
		float offsetAbs = Math.abs(offset);
		float p = falloff(viewHeight/4f, offsetAbs);
		float size =p * (maxTextSize - minTextSize) + minTextSize;
		
		paint.setTextSize(size);
		paint.setAlpha((int) ((maxAlpha - minAlpha) * p + minAlpha));
		// 文字baseline产生的偏移
		
		float y = viewHeight/2f + offset;
		// Subtracting half of bottom plus top from y centres the glyphs vertically on y rather
		// than resting them on the baseline.
		float d = (paint.getFontMetricsInt().bottom + paint.getFontMetricsInt().top)/2f;
		if(items.size()>0){
			canvas.drawText(items.get(this.index), viewWidth/2f, y-d, paint);
			canvas.drawLine(30, y + size, viewWidth -30, y+size , paint);
		}
		
		int count = 1;
		while(index-count>= 0 ){
			drawItem(canvas, count, -1);
			count++;
		}
		
		count = 1;
		while(index+count< items.size()){
			drawItem(canvas, count, 1);
			count++;
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewHeight = getMeasuredHeight();
		viewWidth = getMeasuredWidth();
		
		maxTextSize = viewHeight/4f;
		minTextSize = maxTextSize /2f;
		measured = true;
		invalidate();
	}
	
	private void moveFirstToEnd(){
		String first = items.get(0);
		items.remove(0);
		items.add(first);
	}
	
	private void moveLastToFront(){
		String last = items.get(items.size()-1);
		items.remove(items.size()-1);
		items.add(0,last);
	}
	
	private void initPaint(){
		
		timer = new Timer();
		items = new ArrayList<String>();
		
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(textColor);
	}
	
	public final String getCurrentItem(){
		return items.get(index);
	}
	
	/**
	 * Position in the original setItems order; with duplicate entries, indexOf gives the first
	 * match.
	 */
	public final int getItemIndex(){
		return allItems.indexOf(items.get(index));
	}
	
	/**
	 * pos indexes the current rotated list, which is rotated until that entry sits at size/2; with
	 * 5 entries and pos 4, two left rotations bring index to 2.
	 */
	public final void setCurrentIndex(int pos){
		index = pos;
		
		int centerPos = items.size()/2;
		
		
		int seek = centerPos-index;
		
		if(seek < 0){
			for(int i=0;i<-seek;i++){
				moveFirstToEnd();
				index--;
			}
		}else if(seek > 0){
			
			for(int i=0;i<seek;i++){
				moveLastToFront();
				index++;
			}
		}
		invalidate();
	}
	
	/**
	 * Copies list into both lists and selects the middle entry; an empty list gives index 0, and
	 * onDraw then draws nothing.
	 */
	public final void setItems(List<String> list){
		items = new ArrayList<String>();
		index = list.size()/2;
		allItems.clear();
		for(String v: list){
			allItems.add(v);
			items.add(v);
		}
		
		invalidate();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(timer != null){
			timer.cancel();
			timer = null;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch(event.getActionMasked()){
		
		case MotionEvent.ACTION_DOWN:
			
			if(scrollTask != null){
				scrollTask.cancel();
				scrollTask = null;
			}
			lastTouchY = event.getY();
			break;
			
		case MotionEvent.ACTION_MOVE:
			
			float d = event.getY()-lastTouchY;
			offset += d;
			// Passing half a spacing moves the neighbour into the centre: minTextSize 50 gives
			// spacing 140, so offset 75 rotates the last entry to the front and becomes -65.
			if(offset > minTextSize*2.8f / 2){
				moveLastToFront();
				offset -= minTextSize*2.8f;
			}
			else if(offset < -2.8f*minTextSize / 2){
				moveFirstToEnd();
				offset += minTextSize*2.8f;
			}
			lastTouchY = event.getY();
			invalidate();
			break;
			
		case MotionEvent.ACTION_UP:
			if(Math.abs(offset)<0.0001f){
				offset = 0; 
				break;
			}
			 if(scrollTask!=null){
				scrollTask.cancel();
				scrollTask = null;
			}
			 scrollTask = new ScrollTimerTask(this,handler);
			if(timer == null){
				timer = new Timer();
			}
			// Ticks start at once and repeat every 10 ms until PickerScrollHandler cancels the
			// task.
			timer.schedule(scrollTask, 0,10);
			break;
		}
		return true;
	}
}
