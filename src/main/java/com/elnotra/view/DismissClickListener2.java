/*
 * On a click, posts message 11112011 to the adapter's handler, then dismisses the adapter's
 * dialog. Both the handler and the dialog must be non-null.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class DismissClickListener2 extends ExclusiveOnClickListener {
	final CustomKeyAdapter adapter;

	DismissClickListener2(CustomKeyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onViewClick(View view) {
		this.adapter.handler.sendMessage(this.adapter.handler.obtainMessage(11112011));

		this.adapter.dialog.dismiss();
	}
}
