/*
 * ImageView for one remote key that shows the key image over a fixed round base background, swaps
 * in a pressed image while touched, and sends the key's signal on touch-down. setKey and setStyle
 * both lead into updateView, which picks the normal image, draws a label for base and memory keys,
 * and enables the view only when the key has something to send. All sending happens in onTouch,
 * and onClick stays empty. Two handlers receive integer codes: handler for special and timer keys,
 * and callbackHandler for press and release reports; setting a callback handler also changes how
 * repeat and air-conditioner keys are sent.
 */
package com.elnotra.view.remotelayout;

import java.lang.ref.WeakReference;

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
import com.elnotra.util.BitmapCallback2;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.SendHelper;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

/**
 * 测试遥控器上面的按键的，类似于KeyView，但是是带背景的
 */
public class TestKeyView extends ImageView implements View.OnClickListener, View.OnTouchListener {

	RemoteKey key;
	private Remote remote;
	private MachineType machineType;
	SkinStyle style;

	/**
	 * Built lazily on the first touch-down and reused. For base and memory keys it is the same
	 * object as normalImage.
	 */
	private Bitmap pressedImage;
	Bitmap normalImage;
	/**
	 * Decoded only by the attribute-set constructor. updateView draws label text onto it for base
	 * and memory keys.
	 */
	Bitmap baseImage;
	Bitmap drawingCache;
	/**
	 * Becomes true on any setCallbackHandler call, even one passing null. Only the air-conditioner
	 * branches of onTouch test it; the other branches test callbackHandler itself.
	 */
	private boolean hasCallbackHandler;

	/**
	 * Receives codes 1111101 to 1111104 for Favorites, Numbers, Custom and air_time keys. The
	 * constructors fill it from their callbackHandler argument; setCallbackHandler does not touch
	 * it.
	 */
	protected Handler handler;
	private Handler callbackHandler;

	private boolean showTrash;

	/**
	 * True from a handled touch-down until the next up or cancel, so 2092 is reported only for
	 * presses that got past the drawing-cache step.
	 */
	boolean touchSent;
	
	int selectedIndex = -1;
	
	Bitmap trashImage = null;
	/**
	 * Computed from the layout params on the first trash draw and reused for every later draw.
	 */
	Rect trashBounds = null;
	
	
	/** 重用的画笔对象 */
	private static Paint defaultPaint = new Paint();

	/**
	 * Used for inflation from layout XML. It leaves style, remote and handler unset and enables
	 * the drawing cache that onTouch reads.
	 */
	public TestKeyView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setDrawingCacheEnabled(true); // 支持drawing cache
		baseImage = BitmapFactory.decodeResource(getResources(), R.drawable.new_test_key_base_round2);

	}

	/**
	 * Style comes from the remote's style code, or black when remote is null. Machine type stays
	 * null unless the remote has a machine.
	 */
	public TestKeyView(Remote remote, Handler callbackHandler) {
		super(IControlApplication.getAppContext());
		this.remote = remote;
		if (this.remote != null)
			style = SkinStyle.fromCode(this.remote.getStyle());
		else
			style = SkinStyle.black;
		if (this.remote != null && this.remote.getMachine() != null)
			machineType = this.remote.getMachine().getMachineType();
		this.handler = callbackHandler;
	}


	/**
	 * Same as the two-argument constructor, but the style is given explicitly and may differ from
	 * the remote's own.
	 */
	public TestKeyView(Remote remote, SkinStyle style, Handler callbackHandler) {
		super(IControlApplication.getAppContext());
		this.remote = remote;
		this.style = style;
		if (this.remote != null && this.remote.getMachine() != null)
			machineType = this.remote.getMachine().getMachineType();
		this.handler = callbackHandler;
	}

	/**
	 * Rebuilds the image and enabled state from key, style and machine type. The null-key branch
	 * runs only through setStyle, because setKey skips this method for null.
	 */
	private void updateView() {
		if (this.key == null) {
			setEnabled(false);
			// setAlpha exists from API 11 onward, hence the version check.
			if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 &&  getAlpha() != 0.5f)
				setAlpha(0.5f);
		} else {
			pressedImage = null;

			KeyType keyType = key.getKeyType();
			// Arrow menu keys get fixed arrow images, decoded here, only while a callback handler
			// is set. Every other key goes through the shared image fetcher.
			if(callbackHandler != null && (key.getKeyType() == KeyType.menu_down || key.getKeyType() == KeyType.menu_up || key.getKeyType() == KeyType.menu_left || key.getKeyType() == KeyType.menu_right)){
				switch(keyType){
	            case menu_down:
	            	normalImage = BitmapFactory.decodeResource(getResources(), R.drawable.testkey_down);
	            	break;
	            case menu_up:
	            	normalImage = BitmapFactory.decodeResource(getResources(), R.drawable.testkey_up);
	            	break;
	            case menu_left:
	            	normalImage = BitmapFactory.decodeResource(getResources(), R.drawable.testkey_left);
	            	break;
	            case menu_right:
	            	normalImage = BitmapFactory.decodeResource(getResources(), R.drawable.testkey_right);
	            	break;
            	default:
            	break;	
	            }
				
				showImage(normalImage);
			}
			else{
				// The fetcher's return value becomes the normal image at once, and the fetcher is
				// also given a callback bound to this view.
				normalImage = KeyImageFetcher.getInstance().loadKeyImage(key.getKeyType(), style, machineType, new com.elnotra.view.remotelayout.KeyImageLoadCallback(TestKeyView.this));

				// A tag that differs from the key type's string ends the update here, before the
				// label, image and listener setup. For example, tag "power" on a base_oval key
				// leaves enabled state and listeners as they were.
				if (getTag() != null && !getTag().equals(keyType.toString())) {
					return;
				}
				// Base and memory keys replace the fetched image with baseImage plus drawn label
				// text, styled for the current skin.
				if (keyType == KeyType.base_oval || keyType == KeyType.base_round || keyType == KeyType.base_square || keyType == KeyType.base_oval_red || keyType == KeyType.base_oval_orange || keyType == KeyType.base_oval_yellow
						|| keyType == KeyType.base_oval_green || keyType == KeyType.base_oval_blue || keyType == KeyType.base_oval_cyan || keyType == KeyType.base_oval_purple || keyType == KeyType.memorykey
						|| keyType == KeyType.memorykey_one || keyType == KeyType.memorykey_two) {

					String keyText = null;
					// Display text that is null, empty or a single space falls back to the generic
					// name of the key type.
					if (key.getDisplayText() == null || key.getDisplayText().length() == 0 || key.getDisplayText().equals(" ")) {
						keyText = RemoteUtils.getKeyTypeName(key.getKeyType());

					} else
						keyText = key.getDisplayText();
					normalImage = BitmapHelper.addMarkText(baseImage, keyText, style, keyType);
				}

				if (normalImage != null) {
					showImage(normalImage);
				}
			}
			// A key counts as usable when it has at least one infrared code, a positive protocol,
			// or is one of the three special types that onTouch routes to handler.
			if ((key.getInfrareds()!=null && key.getInfrareds().size() > 0 )|| key.getProtocol() > 0 || key.getKeyType() == KeyType.Favorites|| key.getKeyType() == KeyType.Numbers|| key.getKeyType() == KeyType.Custom) {
				// 设置按键的响应
				setOnClickListener(this);
				setOnTouchListener(this);
				setEnabled(true);
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 && getAlpha() !=1.0f)
					setAlpha(1.0f);				
			} else {
				// This branch does not remove listeners registered by an earlier update.
				setEnabled(false);
				setClickable(false);
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 &&  getAlpha() != 0.5f)
					setAlpha(0.5f);
			}

		}
	}

	/**
	 * Every call also resets the background to the same round base drawable, so normal and pressed
	 * images share one background.
	 */
	void showImage(Bitmap bitmap) {
		setImageBitmap(bitmap);
		setBackgroundResource(R.drawable.new_test_key_base_round);
	}

	/**
	 * Holds the view weakly so a pending load does not keep it in memory. On delivery it shows the
	 * bitmap and redraws only if the view is still reachable.
	 */
	private static class KeyImageLoadCallback implements BitmapCallback2 {
		private WeakReference<TestKeyView> reference = null;

		public KeyImageLoadCallback(TestKeyView view) {
			reference = new WeakReference<TestKeyView>(view);
		}

		@Override
		public void onBitmapLoaded(Bitmap bitmap) {
			if (reference.get() != null){
				reference.get().showImage(bitmap);
				reference.get().invalidate();
			}
		}
	}

	public final void setCallbackHandler(Handler callbackHandler) {
		this.callbackHandler = callbackHandler;
		hasCallbackHandler = true;
	}

	public final void setRemote(Remote remote) {
		this.remote = remote;
		if (this.remote != null && this.remote.getMachine() != null)
			machineType = this.remote.getMachine().getMachineType();
	}

	/**
	 * A null key is stored but does not trigger updateView, so the view keeps its previous image
	 * and state.
	 */
	public final void setKey(RemoteKey key) {
		this.key = key;
		if (this.key != null) {
			updateView();
		}
	}

	/**
	 * Only stores the value. It affects images after the next updateView and affects sending on
	 * the next touch.
	 */
	public final void setMachineType(MachineType machineType) {
		this.machineType = machineType;
	}

	/**
	 * Does nothing when the style is unchanged. Otherwise it recycles bitmaps built for the old
	 * style, then rebuilds through updateView.
	 */
	public final void setStyle(SkinStyle style) {

		if (this.style != style) {
			// For base and memory keys pressedImage may be normalImage itself. After this recycle,
			// the normalImage check below finds it recycled and skips it.
			if (pressedImage != null && !pressedImage.isRecycled()) {
				Logger.info("KeyView", "KeyView..........recycle...mDisplayImgPressed = " + pressedImage);
				pressedImage.recycle();
				pressedImage = null;
			}
			if (trashImage != null && !trashImage.isRecycled()) {
				trashImage.recycle();
				trashImage = null;
			}
			if(key != null){
				KeyType keyType = key.getKeyType();
				// Only the label composites are recycled here. Normal images of other key types
				// are simply replaced when updateView reassigns normalImage.
				if ((keyType == KeyType.base_oval || keyType == KeyType.base_round || keyType == KeyType.base_square || keyType == KeyType.base_oval_red || keyType == KeyType.base_oval_orange || keyType == KeyType.base_oval_yellow
						|| keyType == KeyType.base_oval_green || keyType == KeyType.base_oval_blue || keyType == KeyType.base_oval_cyan || keyType == KeyType.base_oval_purple || keyType == KeyType.memorykey
						|| keyType == KeyType.memorykey_one || keyType == KeyType.memorykey_two) && (normalImage!=null && !normalImage.isRecycled())) {
					normalImage.recycle();
					normalImage = null;
				}
			}
			this.style = null;
			this.style = style;

			// 重新加载图片
			updateView();
		}
	}

	/**
	 * In trash mode the trash image is decoded once and stretched to the layout width and height
	 * instead of drawing the key image.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (showTrash) {
			if (trashImage == null) {
				trashImage = BitmapFactory.decodeResource(getResources(), R.drawable.img_open_trash);
			}
			if (trashBounds == null) {
				ViewGroup.LayoutParams params = getLayoutParams();
				trashBounds = new Rect(0, 0, params.width, params.height);
			}
			
			if (null != trashImage) {
				canvas.drawBitmap(trashImage, null, trashBounds, defaultPaint);
			}
		} else {
			super.onDraw(canvas);
		}
	}


	/**
	 * Sending happens in onTouch. Registering this listener still makes the view clickable, so its
	 * own touch handling keeps receiving the events that follow ACTION_DOWN.
	 */
	@Override
	public void onClick(View v) {
		//点击事件移到onTouch中
	}
	
	
	/**
	 * Always returns false so the view's default touch handling also runs. Down sends the key; up
	 * and cancel restore the normal image, stop repeats and report the release.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Logger.debug("KeyView", "KeyView onTouch    MotionEvent.ACTION_DOWN ");
			// A failed drawing-cache fetch abandons the press: no vibration, image change or send,
			// and touchSent stays false so the later up sends no 2092.
			try{
				if (drawingCache == null){
					drawingCache = getDrawingCache(true); // 获取按钮的绘图缓存
				}
			}catch (IllegalArgumentException e) {
				Logger.error("KeyView", "IllegalArgumentException..............................");
				touchSent = false;
				return false;
			}
			touchSent = true;
			
			//震动
			if(VariableManager.getInstance().isVibratable()){
				DeviceUtil.vibrate(getContext());
			}
			
			// Built once and kept until setStyle recycles it. Base and memory keys reuse their
			// labelled image; other keys get a brightened copy. If normalImage is missing or
			// recycled, pressedImage stays null and only the background shows while pressed.
			if (pressedImage == null || pressedImage.isRecycled()) {

				if (normalImage != null && !normalImage.isRecycled()) {
					Logger.debug("KeyView", "KeyView..... onTouch    MotionEvent.ACTION_DOWN ....create clickedImg..");
					KeyType keyType = key.getKeyType();
					if (keyType == KeyType.base_oval || keyType == KeyType.base_round || keyType == KeyType.base_square || keyType == KeyType.base_oval_red || keyType == KeyType.base_oval_orange
							|| keyType == KeyType.base_oval_yellow || keyType == KeyType.base_oval_green || keyType == KeyType.base_oval_blue || keyType == KeyType.base_oval_cyan || keyType == KeyType.base_oval_purple
							|| keyType == KeyType.memorykey || keyType == KeyType.memorykey_one || keyType == KeyType.memorykey_two) {

							
						pressedImage = normalImage;
						
					} else {
						pressedImage = BitmapHelper.brighten(normalImage);
					}

				} else {
					Logger.error("KeyView", ".....mDisplayImgNormal  \u4e3a\u7a7a\u6216\u88ab\u56de\u6536\uff01\uff01\uff01 " + normalImage);
				}
			}
			showImage(pressedImage);
			postInvalidate();

			// Special keys send no signal themselves. They only notify handler with 1111101,
			// 1111102 or 1111103, so without a handler a press just changes the image.
			if (key.getKeyType() == KeyType.Favorites || key.getKeyType() == KeyType.Numbers || key.getKeyType() == KeyType.Custom) {
				Logger.warn("KeyView", "KeyView...onClick.........\u51e0\u4e2a\u7279\u6b8a\u529f\u80fd\u952e \u88ab\u70b9\u51fb...");
				if (this.handler != null) {
					switch (key.getKeyType()) {
					case Favorites:
						handler.sendMessage(handler.obtainMessage(1111101));
						break;
					case Numbers:
						handler.sendMessage(handler.obtainMessage(1111102));
						break;
					case Custom:
						handler.sendMessage(handler.obtainMessage(1111103));
						break;
					default:
						break;
					}
				}
			} else {
				Logger.warn("KeyView", "\u53d1\u9001\u4fe1\u53f7..............");
				// 2091 reports the press before any signal goes out.
				if (this.callbackHandler != null) {
					callbackHandler.sendMessage(callbackHandler.obtainMessage(2091));
				}
				
				// Hold-to-repeat keys: without a callback handler, repeating starts here and is
				// stopped on up or cancel; with one, the key is sent once. Either way the method
				// returns before the protocol branches.
				if (key.getKeyType() == KeyType.vol_up || key.getKeyType() == KeyType.vol_down || key.getKeyType() == KeyType.continue_down || key.getKeyType() == KeyType.continue_left || key.getKeyType() == KeyType.continue_right
						|| key.getKeyType() == KeyType.continue_up) {
					if (this.callbackHandler == null) {
						Logger.info("KeyView", "\u53d1\u9001\u4fe1\u53f7........#######......\u975e\u5339\u914d\u6d4b\u8bd5\u72b6\u6001\uff0c\u8c03\u7528sendRepeat");
						SendHelper.getInstance().sendRepeat(remote, key);
					} else {
						Logger.verbose("KeyView", "\u53d1\u9001\u4fe1\u53f7........#######......\u5339\u914d\u6d4b\u8bd5\u72b6\u6001\uff0c\u4e0d\u7528\u8c03\u7528sendRepeat");
						SendHelper.getInstance().sendKeyInfrareds(remote, key);
						
					}
					return false;
				}
				
				Logger.debug("KeyView", "key onClick........machineType = " + machineType+"..keyType = "+key.getKeyType()+"..key.getProtocol() = "+key.getProtocol());

				if (key.getProtocol() > 0) { // 协议按钮
					// Timer keys are not sent here. handler gets 1111104 with the protocol in arg1
					// and the key in the bundle under "msg_params_key".
					if (key.getKeyType() == KeyType.air_time) {
						if (this.handler != null) {
							Message msg = handler.obtainMessage(1111104, key.getProtocol(), 0);
							Bundle b = new Bundle();
							b.putSerializable("msg_params_key", key);
							msg.setData(b);
							Logger.verbose("KeyView", "onClick......msg = " + msg + "......msg.arg1 = " + msg.arg1);
							handler.sendMessage(msg);
						}
					} else {
						Logger.verbose("KeyView", "onClick.....#########..........mRemote.id = " 
								+ (remote == null ? "NULL" : remote.getId()) + ",mRemote.keys = " 
								+ (remote == null ? "NULL" : remote.getKeys()) + ",key.remote_id=" + key.getController_id());
						// 判断是为空调
						if (remote == null)
							remote = RemoteStateManager.getInstance().getDisplayedRemote();

						// A null remote falls back to the displayed one, which is then kept in the
						// field for later presses. If none is displayed, the key is sent on its
						// own.
						if (remote == null) {
							Logger.warn("KeyView", "onClick...zzzzzzzzz..\u666e\u901a...SendHelper.send(key.getInfrareds())");
							// 普通
							SendHelper.getInstance().sendKey(key);
						} else {
							// Air-conditioner keys use sendAirKey normally. Once
							// setCallbackHandler has been called, an AirState is derived from
							// remote and key and sent with sendTestAirState.
							if (machineType == MachineType.air_conditioner) {
								 Logger.verbose("KeyView", "onClick.....\u7a7a\u8c03\u53d1\u9001");
								if (this.hasCallbackHandler == false) {
									SendHelper.getInstance().sendAirKey(remote, key);
								} else {
									AirState air_state = RemoteUtils.getRemoteWrapper(remote, key);
									Logger.verbose("KeyView", "onClick.....\u7a7a\u8c03\u53d1\u9001.....air_state = " + air_state);
									SendHelper.getInstance().sendTestAirState(remote, key, air_state);
									Logger.info("KeyView", "onClick.....\u7a7a\u8c03\u53d1\u9001...\u72b6\u6001\u5207\u6362\u540e..air_state = " + air_state);
								}
							} else {
								Logger.debug("KeyView", "onClick..xxxxxxxx...\u666e\u901a");
								// 普通
								SendHelper.getInstance().sendKeyInfrareds(remote, key);
								byte[] infrareds = (byte[]) null;
								Logger.verbose("KeyView", "onClick.....\u53d1\u9001   infrareds = " + infrareds);
							}
						}

					}

				} else {
					// Keys without a protocol follow the same remote fallback and air-conditioner
					// split as protocol keys, minus the air_time case.
					Logger.warn("KeyView", "###########........\u975e\u534f\u8bae\u6309\u94ae...");
					
					if (remote == null)
						remote = RemoteStateManager.getInstance().getDisplayedRemote();
					if (remote == null) {
						Logger.warn("KeyView", "onClick...zzzzzzzzz..\u666e\u901a...SendHelper.send(key.getInfrareds())");
						// 普通
						SendHelper.getInstance().sendKey(key);
					} else {

						if (machineType == MachineType.air_conditioner) {
							Logger.verbose("KeyView", "onClick.....\u7a7a\u8c03\u53d1\u9001");
							if (this.hasCallbackHandler == false) {
								SendHelper.getInstance().sendAirKey(remote, key);
							} else {
								AirState air_state = RemoteUtils.getRemoteWrapper(remote, key);
								Logger.verbose("KeyView", "onClick.....\u7a7a\u8c03\u53d1\u9001.....air_state = " + air_state);
								SendHelper.getInstance().sendTestAirState(remote, key, air_state);
								Logger.info("KeyView", "onClick.....\u7a7a\u8c03\u53d1\u9001...\u72b6\u6001\u5207\u6362\u540e..air_state = " + air_state);
							}
						} else {
							Logger.debug("KeyView", "onClick..xxxxxxxx...\u666e\u901a");
							// 普通
							SendHelper.getInstance().sendKeyInfrareds(remote, key);
							byte[] infrareds = (byte[]) null;
							Logger.verbose("KeyView", "onClick.....\u53d1\u9001   infrareds = " + infrareds);
						}
					}
				}
			}

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// The normal image returns even when no pressed image was ever built.
			showImage(normalImage);
			postInvalidate();

			if (key.getKeyType() == KeyType.vol_up || key.getKeyType() == KeyType.vol_down || key.getKeyType() == KeyType.continue_down || key.getKeyType() == KeyType.continue_left || key.getKeyType() == KeyType.continue_right
					|| key.getKeyType() == KeyType.continue_up) {
				// Runs for repeat keys in both modes. In callback mode no repeat was started on
				// down.
				SendHelper.getInstance().cancelRepeat();
			}

			// 2092 carries the key id as obj and is sent only if the matching down got through.
			if (this.callbackHandler != null && touchSent) {
				Message msg = callbackHandler.obtainMessage(2092);
				msg.obj = key.getId();
				callbackHandler.sendMessage(msg);
			}
			touchSent = false;
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Same as the up case, except that the 2092 message carries no key id.
			Logger.error("KeyView", "KEYVIEW..............MotionEvent.ACTION_CANCEL");
			showImage(normalImage);
			postInvalidate();
			if (key.getKeyType() == KeyType.vol_up || key.getKeyType() == KeyType.vol_down || key.getKeyType() == KeyType.continue_down || key.getKeyType() == KeyType.continue_left || key.getKeyType() == KeyType.continue_right
					|| key.getKeyType() == KeyType.continue_up) {
				SendHelper.getInstance().cancelRepeat();
			}
			if (this.callbackHandler != null && touchSent) {
				callbackHandler.sendMessage(callbackHandler.obtainMessage(2092));
			}
			touchSent = false;
		}

		return false;
	}


}
