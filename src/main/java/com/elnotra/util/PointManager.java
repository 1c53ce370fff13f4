/*
 * Lazily created singleton that loads point counters from preferences when built; getPointsFor
 * awards 30 default points to a device token with no stored entry.
 */
package com.elnotra.util;

import android.content.SharedPreferences;

public final class PointManager {

	private static PointManager instance;
	private boolean enabled = true;
	
	/**
	 * Declared before the counters because field initializers run in order and each counter reads
	 * from it.
	 */
	private SharedPreferences prefs = PrefsProvider.getInstance().getPreferences("icontrol_point_record");
	private int bannerPoints = prefs.getInt("icontrol_banner_point", 0);
	private int adWallPoints = prefs.getInt("icontrol_ad_wall_point", 0);
	private int allPoints = prefs.getInt("icontrol_all_point", 50);
	
	private int maxPoints = 16;
	private int sendTimes = prefs.getInt("icontrol_send_times", 0);
	private int backPointsNoticesTimes = prefs.getInt("icontro_show_back_points_notices_times", 0);

	private PointManager(){
	}
	
	public static PointManager getInstance(){
		if(instance == null)
			instance = new PointManager();
		return instance;
	}
	
	public int getPointsFor(String deviceToken) {
		int points = 0;
		if(enabled) {
			// -1 is the missing-key default: an unseen token gets 30, a stored one 0, and every
			// token 0 after disableDefaultPoints.
			if(prefs.getLong(deviceToken, -1) == -1) {
				points += 30;
			}
		}
		return points;
	}
	
	public void disableDefaultPoints() {
		enabled = false;
	}
}
