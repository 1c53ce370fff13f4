/*
 * Click handler that opens TvShowActivity for one programme, passing the stored Forenotice as a
 * fastjson string under the intent_param_tvforenotice_json extra.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.TvShowActivity;
import com.ixtetro.icontrol.tv.entity.Forenotice;

final class OpenTvShowClickListener extends ExclusiveOnClickListener {
    final TvForenoticeGridAdapter fragment;
    final Forenotice show;

    OpenTvShowClickListener(TvForenoticeGridAdapter fragment, Forenotice show) {
        this.fragment = fragment;
        this.show = show;
    }

    @Override
    public final void onViewClick(View v) {
        Intent intent = new Intent(fragment.context, TvShowActivity.class);
        // The new-task flag allows the start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("intent_param_tvforenotice_json",
                JSON.toJSONString(show));
        fragment.context.startActivity(intent);
    }

}
