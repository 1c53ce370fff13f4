/*
 * Callback receiving the playing or next programme, or null when none is found.
 */
package com.elnotra.tv;

import com.ixtetro.icontrol.tv.entity.Forenotice;

/**
 * 获得当前正在播放的节目的监听器
 */
public interface OnPlayingForenoticeListener
{
	void onForenoticeLoaded(Forenotice playingFore);
}
