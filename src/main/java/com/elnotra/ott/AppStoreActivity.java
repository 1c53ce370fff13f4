package com.elnotra.ott;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.net.BaseService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The "store" tab of an OTT box: apps from the app store server by category, a page at a time,
 * each installable to or openable on the box. Results of queryApps reach the list through handler
 * messages (see StoreMessageHandler).
 */
public class AppStoreActivity extends IControlBaseActivity {
    private static final String QUERY_URL = "http://203.0.113.10/queryapp.php";

    static boolean isFirstLoad = true;

    /**
     * The page being shown; queryApps callbacks fill it from a worker thread.
     */
    final List<AppInfo> loadedApps = new ArrayList<AppInfo>();
    final List<AppInfo> apps = new ArrayList<AppInfo>();
    OttAppAdapter adapter;
    final Handler handler = new StoreMessageHandler(this);
    ListView listView;
    View footerProgress;
    TextView footerText;
    AppCategory currentCategory = AppCategory.ALL;
    int lastVisibleItem;
    private final BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

    /**
     * Asks the store for apps of a category (null for every category) or matching a keyword,
     * starting at offset. Runs on its own thread; the callback gets the apps found, or an empty
     * list when the request failed.
     */
    public static void queryApps(AppCategory category, int offset, String keyword, AppListCallback callback) {
        new Thread(new StoreQueryTask(category, offset, keyword, callback)).start();
    }

    /**
     * Searches the store for the name and returns what the function makes of the apps found.
     * Blocks, so it must not run on the UI thread.
     */
    public static int searchApp(String name, AppCountFunction function) {
        return function.countApps(fetchApps(null, 0, name));
    }

    /**
     * GET queryapp.php?start=offset[&category=code][&keyword=text]; the answer is a JSON array of
     * apps with sortIndex, name, packageName, iconUrl, downloadUrl, description, version, summary
     * and category (its code). Failures give an empty list.
     */
    static List<AppInfo> fetchApps(AppCategory category, int offset, String keyword) {
        List<AppInfo> result = new ArrayList<AppInfo>();
        HttpURLConnection connection = null;
        try {
            StringBuilder address = new StringBuilder(BaseService.serverUrl(QUERY_URL));
            address.append("?start=").append(offset);
            if (category != null) {
                address.append("&category=").append(category.getCode());
            }
            if (keyword != null) {
                address.append("&keyword=").append(URLEncoder.encode(keyword, "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(address.toString()).openConnection();
            connection.setRequestProperty("connection", "close");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            JSONArray list = JSON.parseArray(out.toString("UTF-8"));
            for (int i = 0; list != null && i < list.size(); i++) {
                result.add(toAppInfo(list.getJSONObject(i)));
            }
        } catch (Exception e) {
            Log.e("AppStoreActivity", "query apps failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    private static AppInfo toAppInfo(JSONObject item) {
        AppInfo app = new AppInfo(item.getString("name"));
        app.setSortIndex(item.getIntValue("sortIndex"));
        app.setPackageName(item.getString("packageName"));
        app.setIconUrl(item.getString("iconUrl"));
        app.setDownloadUrl(item.getString("downloadUrl"));
        app.setDescription(item.getString("description"));
        app.setVersion(item.getString("version"));
        app.setSummary(item.getString("summary"));
        app.setCategory(AppCategory.fromCode(item.getIntValue("category")));
        return app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_store_layout);
        initView();
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        handler.post(new StoreLoadTask(this));
    }

    @Override
    protected final void initView() {
        listView = (ListView) findViewById(R.id.listView);
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_more, null);
        footerProgress = footer.findViewById(R.id.progressBar);
        footerText = (TextView) footer.findViewById(R.id.tv_load_more);
        listView.addFooterView(footer, null, false);
        adapter = new OttAppAdapter(this, apps);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AppStoreScrollListener(this, (byte) 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
    }

    /**
     * Adds a page to the shown apps, marking those already on the box.
     */
    final void showApps(List<AppInfo> page) {
        for (AppInfo app : page) {
            app.setChecked(OttManager.containsApp(app));
            apps.add(app);
        }
    }

    final void loadApps(AppCategory category) {
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText(R.string.public_loading);
        queryApps(category, 0, null, new StoreRefreshCallback(this));
    }

    public final void showCategory(AppCategory category) {
        currentCategory = category;
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText(R.string.public_loading);
        queryApps(category, 0, null, new StoreRefreshCallbackAlt(this));
    }

    final void loadMore() {
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText(R.string.public_loading);
        queryApps(currentCategory, apps.size(), null, new StoreLoadMoreCallback(this));
    }

    /**
     * The box's apps changed: reload the current category, so the installed marks follow.
     */
    public final void refresh() {
        handler.post(new StoreReloadTask(this));
    }

    public final void onTabSelected() {
        handler.post(new StoreLoadTask(this));
    }
}
