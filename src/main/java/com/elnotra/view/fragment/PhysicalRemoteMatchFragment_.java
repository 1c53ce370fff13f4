/*
 * Overrides thirteen PhysicalRemoteMatchFragment methods so that each call is re-dispatched rather
 * than run in place. Ten are posted to a main-looper Handler. prepareDeviceForReceiving,
 * doPhysicalMatch and doReceiveInfrared go to BackgroundExecutor. Each posted task receives this
 * fragment, and the static bridges plus private super-forwarders let code outside the instance
 * reach the superclass bodies without passing through these overrides again. View binding follows
 * the same notifier sequence as the other annotated fragments: register in onCreate, keep the root
 * in onCreateView, notify in onViewCreated.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhysicalRemoteMatchFragment_
    extends PhysicalRemoteMatchFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView; findViewById searches only under it and returns null before then.
     */
    private View rootView;

    public PhysicalRemoteMatchFragment_() {
        notifier = new OnViewChangedNotifier();
        // Bound to the main looper, so posts from any thread run on the UI thread in the order
        // posted.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void prepareDeviceForReceiving() {
        // Returns at once; the superclass work runs on a BackgroundExecutor thread.
        BackgroundExecutor.execute(new PhysicalRemoteMatchResetTask(PhysicalRemoteMatchFragment_.this, "", ""));
    }

    public void handleMatchResult(int index, List<String> list) {
        // Queued even when called on the main thread, so the caller returns before the superclass
        // method runs.
        mainHandler.post(new PhysicalRemoteMatchListRunnable(this, index, list));
    }

    public void onInfraredReceived(InfraredKey key) {
        mainHandler.post(new PhysicalRemoteMatchInfraredKeyRunnable(this, key));
    }

    public void showTestKey(KeyType keyType) {
        mainHandler.post(new PhysicalRemoteMatchKeyTypeSelectRunnable(this, keyType));
    }

    public void hideNotices(String id) {
        mainHandler.post(new ShowMessageTask(this, id));
    }

    public void onInfraredTested(boolean valid) {
        mainHandler.post(new PhysicalRemoteMatchBooleanRunnable(this, valid));
    }

    public void startMatchForType() {
        mainHandler.post(new PhysicalRemoteMatchRefreshRunnable(this));
    }

    public void showMatching(InfraredKey key) {
        mainHandler.post(new PhysicalRemoteMatchInfraredKeyUpdateRunnable(this, key));
    }

    public void showWaitingState(KeyType keyType) {
        mainHandler.post(new PhysicalRemoteMatchKeyTypeRunnable(this, keyType));
    }

    public void showPrepareFailed() {
        mainHandler.post(new PhysicalRemoteMatchClearRunnable(this));
    }

    public void doPhysicalMatch(InfraredKey key) {
        // Background work, like prepareDeviceForReceiving and doReceiveInfrared; the other
        // overrides here use mainHandler.
        BackgroundExecutor.execute(new PhysicalRemoteMatchInfraredKeyTask(PhysicalRemoteMatchFragment_.this, "", "", key));
    }

    public void doReceiveInfrared(KeyType keyType) {
        BackgroundExecutor.execute(new PhysicalRemoteMatchKeyTypeTask(PhysicalRemoteMatchFragment_.this, "", "", keyType));
    }

    public void clearInfrareds() {
        // Unlike the other do- and prepare- calls, clearing is posted to the main thread.
        mainHandler.post(new ResetMatchTask(PhysicalRemoteMatchFragment_.this));
    }

    public final View findViewById(int id) {
        if (rootView == null) {
            return null;
        } else {
            return rootView.findViewById(id);
        }
    }

    public final void onCreate(Bundle savedInstanceState) {
        // The notifier becomes current only for the super call, so registration lands on it, and
        // the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to the layout resource only when the superclass returns no view.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_physical_remote_match, container, false);
        return rootView;
    }

    public final void onViewChanged(HasViews hasViews) {
        // Binds eight views by id; any id missing from the layout leaves its field null.
        waitingText = (TextView) hasViews.findViewById(R.id.txtview_physical_remote_match_waiting_ir_notice);
        badReceivedText = (TextView) hasViews.findViewById(R.id.txtview_physical_remote_match_bad_received_notice);
        keyContainer = (RelativeLayout) hasViews.findViewById(R.id.rlayout_physical_remote_match_key);
        waitingView = (RelativeLayout) hasViews.findViewById(R.id.rlayout_rematch_state_waiting);
        irWaveImage = (ImageView) hasViews.findViewById(R.id.imgview_physical_remote_match_anim_ir_wave);
        matchingImage = (ImageView) hasViews.findViewById(R.id.imgview_physical_remote_match_anim_matching);
        badReceivedView = (RelativeLayout) hasViews.findViewById(R.id.rlayout_rematch_state_bad_received_noitice);
        matchingView = (RelativeLayout) hasViews.findViewById(R.id.rlayout_rematch_state_matching);
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after rootView is stored, so the lookups in onViewChanged see the inflated layout.
        notifier.notifyViewChanged(this);
    }


    // Bridges for the posted tasks above: each runs the superclass implementation on the owner.
    static void doResetTask(PhysicalRemoteMatchFragment_ owner) {
        owner.superPrepareDeviceForReceiving();
    }

    static void handleMatchResult(PhysicalRemoteMatchFragment_ owner, int index, List<String> list) {
        owner.superHandleMatchResult(index, list);
    }

    /**
     * Bridge names do not match their targets: this one leads to onInfraredReceived, while
     * doInfraredKeyTask leads to doPhysicalMatch. Pair each task with a bridge by its target.
     */
    static void doPhysicalMatch(PhysicalRemoteMatchFragment_ owner, InfraredKey key) {
        owner.superOnInfraredReceived(key);
    }

    static void doKeyTypeSelect(PhysicalRemoteMatchFragment_ owner, KeyType keyType) {
        owner.superShowTestKey(keyType);
    }

    static void hideNoticesImpl(PhysicalRemoteMatchFragment_ owner, String id) {
        owner.superHideNotices(id);
    }

    static void onInfraredTestedImpl(PhysicalRemoteMatchFragment_ owner, boolean valid) {
        owner.superOnInfraredTested(valid);
    }

    static void refreshState(PhysicalRemoteMatchFragment_ owner) {
        owner.superStartMatchForType();
    }

    static void doInfraredKeyUpdate(PhysicalRemoteMatchFragment_ owner, InfraredKey key) {
        owner.superShowMatching(key);
    }

    static void doKeyTypeRun(PhysicalRemoteMatchFragment_ owner, KeyType keyType) {
        owner.superShowWaitingState(keyType);
    }

    static void doClear(PhysicalRemoteMatchFragment_ owner) {
        owner.superShowPrepareFailed();
    }

    static void doInfraredKeyTask(PhysicalRemoteMatchFragment_ owner, InfraredKey key) {
        owner.superDoPhysicalMatch(key);
    }

    static void doKeyTypeTask(PhysicalRemoteMatchFragment_ owner, KeyType keyType) {
        owner.superDoReceiveInfrared(keyType);
    }

    static void resetMatchImpl(PhysicalRemoteMatchFragment_ owner) {
        owner.superClearInfrareds();
    }

    /**
     * Static bridges cannot use super, so these forwarders skip the overrides. Calling the public
     * method instead would post or queue the same work again without end.
     */
    private void superPrepareDeviceForReceiving() {
        super.prepareDeviceForReceiving();
    }

    private void superHandleMatchResult(int index, List<String> list) {
        super.handleMatchResult(index, list);
    }

    private void superOnInfraredReceived(InfraredKey key) {
        super.onInfraredReceived(key);
    }

    private void superShowTestKey(KeyType keyType) {
        super.showTestKey(keyType);
    }

    private void superHideNotices(String id) {
        super.hideNotices(id);
    }

    private void superOnInfraredTested(boolean valid) {
        super.onInfraredTested(valid);
    }

    private void superStartMatchForType() {
        super.startMatchForType();
    }

    private void superShowMatching(InfraredKey key) {
        super.showMatching(key);
    }

    private void superShowWaitingState(KeyType keyType) {
        super.showWaitingState(keyType);
    }

    private void superShowPrepareFailed() {
        super.showPrepareFailed();
    }

    private void superDoPhysicalMatch(InfraredKey key) {
        super.doPhysicalMatch(key);
    }

    private void superDoReceiveInfrared(KeyType keyType) {
        super.doReceiveInfrared(keyType);
    }

    private void superClearInfrareds() {
        super.clearInfrareds();
    }

    /**
     * Created in the constructor, so it exists before onCreate makes it current.
     */
    private OnViewChangedNotifier notifier;
    private Handler mainHandler;
}
