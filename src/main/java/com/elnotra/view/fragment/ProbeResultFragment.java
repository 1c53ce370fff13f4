/*
 * Shows the outcome of a Wi-Fi plug probe: onCreateView inflates the result layout, keeps
 * references to its two text views, its add button and its info and failure panels, and wires the
 * configuration button to ProbeResultConfigClickListener. The other lifecycle callbacks here only
 * log.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;

class ProbeResultFragment extends Fragment {
    private final static String TAG = ProbeResultFragment.class.getName();
    /**
     * These view references stay null until onCreateView runs and are replaced each time the view
     * is inflated again.
     */
    TextView nameText;
    TextView macText;
    Button addButton;
    View infoLayout;
    View failedNoticeLayout;

    public ProbeResultFragment() {}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.d(TAG, "ProbeResultFragment......onAttach.........activity = " + activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "ProbeResultFragment.........onCreate................................");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.d(TAG, "ProbeResultFragment...onCreateView..........container = " + container);

        View convertView = inflater.inflate(R.layout.fragment_wifiplug_probe_result, container, false);
        infoLayout = convertView.findViewById(R.id.rlayout_wifiplug_info);
        failedNoticeLayout = convertView.findViewById(R.id.rlayout_probe_failed_notice);
        nameText = (TextView) convertView.findViewById(R.id.txtview_wifiplug_name);
        macText = (TextView) convertView.findViewById(R.id.txtview_wifiplug_mac);
        // The listener reads the parent fragment at click time, so this fragment must be a child
        // of a WifiDeviceProbeFragment when the button is pressed.
        convertView.findViewById(R.id.btn_confgi_wifi).setOnClickListener(new ProbeResultConfigClickListener(this));
        addButton = (Button) convertView.findViewById(R.id.btn_wifiplug_add);
        return convertView;
    }


}
