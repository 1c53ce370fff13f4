/*
 * Receives the key view when a drag is released over the target.
 */
package com.elnotra.view.remotelayout;

public interface KeyMoveListener {
    void onKeyMoved(DraggableKeyView view);
}
