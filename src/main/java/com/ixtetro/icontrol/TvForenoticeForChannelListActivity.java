/*
 * Shows one channel's program schedule in three day pages: today, tomorrow and the day after.
 * initView parses the channel from a JSON intent extra for the title, sizes a cursor image to one
 * tab slot, wires the three tab texts and fills a ViewPager with three TvForenoticeFragment pages
 * built with the tab indexes. The TAB_ constants serve at once as fragment argument, pager page
 * index and multiplier for the cursor's left margin, and currentTab picks the starting page.
 */
package com.ixtetro.icontrol;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppBrand;
import com.elnotra.view.fragment.TvForenoticeFragment;
import com.ixtetro.icontrol.tv.entity.TvChannel;

import java.util.ArrayList;
import java.util.List;

public class TvForenoticeForChannelListActivity extends IControlBaseActivity {

    LinearLayout backLayout;

    private ImageView backImage;
    private TextView titleText;

    private TvChannel channelForenotice;

    /**
     * Indexes 0 to 2 match the order of tabs, fragments and pager pages.
     */
    public static int TAB_TODAY = 0;
    public static int TAB_TOMORROW = 1;
    public static int TAB_AFTER_TOMORROW = 2;

    TextView todayTab;
    TextView tomorrowTab;
    TextView afterTab;
    ViewPager viewPager = null;

    List<TextView> tabs = new ArrayList<>();

    ImageView cursor;
    int cursorOffset = 0;
    int cursorWidth;

    int currentTab = TAB_TODAY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tv_forenotice_list);
        initView();
    }

    @Override
    protected final void initView() {
        // 从EXTRA获取当前节目单的频道信息
        String forenotice_channel_json = getIntent().getStringExtra("com.ixtetro.icontrol.forenotice_for_channel_json");
        if (forenotice_channel_json != null) {
            // If the extra is missing, channelForenotice stays null and the title falls back to
            // the unknown channel text.
            channelForenotice = JSON.parseObject(forenotice_channel_json, TvChannel.class);
        }

        titleText = (TextView) findViewById(R.id.tv_title);
        if (channelForenotice != null && channelForenotice.getName() != null) {
            titleText.setText(channelForenotice.getName());
        } else {
            titleText.setText(R.string.txt_unknown_channel);// 未知的频道的节目单
        }

        backLayout = (LinearLayout) findViewById(R.id.linearlayout_back);
        backImage = (ImageView) findViewById(R.id.iv_back);

        backImage.setOnTouchListener(new TabTouchListener(this));
        backImage.setOnClickListener(new CloseClickListener(this));

        cursor = (ImageView) findViewById(R.id.cursor);

        // The bg bitmap is decoded only to read its width, used to center the cursor in a slot.
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.bg).getWidth();// 获取图片宽度

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenW = dm.widthPixels;// 获取分辨率宽度


        // The ABOV brand divides the width into halves, every other brand into thirds.
        // cursorOffset centers a cursorWidth-wide image in a slot: on a 1080-pixel screen with a
        // 120-pixel image, thirds give (360 - 120) / 2 = 120. The cursor view itself spans a whole
        // slot, shifted by slot width times currentTab.
        if (IControlApplication.appOwner == AppBrand.ABOV) {
            cursorOffset = (screenW / 2 - cursorWidth) / 2;
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(screenW / 2, RelativeLayout.LayoutParams.MATCH_PARENT);

            // Evaluated as (screenW / 2) * currentTab; for tab 0 the margin is 0.
            params.leftMargin = screenW / 2 * currentTab;

            cursor.setLayoutParams(params);

        } else {
            cursorOffset = (screenW / 3 - cursorWidth) / 2;
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(screenW / 3, RelativeLayout.LayoutParams.MATCH_PARENT);

            params.leftMargin = screenW / 3 * currentTab;

            cursor.setLayoutParams(params);
        }

        todayTab = (TextView) findViewById(R.id.today);

        tomorrowTab = (TextView) findViewById(R.id.tomorrow);
        afterTab = (TextView) findViewById(R.id.after);

        todayTab.setOnClickListener(new TabClickListener2(this, TvForenoticeForChannelListActivity.TAB_TODAY));
        tomorrowTab.setOnClickListener(new TabClickListener2(this, TvForenoticeForChannelListActivity.TAB_TOMORROW));
        afterTab.setOnClickListener(new TabClickListener2(this, TvForenoticeForChannelListActivity.TAB_AFTER_TOMORROW));
        tabs.add(todayTab);
        tabs.add(tomorrowTab);
        tabs.add(afterTab);

        viewPager = (ViewPager) findViewById(R.id.viewpage);

        final List<Fragment> fragments = new ArrayList<Fragment>();

        TvForenoticeFragment todayFragment = new TvForenoticeFragment(TAB_TODAY);
        TvForenoticeFragment tomorrowFragment = new TvForenoticeFragment(TAB_TOMORROW);
        TvForenoticeFragment afterTomorrowFragment = new TvForenoticeFragment(TAB_AFTER_TOMORROW);

        fragments.add(todayFragment);
        fragments.add(tomorrowFragment);
        fragments.add(afterTomorrowFragment);

        TvForenoticeFragmentAdapter adapter =
                new TvForenoticeFragmentAdapter(TvForenoticeForChannelListActivity.this,
                        getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all three pages alive once created, so paging between days does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(3);
        // currentTab starts at TAB_TODAY, so today's page opens first.
        viewPager.setCurrentItem(currentTab);// 设置当前viewpage缺省显示页

        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }
}
