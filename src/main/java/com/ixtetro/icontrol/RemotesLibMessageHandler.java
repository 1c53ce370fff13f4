/*
 * Dispatcher for the results that the remotes library screen receives. Callbacks for local paging,
 * cloud search, download and delete post integer codes here. Each code maps to an adapter update,
 * a toast, or finishing the selection. Every message handled while the activity is alive first
 * closes the loading dialog, so any code, even one with no branch, ends the waiting state.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.OfficialRemotesAdapter;
import com.ixtetro.icontrol.util.Logger;

final class RemotesLibMessageHandler extends Handler {

    final RemotesLibActivity activity;

    RemotesLibMessageHandler(RemotesLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages that arrive after the activity is destroyed are dropped before any view or
        // dialog is touched.
        if (activity.isDestroyed()) {
            return ;
        }

        Logger.e("RemotesLibActivity", "handleMessage............msg.what = " + msg.what);
        if (activity.loadingDialog != null) {
            Logger.v("RemotesLibActivity", "handleMessage......取消等待弹窗......mDialog.dismiss()");
            activity.loadingDialog.dismiss();
        }

        // 10: a page was appended to localRemotes. The adapter is created and bound to the list
        // view on the first page; later pages only call refresh on it.
        if (msg.what == 10) {
            if (activity.localRemotes != null && activity.localRemotes.size() > 0) {
                activity.emptyNoticeView.setVisibility(View.GONE);
                if (activity.localAdapter == null) {
                    if (activity.emptyNoticeView.getVisibility() == View.VISIBLE) {
                        activity.emptyNoticeView.setVisibility(View.GONE);
                    }

                    // The adapter is built over activity.localRemotes, the same list the paging
                    // callbacks keep appending to, together with localKeywords.
                    activity.localAdapter = new OfficialRemotesAdapter(activity, activity.localRemotes, activity.localKeywords);
                    activity.localListView.setAdapter(activity.localAdapter);
                } else {
                    activity.localAdapter.refresh();
                }

                activity.emptyNoticeView.setVisibility(View.GONE);
            } else {
                activity.emptyNoticeView.setVisibility(View.VISIBLE);
            }
        } else if (msg.what == 11) {
            // 11: a page came back empty. The empty notice is shown only when nothing has been
            // loaded at all; if earlier pages exist, it stays hidden.
            if (activity.localRemotes != null && activity.localRemotes.size() != 0) {
                if (activity.localRemotes.size() % 30 > 0) {
                    activity.emptyNoticeView.setVisibility(View.GONE);
                } else {
                    activity.emptyNoticeView.setVisibility(View.GONE);
                }
            } else {
                activity.emptyNoticeView.setVisibility(View.VISIBLE);
            }
        } else if (msg.what == 12) {
            // 12 and 102 both finish the selection once a remote has been chosen or downloaded.
            RemotesLibActivity.finishSelect(activity);
        } else if (msg.what == 13) {
            Toast.makeText(activity.getApplicationContext(), R.string.auto_match_test_more_download_failure, Toast.LENGTH_LONG).show();
        } else if (msg.what == 106) {
            Toast.makeText(activity.getApplicationContext(),  R.string.DownDiyActivity_download_forbidden, Toast.LENGTH_LONG).show();
        } else if (msg.what == 100) {
            // 100: the first page of a cloud search replaces the adapter's contents, while 101
            // below appends a later page.
            activity.cloudAdapter.setRemotes(activity.cloudRemotes);
            Logger.d("RemotesLibActivity",  "handler......MSG_DOWNLOAD_CLOUD_FIRST...isDataOver = " + activity.dataOver );

            // The delete notice is shown once each time the application flag is set, because the
            // flag is cleared right after the dialog appears.
            if (IControlApplication.isNeedShowDeleteWebRemote() && !activity.isDestroyed()) {
                DialogBuilder builder = new DialogBuilder(activity);
                builder.setMessage(R.string.download_remote_delete_notice);
                builder.setPositiveButton(R.string.public_ok, null);

                builder.create().show();
                IControlApplication.clearNeedShowDeleteWebRemote();
            }
        } else if (msg.what == 101) {
            activity.cloudAdapter.appendRemotes(activity.cloudRemotes);
        } else if (msg.what == 102) {
            Logger.i("RemotesLibActivity", "downLoadHandler...............msg -> DOWNLOADED_REMOTE_OK");
            RemotesLibActivity.finishSelect(activity);
        } else if (msg.what == 105) {
            // 105 and 1033 both show the generic download error; 1044 and 106 show the
            // download-forbidden text.
            Toast.makeText(activity.getApplicationContext(),  R.string.DownDiyActivity_download_error, 2000).show();
        } else if (msg.what == 1033) {
            Toast.makeText(activity.getApplicationContext(),  R.string.DownDiyActivity_download_error, 2000).show();
        } else if (msg.what == 1044) {
            Toast.makeText(activity.getApplicationContext(), R.string.DownDiyActivity_download_forbidden, 2000).show();
        } else if (msg.what == 110) {
            Toast.makeText(activity.getApplicationContext(), R.string.DownDiyActivity_delete_success, Toast.LENGTH_LONG).show();
            // msg.obj holds the deleted remote's id, set by DeleteRemoteCallback; this cast
            // requires it to be a String.
            activity.cloudAdapter.removeRemote((String) msg.obj);
        } else if (msg.what == 111) {
            Toast.makeText(activity.getApplicationContext(),  R.string.DownDiyActivity_delete_failure, Toast.LENGTH_LONG).show();
        } else if (msg.what == 107) {
            Toast.makeText(activity.getApplicationContext(), R.string.webservice_base_msg_net_trasation_exception, Toast.LENGTH_LONG).show();
        }

    }
}
