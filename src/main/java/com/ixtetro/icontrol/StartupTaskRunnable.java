/*
 * Does startup work when shouldDoStartupWork allows it. It first initializes push with the
 * activity, then calls syncWithServer unless the last recorded sync is less than a day old, and
 * finally stores the new sync time in the state preferences.
 */
package com.ixtetro.icontrol;

import com.elnotra.app.PushHelper;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.VariableManager;

import java.util.Date;

final class StartupTaskRunnable
  implements Runnable
{
  final IControlBaseActivity activity;
  
  StartupTaskRunnable(IControlBaseActivity baseActivity)
  {
    activity = baseActivity;
  }
  
  @Override
  public final void run()
  {
    int i = 1;
    VariableManager.getInstance();
    if (VariableManager.shouldDoStartupWork())
    {
      PushHelper.init(activity);
      VariableManager.getInstance();
      // A stored 0 means the sync has never run, and it always passes the check below. Otherwise
      // the sync runs only when more than 86400000 ms have passed; for example, a stamp 90000000
      // ms old triggers it and one 3600000 ms old does not.
      long lastRun = PrefsProvider.getInstance().getStateVariablePrefs().getLong("vaiable_need_do_something_while_startup", 0L);
      // run at most once a day
      if ((((lastRun != 0L) && (new Date().getTime() - lastRun <= 86400000L)) ? 0 : i) != 0)
      {
        IControlBaseActivity.syncWithServer(activity);
        VariableManager.getInstance();
        // Stamped only after syncWithServer returns, so a run that throws is retried on the next
        // start.
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putLong("vaiable_need_do_something_while_startup", new Date().getTime()).commit();
      }
    }
  }
}
