/*
 * After each edit, copies the field's trimmed text into the adapter's customKeyName, so the
 * adapter holds the latest entry without reading the field.
 */
package com.elnotra.view;

import android.text.Editable;
import android.text.TextWatcher;

final class TextSyncWatcher implements TextWatcher {
    private final KeyTypeAdapter adapter;

    TextSyncWatcher(KeyTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable leaves the previous name in place.
        if (s != null)
            adapter.customKeyName = s.toString().trim();
    }
}
