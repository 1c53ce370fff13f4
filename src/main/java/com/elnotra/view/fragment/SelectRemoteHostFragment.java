/*
 * Subclass of SelectRemoteFragment that binds its views and listeners by hand. During onCreate it
 * makes its own notifier current and registers itself, then restores the previous notifier.
 * onCreateView takes the superclass view or inflates the select-remote layout. onViewCreated fires
 * the notifier, and onViewChanged fills noticeLayout, noticeText and remoteListView and attaches
 * the long-press and item-click listeners. These fields are then ready for
 * SelectRemoteFragment.onStart, which runs after onViewCreated.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectRemoteHostFragment extends SelectRemoteFragment implements HasViews, OnViewChangedListener {
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ =
    new OnViewChangedNotifier();

  @Override
  public final View findViewById(int id) {
    // Null until onCreateView has stored the content view.
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier =
      OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // The superclass supplies no view of its own, so the select-remote layout is inflated without
    // attaching it to the container.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_addkey_select_remote,
        container, false);
    }
    return contentView_;
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    this.noticeLayout = ((RelativeLayout)hasViews.findViewById(R.id.rlayout_addkey_select_remote_notice_for_no_selectable_remotes));
    this.noticeText = ((TextView)hasViews.findViewById(R.id.txtview_addkey_select_remote_notice));
    this.remoteListView = ((ListView)hasViews.findViewById(R.id.listview_addkey_select_remote));
    View view_txtview_addkey_select_remote_notice = hasViews.findViewById(R.id.txtview_addkey_select_remote_notice);
    // Each listener is only attached when its view exists in the layout. The long press on the
    // notice text is what sends a null selection.
    if (view_txtview_addkey_select_remote_notice != null) {
      view_txtview_addkey_select_remote_notice.setOnLongClickListener(new RemoteLongClickListener(this));
    }
    View view_listview_addkey_select_remote = hasViews.findViewById(R.id.listview_addkey_select_remote);
    if (view_listview_addkey_select_remote != null) {
      ((AdapterView<?>) view_listview_addkey_select_remote).setOnItemClickListener(new RemoteItemClickListener(this));
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);
    // Must come after super.onViewCreated, and it runs before onStart, so the view fields are
    // bound by the time onStart uses them.
    onViewChangedNotifier_.notifyViewChanged(this);
  }
}
