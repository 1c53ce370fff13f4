/*
 * Focus listener for the search field: each focus change hides the soft keyboard, and gaining
 * focus also puts a new TuziSearchFragment into the fragment_search container.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ericaapps.remote.controlbj.R;

final class SearchFocusListener implements View.OnFocusChangeListener
{
    final TuziVideoSearchActivity activity;

    SearchFocusListener(TuziVideoSearchActivity activity)
    {
        this.activity = activity;
    }

    public final void onFocusChange(View view, boolean hasFocus)
    {
        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
        if (hasFocus)
        {
            TuziSearchFragment searchFragment = new TuziSearchFragment();
            // commit() only schedules the replacement; the fragment manager carries it out later
            // on the main thread.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_search, searchFragment).commit();
        }
    }
}
