/*
 * Caches a scene row's marker, picture, caption and path views for reuse.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

public final class SceneImgViewHolder {
	public ImageView selectImg;
	public ImageView sceneImg;
	public TextView imgNote;
	public TextView imgPath;
}
