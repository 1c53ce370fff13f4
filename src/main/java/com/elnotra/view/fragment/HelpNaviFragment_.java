/*
 * Extends HelpNaviFragment to supply its layout and fill the five row fields. onCreate installs
 * this instance's notifier and registers the fragment with it. onCreateView inflates
 * fragment_help_navi when the superclass returns no view. onViewCreated then fires the notifier,
 * so onViewChanged looks up each row in that content view before the inherited onStart uses them.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ericaapps.remote.controlbj.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpNaviFragment_ extends HelpNaviFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        // Before onCreateView has stored a content view, every lookup returns null, including the
        // ones onViewChanged makes.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so the registration goes only to
        // this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_help_navi, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        changeRoomView = hasViews.findViewById(R.id.linearlayout_help_change_room);
        diyView = hasViews.findViewById(R.id.linearlayout_help_diy);
        manageRemotesView = hasViews.findViewById(R.id.linearlayout_help_manage_remotes);
        addRemoteView = hasViews.findViewById(R.id.linearlayout_help_add_remote);
        favoriteSettingView = hasViews.findViewById(R.id.linearlayout_help_favorite_setting);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

}
