package com.elnotra.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.GridView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.view.IntPoint;
import com.ixtetro.icontrol.HelpPage;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Shows a paged help guide for one HelpPage. showHelp builds a list of image and notice-text
 * resource pairs for the topic and puts it in a ViewPager through HelpDetailAdapter. It also fills
 * a grid of navigation dots with one column per page. HelpPageChangeListener keeps the dots in
 * step by updating the NavDotsAdapter's selected index whenever a page is selected. The injected
 * views must be bound before showHelp is called.
 */
@EFragment(R.layout.fragment_help_detail)
public class HelpDetailFragment extends Fragment {

    private boolean destroyed;

    /**
     * Obtained in onCreate and null before that.
     */
    LayoutInflater inflater;

    /**
     * Page lists per topic, held through soft references so the garbage collector may clear them.
     * showHelp overwrites the entry for its topic on each call.
     */
    Map<HelpPage, SoftReference<List<IntPoint>>> helpViewCache = new HashMap<HelpPage, SoftReference<List<IntPoint>>>();

    @ViewById(R.id.viewpager_help_detail)
    ViewPager viewPager;

    @ViewById(R.id.gridview_help_position)
    GridView helpPositionGrid;

    /**
     * 展示指定内容的帮助
     */
    public final void showHelp(HelpPage helpType) {
        Logger.d("HelpDetailFragment", "showHelp...展示指定内容的帮助........helpType = " + helpType);
        // A null topic does nothing at all.
        if (helpType != null) {

            List<IntPoint> views = null;

            helpViewCache.get(helpType);
            views = getHelpViews(helpType);

            SoftReference<List<IntPoint>> intPointViews = new SoftReference<List<IntPoint>>(views);
            helpViewCache.put(helpType, intPointViews);

            // Keeps one page on each side of the current page alive off screen.
            viewPager.setOffscreenPageLimit(1);
            // Existing child views are cleared before the new adapter is set, so pages from a
            // previous topic do not remain.
            viewPager.removeAllViews();
            viewPager.setAdapter(new HelpDetailAdapter(this, views));

            // 设置整体帮助页面变化监听
            viewPager.setOnPageChangeListener(new HelpPageChangeListener(this));
            // Starts on the first page.
            viewPager.setCurrentItem(0);

            // 设置帮助图片对应的导航指示器
            helpPositionGrid.setNumColumns(views.size());
            // One column per page lays the dots out in a single row; for ADD_REMOTE, three pages
            // give three columns and three dots.
            NavDotsAdapter adapter = new NavDotsAdapter(getActivity(), views.size());
            helpPositionGrid.setAdapter(adapter);

            Logger.i("HelpDetailFragment", "showHelp....展示指定内容的帮助........viewpager.width = " + viewPager.getWidth() + " , viewpager.height = " + viewPager.getHeight());
            Logger.e("HelpDetailFragment", "showHelp....展示指定内容的帮助........viewpager.measuredWidth = " + viewPager.getMeasuredWidth() + " , viewpager.measuredHeight = " + viewPager.getMeasuredHeight());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field for later use by the fragment.
        inflater = getLayoutInflater(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * 生成帮助信息图示
     */
    private List<IntPoint> getHelpViews(HelpPage helpType) {
        Logger.d("HelpDetailFragment", "getHelpViews....生成帮助信息示图........helpType = " + helpType);
        // Returns null for a null topic, though showHelp never passes one.
        if (helpType == null) return null;
        // Any topic not listed in the switch yields an empty list, which gives the ViewPager no
        // pages and the dot grid zero columns.
        List<IntPoint> views = new ArrayList<IntPoint>();
        switch (helpType) {
            case MANAGE_REMOTES:
                addIntPointViewToArray(views, R.drawable.help_4_1, R.string.txt_app_help_add_remote_notice_4_1);
                addIntPointViewToArray(views, R.drawable.help_4_2, R.string.txt_app_help_add_remote_notice_4_2);
                break;
            case DIY_REMOTE:
                // DIY_REMOTE has eight pages, and some pairs of images share one notice string:
                // for example, help_2_2_1 and help_2_2_2 both use notice 2_2.
                addIntPointViewToArray(views, R.drawable.help_2_1, R.string.txt_app_help_add_remote_notice_2_1);
                addIntPointViewToArray(views, R.drawable.help_2_2_1, R.string.txt_app_help_add_remote_notice_2_2);
                addIntPointViewToArray(views, R.drawable.help_2_2_2, R.string.txt_app_help_add_remote_notice_2_2);
                addIntPointViewToArray(views, R.drawable.help_2_3_1, R.string.txt_app_help_add_remote_notice_2_3);
                addIntPointViewToArray(views, R.drawable.help_2_3_2, R.string.txt_app_help_add_remote_notice_2_3);
                addIntPointViewToArray(views, R.drawable.help_2_4_1, R.string.txt_app_help_add_remote_notice_2_4);
                addIntPointViewToArray(views, R.drawable.help_2_4_2, R.string.txt_app_help_add_remote_notice_2_4);
                addIntPointViewToArray(views, R.drawable.help_2_5, R.string.txt_app_help_add_remote_notice_2_5);
                break;
            case CHANGE_ROOM:
                addIntPointViewToArray(views, R.drawable.help_5_1, R.string.txt_app_help_add_remote_notice_5_1);
                addIntPointViewToArray(views, R.drawable.help_5_2, R.string.txt_app_help_add_remote_notice_5_2);
                break;
            case FAVORITE_SETTING:
                addIntPointViewToArray(views, R.drawable.help_3_1, R.string.txt_app_help_add_remote_notice_3_1);
                addIntPointViewToArray(views, R.drawable.help_3_2, R.string.txt_app_help_add_remote_notice_3_2);
                // The last two images of FAVORITE_SETTING share the same notice text.
                addIntPointViewToArray(views, R.drawable.help_3_3_1, R.string.txt_app_help_add_remote_notice_3_3);
                addIntPointViewToArray(views, R.drawable.help_3_3_2, R.string.txt_app_help_add_remote_notice_3_3);
                break;
            case ADD_REMOTE:
                addIntPointViewToArray(views, R.drawable.help_1_1, R.string.txt_app_help_add_remote_notice_1_1);
                addIntPointViewToArray(views, R.drawable.help_1_2, R.string.txt_app_help_add_remote_notice_1_2);
                addIntPointViewToArray(views, R.drawable.help_1_3, R.string.txt_app_help_add_remote_notice_1_3);
                break;


            default:
                break;
        }
        Logger.e("HelpDetailFragment", "getHelpViews....生成帮助信息示图........views.size = " + views.size());
        return views;
    }

    /**
     * 添加帮助图片和文字指导
     */
    protected void addIntPointViewToArray(List<IntPoint> views, int imageId, int noticeTextId) {
        // Each page is an IntPoint that pairs the drawable id with the notice string id, in that
        // order.
        views.add(new IntPoint(imageId, noticeTextId));
    }
}
