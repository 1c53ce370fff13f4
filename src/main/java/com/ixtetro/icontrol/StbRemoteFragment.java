/*
 * Hosts an IR remote page and, in some layouts, an EPG page inside a MyViewPager, with a tab
 * header above them. The three-argument constructor creates both child fragments. setHandler,
 * setActivity, setSelectedModel and setRemote call the base class first and then forward to the
 * remote fragment. Clicks go to the remote fragment while page 0 is current; on any other page
 * they open a popup menu handled by MenuItemClickListener. Helper classes in this package change
 * the package-private fields directly: the page listener writes currentPage, the tab listeners
 * move viewPager, and the date listener relabels showTab.
 */
package com.ixtetro.icontrol;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.FloatView;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppBrand;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.VariableManager;
import com.elnotra.view.EpgMenuAdapter;
import com.elnotra.view.fragment.TvForenoticeNowFragment;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.elnotra.widget.RemoteWidgetUtil;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteBase;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.util.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class StbRemoteFragment extends BaseRemoteFragment {
    /**
     * This flag is static, so a request survives until the next onCreateView of any instance that
     * has two pages. It is cleared only when that page is actually opened.
     */
    private static boolean pendingSecondPage = false;
    /**
     * Written by StbRemotePageListener. A value of 0 routes onViewClicked to the remote fragment.
     */
    int currentPage = 0;
    /**
     * Rebuilt on every menu click while a page other than 0 is current.
     */
    PopupWindow menuPopup;
    /**
     * Created in the constructor. ProgramDateListener calls refresh on it, and the page listener
     * notifies it when page 1 is selected.
     */
    TvForenoticeNowFragment epgFragment;
    MyViewPager viewPager;
    RemotePagerAdapter2 pagerAdapter;
    TextView controlTab;
    TextView showTab;
    TextView controlLine;
    TextView showLine;
    View titleView;
    private RelativeLayout showContainer;
    private Remote remote;
    private NormalIrRemoteFragment remoteController;
    /**
     * Notice dialog from RemoteWidgetUtil, kept so that onDestroy can close it.
     */
    private ButtonDialog progressDialog;

    /**
     * Leaves remote, remoteController and epgFragment unset; only the three-argument constructor
     * creates them.
     */
    public StbRemoteFragment() {
    }

    public StbRemoteFragment(Remote remote, RelativeLayout initMsgView, FloatView floatView) {
        this.remote = remote;
        // The remote page is built with the same remote and views, and this fragment is registered
        // as its callback.
        this.remoteController = new NormalIrRemoteFragment(remote, initMsgView, floatView);
        this.remoteController.setCallback(this);
        this.epgFragment = new TvForenoticeNowFragment();
    }

    /**
     * Makes the next onCreateView open page 1 when the layout has two pages.
     */
    public static void requestSecondPage() {
        pendingSecondPage = true;
    }

    // Only the remote page is shown, without the EPG tab
    private static boolean isSingleTabLayout() {
        // There are two pages only for simplified Chinese when appOwner is not ABOV. Simplified
        // Chinese with ABOV, or any other language, gives the single page.
        switch (Language.detectLanguage()) {
            case SIMPLIFIED_CHINESE:
                return IControlApplication.appOwner == AppBrand.ABOV;
            default:
                return true;
        }
    }

    @Override
    public final void setHandler(Handler handler) {
        super.setHandler(handler);
        // The remote fragment is null after the no-argument constructor, so it is only updated
        // when present.
        if (this.remoteController != null) {
            this.remoteController.setHandler(handler);
        }
    }

    @Override
    public final void onViewClicked(View view) {
        // Page 0 forwards the click to the remote page. Any other page opens the menu popup
        // anchored at the clicked view.
        if (this.currentPage == 0) {
            this.remoteController.onViewClicked(view);
        } else {
            int width;
            Logger.d("StbIrRemoteFragment", "showPopWindow.......");
            // The popup width is 3/7 of the shorter screen side, using integer division. For
            // example, 1080x1920 gives 1080*3/7 = 462.
            if (ScreenAdapter.screenWidth < ScreenAdapter.screenHeight) {
                width = (ScreenAdapter.screenWidth * 3) / 7;
            } else {
                width = (ScreenAdapter.screenHeight * 3) / 7;
            }
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_controller_menu, (ViewGroup) null);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height fits the menu.
            this.menuPopup = new PopupWindow(v, width, -2);
            this.menuPopup.setFocusable(true);
            this.menuPopup.setOutsideTouchable(true);
            // On older platform versions, PopupWindow only closes on an outside touch when it has
            // a background, so an empty BitmapDrawable is set.
            this.menuPopup.setBackgroundDrawable(new BitmapDrawable());
            ListView list_menu = (ListView) v.findViewById(R.id.listview_contoller_menu_opts);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                list_menu.setSelector(R.drawable.selector_list_item);
            }
            EpgMenuAdapter menu_adapter = new EpgMenuAdapter(view, getActivity(), this.menuPopup);
            list_menu.setAdapter(menu_adapter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                list_menu.setSelector(R.drawable.selector_list_item);
            }
            list_menu.setOnItemClickListener(new MenuItemClickListener(this, menu_adapter));
            if (this.menuPopup.isShowing()) {
                this.menuPopup.dismiss();
            }
            // The popup drops below the anchor view, shifted up by 7 pixels.
            this.menuPopup.showAsDropDown(view, 0, -7);
        }
    }

    @Override
    public final void setActivity(BaseRemoteActivity activity) {
        super.setActivity(activity);
        // setActivity, setSelectedModel and setRemote forward without a null check, so they need
        // the three-argument constructor.
        this.remoteController.setActivity(activity);
    }

    @Override
    public final void setSelectedModel(RemoteBase model) {
        super.setSelectedModel(model);
        this.remoteController.setSelectedModel(model);
    }

    @Override
    public final void setRemote(RemoteScene remote) {
        super.setRemote(remote);
        this.remoteController.setRemote(remote);
    }

    @Override
    public final void onVisibilityChanged(boolean visibility) {
        // Swiping is allowed only while the fragment is visible. Before onCreateView, viewPager is
        // null and the call is skipped.
        if (this.viewPager != null) {
            this.viewPager.setCanMove(visibility);
        }
    }

    final boolean handleVolumeKey(int keyCode, Remote remote) {
        // Returns false when there is no remote fragment; otherwise the remote fragment decides.
        return this.remoteController != null ? this.remoteController.handleVolumeKey(keyCode, remote) : false;
    }

    public final RemoteLayout getRemoteLayout() {
        return this.remoteController.getRemoteLayout();
    }

    @Override
    public final void onSelectedChanged(boolean selected) {
        // This overrides the title visibility that onCreateView chose from the page count.
        // titleView must already be created.
        if (selected) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View stbRemoteView = inflater.inflate(R.layout.fragment_stb_remote, null);
        this.viewPager = (MyViewPager) stbRemoteView.findViewById(R.id.vp_container);
        this.controlTab = (TextView) stbRemoteView.findViewById(R.id.txt_control);
        this.showTab = (TextView) stbRemoteView.findViewById(R.id.txt_show);
        this.controlLine = (TextView) stbRemoteView.findViewById(R.id.txt_control_line);
        this.showLine = (TextView) stbRemoteView.findViewById(R.id.txt_show_line);
        this.titleView = stbRemoteView.findViewById(R.id.title);
        // The tabs start with the control tab styled as active, matching page 0. Any exception
        // here is swallowed so the rest of the view setup continues.
        try {
            this.controlTab.getPaint().setFakeBoldText(true);
            this.showTab.getPaint().setFakeBoldText(false);
            this.controlLine.setVisibility(View.VISIBLE);
            this.showLine.setVisibility(View.GONE);
        } catch (Exception e) {
        }
        // Page 0 is always the remote. The EPG page is added as page 1 only in the two-page
        // layout.
        List<Fragment> fragments = new ArrayList();
        fragments.add(this.remoteController);
        if (isSingleTabLayout()) {
            if (this.showContainer != null) {
                this.showContainer.setVisibility(View.GONE);
            }
        } else {
            fragments.add(this.epgFragment);
        }
        // With one page, swiping is off and the title is hidden; with two pages, swiping is on and
        // the title is shown.
        if (fragments.size() == 1) {
            this.viewPager.setCanMove(false);
            this.titleView.setVisibility(View.GONE);
        } else {
            this.viewPager.setCanMove(true);
            this.titleView.setVisibility(View.VISIBLE);
        }
        // The pages are nested in this fragment, so the adapter uses the child fragment manager.
        this.pagerAdapter = new RemotePagerAdapter2(this, getChildFragmentManager(), fragments);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(new StbRemotePageListener(this));
        // A pending request is honored only when page 1 exists, and the flag is cleared after
        // switching. In the single-page layout the flag stays set.
        if (!isSingleTabLayout() && pendingSecondPage) {
            this.viewPager.setCurrentItem(1);
            pendingSecondPage = false;
        }
        this.controlTab.setOnClickListener(new ControlTabClickListener(this));
        this.showTab.setOnClickListener(new ShowTabClickListener(this));
        VariableManager.getInstance();
        // The notice shows when "vaiable_epg_only_use_wifi" is false and "vaiable_wifi_setting" is
        // true. With neither key stored, the defaults are false and true, so the notice shows.
        if (!PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_epg_only_use_wifi", false)) {
            if (PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_wifi_setting", true)) {
                this.progressDialog = RemoteWidgetUtil.showWifiOnlyNoticeDialog(getActivity());
            }
        }
        return stbRemoteView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The notice dialog is closed together with the fragment.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Reset the support library's private child FragmentManager
        try {
            // Clearing the field makes the next getChildFragmentManager call create a new manager
            // instead of reusing the one tied to the old host. If the field is missing or access
            // is denied, detaching throws a RuntimeException.
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e2) {
            throw new RuntimeException(e2);
        }
    }
}
