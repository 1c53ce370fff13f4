/*
 * Shows current TV program listings grouped by category in a list. Every load goes through
 * timeHandler message 1, which is sent by page selection, refresh, the data-loaded broadcast and
 * possibly the adapter, which also receives timeHandler. The helper classes in this package read
 * and write the package-visible state: forenotices, isLoading, loadingView, activity and
 * refreshTime. The broadcast receiver is registered in onAttach and unregistered in onDetach.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.tv.category.ForenoticeGroup;
import com.elnotra.view.BaseDialog;
import com.elnotra.view.TvForenoticeGridAdapter;
import com.ixtetro.icontrol.location.LocationProvider;
import com.ixtetro.icontrol.tv.entity.City;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * @ClassName: TvForenoticeNowFragment
 * @Description: 节目内容，全展示
 *
 */
public final class TvForenoticeNowFragment extends Fragment {

    private ListView forenoticeListView;

    TvForenoticeGridAdapter adapter;
    View loadingView;
    /**
     * The adapter is built around this same list instance, and listHandler makes all changes to it
     * on the handler's thread.
     */
    List<ForenoticeGroup> forenotices = new ArrayList<ForenoticeGroup>();
    /**
     * Prevents TimeHandler from starting a second load while one is in flight.
     */
    boolean isLoading = false;
    Activity activity;
    BroadcastReceiver dataLoadedReceiver = new DataLoadedReceiver(this);
    /**
     * Static, so it is shared by every instance. TimeHandler passes it to loadForenoticesAtTime,
     * and nothing here sets it back to false.
     */
    public static boolean pageSelected = false;


    /**
     * Both handlers use the no-argument Handler constructor, so they bind to the looper of the
     * thread that creates the fragment.
     */
    Handler listHandler = new ListUpdateHandler(this);

    Handler timeHandler = new TimeHandler(this);

    /**
     * Null means load listings for the current time; only refresh sets this field.
     */
    Date refreshTime = null;

    public final void onPageSelected() {
        pageSelected = true;
        // When the list is empty, isLoading is cleared so the message below can start a fresh load
        // even if an earlier one never finished.
        if (forenotices == null || forenotices.size() == 0) {
            isLoading = false;
        }
        Message msg = timeHandler.obtainMessage(1);
        timeHandler.sendMessage(msg);
        // Looks up the city for the current location and checks whether any stored room config
        // belongs to it, in order to detect a change of city.
        City city = DatabaseManager.getInstance().getCityByAddress(LocationProvider.getInstance(activity).getLocation());
        List<RoomConfig> configs = DatabaseManager.getInstance().getAllRoomConfigs();
        boolean hit = false;

        if (city != null && configs != null) {

            for (RoomConfig config : configs) {
                if (config.getCity_id() == city.getCity_id()) {
                    hit = true;
                    break;
                }
            }

            RoomConfig cur = IControlApplication.getInstance().getRoomConfig();

            // Example: configs exist for cities 1 and 2, the location resolves to city 3, and the
            // current config has city 1. Nothing matches, so the dialog is shown. A current city
            // id of 0 suppresses it.
            if (!hit && cur.getCity_id() != 0) {
                Logger.info(TvForenoticeNowFragment.class.getSimpleName(), "切换了城市，提示重新匹配机顶盒运营商，当前城市为：" + city.getCity_name() + ",之前的城市为：" + cur.getCity_id());
                final BaseDialog dialog = new BaseDialog(activity);

                dialog.setTitle(getString(R.string.check_city_tip1) + city.getCity_name() + getString(R.string.check_city_tip2));
                dialog.setCancelButton(R.string.public_cancel, new DismissClickListener(this, dialog));
                dialog.setOkButton(R.string.public_ok, new OpenProviderClickListener(this, dialog));
                dialog.show();
            }
        }


        Logger.info(TvForenoticeNowFragment.class.getSimpleName(), "pageSelect called!");
    }

    public final void refresh(Date time) {
        Logger.info(TvForenoticeNowFragment.class.getSimpleName(), "refresh called!");
        if (time != null) {
            long cur = new Date().getTime();
            long lastTime = time.getTime();
            // A time within 3 seconds of now, on either side, counts as now. For example, a time
            // 2000 ms old sets refreshTime to null, while one 5000 ms old is kept.
            if (Math.abs(cur - lastTime) < 3000) {
                refreshTime = null;
            } else {
                refreshTime = time;
            }
        } else {
            refreshTime = time;
        }
        timeHandler.sendEmptyMessage(1);

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Registered on attach and unregistered in onDetach, so the receiver is active only while
        // the fragment is attached.
        activity.registerReceiver(dataLoadedReceiver, new IntentFilter("intent_action_date_tv_forenotice_loaded"));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tv_forenotice_now, null);
        forenoticeListView = ((ListView) view.findViewById(R.id.classified_forenotices));
        loadingView = view.findViewById(R.id.layout_progress_loading);
        loadingView.setVisibility(View.GONE);
        Logger.e("TvForenoticeNowFragment", "initWidget.........初始化GridView的行距列距，边距.........column_num = " + (isAdded() ? getResources().getInteger(R.integer.tvforenotice_grid_clumn) : 3));
        // The adapter is created once and survives view recreation, so its content is kept and
        // only the new ListView is bound to it.
        if (adapter == null)
            adapter = new TvForenoticeGridAdapter(forenotices, activity, timeHandler);

        forenoticeListView.setAdapter(adapter);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The adapter's refresh timer would otherwise keep running after the screen is gone.
        if (adapter != null)
            adapter.stopTimer();
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // Pairs with the registration in onAttach, using the same activity that registered the
        // receiver.
        activity.unregisterReceiver(dataLoadedReceiver);
    }
}
