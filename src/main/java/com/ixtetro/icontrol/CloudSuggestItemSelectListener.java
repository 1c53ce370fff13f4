/*
 * Shows or hides the notice layout of the suggestion screen whenever the category spinner
 * selection changes. It decides by looking up the chosen position in a table supplied by the
 * activity.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

/**
 * The listener for spinner item select event on suggest category.
 */
final class CloudSuggestItemSelectListener implements AdapterView.OnItemSelectedListener
{
    private final TiQiaCloudSuggestActivity activity;
    /**
     * Holds one entry per spinner position; 1 means show the notice, and any other value hides it.
     */
    private final int[] visibilityByPosition;

    CloudSuggestItemSelectListener(TiQiaCloudSuggestActivity activity, int[] visibilityByPosition)
    {
        this.activity = activity;
        this.visibilityByPosition = visibilityByPosition;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The array needs an entry for every position the spinner can report.
        if (visibilityByPosition[position] == 1)
        {
            activity.noticeLayout.setVisibility(View.VISIBLE);
            return;
        }
        activity.noticeLayout.setVisibility(View.GONE);
    }

    /**
     * Clearing the selection changes nothing, so the notice keeps its last visibility.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
