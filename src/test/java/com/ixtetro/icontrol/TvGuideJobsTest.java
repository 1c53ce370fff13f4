package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.TvJobsSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.ZazaAudioLib;
import com.elnotra.tv.TvForenoticeCache;
import com.elnotra.view.BaseDialog;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.location.LocationProvider;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.server.StandInServer;
import com.ixtetro.server.StandInServerRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Jobs 21 and 22: the TV guide of a set-top-box remote (shown in simplified Chinese), its programme
 * screens, reminders and favourites, against the server stand-in's programme store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class TvGuideJobsTest {

    /** CCTV-5 in the bundled channel list. */
    private static final int SPORTS_CHANNEL = 3;

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    @Before
    public void freshApp() {
        freshProcess();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void guideShowsWhatPlaysNowAndPickingAProgrammeSwitchesTheBoxToItsChannelNumber() throws Exception {
        wifiOn();
        StandInServer.addForenotice(programme(7001, SPORTS_CHANNEL, "足球之夜", -10, 50, ", 57,"));
        StandInServer.addForenotice(programme(7005, 1, "新闻30分", -10, 20, ", 76,"));
        Remote stb = addBundledRemote("1101");
        BaseRemoteActivity main = startApp();
        plugInDongle();
        StbRemoteFragment page = (StbRemoteFragment) main.currentFragment;

        // the guide tab shows what plays now, from the server
        ListView guide = guideShowing(page, "足球之夜");
        ScreenDump.save(main, "21-tv-guide");

        // the guide's menu: the channel numbers of this box (room config), CCTV-5 on 15
        numberChannel(main, page, "CCTV-5 体育", "15", "足球之夜");

        // a tap on the programme's Remote button sends 1 and 5 to the box
        int before = ZazaAudioLib.framesSent();
        Finger.tap(shownCell(guide, "足球之夜").findViewById(R.id.rl_remote));
        waitFor(() -> ZazaAudioLib.framesSent() == before + 2);
        assertArrayEquals(code(stb, KeyType.five), ZazaAudioLib.lastFrame());
        // watching something else closes that watch record, which then reaches the guide's server
        Finger.tap(shownCell(guide, "新闻30分").findViewById(R.id.rl_remote));
        waitFor(() -> StandInServer.watchRecords().stream().anyMatch(
                r -> r.getIntValue("channel_id") == SPORTS_CHANNEL && r.getIntValue("tvshow_id") == 7001));

        // the programme's picture asks once whether its channel's number is right; Correct ends the asking
        Dialog ask = tapPicture(guide, "足球之夜");
        assertNotNull(findText(ask.getWindow().getDecorView(), "CCTV-5 体育 is on channel 15"));
        Finger.tap(button(ask, R.string.epgconfig_correct));
        assertFalse(ask.isShowing());
        Finger.tap(shownCell(guide, "足球之夜").findViewById(R.id.rlayout_gridview_item_uppart));
        assertSame(ask, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNumberedChannelsPictureAsksIfTheNumberIsRightAndNotCorrectLetsItBeChanged() throws Exception {
        wifiOn();
        StandInServer.addForenotice(programme(7501, SPORTS_CHANNEL, "篮球赛场", -10, 50, ", 60,"));
        Remote stb = addBundledRemote("1101");
        BaseRemoteActivity main = startApp();
        StbRemoteFragment page = (StbRemoteFragment) main.currentFragment;
        ListView guide = guideShowing(page, "篮球赛场");
        numberChannel(main, page, "CCTV-5 体育", "15", "篮球赛场");

        // the picture asks whether 15 is right; Not correct opens the number, and Done keeps the one typed
        Dialog ask = tapPicture(guide, "篮球赛场");
        Finger.tap(button(ask, R.string.epgconfig_incorrect));
        assertFalse(ask.isShowing());
        Dialog numberDialog = ShadowDialog.getLatestDialog();
        assertTrue(numberDialog.isShowing());
        EditText number = (EditText) numberDialog.findViewById(R.id.ed_channelNum);
        assertEquals("15", number.getText().toString());
        number.setText("16");
        Finger.tap(button(numberDialog, R.string.done));
        assertFalse(numberDialog.isShowing());
        assertEquals(16, channelNumber(stb, SPORTS_CHANNEL));
    }

    @Test
    public void aProgrammesPictureAsksForItsChannelsNumberWhichCancelLeavesAndDoneKeeps() throws Exception {
        wifiOn();
        StandInServer.addForenotice(programme(7502, SPORTS_CHANNEL, "网球时间", -10, 50, ", 92,"));
        Remote stb = addBundledRemote("1101");
        BaseRemoteActivity main = startApp();
        ListView guide = guideShowing((StbRemoteFragment) main.currentFragment, "网球时间");

        // CCTV-5 has no number yet: its programme's picture asks for one; CH+ steps it, Cancel puts it back
        Dialog asked = tapPicture(guide, "网球时间");
        EditText number = (EditText) asked.findViewById(R.id.ed_channelNum);
        assertEquals("0", number.getText().toString());
        Finger.tap(asked.findViewById(R.id.imgbtn_remote));
        assertEquals("1", number.getText().toString());
        Finger.tap(button(asked, R.string.public_cancel));
        assertFalse(asked.isShowing());

        // asked again from 0, Done keeps the number typed
        Dialog again = tapPicture(guide, "网球时间");
        number = (EditText) again.findViewById(R.id.ed_channelNum);
        assertEquals("0", number.getText().toString());
        number.setText("15");
        Finger.tap(button(again, R.string.done));
        assertFalse(again.isShowing());
        assertEquals(15, channelNumber(stb, SPORTS_CHANNEL));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRemindedProgrammeRingsWhenItStartsWithItsDetailAndStarAndCancellingRemovesIt() throws Exception {
        wifiOn();
        StandInServer.addForenotice(programme(7011, SPORTS_CHANNEL, "天下足球", -10, 20, ", 57,"));
        JSONObject later = programme(7002, SPORTS_CHANNEL, "篮球公园", 30, 90, ", 57,");
        later.put("fid", 500);
        StandInServer.addForenotice(later);
        JSONObject show = new JSONObject();
        show.put("id", 500);
        show.put("content", "每周篮球集锦");
        show.put("presenter", "张卫平");
        StandInServer.addTvShow(show);
        JSONObject star = new JSONObject();
        star.put("name", "张卫平");
        star.put("sex", "男");
        StandInServer.addStar(star);
        addBundledRemote("1101");
        BaseRemoteActivity main = startApp();
        StbRemoteFragment page = (StbRemoteFragment) main.currentFragment;

        // the guide fills its sports row with what comes later today; the programme's detail
        ListView guide = guideShowing(page, "篮球公园");
        TvShowActivity detail = programmePage(guide, "篮球公园");
        waitFor(() -> findText(detail.getWindow().getDecorView(), "每周篮球集锦") != null);
        // its channel, description and time, each whole on the screen once the page is scrolled to it
        for (int id : new int[] {R.id.txtview_tvshow_channel, R.id.txtview_tvshow_content, R.id.txtview_tvshow_time}) {
            TextView text = (TextView) detail.findViewById(id);
            Finger.scrollTo(text);
            Rect seen = new Rect();
            assertTrue(text.getText() + " readable", text.getGlobalVisibleRect(seen) && seen.height() == text.getHeight()
                    && text.getHeight() >= text.getLineHeight() && text.getTextSize() >= 12 * detail.getResources().getDisplayMetrics().scaledDensity);
        }
        ScreenDump.save(detail, "22-tv-show");

        // its presenter opens the star's page
        GridView presenters = (GridView) detail.findViewById(R.id.gridview_tvshow_presenter);
        presenters.performItemClick(presenters.getAdapter().getView(0, null, presenters), 0, 0);
        StarActivity starPage = openNext(StarActivity.class);
        waitFor(() -> findText(starPage.getWindow().getDecorView(), starPage.getString(R.string.tvshow_star_sex) + ": 男") != null);

        // the reminder: an alarm at the programme's start, which posts the notification
        pause();
        detail.findViewById(R.id.imgbtn_tvshow_apoint).performClick();
        AlarmManager alarms = (AlarmManager) detail.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(later.getDate("pt").getTime(), alarm.getTriggerAtMs());
        alarm.operation.send();
        idle();
        NotificationManager notices = (NotificationManager) detail.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(notices).getNotification(2131361793 + 7002);
        assertNotNull(notice);
        View shown = notice.contentView.apply(detail, null);
        String says = ((TextView) shown.findViewById(R.id.txtview_fore_appoint_notice)).getText().toString();
        assertTrue(says, says.contains("篮球公园"));

        // a tap on the notice shows the programme
        pause();
        notice.contentIntent.send();
        TvShowActivity fromNotice = openNext(TvShowActivity.class);
        assertNotNull(findText(fromNotice.getWindow().getDecorView(), "篮球公园"));

        // cancelling the reminder removes its alarm; the notice's delete button removes the notice
        pause();
        detail.findViewById(R.id.imgbtn_tvshow_apoint).performClick();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        shown.findViewById(R.id.imgbtn_appoint_delete).performClick();
        idle();
        assertNull(shadowOf(notices).getNotification(2131361793 + 7002));
    }

    @Test
    public void backFromAProgrammeReminderInTheRoomsCityShowsTheBoxRemote() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("com.ixtetro.icontrol.loc", Context.MODE_PRIVATE).edit()
                .putString("locinfo", System.currentTimeMillis() + "&{\"province\":\"北京\",\"city\":\"北京\"}").commit();
        ReflectionHelpers.setStaticField(LocationProvider.class, "instance", null);
        addBundledRemote("1101");
        // the programme page's back, as it goes when a reminder opened it
        BaseRemoteActivity main = AppStartTest.open(BaseRemoteActivity.class,
                new Intent(app, BaseRemoteActivity.class).putExtra("intent_para_from_tv_show", true));
        idle();
        assertTrue(String.valueOf(main.currentFragment), main.currentFragment instanceof StbRemoteFragment);
    }

    @Test
    public void aRowsMoreListsItsTypeAndASearchFindsAProgrammeEvenWithAMistypedEnd() throws Exception {
        wifiOn();
        StandInServer.addForenotice(programme(7201, SPORTS_CHANNEL, "足球晚报", -10, 50, ", 57,"));
        StandInServer.addForenotice(programme(7202, 1, "新闻联播", -5, 25, ", 76,"));
        StandInServer.addForenotice(programme(7203, 2, "篮球公园", 30, 90, ", 57,"));
        addBundledRemote("1101");
        BaseRemoteActivity main = startApp();
        StbRemoteFragment page = (StbRemoteFragment) main.currentFragment;
        ListView guide = guideShowing(page, "新闻联播");

        // the news row's "more": the news playing now, and nothing of another type
        pause();
        View newsRow = rowWith(guide, "新闻联播");
        newsRow.findViewById(R.id.relativeLayout_more).performClick();
        TvForenoticeMoreActivity news = openNext(TvForenoticeMoreActivity.class);
        waitFor(() -> findText(news.getWindow().getDecorView(), "新闻联播") != null);
        assertNull(findText(news.getWindow().getDecorView(), "足球晚报"));

        // the guide menu's search: a name with a stray last character still finds the programme
        pause();
        main.findViewById(R.id.rlayout_right_btn).performClick();
        idle();
        ListView menu = (ListView) page.menuPopup.getContentView().findViewById(R.id.listview_contoller_menu_opts);
        pause();
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 0);
        TvForenoticeSearchActivity search = openNext(TvForenoticeSearchActivity.class);
        ((EditText) search.findViewById(R.id.edittext_remotes_lib_input)).setText("篮球公园吧");
        pause();
        search.findViewById(R.id.btn_remotes_lib_search).performClick();
        TvForenoticeMoreActivity found = openNext(TvForenoticeMoreActivity.class);
        waitFor(() -> findText(found.getWindow().getDecorView(), "篮球公园") != null);
        assertNull(findText(found.getWindow().getDecorView(), "足球晚报"));
    }

    @Test
    public void aProgrammeOnAirKeptAsFavouriteSetsNoAlarmAndLeadsTheGuide() throws Exception {
        wifiOn();
        StandInServer.addForenotice(programme(7301, 4, "朝闻天下", -15, 45, ", 76,"));
        addBundledRemote("1101");
        BaseRemoteActivity main = startApp();
        StbRemoteFragment page = (StbRemoteFragment) main.currentFragment;
        ListView guide = guideShowing(page, "朝闻天下");
        TvShowActivity detail = programmePage(guide, "朝闻天下");
        pause();
        detail.findViewById(R.id.imgbtn_tvshow_apoint).performClick();
        AlarmManager alarms = (AlarmManager) detail.getSystemService(Context.ALARM_SERVICE);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        // back on the guide (the remote tab, then the guide tab again): the favourites lead
        pause();
        page.controlTab.performClick();
        pause();
        page.showTab.performClick();
        String favourites = main.getString(R.string.epg_favorite);
        waitFor(() -> guide.getAdapter().getCount() > 0 && favourites.equals(((TextView) guide.getAdapter()
                .getView(0, null, guide).findViewById(R.id.txt_type)).getText().toString()));
        assertNotNull(findText(guide.getAdapter().getView(0, null, guide), "朝闻天下"));
    }

    @Test
    public void aProgrammesChannelListsThatChannelsDayAndOpensItsProgrammes() throws Exception {
        wifiOn();
        StandInServer.addForenotice(programme(7401, 5, "养生堂", -20, 40, ", 56,"));
        StandInServer.addForenotice(programme(7402, 5, "北京新闻", 40, 70, ", 76,"));
        StandInServer.addForenotice(programme(7403, 6, "东方新闻", 10, 60, ", 76,"));
        addBundledRemote("1101");
        BaseRemoteActivity main = startApp();
        StbRemoteFragment page = (StbRemoteFragment) main.currentFragment;
        ListView guide = guideShowing(page, "养生堂");

        // the programme's channel strip: that channel's programmes of the day, later ones too
        pause();
        ancestorItem(findText(rowWith(guide, "养生堂"), "养生堂")).findViewById(R.id.rlayout_gridview_item_fore_info).performClick();
        TvForenoticeForChannelListActivity channel = openNext(TvForenoticeForChannelListActivity.class);
        View today = channel.getWindow().getDecorView();
        waitFor(() -> findText(today, "北京新闻") != null && findText(today, "养生堂") != null);
        assertNull(findText(today, "东方新闻"));

        // a programme of the list opens its page
        pause();
        View item = findText(today, "北京新闻");
        ListView list = (ListView) ancestorOfType(item, ListView.class);
        int position = list.getPositionForView(item);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        TvShowActivity detail = openNext(TvShowActivity.class);
        assertNotNull(findText(detail.getWindow().getDecorView(), "北京新闻"));
    }

    @Test
    public void aReminderIsStillKeptAfterAChannelsDayIsLoaded() throws Exception {
        wifiOn();
        StandInServer.addForenotice(programme(7600, 5, "天下足球", -10, 20, ", 57,"));
        StandInServer.addForenotice(programme(7601, SPORTS_CHANNEL, "篮球公园", 30, 90, ", 57,"));
        addBundledRemote("1101");
        BaseRemoteActivity main = startApp();
        ListView guide = guideShowing((StbRemoteFragment) main.currentFragment, "篮球公园");
        TvShowActivity detail = programmePage(guide, "篮球公园");
        pause();
        detail.findViewById(R.id.imgbtn_tvshow_apoint).performClick();

        // the strip of a channel with one programme loads that day anew and stores it beside the reminders
        int loads = loadedBroadcasts(main);
        pause();
        ancestorItem(findText(rowWith(guide, "天下足球"), "天下足球")).findViewById(R.id.rlayout_gridview_item_fore_info).performClick();
        openNext(TvForenoticeForChannelListActivity.class);
        waitFor(() -> loadedBroadcasts(main) > loads);
        List<Forenotice> kept = TvForenoticeCache.getInstance().getAppointedForenotices();
        assertTrue(String.valueOf(kept), kept != null && kept.size() == 1 && kept.get(0).getId() == 7601);
    }

    private static int loadedBroadcasts(BaseRemoteActivity main) {
        return (int) shadowOf(main.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "intent_action_date_tv_forenotice_loaded".equals(i.getAction())).count();
    }

    @Test
    public void aProgrammePagesStripShowsNoTimePlayedForAProgrammeStillToCome() throws Exception {
        wifiOn();
        StandInServer.addForenotice(programme(7601, SPORTS_CHANNEL, "足球之夜", -10, 50, ", 57,"));
        StandInServer.addForenotice(programme(7602, SPORTS_CHANNEL, "篮球公园", 60, 120, ", 57,"));
        addBundledRemote("1101");
        BaseRemoteActivity main = startApp();
        TvShowActivity detail = programmePage(guideShowing((StbRemoteFragment) main.currentFragment, "足球之夜"), "足球之夜");
        GridView strip = (GridView) detail.findViewById(R.id.gridview_tv_forenotice);
        waitFor(() -> findText(strip, "篮球公园") != null);
        View cell = findText(strip, "篮球公园");
        while (cell.getParent() != strip) {
            cell = (View) cell.getParent();
        }
        // the bar of the time played is empty until the programme starts
        assertEquals(0, cell.findViewById(R.id.imgview_gridview_item_playing_time).getWidth());
    }

    /**
     * The channel numbers of this box, from the guide's menu: the channel's row given the number; then the guide
     * by its tab again, loaded anew with the numbers.
     */
    private static void numberChannel(BaseRemoteActivity main, StbRemoteFragment page, String channel, String number,
            String programme) throws Exception {
        pause();
        main.findViewById(R.id.rlayout_right_btn).performClick();
        idle();
        ListView menu = (ListView) page.menuPopup.getContentView().findViewById(R.id.listview_contoller_menu_opts);
        pause();
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        TvProgramActivity channels = openNext(TvProgramActivity.class);
        ListView rows = (ListView) channels.findViewById(R.id.lv_tvchannel);
        View row = rows.getAdapter().getView(channelRow(rows, channel), null, rows);
        EditText field = (EditText) row.findViewById(R.id.ed_channelNum);
        field.setText(number);
        field.getOnFocusChangeListener().onFocusChange(field, false);
        pause();
        channels.findViewById(R.id.rlayout_right_btn).performClick();
        guideLoadedAgain(page, programme);
    }

    /** Back on the guide by the Remote tab and the guide tab, which loads the guide again: once that load has ended. */
    private static ListView guideLoadedAgain(StbRemoteFragment page, String programme) throws Exception {
        Finger.tap(page.controlTab);
        ListView guide = guideShowing(page, programme);
        View loading = page.epgFragment.getView().findViewById(R.id.layout_progress_loading);
        waitFor(() -> loading.getVisibility() == View.GONE && rowWith(guide, programme) != null);
        return guide;
    }

    /** The dialog a tap on the picture of the programme's cell shows. */
    private static Dialog tapPicture(ListView guide, String programme) throws Exception {
        Finger.tap(shownCell(guide, programme).findViewById(R.id.rlayout_gridview_item_uppart));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BaseDialog && dialog.isShowing());
        return dialog;
    }

    /** The dialog's button that says the word. */
    private static View button(Dialog dialog, int word) {
        View button = findText(dialog.getWindow().getDecorView(), dialog.getContext().getString(word));
        assertNotNull(dialog.getContext().getString(word), button);
        return button;
    }

    /** The number the box's stored channel numbers give the channel. */
    private static int channelNumber(Remote remote, int channel) {
        for (ChannelNum number : DatabaseManager.getInstance().getRoomConfig(remote.getId()).getChannelNums()) {
            if (number.getChannel_id() == channel) {
                return number.getNum();
            }
        }
        throw new AssertionError("no number for channel " + channel);
    }

    /** The guide tab of the set-top box page, once it lists the programme. */
    private static ListView guideShowing(StbRemoteFragment page, String programme) throws Exception {
        TextView tab = findText(page.getView(), page.getString(R.string.txt_app_help_tv));
        assertNotNull("the guide tab says what it is", tab);
        Finger.tap(tab);
        // the pager slides to the guide, a frame at a time
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
            page.viewPager.computeScroll();
        }
        ListView guide = (ListView) page.epgFragment.getView().findViewById(R.id.classified_forenotices);
        waitFor(() -> rowWith(guide, programme) != null);
        return guide;
    }

    /**
     * The page of a programme the guide lists, opened by its detail button. A load that ends as the finger comes
     * down lays the rows out anew and can put another programme in the cell: the tap is then made again.
     */
    private static TvShowActivity programmePage(ListView guide, String programme) throws Exception {
        for (int tap = 0; tap < 5; tap++) {
            Finger.tap(shownCell(guide, programme).findViewById(R.id.rl_detail));
            Intent next = AppStartTest.nextStartedActivity(RuntimeEnvironment.getApplication());
            assertEquals(TvShowActivity.class.getName(), next.getComponent().getClassName());
            if (next.getStringExtra("intent_param_tvforenotice_json").contains(programme)) {
                return AppStartTest.open(TvShowActivity.class, next);
            }
        }
        throw new AssertionError("a tap on " + programme + " opens another programme");
    }

    /** The programme's cell as the guide shows it on the screen, its row swiped into sight. */
    private static View shownCell(ListView guide, String programme) {
        for (int row = 0; row < guide.getAdapter().getCount(); row++) {
            if (findText(guide.getAdapter().getView(row, null, guide), programme) != null) {
                if (row < guide.getFirstVisiblePosition() || row > guide.getLastVisiblePosition()) {
                    guide.setSelection(row);
                    idle();
                }
                View cell = ancestorItem(findText(guide.getChildAt(row - guide.getFirstVisiblePosition()), programme));
                Finger.scrollTo(cell);
                return cell;
            }
        }
        throw new AssertionError("the guide lists no " + programme);
    }

    private static View ancestorOfType(View view, Class<?> type) {
        while (view != null && !type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static int channelRow(ListView rows, String name) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (name.equals(((TextView) row.findViewById(R.id.channel_name)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no channel " + name);
    }

    /** The programme's cell in the guide. */
    private static View ancestorItem(View view) {
        while (view != null) {
            int id = view.getId();
            if (id == R.id.forenotice1 || id == R.id.forenotice2 || id == R.id.forenotice3 || id == R.id.forenotice4) {
                return view;
            }
            view = (View) view.getParent();
        }
        throw new AssertionError("not in a programme cell");
    }

    private static byte[] code(Remote remote, KeyType type) {
        for (RemoteKey key : remote.getKeys()) {
            if (key.getKeyType() == type) {
                return key.getInfrareds().get(0).getInfraredValues();
            }
        }
        throw new AssertionError("no key " + type);
    }

    @Test
    public void theChannelNumbersChMinusSendsTheBoxChannelDownAndChPlusChannelUp() throws Exception {
        wifiOn();
        StandInServer.addForenotice(programme(7701, SPORTS_CHANNEL, "足球之夜", -10, 50, ", 57,"));
        Remote stb = addBundledRemote("1101");
        BaseRemoteActivity main = startApp();
        plugInDongle();
        Dialog asked = tapPicture(guideShowing((StbRemoteFragment) main.currentFragment, "足球之夜"), "足球之夜");
        // at 0 the number does not step down, so CH- sends its key alone
        int before = ZazaAudioLib.framesSent();
        Finger.tap(asked.findViewById(R.id.imgbtn_remote_down));
        waitFor(() -> ZazaAudioLib.framesSent() == before + 1);
        assertArrayEquals(code(stb, KeyType.channel_down), ZazaAudioLib.lastFrame());
        // with the number cleared, CH+ sends its key alone
        ((EditText) asked.findViewById(R.id.ed_channelNum)).setText("");
        pause();
        Finger.tap(asked.findViewById(R.id.imgbtn_remote));
        waitFor(() -> ZazaAudioLib.framesSent() == before + 2);
        assertArrayEquals(code(stb, KeyType.channel_up), ZazaAudioLib.lastFrame());
    }

    @Test
    public void aFavouriteOnAChannelMissingFromTheStoredNumbersAsksForItsNumberAndDoneKeepsIt() throws Exception {
        wifiOn();
        StandInServer.addForenotice(programme(7901, 7, "快乐大本营", -10, 50, ", 56,"));
        Remote stb = addBundledRemote("1101");
        BaseRemoteActivity main = startApp();
        StbRemoteFragment page = (StbRemoteFragment) main.currentFragment;
        // the programme on air is kept as a favourite
        TvShowActivity detail = programmePage(guideShowing(page, "快乐大本营"), "快乐大本营");
        pause();
        detail.findViewById(R.id.imgbtn_tvshow_apoint).performClick();
        // the box's numbers are stored without 湖南卫视 (from before it was in the channel list): only CCTV-1 has one
        ChannelNum first = new ChannelNum();
        first.setEnable(true);
        first.setChannel_id(1);
        first.setNum(1);
        RoomConfig stored = new RoomConfig();
        stored.setRemote_id(stb.getId());
        stored.setEnable(true);
        stored.setChannelNums(new java.util.ArrayList<ChannelNum>(java.util.Collections.singletonList(first)));
        DatabaseManager.getInstance().saveRoomConfig(stored);

        // back on the guide, loaded anew: the favourite's picture asks for 湖南卫视's number, and Done keeps it
        ListView guide = guideLoadedAgain(page, "快乐大本营");
        Dialog asked = tapPicture(guide, "快乐大本营");
        EditText number = (EditText) asked.findViewById(R.id.ed_channelNum);
        assertEquals("0", number.getText().toString());
        number.setText("15");
        Finger.tap(button(asked, R.string.done));
        assertFalse(asked.isShowing());
        assertEquals(15, channelNumber(stb, 7));
        assertEquals(1, channelNumber(stb, 1));
    }

    @Test
    public void withNoNumbersStoredChPlusSendsTheSteppedNumberEvenAfterTheGuideReloads() throws Exception {
        wifiOn();
        StandInServer.addForenotice(programme(7902, 8, "中国蓝新闻", -10, 50, ", 76,"));
        Remote stb = addBundledRemote("1101");
        BaseRemoteActivity main = startApp();
        plugInDongle();
        StbRemoteFragment page = (StbRemoteFragment) main.currentFragment;
        guideShowing(page, "中国蓝新闻");
        // the guide is loaded once more (the Remote tab, then the guide tab again)
        ListView guide = guideLoadedAgain(page, "中国蓝新闻");

        // the number typed as 14, CH+ steps it to 15 and sends the box CH+, then 1 and 5
        Dialog asked = tapPicture(guide, "中国蓝新闻");
        ((EditText) asked.findViewById(R.id.ed_channelNum)).setText("14");
        int before = ZazaAudioLib.framesSent();
        Finger.tap(asked.findViewById(R.id.imgbtn_remote));
        assertEquals("15", ((EditText) asked.findViewById(R.id.ed_channelNum)).getText().toString());
        waitFor(() -> ZazaAudioLib.framesSent() == before + 3);
        assertArrayEquals(code(stb, KeyType.five), ZazaAudioLib.lastFrame());
    }

    @Test
    public void aChannelsDayPagesStillShowTheirOwnDayAfterTheScreenIsRebuilt() throws Exception {
        wifiOn();
        // a channel no other case fills, with nothing on air now
        StandInServer.addForenotice(programme(7801, 9, "今日读书", 10, 40, ", 56,"));
        StandInServer.addForenotice(programme(7802, 9, "明日新闻", 24 * 60 + 10, 24 * 60 + 40, ", 76,"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TvForenoticeForChannelListActivity.class)
                .putExtra("com.ixtetro.icontrol.forenotice_for_channel_json", "{\"id\":9,\"name\":\"CCTV-9\"}");
        org.robolectric.android.controller.ActivityController<TvForenoticeForChannelListActivity> screen =
                org.robolectric.Robolectric.buildActivity(TvForenoticeForChannelListActivity.class, open).setup();
        // the screen is turned: the system rebuilds it and its day pages
        screen.recreate();
        android.support.v4.app.Fragment tomorrow = screen.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpage + ":1");
        waitFor(() -> findText(tomorrow.getView(), "明日新闻") != null);
        assertNull(findText(tomorrow.getView(), "今日读书"));
    }
}
