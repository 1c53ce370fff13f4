/*
 * Logout button in ActivityUser that first shows a notice dialog. OK hands over to
 * LogoutClickListener, and the negative button is given no listener of its own.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.DialogBuilder;

final class UserCloudDiyLogoutClickListener extends ExclusiveOnClickListener
{
	final ActivityUser activity;
  
  UserCloudDiyLogoutClickListener(ActivityUser activity){
	  this.activity = activity;
  }

  @Override
  public final void onViewClick(View view)
  {
    DialogBuilder builder = new DialogBuilder(this.activity);
    builder.setIcon(android.R.drawable.ic_menu_info_details);
    builder.setTitle(R.string.public_dialog_tittle_notice);
    builder.setMessage(R.string.layout_btn_tiqia_cloud_diy_logout);
    // LogoutClickListener is passed this listener, whose activity field holds the ActivityUser.
    builder.setPositiveButton(IControlBaseActivity.okButtonText, new LogoutClickListener(this));
    builder.setNegativeButton(IControlBaseActivity.cancelButtonText, null);
    builder.create().show();
  }
}
