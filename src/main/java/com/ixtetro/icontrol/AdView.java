/*
 * A layout holding one ad image, set from a downloaded bitmap or a bundled resource, that reports
 * clicks to analytics under an event name chosen by the host page and the language.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.Language;
import com.umeng.analytics.MobclickAgent;

public class AdView extends RelativeLayout{

	public AdView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.layout_ad, this);
		adImage = (ImageView) findViewById(R.id.ad_img);
	}

	// 是否为本地资源（离线）广告
	boolean isOfflineAd = false;
	ImageView adImage;
	/**
	 * logAdClick casts this to Activity, so the view has to be created with an Activity.
	 */
	Context context;
	
	/**
	 * 按所在页面和语言统计广告点击。
	 */
	public final void logAdClick() {
		
			// The host's class name picks the event; hosts other than these three pages log
			// nothing.
			if (((Activity) context).getComponentName().getClassName()
					.equals(NoIrTipActivity.class.getName())) {
				
				// Both Chinese variants share one event name; every other language uses the
				// English event.
				switch (Language.detectLanguage()) {
				case SIMPLIFIED_CHINESE:
				case TRADITIONAL_CHINESE:
					
					if (isOfflineAd) {
						Log.v("123456", "无红外页面no_ir_page_offline_chinese_ads_click");
						MobclickAgent.onEvent(context,
								"no_ir_page_offline_chinese_ads_click");
					} else {
						
						Log.v("123456", "无红外页面no_ir_page_ads_click");
						MobclickAgent.onEvent(context, "no_ir_page_ads_click");
						
					}
					break;
				default:
					if (isOfflineAd) {
						Log.v("123456", "无红外页面no_ir_page_offline_english_ads_click");
						MobclickAgent.onEvent(context,
								"no_ir_page_offline_english_ads_click");
					} else {
						
						Log.v("123456", "无红外页面no_ir_page_english_ads_click");
						MobclickAgent.onEvent(context,
								"no_ir_page_english_ads_click");
						
					}
					break;
				}

			} else if (((Activity) context).getComponentName().getClassName()
					.equals(BaseRemoteActivity.class.getName())) {
				MobclickAgent.onEvent(context, "remote_page_ads_click");
			} else if (((Activity) context).getComponentName().getClassName()
					.equals(MachineTypeSelectActivity.class.getName())) {
				switch (Language.detectLanguage()) {
				case SIMPLIFIED_CHINESE:
				case TRADITIONAL_CHINESE:
					Log.v("123456", "选择电器页面selet_machine_type_page_ads_click");
					MobclickAgent.onEvent(context, "selet_machine_type_page_ads_click");
					break;
				default:
					Log.v("123456", "选择电器页面selet_machine_type_page_english_ads_click");
					MobclickAgent.onEvent(context, "selet_machine_type_page_english_ads_click");
					break;
				}
			}
		

	}

	/**
	 * Takes the bitmap path, which leaves isOfflineAd unchanged; the layout listener receives the
	 * bitmap and the click listener receives the intent.
	 */
	public final void setAdBitmap(Bitmap bitmap, Intent intent) {
		
		adImage.setImageBitmap(bitmap);
		adImage.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, bitmap));
		adImage.setOnClickListener(new AdClickListener(this, intent));
		
	}

	public final void setAdResource(int resId, final Intent intent) {

		isOfflineAd = true;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, only the image size is read into options and no bitmap is
		// built; the layout listener uses that size for the aspect ratio.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), resId, options);
		
		adImage.setImageResource(resId);
		adImage.getViewTreeObserver().addOnGlobalLayoutListener(new ImageAspectLayoutListener(this, options));
		adImage.setOnClickListener(new AdIntentClickListener(this, intent));
		
	}

}
