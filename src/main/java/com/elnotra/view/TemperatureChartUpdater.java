/*
 * Adds a live heartbeat reading to an open plug card's line chart, running on the owner page's
 * handler thread. From each list it takes the last entry with id 300 and appends it as a point to
 * the first line, keeping at most ten points. Each added reading is also appended to the shared
 * WifiPlugOperator.sleepTaskList. That list loses one id-300 entry whenever the chart drops its
 * oldest point. Labels and viewport are then refit to the kept points.
 */
package com.elnotra.view;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.ixtetro.device.model.DeviceTimerValue;
import com.ixtetro.device.model.TimedValue;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

final class TemperatureChartUpdater implements Runnable {
    final TemperatureDataCallback parent;
    final List data;

    TemperatureChartUpdater(TemperatureDataCallback parent, List data) {
        this.parent = parent;
        this.data = data;
    }



    @Override
    public final void run() {
        Log.e("即时温度", "插座token ："+parent.plug.getToken());
        Log.e("即时温度", "原始数据："+JSON.toJSONString(data));
        LineChartView chat = (LineChartView) parent.parent.item.findViewById(R.id.chart);
        RelativeLayout ly = (RelativeLayout) parent.parent.item.findViewById(R.id.ralyout_chart);
        LineChartData chartData = chat.getLineChartData();

        List<Line> lines = chartData.getLines();
        // Nothing is drawn unless the chart already holds a line; only the first line's values
        // change.
        if (lines != null && lines.size() > 0) {
            List<PointValue> points = lines.get(0).getValues();
            if (data != null && data.size() > 0) {
                TimedValue tv = null;
                // The loop never stops early, so with several id-300 entries the last one wins.
                for (Object aData : data) {
                    TimedValue tmp = (TimedValue) aData;
                    if (tmp.getId() == 300) {
                        tv = tmp;
                    }
                }

                // Readings whose getAt() is 2000 or less are ignored. The value is multiplied by
                // 1000L because Date takes milliseconds, e.g. 1500000000 becomes 1500000000000.
                if (tv != null && tv.getAt() > 2000) {
                    Date at = new Date(tv.getAt() * 1000L);
                    Calendar now = Calendar.getInstance();
                    now.setTime(at);
                    // Minutes since local midnight, e.g. 14:35 gives 875; readings after midnight
                    // are carried on by a day so the x values keep increasing.
                    int time = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
                    time = PlugManagerPage.afterLastPoint(points, time);

                    // Counted before the new point is added, so a chart holding one point stays
                    // hidden for this reading and shows from the next one.
                    if (points.size() < 2) {
                        ly.setVisibility(View.GONE);
                    } else {
                        ly.setVisibility(View.VISIBLE);
                    }

                    // Dropping the oldest point first keeps the line at ten: with ten points
                    // shown, the first goes and the new one becomes the tenth.
                    if (points.size() >= 10) {
                        points.remove(0);
                        // Matches on type only, so the first id-300 entry is removed whatever its
                        // device token.
                        if (WifiPlugOperator.sleepTaskList != null && WifiPlugOperator.sleepTaskList.size() > 0) {
                            for (int i = 0; i < WifiPlugOperator.sleepTaskList.size(); i++) {
                                if (WifiPlugOperator.sleepTaskList.get(i).getType() == 300) {
                                    WifiPlugOperator.sleepTaskList.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                    // The raw value is divided by 10, e.g. 253 plots at y 25.3.
                    PointValue point = new PointValue(time, ((float) tv.getValue() / 10f));
                    Log.e("即时温度", "坐标 X："+point.getX()+"----坐标Y："+point.getY());
                    points.add(point);

                    DeviceTimerValue dtv = new DeviceTimerValue();
                    dtv.setAt(at);
                    dtv.setDevice_token(parent.plug.getToken());
                    dtv.setType(tv.getId());
                    dtv.setValue(tv.getValue());
                    WifiPlugOperator.sleepTaskList.add(dtv);
                    // 设置时间
                    TextView txtview_time = (TextView) parent.parent.item.findViewById(R.id.txtview_time);
                    // Formats in the default time zone, the same one Calendar.getInstance used for
                    // the x value.
                    java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("HH:mm");// 设置日期格式
                    String format = df.format(at);
                    txtview_time.setText(format);
                    // 设置数据
                    TextView txtview_temp_end = (TextView)parent.parent.item.findViewById(R.id.txtview_temp_end);
                    // String concatenation of the float keeps a trailing .0 for whole values, e.g.
                    // 250 shows as 25.0.
                    txtview_temp_end.setText((tv.getValue()/10f) + "");

                    // 设置纵步长 上下各加2度
                    float min_range = 0.0f;
                    float max_range = 0.0f;
                    // Seeds min and max from the first point, then widens them over the rest, the
                    // new point included.
                    for (int k=0; k< points.size(); k++){
                        if (k==0){
                            min_range = points.get(k).getY();
                            max_range = points.get(k).getY();
                        }else{
                            if (points.get(k).getY() <= min_range){
                                min_range = points.get(k).getY();
                            }
                            if (points.get(k).getY() >= max_range){
                                max_range = points.get(k).getY();
                            }}
                    }
                    Viewport viewport = new Viewport(chat.getMaximumViewport());
                    // For y values 24.5, 26.0 and 25.1, this gives bottom 22.5 and top 28.0.
                    viewport.bottom=min_range-2f;
                    viewport.top=max_range+2f;

                    if(points.size()>0) {
                        viewport.left = points.get(0).getX();
                        viewport.right = points.get(points.size()-1).getX();
                    }else{
                        viewport.left = 0f;
                        viewport.right = 0f;
                    }
                    Log.e("即时温度","时间："+format + "----数据是："+JSON.toJSONString(tv));
                    Log.e("即时温度","bottom Y："+viewport.bottom+"----bottom Y ："+viewport.top);
                    // Maximum and current viewport get the same box, so the view shows exactly the
                    // kept points plus the vertical margin.
                    chat.setMaximumViewport(viewport);
                    chat.setCurrentViewport(viewport);

                    chat.setLineChartData(chartData);
                }
            }
        }
    }
}
