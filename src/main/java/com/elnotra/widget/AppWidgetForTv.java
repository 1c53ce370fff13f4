/*
 * Drives a home-screen widget that shows the TV show now playing. onUpdate pushes a base layout
 * that opens the app when tapped. When at least one instance of this provider exists, it also
 * schedules a 15-second repeating alarm that starts AppWidgetForTvService, and onDisabled cancels
 * that alarm with an identical PendingIntent. updateTvShowViews and fillTvContent are static
 * helpers that fill a RemoteViews from a Forenotice. They share the static channelList cache,
 * which is loaded from the database the first time it is needed and then kept across calls and
 * widget instances.
 */
package com.elnotra.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.tv.TvForenoticeManager;
import com.elnotra.util.MiscUtils;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.location.LocationProvider;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.tv.entity.TvPreview;
import com.ixtetro.icontrol.tv.entity.TvShow;
import com.ixtetro.icontrol.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppWidgetForTv extends AppWidgetProvider {


    static Bitmap previewBitmap = null;

    static List<Forenotice> tvShows = new ArrayList<Forenotice>();
    static List<Forenotice> tvShowsCache = new ArrayList<Forenotice>();
    static Forenotice currentTvShow = null;
    static int updateCount = 0;
    static boolean loading = false;

    /**
     * Lookup table for channel ids. updateTvShowViews refills it from DatabaseManager only while
     * it is null or empty, so after one non-empty load the database is not queried again.
     */
    static List<TvChannel> channelList = new ArrayList<TvChannel>();

    private static String logTag = "TVWIDGET";

    /**
     * Fills the time, channel and content views of one widget from a show. A null show, or one
     * without a start (getPt) or end (getEt) time, hides the time line. Content is filled at once
     * from whatever getTvInfo returns now; TvShowCallback is handed over so it can refill
     * the views later.
     */
    static void updateTvShowViews(RemoteViews updateViews, Forenotice tvShow, Context context, int appWidgetId) {
        String channelName = null;
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        if (tvShow != null && tvShow.getEt() != null && tvShow.getPt() != null) {
            updateViews.setViewVisibility(R.id.txtview_tvshow_time, View.VISIBLE);
            Calendar now = Calendar.getInstance();
            Calendar showTime = Calendar.getInstance();
            showTime.setTime(tvShow.getPt());
            // Difference in day-of-year between the show's start and now. For example, a show on
            // day 3 at 20:00, seen on day 2, gives 1, so the text reads "tomorrow".
            int dayOffset = showTime.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR);
            // a show early next year is still counted from today
            if (showTime.get(Calendar.YEAR) > now.get(Calendar.YEAR)) {
                // Uses the current year's length, so leap years count 366. For example, today
                // being day 365 of a 365-day year and a show on day 1 of next year gives 1 - 365 +
                // 365 = 1.
                dayOffset += now.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            // Any other offset, including a negative one for a start on an earlier day, leaves the
            // prefix empty, so the line reads like " 20:00-21:00".
            String dayText = "";
            if (dayOffset == 0) {
                dayText = context.getResources().getString(R.string.txt_forenote_date_today);
            } else if (dayOffset == 1) {
                dayText = context.getResources().getString(R.string.txt_forenote_date_tomorrow);
            } else if (dayOffset == 2) {
                dayText = context.getResources().getString(R.string.txt_forenote_date_day_after_tomorrow);
            }
            updateViews.setTextViewText(R.id.txtview_tvshow_time,
                    dayText + " " + timeFormat.format(tvShow.getPt()) + "-" + timeFormat.format(tvShow.getEt()));
        } else {
            updateViews.setViewVisibility(R.id.txtview_tvshow_time, View.GONE);
            // The "N/A" text is only set on the hidden view. It shows up only if something later
            // makes the view visible without replacing the text.
            updateViews.setTextViewText(R.id.txtview_tvshow_time, "N/A");
        }
        if (channelList == null || channelList.size() <= 0) {
            // If the database also returns an empty list, this query repeats on every call.
            channelList = DatabaseManager.getInstance().getAllTvInfos();
        }
        TvChannel channel = null;
        if (tvShow != null) {
            // Matches the show's channel_id against the cached channels, taking the first match.
            for (TvChannel item : channelList) {
                if (item.getId() == tvShow.getChannel_id()) {
                    channel = item;
                    break;
                }
            }
        }
        if (channel != null) {
            // Chinese locales get the native channel name; every other language gets the English
            // name.
            switch (Language.detectLanguage()) {
                case SIMPLIFIED_CHINESE:
                case TRADITIONAL_CHINESE:
                    channelName = channel.getName();
                    break;
                default:
                    channelName = channel.getEn_name();
                    break;
            }
            // Appends the number of the first room-config entry whose channel_id matches. For
            // example, name "News" with number 12 gives "News 12". Without a room config or
            // channel numbers, the bare name is kept.
            if (IControlApplication.getInstance().getRoomConfig() != null
                    && IControlApplication.getInstance().getRoomConfig().getChannelNums() != null) {
                for (ChannelNum channelNum : IControlApplication.getInstance().getRoomConfig().getChannelNums()) {
                    if (channelNum != null && channelNum.getChannel_id() == channel.getId()) {
                        channelName = channelName + " " + channelNum.getNum();
                        break;
                    }
                }
            }
        }
        // channelName is still null here when there is no show or no matching channel.
        updateViews.setTextViewText(R.id.txtview_tvshow_channel, channelName);
        VariableManager variableManager = VariableManager.getInstance();
        // Content is filled right away from whatever getTvInfo returns now, which may be null and
        // then clears the text. The callback receives the same views, show and widget id so it can
        // refill them later.
        fillTvContent(variableManager.getTvInfo(TvForenoticeManager.getTvShowId(tvShow),
                new TvShowCallback(updateViews, tvShow, context, appWidgetId)), updateViews, tvShow);
    }

    @Override
    public void onAppWidgetOptionsChanged(final Context context, final AppWidgetManager appWidgetManager,
                                          final int appWidgetId, final Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(final Context context) {
        super.onDisabled(context);
        Log.e("Widget For tv", "ondisable!");
        // Rebuilds the same action, target service and request code 0 used when scheduling in
        // onUpdate. The PendingIntent therefore matches the scheduled one, and cancel stops the
        // repeating alarm.
        final AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        final Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setComponent(new ComponentName(context, AppWidgetForTvService.class));
        intent.putExtra("update_tv_widget", true);
        final PendingIntent pendingIntent = PendingIntent.getService(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }

    //响应第一次在桌面上添加widget的事件
    @Override
    public void onEnabled(final Context context) {
        super.onEnabled(context);

        Logger.c("onEnabled", "widget onEnabled!!!");
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);

    }


    @Override
    public void onUpdate(final Context context,
                         final AppWidgetManager appWidgetManager, final int[] appWidgetIds){
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Logger.e("update widget","update!!");
        // Asks for a location only when none is known yet.
        if (LocationProvider.getInstance(context).getLocation() == null) {
            LocationProvider.getInstance(context).requestLocation();
        }
        try {
            RemoteViews updateViews = null;
            updateViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget_tv_preview);

            // setComponent replaces the class given to the constructor, so the tap opens the
            // welcome activity.
            Intent intent = new Intent(context, MyAppWidget.class);
            ComponentName componentName = new ComponentName(context.getPackageName(), "com.ixtetro.icontrol.WelcomeActivity");
            intent.setComponent(componentName);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

            // 设置按钮的响应
            updateViews.setOnClickPendingIntent(R.id.layout, pendingIntent);
            // Only the base layout and click action are pushed here, to every id passed in; the
            // show fields are left as the layout defines them.
            appWidgetManager.updateAppWidget(appWidgetIds, updateViews);

        } catch (Exception e) {
            Log.e(logTag, "widget update failed", e);
        }

        try {
            // Queries every live instance of this provider rather than trusting the passed ids,
            // and schedules only when at least one exists.
            int[] appWidgetIds2 = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, AppWidgetForTv.class));
            if (appWidgetIds2 != null && appWidgetIds2.length > 0) {
                final AlarmManager alarmManager = (AlarmManager) context
                        .getSystemService(Context.ALARM_SERVICE);
                final Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                intent.setComponent(new ComponentName(context, AppWidgetForTvService.class));
                intent.putExtra("update_tv_widget", true);
                PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // First run is immediate, then every 15,000 ms on the elapsed clock. An
                // ELAPSED_REALTIME alarm does not wake a sleeping device. Setting it again with an
                // equal PendingIntent replaces the earlier alarm, so repeated updates never stack
                // alarms.
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock
                        .elapsedRealtime(), 15 * 1000, pendingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Picks the text for the content view. When the show has a positive episode count (js) and
     * previews exist, the first non-null preview whose js equals currentTvShow's js and whose text
     * is non-null wins, as its name plus a newline plus its text. Otherwise the show's general
     * content is used. For example, with js 3 and previews numbered 1, 2, 3, the third preview is
     * shown.
     */
    static void fillTvContent(TvShow tvInfo, RemoteViews updateViews, Forenotice currentTvShow) {

        String content = null;
        if (tvInfo != null) {
            // A null currentTvShow never matches a preview, so the general content is used.
            if (tvInfo.getJs() > 0 && tvInfo.getPreviews() != null) {
                for (TvPreview preview : tvInfo.getPreviews()) {

                    if (preview != null) {
                        if (currentTvShow != null && ((preview.getJs() == currentTvShow.getJs()))) {
                            if (preview.getPreview() != null) {
                                content = preview.getPreview_name()
                                        + "\n"
                                        + MiscUtils.filterBlankLines(preview
                                        .getPreview().replace("<BR>", "\n"));
                                break;
                            }
                        }
                    }
                }
            }

            if (content == null) {
                content = tvInfo.getContent();
            }
            // <BR> tags become newlines and blank lines are dropped. Null or whitespace-only
            // content falls through to clear the view.
            if (content != null && !content.trim().equals("")) {
                updateViews.setTextViewText(R.id.txtview_tvshow_content,
                        MiscUtils.filterBlankLines(content.replace("<BR>",
                                "\n")));
                // Returning here keeps the final line from overwriting the text just set.
                return;
            }
        }
        // Reached for a null tvInfo or for empty content, and leaves the content view blank.
        updateViews.setTextViewText(R.id.txtview_tvshow_content, "");
    }

}
