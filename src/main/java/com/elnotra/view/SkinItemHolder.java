/*
 * Caches the label and check box of one skin row so SkinStyleAdapter can rebind recycled rows
 * without lookups.
 */
package com.elnotra.view;

import android.widget.CheckBox;
import android.widget.TextView;

public final class SkinItemHolder {
        public TextView noteText;
        public CheckBox checkBox;
        final SkinStyleAdapter adapter;

        public SkinItemHolder(SkinStyleAdapter adapter) {
            this.adapter = adapter;
        }
    }
