/*
 * Shows a notice text, chosen by the caller's string resource id, with a link line that starts as
 * a built-in link string and can be replaced through setLinkText. Both child views are
 * null-checked, so a layout lacking either id skips that text instead of failing.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

/**
 * 显示一段提示信息和一个链接文字的View
 * 
 *
 */
public class DiyNoticeView extends RelativeLayout {

	private TextView detailText;
	private TextView linkText;

	public DiyNoticeView(Context context, int detailId) {
		super(context);

		View notice = LayoutInflater.from(getContext()).inflate(R.layout.layout_built_in_dev_notice, null);
		detailText = notice.findViewById(R.id.txtview_notice_detail);
		linkText = notice.findViewById(R.id.txtview_notice_link);
		this.addView(notice);
		if (linkText != null) {
			linkText.setText(R.string.device_usb_buy_link);
		}
		if (detailText != null) {
			detailText.setText(detailId);
		}

	}

	public final void setLinkText(String link) {
		if (linkText != null) {
			linkText.setText(link);
		}
	}

}
