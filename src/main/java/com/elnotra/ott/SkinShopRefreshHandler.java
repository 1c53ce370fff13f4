/*
 * Redraws the shop grid for every message it handles, whatever the message holds. The icon handler
 * sends one such message after each download attempt.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;

final class SkinShopRefreshHandler extends Handler
{

  SkinShopRefreshHandler(SkinTVShopActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    activity.shopAdapter.notifyDataSetChanged();
  }

  final SkinTVShopActivity activity;
}
