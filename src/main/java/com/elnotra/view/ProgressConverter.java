/*
 * Maps a raw seek bar progress value to the value the bar should display.
 */
package com.elnotra.view;

public interface ProgressConverter {

    int convert(int progress);
}
