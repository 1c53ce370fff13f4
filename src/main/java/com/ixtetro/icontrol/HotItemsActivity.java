package com.ixtetro.icontrol;

import com.ericaapps.remote.controlbj.R;

import org.androidannotations.annotations.EActivity;

/**
 * Shop page: pictures of the hot items, each opening its shop link in the browser. All content
 * comes from the layout; the generated HotItemsActivity_ sets it and binds the clicks (back,
 * amplifier, USB device, camera clip, phone holder).
 */
@EActivity(R.layout.activity_hot_items)
public class HotItemsActivity extends IControlBaseActivity {

	@Override
	protected final void initView() {
	}
}
