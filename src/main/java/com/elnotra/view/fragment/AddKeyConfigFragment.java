/*
 * Adds view binding to NewKeyConfigFragment through an AndroidAnnotations notifier. During
 * onCreate the fragment installs its own OnViewChangedNotifier and registers itself as the
 * listener. Once the view exists, onViewCreated fires that notifier, and onViewChanged looks up
 * the key view, notice text and key-type list into the inherited fields. onCreateView keeps the
 * parent's view when it returns one and otherwise inflates this fragment's own layout.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.view.remotelayout.KeyView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddKeyConfigFragment extends NewKeyConfigFragment implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier notifier;
    private View rootView;

    public AddKeyConfigFragment()
    {
        notifier = new OnViewChangedNotifier();
    }

    public final View findViewById(int id)
    {
        // Before onCreateView has stored a root view, lookups return null instead of failing.
        if (rootView == null)
        {
            return null;
        } else
        {
            return rootView.findViewById(id);
        }
    }

    public final void onCreate(Bundle bundle)
    {
        // The swap makes registerOnViewChangedListener attach this fragment to its own notifier.
        // Restoring the previous notifier afterwards leaves the process-wide current notifier as
        // it was before onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        rootView = super.onCreateView(inflater, container, bundle);
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_addkey_configurate_new_key, container, false);
        }
        return rootView;
    }

    public final void onViewChanged(HasViews hasViews)
    {
        keyView = (KeyView)hasViews.findViewById(R.id.keyview_selected_key);
        noticeView = (TextView)hasViews.findViewById(R.id.txtview_addkey_cfg_newkey_notice);
        keyTypeList = (ListView)hasViews.findViewById(R.id.listview_addkey_select_new_keytype);
    }

    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Runs after the superclass hook, so the inherited fields are filled only at this point,
        // through this class's findViewById on rootView.
        notifier.notifyViewChanged(this);
    }
}
