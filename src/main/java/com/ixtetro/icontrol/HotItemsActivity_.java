/*
 * Subclass of HotItemsActivity that attaches click listeners to the hot-items screen once its
 * layout is in place. onCreate makes this activity's notifier the active one while the parent's
 * onCreate runs, registers this class as its view-change listener, restores the previous notifier,
 * then sets the layout. Every setContentView override calls the parent first and then notifies,
 * which runs onViewChanged to find each view by id and attach its listener.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotItemsActivity_ extends HotItemsActivity
    implements HasViews, OnViewChangedListener
{

    public HotItemsActivity_() {
        // Created in the constructor so the notifier exists before onCreate registers with it or
        // any setContentView notifies through it.
        viewChangedNotifier_ = new OnViewChangedNotifier();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        setContentView(com.ericaapps.remote.controlbj.R.layout.activity_hot_items);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Below SDK level 5 the back key does not reach onBackPressed on its own, so only the
        // first press (repeat count 0) calls it; the event still goes on to the parent.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onViewChanged(HasViews hasviews) {
        View view = hasviews.findViewById(com.ericaapps.remote.controlbj.R.id.rlayout_left_btn);
        // A missing view is skipped rather than failing, so a layout without this id simply gets
        // no listener.
        if (view != null)
            view.setOnClickListener(new HotItemsFinishListener(this));
        View ampImage = hasviews.findViewById(com.ericaapps.remote.controlbj.R.id.imgview_taobao_amp);
        if (ampImage != null)
            ampImage.setOnClickListener(new HotItemsShopListener(this));
        View usbItemImage = hasviews.findViewById(com.ericaapps.remote.controlbj.R.id.imgview_taobao_item_usb);
        if (usbItemImage != null)
            usbItemImage.setOnClickListener(new TaobaoUsbClickListener(this));
        View cameraImage = hasviews.findViewById(com.ericaapps.remote.controlbj.R.id.imgview_taobao_camera);
        if (cameraImage != null)
            cameraImage.setOnClickListener(new TaobaoCameraClipClickListener(this));
        View iphoneHolderImage = hasviews.findViewById(com.ericaapps.remote.controlbj.R.id.imgview_taobao_item_iphone_holder);
        if (iphoneHolderImage != null)
            iphoneHolderImage.setOnClickListener(new TaobaoIphoneHolderClickListener(this));
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent call means the new views already exist when onViewChanged
        // looks them up.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    private final OnViewChangedNotifier viewChangedNotifier_;
}
