/*
 * An image view that draws one remote-control key and turns touches on it into signal sends or
 * handler messages. setKey, and setStyle when the style changes, call initView. initView picks the
 * key image, either from bundled arrow drawables or from KeyImageFetcher, draws label text onto
 * base and memory key shapes, and then enables the view or dims it depending on whether the key
 * has anything to send. onTouch shows a brightened pressed image on ACTION_DOWN and dispatches the
 * key through SendHelper or actionHandler. On ACTION_UP or ACTION_CANCEL it restores the normal
 * image and stops repeat sends for volume and continue keys. A non-null eventHandler marks a
 * matching-test context: it changes how sends are made and receives the press and release
 * messages.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.SendHelper;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

// 遥控器按键
public class KeyView extends ImageView implements View.OnClickListener, View.OnTouchListener
{

	/**
	 * Copy of the key's positions, filled only by loadPositions, so getPositions returns null
	 * until loadPositions has run.
	 */
	private List<KeyPosition> positions;
    /**
     * The key shown. It is package-private, so assigning it directly skips initView; when initView
     * runs with it null (through setStyle), the view is disabled and set to alpha 0.5.
     */
    RemoteKey key;

    /**
     * Skin style passed to the image fetcher and to the label drawing. recycleBitmaps sets it to
     * null, so setStyle's inequality check then treats any non-null style as a change.
     */
    SkinStyle style;

    /**
     * Unpressed key image. For base and memory key types it is the result of
     * BitmapHelper.addMarkText, and recycleBitmaps recycles it only for those types.
     */
    Bitmap normalBitmap;
    /**
     * Result of BitmapHelper.brighten(normalBitmap), built lazily on ACTION_DOWN and nulled in
     * initView, so a new key or style gets a fresh pressed image.
     */
    private Bitmap pressedBitmap;

    /**
     * Receives message 2091 on each sending press and 2092 on release or cancel. Its presence also
     * selects the arrow drawables in initView and a direct send in place of sendRepeat for
     * repeating keys.
     */
    private Handler eventHandler;

    /**
     * Set true by setEventHandler even when null is passed, and never set false. Air-conditioner
     * sends read this flag rather than eventHandler.
     */
    private boolean handlerSet;

    int position = -1;

    /**
     * May start null. The first press that reaches a send path fills it from RemoteStateManager's
     * displayed remote, and it keeps that value afterwards.
     */
    private Remote remote; // 摇控器

    /**
     * Assigned only in the constructors, from the remote's machine. A remote filled in later by
     * onTouch leaves it unchanged.
     */
    private MachineType machineType;

    /**
     * Receives message 1111101, 1111102 or 1111103 for Favorites, Numbers and Custom keys, and
     * 1111104 for air_time keys with the protocol as arg1.
     */
    protected Handler actionHandler; // 处理界面操作的Handler

    // 画笔
    private static Paint paint = new Paint();

    // 删除按键Mode开关
    private boolean trashMode; // 删除按键开关

    /**
     * Decoded lazily the first time onDraw runs in trash mode; recycleBitmaps recycles it.
     */
    Bitmap trashBitmap = null; // 删除图标

    /**
     * Built once from the layout params on the first trash-mode draw and then reused, so later
     * size changes do not resize it.
     */
    Rect trashRect = null; // 删除图标的绘制区域

    /**
     * Inflation constructor. It leaves remote, style and both handlers null, and enables the
     * drawing cache that onTouch reads for its transparency test.
     */
    public KeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDrawingCacheEnabled(true);
    } 

    /**
     * Uses the remote's own skin style, or black when there is no remote; handler becomes
     * actionHandler.
     */
    public KeyView(Remote remote, Handler handler)
    {
        super(IControlApplication.getAppContext());
        this.remote = remote;
        if (this.remote != null)
        {
            style = SkinStyle.fromCode(this.remote.getStyle());
        }
        else
        {
            style = SkinStyle.black;
        }
        
        if ((remote != null) && (remote.getMachine() != null))
        {
        	machineType = remote.getMachine().getMachineType();
        }
        actionHandler = handler;
    }

    /**
     * Same as the constructor above, except that the caller chooses the style, which need not
     * match the remote's.
     */
    public KeyView(Remote remote, SkinStyle style, Handler handler)
    {
        super(IControlApplication.getAppContext());
        this.remote = remote;
        this.style = style;
        if ((remote != null) && (remote.getMachine() != null))
        {
        	machineType = remote.getMachine().getMachineType();
        }
        actionHandler = handler;
    }
    
    /**
     * Rebuilds the images and the enabled state from key, style, machineType and eventHandler.
     */
    private void initView()
    {
        if (key == null)
        {
            setEnabled(false);
            // View.setAlpha exists only from API 11, which is what this version check guards; 0.5
            // dims the inactive key.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
            {
            	if (getAlpha() != 0.5f)
            	{
                    setAlpha(0.5f);            		
            	}
            }
        }
        else
        {
            // /////////////////初始化按键背景/////////////////////
            pressedBitmap = null;
            // Clearing the cache makes the next ACTION_DOWN fetch a fresh one, so the transparency
            // test sees the new image.
            drawingCache = null;
            
            KeyType keyType = key.getKeyType();

            // Arrow menu keys use the bundled drawables only when an event handler is set; without
            // one they go through KeyImageFetcher like any other key.
            if ((eventHandler != null)
                    && ((key.getKeyType() == KeyType.menu_down || key.getKeyType() == KeyType.menu_up || key.getKeyType() == KeyType.menu_left || key
                        .getKeyType() == KeyType.menu_right)))
            {
                switch (keyType)
                {
                case menu_down:
                    normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu_down);
                    break;
                case menu_up:
                    normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu_up);
                    break;
                case menu_left:
                    normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu_left);
                    break;
                case menu_right:
                    normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu_right);
                    break;
                }
                setImageBitmap(normalBitmap);
                
            }
            else
            {
                // The fetcher is given a callback bound to this view. A null result leaves
                // normalBitmap null, and a later press then logs a warning and builds no pressed
                // image.
                normalBitmap = KeyImageFetcher.getInstance().loadKeyImage(key.getKeyType(), style, machineType, new KeyViewImageCallback(this));
             
                if (normalBitmap != null)
                {
                    if (keyType == KeyType.base_oval || keyType == KeyType.base_round || keyType == KeyType.base_square || keyType == KeyType.base_oval_red
                            || keyType == KeyType.base_oval_orange || keyType == KeyType.base_oval_yellow || keyType == KeyType.base_oval_green
                            || keyType == KeyType.base_oval_blue || keyType == KeyType.base_oval_cyan || keyType == KeyType.base_oval_purple || keyType == KeyType.memorykey
                            || keyType == KeyType.memorykey_one || keyType == KeyType.memorykey_two)
                    {
                        // Base shapes and memory keys get the key's display text drawn onto the
                        // image. recycleBitmaps tests the same list of types.
                        normalBitmap = BitmapHelper.addMarkText(normalBitmap, key.getDisplayText(), style, keyType);
                    }
                    Logger.v("KeyView", "initView...............mDisplayImgNormal.width = " + normalBitmap.getWidth());
                    setImageBitmap(normalBitmap);
                }
            }

            // /////////////////初始化按键事件/////////////////////
            if ( ((key.getInfrareds() != null) && key.getInfrareds().size() > 0) 
            		||  (key.getProtocol() > 0)
            		|| (key.getKeyType() == KeyType.Favorites)
            		|| (key.getKeyType() == KeyType.Numbers)
            		|| (key.getKeyType() == KeyType.Custom)
            	)
            {
                // A key is active when it has infrared codes or a protocol, or when it is one of
                // the three special keys served through actionHandler. Only active keys get the
                // listeners attached here.
                setOnClickListener(this);
                setOnTouchListener(this);

                setEnabled(true);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
                {
                	if (getAlpha() != 1.0f)
                	{
                        setAlpha(1.0f);                		
                	}
                }
            }
            else
            {
                // Inactive keys are dimmed the same way as a view with no key.
                setEnabled(false);
                setClickable(false);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
                {
                	if (getAlpha() != 0.5f)
                	{
                        setAlpha(0.5f);                		
                	}
                }
            }
            
        }
    }
    
    public final RemoteKey getKey()
    {
        return key;
    }

    /**
     * Call this before setKey, so that initView sees the handler when it chooses the arrow
     * drawables.
     */
    public final void setEventHandler(Handler eventHandler)
    {
        this.eventHandler = eventHandler;
        handlerSet = true;
    }

    /**
     * A null key is stored without a rebuild, so the previous images and enabled state remain.
     */
    public final void setKey(RemoteKey key)
    {
        this.key = key;
        if (this.key != null)
        {
            initView();
        }
    }

    /**
     * recycleBitmaps runs first and nulls style; the assignment right after restores it before
     * initView reads it.
     */
    public final void setStyle(SkinStyle style)
    {
    	if (this.style != style)
    	{
            recycleBitmaps();
    		this.style = style;
            initView();    		
    	}
    }

    /**
     * Only stores the flag, with no invalidate, so the change appears at the view's next redraw.
     */
    public final void setTrashMode(boolean trashMode)
    {
        this.trashMode = trashMode;
    }
    
    /**
     * Copies into a new list, so changes to it do not alter the key's own list. The list is empty
     * when there is no key or the key has no positions.
     */
    public final void loadPositions()
    {
    	positions = new ArrayList<KeyPosition>();
    	if (key != null && key.getPositions() != null)
    	{
    		positions.addAll(key.getPositions());
    	}
    }
    
    public final List<KeyPosition> getPositions()
    {
    	return positions;
    }
    
    /**
     * Drops the remote, so the next press on a send path looks up the displayed remote again.
     * machineType keeps its previous value.
     */
    public final void resetRemote()
    {
    	remote = null;
    	if (remote != null && remote.getMachine() != null)
    	{
    		machineType = remote.getMachine().getMachineType();
    	}
    }

    /**
     * The pressed and trash images are always recycled when present. normalBitmap is recycled only
     * for label-drawn types, and no new image is set on the view here.
     */
    public final void recycleBitmaps()
    {
        if (pressedBitmap != null && !pressedBitmap.isRecycled())
        {
        	Logger.v("KeyView", "KeyView..........recycle...mDisplayImgPressed = " + pressedBitmap);
            pressedBitmap.recycle();
            pressedBitmap=null;
        }

        if (trashBitmap != null && !trashBitmap.isRecycled())
        {
        	trashBitmap.recycle();
        	trashBitmap=null;
        }

        if (key != null)
        {
            KeyType keyType = key.getKeyType();

            if (keyType == KeyType.base_oval || keyType == KeyType.base_round || keyType == KeyType.base_square || keyType == KeyType.base_oval_red
                    || keyType == KeyType.base_oval_orange || keyType == KeyType.base_oval_yellow || keyType == KeyType.base_oval_green
                    || keyType == KeyType.base_oval_blue || keyType == KeyType.base_oval_cyan || keyType == KeyType.base_oval_purple || keyType == KeyType.memorykey
                    || keyType == KeyType.memorykey_one || keyType == KeyType.memorykey_two)
            {
                if (normalBitmap != null && !normalBitmap.isRecycled())
                {
                    normalBitmap.recycle();
                    normalBitmap = null;
                }
            }
        }
        style = null;
    }

    public final Bitmap getNormalBitmap()
    {
        return normalBitmap;
    }

    /**
     * Empty, because sending happens in onTouch on ACTION_DOWN. Registering this listener makes
     * the view clickable.
     */
    @Override
    public void onClick(View v)
    {
    }

    /**
     * In trash mode the trash icon, scaled into the layout size, replaces the key image
     * completely; otherwise ImageView draws as usual.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        if (trashMode)
        {
            if (trashBitmap == null)
            {
                trashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_open_trash);
            }

            if (trashRect == null)
            {
                ViewGroup.LayoutParams p = getLayoutParams();
                // Takes the width and height from the layout params, so this needs explicit pixel
                // sizes there.
                trashRect = new Rect(0, 0, p.width, p.height);
            }

            if (trashBitmap != null)
            {
                canvas.drawBitmap(trashBitmap, null, trashRect, paint);
            }
        }
        else
        {
            super.onDraw(canvas);
        }
    }

    /**
     * Rendered snapshot of the view, used for the transparency test; initView clears it.
     */
    Bitmap drawingCache;
    
    /**
     * True only between an accepted ACTION_DOWN and the next UP or CANCEL. It gates message 2092,
     * so a touch on a transparent pixel sends no release.
     */
    boolean pressed;
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            Logger.i("KeyView", "KeyView onTouch    MotionEvent.ACTION_DOWN ");
            try
            {
		        // The cache is fetched once and reused until the key image changes or the cache is
		        // recycled. A pixel value of 0 is fully transparent,
		        // so touches on see-through parts of the key image are ignored. A null or recycled
		        // cache skips this test and accepts the touch.
		        if (drawingCache == null || drawingCache.isRecycled())
		        {
		        	drawingCache = getDrawingCache(true);
		        }
		        // 透明区域不响应
		        if (drawingCache != null && !drawingCache.isRecycled() && drawingCache.getPixel((int)event.getX(), (int)event.getY()) == 0)
		        {
		        	Logger.v("KeyView", "key -> " + key.getKeyType() + "......透明区域");
		        	return (pressed = false);
		        }
            }
            catch (IllegalArgumentException e)
            {
            	Logger.w("KeyView", "IllegalArgumentException..............................");
            	// getPixel throws IllegalArgumentException for coordinates outside the bitmap, for
            	// example x = -1 or x = width. Such touches are rejected like transparent ones.
            	return (pressed = false);
            }
            pressed = true;

            // Vibration follows the app-wide setting and happens only for accepted touches.
            if (VariableManager.getInstance().isVibratable())
            {
            	DeviceUtil.vibrate(getContext());
            }

            // The pressed image is built once and reused on later presses, until it is recycled or
            // initView clears it.
            if (pressedBitmap == null || pressedBitmap.isRecycled())
            {
                if (normalBitmap != null && !normalBitmap.isRecycled())
                {
                	Logger.i("KeyView", "KeyView..... onTouch    MotionEvent.ACTION_DOWN ....create clickedImg..");
                    pressedBitmap = BitmapHelper.brighten(normalBitmap);
                }
                else
                {
                    Logger.w("KeyView", ".....mDisplayImgNormal  为空或被回收！！！ " + normalBitmap);
                }
            }
            
            setImageBitmap(pressedBitmap);
            postInvalidate();
            // Favorites, Numbers and Custom only notify actionHandler; every other key type sends
            // a signal.
            if (key.getKeyType() != KeyType.Favorites 
            		&& key.getKeyType() != KeyType.Numbers
            		&& key.getKeyType() != KeyType.Custom
            	)
            {
                // 发射信号
                Logger.d("KeyView", "发送信号..............");
                if (eventHandler != null)
                {
                    // Each sending press notifies the event handler with 2091 and no payload,
                    // before any signal goes out.
                    eventHandler.sendMessage(eventHandler
                        .obtainMessage(2091));
                }

            	// Volume and continue keys repeat while held. Outside a test context sendRepeat
            	// starts a repeat that cancelRepeat stops on UP or CANCEL; with an event handler,
            	// sendKeyInfrareds is called instead.
            	if (key.getKeyType() == KeyType.vol_up || key.getKeyType() == KeyType.vol_down
        				|| key.getKeyType() == KeyType.continue_down  || key.getKeyType() == KeyType.continue_left
        				|| key.getKeyType() == KeyType.continue_right || key.getKeyType() == KeyType.continue_up)
            	{
                    if (eventHandler == null)
                    {
        				Logger.v("KeyView", "发送信号........#######......非匹配测试状态，调用sendRepeat");
                    	SendHelper.getInstance().sendRepeat(remote, key);
                    }
                    else
                    {//匹配测试
    					Logger.e("KeyView", "发送信号........#######......匹配测试状态，不用调用sendRepeat");
    					SendHelper.getInstance().sendKeyInfrareds(remote, key);
                    }
            	}
            	else
            	{
                    // Among protocol keys, only air_time is handled differently: it goes to
                    // actionHandler with the key stored in the bundle under msg_params_key. The
                    // remaining protocol keys follow the same steps as the non-protocol branch.
                    if ( key.getProtocol() > 0)
                    {
                    	if (key.getKeyType() == KeyType.air_time)
                        {
                            Message msg = actionHandler.obtainMessage(1111104, key.getProtocol(), 0);
                            Bundle b = new Bundle();
                            b.putSerializable("msg_params_key", key);
                            msg.setData(b);
                            Logger.e("KeyView", "onClick......msg = " + msg + "......msg.arg1 = " + msg.arg1);
                            actionHandler.sendMessage(msg);
                        }
                        else
                        {
                        	Logger.e("KeyView", "onClick.....#########..........mRemote.id = " + (remote == null ? "NULL" : remote.getId())
                        		+ ",mRemote.keys = " + (remote == null ? "NULL" : remote.getKeys())
                        		+ ",key.remote_id=" + key.getController_id());
                        	// 遥控器为空时取主控界面当前显示的遥控器
                            if (remote == null)
                            {
                                // The looked-up remote is stored in the field, so later presses
                                // reuse it.
                                remote = RemoteStateManager.getInstance().getDisplayedRemote();
                            }

                            if (remote == null)
                            {
            					Logger.d("KeyView", "onClick...zzzzzzzzz..普通...SendHelper.send(key.getInfrareds())");
                            	// With no remote at all, only the key itself is passed to
                            	// SendHelper.
                            	SendHelper.getInstance().sendKey(key);
                            }
                            else if (machineType == MachineType.air_conditioner)
                            {
            					Logger.e("KeyView", "onClick.....空调发送");
                            	// handlerSet picks the air-conditioner path. Outside test pages it
                            	// uses sendAirKey; in tests the AirState from
                            	// RemoteUtils.getRemoteWrapper is passed to sendTestAirState.
                            	if (!handlerSet) // 不是在匹配测试页面
                            	{
                            		SendHelper.getInstance().sendAirKey(remote, key);
                            	}
                            	else
                            	{
                                	AirState air_state = RemoteUtils.getRemoteWrapper(remote, key);
        	                    	Logger.e("KeyView", "onClick.....空调发送.....air_state = " + air_state);
        	                    	SendHelper.getInstance().sendTestAirState(remote, key, air_state);
        	                    	Logger.v("KeyView", "onClick.....空调发送...状态切换后..air_state = " + air_state);
                            	}
                            	
                            }
                            else
                            {
            					Logger.i("KeyView", "onClick..xxxxxxxx...普通");
                            	SendHelper.getInstance().sendKeyInfrareds(remote, key);
                                Logger.e("KeyView", "onClick.....发送   infrareds = " + null);
                            }
                        }
                    }
                    else
                    {
        				// Keys without a protocol follow the same order: look up the remote, send
        				// the key alone if there is none, take the air-conditioner path, otherwise
        				// send the infrared codes.
        				Logger.d("KeyView", "###########........非协议按钮...");
                    	 // 遥控器为空时取主控界面当前显示的遥控器
                        if (remote == null)
                        {
                            remote = RemoteStateManager.getInstance().getDisplayedRemote();
                        }

                        if (remote == null)
                        {
        					Logger.d("KeyView", "onClick...zzzzzzzzz..普通...SendHelper.send(key.getInfrareds())");
                        	SendHelper.getInstance().sendKey(key);
                        }
                        else if (machineType == MachineType.air_conditioner)
                        {
        					Logger.e("KeyView", "onClick.....空调发送");
                        	if (!handlerSet) // 不是在匹配测试页面
                        	{
                        		SendHelper.getInstance().sendAirKey(remote, key);
                        	}
                        	else
                        	{
                            	AirState air_state = RemoteUtils.getRemoteWrapper(remote, key);
    	                    	Logger.e("KeyView", "onClick.....空调发送.....air_state = " + air_state);
    	                    	SendHelper.getInstance().sendTestAirState(remote, key, air_state);
    	                    	Logger.v("KeyView", "onClick.....空调发送...状态切换后..air_state = " + air_state);
                        	}
                        	
                        }
                        else
                        {
        					Logger.i("KeyView", "onClick..xxxxxxxx...普通");
                        	SendHelper.getInstance().sendKeyInfrareds(remote, key);
                            Logger.e("KeyView", "onClick.....发送   infrareds = " + null);
                        }
                    }
            	}
            }
            else
            {
                Logger.d("KeyView", "KeyView...onClick.........几个特殊功能键 被点击...");
                if (actionHandler != null)
                {
	                // Each special key maps to its own message code, with no payload, and nothing
	                // is sent when actionHandler is null.
	                switch(key.getKeyType())
	                {
	                case Favorites: 
	                	actionHandler.sendMessage(actionHandler.obtainMessage(1111101));
	                	break;
	                case Numbers: 
	                	actionHandler.sendMessage(actionHandler.obtainMessage(1111102));
	                	break;
	                case Custom: 
	                	actionHandler.sendMessage(actionHandler.obtainMessage(1111103));
	                	break;
	                }
                }
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // Restores the unpressed image even when the down was rejected; pressedBitmap is kept
            // for the next press.
            setImageBitmap(normalBitmap);
            postInvalidate();

            if (key.getKeyType() == KeyType.vol_up || key.getKeyType() == KeyType.vol_down
    				|| key.getKeyType() == KeyType.continue_down  || key.getKeyType() == KeyType.continue_left
    				|| key.getKeyType() == KeyType.continue_right || key.getKeyType() == KeyType.continue_up)
        	{
				// cancelRepeat is called for these key types whether or not sendRepeat started,
				// for example in a test context.
				SendHelper.getInstance().cancelRepeat();
        	}
            if ((eventHandler != null) && pressed)
            {
                // The release message carries the key id in obj. The cancel path sends 2092
                // without an id.
                Message msg = eventHandler.obtainMessage(2092);
                msg.obj = key.getId();
                eventHandler.sendMessage(msg);
            }

            pressed = false;
        }
        else if (event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            Logger.w("KeyView", "KEYVIEW..............MotionEvent.ACTION_CANCEL");
            setImageBitmap(normalBitmap);
            postInvalidate();

            if (key.getKeyType() == KeyType.vol_up || key.getKeyType() == KeyType.vol_down
    				|| key.getKeyType() == KeyType.continue_down  || key.getKeyType() == KeyType.continue_left
    				|| key.getKeyType() == KeyType.continue_right || key.getKeyType() == KeyType.continue_up)
        	{
				SendHelper.getInstance().cancelRepeat();
        	}
            if (eventHandler != null && pressed)
            {
                eventHandler.sendMessage(eventHandler.obtainMessage(2092));
            }
            pressed = false;
        }
        // Returning false lets the view's own touch handling run too, so the registered click
        // listener is still reached after UP.
        return false;
    }
}
