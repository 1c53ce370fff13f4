/*
 * Fills a grid with one cell per key type and colours each cell by a MatchRequest. A code found in
 * the OK marks turns the cell dark green, a code in the failed keys turns it dark yellow, and
 * anything else is dark gray. OK marks are checked first, so a key that appears in both lists
 * shows green. Each cell is one third of the ScreenAdapter layout cell width tall.
 */
package com.elnotra.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.entity.KeyMark;
import com.ixtetro.icontrol.entity.MatchRequest;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.util.Logger;

import java.util.Collection;
import java.util.List;

public final class ExactMatchAdapter extends BaseAdapter {

	LayoutInflater inflater;
	
	List<KeyType> keys;
	
	MatchRequest matchResult;

	public ExactMatchAdapter(List<KeyType> keys, MatchRequest matchResult) {
		this.keys = keys;
		this.matchResult = matchResult;
		this.inflater = LayoutInflater.from(IControlApplication.getAppContext());
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so getView is never asked for a position.
		return (keys==null?0:keys.size());
	}

	@Override
	public final Object getItem(int position) {
		return (keys==null?null:keys.get(position));
	}

	@Override
	public final long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

		Logger.d("GridAdapterExactMatchState", "getView.........................position = " + position
                + ", COUNT = " + getCount());

		// Height params are set only on inflation. Recycled views keep the params they already
		// have.
		if (convertView==null) {
			convertView = inflater.inflate(R.layout.item_simple_exact_match_state, null);

			int itemWidth = ScreenAdapter.getInstance(IControlApplication.getAppContext()).getLayoutCellWidth();

	        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, itemWidth / 3);
	        
	        convertView.setLayoutParams(params);
	        
		}
		View view = convertView.findViewById(R.id.txtview_exact_match_state);

		KeyType keyType = keys.get(position);
		boolean colorSet = false;
		// If the key type or match result is null, the cell keeps the colour from its previous
		// bind.
		if (keyType != null && matchResult != null) {
			if (matchResult.getOkMarks() != null) {
				List<KeyMark> keyMarks = matchResult.getOkMarks();
				for (KeyMark mark : keyMarks) {
					if (mark != null && mark.getKey_type() == keyType.getCode()) {
						view.setBackgroundColor(IControlApplication
								.getAppContext().getResources()
								.getColor(R.color.dark_green));
						colorSet = true;
						break;
					}
				}
			}
			// colorSet skips the failed check once a green match is found.
			if (!colorSet && matchResult.getFailedKeys() != null) {
				Collection<Integer> failed_keys = matchResult.getFailedKeys();
				for (Integer failed_key : failed_keys) {
					if (failed_key == keyType.getCode()) {
						view.setBackgroundColor(IControlApplication
								.getAppContext().getResources()
								.getColor(R.color.dark_yellow));
						colorSet = true;
						break;
					}
				}
			}
			// Keys in neither list fall back to dark gray, which also clears a colour left on a
			// recycled cell.
			if (!colorSet) {
				view.setBackgroundColor(Color.DKGRAY);
			}
				
		}
		Logger.v("GridAdapterExactMatchState", "getView.........................convertView = " + convertView);

		return convertView;
	}
}
