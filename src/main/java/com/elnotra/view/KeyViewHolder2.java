/*
 * Groups an image view, a TestKeyView and a text view for one item, together with the
 * TestKeyAdapter passed in.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.view.remotelayout.TestKeyView;

public final class KeyViewHolder2
{
    public ImageView imageView;
    public TestKeyView keyView;
    public TextView textView;
    final TestKeyAdapter owner;

    public KeyViewHolder2(final TestKeyAdapter adapter)
    {
        owner = adapter;
    }
}
