/*
 * Click listener on the episode error view that starts loading again; loadTvs itself hides the
 * error view and shows progress.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class TvsRetryListener  implements View.OnClickListener
{
  final TvsFragment fragment;
  
  TvsRetryListener(TvsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onClick(View view)
  {
    this.fragment.loadTvs();
  }
}
