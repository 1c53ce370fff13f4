/*
 * Click listener for the search field that only writes a log line and reads nothing from the
 * activity it holds.
 */
package com.ixtetro.icontrol;

import android.util.Log;
import android.view.View;

final class SearchClickLogListener
  implements View.OnClickListener
{
  final TuziVideoSearchActivity activity;
  
  SearchClickLogListener(TuziVideoSearchActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View view)
  {
    Log.e("EditText ", "setOnClickListener");
  }
}
