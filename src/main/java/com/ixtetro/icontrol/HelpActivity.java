/*
 * Hosts the help screen as a single fragment container that swaps between a navigation fragment
 * and one detail fragment. onStart installs the navigation fragment, and the activity receives
 * onNaviReady and onHelpItemSelected as its HelpNaviListener. Selecting a page shows the detail
 * fragment and sets a page-specific title; back returns from the detail page to navigation before
 * leaving the activity.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.view.fragment.HelpDetailFragment2;
import com.elnotra.view.fragment.HelpNaviFragment_;
import com.elnotra.view.fragment.HelpNaviListener;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The Help main window
 */
@EActivity(R.layout.activity_help)
public class HelpActivity extends IControlBaseActivity implements
		HelpNaviListener {

	@ViewById(R.id.txtview_title)
	TextView titleText;

	HelpDetailFragment2 contentFragment;

	@Override
	public void onBackPressed() {
		// While the detail page is visible, back reinstalls navigation and drops the detail
		// reference, so the next selection creates a fresh fragment.
		if (contentFragment != null && contentFragment.isVisible()) {
			initView();
			this.contentFragment = null;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected final void initView() {
		// A new navigation fragment replaces whatever the container holds, so each onStart resets
		// the screen to navigation.
		HelpNaviFragment_ naviFragment = new HelpNaviFragment_();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fragment_help_content, naviFragment);
		ft.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		initView();
	}

	@Override
	public final void onNaviReady() {
		this.titleText.setText(getString(R.string.txt_app_help));
	}

	@Override
	public final void onHelpItemSelected(HelpPage page) {
		// A null page is ignored; otherwise one detail fragment is reused until back clears it.
		if (page != null) {
			if (this.contentFragment == null) {
				this.contentFragment = new HelpDetailFragment2();
			}

			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			ft.replace(R.id.fragment_help_content, this.contentFragment);
			ft.commit();
			// The commit is applied asynchronously, so navigating to the page is posted to the
			// title view's queue instead of running at once.
			this.titleText.post(new HelpNavigateTask(this, page));

			switch (page) {
			case ADD_REMOTE:
				this.titleText
						.setText(getString(R.string.txt_app_help_add_remote));
				break;
			case DIY_REMOTE:
				this.titleText
						.setText(getString(R.string.txt_app_help_diy_remote));
				break;
			case DOWNLOAD_REMOTES:
				this.titleText
						.setText(getString(R.string.txt_app_help_download_remote));
				break;
			case MANAGE_REMOTES:
				this.titleText
						.setText(getString(R.string.txt_app_help_manage_remote));
				break;
			case FAVORITE_SETTING:
				this.titleText
						.setText(getString(R.string.txt_app_help_favorite_setting));
				break;
			case CHANGE_ROOM:
				this.titleText
						.setText(getString(R.string.txt_app_help_change_room));
				break;			
			// Any page not listed above gets the TV help title.
			default:
				this.titleText.setText(getString(R.string.txt_app_help_tv));
				break;
			}
		}
	}
}
