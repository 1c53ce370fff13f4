/*
 * Click handler for a programme group's header: it opens the more-listings screen for that group
 * and passes the group type's code and the adapter's playing flag as intent extras.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.tv.category.ForenoticeGroup;
import com.ixtetro.icontrol.TvForenoticeMoreActivity;

final class MoreClickListener extends ExclusiveOnClickListener{
    final TvForenoticeGridAdapter adapter;
    final ForenoticeGroup item;

    MoreClickListener(TvForenoticeGridAdapter tvForenoticeGridAdapter, ForenoticeGroup item) {
        adapter = tvForenoticeGridAdapter;
        this.item = item;
    }

    @Override
    public final void onViewClick(View view) {
        Intent intent = new Intent(adapter.context, TvForenoticeMoreActivity.class);
        intent.putExtra("tvforenotice_type", item.getType().getCode());
        intent.putExtra("tvforenotice_playing", adapter.playing);
        adapter.context.startActivity(intent);
    }
}
