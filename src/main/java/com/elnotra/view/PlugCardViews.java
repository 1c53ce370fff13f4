/*
 * Holds the views of one plug card so the per-card listeners can change them. The rename flow
 * swaps titleText and wifiToggle with nameEdit and confirmButton, and the USB and power result
 * tasks reset and re-enable usbToggle and wifiToggle.
 */
package com.elnotra.view;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import lecho.lib.hellocharts.view.LineChartView;

final class PlugCardViews {

    TextView titleText;
    TextView subtitleText;
    ToggleButton wifiToggle;
    ImageView powerIcon;
    ImageView wifiIcon;
    EditText nameEdit;
    Button confirmButton;
    Button cancelButton;
    RelativeLayout infoRow;
    ImageView usbIcon;
    ToggleButton usbToggle;
    RelativeLayout remoteRow;
    RelativeLayout ledRow;
    RelativeLayout scheduleRow;
    FrameLayout chartFrame;
    LineChartView chartView;
    RelativeLayout timerRow;
    RelativeLayout tempRow;
    RelativeLayout ioRow;
}
