/*
 * Hosts an IR remote as a swipeable set of pages: the remote itself, a NormalIrRemoteFragment, and
 * an IrServiceFragment only when BrandRegistry finds a brand for the remote. Setter and click
 * calls from the hosting activity are passed on to the remote page. onCreateView builds the
 * ViewPager with a RemotePagerAdapter, and RemotePageChangeListener and the two title click
 * listeners keep the title texts in step with the page shown. The package-private fields are read
 * and written by those helper classes.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.FloatView;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.icontrol.entity.remote.RemoteBase;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.remotes.BrandRegistry;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class NewIrRemoteFragment extends BaseRemoteFragment {

    /**
     * Whole title row; it is hidden when the fragment is selected or when there is no second page.
     */
    View titleBar;

    MyViewPager viewPager;
    TextView leftText;
    TextView middleText;
    TextView rightText;

    private RelativeLayout titleLeft;
    private RelativeLayout titleMiddle;
    private RelativeLayout titleRight;
    private TextView middleLineText;
    private Remote remote3;

    //服务
    private IrServiceFragment secondPage;
    private NormalIrRemoteFragment remotePage;
    /**
     * Index of the page shown, written by RemotePageChangeListener.
     */
    int currentPage = 0;
    RemotePagerAdapter pagerAdapter;

    /**
     * Leaves remotePage and secondPage null, so onCreateView and every forwarder except setHandler
     * need an instance made by the three-argument constructor.
     */
    public NewIrRemoteFragment() {

    }

    /**
     * Builds both pages up front and registers this fragment as the remote page's callback. The
     * service page is created even if onCreateView later leaves it out.
     */
    public NewIrRemoteFragment(Remote remote, RelativeLayout ope_control, FloatView floatView) {
        super();
        this.remote3 = remote;
        remotePage = new NormalIrRemoteFragment(remote, ope_control, floatView);
        remotePage.setCallback(this);
        secondPage = new IrServiceFragment();
    }


    @Override
    public final void setHandler(Handler handler) {
        super.setHandler(handler);
        // Only this forwarder checks remotePage, so a handler can be set on an instance without
        // pages.
        if (remotePage != null) {
            remotePage.setHandler(handler);
        }
    }


    @Override
    public final void onViewClicked(View view) {
        remotePage.onViewClicked(view);
    }

    @Override
    public final void setActivity(BaseRemoteActivity activity) {
        super.setActivity(activity);
        remotePage.setActivity(activity);
    }

    @Override
    public final void setSelectedModel(RemoteBase selectedModel) {
        super.setSelectedModel(selectedModel);
        remotePage.setSelectedModel(selectedModel);
    }

    @Override
    public final void setRemote(RemoteScene remote) {
        super.setRemote(remote);
        remotePage.setRemote(remote);
    }

    @Override
    public final void onVisibilityChanged(boolean visibility) {
        // Turns swiping on or off. A call made before onCreateView finds no view pager and is
        // ignored.
        if (viewPager != null) {
            viewPager.setCanMove(visibility);
        }
    }

    public final RemoteLayout getRemoteLayout() {
        return remotePage.getRemoteLayout();
    }

    @Override
    public final void onSelectedChanged(boolean onSelected) {
        // true hides the title bar with GONE, and false shows it with VISIBLE.
        if (onSelected) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of the XML root are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragment_new_ir_remote, null);

        titleLeft = (RelativeLayout) view.findViewById(R.id.title_left);
        titleMiddle = (RelativeLayout) view.findViewById(R.id.title_middle);
        titleRight = (RelativeLayout) view.findViewById(R.id.title_right);

        viewPager = (MyViewPager) view.findViewById(R.id.vp_container);


        leftText = (TextView) view.findViewById(R.id.txt_left);
        middleText = (TextView) view.findViewById(R.id.txt_middle);
        rightText = (TextView) view.findViewById(R.id.txt_right);
        middleLineText = (TextView) view.findViewById(R.id.txt_middle_line);

        titleBar = view.findViewById(R.id.title);
        // The starting titles match what RemotePageChangeListener sets for page 0: left hidden,
        // middle the remote label, right the service label.
        leftText.setVisibility(View.INVISIBLE);
        middleText.setVisibility(View.VISIBLE);
        middleLineText.setVisibility(View.VISIBLE);
        middleText.getPaint().setFakeBoldText(true);
        middleText.setText(R.string.after_remote);

        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.txt_service);

        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(remotePage);
        //判断是否有副页面，因为部分页面没有副页面
        if (BrandRegistry.findBrand(remote3) != null) {
            fragmentList.add(secondPage);
        } else {
            onSelectedChanged(true);
        }
        viewPager.setCanMove(true);
        // The child fragment manager makes the pages children of this fragment. The adapter count
        // is 1 or 2, depending on the brand check.
        pagerAdapter = new RemotePagerAdapter(this, getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        //滚动切换监听
        viewPager.setOnPageChangeListener(new RemotePageChangeListener(this));

        leftText.setOnClickListener(new TitleLeftClickListener(this));
        rightText.setOnClickListener(new TitleRightClickListener(this));
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    @Override
    public final void onDetach() {
        super.onDetach();
        try {
            // Sets the support Fragment's private mChildFragmentManager to null by reflection
            // after detaching. If the field is missing or cannot be written, the checked exception
            // is rethrown as a RuntimeException, so detach then crashes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
