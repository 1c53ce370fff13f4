/*
 * Fixed set of app categories, each pairing a numeric code with a string resource for its label;
 * fromCode turns a code back into its constant, and getLabel resolves the label text through the
 * application context, so the text follows the current locale's resources.
 */
package com.elnotra.ott;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;

public enum AppCategory {
	ALL(0, R.string.app_all),
	LIVE(8, R.string.app_live),
	ONDEMAND(9, R.string.app_ondemand),
	MIX(22, R.string.app_mix),
	AMUSEMENT(3, R.string.app_ktv),
	LIFE(4, R.string.app_life),
	KIDS(5, R.string.app_kids),
	TOOLS(6, R.string.app_tool),
	RELAX(14, R.string.app_relax),
	CHESS(15, R.string.app_chess),
	ACTION(16, R.string.app_action),
	RACING(17, R.string.app_racing),
	REMOTE(18, R.string.app_remote),  
	MOUSE(19, R.string.app_mouse),
	HANDLER(20, R.string.app_handler);

	int code;
	private int labelRes;

	private AppCategory(final int code, final int label) {
		this.code = 0;
		this.code = code;
		this.labelRes = label;
	}

	/**
	 * Scans values() in declaration order and returns the first constant whose code matches; an
	 * unknown code such as 7 matches nothing and falls back to ALL rather than null.
	 */
	public static AppCategory fromCode(final int code) {
		AppCategory[] categories = AppCategory.values();
		int length = categories.length;
		for (int i = 0; i < length; ++i) {
			AppCategory cate = categories[i];
			if (code == cate.code) {
				return cate;
			}
		}
		return ALL;
	}

	public final int getCode() {
		return this.code;
	}

	public final String getLabel() {
		return IControlApplication.getAppContext().getString(this.labelRes);
	} 
}
