/*
 * Empty interface; PickerView keeps one as its listener, which the scroll handler only checks for
 * null.
 */
package com.elnotra.widget;

public interface PickerListener{
}
