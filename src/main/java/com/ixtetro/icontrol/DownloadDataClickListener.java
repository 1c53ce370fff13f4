package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.view.LoadingDialog;

/**
 * 下载数据的事件
 */
final class DownloadDataClickListener implements View.OnClickListener {
    final AutoMatchRemoteActivity activity;

    DownloadDataClickListener( AutoMatchRemoteActivity act )
    {
        activity = act;
    }

    @Override
    public final void onClick( View v )
    {
        // The dialog is created once and reused on later clicks. It is shown before
        // the matched remote's data is fetched.
        if ( activity.waitingDialog == null )
        {
            activity.waitingDialog = new LoadingDialog( activity );
            activity.waitingDialog.setMessage( R.string.auto_match_test_more_download_controller_data );
        }
        activity.waitingDialog.show();
        AutoMatchRemoteActivity.getMatchedControllerData(activity);

    }
}
