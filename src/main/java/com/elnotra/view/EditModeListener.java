/*
 * Callback told when the driver list enters or leaves edit mode.
 */
package com.elnotra.view;

public interface EditModeListener {

	public void onEditModeChanged(boolean isEdit);
}
