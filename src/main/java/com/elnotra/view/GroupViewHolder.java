/*
 * Group-row views that getGroupView keeps in the row's tag for reuse.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

public final class GroupViewHolder {
	ImageView tagImage;
	TextView keyName;
	TextView infraredsCount;
	ImageView expandFlag;
	ImageView qualityTag;
}
