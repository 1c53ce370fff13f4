package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the keys of a remote. It sorts the passed list in place, so the caller's list is
 * reordered.
 */
public final class RemoteKeyAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	List<RemoteKey> keys;
	private Map<KeyType, Drawable> keyDrawables;
	List<KeyType> ovalKeyTypes;
	ListView listView;
	Map<String, Bitmap> bitmapCache;

	public RemoteKeyAdapter(Context context,
			SoftReference<ListView> listViewRef, List<RemoteKey> keys) {
		Logger.d("RemoteKeyAdapter", "DiyRecExpandableListViewAdapter......................");
		Logger.verbose("RemoteKeyAdapter", "DiyRecExpandableListViewAdapter.....................keys.size = " + keys.size());
		this.context = context;
		this.keys = keys;
		// The reference is read once; if it is already cleared, listView stays null.
		this.listView = listViewRef.get();
		this.inflater = LayoutInflater.from(this.context);

		// Menu keys use these fixed white drawables; all other keys load through KeyImageFetcher.
		keyDrawables = new HashMap<KeyType, Drawable>();

		keyDrawables.put(KeyType.menu_ok,
				context.getResources().getDrawable(R.drawable.menu_ok_white));
		keyDrawables.put(KeyType.menu_up,
				context.getResources().getDrawable(R.drawable.menu_up_white));
		keyDrawables.put(KeyType.menu_down,
				context.getResources().getDrawable(R.drawable.menu_down_white));
		keyDrawables.put(KeyType.menu_left,
				context.getResources().getDrawable(R.drawable.menu_left_white));
		keyDrawables.put(KeyType.menu_right, context.getResources()
				.getDrawable(R.drawable.menu_right_white));

		// These types get their display text drawn onto the image and shown as the row name.
		ovalKeyTypes = new ArrayList<KeyType>();
		ovalKeyTypes.add(KeyType.base_oval);
		ovalKeyTypes.add(KeyType.base_oval_blue);
		ovalKeyTypes.add(KeyType.base_oval_cyan);
		ovalKeyTypes.add(KeyType.base_oval_green);
		ovalKeyTypes.add(KeyType.base_oval_orange);
		ovalKeyTypes.add(KeyType.base_oval_purple);
		ovalKeyTypes.add(KeyType.base_oval_red);
		ovalKeyTypes.add(KeyType.base_oval_yellow);
		ovalKeyTypes.add(KeyType.base_square);
		ovalKeyTypes.add(KeyType.base_round);

		// Text-marked bitmaps keyed "keytype.toString()&displayText". KeyImageCallback writes here
		// too.
		bitmapCache = new HashMap<String, Bitmap>();

		sortKeys(this.keys);
	}

	/**
	 * Selection sort by KeyType code, ascending, O(n²).
	 */
	private static void sortKeys(List<RemoteKey> keys) {
		int count = keys.size();

		List<RemoteKey> temp = new ArrayList<RemoteKey>();

		// Moves keys into temp in reverse order and leaves keys empty.
		for (int i = count - 1; i >= 0; i--) {
			temp.add(keys.get(i));
			keys.remove(i);
		}

		for (int i = 0; i < count; i++) {

			RemoteKey tk = temp.get(0);

			// With >=, the last minimum in temp wins, and that is the earliest in the original
			// order, so ties keep their order. Codes 3,1,1' give temp 1',1,3; 1 is picked before
			// 1'.
			for (int j = 0; j < temp.size() - 1; j++) {
				if (tk.getKeyType().getCode() >= temp.get(j + 1).getKeyType()
						.getCode())
					tk = temp.get(j + 1);
			}
			keys.add(tk);
			temp.remove(tk);
		}
	}

	@Override
	public int getCount() {
		return keys == null ? 0 : keys.size();
	}

	@Override
	public Object getItem(int position) {
		return keys == null ? null : keys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Logger.d("RemoteKeyAdapter", "getView...........................position = " + position);
		
		KeyItemHolder hodler;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_remote_key, null);
			hodler = new KeyItemHolder();
			hodler.keyImage = (ImageView) convertView
					.findViewById(R.id.imgview_key_item_img_tag);
			hodler.keyName = (TextView) convertView
					.findViewById(R.id.txtview_key_item_key_name);
			hodler.infraredsCount = (TextView) convertView
					.findViewById(R.id.txtview_item_infrareds_count);
			convertView.setTag(hodler);
		} else {
			hodler = (KeyItemHolder) convertView.getTag();
		}
		RemoteKey keyTmp = keys.get(position);

		KeyType keyType = keyTmp.getKeyType();

		if (keyDrawables.containsKey(keyType)) {
			hodler.keyImage.setTag(null);
			hodler.keyImage.setImageDrawable(keyDrawables.get(keyType));
		} else {

			// The key id tag lets the async callback find only a view that still shows this key; a
			// recycled row gets the new key's tag.
			hodler.keyImage.setTag(keyTmp.getId());

			Bitmap b = KeyImageFetcher.getInstance().loadKeyImageByKey(keyTmp,
					SkinStyle.white,
					new KeyImageCallback(this, keyTmp, keyType));

			// When b is null the view keeps its previous image, possibly another key's, and is set
			// only if KeyImageCallback runs.
			if (b != null) {
				if (ovalKeyTypes.contains(keyType)) {

					Bitmap bk = null;
					String keystr = keyType.toString() + "&"
							+ keyTmp.getDisplayText();

					if (bitmapCache.containsKey(keystr)) {

						bk = bitmapCache.get(keystr);

						// A null or recycled cached bitmap is rebuilt and stored again.
						if (bk == null || bk.isRecycled()) {

							bk = BitmapHelper.addMarkText(b,
									keyTmp.getDisplayText(), SkinStyle.white,
									keyType);
							bitmapCache.put(keystr, bk);
						}

					} else {
						bk = BitmapHelper.addMarkText(b, keyTmp
								.getDisplayText(), SkinStyle.white, keyType);
						bitmapCache.put(keystr, bk);

					}

					hodler.keyImage.setImageBitmap(bk);
				} else {
					hodler.keyImage.setImageBitmap(b);
				}
			}
		}
		// Oval types show the display text; others show the localized key type name.
		if (ovalKeyTypes.contains(keyType))
			hodler.keyName.setText(keyTmp.getDisplayText());
		else
			hodler.keyName.setText(RemoteUtils.getKeyTypeName(keyTmp
					.getKeyType()));

		// A null or empty infrared list shows "0" in red; three infrareds show "3" in white, each
		// followed by the units string.
		if (keyTmp.getInfrareds() != null && keyTmp.getInfrareds().size() > 0) {
			hodler.infraredsCount.setTextColor(Color.WHITE);
			hodler.infraredsCount.setText(keyTmp.getInfrareds().size()
					+ context
							.getString(R.string.adapter_item_infrareds_count_units));
		} else {
			hodler.infraredsCount.setTextColor(Color.RED);
			hodler.infraredsCount.setText("0"
					+ context
							.getString(R.string.adapter_item_infrareds_count_units));
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
