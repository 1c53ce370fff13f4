/*
 * Builds a twelve-slot number pad for one remote. initNumberKeys collects the remote's
 * digit-related keys and arranges them in a fixed order chosen by machine type. getView renders
 * each slot as a button themed by the remote's skin style. Slots with no matching key become
 * placeholder RemoteKeys of type UNDEFIND and are hidden. A visible button passes the remote and
 * its key to NumberKeyClickListener.
 */
package com.elnotra.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NumberKeyAdapter extends BaseAdapter {
	Context context;
	private SkinStyle style;

	private List<RemoteKey> numberKeys;

	Remote remote;

	public NumberKeyAdapter(Context context, Remote remote) {
		this.context = context;
		this.remote = remote;

		initNumberKeys(remote);
		style = SkinStyle.fromCode(remote.getStyle());
	}

	private void initNumberKeys(Remote remote) {
		if (remote == null || remote.getKeys() == null || remote.getMachine() == null
				|| remote.getMachine().getMachineType() == null) {
			return;
		}

		// Keys are indexed by type, so when a remote has two keys of the same type, the later one
		// wins.
		Map<KeyType, RemoteKey> mapNumKeys = new HashMap<KeyType, RemoteKey>();

		for (RemoteKey key : remote.getKeys()) {
			if (key == null)
				continue;

			KeyType keyType = key.getKeyType();
			if (keyType == KeyType.one || keyType == KeyType.two || keyType == KeyType.three
					|| keyType == KeyType.four || keyType == KeyType.five || keyType == KeyType.six
					|| keyType == KeyType.seven || keyType == KeyType.eight || keyType == KeyType.nine
					|| keyType == KeyType.zero || keyType == KeyType.ten_plus ||
					keyType == KeyType.back || keyType == KeyType.look_back || keyType == KeyType.digital) {
				mapNumKeys.put(keyType, key);
			}
		}

		Logger.e("NumberKeyAdapter", "initNumberKeys.......###############...........MachineType = "
				+ remote.getMachine().getMachineType());
		// Every branch builds exactly 12 entries, with zero at index 10. Only indexes 9 and 11
		// differ: tv, STB and IPTV put look_back and digital there, while projector puts back and
		// a placeholder. For example, a projector remote with no back key gets an UNDEFIND slot at
		// index 9.
		KeyType[] keyTypes = null;
		switch (remote.getMachine().getMachineType()) {
			case tv: {
				keyTypes = new KeyType[]{KeyType.one, KeyType.two, KeyType.three, KeyType.four, KeyType.five,
						KeyType.six, KeyType.seven, KeyType.eight, KeyType.nine, KeyType.look_back, KeyType.zero,
						KeyType.digital};
				break;
			}

			case STB:
			case IPTV: {
				keyTypes = new KeyType[]{KeyType.one, KeyType.two, KeyType.three, KeyType.four, KeyType.five,
						KeyType.six, KeyType.seven, KeyType.eight, KeyType.nine, KeyType.look_back, KeyType.zero,
						KeyType.digital};
				break;
			}

			case projector: {
				keyTypes = new KeyType[]{KeyType.one, KeyType.two, KeyType.three, KeyType.four, KeyType.five,
						KeyType.six, KeyType.seven, KeyType.eight, KeyType.nine, KeyType.back, KeyType.zero,
						KeyType.UNDEFIND};

				break;
			}

			case DVx_VCx_CD_AV: {
				keyTypes = new KeyType[]{KeyType.one, KeyType.two, KeyType.three, KeyType.four, KeyType.five,
						KeyType.six, KeyType.seven, KeyType.eight, KeyType.nine, KeyType.back, KeyType.zero,
						KeyType.ten_plus};
				break;
			}

			default: {
				keyTypes = new KeyType[]{KeyType.one, KeyType.two, KeyType.three, KeyType.four, KeyType.five,
						KeyType.six, KeyType.seven, KeyType.eight, KeyType.nine, KeyType.UNDEFIND, KeyType.zero,
						KeyType.UNDEFIND};
			}
		}

		numberKeys = new ArrayList<RemoteKey>();
		// The fixed bound of 12 depends on every template above having 12 entries.
		for (int i = 0; i < 12; i++) {
			KeyType keyType = keyTypes[i];
			Logger.e("NumberKeyAdapter", "initNumberKeys.......###############....寻找“123”数字键相关按键.......keyType = " + keyType);

			if (keyType == KeyType.UNDEFIND) {

				RemoteKey key = new RemoteKey();
				key.setKeyType(keyType);
				numberKeys.add(key);
			} else {
				RemoteKey key = mapNumKeys.get(keyType);

				Logger.d("NumberKeyAdapter", "initNumberKeys.......###############...........key = " + key);

				// A template type the remote lacks also becomes UNDEFIND, so it renders as a
				// hidden slot rather than an empty visible button.
				if (key == null) {
					key = new RemoteKey();
					key.setKeyType(KeyType.UNDEFIND);
				}
				numberKeys.add(key);
			}
		}

		Logger.d("NumberKeyAdapter", "initNumberKeys.......###############...........mNumKeys  ");

		for (RemoteKey key : numberKeys) {
			Logger.verbose("NumberKeyAdapter", "......key.type = " + key.getKeyType());
		}
		Logger.d("NumberKeyAdapter", "initNumberKeys.......###############...........mNumKeys  ");
	}

	@Override
	public int getCount() {
		// numberKeys stays null when initNumberKeys returned early, which gives an empty pad.
		return (numberKeys != null ? numberKeys.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return numberKeys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Logger.e("NumberKeyAdapter", "getView......position=" + position);

		LayoutInflater inflater = LayoutInflater.from(context);
		// A new view is inflated on every call and convertView is ignored, so each button starts
		// from the layout defaults.
		View v = inflater.inflate(R.layout.item_number, null);

		RemoteKey key = numberKeys.get(position);
		Button button = (Button) v.findViewById(R.id.NumberButton);

		if (style == SkinStyle.black) {
			button.setBackgroundResource(R.drawable.selector_key_round_black);
			button.setTextColor(Color.WHITE);
		} else {
			button.setTextColor(Color.BLACK);
			button.setBackgroundResource(R.drawable.selector_key_round_white);
		}
		button.setTextSize(20);

		// A digital key shows "-/--". Other real keys take their short label, and labels longer
		// than one character drop from 20 to 14 so they fit, for example a two-character label.
		if (key.getKeyType() == KeyType.digital) {
			button.setText("-/--");
		} else if (key.getKeyType() == KeyType.UNDEFIND) {
			button.setText("");
		} else {
			String label = RemoteUtils.getKeyShortLabel(key.getKeyType());
			button.setText(label);

			if (label != null && label.length() > 1) {
				button.setTextSize(14);
			}
		}

		if (key.getKeyType() == KeyType.UNDEFIND) {
			button.setVisibility(View.GONE);
		} else {
			button.setVisibility(View.VISIBLE);
			// A key with no infrared codes stays visible but is greyed. Because setEnabled(false)
			// is set, taps never reach the listener attached below.
			if (key.getInfrareds() == null || key.getInfrareds().isEmpty()) {
				button.setEnabled(false);
				button.setTextColor(context.getResources().getColor(R.color.gray_3));
			}
			button.setOnClickListener(new NumberKeyClickListener(this, key));
		}

		return v;
	}
}
