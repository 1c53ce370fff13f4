/*
 * Caches a promotion notice delivered by a network callback. When the error code is 10000 and the
 * notice is non-null, the notice is serialized to JSON with fastjson and stored in the state
 * preferences. Any other code, or a null notice, leaves the cached value unchanged.
 */
package com.ixtetro.icontrol;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.Promotion;
import com.ixtetro.icontrol.net.ObjectCodeCallback;
import com.ixtetro.icontrol.util.Logger;

final class NoticeLoadedCallback
  implements ObjectCodeCallback
{
  final IControlBaseActivity activity;
  
  NoticeLoadedCallback(IControlBaseActivity baseActivity)
  {
    activity = baseActivity;
  }
  
  @Override
  public final void onObjectCode(Promotion notice, int errcode)
  {
    Logger.warn("BaseActivity", "onIxtetroNoticeLoaded.............errcode = " + errcode + ",notice");
    if ((errcode == 10000) && (notice != null))
    {
      VariableManager.getInstance();
      if (notice != null) {
        // commit writes synchronously on the calling thread and returns only when the write is
        // done.
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putString("vaiable_cached_ixtetro_notice", JSON.toJSONString(notice)).commit();
      }
    }
  }
}
