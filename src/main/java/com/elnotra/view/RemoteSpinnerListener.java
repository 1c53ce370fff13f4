/*
 * When a remote is chosen in the macro key dialog, this listener rebuilds the key spinner from
 * that remote's usable keys. It then installs a KeySpinnerListener over the same filtered list.
 * Each kept key gets exactly one label, appended in the same pass, so spinner position i always
 * maps to remoteKeys element i. If no key qualifies, the spinner gets an empty adapter.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.StyledSpinnerAdapter;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.ArrayList;
import java.util.List;

final class RemoteSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Context context;
    final DialogViewMacroKey macroKeyDialog;

    RemoteSpinnerListener(DialogViewMacroKey dialogViewMacroKey, Context context) {
        this.macroKeyDialog = dialogViewMacroKey;
        this.context = context;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the dialog's remotes list, so that list must be in the same order
        // as the remote spinner's entries.
        Remote remote = this.macroKeyDialog.remotes.get(position);
        List<String> keyTexts = new ArrayList();
        List<RemoteKey> remoteKeys = new ArrayList();
        for (RemoteKey key : remote.getKeys()) {
            // only keys with infrared codes, memory keys excluded
            if (key != null && key.getInfrareds() != null && key.getInfrareds().size() > 0 && !(key.getKeyType() == KeyType.memorykey || key.getKeyType() == KeyType.memorykey_one || key.getKeyType() == KeyType.memorykey_two)) {
                remoteKeys.add(key);
                switch (key.getKeyType()) {
                    case base_round:
                    case base_square:
                    case base_oval:
                    case base_oval_cyan:
                    case base_oval_orange:
                    case base_oval_yellow:
                    case base_oval_blue:
                    case base_oval_green:
                    case base_oval_purple:
                    case base_oval_red:
                        // Base-shaped keys show their own display text; a null or blank text falls
                        // back to the key type name, which is the label every other type gets.
                        if (key.getDisplayText() == null || key.getDisplayText().trim().equals("")) {
                            keyTexts.add(RemoteUtils.getKeyTypeName(key.getKeyType()));
                            break;
                        } else {
                            keyTexts.add(key.getDisplayText());
                            break;
                        }
                    default:
                        keyTexts.add(RemoteUtils.getKeyTypeName(key.getKeyType()));
                        break;
                }
            }
        }
        StyledSpinnerAdapter<String> keyAdapter = new StyledSpinnerAdapter<>(this.context, keyTexts);
        keyAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        // Replacing the adapter and listener discards the previous remote's keys. selectedKey is
        // only changed by the new listener, so it still holds the old key until the key spinner
        // reports a selection.
        this.macroKeyDialog.keySpinner.setAdapter(keyAdapter);
        this.macroKeyDialog.keySpinner.setOnItemSelectedListener(new KeySpinnerListener(this, remoteKeys));
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
