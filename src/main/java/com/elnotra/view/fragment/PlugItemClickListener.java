/*
 * Handles taps on a row of the plug list: it makes the tapped plug current, stamps the row with
 * the time and fills the row's temperature chart. When WifiPlugOperator.sleepTaskList already
 * holds readings for the current plug, the chart is redrawn from that cache on the UI thread.
 * Otherwise a ChartLoadRunnable fetches the last ten minutes on a new thread, and
 * ChartDataRunnable draws and caches the result.
 */
package com.elnotra.view.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.elnotra.view.PlugManagerPage;
import com.ericaapps.remote.controlbj.R;
import com.ixtetro.net.plug.PlugApiClient;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

final class PlugItemClickListener implements AdapterView.OnItemClickListener {
    final WifiPlugFragment fragment;

    PlugItemClickListener(WifiPlugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        ExpandableLayoutItem item = (ExpandableLayoutItem) view
                .findViewWithTag(ExpandableLayoutItem.class.getName());
        // All work happens only when item.c() returns false; otherwise the click does nothing.
        if (!item.c()) {
            // This runs before the cache check. Switching to a different plug makes selectPlug
            // clear sleepTaskList, which forces a fetch below.
            fragment.selectPlug((WifiPlug) parent.getItemAtPosition(position));
            PlugApiClient request = new PlugApiClient();
            Calendar calendar = Calendar.getInstance();
            // 600000 ms is ten minutes, so a tap at 15:15 asks for readings from 15:05 to 15:15.
            long start = calendar.getTime().getTime() - 600000;
            long end = calendar.getTime().getTime();
            String time = new SimpleDateFormat("MM-dd HH:mm").format(new Date(
                    end));
            LineChartView chart = (LineChartView) view
                    .findViewById(R.id.chart);
            RelativeLayout chartLayout = (RelativeLayout) item
                    .findViewById(R.id.ralyout_chart);
            TextView timeText = (TextView) view
                    .findViewById(R.id.txtview_time);
            timeText.setText(time);
            // && binds tighter than ||, so this fetches when the cache is null or empty, or when a
            // current plug exists with a token other than the tapped plug's. After selectPlug has
            // run, the token test fails for any non-null tapped plug, so an empty cache decides.
            if (WifiPlugOperator.sleepTaskList == null
                    || WifiPlugOperator.sleepTaskList.size() == 0
                    || WifiPlugOperator.currentPlug != null
                    && !WifiPlugOperator.currentPlug.getToken()
                            .equals(((WifiPlug) parent
                                    .getItemAtPosition(position)).getToken())) {
                new Thread(new ChartLoadRunnable(this, start,
                        end, request, parent, position, chart, chartLayout)).start();
            } else {
                // Cached path: the same plotting as ChartDataRunnable, but from sleepTaskList and
                // without any network call.
                LineChartData chartData = chart.getLineChartData();
                List<Line> lines = chartData.getLines();
                if (lines != null && lines.size() > 0) {
                    List<PointValue> lp = lines.get(0).getValues();
                    // The first line's points are replaced in place, so the LineChartData set back
                    // on the chart below is the same object.
                    lp.clear();
                    float lowest = 0.0f;
                    float highest = 0.0f;
                    int k = 0;
                    for (int j = 0; j < WifiPlugOperator.sleepTaskList.size(); j++) {
                        if (WifiPlugOperator.sleepTaskList.get(j).getType() == 300) {
                            k++;
                            Date readingTime = WifiPlugOperator.sleepTaskList.get(j)
                                    .getAt();
                            Calendar readingCalendar = Calendar.getInstance();
                            readingCalendar.setTime(readingTime);
                            // x is minutes since midnight, e.g. 15:15 gives 915; readings after midnight are
                            // carried on by a day so x keeps increasing.
                            int hour = readingCalendar.get(Calendar.HOUR_OF_DAY);
                            int minutes = readingCalendar.get(Calendar.MINUTE)
                                    + hour * 60;
                            minutes = PlugManagerPage.afterLastPoint(lp, minutes);
                            // The first plotted entry seeds both bounds, and later entries can
                            // only lower lowest or raise highest.
                            if (k == 1) {
                                lowest = WifiPlugOperator.sleepTaskList
                                        .get(j).getValue() / 10.0f;
                                highest = WifiPlugOperator.sleepTaskList
                                        .get(j).getValue() / 10.0f;
                            } else {
                                if (WifiPlugOperator.sleepTaskList
                                        .get(j).getValue() / 10.0f <= lowest) {
                                    lowest = WifiPlugOperator.sleepTaskList
                                            .get(j).getValue() / 10.0f;
                                }
                                if (WifiPlugOperator.sleepTaskList
                                        .get(j).getValue() / 10.0f >= highest) {
                                    highest = WifiPlugOperator.sleepTaskList
                                            .get(j).getValue() / 10.0f;
                                }
                            }
                            PointValue pointValue = new PointValue(
                                    minutes,
                                    WifiPlugOperator.sleepTaskList
                                            .get(j).getValue() / 10.0f);
                            lp.add(pointValue);
                        }
                    }
                    if (lp.size() > 0) {
                        // The chart area is shown only with three or more points; with one or two,
                        // the viewport is still updated but visibility is left as it was.
                        if (lp.size() > 2) {
                            chartLayout.setVisibility(View.VISIBLE);
                        }
                        Viewport viewport = new Viewport(
                                chart.getMaximumViewport());
                        // Two units of margin are added on each side, so readings from 24.8 to
                        // 26.1 give a vertical range of 22.8 to 28.1.
                        viewport.bottom = lowest - 2.0f;
                        viewport.top = highest + 2.0f;
                        if (lp.size() > 0) {
                            viewport.left = lp.get(0).getX();
                            viewport.right = lp.get(lp.size() - 1)
                                    .getX();
                        } else {
                            viewport.left = 0f;
                            viewport.right = 0f;
                        }
                        Log.e("即时温度",
                                "本地数据       bottom Y：" + viewport.bottom
                                        + "----bottom Y ：" + viewport.top);
                        chart.setMaximumViewport(viewport);
                        chart.setCurrentViewport(viewport);
                        chart.setLineChartData(chartData);
                    }
                } else {
                    // A chart with no line hides the area, unlike ChartDataRunnable, which leaves
                    // the layout untouched in that case.
                    chartLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
