/*
 * Progress converter that coarsens a seek bar value onto a grid of steps.
 */
package com.ixtetro.icontrol;

import com.elnotra.view.ProgressConverter;

final class ZazaFactorSnapper implements ProgressConverter {
	final MoreSeniorSettingsActivity activity;
	
	ZazaFactorSnapper(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}
	
	// Rounds down to a multiple of 5 below 100 and of 50 above 100; 0 becomes 5.
	@Override
	public final int convert(int progress) {
		// Examples: 37 gives 35, 175 gives 150, and 100 or any exact multiple of the step passes
		// through unchanged.
		if (progress == 0) {
			progress = 5;					
		} else if (progress < 100 && progress % 5 != 0) {
			progress = progress - progress % 5;
		} else if (progress > 100 && progress % 50 != 0) {
			progress = progress - progress % 50;
		}
		return progress;
	}
}
