package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.IrJobsSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.BluetoothDeviceInfo;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.dev.ShadowIxtetroBlueStd;
import com.elnotra.standardremote.RemoteNameStore;
import com.elnotra.standardremote.StandardRemoteActivity;
import com.elnotra.standardremote.StandardRemoteInfoActivity;
import com.elnotra.standardremote.StandardRemoteManagerActivity;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.server.StandInServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 37, the Bluetooth LE "standard" remote: from the remote's menu to the standard-remote screen,
 * which scans (Robolectric's Bluetooth LE shadows), lists the standard remote found and connects to
 * it, and the shown remote is loaded into it (its upload built by the vendor library's stand-in,
 * ShadowIxtetroBlueStd); DIY air conditioners and UEI-format remotes are refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowIxtetroBlueStd.class)
public class StandardRemoteJobsTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    @Before
    public void phoneWithBluetoothLe() {
        TvJobsSupport.freshProcess();
        ReflectionHelpers.setStaticField(IxtetroBlueStd.class, "instance", null);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void exit() throws Exception {
        exitApp();
    }

    /** The remote shown on the main screen, its menu opened and "standard remote" tapped. */
    static void standardFromMenu(String remoteId, java.util.function.Consumer<Remote> served) throws Exception {
        IControlApplication.loadNecessaryData();
        Remote remote = DatabaseManager.getInstance().getRemoteWithKeys(remoteId);
        RemoteStateManager.getInstance().addRemoteToScene(remote, RemoteStateManager.getInstance().getScenes().get(0));
        VariableManager.setEmptyRemoteConfig(false);
        IControlApplication.loadNecessaryData();
        BaseRemoteActivity main = startToMainScreen();
        served.accept(RemoteStateManager.getInstance().findRemoteInScenes(remoteId));
        AddRemoteJobsSupport.tapRemoteMenu(main, R.string.remote_menu_standard);
    }

    static Intent standardScreenStarted() {
        Intent found = null;
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(StandardRemoteActivity.class.getName())) {
                found = next;
            }
        }
        return found;
    }

    /** The standard-remote screen (or the manager) scanning, and the standard remote answering the scan. */
    static BluetoothDevice scanFinds(android.app.Activity standard) throws Exception {
        tap(standard.findViewById(R.id.btn_add_standard_remote));
        // the standard remote answers the scan: an LE device whose name starts with a space
        BluetoothDevice yaoyao = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(yaoyao).setName(" YAOYAO-01");
        shadowOf(yaoyao).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(yaoyao, -40, new byte[0]);
        idle();
        return yaoyao;
    }

    static void tapConnect(ListView list) throws Exception {
        tap(find(list.getAdapter().getView(0, null, list), Button.class, b -> true));
    }

    @Test
    public void aStandardRemoteFoundByTheScanIsListedAndConnectedTo() throws Exception {
        standardFromMenu("1001", remote -> { });
        StandardRemoteActivity standard = open(StandardRemoteActivity.class, standardScreenStarted());
        BluetoothDevice yaoyao = scanFinds(standard);
        ListView list = (ListView) standard.findViewById(R.id.list_standard);
        ScreenDump.save(standard, "standard-37-found");
        assertTrue(AddRemoteJobsSupport.rows(list), AddRemoteJobsSupport.rows(list).contains("YAOYAO-01"));

        tapConnect(list);
        BluetoothGatt gatt = shadowOf(yaoyao).getBluetoothGatts().get(0);
        assertTrue(shadowOf(gatt).isConnected());
        assertTrue(AddRemoteJobsSupport.rows(list), AddRemoteJobsSupport.rows(list).contains(standard.getString(R.string.standard_contectng)));
    }

    @Test
    public void theConnectedStandardRemoteTellsItsVersionAndTheShownRemoteIsLoadedIntoIt() throws Exception {
        standardFromMenu("1001", remote -> { });
        StandardRemoteActivity standard = open(StandardRemoteActivity.class, standardScreenStarted());
        BluetoothDevice yaoyao = scanFinds(standard);
        StandardRemoteDevice device = new StandardRemoteDevice(yaoyao);
        tapConnect((ListView) standard.findViewById(R.id.list_standard));
        idle();
        ScreenDump.save(standard, "standard-37-connected");

        // the version request, framed [length, sequence, 23], and the version the reply carried
        assertArrayEquals(new byte[]{2, 0, 23}, device.written.get(0));
        BluetoothDeviceInfo connected = IxtetroBlueStd.getInstance(app()).getCurrentDevice();
        assertEquals("2.5", connected.firmwareVersion);
        assertEquals(String.valueOf(0x04030201), connected.model);
        assertTrue(RemoteNameStore.getInstance(app()).getNames().contains("YAOYAO-01"));
        // on "connected" the shown remote is loaded at once: the device holds its keys as the code
        // sent them, the power key among them (button 4 of the TV layout, with the remote's IR code)
        InfraredKey power = RemoteStateManager.getInstance().findRemoteInScenes("1001").getKeys().stream()
                .filter(key -> key.getKeyType() == KeyType.power).findFirst().get().getInfrareds().get(0);
        StandardRemoteDevice.Key held = device.keys.stream().filter(key -> key.id == 4).findFirst().get();
        assertEquals(power.getFreq(), held.size);
        assertArrayEquals(power.getInfraredValues(), held.ir);
        // the app keeps the TV (type 1) as loaded into this device and shows what was loaded
        assertTrue(DatabaseManager.getInstance().getStandardMapIds(connected.model).contains("1"));
        StandardRemoteInfoActivity info = openNext(StandardRemoteInfoActivity.class);
        ScreenDump.save(info, "standard-37-loaded");
        assertEquals("1001", info.getIntent().getStringExtra("remoteId"));
        assertEquals("TV remote", ((TextView) info.findViewById(R.id.txtview_title)).getText().toString());
    }

    @Test
    public void aDiyAirConditionerIsRefused() throws Exception {
        // learned by DIY: its codes carry function types, its keys no protocol (the bundled Gree remote's have one)
        standardFromMenu("1201", remote -> remote.getKeys().forEach(key -> key.setProtocol(0)));
        assertEquals("DIY空调不能下载到摇摇!", ShadowToast.getTextOfLatestToast());
        assertNull(standardScreenStarted());
    }

    @Test
    public void aUeiFormatRemoteIsRefused() throws Exception {
        // a remote of the UEI code format, as the library serves some
        standardFromMenu("1001", remote -> remote.setUei(true));
        assertEquals("UEI码格式的遥控器不能下载到摇摇!", ShadowToast.getTextOfLatestToast());
        assertNull(standardScreenStarted());
    }

    @Test
    public void moresStandardRowOpensTheManagerWhoseConnectButtonConnects() throws Exception {
        saveRemotes("1001");
        MoreActivity more = AccountJobsSupport.moreFrom(startToMainScreen());
        View row = more.findViewById(R.id.linearlayout_more_standard_remote);
        assertTrue("the standard row says what it opens", AddRemoteJobsSupport.shows(row, more.getString(R.string.standard_remote_manager)));
        Finger.scrollTo(row);
        ScreenDump.save(more, "standard-37-more");
        Finger.tap(row);
        StandardRemoteManagerActivity manager = openNext(StandardRemoteManagerActivity.class);
        BluetoothDevice yaoyao = scanFinds(manager);
        new StandardRemoteDevice(yaoyao);
        ScreenDump.save(manager, "standard-37-manager-found");
        Button connect = find(((ListView) manager.findViewById(R.id.list_standard)).getChildAt(0), Button.class, View::isShown);
        assertEquals(manager.getString(R.string.standard_connect), connect.getText().toString());
        Finger.tap(connect);
        waitFor(() -> manager.getString(R.string.standard_remote_contect_ok).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(shadowOf(yaoyao).getBluetoothGatts().get(0)).isConnected());
    }

    /** The manager's list of remotes to load, reached from a connected standard remote, stops ticking when the manager closes. */
    @Test
    public void theRemotesToLoadStopTheirTickingWhenTheManagerCloses() throws Exception {
        saveRemotes("1001");
        MoreActivity more = AccountJobsSupport.moreFrom(startToMainScreen());
        View row = more.findViewById(R.id.linearlayout_more_standard_remote);
        Finger.scrollTo(row);
        Finger.tap(row);
        ActivityController<StandardRemoteManagerActivity> screen =
                Robolectric.buildActivity(StandardRemoteManagerActivity.class, AppStartTest.nextStartedActivity(app())).setup();
        StandardRemoteManagerActivity manager = screen.get();
        BluetoothDevice yaoyao = scanFinds(manager);
        new StandardRemoteDevice(yaoyao);
        ListView devices = (ListView) manager.findViewById(R.id.list_standard);
        Finger.tap(find(devices.getChildAt(0), Button.class, View::isShown));
        waitFor(() -> manager.getString(R.string.standard_remote_contect_ok).equals(ShadowToast.getTextOfLatestToast()));
        // the connected remote's "add" lists the remotes that can be loaded into it
        Finger.tap(devices.getChildAt(0).findViewById(R.id.img_bt_add));
        ListView toLoad = (ListView) manager.findViewById(R.id.list_remote);
        assertTrue(toLoad.isShown());
        ScreenDump.save(manager, "standard-37-manager-to-load");
        // the list's upload icon ticks on a thread of its own, which ends when the manager is closed
        Thread ticks = ReflectionHelpers.getField(toLoad.getAdapter(), "loaderThread");
        screen.pause().stop().destroy();
        ticks.join(3000);
        assertFalse("the tick thread still runs after the manager closed", ticks.isAlive());
    }
}
