/*
 * Caches the name label and the check image of one row in PlugListAdapter.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

final class PlugItemHolder2 {

	TextView nameView;
	ImageView checkView;

}
