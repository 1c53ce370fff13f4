/*
 * Click listener on the search error view that hides that view and loads the current page again.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class RetryLoadListener
  implements View.OnClickListener
{
  final SearchResultFragment fragment;
  
  RetryLoadListener(SearchResultFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onClick(View view)
  {
    this.fragment.errorView.setVisibility(View.GONE);
    this.fragment.loadData();
  }
}
