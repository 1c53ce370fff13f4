/*
 * Click handler for the search button that passes the current text of the activity's search field
 * to its onKeywordSelected method.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class SearchButtonListener extends ExclusiveOnClickListener {
  final TuziVideoSearchActivity activity;

  SearchButtonListener(TuziVideoSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onViewClick(View view) {
    this.activity.onKeywordSelected(this.activity.searchEdit.getText().toString());
  }
}
