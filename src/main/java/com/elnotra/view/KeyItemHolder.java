package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view cache for item_remote_key; RemoteKeyAdapter keeps it as the row's tag.
 */
public final class KeyItemHolder {

	ImageView keyImage;
	TextView keyName;
	TextView infraredsCount;

}
