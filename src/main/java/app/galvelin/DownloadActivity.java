/*
 * Shows the apps downloaded through DownloadManager in a ListView built in code rather than from a
 * layout. onCreate gives the adapter an empty list, and each onResume refills it: it rereads the
 * installed packages, fetches the saved downloads with their statuses, sorts them with
 * CollatorComparator and hands them to the adapter. onItemClick opens a RecommendDialog for an
 * item, and onDestroy dismisses it if it is still showing.
 */
package app.galvelin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.example.autoscrollviewpager.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.galvelin.dialog.RecommendDialog;
import app.galvelin.info.AppInfo;
import app.resources.AppList;
import app.resources.DownloadManager;
import app.resources.EmbeddedData;

/**
 * The apps downloaded through DownloadManager, not yet installed ones first; each can be
 * downloaded again or looked at in its recommendation card.
 */
public class DownloadActivity extends Activity {
    Context context;
    /**
     * Holds the last dialog opened by onItemClick so that onDestroy can dismiss it along with the
     * activity.
     */
    Dialog dialog;
    ImageLoader imageLoader;
    Drawable defaultIcon;
    private ItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        imageLoader = ImageLoader.getInstance(this);
        defaultIcon = AppUtils.loadDrawable(EmbeddedData.encodedBlob08);
        ListView listView = new ListView(this);
        setContentView(listView);
        adapter = new ItemAdapter(this, new ArrayList<AppInfo>(), listView);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must come before getApps, which sets each app's status from AppList.packages; without
        // it, apps installed while the activity was hidden would still read as not installed.
        AppList.load(this);
        // getApps builds a new list on every call, so sorting it here leaves the stored data
        // untouched.
        List<AppInfo> apps = DownloadManager.getApps(this);
        Collections.sort(apps, new CollatorComparator(this));
        adapter.setItems(apps);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    final void onItemClick(AppInfo item, View view) {
        dialog = new RecommendDialog(this, item);
        dialog.show();
    }
}
