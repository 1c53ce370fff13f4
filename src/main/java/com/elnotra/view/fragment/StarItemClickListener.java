/*
 * Opens StarActivity for the name tapped in a grid backed by TextItemAdapter, passing it under the
 * intent_param_star_name extra.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.icontrol.StarActivity;

final class StarItemClickListener implements AdapterView.OnItemClickListener {

    final TvShowFragment fragment;
    final TextItemAdapter adapter;

    StarItemClickListener(TvShowFragment tvShowFragment, TextItemAdapter textItemAdapter) {
        fragment = tvShowFragment;
        adapter = textItemAdapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        String star = adapter.getNameAt(pos);
        // Null, empty and whitespace-only names are ignored; for example, "  " trims to "" and
        // opens nothing.
        if (star != null && !star.trim().equals("")) {
            Intent intent = new Intent(fragment.getActivity(), StarActivity.class);
            intent.putExtra("intent_param_star_name", star);
            fragment.startActivity(intent);
        }
    }
}
