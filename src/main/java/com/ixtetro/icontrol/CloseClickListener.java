/*
 * Click listener that closes the channel-list activity it holds, reporting RESULT_OK to whoever
 * started that activity.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class CloseClickListener extends ExclusiveOnClickListener
{
  final TvForenoticeForChannelListActivity activity;
  
  CloseClickListener(TvForenoticeForChannelListActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onViewClick(View view)
  {
    // Finishes with RESULT_OK so the caller sees a successful close.
    this.activity.setResult(Activity.RESULT_OK);
    this.activity.finish();
  }
}
