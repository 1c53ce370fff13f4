/*
 * Screen that hosts two remote-control pages in one container and swaps between them. onCreate
 * shows the home page as tab 0. If the current remote device exists but is not initialized, it
 * also starts a background adb check. switchTab replaces the fragment only when the tab changes.
 * currentTab is static, so isWifiTabActive can be asked without an instance. Back must be pressed
 * twice within two seconds to shut the application down.
 */
package com.elnotra.ott;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.WeakRefRecycler;

public class WifiRemoteControlActivity extends IControlBaseActivity {

	WifiRemoteControlFragment homeFragment;
	FragmentManager fragmentManager;
	/**
	 * Static, so it is shared by every instance and reset to 0 in each onCreate.
	 */
	private static int currentTab = 0;
	WifiMouseControlFragment wifiFragment;

	/**
	 * Time of the last back press that showed the exit hint; 0 means no press yet.
	 */
	private long lastBackPressTime = 0;

	@Override
	protected final void initView() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("VP", "REMT oncreate");
		// definiere Layout
		setContentView(R.layout.remote_control_for_wifi_layout);

		// Pages auswählen
		fragmentManager = getSupportFragmentManager();
		homeFragment = new WifiRemoteControlFragment();
		wifiFragment = new WifiMouseControlFragment();

		// The home page is always the first fragment shown, which matches currentTab = 0.
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fragment_layout, homeFragment);
		fragmentTransaction.commit();

		currentTab = 0;
		
		OttClient remoteInfo = IControlApplication.getCurrentRemoteInfo();
        // No remote device may be selected yet, hence the null check.
        if (remoteInfo != null && !remoteInfo.isInitialized()) {
            new Thread(new AdbCheckTask(this, remoteInfo)).start();
        }

	}


	/**
	 * True only when the mouse page is showing and its checkbox is checked.
	 */
	public static boolean isWifiTabActive() {
		return currentTab == 1 && WifiMouseControlFragment.isCheckBoxChecked();
	}
	/**
	 * 切换标签页面
	 * 0 初始化时显示的页面;
	 * 1 wifiFragment 页面;
	 */
	public final void switchTab(int tab) {
		// Any tab other than 1 shows the home page, but currentTab still records the number passed
		// in.
		if (tab != currentTab) {

			Fragment fragment = null;
			switch (tab) {
			case 0:
				fragment = this.homeFragment;
				break;
			case 1:
				fragment = this.wifiFragment;
				break;
			default:
				fragment = this.homeFragment;
				break;
			}

			fragmentManager.beginTransaction()
					.replace(R.id.fragment_layout, fragment).commit();
			currentTab = tab;
		}
	}


	public final void startLoading() {
		// Loading is skipped when the home fragment has not been created yet.
		if (homeFragment != null) {
			new Thread(new ActivityRefreshTask(this)).start();
		}
	}
	  @Override
	    public void onBackPressed() {
	        Logger.debug("BaseActivity", "Back button was pressed..");
	        long currentTime = System.currentTimeMillis();
	        // A second press within 2000 ms exits. For example, presses at 10000 and 11500 exit,
	        // while presses at 10000 and 12500 only show the hint again and restart the window.
	        if ( currentTime - lastBackPressTime < 2000) {
	            // When app is already null, a fast second press does nothing.
	            if (app != null) {
	                app.setNeedRefresh();
	                if (executorsManager != null) {
	                    executorsManager.setAppActive(false);
	                }

	                SharedPreferences preferences = getSharedPreferences(
	                    "users_scene", MODE_PRIVATE);
	                SharedPreferences.Editor editor = preferences.edit();
	                // Sets the first-use flag in the users_scene preferences before the
	                // application is torn down.
	                editor.putBoolean("sceneisfirstuse", true);
	                editor.commit();
	                app.destroy();
	                WeakRefRecycler.track(app);
	                finish();
	                // With app cleared, further fast presses do nothing.
	                app = null;
	            }
	        } else {
	            Toast toast = Toast.makeText(
	                getApplicationContext(),
	                R.string.notice_more_one_back_press_to_exit,
	                Toast.LENGTH_SHORT);
	            toast.show();
	            lastBackPressTime = currentTime;
	        }
	    }
}
