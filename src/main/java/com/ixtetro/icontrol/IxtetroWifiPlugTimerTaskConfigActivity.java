/*
 * Edits or creates the on/off timer of the current wifi plug. onCreate reads the "id_seq" extra: a
 * value of 0 or more selects every task in WifiPlugOperator.timerTasks with that id_seq, and
 * fillViewFromTasks copies their outlet, on/off times, repeat mode and weekdays into the views; -1
 * means a new timer. initView must run right after setContentView, because every other method uses
 * the views it binds and the weekSelected array it creates. The repeatType and weekSelected fields
 * hold the chosen schedule, and updateRepeatTabs and updateWeekButtons redraw the tab row and the
 * seven weekday buttons from them.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.socket.TimerTaskAdapter;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.PickerView;
import com.ixtetro.constants.OutletType;
import com.ixtetro.constants.SwitchState;
import com.ixtetro.device.model.RepeatType;
import com.ixtetro.device.model.TimerTask2;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class IxtetroWifiPlugTimerTaskConfigActivity extends IControlBaseActivity {

    RelativeLayout leftButtonLayout;
    RelativeLayout rightButtonLayout;
    ImageButton rightImageButton;
    TextView descriptionText;

    ToggleButton onToggle;
    ToggleButton offToggle;

    CheckBox powerCheckBox;
    CheckBox usbCheckBox;

    TextView onTimeText;
    TextView offTimeText;

    Handler handler;

    LoadingDialog loadingDialog;

    WifiPlug wifiPlug;
    List<TimerTask2> timerTasks;

    /**
     * -1 marks a new timer; a value of 0 or more is the id_seq shared by the stored tasks being
     * edited.
     */
    int taskIdSeq = -1;

    private TextView onceText;
    private TextView everydayText;
    private TextView weekText;

    /**
     * Starts as null, in which case updateRepeatTabs highlights no tab and keeps the weekday row
     * hidden.
     */
    RepeatType repeatType;

    private LinearLayout repeatWeekLayout;
    private List<TextView> weekTextViews;

    private TextView weekTextOne;
    private TextView weekTextTwo;
    private TextView weekTextThree;
    private TextView weekTextFour;
    private TextView weekTextFive;
    private TextView weekTextSix;
    private TextView weekTextSeven;

    /**
     * One flag per weekday, index 0 for Monday through 6 for Sunday, the same order as
     * weekTextViews and weekdayCalendar.
     */
    boolean[] weekSelected;
    private Button saveButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_wifiplugconfig);

        initView();
        handler = new Handler();

        // The plug is read from the static field on WifiPlugOperator once, at creation.
        wifiPlug = WifiPlugOperator.currentPlug;

        // A missing extra yields -1, so the screen opens in new-timer mode.
        this.taskIdSeq = getIntent().getIntExtra("id_seq", -1);

        if (taskIdSeq >= 0) {

            // Several tasks can share one id_seq, for example one switching on and one switching
            // off, and all of them are collected; in new-timer mode timerTasks stays null, which
            // the check below allows for.
            timerTasks = new ArrayList<>();
            for (TimerTask2 task : WifiPlugOperator.timerTasks) {
                if (task.getId_seq() == taskIdSeq)
                    timerTasks.add(task);
            }
        } else {
            // A new timer has no stored tasks, so the right button, which carries the delete icon
            // and the task delete listener, is hidden, and the power outlet is preselected.
            rightButtonLayout.setVisibility(View.GONE);
            powerCheckBox.setChecked(true);
            usbCheckBox.setChecked(false);
        }

        // If no stored task matches the id_seq, the views keep the state initView gave them.
        if (timerTasks != null && timerTasks.size() > 0) {
            fillViewFromTasks();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void fillViewFromTasks() {

        TimerTask2 offTask = null;
        TimerTask2 onTask = null;

        // Only the first task is read for the outlet and repeat type, so the group is taken to
        // share them; an outlet id that is neither USB nor STRONGCURRENT leaves both check boxes
        // as they were.
        TimerTask2 firstTask = timerTasks.get(0);
        int outlet = firstTask.getAction().getId();
        RepeatType rt = firstTask.getType();

        if (outlet == OutletType.USB.getValue()) {
            powerCheckBox.setChecked(false);
            usbCheckBox.setChecked(true);
        } else if (outlet == OutletType.STRONGCURRENT.getValue()) {
            powerCheckBox.setChecked(true);
            usbCheckBox.setChecked(false);
        }

        // Each task is sorted by its action value into the on or the off slot; if two tasks carry
        // the same value the later one in the list wins, and a task with any other value is
        // ignored.
        for (TimerTask2 task : timerTasks) {
            if (((Integer) task.getAction().getValue()).intValue() == SwitchState.ON.getValue()) {
                onTask = task;
                continue;
            }

            if (((Integer) task.getAction().getValue()).intValue() == SwitchState.OFF.getValue()) {
                offTask = task;
            }
        }

        // With no ON task the on toggle is cleared and the on time text is left as it was.
        if (onTask == null) {
            onToggle.setChecked(false);
        } else {
            onToggle.setChecked(true);

            String timeStr = "";
            // The stored time goes through a different TimerTaskAdapter formatter for each of the
            // three repeat types; any other type leaves the text empty.
            if (rt == RepeatType.Once) {
                timeStr = TimerTaskAdapter.formatTimestamp(onTask.getAt());
            } else if (rt == RepeatType.Day) {
                timeStr = TimerTaskAdapter.formatOffsetTime(onTask.getAt());
            } else if (rt == RepeatType.Week) {
                timeStr = TimerTaskAdapter.formatWeekTime(onTask.getAt());
            }

            onTimeText.setText(timeStr);
        }

        if (offTask == null) {
            offToggle.setChecked(false);
        } else {
            offToggle.setChecked(true);

            String timeStr = "";
            if (rt == RepeatType.Once) {
                timeStr = TimerTaskAdapter.formatTimestamp(offTask.getAt());
            } else if (rt == RepeatType.Day) {
                timeStr = TimerTaskAdapter.formatOffsetTime(offTask.getAt());
            } else if (rt == RepeatType.Week) {
                timeStr = TimerTaskAdapter.formatWeekTime(offTask.getAt());
            }

            offTimeText.setText(timeStr);
        }

        // Storing rt first lets updateRepeatTabs highlight the matching tab and show the weekday
        // row for Week.
        this.repeatType = rt;
        updateRepeatTabs();
        if (rt == RepeatType.Week) {
            for (TimerTask2 task : timerTasks) {
                Calendar cal = TimerTaskAdapter.weekCalendar(task.getAt());

                // Calendar numbers Sunday 1 to Saturday 7; adding 5 and taking the rest by 7 turns
                // that into Monday 0 to Sunday 6. Monday: (2+5)%7 = 0; Saturday: (7+5)%7 = 5;
                // Sunday: (1+5)%7 = 6. Each task in the group marks its own weekday, so a weekly
                // timer spread over several days lights several buttons.
                int wd = cal.get(Calendar.DAY_OF_WEEK) + 5;
                wd %= 7;

                weekSelected[wd] = true;
            }
            updateWeekButtons();
        }
    }

    /**
     * Clears all three tab backgrounds and hides the weekday row first, then styles only the tab
     * matching repeatType, so one tab, or none when repeatType is null, ends up highlighted.
     * INVISIBLE rather than GONE keeps the row's space in the layout.
     */
    public final void updateRepeatTabs() {
        //清除所有背景
        onceText.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        everydayText.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        weekText.setBackgroundColor(android.graphics.Color.TRANSPARENT);

        repeatWeekLayout.setVisibility(View.INVISIBLE);
        //设置选中的背景
        if (repeatType == RepeatType.Once) {//一次性
            onceText.setBackgroundResource(R.drawable.left_round_coner);
        }
        if (repeatType == RepeatType.Day) {//每天
            everydayText.setBackgroundColor(Color.parseColor("#33959595"));
        }
        if (repeatType == RepeatType.Week) {//每周
            weekText.setBackgroundResource(R.drawable.right_round_coner);
            repeatWeekLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a Calendar for the current week and time of day with the day set from index 0
     * (Monday) to 6 (Sunday); any other index leaves today's date. For Sunday seven days are
     * added: where the week starts on Sunday, setting SUNDAY lands before that week's Monday, and
     * the shift puts it after Saturday so 0 to 6 stay in calendar order.
     */
    static public Calendar weekdayCalendar(int wd) {
        Calendar calendar = Calendar.getInstance();

        if (wd == 0)
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        if (wd == 1)
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        if (wd == 2)
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        if (wd == 3)
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        if (wd == 4)
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        if (wd == 5)
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        if (wd == 6) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            calendar.add(Calendar.DAY_OF_MONTH, 7);
        }

        return calendar;
    }

    /**
     * Opens a bottom sheet with hour and minute pickers, seeded from the on time text when onTime
     * is true and from the off time text otherwise.
     */
    public final void showTimePicker(final boolean onTime) {

        final SheetDialogBuilder builder = new SheetDialogBuilder(this);

        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_wifiplug_time_picker, null);
        builder.setContentView(view);

        final PickerView hourPicker = (PickerView) view.findViewById(R.id.hourPicker);
        final PickerView minutePicker = (PickerView) view.findViewById(R.id.minutePicker);

        // Labels are zero-padded to two digits, "00" to "23" and "00" to "59", so a label's index
        // equals its numeric value and indexOf can find padded text.
        ArrayList<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            StringBuffer hour = new StringBuffer();
            if (i < 10) {
                hour.append("0");
            }
            hour.append(String.valueOf(i));

            hours.add(hour.toString());
        }
        hourPicker.setItems(hours);

        ArrayList<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            StringBuffer minute = new StringBuffer();
            if (i < 10) {
                minute.append("0");
            }
            minute.append(String.valueOf(i));

            minutes.add(minute.toString());
        }
        minutePicker.setItems(minutes);

        Calendar now = Calendar.getInstance();
        int h = now.get(Calendar.HOUR_OF_DAY);
        int m = now.get(Calendar.MINUTE);

        // The current time is padded the same way; at 9:05 this gives "09" and "05", indexes 9 and
        // 5.
        StringBuffer hour = new StringBuffer();
        if (h < 10) {
            hour.append("0");
        }
        hour.append(String.valueOf(h));

        StringBuffer minute = new StringBuffer();
        if (m < 10) {
            minute.append("0");
        }
        minute.append(String.valueOf(m));

        if (onTime) {
            // The placeholder "--:--" means no time is set yet, so the pickers start at the
            // current time; otherwise the shown text is split at ':' and each part looked up,
            // where indexOf gives -1 for a part that is not a padded label.
            if (onTimeText.getText().equals("--:--")) {
                hourPicker.setCurrentIndex(hours.indexOf(hour.toString()));
                minutePicker.setCurrentIndex(minutes.indexOf(minute.toString()));
            } else {
                String timerStr = (String) onTimeText.getText();
                String[] times = timerStr.split(":");

                hourPicker.setCurrentIndex(hours.indexOf(times[0]));
                minutePicker.setCurrentIndex(minutes.indexOf(times[1]));
            }
        } else {
            if (offTimeText.getText().equals("--:--")) {
                hourPicker.setCurrentIndex(hours.indexOf(hour.toString()));
                minutePicker.setCurrentIndex(minutes.indexOf(minute.toString()));
            } else {
                String timerStr = (String) offTimeText.getText();
                String[] times = timerStr.split(":");

                hourPicker.setCurrentIndex(hours.indexOf(times[0]));
                minutePicker.setCurrentIndex(minutes.indexOf(times[1]));
            }
        }

        builder.setPositiveButton(R.string.public_cancel,
                new DialogDismissListener3(this));

        builder.setNegativeButton(R.string.confirm, new TimePickerConfirmListener(this, hourPicker, minutePicker, onTime));

        builder.create();
        builder.show();
    }

    /**
     * Draws each of the seven weekday buttons from the flag with the same index in weekSelected:
     * selected ones get the blue circle and blue text, the rest a transparent background and grey
     * text. Both collections are created by initView with seven entries.
     */
    public final void updateWeekButtons() {

        for (int i = 0; i < weekSelected.length; i++) {
            boolean selected = weekSelected[i];

            if (selected) {
                weekTextViews.get(i).setBackgroundResource(R.drawable.bg_blue_circle);
                weekTextViews.get(i).setTextColor(Color.parseColor("#366de0"));
            } else {
                weekTextViews.get(i).setTextColor(Color.parseColor("#aaaaaa"));
                weekTextViews.get(i).setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public final void initView() {
        // Both are created before any view is bound, because updateWeekButtons at the end walks
        // them in step.
        weekSelected = new boolean[7];
        weekTextViews = new ArrayList<>();

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(R.string.wifi_plug_doing);
        loadingDialog.setCanceledOnTouchOutside(false);

        descriptionText = (TextView) findViewById(R.id.txt_timerTask_description);

        leftButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        rightButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
        rightImageButton = (ImageButton) findViewById(R.id.imgbtn_right);
        // The right header button shows the delete icon; its layout gets the task delete listener
        // below.
        rightImageButton.setBackgroundResource(R.drawable.bt_del);

        powerCheckBox = (CheckBox) findViewById(R.id.check_box_power);
        usbCheckBox = (CheckBox) findViewById(R.id.check_box_Usb);

        onToggle = (ToggleButton) findViewById(R.id.togglebtn_poweron_enable);
        offToggle = (ToggleButton) findViewById(R.id.togglebtn_poweroff_enable);

        leftButtonLayout.setOnClickListener(new ConfigActionClickListener(this));
        rightButtonLayout.setOnClickListener(new TimerTaskDeleteClickListener(this));

        // One listener instance serves both outlet check boxes.
        PowerUsbCheckListener lsner = new PowerUsbCheckListener(this);
        powerCheckBox.setOnCheckedChangeListener(lsner);
        usbCheckBox.setOnCheckedChangeListener(lsner);

        onTimeText = (TextView) findViewById(R.id.txt_time_on);
        offTimeText = (TextView) findViewById(R.id.txt_time_off);

        saveButton = (Button) findViewById(R.id.btn_save);

        onTimeText.setOnClickListener(new EnableClickListener(this));
        offTimeText.setOnClickListener(new DisableClickListener(this));

        onceText = (TextView) findViewById(R.id.txt_once);
        everydayText = (TextView) findViewById(R.id.txt_everyday);
        weekText = (TextView) findViewById(R.id.txt_week);

        repeatWeekLayout = (LinearLayout) findViewById(R.id.llayout_repeat_week);

        weekTextOne = (TextView) findViewById(R.id.txt_week_1);
        weekTextTwo = (TextView) findViewById(R.id.txt_week_2);
        weekTextThree = (TextView) findViewById(R.id.txt_week_3);
        weekTextFour = (TextView) findViewById(R.id.txt_week_4);
        weekTextFive = (TextView) findViewById(R.id.txt_week_5);
        weekTextSix = (TextView) findViewById(R.id.txt_week_6);
        weekTextSeven = (TextView) findViewById(R.id.txt_week_7);

        // Added in order txt_week_1 to txt_week_7, so list index i matches weekSelected[i], 0
        // being Monday.
        weekTextViews.add(weekTextOne);
        weekTextViews.add(weekTextTwo);
        weekTextViews.add(weekTextThree);
        weekTextViews.add(weekTextFour);
        weekTextViews.add(weekTextFive);
        weekTextViews.add(weekTextSix);
        weekTextViews.add(weekTextSeven);

        RepeatModeClickListener tabLsner = new RepeatModeClickListener(this);
        onceText.setOnClickListener(tabLsner);
        everydayText.setOnClickListener(tabLsner);
        weekText.setOnClickListener(tabLsner);

        WeekdayClickListener dayLsner = new WeekdayClickListener(this);

        for (TextView view : weekTextViews) {
            view.setOnClickListener(dayLsner);
        }

        // Called with repeatType still null and all flags false, so the screen starts with no tab
        // highlighted, the weekday row hidden and every weekday grey; fillViewFromTasks redraws
        // both for a stored timer.
        updateRepeatTabs();
        updateWeekButtons();

        saveButton.setOnClickListener(new WifiPlugTimerSaveListener(this));

    }

}
