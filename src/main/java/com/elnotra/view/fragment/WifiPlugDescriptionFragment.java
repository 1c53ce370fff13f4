/*
 * Shows the plug description screen with four tappable rows, each with its own listener: learn
 * more shows a toast, scan opens the scan or login screen, search opens machine type selection,
 * and login opens the login screen. The login row is hidden when a user is already logged in.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.VariableManager;

/**
 * WIFI插座说明的Fragment
 */
public final class WifiPlugDescriptionFragment extends Fragment {

	private String argument1;

	private String argument2;

	private RelativeLayout learnMoreLayout;

	private RelativeLayout searchLayout;

	private RelativeLayout scanLayout;

	private RelativeLayout loginLayout;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are optional; without a bundle both values stay null.
		if (getArguments() != null) {
			argument1 = getArguments().getString("param1");
			argument2 = getArguments().getString("param2");
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_wifi_plug_description, container, false);

		learnMoreLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout_learn_more);
		searchLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout_search);
		scanLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout_scan);
		loginLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout_login);

		VariableManager.getInstance();
		// Checked only when the view is created, so logging in while the view exists leaves the
		// row visible until the view is rebuilt.
		if (VariableManager.isUserAutoLogin() && VariableManager.getInstance().getUserInfo() != null) {// 已经登录了，那就不需要显示登录框了
			loginLayout.setVisibility(View.GONE);
		}

		learnMoreLayout.setOnClickListener(new LearnMoreClickListener(this));

		scanLayout.setOnClickListener(new ScanClickListener(this));

		searchLayout.setOnClickListener(new MachineSelectClickListener(this));

		loginLayout.setOnClickListener(new LoginClickListener(this));
		return rootView;
	}

	@Override
	public final void onDetach() {
		super.onDetach();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}
}
