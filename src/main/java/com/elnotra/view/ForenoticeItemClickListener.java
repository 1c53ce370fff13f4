/*
 * Handles a click on a forenotice item in one of two ways, chosen by a flag in VariableManager. It
 * either opens TvShowActivity with the forenotice as JSON, or calls switchChannel and reveals a
 * share area in that row. The views it keeps belong to the clicked row.
 * ShareScreenshotClickListener later reads the screenshot view, the adapter and the forenotice
 * from this object.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.tv.TvForenoticeManager;
import com.ixtetro.icontrol.TvShowActivity;
import com.ixtetro.icontrol.tv.entity.Forenotice;

final class ForenoticeItemClickListener extends ExclusiveOnClickListener {
    final Forenotice tvForenotice;
    final RelativeLayout shareLayout;
    final TextView label;
    final ImageView screenshotView;
    final TvForenoticeAdapter owner;
    ForenoticeItemClickListener(TvForenoticeAdapter adapter, Forenotice forenotice, TextView labelView,
                                RelativeLayout layout, ImageView view) {
        this.owner = adapter;
        this.tvForenotice = forenotice;
        this.label = labelView;
        this.shareLayout = layout;
        this.screenshotView = view;
    }

    @Override
    public final void onViewClick(android.view.View v) {
        boolean isNeedGoTvShow = com.elnotra.util.VariableManager.getInstance().isNeedGoTvShow();
        // When the flag is set, the row views are left untouched and the method returns once the
        // activity is started.
        if (isNeedGoTvShow) {
            Intent itent = new Intent(owner.context, TvShowActivity.class);
            itent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            itent.putExtra("intent_param_tvforenotice_json", JSON.toJSONString(tvForenotice));
            owner.context.startActivity(itent);
            return;
        }

        TvForenoticeManager.getInstance(owner.context).switchChannel(owner.context, tvForenotice, false);
        // INVISIBLE, unlike GONE, keeps the label's space in the layout.
        label.setVisibility(View.INVISIBLE);
        shareLayout.setVisibility(View.VISIBLE);
        // Each click installs a fresh share listener tied to this item's forenotice and screenshot
        // view.
        shareLayout.setOnClickListener(new ShareScreenshotClickListener(this));
    }
}
