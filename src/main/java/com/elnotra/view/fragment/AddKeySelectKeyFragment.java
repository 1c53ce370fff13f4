/*
 * Subclass of KeySelectFragment that binds its views by hand. During onCreate it makes its own
 * notifier current and registers itself as a listener while the superclass onCreate runs, then
 * puts the previous notifier back. onCreateView uses the superclass view if one is returned and
 * otherwise inflates the add-key select-key layout. onViewCreated then fires the notifier, and
 * onViewChanged binds keyListView and attaches an AddKeySelectKeyItemClickListener. The order
 * matters because findViewById reads contentView_, which is only set in onCreateView.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ericaapps.remote.controlbj.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddKeySelectKeyFragment extends KeySelectFragment implements HasViews, OnViewChangedListener {
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ =
    new OnViewChangedNotifier();

  @Override
  public final View findViewById(int id) {
    // Returns null until onCreateView has stored the content view, so lookups in onViewChanged
    // depend on that step having run.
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
    // Putting the previous notifier back keeps later registrations off this fragment's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_addkey_select_key,
        container, false);
    }
    return contentView_;
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    this.keyListView = ((ListView)hasViews.findViewById(R.id.listview_addkey_select_key));
    View view_listview_addkey_select_key = hasViews.findViewById(R.id.listview_addkey_select_key);
    // The click listener is only attached when the layout contains the list view.
    if (view_listview_addkey_select_key != null) {
      ((AdapterView<?>) view_listview_addkey_select_key).setOnItemClickListener(new AddKeySelectKeyItemClickListener(this));
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
}
