/*
 * Holds the views of one video cell; the list adapter fills a new holder on each bind rather than
 * caching it.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 兔子视频页面ITEM级别ViewHolder
 *
 */
public final class TuziItemViewHolder {
	public RelativeLayout coverLayout;
	public ImageView coverImage;
	public TextView nameText;
	public RelativeLayout infoLayout;
}
