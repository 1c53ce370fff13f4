package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.AccountJobsSupport.click;
import static com.ixtetro.icontrol.AccountJobsSupport.dialogSaying;
import static com.ixtetro.icontrol.AccountJobsSupport.registerAndLogIn;
import static com.ixtetro.icontrol.AccountJobsSupport.string;
import static com.ixtetro.icontrol.AccountJobsSupport.texts;
import static com.ixtetro.icontrol.AccountJobsSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.billing.RemotePayManager;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.NameChecker;
import com.ixtetro.server.StandInServer;
import com.ixtetro.server.StandInServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 24, paid remotes: a remote another user shared through the server, downloaded and saved into a scene,
 * gets its 24-hour trial; the pay flow (RemotePayManager.remotePay) shows the trial, refuses the remote once
 * it is over, and buys with a coin or tops up through the billing stand-in, which answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    /** Another user's remote on the server, downloaded and saved into the first scene as the app saves one. */
    private static Remote sharedRemoteSavedIntoAScene() throws Exception {
        IControlApplication.loadNecessaryData();
        Remote upload = DatabaseManager.getInstance().getRemoteWithKeys("1001");
        upload.setAuthor_id("someone-else");
        Remote remote = AddRemoteJobsSupport.download(AddRemoteJobsSupport.upload(upload, "Shared TV"));
        RemoteStateManager states = RemoteStateManager.getInstance();
        states.addRemoteToScene(remote, states.getScenes().get(0));
        return remote;
    }

    @Test
    public void aSavedSharedRemoteGetsItsTrialAndIsFreeInThisPackage() throws Exception {
        Remote remote = sharedRemoteSavedIntoAScene();
        long left = VariableManager.getRemoteTrialLeftTime(remote.getId());
        assertTrue("left " + left, left > 86000 && left <= 86400);
        assertFalse(NameChecker.isValidName(remote.getId()));
        // payment applies only to the paid packages, and the app's package is decided by its manifest
        assertFalse(VariableManager.isIxtetroPackage());
        assertFalse(VariableManager.getInstance().isNeedPay(remote));
    }

    @Test
    public void theTrialRunsThenTheRemoteIsRefusedAndOnlyBuyingOrDeletingIsOffered() throws Exception {
        registerAndLogIn("pay@example.com", "secret5");
        Remote remote = sharedRemoteSavedIntoAScene();
        MoreActivity host = AppStartTest.open(MoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class));
        final int[] deleted = {0};
        Handler callback = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 101) {
                deleted[0]++;
            }
            return true;
        });

        RemotePayManager.getInstance().remotePay(remote.getId(), remote.getName(), null, SkinStyle.fromCode(remote.getStyle()), host, callback);
        Dialog trial = dialogSaying(string(R.string.pay_continue_to_try));
        assertTrue(texts(trial.getWindow().getDecorView()).contains("23:59:00"));
        click(trial, R.id.negativeButton);
        assertEquals(0, deleted[0]);

        // a day and an hour later: the stored stamp moves, the check stays
        PrefsProvider.getInstance().getRemoteTrialPrefs().edit()
                .putLong(remote.getId(), System.currentTimeMillis() - 25L * 60 * 60 * 1000).commit();
        RemotePayManager.getInstance().remotePay(remote.getId(), remote.getName(), null, SkinStyle.fromCode(remote.getStyle()), host, callback);
        Dialog over = dialogSaying(string(R.string.pay_trial_end));
        String shown = texts(over.getWindow().getDecorView());
        assertTrue(shown, shown.contains(string(R.string.pay_buy)) && shown.contains(string(R.string.pay_delete)));
        assertFalse(shown.contains(string(R.string.pay_continue_to_try)));
        over.onBackPressed();
        assertTrue("an expired trial can't be dismissed", over.isShowing());

        // no coins: buying leads to the top-up, whose billing answers unpaid
        click(over, R.id.positiveButton);
        click(dialogSaying(string(R.string.pay_charge_gold_coins_str)), R.id.positiveButton);
        waitUntil("the coins dialog", () -> AccountJobsSupport.latestDialog().findViewById(R.id.pay_one) != null);
        String coins = texts(AccountJobsSupport.latestDialog().getWindow().getDecorView());
        assertTrue(coins, coins.contains(string(R.string.pay_silver_coins)) && coins.contains(string(R.string.pay_package_one)));
        click(AccountJobsSupport.latestDialog(), R.id.pay_one);
        assertEquals(string(R.string.pay_buy_failure), ShadowToast.getTextOfLatestToast());

        // Delete on an expired trial, over the main screen showing that remote, asks; OK removes it from the
        // side menu and the scene
        IrJobsSupport.freshDeviceLayer();
        IControlApplication.saveDisplayedRemoteId(remote.getId());
        BaseRemoteActivity main = IrJobsSupport.startToMainScreen();
        assertEquals(remote.getId(), main.currentRemote.getId());
        int rows = RemoteMenuJobsTest.sideMenu(main).size();
        String named = RemoteUtils.getRemoteName(remote);
        RemotePayManager.getInstance().remotePay(remote.getId(), named, null, SkinStyle.fromCode(remote.getStyle()), main, main.uiHandler);
        Finger.tap(dialogSaying(string(R.string.pay_trial_end)).findViewById(R.id.negativeButton));
        Finger.tap(dialogSaying(main.getString(R.string.dialog_notice_delete_remote, named)).findViewById(R.id.positiveButton));
        assertEquals(rows - 1, RemoteMenuJobsTest.sideMenu(main).size());
        assertFalse(RemoteMenuJobsTest.ids(DatabaseManager.getInstance().getAllScenes().get(0).getRemotes()).contains(remote.getId()));
        IrJobsSupport.exitApp();

        // with a coin the test gave, buying spends it through the pay service
        StandInServer.giveCoins("pay@example.com", 1, 0);
        VariableManager.getInstance().setUserAssetsOverdue();
        RemotePayManager.getInstance().remotePay(remote.getId(), remote.getName(), null, SkinStyle.fromCode(remote.getStyle()), host, callback);
        click(dialogSaying(string(R.string.pay_trial_end)), R.id.positiveButton);
        click(dialogSaying(string(R.string.pay_gold_payment)), R.id.positiveButton);
        waitUntil("the purchase", () -> string(R.string.pay_successful).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitUntil("the bought remote among the paid ones the server lists", () -> String.valueOf(PrefsProvider.getInstance()
                .getStateVariablePrefs().getString("variables_paid_remote_ids", null)).contains(remote.getId()));
    }
}
