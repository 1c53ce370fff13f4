/*
 * Shows the "no income" notice as a short toast when the view is clicked; duration 0 is
 * Toast.LENGTH_SHORT, and the application context is used.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;

final class NoIncomeNoticeClickListener extends ExclusiveOnClickListener
{
  NoIncomeNoticeClickListener(ActivityUser activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onViewClick(View view)
  {
    Toast.makeText(activity.getApplicationContext(), R.string.user_assets_no_income_notice, 0).show();
  }

  final ActivityUser activity;
}
