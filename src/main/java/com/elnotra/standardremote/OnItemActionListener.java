/*
 * Callback that receives the list position of a row the user tapped.
 */
package com.elnotra.standardremote;

public interface OnItemActionListener {
    void onItemClicked(int position);
}
