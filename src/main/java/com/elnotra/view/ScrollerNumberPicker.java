/*
 * A vertical wheel picker that builds one PickerItem per string value, each one item height below
 * the last, and draws them between two center lines with masks over the top and bottom bands.
 * Touch moves shift every item by a shared extraOffset. On release the gesture becomes either a
 * threaded fling or an immediate shift followed by a threaded settle, measured from the item found
 * in the center. Redraws from these paths go through a what = 1 message on the picker's handler.
 * When autoAdjust is set, a release that leaves no item centered shifts the list by an edge item's
 * distance.
 */
package com.elnotra.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ericaapps.remote.controlbj.R;

import java.util.ArrayList;

public class ScrollerNumberPicker extends View {

	private  int 		touchStartY;
	float 		viewWidth;
	float		totalHeight;
	private	Paint	linePaint;
	private boolean dragging = false;
	
	ScrollListener		listener;
	ArrayList<PickerItem> items = new ArrayList<PickerItem>();
	private ArrayList<String> values = new ArrayList<String>();
	
	private long touchDownTime = 0;
	
	/**
	 * A release counts as a fling only when it comes within this many milliseconds of the press
	 * and also travels more than touchSlop pixels.
	 */
	private long clickTimeout = 200;
	
	private int touchSlop = 100;
	
	private int lineColor = Color.BLACK;
	
	float minTextSize = 14;
	float maxTextSize = 22;
	
	int itemHeight = 50;
	private int visibleItemCount = 7;
	
	int textColor = Color.BLACK;
	int selectedColor= Color.RED;
	
	private float gradientHeight = 48;

	
	private boolean touchEnabled = true;
	
	private boolean autoAdjust = false;
	
	/**
	 * Set while initItems rebuilds the list, so drawItems skips drawing a half-built list.
	 */
	private boolean initializing = false;
	@SuppressLint("HandlerLeak")
	Handler handler = new PickerHandler( this );
	
	public ScrollerNumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		loadAttributes(context, attrs);
		
		initItems();
	}
	
	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super( context, attrs );
		
		loadAttributes(context,attrs);
		initItems();
	}

	public ScrollerNumberPicker(Context context) {
		super( context );
		// This constructor skips loadAttributes, so the field defaults stay in use and totalHeight
		// keeps 0.
		initItems();
	}

	private synchronized void startFling( int yOffset ){
		SmoothScrollTask scrollTask = new SmoothScrollTask(this, yOffset);
		new Thread( scrollTask ).start();
	}
	
	private void loadAttributes(Context context, AttributeSet attrs) {
		TypedArray attributes =  context.obtainStyledAttributes(attrs, R.styleable.ScrollerNumberPicker);
		
		itemHeight = (int)attributes.getDimension(R.styleable.ScrollerNumberPicker_unitHight, 32);
		minTextSize = attributes.getDimension(R.styleable.ScrollerNumberPicker_normalTextSize, 14);		
		maxTextSize = attributes.getDimension(R.styleable.ScrollerNumberPicker_selecredTextSize, 22);	
		visibleItemCount  = attributes.getInt(R.styleable.ScrollerNumberPicker_itemNumber, 7);
		textColor = attributes.getColor(R.styleable.ScrollerNumberPicker_normalTextColor, Color.BLACK);
		selectedColor = attributes.getColor(R.styleable.ScrollerNumberPicker_selecredTextColor, Color.RED);	 
		lineColor = attributes.getColor(R.styleable.ScrollerNumberPicker_lineColor, Color.BLACK);
		gradientHeight = attributes.getDimension(R.styleable.ScrollerNumberPicker_maskHight, 48);
		autoAdjust = attributes.getBoolean(R.styleable.ScrollerNumberPicker_noEmpty, false);
		touchEnabled = attributes.getBoolean(R.styleable.ScrollerNumberPicker_isEnable, true);

		attributes.recycle();
		
		// With the default attributes this is 7 * 32 = 224 pixels, the same height onMeasure
		// applies.
		totalHeight = visibleItemCount * itemHeight;
	}
	
	/**
	 * Any exception from an item's draw ends this pass silently, and the remaining items are not
	 * drawn.
	 */
	private synchronized void drawItems( Canvas canvas ){
		if( initializing == false ){
			try{
				for( PickerItem item: items ){
					item.draw( canvas );
				}
			}catch (Exception e) {
				// drawing errors are ignored
			}
		}
	}
	
	// Applies the same drag offset to every item and requests a redraw.
	static void setItemsExtraOffset( ScrollerNumberPicker picker, int extraOffset ){
		for( PickerItem item : picker.items ){
			item.extraOffset = extraOffset;
		}
		// Posting a message is allowed from any thread, unlike invalidate, so the redraw request
		// goes through the handler.
		Message msg = new Message();
		msg.what = 1;
		picker.handler.sendMessage(msg);
	}
	
	final void snapToNearest() {
		if( !autoAdjust ){
			return; 
		}
		if( items == null || items.size() == 0 ){
			return;
		}
		
		// nothing to adjust while an item already sits in the center
		for( PickerItem item : items ){
			if( item.isInCenter() ){
				return;
			}
		}
		
		// No item is centered here, so the list is shifted by the first item's distance when that
		// is negative, and by the last item's distance otherwise.
		int distance = (int)items.get(0).distanceToCenter();
		if( distance < 0 ){
			applyOffset(distance);
		}else{
			distance = (int)items.get(items.size()-1).distanceToCenter();
			applyOffset( distance );
		}
		for( PickerItem item : items ){
			if( item.isInCenter() ){
				if( listener != null ){
				}
				break;
			}
		}
	}
	
	final void offsetItems( int yOffset ) {
		// Stays 0 when no item reports being in the center, so the settle task then gets a zero
		// distance.
		int distance = 0;
		// A positive (downward) offset scans from the first item, and zero or negative from the
		// last; the first centered item found supplies the distance, read before any item moves.
		if( yOffset > 0 ){
			for( int i = 0; i < items.size(); i++ ){
				if( items.get(i).isInCenter() ){
					distance = (int)items.get(i).distanceToCenter();
					if( listener != null ){
						items.get(i);
						items.get(i);
					}
					break;
				}
			}
		}else{
			for( int j = (items.size() - 1); j >= 0; j-- ){
				if( items.get(j).isInCenter() ){
					distance = (int)items.get(j).distanceToCenter();
					if( listener != null ){
						items.get(j);
						items.get(j);
					}
					break;
				}
			}
		}
		for( PickerItem item : items ){
			item.scrollBy( yOffset + 0 );
		}
		
		// The settle runs on its own thread after every item has already been shifted by yOffset.
		startSettle(distance);
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}

	/**
	 * Item i starts at offset i * itemHeight, so with 32px items the third value sits at 64.
	 */
	private void initItems() {
		initializing = true;
		items.clear();
		for(int i = 0; i< values.size(); i++){
			PickerItem item = new PickerItem(this);
			item.index = i;
			item.text = values.get( i );
			item.x = 0;
			item.offset = i * itemHeight;
			items.add( item );
		}
		initializing = false;
	}
	private synchronized void startSettle( int distance ){
		FlingScrollTask scrollTask = new FlingScrollTask(this, distance);
		new Thread( scrollTask ).start();
	}
	
	void applyOffset( int distance ){
		for( PickerItem item : items ){
			item.scrollBy( distance );
		}
		
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}
	
	/**
	 * Returns the index of the first item reporting itself centered, or -1 when none does.
	 */
	public final int getSelectedIndex() {
		for( PickerItem item : items ){
			if( item.isInCenter() ){
				return item.index;
			}
		}
		return -1;
	}
	 
	public final void setValues( ArrayList<String> values ){
		// The caller's list itself is kept, not a copy, and the items are rebuilt from it at once.
		this.values = values;
		initItems();
		if( listener != null && values.size() > 0 ){
			values.get(0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(viewWidth ==0 ){
			viewWidth = this.getWidth();
		}
		
		if( linePaint == null ) {
			linePaint = new Paint();
			linePaint.setColor( lineColor);
			linePaint.setAntiAlias( true );
			linePaint.setStrokeWidth(1);
		}
		// The center lines sit 2px inside the middle item's band; with totalHeight 224 and
		// itemHeight 32 they fall at y 98 and y 126.
		canvas.drawLine(0, totalHeight/2 - itemHeight / 2 + 2, viewWidth, totalHeight/2 - itemHeight /2 + 2, linePaint );
		canvas.drawLine(0, totalHeight/2 + itemHeight / 2 - 2, viewWidth, totalHeight/2 + itemHeight /2 - 2, linePaint);
		
		drawItems( canvas );
		
		
		// Masks are drawn after the items, so they cover the top and bottom gradientHeight bands.
		LinearGradient shader = new LinearGradient(0, 0, 0, gradientHeight, 0xf2f2f2, 0xf2f2f2, Shader.TileMode.MIRROR);
		Paint paint = new Paint();
		paint.setShader(shader );
		canvas.drawRect(0, 0, viewWidth, gradientHeight, paint );
		
		shader = new LinearGradient(0, totalHeight-gradientHeight, 0, totalHeight, 0xf2f2f2, 0xf2f2f2, Shader.TileMode.MIRROR);
		paint = new Paint();
		paint.setShader(shader );
		canvas.drawRect(0, totalHeight-gradientHeight, viewWidth, totalHeight, paint );
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// getWidth is the laid-out width, still 0 on the first pass, so the height is forced to
		// visibleItemCount * itemHeight only once a layout has happened.
		viewWidth = this.getWidth();
		
		if(viewWidth != 0 ){
			setMeasuredDimension(this.getWidth(), visibleItemCount * itemHeight);
			
			viewWidth = this.getWidth();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if( !touchEnabled ){
			// Returns true so the event is consumed even when touch is disabled.
			return true;
		}
		int y = (int)event.getY();
		switch( event.getAction() ){
		case MotionEvent.ACTION_DOWN:
			dragging = true;
			touchStartY = (int)event.getY();
			touchDownTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_MOVE:
			// Every item gets the same drag distance from the press point, while keeping its own
			// base offset.
			int offset = y-touchStartY;
			for( PickerItem item : items ){
				item.extraOffset = offset;
			}
			invalidate();
			
			if( listener != null ){
				for( PickerItem item : items ){
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			int dis = y - touchStartY;
			if( dis <0 ) dis *= -1;
			// A 150px swipe released after 120ms flings; the same swipe after 300ms, or an 80px
			// one, takes the offsetItems path instead.
			if(System.currentTimeMillis() - touchDownTime < clickTimeout && dis > touchSlop){
				startFling( y-touchStartY );
			}else{
				offsetItems( y-touchStartY );
			}
			snapToNearest();
			dragging = false;
			break;
		}
		return true;
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// If no width is known yet, a measure with UNSPECIFIED specs supplies one before the
		// redraw.
		if( visibility == View.VISIBLE ){
			if(viewWidth ==0 ){
				viewWidth = this.getWidth();
			}
			if(viewWidth ==0 ){
				this.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED );
				viewWidth = this.getMeasuredWidth();
			}

			invalidate();
		}
	}

	
}
