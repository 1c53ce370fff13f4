/*
 * Progress converter that snaps a seek bar value to the closest entry of a fixed list of allowed
 * values.
 */
package com.ixtetro.icontrol;

import com.elnotra.view.ProgressConverter;

final class NearestValueSnapper implements ProgressConverter {
	final MoreSeniorSettingsActivity activity;
	final int[] values;
	
	NearestValueSnapper(MoreSeniorSettingsActivity activity, int[] values) {
		this.activity = activity;
		this.values = values;
	}   
	
	// Returns the entry of values closest to the given progress.
	@Override
	public final int convert(int progress) {
		// Zero marks that nothing has been picked yet, so an empty array gives 0.
		int close = 0;
		for (int v : values) {
			if (progress == v) {
				close = v; 						
				break;
			} else if (close == 0 || Math.abs(v - progress) < Math.abs(close - progress)) {
				close = v;
			}
		}
		progress = close;
		return progress;
	}
}
