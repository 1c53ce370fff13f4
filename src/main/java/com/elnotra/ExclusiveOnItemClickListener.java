/*
 * Adapter item-click listener that drops repeat clicks inside the shared 500 ms window and passes
 * only the position to onPositionClick, discarding parent, view and id.
 */
package com.elnotra;

import android.view.View;
import android.widget.AdapterView;

public abstract class ExclusiveOnItemClickListener extends BaseExclusiveListener implements AdapterView.OnItemClickListener {

    public abstract void onPositionClick(int position);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isValidClick()) {
            onPositionClick(position);
        }
    }


}
