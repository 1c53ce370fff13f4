package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.DownloadListener;
import com.ixtetro.icontrol.util.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * Turns one download result into exactly one handler message, with a what value for each result
 * code.
 */
final class RemoteDownloadCallback2
  implements DownloadListener
{
  final RemotesLibActivity activity;
  final Remote remote;
  final String storedId;

  RemoteDownloadCallback2(RemotesLibActivity paramRemotesLibActivity, Remote paramRemote, String paramString)
  {
    this.activity = paramRemotesLibActivity;
    this.remote = paramRemote;
    this.storedId = paramString;
  }

  @Override
  public final void onRemoteDownloaded(int paramInt, Remote paramRemote)
  {
    Message localMessage = new Message();
    // Only code 10000 with a non-null remote is saved. Code 10000 with a null remote falls through
    // to 1033.
    if ((paramInt == 10000) && (paramRemote != null))
    {
      Logger.debug("RemotesLibActivity", "保存下载的数据..........................remote.machine=" + paramRemote.getMachine());
      Logger.debug("RemotesLibActivity", "保存下载的数据..........................remote.model=" + paramRemote.getModel());
      Logger.debug("RemotesLibActivity", "保存下载的数据..........................remote.keys=" + (paramRemote.getKeys() == null ? "null" : Integer.valueOf(paramRemote.getKeys().size())));
      RemoteUtils.logRemoteInfo(paramRemote);
      // Key positions are repaired before saving, so the stored copy holds the repaired positions.
      DatabaseManager.repairKeyPositions(paramRemote);
      this.activity.sysNoticeManager.saveOrUpdateDownloadedRemote(paramRemote);
      // The use count is raised on the listed remote, not on the downloaded one.
      this.remote.setUsedTimes(1 + this.remote.getUsedTimes());
      Logger.debug("RemotesLibActivity", "设置结果消息类型 -> DOWNLOADED_REMOTE_OK");
      localMessage.what = 102;
      // obj carries the stored id, which may be null or empty.
      localMessage.obj = this.storedId;
      MobclickAgent.onEvent(this.activity.getApplicationContext(), "icontrol_download_remote_diy_db");
      // selectedRemote is reloaded with its keys from storage, after the save above.
      this.activity.selectedRemote = this.activity.sysNoticeManager.getRemoteWithKeys(paramRemote.getId());
    }
    else if (paramInt == 20001)
    {
      localMessage.what = 105;
    }
    else if (paramInt == 20002)
    {
      localMessage.what = 1044;
    }
    else
    {
      localMessage.what = 1033;
    }
    Logger.info("RemotesLibActivity", "发送结果消息 -> msg.what=" + localMessage.what);
    // No message is sent once the activity is destroyed, but the save above has already run.
    if (!this.activity.isDestroyed())
      this.activity.handler.sendMessage(localMessage);
  }
}
