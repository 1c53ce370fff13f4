/*
 * Receives a key image that arrives after getGroupView has returned and draws it into the row that
 * still shows that key.
 */
package com.elnotra.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elnotra.util.BitmapCallback;
import com.elnotra.util.BitmapHelper;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.entity.remote.KeyType;

final class KeyBitmapCallback implements BitmapCallback {
	final DiyRecExpandableAdapter adapter;
	final RemoteKey keyInfo;
	final KeyType keyType;
    
	KeyBitmapCallback(final DiyRecExpandableAdapter adapter, final RemoteKey keyInfo, final KeyType keyType){
	    super();
		this.adapter = adapter;
		this.keyInfo = keyInfo;
		this.keyType = keyType;
	}

	@Override
	public void onBitmapLoaded(final Bitmap result) {
		// The row is found by the key id tag set in getGroupView. If the row has since been reused
		// for another key, nothing is found and the image is not shown.
		ImageView iv = (ImageView) adapter.listView.findViewWithTag(keyInfo.getId());
		if (iv != null)
		{						
			// Plain shapes get the display text drawn on and are cached under the same type&text
			// key that getGroupView uses, replacing any earlier entry.
			if (adapter.keyTypes.contains(this.keyType))
			{
				
				final String key_cache=keyType.toString() + "&" + keyInfo.getDisplayText();
				final Bitmap b_temp=BitmapHelper.addMarkText(result, keyInfo.getDisplayText(), SkinStyle.white, keyType);
				adapter.bitmapCache.put(key_cache, b_temp);
				iv.setImageBitmap(b_temp);
				
			}
			else
			{
				iv.setImageBitmap(result);
			}
		}
	}
}
