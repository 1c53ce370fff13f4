/*
 * Caches one tag row's title, its more link and six video cell layouts, listed in the order the
 * adapter shows them, so a recycled row can be rebound without lookups.
 */
package com.elnotra.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 兔子视频页面标签级别ViewHolder
 *
 */
public final class TuziTagViewHolder {
	public TextView tagNameView;
	public RelativeLayout moreLayout;
	public RelativeLayout video11Layout;
	public RelativeLayout video12Layout;
	public RelativeLayout video13Layout;
	public RelativeLayout video21Layout;
	public RelativeLayout video22Layout;
	public RelativeLayout video23Layout;
	
}
