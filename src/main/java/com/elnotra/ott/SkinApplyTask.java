/*
 * Sends the activity's skin type through the current client's sendDirectionKey. By its result, it
 * posts a success toast or a failure toast to the UI thread. With no current client, nothing
 * happens.
 */
package com.elnotra.ott;

import com.elnotra.app.IControlApplication;

final class SkinApplyTask
	implements Runnable
{

  SkinApplyTask(SkinApplyClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    OttClient oc = IControlApplication.getCurrentRemoteInfo();
    if(oc!=null) {
    	if(oc.sendDirectionKey(owner.activity.skinType))
    		owner.activity.runOnUiThread(new SkinApplySuccessToast(this));
    	else {
    		owner.activity.runOnUiThread(new SkinApplyFailureToast(this));
    	}
    }
  }

  final SkinApplyClickListener owner;
}
