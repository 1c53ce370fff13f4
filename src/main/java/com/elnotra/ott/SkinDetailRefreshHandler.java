package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;

final class SkinDetailRefreshHandler extends Handler
{

  SkinDetailRefreshHandler(SkinTVDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    activity.adapter.notifyDataSetChanged();
  }

  final SkinTVDetailActivity activity;
}
