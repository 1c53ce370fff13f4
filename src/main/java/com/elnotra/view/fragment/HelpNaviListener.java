/*
 * Callbacks a host activity implements to receive help menu events.
 */
package com.elnotra.view.fragment;

import com.ixtetro.icontrol.HelpPage;

public interface HelpNaviListener {
	
	public void onHelpItemSelected(HelpPage page);
	
	public void onNaviReady();

}
