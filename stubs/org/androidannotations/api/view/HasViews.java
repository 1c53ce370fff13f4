/*
 * Stand-in for org.androidannotations.api.view.HasViews of androidannotations-api 3.3.2 (served as
 * org.androidannotations:androidannotations-api:3.3.2), placed ahead of the jar's copy. Since API 26
 * Activity.findViewById is generic, <T extends View> T findViewById(int), and no longer implements
 * the jar's View findViewById(int); declared generic here (the same erasure), the generated
 * activities implement it again through Activity's method.
 */
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {

    <T extends View> T findViewById(int id);
}
