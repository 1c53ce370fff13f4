/*
 * Click handler that shows a short toast and then opens the Zaza amplification factor dialog
 * through a static helper on MoreSeniorSettingsActivity.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.elnotra.ExclusiveOnClickListener;

final class ZazaInterferenceToastListener extends ExclusiveOnClickListener {
	final MoreSeniorSettingsActivity activity;
	
	ZazaInterferenceToastListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}   
	
	@Override
	public final void onViewClick(View v) {
		Toast.makeText(activity.getApplicationContext(), "设置ZaZa干扰度", Toast.LENGTH_SHORT).show();
		// The toast is shown first, and the dialog opens right after it.
		MoreSeniorSettingsActivity.showZazaAmpFactorDialog(activity);
	}
}
