package com.elnotra.view;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Row holder for a KeyTypeAdapter; it keeps a reference to the adapter that created it.
 */
public final class PlugItemHolder {
    public RadioButton radio;
    public ImageView icon;
    public TextView title;
    public EditText primaryInput;
    public EditText secondaryInput;
    final KeyTypeAdapter adapter;

    public PlugItemHolder(KeyTypeAdapter keytypeadapter) {
        adapter = keytypeadapter;
    }
}
