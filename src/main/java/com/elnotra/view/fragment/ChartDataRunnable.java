/*
 * Redraws a plug's temperature chart from a fresh list of DeviceTimerValue readings on the handler
 * thread. It refills the first line of the chart's existing LineChartData in place and fits the
 * viewport to the plotted points. It also stores the raw readings in the static
 * WifiPlugOperator.sleepTaskList, which PlugItemClickListener later reuses to redraw without a
 * network call. The plug, chart and layout are reached through callback.owner, the
 * ChartLoadRunnable that made the request.
 */
package com.elnotra.view.fragment;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.view.PlugManagerPage;
import com.ixtetro.device.model.DeviceTimerValue;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;

final class ChartDataRunnable implements Runnable {
    final ChartDataCallback callback;
    /**
     * Raw list from onSensorData; it may be null or empty, and each element is cast to
     * DeviceTimerValue as it is read.
     */
    final List data;

    ChartDataRunnable(ChartDataCallback callback, List data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void run() {
        // The token is read again from the adapter at the stored position, so it reflects whatever
        // item sits there when this runs.
        Log.e("即时温度", "插座token ："
                + ((WifiPlug) callback.owner.adapterView
                        .getItemAtPosition(callback.owner.position))
                        .getToken());
        Log.e("即时温度",
                "获取列表原始数据："
                        + JSON.toJSONString(data));
        LineChartData chartData = callback.owner.chart.getLineChartData();
        List<Line> lines = chartData.getLines();
        // With no line in the chart data, nothing changes: not the cache, not the points and not
        // the layout visibility.
        if (lines != null && lines.size() > 0) {
            List<PointValue> lp = lines.get(0).getValues();
            // Points are cleared before data is checked, so a null or empty reply also leaves the
            // line with no points.
            lp.clear();
            if (data != null && data.size() > 0) {
                // The cache is replaced only when the reply has entries; an empty reply leaves the
                // previous sleepTaskList contents in place.
                WifiPlugOperator.sleepTaskList.clear();
                WifiPlugOperator.sleepTaskList.addAll(data);
                int plotted = 0;
                float lowest = 0.0f;
                float highest = 0.0f;
                for (int i = 0; i < data.size(); i++) {
                    // Only temperature entries (stream 300) are plotted. Values are divided by 10,
                    // so 253 becomes 25.3. x is minutes since midnight, so 15:15 gives 915.
                    if (((DeviceTimerValue) data.get(i))
                            .getType() == 300) {
                        plotted++;
                        Date readingTime = ((DeviceTimerValue) data.get(i))
                                .getAt();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(readingTime);
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int minutes = calendar.get(Calendar.MINUTE)
                                + hour * 60;
                        minutes = PlugManagerPage.afterLastPoint(lp, minutes);
                        // The first plotted reading seeds both bounds, and later ones can only
                        // lower lowest or raise highest. Readings 25.3, 24.8 and 26.1 end with
                        // lowest 24.8 and highest 26.1.
                        if (plotted == 1) {
                            lowest = ((DeviceTimerValue) data.get(i))
                                    .getValue() / 10.0f;
                            highest = ((DeviceTimerValue) data.get(i))
                                    .getValue() / 10.0f;
                        } else {
                            if (((DeviceTimerValue) data.get(i))
                                    .getValue() / 10f <= lowest) {
                                lowest = ((DeviceTimerValue) data.get(i))
                                        .getValue() / 10.0f;
                            }
                            if (((DeviceTimerValue) data.get(i))
                                    .getValue() / 10f >= highest) {
                                highest = ((DeviceTimerValue) data.get(i))
                                        .getValue() / 10.0f;
                            }
                        }
                        PointValue pointValue = new PointValue(
                                minutes,
                                ((DeviceTimerValue) data.get(i))
                                        .getValue() / 10.0f);
                        lp.add(pointValue);
                    }
                }
                // If no entry has type 300, the cleared line stays empty and the layout keeps its
                // visibility.
                if (lp.size() > 0) {
                    callback.owner.chartLayout
                            .setVisibility(View.VISIBLE);
                    Viewport viewport = new Viewport(
                            callback.owner.chart.getMaximumViewport());
                    // Two units of margin are added on each side, so lowest 24.8 and highest 26.1
                    // give a vertical range of 22.8 to 28.1; left and right span the first and
                    // last x.
                    viewport.bottom = lowest - 2.0f;
                    viewport.top = highest + 2.0f;
                    viewport.left = lp.get(0).getX();
                    viewport.right = lp.get(lp.size() - 1).getX();
                    // Maximum and current viewport get the same bounds, so the visible window
                    // equals the full plotted range.
                    callback.owner.chart.setMaximumViewport(viewport);
                    callback.owner.chart.setCurrentViewport(viewport);
                    Log.e("即时温度",
                            " 获取数据      bottom Y：" + viewport.bottom
                                    + "----bottom Y ：" + viewport.top);
                    callback.owner.chart.setLineChartData(chartData);
                }
            } else {
                // A reply with no readings hides the chart area and leaves the line cleared.
                callback.owner.chartLayout.setVisibility(View.GONE);
            }
        }
    }
}
