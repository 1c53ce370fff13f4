/*
 * Opens the skin detail screen for a clicked shop item and passes the item's skin type code as the
 * type extra. The position is looked up in the adapter's list at click time, so the item read is
 * whatever sits there then.
 */
package com.elnotra.ott;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class SkinShopItemClickListener extends ExclusiveOnClickListener
{

  SkinShopItemClickListener(SkinShopAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onViewClick(View view)
  {
    Intent detailintent = new Intent(adapter.activity, SkinTVDetailActivity.class);
    
    detailintent.putExtra("type", adapter.items.get(position).getSkin().getCode());
    adapter.activity.startActivity(detailintent);
  }

  final SkinShopAdapter adapter;
  final int position;

}
