package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.IrJobsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.AudioDevice;
import com.elnotra.dev.DeviceHelper;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.SignalSensitivity;
import com.elnotra.dev.ZazaAudioLib;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.server.StandInServerRule;


import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3 and 4: the IR emitter found, chosen and tuned; the offers when there is none. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IrJobsTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    @Before
    public void newProcess() throws Exception {
        // Each test gets a new device layer, so no connection or chosen model carries over from an
        // earlier test.
        freshDeviceLayer();
    }

    @After
    public void exit() throws Exception {
        // Closes the app after each test so the next start runs its device check again.
        exitApp();
    }

    @Test
    public void theStartFindsTheAudioJackDongleAndTheRemoteScreenShowsTheRemote() throws Exception {
        // The saved remote is returned so its name can be compared with the title the main screen
        // shows.
        Remote remote = saveRemotes("1001");
        // The dongle is plugged in before the start, so the start's device check can find it.
        plugInDongle();
        BaseRemoteActivity main = startToMainScreen();
        // The connection is made asynchronously after the start, so the test waits for it rather
        // than asserting at once.
        waitFor(() -> DeviceManager.getInstance().isDevConnected());
        // Lets pending main-thread work run so the screen is drawn before it is dumped and read.
        idle();
        ScreenDump.save(main, "ir-3-dongle-found");
        assertTrue(DeviceManager.getInstance().getDevice() instanceof AudioDevice);
        assertEquals(remote.getName(), ((TextView) main.findViewById(R.id.txtview_title)).getText().toString());
    }

    /**
     * Package-visible so other job tests can reach More the same way: tap the header's user icon,
     * then take the activity that tap started.
     */
    static MoreActivity openMore(BaseRemoteActivity main) throws Exception {
        tap(main.findViewById(R.id.imgview_user_icon));
        return openNext(MoreActivity.class);
    }

    private static MoreSeniorSettingsActivity openAdvancedSettings(MoreActivity more) throws Exception {
        // The advanced settings row may lie below the visible part of the list, so it is scrolled
        // into view before the tap.
        Finger.scrollTo(more.findViewById(R.id.linearlayout_more_senior_settings));
        Finger.tap(more.findViewById(R.id.linearlayout_more_senior_settings));
        return openNext(MoreSeniorSettingsActivity.class);
    }

    /** Opens a row's slider dialog, puts a finger on its bar where the value lies, and taps OK. */
    private static void setBy(MoreSeniorSettingsActivity senior, int row, int value) throws Exception {
        Finger.scrollTo(senior.findViewById(row));
        Finger.tap(senior.findViewById(row));
        // The dialog the row tap just opened is the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the dialog says what it sets", dialog.findViewById(R.id.title).isShown());
        // The predicate accepts any view, so this is the first SeekBar the search meets in the
        // dialog.
        SeekBar bar = find(dialog.getWindow().getDecorView(), SeekBar.class, b -> true);
        // A bar that is hidden or squashed to under 4 pixels could not take the touch sent below.
        assertTrue("the bar can be touched", bar.isShown() && bar.getHeight() >= 4);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The x position maps the value onto the track between the paddings: with the bar at 0, no
        // padding, width 300 and max 100, a value of 60 lands at x = 300 * 60 / 100 = 180.
        float x = at[0] + bar.getPaddingLeft()
                + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * value / (float) bar.getMax();
        // Touching the bar's vertical middle keeps the point inside its touch area.
        float y = at[1] + bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up go to the root view at the same point, 100 ms apart, so they pass through
        // the view tree as a real tap would and the bar jumps to that point.
        bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        Finger.tap(dialog.findViewById(R.id.positiveButton));
        // OK must close the dialog; if it stays open, the value was not taken.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theDeviceChooserInMoreSwitchesTheDongleToThePickedModel() throws Exception {
        saveRemotes("1001");
        plugInDongle();
        BaseRemoteActivity main = startToMainScreen();
        waitFor(() -> DeviceManager.getInstance().isDevConnected());
        MoreActivity more = openMore(main);
        TextView using = (TextView) more.findViewById(R.id.txtview_more_using_device);
        // Before any change, More's row names the type the connected device reports.
        assertEquals(DeviceHelper.getDevTypeName(DeviceManager.getInstance().getDeviceType()), using.getText().toString());

        Finger.tap(more.findViewById(R.id.linearlayout_more_app_set_device));
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView list = (ListView) chooser.findViewById(R.id.alertdialo_listview);
        AddRemoteJobsSupport.tapRowShowing(list, "Power-ZaZa");
        Finger.tap(chooser.findViewById(R.id.positiveButton));
        // Switching the model drops and remakes the connection, so the test waits for both the new
        // type and the link.
        waitFor(() -> DeviceManager.getInstance().getDeviceType() == DeviceType.POWER_ZAZA
                && DeviceManager.getInstance().isDevConnected());
        idle();
        ScreenDump.save(more, "ir-3-device-chosen");
        assertEquals("Power-ZaZa", using.getText().toString());
        assertEquals(1, ZazaAudioLib.deviceType());   // the dongle's model code for Power-ZaZa
        // A model picked by hand turns off automatic device choice.
        assertFalse(((CheckBox) more.findViewById(R.id.checkbox_select_dev_auto)).isChecked());
    }

    @Test
    public void theSensitivitySetInAdvancedSettingsReachesTheDongle() throws Exception {
        saveRemotes("1001");
        plugInDongle();
        BaseRemoteActivity main = startToMainScreen();
        waitFor(() -> DeviceManager.getInstance().isDevConnected());
        MoreActivity more = openMore(main);
        MoreSeniorSettingsActivity senior = openAdvancedSettings(more);
        setBy(senior, R.id.linearlayout_more_set_using_zaza_sensivity, SignalSensitivity.HIGH.getLevel());
        // The row's summary shows the level by its name, here the high one.
        assertEquals(senior.getString(R.string.enum_zaza_sensivity_high),
                ((TextView) senior.findViewById(R.id.txtview_more_using_sensivity)).getText().toString());
        // the dongle takes the inverse level
        assertEquals(SignalSensitivity.HIGH.getInverseLevel(), ZazaAudioLib.sensitivity());
    }

    @Test
    public void theMaximumVolumeSetInAdvancedSettingsDrivesTheJacksVolume() throws Exception {
        saveRemotes("1001");
        plugInDongle();
        BaseRemoteActivity main = startToMainScreen();
        waitFor(() -> DeviceManager.getInstance().isDevConnected());
        MoreActivity more = openMore(main);
        MoreSeniorSettingsActivity senior = openAdvancedSettings(more);
        setBy(senior, R.id.linearlayout_more_set_using_zaza_max_volume, 60);
        assertEquals("60%", ((TextView) senior.findViewById(R.id.txtview_more_using_volume)).getText().toString());
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // The expected volume uses integer arithmetic: if the stream's maximum were 15, 15 * 60 /
        // 100 = 9.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 60 / 100,
                audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void theKeyIntervalAndTheWidgetsTransparencySetInAdvancedSettingsAreKept() throws Exception {
        saveRemotes("1001");
        // No dongle is plugged in here, because these two settings are stored without one.
        MoreSeniorSettingsActivity senior = openAdvancedSettings(openMore(startToMainScreen()));
        setBy(senior, R.id.linearlayout_more_set_grand_key_sending_interval, 700);
        assertTrue(AccountJobsSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("New interval: 700 ms"));
        // The interval is kept by the application object as well as shown on the row.
        assertEquals(700, app().getSendingInterval());
        assertEquals("700 ms", ((TextView) senior.findViewById(R.id.txtview_more_using_sending_interval)).getText().toString());
        setBy(senior, R.id.linearlayout_more_set_widget_bg_alpha, 25);
        assertEquals(25, VariableManager.getWidgetBackgroundAlpha());
    }

    @Test
    public void withNoEmitterAddingARemoteShowsTheNoEmitterOffersAndTheShopLinkOpens() throws Exception {
        // No remotes are saved and no dongle is plugged in, so the start finds no emitter and has
        // no remote to show.
        IControlApplication.loadNecessaryData();
        VariableManager.setEmptyRemoteConfig(true);
        // the start's device check ends with the red light when it finds no emitter
        boolean[] red = {false};
        // A one-element array lets the anonymous receiver change a value the lambda below can
        // read.
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                red[0] = true;
            }
        }, new IntentFilter("intent_action_red_light"));
        // Starting the launch screen runs the app's start, including the device check this test
        // waits on.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        RemoteGuidActivity guide = openNext(RemoteGuidActivity.class);
        waitFor(() -> red[0]);
        tap(guide.findViewById(R.id.btn_remote_guid_add));
        NoIrTipActivity tip = openNext(NoIrTipActivity.class);
        String shown = ScreenDump.save(tip, "ir-4-no-emitter");
        // The dump must name both the USB and the Wi-Fi plug offer views; on failure it prints the
        // whole dump.
        assertTrue(shown, shown.contains("#layout_usb") && shown.contains("#layout_wifiplug"));

        AdView ad = find(tip.findViewById(R.id.vp_ad), AdView.class, v -> true);
        // Inside the ad view, only the image with a click listener opens the shop.
        tap(find(ad, ImageView.class, View::hasOnClickListeners));
        // Robolectric records the intent the tap started instead of opening a browser.
        Intent shop = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("http://shop.example/item/en", shop.getDataString());
    }

    @Test
    public void theHotItemsPageOpensEachItemsShopPage() throws Exception {
        // the intent the More screen's shop row sends (ShopNoticeClickListener)
        HotItemsActivity_ items = open(HotItemsActivity_.class, new Intent(app(), HotItemsActivity_.class));
        ScreenDump.save(items, "ir-4-hot-items");
        // Tapping the amplifier image starts a view intent for that item's shop page.
        tap(items.findViewById(R.id.imgview_taobao_amp));
        Intent shop = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("http://shop.example/item/bluetooth-amplifier", shop.getDataString());
    }
}
