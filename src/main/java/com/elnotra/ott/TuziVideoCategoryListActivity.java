/*
 * Shows a video list grouped by category, with a pop-up category picker and a list header for the
 * most recently played video or series. onCreate takes the favourite category from
 * TuziVideosCacherManager, builds every view in initView, starts background threads, and calls
 * loadCategories, whose CategoryLoadThread reports to dataHandler; loadCategoryData starts a
 * TagLoadTask thread for one category. showLoading, hideLoading and showError switch the loading
 * and error layouts, so initView must run before any of them. Play-state events arrive through
 * EventBus, registered in onCreate and unregistered in onDestroy, and onEventMainThread refills
 * the header from them.
 */
package com.elnotra.ott;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTagBean;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideoTvsItemBean;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.impl.CategoryLoadThread;
import com.elnotra.tuzi.impl.ThreadPoolManager;
import com.elnotra.util.ImageLoaderManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.CategoryAdapter;
import com.elnotra.view.TuziVideoListAdapter;
import com.elnotra.view.TvsHeaderAdapter;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.WifiManageActivity;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.WeakRefRecycler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.lucasr.twowayview.widget.DividerItemDecoration;
import org.lucasr.twowayview.widget.TwoWayView;

public class TuziVideoCategoryListActivity extends IControlBaseActivity {
    static String TAG = "TuziVideoCategoryListActivity";
    View popupView;
    ListView categoryListView;
    CategoryAdapter categoryAdapter;
    /**
     * Null until the category load fills it; loadCategories only starts a request while it is
     * still null.
     */
    TuziVideoBigCategoryBean categoryBean;
    TuziVideoBigCategoryDataBean selectedCategory;
    List<TuziVideoTagBean> tagList;
    TuziVideoListAdapter tagAdapter;
    String category;//当前分类
    /**
     * Starts at 0 and is handed to CategoryAdapter as its starting index when initView builds it.
     */
    int categoryIndex;
    int currentIndex;

    PopupWindow categoryPopup;
    ImageView filterButton;

    public int displayMode = 1;
    public int viewMode = 1;

    ThreadPoolManager dataFetcher;
    private View headerView;

    private RelativeLayout startingLayout;
    private TextView starringText;
    private TextView nameText;
    private ImageView coverImage;

    private TwoWayView tvsListView;
    private TvsHeaderAdapter tvsAdapter;
    private List<TuziVideoTvsItemBean> tvsItems;
    private int tvPosition;//电视剧播放/更新到第几集
    private TuziVideoItemBean currentVideo;
    private Date lastLoadTime;

    private ListView forenoticesListView;
    /**
     * The helper methods below never leave the loading and error layouts visible at the same time.
     */
    View loadingLayout;
    View errorLayout;

    /**
     * The category "2" set here is replaced in onCreate by the favourite category's code, and
     * tvsItems is the list later handed to TvsHeaderAdapter.
     */
    public TuziVideoCategoryListActivity() {
        this.tagList = new ArrayList<TuziVideoTagBean>();
        this.category = "2";
        this.categoryIndex = 0;
        this.tvsItems = new ArrayList<TuziVideoTvsItemBean>();
    }

    /**
     * Linear search by category code that returns 0 both for a match at the first item and for no
     * match or an empty list, so callers cannot tell these apart. Example: "5" against codes
     * ["2","5"] gives 1, and "9" gives 0. A null category throws on the equals call.
     */
    public static int indexOfCategory(String category, List<TuziVideoBigCategoryDataBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (category.equals(list.get(i).getCategory())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 显示或关闭分类弹窗
     **/
    void toggleCategoryPopup(View view) {
        // A second tap while the popup is showing restores the normal filter icon and closes the
        // popup.
        if (this.categoryPopup != null && this.categoryPopup.isShowing()) {
            this.filterButton.setImageResource(R.drawable.img_choose_category);
            this.categoryPopup.dismiss();
        } else {
            Log.e("点击了", "popupWindow");
            // The popup, its size and the item click listener are set up once, and later taps
            // reuse them.
            if (this.categoryPopup == null) {
                Log.e("点击了", "创建popupWindow");
                if (this.categoryBean != null && this.categoryBean.getData() != null
                        && this.categoryBean.getData().size() != 0) {
                    indexOfCategory(this.category, this.categoryBean.getData());
                }
                this.categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
                int popupWidth;
                // Width is two fifths of the shorter screen side and height is width × 87 / 40.
                // With a 1080 px short side that is 432 by 939 after integer division.
                if (ScreenAdapter.screenWidth < ScreenAdapter.screenHeight) {
                    popupWidth = ScreenAdapter.screenWidth * 2 / 5;
                } else {
                    popupWidth = ScreenAdapter.screenHeight * 2 / 5;
                }
                this.categoryPopup = new PopupWindow(this.popupView, popupWidth, popupWidth * 87 / 40);
            }
            // These settings are reapplied on every show. A non-null background together with
            // outside-touchable and focusable lets a touch outside the popup or the back key close
            // it.
            this.categoryPopup.setBackgroundDrawable(new BitmapDrawable());
            this.categoryPopup.setOutsideTouchable(true);
            this.categoryPopup.setFocusable(true);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // NO_GRAVITY with raw screen coordinates puts the popup's bottom edge at the anchor's
            // top, so it opens upward above the button.
            this.categoryPopup.showAtLocation(view, android.view.Gravity.NO_GRAVITY, location[0], location[1] - this.categoryPopup.getHeight());
            // Posted rather than run directly, so SelectedCategoryIconTask runs on uiHandler after
            // showAtLocation has returned.
            this.uiHandler.post(new SelectedCategoryIconTask(this));
            this.categoryPopup.setOnDismissListener(new CategoryPopupDismissListener(this));
        }
    }

    /**
     * A null interval means "never expired". The absolute difference is used, so a play time in
     * the future counts the same as one in the past. Example: an interval of 7200000 ms and a play
     * time 3 hours ago gives true. lastLoadTime must not be null.
     */
    private static boolean isExpired(Date lastLoadTime, Integer interval) {
        if (interval == null) {
            return false;
        }
        Date current = new Date();
        long timeDiff = Math.abs(current.getTime() - lastLoadTime.getTime());
        if (timeDiff >= interval) {
            return true;
        } else {
            return false;
        }
    }

    private void showLoading() {
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.errorLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏加载中和加载失败的视图
     **/
    void hideLoading() {
        this.loadingLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
    }

    final void showError() {
        this.loadingLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.VISIBLE);
    }

    /***
     * 加载大分类数据
     **/
    final public void loadCategories() {
        // Repeated calls do nothing once categoryBean is set. The thread's result comes back
        // through dataHandler.
        if (this.categoryBean == null) {
            showLoading();
            CategoryLoadThread loadThread = new CategoryLoadThread(dataHandler, this);
            loadThread.start();
        }
    }

    /**
     * 加载子分类数据
     ***/
    public final void loadCategoryData(TuziVideoBigCategoryDataBean bigCategory) {
        // A null category skips the network load and shows the error layout at once.
        if (bigCategory != null) {
            Log.e("开始加载网络数据", "initDataFromServer");
            showLoading();
            // Each call starts its own plain Thread and does not use the dataFetcher pool.
            new Thread(new TagLoadTask(this, bigCategory)).start();
            return;
        }
        showError();
    }

    public final void setFilterEnabled(boolean enabled) {
        // Disabling also makes the button unclickable, so the category popup cannot be opened.
        if (enabled) {
            this.filterButton.setImageResource(R.drawable.img_choose_category);
            this.filterButton.setClickable(true);
        } else {
            this.filterButton.setImageResource(R.drawable.img_choose_category_diasble);
            this.filterButton.setClickable(false);
        }
    }

    /****
     * 子分类为空时延迟1.5秒执行
     ***/
    public final void showEmptyHintDelayed() {
        // The empty check happens when the task is posted, not when it runs 1.5 s later on
        // uiHandler, so items that arrive in between do not cancel it.
        if (this.tagList.size() == 0) {
            this.uiHandler.postDelayed(new CategoryDataInitTask(this), 1500L);
        }
    }

    @Override
    protected final void initView() {
        // Must run after setContentView, because every view here is looked up in the activity
        // layout, the popup layout or the header layout.
        this.forenoticesListView = (ListView) findViewById(R.id.classified_forenotices);
        this.loadingLayout = findViewById(R.id.rlayout_loading);
        // The error layout keeps its layout-defined visibility; only the loading view is forced
        // hidden here.
        this.loadingLayout.setVisibility(View.GONE);
        this.errorLayout = findViewById(R.id.rlayout_error_loading);
        this.popupView = LayoutInflater.from(this).inflate(R.layout.popup_categorylist, null);
        // Builds the header once. onEventMainThread later fills it either as a single-video card
        // (name, starring, cover) or as an episode strip (tvsListView).
        this.headerView = LayoutInflater.from(this).inflate(
                R.layout.list_tuzivideo_tvs_header, null);
        this.nameText = (TextView) this.headerView.findViewById(R.id.txt_video_name);
        this.starringText = (TextView) this.headerView.findViewById(R.id.txt_video_starring);
        this.startingLayout = (RelativeLayout) this.headerView.findViewById(R.id.rlayout_starting);
        this.coverImage = (ImageView) this.headerView.findViewById(R.id.img_tuzivideo_cover);
        this.tvsListView = (TwoWayView) this.headerView.findViewById(R.id.tvslist);
        Drawable divider = getResources().getDrawable(R.drawable.divider);
        tvsListView.addItemDecoration(new DividerItemDecoration(divider));
        this.tvsListView.setOnScrollListener(new CategoryScrollListener(this));
        // The header is wrapped in a plain LinearLayout, and addHeaderView runs before setAdapter.
        LinearLayout lly = new LinearLayout(this);
        lly.addView(this.headerView);
        this.categoryListView = (ListView) this.popupView.findViewById(R.id.list_category);
        CategoryAdapter categoryAdapter = new CategoryAdapter(this, new ArrayList<TuziVideoBigCategoryDataBean>(),
                this.categoryIndex);
        this.categoryAdapter = categoryAdapter;
        this.categoryListView.setAdapter(categoryAdapter);
        TuziVideoListAdapter tuziVideoListAdapter = new TuziVideoListAdapter(this, this.tagList, this.category,
                this.headerView);
        this.tagAdapter = tuziVideoListAdapter;
        // Passing false makes the header row unselectable, so list item clicks only apply to the
        // tag rows.
        this.forenoticesListView.addHeaderView(lly, null, false);
        this.forenoticesListView.setAdapter(this.tagAdapter);
        // The instance is created first and its result discarded; only then is the static
        // getImageLoader used.
        ImageLoaderManager.getInstance(this);
        ImageLoader imageLoader = ImageLoaderManager.getImageLoader();
        // The image loader pauses while the list is scrolled or flung and resumes when it stops.
        this.forenoticesListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
        ImageView imageView = (ImageView) findViewById(R.id.img_button);
        this.filterButton = imageView;
        imageView.setOnClickListener(new CategoryClickListener(this));
        // The whole error layout takes the click, so a tap anywhere on it reaches
        // CategoryRefreshClickListener.
        this.errorLayout.setOnClickListener(new CategoryRefreshClickListener(this));
    }

    /**
     * uiHandler receives UI tasks such as the popup icon and the delayed empty hint. dataHandler
     * receives CategoryLoadThread results.
     */
    Handler uiHandler = new CategoryTagHandler(this);
    Handler dataHandler = new BigCategoryLoadHandler(this);

    private long lastBackPressTime = 0;

    /**
     * A double press within 2000 ms exits. Example: presses at 0 ms and 1500 ms exit; presses at 0
     * ms and 2500 ms only show the toast again and restart the window.
     */
    @Override
    public void onBackPressed() {
        Logger.log(TAG, "Back button was pressed..");
        long currentTime = System.currentTimeMillis();
        if ((currentTime - this.lastBackPressTime) >= 2000) {
            Toast.makeText(getApplicationContext(), R.string.notice_more_one_back_press_to_exit, Toast.LENGTH_SHORT).show();
            this.lastBackPressTime = currentTime;
        } else if (this.app != null) {
            this.app.setNeedRefresh();
            if (this.executorsManager != null) {
                this.executorsManager.setAppActive(false);
            }
            // Writes sceneisfirstuse = true to the "users_scene" preferences, and commits
            // synchronously, before the application object is destroyed.
            SharedPreferences sharedPreferences2 = getSharedPreferences("users_scene", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences2.edit();
            editor.putBoolean("sceneisfirstuse", true);
            editor.commit();
            this.app.destroy();
            WeakRefRecycler.track(this.app);
            finish();
            // Cleared after finish so this activity no longer holds the destroyed application
            // object.
            this.app = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // setContentView must come before initView, which looks up views by id.
        setContentView(R.layout.activity_tuzivideocategory);
        de.greenrobot.event.EventBus.getDefault().register(this);

        // The favourite category replaces the constructor's default code and sets the video tab's
        // text.
        TuziVideoBigCategoryDataBean loveBigCategory = TuziVideosCacherManager.getLoveCategory();
        this.category = loveBigCategory.getCategory();
        WifiManageActivity.setVideoTabText(loveBigCategory.getName());

        this.initView();

        new Thread(new CacherSyncTask(this)).start();

        // Created after initView; lastLoadTime records when the screen was created.
        this.dataFetcher = new ThreadPoolManager();
        this.lastLoadTime = new Date();
        loadCategories();
        // The install check only runs when a current remote is known.
        if (IControlApplication.getCurrentRemoteInfo() != null) {
            new Thread(new TuziInstallCheckTask(this)).start();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted TuziVideoTvControlCacher, so views
     * are touched directly. A missing video bean leaves the header unchanged.
     */
    public void onEventMainThread(TuziVideoTvControlCacher cacher) {

        Log.e(TAG, JSON.toJSONString(cacher).toString());
        if (cacher == null) {
            return;
        }
        TuziVideoItemBean videoBean = cacher.getVideobean();
        if (videoBean == null) {
            return;
        }
        Date playTime = cacher.getPlaytime();
        // Both episode counts at most 1 means a single video; otherwise the cached episode list is
        // used. Non-numeric counts make Integer.valueOf throw.
        if (Integer.valueOf(videoBean.getTnum()) <= 1 && Integer.valueOf(videoBean.getUnum()) <= 1) {
            String min = videoBean.getMins();
            if (min == null) {
                return;
            }
            // Window in milliseconds: 7200000 (2 hours) when mins is "0" or empty, otherwise mins
            // × 1000. For example, "5400" gives 5400000 ms.
            int mins = 7200000;
            if (!(min.equals("0") || min.equals(""))) {
                mins = Integer.valueOf(min) * 1000;
            }
            // Plays older than the window are ignored, so the header keeps whatever it showed
            // before.
            if (isExpired(playTime, mins)) {
                return;
            }
            currentVideo = videoBean;
            headerView.setVisibility(View.VISIBLE);
            starringText.setVisibility(View.VISIBLE);
            startingLayout.setVisibility(View.VISIBLE);
            tvsListView.setVisibility(View.GONE);
            starringText.setText(currentVideo.getStarring());
            nameText.setText(currentVideo.getName());
            ImageLoaderManager.getInstance(this);
            ImageLoaderManager.displayImageSimple(coverImage, currentVideo.getCover());
        } else {
            // The series window is taken from the episode at the cached position. An out-of-range
            // position throws from get.
            TuziVideoTvsItemBean firstVideoBean = cacher.getList().get(cacher.getPosition());
            String min = firstVideoBean.getMins();
            if (min == null) {
                return;
            }
            // The default here is 3600000 ms (1 hour), half the single-video default.
            int mins = 3600000;
            if (!(min.equals("0") || min.equals(""))) {
                mins = Integer.valueOf(min) * 1000;
            }
            if (isExpired(playTime, mins)) {
                return;
            }

            // Cleared and refilled in place, so the field keeps pointing at the same list that is
            // handed to the new adapter below.
            tvsItems.clear();
            tvsItems.addAll(cacher.getList());
            currentVideo = videoBean;
            // A new TvsHeaderAdapter is built on every event rather than updating the old one.
            tvPosition = Integer.valueOf(cacher.getTvposition());
            tvsAdapter = new TvsHeaderAdapter(this, tvsItems, currentVideo, tvPosition, tvsListView, tagAdapter);
            tvsListView.setHasFixedSize(true);
            tvsListView.setAdapter(tvsAdapter);
            headerView.setVisibility(View.VISIBLE);
            starringText.setVisibility(View.GONE);
            startingLayout.setVisibility(View.GONE);
            tvsListView.setVisibility(View.VISIBLE);
            nameText.setText(currentVideo.getName());
            ImageLoaderManager.getInstance(this);
            ImageLoaderManager.displayImageSimple(coverImage, currentVideo.getCover());
            // Scrolls to the episode whose number equals tvPosition. The loop does not stop at a
            // match, so the last match wins. Example: tvPosition 12 with nums "11","12","13"
            // scrolls to index 1.
            for (int i = 0; i < tvsItems.size(); i++) {
                if (tvPosition == Integer.valueOf(tvsItems.get(i).getNum())) {
                    Log.e(TAG, "位置" + i);
                    tvsListView.scrollToPosition(i);
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        Log.e(TAG, "onRestart");

        super.onRestart();
    }

    @Override
    protected void onResume() {
        Log.e(TAG, "onResume");

        super.onResume();
    }

    @Override
    protected void onStart() {
        Log.e(TAG, "onStart");
        super.onStart();

    }

}
