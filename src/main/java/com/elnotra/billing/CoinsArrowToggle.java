/*
 * Toggles the gold-coin description in the top-up dialog between a single line and wrapped text
 * and swaps the arrow image. The state flag lives on the manager, so it carries over to later
 * dialogs.
 */
package com.elnotra.billing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

final class CoinsArrowToggle
  implements View.OnClickListener
{
  CoinsArrowToggle(RemotePayManager paramRemotePayManager,ImageView paramImageView,TextView paramTextView)
  {
	  this.manager=paramRemotePayManager;
	  this.arrowView =paramImageView;
	  this.contentView=paramTextView;
  }
  final RemotePayManager manager;
  final ImageView arrowView;
  final  TextView contentView;
  
  @Override
  public final void onClick(View v)
  {
    // The flag starts true, so the first click shows arrow_up, lets the text wrap, and clears the
    // flag; the next click reverses this.
    if (this.manager.coinsExpanded)
    {
      arrowView.setBackgroundResource(R.drawable.arrow_up);
      contentView.setSingleLine(false);
      this.manager.coinsExpanded = false;
    }
    else
    {
      arrowView.setBackgroundResource(R.drawable.arrow_down);
      contentView.setSingleLine(true);
      this.manager.coinsExpanded = true;
    }
  }
}
