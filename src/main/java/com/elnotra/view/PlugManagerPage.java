/*
 * Backs the list of Wi-Fi plugs as a BaseAdapter. getView binds each plug card from the plug's
 * state and draws a curve of readings for the plug in WifiPlugOperator.currentPlug. Each row
 * control gets a small listener class built with this adapter. Those listeners share the adapter's
 * context, plug list, remote list, scan animation and main-thread Handler through package-visible
 * fields. The adapter also builds the delete and remote-binding sheets, keeps one heartbeat
 * handler per list position, and shows a description fragment when it starts with no plugs.
 */
package com.elnotra.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.fragment.WifiPlugDescriptionFragment;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.messaging.PlugHeartBeatHandler;
import com.ixtetro.device.model.DeviceTimerValue;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.BrandSelectActivity;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public final class PlugManagerPage extends BaseAdapter {
    /**
     * Must be a BaseRemoteActivity when the plug list is empty, because the constructor casts it
     * to reach the fragment manager. Listeners also use it to start activities.
     */
    Context context;
    /**
     * Held by reference and shared with the listeners, which read and change entries by position.
     * Changes show up in the cards only after notifyDataSetChanged.
     */
    List<WifiPlug> plugs;
    /**
     * A single animation instance, shared by the scanning icon of every card and by
     * ConnectClickListener.
     */
    Animation scanAnimation;
    /**
     * When this list is empty, showAirRemoteDialog shows the no-remote layout. When it is not, its
     * size sets the height of the remote list.
     */
    List<Remote> remotes;
    /**
     * Keyed by list position, not by plug. getView creates and connects a handler the first time
     * the current plug is bound at a position, and reconnects it on later binds.
     */
    public Map<Integer, PlugHeartBeatHandler> cachedTasks;
    /**
     * Created on the thread that builds the adapter. PlugStatusCallback posts state replies
     * through it, so the card updates run on that thread.
     */
    Handler handler;

    int selectedIndex = -1;
    boolean expanded = false;
    LoadingDialog loadingDialog;

    public PlugManagerPage(Context context, List<WifiPlug> plugs, List<Remote> remotes) {
        this.plugs = plugs;
        this.context = context;
        this.remotes = remotes;    //用户绑定的遥控器

        cachedTasks = new HashMap<>();


        // This is always null inside the constructor, so the animation is loaded once for each
        // adapter.
        if (scanAnimation == null) {
            scanAnimation = AnimationUtils.loadAnimation(context, R.anim.wifi_probe);
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(R.string.wifiplug_delete_user_ing);
        handler = new Handler();
        // The plug count is checked only here. The description fragment reflects the list as it
        // was when the adapter was built.
        if (plugs.size() == 0) {
            //没有插座时显示说明页

            WifiPlugDescriptionFragment wifiPlugDescriptionFragment = new WifiPlugDescriptionFragment();
            // The cast throws ClassCastException if context is not a BaseRemoteActivity.
            FragmentTransaction transaction = ((BaseRemoteActivity) context).getSupportFragmentManager().beginTransaction();
            // Replace whatever is in the container view with this fragment
            transaction.replace(R.id.fr_container, wifiPlugDescriptionFragment);
            // Commit the transaction
            transaction.commit();

        }
    }

    /**
     * Static helper that opens brand selection for the given machine type in the displayed scene.
     * It sets match way 2 and the add-AC-for-plug flag. AirRemoteDialogListener calls it without
     * holding an adapter instance.
     */
    static void startBrandSelect(MachineType machineType, Context context) {
        Intent intent = new Intent(context, BrandSelectActivity.class);
        intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getDisplayScene().getId());
        intent.putExtra("intent_params_machine_type", machineType.getCode());
        intent.putExtra("intent_params_match_way", 2);
        intent.putExtra("intent_params_add_ac_for_plug", true);
        context.startActivity(intent);
    }

    /**
     * Broadcasts the IR socket outlet device type as the user's selection. RemoteClickListener
     * sends it just before it posts the last used remote on EventBus.
     */
    protected void broadcastCheckDevices() {
        Intent intent = new Intent("intent_action_check_devices_user_select");
        intent.putExtra("intent_action_params_user_select_dev", DeviceType.TQ_IR_SOCKET_OUTLET.getCode());
        context.sendBroadcast(intent);
    }

    /**
     * Shows a bottom sheet for deleting a plug. A plug in state 3 gets only the title line, and a
     * plug in any other state gets the description block. The negative button gets
     * DismissClickListener. The positive button passes the plug and its position to
     * PlugDeleteClickListener.
     */
    public void showDeleteDialog(final int position, WifiPlug plug) {

        final SheetDialogBuilder sheetDialogBuilder = new SheetDialogBuilder(context);
        View itemview = LayoutInflater.from(context).inflate(R.layout.dialog_wifiplug_delete, null);
        sheetDialogBuilder.setContentView(itemview);

        TextView txtview_title = (TextView) itemview.findViewById(R.id.txtview_title);
        RelativeLayout rlayout_delete_desc = (RelativeLayout) itemview.findViewById(R.id.rlayout_delete_desc);

        if (plug.getState() == 3) {
            txtview_title.setVisibility(View.VISIBLE);
            rlayout_delete_desc.setVisibility(View.GONE);
        } else {
            txtview_title.setVisibility(View.GONE);
            rlayout_delete_desc.setVisibility(View.VISIBLE);
        }

        sheetDialogBuilder.setNegativeButton(R.string.confirm, new DismissClickListener(this));

        sheetDialogBuilder.setPositiveButton(R.string.pay_delete, new PlugDeleteClickListener(this, plug, position));

        sheetDialogBuilder.create();
        sheetDialogBuilder.show();
    }

    /**
     * Shows a sheet for binding a remote to currentPlug. With no remotes, it shows an empty-state
     * message, and its button goes to AirRemoteDialogListener with the same action. Otherwise it
     * lists the remotes through PlugListAdapter, and binding goes through BindPlugClickListener.
     * RemoteClickListener passes a null action, and SleepCurveClickListener passes
     * WifiPlugSleepCurveActivity.class.
     */
    public void showAirRemoteDialog(final int position, final WifiPlug currentPlug, final Class action) {
        final SheetDialogBuilder sheetDialogBuilder = new SheetDialogBuilder(context);
        // Cleared each time the dialog opens, before the list adapter is created.
        selectedIndex = -1;
        View itemview = LayoutInflater.from(context).inflate(R.layout.popup_wifiplug_list_remote, null);
        sheetDialogBuilder.setContentView(itemview);

        ListView listview_airemote = (ListView) itemview.findViewById(R.id.listview_airemote);
        RelativeLayout rlayout_airemotelist = (RelativeLayout) itemview.findViewById(R.id.rlayout_airemotelist);
        RelativeLayout rlayout_no_airemote = (RelativeLayout) itemview.findViewById(R.id.rlayout_no_airemote);
        TextView txtview_no_airemote = (TextView) itemview.findViewById(R.id.txtview_no_airemote);
        if (remotes.size() == 0) {
            rlayout_no_airemote.setVisibility(View.VISIBLE);
            rlayout_airemotelist.setVisibility(View.GONE);

            String buttonText;
            // A null action gets the generic no-remotes texts, and a class gets the air-remote
            // texts. The action is then passed on, so AirRemoteDialogListener can pick the
            // matching next screen.
            if (action == null) {
                txtview_no_airemote.setText(context.getResources().getString(R.string.wifiplug_no_remotes));
                buttonText = context.getResources().getString(R.string.remote_add_wifiplug);
            } else {
                txtview_no_airemote.setText(context.getResources().getString(R.string.wifiplug_no_airremotes));
                buttonText = context.getResources().getString(R.string.airremote_add_wifiplut);
            }
            sheetDialogBuilder.setPositiveButtonText(buttonText, new AirRemoteDialogListener(this, action));
        } else {
            rlayout_no_airemote.setVisibility(View.GONE);
            rlayout_airemotelist.setVisibility(View.VISIBLE);
            listview_airemote.setAdapter(new PlugListAdapter(this));

            ViewGroup.LayoutParams params = rlayout_airemotelist.getLayoutParams();
            // Each row is 60 dp, with room for one more row than the remote count, capped at five
            // rows from 4 remotes up. For example, 2 remotes give 3 × 60 dp, and 4 or 7 remotes
            // both give 5 × 60 dp, converted to pixels.
            params.height = remotes.size() >= 4 ? (ScreenAdapter.dpToPx(context, 60) * 5) : (ScreenAdapter.dpToPx(context, 60) * (remotes.size() + 1));
            rlayout_airemotelist.setLayoutParams(params);

            sheetDialogBuilder.setPositiveButtonText("新增空调遥控器", new AirConditionerClickListener(this));
            // Binding runs on the negative button, which passes position, plug and action to
            // BindPlugClickListener.
            sheetDialogBuilder.setNegativeButton(R.string.confirm, new BindPlugClickListener(this, currentPlug, position, action));
        }
        sheetDialogBuilder.create();
        sheetDialogBuilder.show();
    }

    /**
     * Minutes since midnight for a chart point, carried on by a day while they fall before the
     * last point, so readings after midnight keep the x values increasing.
     */
    public static int afterLastPoint(List<PointValue> points, int minutes) {
        // Adds one day per pass until minutes is no longer below the last point's x. For example,
        // a last x of 1410 (23:30) and minutes 15 (00:15) give 15 + 1440 = 1455. An empty list
        // returns minutes unchanged. Only the last point is compared.
        while (points.size() > 0 && minutes < points.get(points.size() - 1).getX()) {
            minutes += 24 * 60;
        }
        return minutes;
    }

    @Override
    public int getCount() {
        // One row per plug. The size is read on every call, so the list must not change without
        // notifyDataSetChanged.
        return plugs.size();
    }

    @Override
    public Object getItem(int position) {
        return plugs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id moves with the row index when plugs are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PlugCardViews viewHolder;

        View view;
        // A new view is inflated and its widgets are looked up once. A recycled view brings its
        // PlugCardViews back through the tag, so every widget state below must be set on each
        // bind, not only at inflation.
        if (convertView == null) {
            // 获得ViewHolder对象
            viewHolder = new PlugCardViews();
            // 导入布局并赋值给convertview
            view = LayoutInflater.from(context).inflate(R.layout.item_wifiplug_expandablelist, null);
            viewHolder.chartFrame = (FrameLayout) view.findViewById(R.id.view_expandable_headerlayout);
            viewHolder.titleText = (TextView) view.findViewById(R.id.txtview_wifiplug_name);
            viewHolder.subtitleText = (TextView) view.findViewById(R.id.txtview_wifiplug_ip);
            viewHolder.powerIcon = (ImageView) view.findViewById(R.id.imgview_wifiplug_logo);
            viewHolder.wifiIcon = (ImageView) view.findViewById(R.id.imgview_scanning);

            viewHolder.usbIcon = (ImageView) view.findViewById(R.id.imgview_wifiplug_edit);

            viewHolder.wifiToggle = (ToggleButton) view.findViewById(R.id.togglebtn_wifiplug_power);        //power开关

            viewHolder.chartView = (LineChartView) view.findViewById(R.id.chart);                    //温度曲线
            viewHolder.timerRow = (RelativeLayout) view.findViewById(R.id.ralyout_chart);        //温度曲线布局
            viewHolder.tempRow = (RelativeLayout) view.findViewById(R.id.rlayout_usb);            // USB一行布局
            viewHolder.usbToggle = (ToggleButton) view.findViewById(R.id.toggle_usb);                 //usb 开关

            viewHolder.ledRow = (RelativeLayout) view.findViewById(R.id.rlayout_remote);                //遥控器一行布局
            viewHolder.scheduleRow = (RelativeLayout) view.findViewById(R.id.rlayout_timer);        //定时开关一行布局
            viewHolder.remoteRow = (RelativeLayout) view.findViewById(R.id.rlayout_temp);                //温度一行布局
            viewHolder.ioRow = (RelativeLayout) view.findViewById(R.id.rlayout_sleep);                //休眠行
            viewHolder.infoRow = (RelativeLayout) view.findViewById(R.id.rlayout_share_control);        //分享行布局
            viewHolder.nameEdit = (EditText) view.findViewById(R.id.edit_name);
            viewHolder.confirmButton = (Button) view.findViewById(R.id.edit_name_btn_ok);
            viewHolder.cancelButton = (Button) view.findViewById(R.id.btn_wifiplug_connect);

            // The name editor, the confirm button and the connect button start hidden. The state
            // branches below decide whether the connect button shows.
            viewHolder.nameEdit.setVisibility(View.GONE);
            viewHolder.confirmButton.setVisibility(View.GONE);
            viewHolder.cancelButton.setVisibility(View.GONE);

            // 设置标记
            view.setTag(viewHolder);
        } else {
            //直接获得ViewHolder
            viewHolder = (PlugCardViews) convertView.getTag();
            view = convertView;
        }

        // A plug with a name gets its name, IP and state shown. A nameless plug gets blank texts
        // and disabled controls, whatever its state. The share row is decided afterwards by the
        // group check.
        if (!(plugs.get(position).getName() == null)) {

            viewHolder.titleText.setText(plugs.get(position).getName());
            viewHolder.nameEdit.setText(plugs.get(position).getName());
            viewHolder.subtitleText.setText(plugs.get(position).getIp());

            // States 0, 2 and 3 count as not usable, the same test that isEnabled uses. Any other
            // state enables every control, stops the scanning icon and sets the power and USB
            // toggles from the plug.
            if (plugs.get(position).getState() != 0 && plugs.get(position).getState() != 2 && plugs.get(position).getState() != 3) {
                viewHolder.ledRow.setEnabled(true);
                viewHolder.wifiToggle.setEnabled(true);
                viewHolder.usbToggle.setEnabled(true);
                viewHolder.scheduleRow.setEnabled(true);
                viewHolder.remoteRow.setEnabled(true);
                viewHolder.ioRow.setEnabled(true);
                viewHolder.infoRow.setEnabled(true);
                viewHolder.infoRow.setAlpha(1.0f);
                viewHolder.usbIcon.setEnabled(true);
                viewHolder.powerIcon.setImageResource(R.drawable.wifiplug_icon_connected);
                viewHolder.wifiIcon.clearAnimation();
                viewHolder.wifiIcon.setVisibility(View.GONE);
                viewHolder.wifiToggle.setChecked(plugs.get(position).isPower());
                viewHolder.usbToggle.setChecked(plugs.get(position).isUsb());

                viewHolder.cancelButton.setVisibility(View.GONE);
            } else {
                // State 2 shows the animated scanning icon with no connect button. State 0 shows
                // the connect button, and state 3 shows neither. All three then disable the
                // controls below.
                if (plugs.get(position).getState() == 2) {
                    viewHolder.cancelButton.setVisibility(View.GONE);
                    viewHolder.powerIcon.setImageResource(R.drawable.wifiplug_icon);
                    viewHolder.wifiIcon.setVisibility(View.VISIBLE);
                    viewHolder.wifiIcon.setAnimation(scanAnimation);

                    viewHolder.wifiIcon.startAnimation(scanAnimation);
                } else {
                    if (plugs.get(position).getState() == 0) {
                        viewHolder.cancelButton.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.cancelButton.setVisibility(View.GONE);
                    }
                    viewHolder.powerIcon.setImageResource(R.drawable.wifiplug_icon);
                    viewHolder.wifiIcon.clearAnimation();
                    viewHolder.wifiIcon.setVisibility(View.GONE);
                }
                viewHolder.ledRow.setEnabled(false);
                viewHolder.wifiToggle.setEnabled(false);
                viewHolder.usbToggle.setEnabled(false);
                viewHolder.scheduleRow.setEnabled(false);
                viewHolder.remoteRow.setEnabled(false);
                viewHolder.ioRow.setEnabled(false);
                viewHolder.infoRow.setEnabled(false);
                viewHolder.infoRow.setAlpha(0.5f);
                viewHolder.usbIcon.setEnabled(false);

            }
        } else {
            viewHolder.titleText.setText("");
            viewHolder.nameEdit.setText("");
            viewHolder.subtitleText.setText(plugs.get(position).getIp());
            viewHolder.ledRow.setEnabled(false);
            viewHolder.wifiToggle.setEnabled(false);
            viewHolder.usbToggle.setEnabled(false);
            viewHolder.scheduleRow.setEnabled(false);
            viewHolder.remoteRow.setEnabled(false);
            viewHolder.ioRow.setEnabled(false);
            viewHolder.infoRow.setEnabled(false);
            viewHolder.infoRow.setAlpha(0.5f);
            viewHolder.usbIcon.setEnabled(false);
            viewHolder.powerIcon.setImageResource(R.drawable.wifiplug_icon);
            viewHolder.wifiIcon.setVisibility(View.GONE);
            viewHolder.cancelButton.setVisibility(View.GONE);

        }

        // Runs after the state branches and overrides the share row in every case. Only group 1
        // enables it, so a usable plug outside group 1 still shows it greyed at 0.5 alpha.
        if (plugs.get(position).getGroup() == 1) {
            viewHolder.infoRow.setEnabled(true);
            viewHolder.infoRow.setAlpha(1.0f);
        } else {
            viewHolder.infoRow.setEnabled(false);
            viewHolder.infoRow.setAlpha(0.5f);
        }

        // Listeners are created again on each bind, because a recycled holder may now show a
        // different position.
        viewHolder.cancelButton.setOnClickListener(new ConnectClickListener(this, viewHolder, position));

        //扩展控件
        final ExpandableLayoutItem item = (ExpandableLayoutItem) view.findViewWithTag(ExpandableLayoutItem.class.getName());

        viewHolder.chartFrame.setOnTouchListener(new PlugItemTouchListener(this, position, item));

        //定时开关中温度曲线
        RelativeLayout timerRow = viewHolder.timerRow;
        LineChartView chartView = viewHolder.chartView;
        WifiPlug plug = plugs.get(position);

        //折线
        ValueShape shape = ValueShape.CIRCLE;
        final int numValues = 10;
        final int numLines = 4;
        float[][] randomNumbersTab = new float[numLines][numValues];
        // The chart is display-only. Automatic viewport calculation is off because the viewport is
        // set by hand from min and max below.
        chartView.setInteractive(false);
        chartView.setViewportCalculationEnabled(false);
        int color;
        for (int i = 0; i < numLines; ++i) {
            for (int j = 0; j < numValues; ++j) {
                randomNumbersTab[i][j] = (float) Math.random() * 100f;
            }
        }
        // min and max start at 0 and are replaced by the first plotted reading, so afterwards they
        // track only real readings. With no readings both stay 0.
        float min = 0;
        float max = 0;
        int plotted = 0;
        List<Line> lines = new ArrayList<Line>();
        List<PointValue> values = new ArrayList<PointValue>();
        // Only the card whose token matches WifiPlugOperator.currentPlug gets readings. Every
        // other card gets an empty line.
        if (WifiPlugOperator.currentPlug != null && plug.getToken().equals(WifiPlugOperator.currentPlug.getToken())) {
            if (WifiPlugOperator.sleepTaskList != null && WifiPlugOperator.sleepTaskList.size() > 0) {
                for (int k = 0; k < WifiPlugOperator.sleepTaskList.size(); k++) {

                    // Type 300 entries are curve points: x is minutes since midnight (carried on by a
                    // day after midnight), y is value / 10. For example, 22:30 with value 265 gives
                    // (1350, 26.5).
                    if (WifiPlugOperator.sleepTaskList.get(k).getType() == 300) {

                        plotted++;
                        Date date = WifiPlugOperator.sleepTaskList.get(k).getAt();
                        Calendar ca = Calendar.getInstance();    //得到日历
                        ca.setTime(date);
                        int hour = ca.get(Calendar.HOUR_OF_DAY);
                        int minute = ca.get(Calendar.MINUTE);
                        int time = hour * 60 + minute;
                        time = afterLastPoint(values, time);
                        if (plotted == 1) {
                            min = ((float) WifiPlugOperator.sleepTaskList.get(k).getValue() / 10f);
                            max = ((float) WifiPlugOperator.sleepTaskList.get(k).getValue() / 10f);
                        } else {
                            if (WifiPlugOperator.sleepTaskList.get(k).getValue() / 10f <= min) {
                                min = ((float) WifiPlugOperator.sleepTaskList.get(k).getValue() / 10f);
                            }
                            if (WifiPlugOperator.sleepTaskList.get(k).getValue() / 10f >= max) {
                                max = ((float) WifiPlugOperator.sleepTaskList.get(k).getValue() / 10f);
                            }
                        }

                        values.add(new PointValue(time, (float) WifiPlugOperator.sleepTaskList.get(k).getValue() / 10f));
                    }
                }
            }
        }

        // One line is built even when values is empty, so the chart always receives data.
        color = lecho.lib.hellocharts.util.ChartUtils.COLOR_BLUE;
        Line line = new Line(values);
        line.setColor(color);
        line.setShape(shape);
        line.setCubic(true);
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(false);
        line.setFilled(false);
        line.setSquare(false);
        line.setStrokeWidth(3);
        lines.add(line);

        LineChartData data = new LineChartData(lines);

        // The axes are removed, so the card shows only the curve.
        data.setAxisXBottom(null);
        data.setAxisYLeft(null);
        data.setBaseValue(0f);

        // The last-reading row needs more than two points. Points exist only if type-300 entries
        // exist, so the backward scan finds the newest one. Its time is shown as HH:mm and its
        // value divided by 10, so a value of 265 shows as 26.5.
        if (values.size() > 2) {
            timerRow.setVisibility(View.VISIBLE);
            DeviceTimerValue timerValue = null;
            for (int k = WifiPlugOperator.sleepTaskList.size() - 1; k >= 0; k--) {
                if (WifiPlugOperator.sleepTaskList.get(k).getType() == 300) {
                    timerValue = WifiPlugOperator.sleepTaskList.get(k);
                    break;
                }
            }

            Date date = timerValue.getAt();

            // Uses the default time zone, as do the Calendar fields that gave the x values.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            String value = timeFormat.format(date);
            TextView txtview_time = (TextView) timerRow.findViewById(R.id.txtview_time);
            txtview_time.setText(value);

            TextView txtview_temp_end = (TextView) timerRow.findViewById(R.id.txtview_temp_end);
            txtview_temp_end.setText(timerValue.getValue() / 10f + "");
        } else {
            timerRow.setVisibility(View.GONE);
        }

        //按最大最小值设置视口
        Viewport v = new Viewport(chartView.getMaximumViewport());
        v.bottom = min - 2.0f;
        v.top = 2.0f + max;

        if (values.size() > 0) {
            v.left = values.get(0).getX();
            v.right = values.get(values.size() - 1).getX();
        } else {
            // With no points, both sides are 0, and y runs from -2 to 2 because min and max stayed
            // 0.
            v.left = 0.0f;
            v.right = 0.0f;
        }

        //温度曲线
        chartView.setMaximumViewport(v);
        // Setting both the maximum and the current viewport to v pins the visible range to the
        // readings.
        chartView.setCurrentViewport(v);

        chartView.setLineChartData(data);

        // For the current plug only, event 10110 is posted on EventBus and this position's
        // heartbeat handler is connected. getView runs on every rebind, so connect is called each
        // time this card is redrawn.
        if (WifiPlugOperator.currentPlug != null && plugs.get(position).getToken().equals(WifiPlugOperator.currentPlug.getToken())) {
            item.d();
            de.greenrobot.event.EventBus.getDefault().post(10110);

            // The first bind at this position creates a handler with a TemperatureHistoryCallback
            // for this plug and card item, connects it and caches it. Later binds reconnect the
            // cached one.
            if (cachedTasks.get(position) == null) {
                final WifiPlug mPlug = plugs.get(position);
                PlugHeartBeatHandler plugHeartBeatHandler = new PlugHeartBeatHandler(mPlug, context);
                plugHeartBeatHandler.addListener(new TemperatureHistoryCallback(this, mPlug, item));
                plugHeartBeatHandler.connect();
                cachedTasks.put(position, plugHeartBeatHandler);
            } else {
                cachedTasks.get(position).connect();
            }

        }

        // Each row listener gets this adapter and the position. The ones that change card widgets
        // directly also get the holder.
        viewHolder.wifiToggle.setOnClickListener(new PlugSwitchClickListener(this, viewHolder, position));

        //USB开关监听
        viewHolder.usbToggle.setOnClickListener(new UsbToggleListener(this, viewHolder, position));

        viewHolder.usbIcon.setOnClickListener(new ShowNameEditListener(this, viewHolder));

        viewHolder.confirmButton.setOnClickListener(new ConfirmNameListener(this, viewHolder, position));

        //定时开关一行点击
        viewHolder.scheduleRow.setOnClickListener(new OpenTimerTaskListener(this, position));

        //温度编辑一行点击
        viewHolder.remoteRow.setOnClickListener(new OpenTempPlugListener(this, position));

        //休眠行
        viewHolder.ioRow.setOnClickListener(new SleepCurveClickListener(this, position));

        //分享行
        viewHolder.infoRow.setOnClickListener(new ShareClickListener(this, position));

        //遥控器行
        viewHolder.ledRow.setOnClickListener(new RemoteClickListener(this, position));

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return plugs.get(position) != null && (plugs.get(position).getState() != 0
                && plugs.get(position).getState() != 2
                && plugs.get(position).getState() != 3);
    }
}
