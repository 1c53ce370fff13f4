/*
 * Hides the activity's ad notice bar on click, after storing the current time in milliseconds in
 * the state-variable preferences under the last-show key.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.util.PrefsProvider;
import com.elnotra.util.VariableManager;

import java.util.Date;

// 关闭广告提示：记录本次显示时间，并隐藏广告栏
class AdNoticeCloseListener implements View.OnClickListener {
    final BaseRemoteActivity activity;
    AdNoticeCloseListener(BaseRemoteActivity act)
    {
        activity = act;
    }
    @Override
    public void onClick( View v )
    {
        VariableManager.getInstance();
        // commit() writes the timestamp synchronously, so it is saved before the bar is hidden.
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putLong("vaiable_last_show_ad_notice",   new Date().getTime() ).commit();
        activity.adLayout.setVisibility( View.GONE );
    }
}
