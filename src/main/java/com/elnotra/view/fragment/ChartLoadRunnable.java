/*
 * Background job that asks PlugApiClient for the sensor readings of the clicked plug between
 * startTime and endTime. PlugItemClickListener starts it on a new Thread. The reply reaches
 * ChartDataCallback, which holds this runnable and reads chart, chartLayout, adapterView and
 * position from it when drawing.
 */
package com.elnotra.view.fragment;

import android.annotation.SuppressLint;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.ixtetro.net.plug.PlugApiClient;
import com.ixtetro.wifi.plug.WifiPlug;

import java.text.SimpleDateFormat;
import java.util.Date;

import lecho.lib.hellocharts.view.LineChartView;

final class ChartLoadRunnable implements Runnable {
    final PlugItemClickListener owner;
    /**
     * Epoch milliseconds; PlugItemClickListener passes a window that ends at the click time and
     * starts ten minutes earlier.
     */
    final long startTime;
    final long endTime;
    final PlugApiClient request;
    final AdapterView adapterView;
    final int position;
    final LineChartView chart;
    final RelativeLayout chartLayout;

    ChartLoadRunnable(PlugItemClickListener owner, long startTime, long endTime,
            PlugApiClient request, AdapterView adapterView, int position,
            LineChartView chart, RelativeLayout chartLayout){
        this.owner = owner;
        this.startTime = startTime;
        this.endTime = endTime;
        this.request = request;
        this.adapterView = adapterView;
        this.position = position;
        this.chart = chart;
        this.chartLayout = chartLayout;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public final void run() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Log.e(WifiPlugFragment.TAG, "开始时间" + format.format(new Date(startTime))
                + "====结束时间：" + format.format(new Date(endTime)));
        Date ts = new Date(startTime);
        Date te = new Date(endTime);
        // The token comes from the WifiPlug at position in adapterView, so the request is tied to
        // the row that was clicked.
        request.loadSensorData(
                ((WifiPlug) adapterView.getItemAtPosition(position))
                        .getToken(), ts, te, new ChartDataCallback(this));
    }
}
