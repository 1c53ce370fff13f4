/*
 * Row view cache that RemoteListAdapter stores as each row view's tag, holding the name text and
 * check icon.
 */
package com.ixtetro.icontrol;

import android.widget.ImageView;
import android.widget.TextView;

final class RemoteItemHolder {
    TextView nameView;
    ImageView checkView;
}
