/*
 * Caches the views of one scene header row so getGroupView can reuse them.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

public final class SceneGroupHolder {
	ImageView sceneImage;
	TextView remotesCountText;
	TextView sceneName;
	ImageView expandFlag;
}
