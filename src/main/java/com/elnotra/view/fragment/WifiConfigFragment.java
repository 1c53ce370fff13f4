/*
 * Shows the form where the user enters the Wi-Fi name and password, prefilled with the SSID the
 * phone is connected to. WifiSubmitClickListener handles the submit: it reads both fields, removes
 * this fragment and starts switching the plug. While this fragment is visible, WifiStateReceiver
 * rewrites its SSID field. It runs as a child of WifiDeviceProbeFragment, which the listener and
 * callbacks reach through getParentFragment.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.WifiUtils;

/**
 * 配置WIFI的Fragment，用在WIFI扫描界面。在进行wifi探测之前，要求用户输入wifi ssid和password。
 */
public class WifiConfigFragment extends Fragment {
	private static final String TAG = WifiConfigFragment.class.getName();

	/**
	 * These fields are package-visible so the submit listener and the Wi-Fi state receiver can
	 * read and update them.
	 */
	EditText ssidEdit;// wifi_ssid

	EditText passwordEdit;// wifi_password

	Button submitButton;// btn_wifi_info_submit
	
	/**
	 * The empty public constructor lets the framework recreate the fragment.
	 */
	public WifiConfigFragment() {
	}
	
	 /*
     * Called when the fragment is attached to an activity.
     */
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	
    	Logger.d(TAG, "WifiConfigFragment......onAttach.........activity = " + activity);
    	
    }

    
  	/**
  	 * Called when the Fragment is created
  	 */
  	@Override
  	public void onCreate(Bundle savedInstanceState) {
  		super.onCreate(savedInstanceState);

  		Logger.d(TAG, "WifiConfigFragment.........onCreate................................");

  	}
  	
  	/*
  	 * Called by Android when a Fragment needs to display its UI. 
  	 */
  	@Override
  	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  		Logger.d(TAG, "WifiConfigFragment...onCreateView..........container = " + container);
  		
  		
		View rootView = inflater.inflate(R.layout.fragment_wifiplug_config, container, false);
		
		ssidEdit = (EditText) rootView.findViewById(R.id.edittext_wifi_ssid);
		passwordEdit = (EditText) rootView.findViewById(R.id.edittext_wifi_password);
		
		submitButton = (Button) rootView.findViewById(R.id.btn_wifi_info_submit);
		
		// Set again each time the view is created, so earlier text is replaced by the current
		// SSID.
		ssidEdit.setText(WifiUtils.getConnectedSsid(getActivity()));
		
		submitButton.setOnClickListener(new WifiSubmitClickListener(this));
		
		return rootView;
  	}
  	
  	
}
