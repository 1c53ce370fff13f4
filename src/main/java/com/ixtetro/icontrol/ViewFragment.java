/*
 * Fragment that shows a view built elsewhere. onCreateView returns the view passed to the
 * constructor, or null after the no-argument constructor, which leaves the fragment without a UI.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewFragment extends Fragment {
    private View view;

    public ViewFragment() {
    }

    public ViewFragment(View _view) {
        view = _view;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.view;
    }
}
