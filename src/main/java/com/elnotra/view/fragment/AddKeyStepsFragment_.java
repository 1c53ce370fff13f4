/*
 * Wraps AddKeyStepsFragment in the AndroidAnnotations view-binding lifecycle. onCreate registers
 * this object with its own OnViewChangedNotifier, and onCreateView keeps the root view.
 * onViewCreated then fires that notifier, so onViewChanged binds stateImage through findViewById
 * on the stored root.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddKeyStepsFragment_
    extends AddKeyStepsFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;

    public AddKeyStepsFragment_() {
        notifier = new OnViewChangedNotifier();
    }

    /**
     * Searches only the fragment's own root view, and returns null until onCreateView has stored
     * it.
     */
    public final View findViewById(int id) {
        if (rootView == null) {
            return null;
        } else {
            return rootView.findViewById(id);
        }
    }

    public final void onCreate(Bundle savedInstanceState) {
        // Listeners register on whichever notifier is current, so this one is made current around
        // the super call and the previous one is restored after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout resource is inflated only when the superclass returns no view.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_addkey_steps, container, false);
        return rootView;
    }

    public final void onViewChanged(HasViews hasViews) {
        stateImage = (ImageView) hasViews.findViewById(R.id.imgview_add_key_steps_state);
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set rootView, so the lookup in onViewChanged can resolve.
        notifier.notifyViewChanged(this);
    }

    private OnViewChangedNotifier notifier;
}
