/*
 * Marks the given ad notice as shown on click, hides the ad bar and then starts the Intent that
 * was passed in.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.VariableManager;

import java.util.List;

class AdNoticeConfirmListener implements View.OnClickListener {

    final BaseRemoteActivity activity;
    final String adNotice;
    final Intent intent;

    AdNoticeConfirmListener( BaseRemoteActivity act, String adNotice, Intent intent )
    {
        activity = act;
        this.adNotice = adNotice;
        this.intent = intent;
    }

    @Override
    public void onClick( View v )
    {
        VariableManager.getInstance();
        List< String > showedAdNotices = VariableManager.getShowedAdNotices();
        // The notice is appended to the list from VariableManager, and the whole list is rewritten
        // as one JSON string. Nothing checks for duplicates, so a notice confirmed twice is stored
        // twice.
        showedAdNotices.add( adNotice );
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putString("vaiable_showed_ad_notice",  JSON.toJSONString(showedAdNotices)).commit();
        activity.adLayout.setVisibility( View.GONE );
        // The Intent starts only after the list is committed and the bar is gone.
        activity.startActivity( intent );
    }
}
