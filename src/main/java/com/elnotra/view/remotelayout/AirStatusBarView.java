/*
 * A RelativeLayout subclass with only a protected constructor that passes a null context.
 */
package com.elnotra.view.remotelayout;

import android.widget.RelativeLayout;

public class AirStatusBarView extends RelativeLayout {

	protected AirStatusBarView() {
		super(null);
	}

}
