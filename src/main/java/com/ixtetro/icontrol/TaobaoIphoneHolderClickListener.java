/*
 * On click, opens the link in the taobao_iphone_holder string resource with a VIEW intent, started
 * by the stored HotItemsActivity_, which is used here as a HotItemsActivity.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class TaobaoIphoneHolderClickListener
  implements View.OnClickListener
{
  final HotItemsActivity_ activity;
  
  TaobaoIphoneHolderClickListener(HotItemsActivity_ hotItemsActivity)
  {
    activity = hotItemsActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    HotItemsActivity hotItemsActivity = activity;
    Uri uri = Uri.parse(hotItemsActivity.getString(R.string.taobao_iphone_holder));
    hotItemsActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
  }
}
