package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder类
 */
public final class SyncChannelViewHolder {
	/**
	 * 条目的名称
	 */
	public TextView nameView;
	/**
	 * 有效频道数
	 */
	public TextView countView;
	/**
	 * 使用的遥控器名称
	 */
	public TextView remoteView;
	/**
	 * 遥控器的图标
	 */
	public ImageView remoteImage;
}
