/*
 * Subclasses MatchWaysActivity to bind its views and click listeners through the
 * AndroidAnnotations view-change notifier. onCreate installs this activity's notifier while
 * super.onCreate runs and then sets the layout. Each setContentView variant fires a notification,
 * which calls onViewChanged. onViewChanged looks up the title text and attaches a listener to each
 * of the four match-way buttons.
 */
package com.ixtetro.icontrol;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MatchWaysActivity_
  extends MatchWaysActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public final void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored after super.onCreate, so only the registration made during
    // this call goes to this activity's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating the layout here triggers onViewChanged through the overridden setContentView.
    setContentView(R.layout.activity_select_match_way);
  }

  public final void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only on SDKs before ECLAIR does a first back press (repeat count 0) call onBackPressed. In
    // every case the event is then passed to the default handler.
    if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
      switch (keyCode) {
        case KeyEvent.KEYCODE_BACK: {
          if (event.getRepeatCount() == 0) {
            onBackPressed();
          }
          break;
        }
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  public final void onViewChanged(HasViews hasViews) {
    // Assigned without a null check, so titleText is null if the layout lacks that id.
    titleText = ((TextView) hasViews.findViewById(R.id.txtview_title));
    {
      View view = hasViews.findViewById(R.id.btn_match_ways_auto_match);
      // Each button is wired only if the layout contains it; an id that is not found is skipped.
      if (view!= null) {
        view.setOnClickListener(new MatchWaysFirstWayClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.rlayout_left_btn);
      if (view!= null) {
        view.setOnClickListener(new MatchWaysCancelClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.btn_match_ways_diy);
      if (view!= null) {
        view.setOnClickListener(new MatchWaysInvokeClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.btn_match_ways_physica_match);
      if (view!= null) {
        view.setOnClickListener(new MatchWaysSecondWayClickListener(this));
      }
    }
  }

}
