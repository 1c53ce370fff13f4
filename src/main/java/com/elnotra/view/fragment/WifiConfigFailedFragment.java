/*
 * Failure notice shown when initial WiFi device setup fails, offering two ways on. An underlined
 * help text opens HelpActivity, and a config button sends the parent WifiDeviceProbeFragment back
 * to its configuration screen. The other lifecycle overrides only log and call the base class.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;

/**
 * WiFi 设备初始配置的失败提示Fragment
 */
public class WifiConfigFailedFragment extends Fragment {
    private static final String TAG = WifiConfigFailedFragment.class.getName();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Logger.d(TAG, "WifiConfigFailedFragment......onAttach.........activity = " + activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.d(TAG, "WifiConfigFailedFragment.........onCreate................................");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "WifiConfigFailedFragment...onCreateView..........container = " + container);
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View layout = inflater.inflate(R.layout.fragment_wifiplug_config_failed_notice, container, false);

        TextView txtHelp = (TextView) layout.findViewById(R.id.txtview_ott_more_help);

        txtHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        txtHelp.setOnClickListener(new HelpClickListener(this));

        layout.findViewById(R.id.btn_config).setOnClickListener(new ConfigButtonClickListener(this));
        return layout;
    }
}
