/*
 * Callback interface that receives a single boolean value whenever it changes.
 */
package com.elnotra.view;

public interface BooleanCallback {
    public abstract void onValueChanged(boolean bool);
}
