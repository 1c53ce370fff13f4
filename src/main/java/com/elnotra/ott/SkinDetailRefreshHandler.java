package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class SkinDetailRefreshHandler extends Handler
{

  SkinDetailRefreshHandler(SkinTVDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    // The loader's message carries the loaded skins, added here on the UI thread.
    if (msg.obj != null) {
      activity.skins.addAll((List<SkinItem>) msg.obj);
    }
    activity.adapter.notifyDataSetChanged();
  }

  final SkinTVDetailActivity activity;
}
