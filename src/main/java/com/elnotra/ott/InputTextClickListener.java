/*
 * Opens the fragment's text-input dialog on a click, going through ExclusiveOnClickListener's
 * onViewClick instead of onClick directly.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class InputTextClickListener extends ExclusiveOnClickListener { InputTextClickListener(WifiMouseControlFragment fragment){this.fragment = fragment; } final WifiMouseControlFragment fragment;

	@Override
	public final void onViewClick(View view)
	{
	  fragment.inputText();
	}
}
