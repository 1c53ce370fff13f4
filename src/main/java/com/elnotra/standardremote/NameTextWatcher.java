/*
 * Keeps the adapter's newname field equal to the EditText's full contents after every edit; the
 * other two TextWatcher callbacks do nothing.
 */
package com.elnotra.standardremote;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class NameTextWatcher implements TextWatcher {
    final EditText editText;
    final BluetoothDeviceAdapter adapter;

    NameTextWatcher(BluetoothDeviceAdapter adapter, EditText editText) {
        this.adapter = adapter;
        this.editText = editText;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The whole text is read from the EditText instead of the Editable argument, and it
        // overwrites newname each time, so newname always holds the latest full string.
        this.adapter.newname = this.editText.getText().toString();
    }
}
