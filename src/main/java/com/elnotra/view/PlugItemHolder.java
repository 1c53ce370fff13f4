/*
 * A plain holder for the widgets of one key-type row, which its caller fills in. It also keeps the
 * KeyTypeAdapter that the row belongs to.
 */
package com.elnotra.view;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

public final class PlugItemHolder {
    public RadioButton keyTypeRadio;
    public ImageView keyTypeImage;
    public TextView keyTypeText;
    public EditText customKeyNameEdit;
    public EditText defaultFocusEdit;
    final KeyTypeAdapter adapter;

    public PlugItemHolder(KeyTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
