/*
 * Download callback for a cloud remote requested from RemotesLibActivity. On result code 10000
 * with a remote, it repairs key positions, saves the remote, and raises the picked row's used
 * count. It then reloads the saved remote with its keys into selectedRemote and queues message 102
 * carrying storedId. Codes 20001 and 20002 map to 105 and 1044, and any other code maps to 1033.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.DownloadListener;
import com.ixtetro.icontrol.util.Logger;
import com.umeng.analytics.MobclickAgent;

final class RemoteDownloadCallback2
  implements DownloadListener
{
  final RemotesLibActivity activity;
  final Remote remote;
  final String storedId;

  RemoteDownloadCallback2(RemotesLibActivity activity, Remote remote, String storedId)
  {
    this.activity = activity;
    this.remote = remote;
    this.storedId = storedId;
  }

  @Override
  public final void onRemoteDownloaded(int resultCode, Remote downloaded)
  {
    Message message = new Message();
    if ((resultCode == 10000) && (downloaded != null))
    {
      Logger.debug("RemotesLibActivity", "保存下载的数据..........................remote.machine=" + downloaded.getMachine());
      Logger.debug("RemotesLibActivity", "保存下载的数据..........................remote.model=" + downloaded.getModel());
      Logger.debug("RemotesLibActivity", "保存下载的数据..........................remote.keys=" + (downloaded.getKeys() == null ? "null" : Integer.valueOf(downloaded.getKeys().size())));
      RemoteUtils.logRemoteInfo(downloaded);
      DatabaseManager.repairKeyPositions(downloaded);
      this.activity.databaseManager.saveOrUpdateDownloadedRemote(downloaded);
      // The count is raised on the remote the user picked, not on the downloaded copy that was
      // saved.
      this.remote.setUsedTimes(1 + this.remote.getUsedTimes());
      Logger.debug("RemotesLibActivity", "设置结果消息类型 -> DOWNLOADED_REMOTE_OK");
      message.what = 102;
      message.obj = this.storedId;
      MobclickAgent.onEvent(this.activity.getApplicationContext(), "icontrol_download_remote_diy_db");
      // selectedRemote is read back from the database after saving, so it holds the stored version
      // with its keys.
      this.activity.selectedRemote = this.activity.databaseManager.getRemoteWithKeys(downloaded.getId());
    }
    else if (resultCode == 20001)
    {
      message.what = 105;
    }
    else if (resultCode == 20002)
    {
      message.what = 1044;
    }
    else
    {
      message.what = 1033;
    }
    Logger.info("RemotesLibActivity", "发送结果消息 -> msg.what=" + message.what);
    // A destroyed activity gets no message, but the data saved above stays saved.
    if (!this.activity.isDestroyed())
      this.activity.handler.sendMessage(message);
  }
}
