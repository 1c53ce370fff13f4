/*
 * Drop target contract: supplies bounds, hears drag start and end, toggles highlight.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Rect;

public interface DragCallback {
    Rect getBounds();

    void onDragEnd();

    void onDragStart();

    void setHighlighted(boolean highlighted);
}
