/*
 * Shows Forenotice items in a GridView, using a TvChannel lookup by id that onCreate builds from
 * the database. loadForenotice starts a ForenoticeLoadTask on a new thread. displayForenotices
 * builds the adapter on first use or swaps its data list, and then rebinds the item click
 * listener. The host activity must implement OnForenoticeSelectedListener. The package-private
 * fields, the ForenoticeHandler2 and the destroyed flag are visible to helper classes in this
 * package.
 */
package com.elnotra.view.fragment;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.TvForenoticeSimpleAdapter;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForenoticeFragment extends Fragment {

    GridView gridView;
    ImageButton hideButton;
    private RelativeLayout likeForeLayout;

    List<Forenotice> forenotices;
    /**
     * Maps each TvChannel id to its channel. It is built once in onCreate and handed to the
     * adapter.
     */
    Map<Integer, TvChannel> forenoticeById;
    TvForenoticeSimpleAdapter adapter;

    OnForenoticeSelectedListener listener;

    Handler handler;

    private LayoutTransition layoutTransition;

    /**
     * Set in onDestroy; package-private so helper classes in this package can read it.
     */
    boolean destroyed;

    static void displayForenotices(ForenoticeFragment fragment) {
        Logger.d("ForenoticeFragment",
                "displayForenotices....在GridView中展示.....mTvForenotices = " + fragment.forenotices);
        if (fragment.adapter == null) {
            // The adapter holds the activity and grid only through soft references, so it does not
            // keep them strongly reachable.
            fragment.adapter = new TvForenoticeSimpleAdapter(new SoftReference<>(fragment.getActivity()),
                    new SoftReference<>(fragment.gridView), fragment.forenotices, fragment.forenoticeById);
            fragment.gridView.setAdapter(fragment.adapter);
        } else {
            // Later calls keep the same adapter and only replace its list.
            fragment.adapter.setDataList(fragment.forenotices);
        }
        Logger.b("ForenoticeFragment",
                "displayForenotices....在GridView中展示........设置GridView Item Click事件....");
        // The click listener is replaced on every call, so only the latest one is attached.
        fragment.gridView.setOnItemClickListener(new ForenoticeItemClickListener2(fragment));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Any failure of this cast is rethrown as ClassCastException, so an activity lacking
            // the interface fails at attach time.
            listener = (OnForenoticeSelectedListener) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.getClass().getName() + " must implements OnTvShowChangedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<TvChannel> alltvinfos = DatabaseManager.getInstance().getAllTvInfos();

        forenoticeById = new HashMap<Integer, TvChannel>();
        // Null channels are skipped. A repeated id keeps the last channel put.
        for (TvChannel tvinfo : alltvinfos) {
            if (tvinfo == null) {
                continue;
            }
            forenoticeById.put(tvinfo.getId(), tvinfo);

        }

        handler = new ForenoticeHandler2(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_forenotice, container, false);

        likeForeLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout_likefore);
        layoutTransition = new LayoutTransition();
        likeForeLayout.setLayoutTransition(layoutTransition);

        gridView = (GridView) rootView.findViewById(R.id.gridview_tv_forenotice);

        hideButton = (ImageButton) rootView.findViewById(R.id.imgbtn_hide_forenotice_fragment);

        hideButton.setOnClickListener(new ForenoticeToggleClickListener(this));

        // Spacing follows the cell width; integer division truncates. For example, width 90 gives
        // horizontal spacing and side margins of 60, and vertical spacing of 90.
        int dividerWidth = ScreenAdapter.getInstance(getActivity().getApplicationContext()).getLayoutCellWidth();

        gridView.setHorizontalSpacing(dividerWidth * 2 / 3);
        gridView.setVerticalSpacing(dividerWidth);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
        params.leftMargin = dividerWidth * 2 / 3;
        params.rightMargin = dividerWidth * 2 / 3;
        gridView.setLayoutParams(params);
        return rootView;
    }

    public final void loadForenotice(Forenotice f) {
        // Each call starts its own thread, so overlapping calls run concurrently.
        new Thread(new ForenoticeLoadTask(this, f)).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        destroyed = true;
    }
}
