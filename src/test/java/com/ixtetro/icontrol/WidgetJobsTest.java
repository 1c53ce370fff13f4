/*
 * Tests the two home-screen widgets through Robolectric's ShadowAppWidgetManager, which creates a
 * widget and hands back its current view. A tap on a widget view only records a service start, so
 * each test takes the latest start of the widget service with startedService and runs that service
 * by hand with the intent. Key tests then wait for ZazaAudioLib's frame count to grow and compare
 * its last frame with the remote's stored code. The TV widget's tests fire its repeating alarm,
 * run AppWidgetForTvService and wait for the programme that StandInServer serves. onHomeScreen
 * lays a widget out at its provider's size, so assertTakesAFinger can measure real bounds.
 */
package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.TvJobsSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.ZazaAudioLib;
import com.elnotra.widget.AppWidgetForTv;
import com.elnotra.widget.AppWidgetForTvService;
import com.elnotra.widget.MyAppWidget;
import com.elnotra.widget.MyAppWidgetService;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.server.StandInServer;
import com.ixtetro.server.StandInServerRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Job 23: the home-screen widgets, the saved remotes' one and the TV guide's one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WidgetJobsTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    @Before
    public void freshApp() {
        // Resets the app's singletons, the widget's static lists and the time zone, so programmes
        // minutes from now fall on today.
        freshProcess();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRemoteWidgetShowsTheSavedRemotesKeysAndSendsTheTappedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The box is saved first; the widget's first tab shows it, and its yk1 label is checked
        // against the box's brand.
        Remote stb = addBundledRemote("1101");
        Remote tv = addBundledRemote("1001");
        startApp();
        // The dongle goes in after start-up, so the keys tapped below reach an emitter.
        plugInDongle();

        // the user puts the remote widget on the home screen: it shows the saved box's keys
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(MyAppWidget.class, R.layout.widget_add);
        View widget = widgets.getViewFor(id);
        // The label is the brand's name in the detected language, trimmed of surrounding spaces.
        assertEquals(stb.getMachine().getBrand().getLocalBrand(com.ixtetro.icontrol.entity.Language.detectLanguage()).trim(),
                ((TextView) widget.findViewById(R.id.yk1_text)).getText().toString());
        ImageView power = (ImageView) widget.findViewById(R.id.stb_dianyuan);
        // The power key's image must come from the btn_power drawable.
        assertEquals(R.drawable.btn_power, shadowOf(power.getDrawable()).getCreatedFromResId());

        // in the provider's 250x180 dp every key and the remote's tab takes a finger
        ScreenDump.save(onHomeScreen(widget, 250, 180), "23-remote-widget");
        for (int key : new int[] {R.id.yk1, R.id.stb_dianyuan, R.id.stb_fanhui, R.id.stb_shang, R.id.stb_xia, R.id.stb_zuo,
                R.id.stb_you, R.id.stb_ok, R.id.stb_yinliangjia, R.id.stb_yinliangjian, R.id.stb_pindaojia, R.id.stb_pindaojian}) {
            // Each key is measured after onHomeScreen has laid the widget out; until then its
            // bounds would be zero and the check would fail.
            assertTakesAFinger(widget.findViewById(key));
        }

        // a tap on its Vol- key starts the widget service, which sends the key to the emitter
        int before = ZazaAudioLib.framesSent();
        Finger.tap(widget.findViewById(R.id.stb_yinliangjian));
        Intent tap = startedService(MyAppWidgetService.class);
        // Flags 0 and start id 1; the intent is the one recorded for the tap.
        Robolectric.buildService(MyAppWidgetService.class, tap).create().startCommand(0, 1);
        waitFor(() -> ZazaAudioLib.framesSent() > before);
        // The last frame must be the box's stored Vol- code.
        assertArrayEquals(code(stb, KeyType.vol_down), ZazaAudioLib.lastFrame());

        // the TV's tab shows its keys: its VOL+ and VOL- send, and the box's tab takes the finger back
        tapAndServe(widget.findViewById(R.id.yk2));
        // The view is fetched again, so the TV tab's views are checked rather than the reference
        // taken earlier.
        widget = widgets.getViewFor(id);
        ScreenDump.save(onHomeScreen(widget, 250, 180), "23-remote-widget-tv");
        for (int key : new int[] {R.id.yk1, R.id.yk2, R.id.tv_yinliangjia, R.id.tv_yinliangjian, R.id.tv_ykapp}) {
            assertTakesAFinger(widget.findViewById(key));
        }
        int volUp = ZazaAudioLib.framesSent();
        tapAndServe(widget.findViewById(R.id.tv_yinliangjia));
        waitFor(() -> ZazaAudioLib.framesSent() > volUp);
        assertArrayEquals(code(tv, KeyType.vol_up), ZazaAudioLib.lastFrame());
        int volDown = ZazaAudioLib.framesSent();
        tapAndServe(widget.findViewById(R.id.tv_yinliangjian));
        waitFor(() -> ZazaAudioLib.framesSent() > volDown);
        assertArrayEquals(code(tv, KeyType.vol_down), ZazaAudioLib.lastFrame());
        tapAndServe(widget.findViewById(R.id.yk1));
        // After the box's tab is tapped again, its power key is back in the widget's view.
        assertNotNull(widgets.getViewFor(id).findViewById(R.id.stb_dianyuan));
    }

    /** A finger on a widget's view, and the widget service run with what it sent. */
    private static void tapAndServe(View view) throws Exception {
        // Finger.tap goes through the view like a finger, unlike performClick.
        Finger.tap(view);
        Robolectric.buildService(MyAppWidgetService.class, startedService(MyAppWidgetService.class)).create().startCommand(0, 1);
        idle();
    }

    @Test
    public void aKeyTappedWhileTheEmitterIsAwayIsSentOnceItIsPluggedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Remote stb = addBundledRemote("1101");
        startApp();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(MyAppWidget.class, R.layout.widget_add);

        // no emitter yet: the tap is kept
        int before = ZazaAudioLib.framesSent();
        // No dongle has been plugged in yet, so there is no emitter to send through.
        widgets.getViewFor(id).findViewById(R.id.stb_yinliangjia).performClick();
        Robolectric.buildService(MyAppWidgetService.class, startedService(MyAppWidgetService.class)).create().startCommand(0, 1);
        idle();
        // Nothing has been sent: the key waits.
        assertEquals(before, ZazaAudioLib.framesSent());

        // the dongle goes in: the kept key goes out
        plugInDongle();
        // Plugging in alone, with no second tap, lets the kept key go out.
        waitFor(() -> ZazaAudioLib.framesSent() > before);
        assertArrayEquals(code(stb, KeyType.vol_up), ZazaAudioLib.lastFrame());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTvWidgetShowsWhatPlaysNowAndOpensItsProgramme() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        wifiOn();
        // Channel 3, from 5 minutes ago to 85 minutes on, so it plays now; fid 600 links it to the
        // show whose content text the widget must show.
        JSONObject film = programme(7101, 3, "周末影院", -5, 85, ", 93,");
        film.put("fid", 600);
        StandInServer.addForenotice(film);
        JSONObject show = new JSONObject();
        show.put("id", 600);
        show.put("content", "经典电影展播");
        StandInServer.addTvShow(show);
        addBundledRemote("1101");
        startApp();

        // the user puts the TV widget on the home screen: it refreshes every 15 s from the guide
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Placing the widget schedules its refresh alarm, which is read next.
        int id = widgets.createWidget(AppWidgetForTv.class, R.layout.widget_tv_preview);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm refresh = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(15000, refresh.interval);
        // Sending the alarm's PendingIntent records a start of the widget service, which is then
        // run by hand.
        refresh.operation.send();
        Intent update = startedService(AppWidgetForTvService.class);
        Robolectric.buildService(AppWidgetForTvService.class, update).create().startCommand(0, 1);
        // The service loads on worker threads, so the widget's view is polled until the show's
        // text appears.
        waitFor(() -> findText(widgets.getViewFor(id), "经典电影展播") != null);
        View widget = widgets.getViewFor(id);
        // Channel id 3 must appear under this channel name.
        assertEquals("CCTV-5 体育", ((TextView) widget.findViewById(R.id.txtview_tvshow_channel)).getText().toString());

        // in the provider's 250x110 dp a finger on it opens the programme's page
        ScreenDump.save(onHomeScreen(widget, 250, 110), "23-tv-widget");
        assertTakesAFinger(widget.findViewById(R.id.layout));
        Finger.tap(widget.findViewById(R.id.layout));
        // openNext fails unless the tap started the programme's page, which must show the
        // programme name.
        TvShowActivity page = openNext(TvShowActivity.class);
        assertNotNull(findText(page.getWindow().getDecorView(), "周末影院"));
    }

    @Test
    public void theTvWidgetOpensTheAppAndWithoutASetTopBoxItsProviderPicker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        wifiOn();
        StandInServer.addForenotice(programme(7111, 3, "午夜剧场", -5, 85, ", 92,"));
        addBundledRemote("1001");
        startApp();

        // the widget just placed opens the app
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(AppWidgetForTv.class, R.layout.widget_tv_preview);
        // Before any refresh, a tap on the new widget starts the welcome screen.
        widgets.getViewFor(id).findViewById(R.id.layout).performClick();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // no set-top-box remote: the guide is not loaded, the widget offers the app at the provider picker
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The same refresh path as the other TV widget test: the alarm, then the service run by
        // hand.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        Robolectric.buildService(AppWidgetForTvService.class, startedService(AppWidgetForTvService.class)).create().startCommand(0, 1);
        Intent[] opened = new Intent[1];
        // The click target changes only once the service's worker has updated the widget, so the
        // widget is clicked again on every poll; each pass takes one started screen, until one
        // carries intent_params_goto_activity.
        waitFor(() -> {
            widgets.getViewFor(id).findViewById(R.id.layout).performClick();
            idle();
            opened[0] = shadowOf(app).getNextStartedActivity();
            return opened[0] != null && opened[0].hasExtra("intent_params_goto_activity");
        });
        // Only a TV remote is saved, so the guide is not loaded and the programme's name never
        // shows.
        assertEquals(null, findText(widgets.getViewFor(id), "午夜剧场"));
        assertEquals(WelcomeActivity.class.getName(), opened[0].getComponent().getClassName());
        AppStartTest.open(WelcomeActivity.class, opened[0]);
        // The welcome screen opened with the extra goes on to the set-top-box provider picker.
        openNext(StbProviderSelectActivity.class);
    }

    /** A home screen: the widget in a cell of its provider's size, laid out in a window. */
    private static Activity onHomeScreen(View widget, int widthDp, int heightDp) {
        // A plain activity hosts the widget as a stand-alone window.
        Activity home = Robolectric.setupActivity(Activity.class);
        FrameLayout cell = new FrameLayout(home);
        cell.addView(widget);
        float dp = home.getResources().getDisplayMetrics().density;
        // Pixels are dp times density: at density 2 a 250x180 dp cell is 500x360 px.
        home.setContentView(cell, new ViewGroup.LayoutParams(Math.round(widthDp * dp), Math.round(heightDp * dp)));
        // Layout runs on the main looper, so it is idled before the widget's sizes are read.
        idle();
        return home;
    }

    /** The view shows whole inside its widget's cell, at least 32 dp each way. */
    private static void assertTakesAFinger(View view) {
        Rect seen = new Rect();
        float dp = view.getResources().getDisplayMetrics().density;
        // The global visible rect must equal the view's own size, so no part is clipped, and each
        // side must be at least 32 dp, for example 64 px at density 2.
        assertTrue(view.getResources().getResourceEntryName(view.getId()) + " sized " + view.getWidth() + "x" + view.getHeight(),
                view.isShown() && view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth() && seen.height() == view.getHeight()
                && seen.width() >= 32 * dp && seen.height() >= 32 * dp);
    }

    private static byte[] code(Remote remote, KeyType type) {
        // Returns the first infrared of the first key of the type in the given remote object; a
        // missing key fails the test.
        for (RemoteKey key : remote.getKeys()) {
            if (key.getKeyType() == type) {
                return key.getInfrareds().get(0).getInfraredValues();
            }
        }
        throw new AssertionError("no key " + type);
    }
}
