/*
 * Compound view that inflates the system-notice layout, sizes its image from the screen size and
 * UI orientation, and fills it from a Notice. Chinese UI languages prefer the notice's Chinese
 * detail and link and fall back to the English ones; other languages use the reverse order. The
 * link line is hidden when neither link is non-empty. The "do not notice again" checkbox is wired
 * to a SysNoticeCheckListener.
 */
package com.elnotra.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.Notice;
import com.ixtetro.icontrol.util.Logger;

public class SysNoticeView extends RelativeLayout {

	IControlApplication app;

	private ImageView imageView;

	private TextView detailView;

	private TextView linkView;

	private CheckBox doNotNoticeCheckBox;

	public SysNoticeView(Context mContext, AttributeSet attrs) {
		super(mContext, attrs);

		// The cast requires the application object to be an IControlApplication; otherwise
		// construction throws ClassCastException.
		app = (IControlApplication) mContext.getApplicationContext();

		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.layout_sys_notice, null);

		imageView = (ImageView) layout.findViewById(R.id.imgview_notice_img);

		int noticeImgHeight = 0;

		// Landscape: a quarter of the shorter side; otherwise a third of the longer side
		if (VariableManager.getInstance().getUiOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				|| VariableManager.getInstance().getUiOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
			// With integer division, a 1080 by 1920 screen gives 270 in landscape and 640
			// otherwise.
			noticeImgHeight = ScreenAdapter.screenHeight < ScreenAdapter.screenWidth ? ScreenAdapter.screenHeight / 4
					: ScreenAdapter.screenWidth / 4;
		} else {
			noticeImgHeight = ScreenAdapter.screenHeight > ScreenAdapter.screenWidth ? ScreenAdapter.screenHeight * 1 / 3
					: ScreenAdapter.screenWidth * 1 / 3;
		}

		// The height set here replaces the height from the layout XML, and the cast relies on the
		// image's parent being a RelativeLayout.
		RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams) (imageView.getLayoutParams());
		imgLayoutParams.height = noticeImgHeight;
		imageView.setLayoutParams(imgLayoutParams);

		detailView = (TextView) layout.findViewById(R.id.txtview_notice_detail);

		linkView = (TextView) layout.findViewById(R.id.txtview_notice_link);

		doNotNoticeCheckBox = (CheckBox) layout.findViewById(R.id.checkbox_notice_do_not_notice_again);

		doNotNoticeCheckBox.setOnCheckedChangeListener(new SysNoticeCheckListener(this));

		// The inflated layout becomes this view's child, so this view wraps the notice layout
		// rather than being it.
		addView(layout);
	};

	
	public final void showNotice(Notice notice){
		
		// A null notice only logs a warning, and the view keeps whatever it showed before.
		if(notice == null){
			
			Logger.warn("SysNoticeView", "notice==null");
			
			return;
		}
		
		Language language = Language.detectLanguage();
		
		// Without an image, any bitmap set by an earlier call stays visible.
		if (notice.getImg() != null){
			
			getResources();
			Bitmap img = BitmapHelper.decodeBytes(notice.getImg());
			
			Logger.d("SysNoticeView","initView....................notice.getImg() = " + notice.getImg() + ",img = " + img);

			imageView.setImageBitmap(img);
		}
		
		if(language == Language.SIMPLIFIED_CHINESE || language == Language.TRADITIONAL_CHINESE){
			
			// A null or empty Chinese detail falls back to the English detail, which is set even
			// when it is also empty.
			if(notice.getDetail() != null && !notice.getDetail().equals("")){
				detailView.setText(notice.getDetail());
			}else{
				detailView.setText(notice.getDetail_en());
			}
			
			// Link order is the Chinese link, then the English link; if neither is non-empty, the
			// link view is hidden.
			if(notice.getLink() != null && !notice.getLink().equals("") ){
				linkView.setText(notice.getLink());
				linkView.setVisibility(VISIBLE);
			}else if(notice.getLink_en() != null && !notice.getLink_en().equals("") ){
				linkView.setText(notice.getLink_en());
				linkView.setVisibility(VISIBLE);
			}else{
				linkView.setVisibility(GONE);
			}
			
		}else{
			// Mirror of the Chinese branch: English text first, with the Chinese fields as
			// fallback.
			if(notice.getDetail_en() != null && !notice.getDetail_en().equals("")){
				detailView.setText(notice.getDetail_en());
			}else{
				detailView.setText(notice.getDetail());
			}
			
			if(notice.getLink_en() != null && !notice.getLink_en().equals("") ){
				linkView.setText(notice.getLink_en());
				linkView.setVisibility(VISIBLE);
			}else if(notice.getLink() != null && !notice.getLink().equals("") ){
				linkView.setText(notice.getLink());
				linkView.setVisibility(VISIBLE);
			}else{
				linkView.setVisibility(GONE);
			}
			
		}
		
	}
}
