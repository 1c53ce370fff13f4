package com.elnotra.view;

import android.widget.TextView;

/**
 * Keeps the two text views of one income row; the adapter stores it as the row's tag.
 */
public final class RemoteIncomeHolder {

	final RemoteIncomeAdapter adapter;

	public TextView remoteName;
	public TextView goldCoins;
	
	public RemoteIncomeHolder(RemoteIncomeAdapter a) {
		adapter = a;
	}

}
