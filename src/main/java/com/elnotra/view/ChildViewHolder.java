/*
 * Child-row views that getChildView looks up once and keeps in the row's tag for reuse.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

public final class ChildViewHolder {
	public ImageView tagImage;
	public TextView infraredNote;
	public TextView infraredLength;
	public ImageView deleteImage;
}
