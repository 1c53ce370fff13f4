/*
 * Regroups the caller's task list by id_seq into timers when it is built and on each notify, and
 * draws each timer as one text row through describe. describe picks a time formatter from the
 * first task's repeat type and sorts each task's time into the on or off slot by its action value.
 * For weekly timers it also collects weekday labels. Rows reuse views but get a fresh click
 * listener that carries the timer's id_seq.
 */
package com.elnotra.socket;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.constants.OutletType;
import com.ixtetro.constants.SwitchState;
import com.ixtetro.device.model.RepeatType;
import com.ixtetro.device.model.TimerTask2;
import com.ixtetro.icontrol.IxtetroWifiPlugTimerTaskConfigActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists a plug's timer tasks, one row per timer: the tasks sharing an id_seq (an on task, an off
 * task, one per weekday) make one timer. Tapping a row opens the timer for editing.
 *
 * "at" is kept per repeat type as the config screen saves it: seconds since the epoch (once),
 * seconds since midnight (every day), seconds since Monday 00:00 (every week).
 */
public final class TimerTaskAdapter extends BaseAdapter {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so index 0 is Sunday.
     */
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private Context context;
    private List<TimerTask2> tasks;
    private List<List<TimerTask2>> timers = new ArrayList<List<TimerTask2>>();

    public TimerTaskAdapter(Context context, List<TimerTask2> tasks) {
        this.context = context;
        // The caller's list is kept, not copied; after changing it, call notifyDataSetChanged so
        // the grouping is redone.
        this.tasks = tasks;
        groupTimers();
    }

    public static String formatTimestamp(long at) {
        // Epoch seconds become milliseconds, shown in the device's default time zone.
        return new SimpleDateFormat("HH:mm").format(new Date(at * 1000L));
    }

    public static String formatOffsetTime(long at) {
        // Example: 27000 gives 27000 / 3600 = 7 hours and 1800 / 60 = 30 minutes, so 07:30; the %
        // 24 wraps values of a day or more.
        return String.format("%02d:%02d", at / 3600 % 24, at % 3600 / 60);
    }

    public static String formatWeekTime(long at) {
        // Drops whole days, so 199800 (two days plus 27000 s) shows as 07:30.
        return formatOffsetTime(at % 86400);
    }

    /**
     * The moment "at" seconds after Monday 00:00 of this week.
     */
    public static Calendar weekCalendar(long at) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: 199800 seconds after Monday 00:00 is Wednesday 07:30, which is DAY_OF_WEEK 4
        // and picks WEEKDAYS[3].
        calendar.add(Calendar.SECOND, (int) at);
        return calendar;
    }

    private void groupTimers() {
        // The linked map keeps timers in the order their first task appears; the tasks of one
        // timer need not be adjacent.
        Map<Integer, List<TimerTask2>> bySeq = new LinkedHashMap<Integer, List<TimerTask2>>();
        for (TimerTask2 task : tasks) {
            List<TimerTask2> timer = bySeq.get(task.getId_seq());
            if (timer == null) {
                timer = new ArrayList<TimerTask2>();
                bySeq.put(task.getId_seq(), timer);
            }
            timer.add(task);
        }
        timers = new ArrayList<List<TimerTask2>>(bySeq.values());
    }

    @Override
    public final void notifyDataSetChanged() {
        groupTimers();
        super.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return timers.size();
    }

    @Override
    public final Object getItem(int position) {
        return timers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is the shared id_seq, taken from the timer's first task; a group always holds
        // at least one task.
        return timers.get(position).get(0).getId_seq();
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_wifiplugtask, null);
        }
        List<TimerTask2> timer = timers.get(position);
        ((TextView) view.findViewById(R.id.txt_wifiplugtask_name)).setText(describe(timer));
        // Set on every call because a recycled row may have shown another timer.
        view.setOnClickListener(new OpenTimerListener(context, timer.get(0).getId_seq()));
        return view;
    }

    /**
     * For example "电源  开 07:30  关 22:00  每天".
     */
    private static String describe(List<TimerTask2> timer) {
        TimerTask2 first = timer.get(0);
        // The whole timer is shown with the first task's repeat type.
        RepeatType type = first.getType();
        StringBuilder text = new StringBuilder();
        text.append(first.getAction().getId() == OutletType.USB.getValue() ? "USB" : "电源");
        String on = null;
        String off = null;
        StringBuilder days = new StringBuilder();
        for (TimerTask2 task : timer) {
            String time;
            if (type == RepeatType.Once) {
                time = formatTimestamp(task.getAt());
            } else if (type == RepeatType.Day) {
                time = formatOffsetTime(task.getAt());
            } else {
                time = formatWeekTime(task.getAt());
                String day = WEEKDAYS[weekCalendar(task.getAt()).get(Calendar.DAY_OF_WEEK) - 1];
                // Each weekday is listed once, in task order.
                if (days.indexOf(day) < 0) {
                    days.append(day);
                }
            }
            // When several tasks switch on, as with one task per weekday, the last one's time
            // wins; any other action value counts as off.
            if (((Number) task.getAction().getValue()).intValue() == SwitchState.ON.getValue()) {
                on = time;
            } else {
                off = time;
            }
        }
        if (on != null) {
            text.append("  开 ").append(on);
        }
        if (off != null) {
            text.append("  关 ").append(off);
        }
        if (type == RepeatType.Once) {
            text.append("  一次");
        } else if (type == RepeatType.Day) {
            text.append("  每天");
        } else {
            text.append("  每周").append(days);
        }
        return text.toString();
    }

    static final class OpenTimerListener implements View.OnClickListener {
        final Context context;
        final int idSeq;

        OpenTimerListener(Context context, int idSeq) {
            this.context = context;
            this.idSeq = idSeq;
        }

        @Override
        public final void onClick(View v) {
            Intent intent = new Intent(context, IxtetroWifiPlugTimerTaskConfigActivity.class);
            intent.putExtra("id_seq", idSeq);
            context.startActivity(intent);
        }
    }
}
