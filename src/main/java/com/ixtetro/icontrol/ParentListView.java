package com.ixtetro.icontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the standard-remote screens (R.id.list_standard), inflated from their layouts.
 */
public class ParentListView extends ListView {

	public ParentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
