/*
 * OK action for the city-change dialog. It opens StbProviderSelectActivity for the scene the
 * application currently displays, passing the scene id under intent_params_scene_id so a
 * set-top-box provider can be chosen, then dismisses the dialog.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.view.BaseDialog;
import com.ixtetro.icontrol.StbProviderSelectActivity;

final class OpenProviderClickListener extends ExclusiveOnClickListener {

    final TvForenoticeNowFragment fragment;
    final BaseDialog dialog;

    OpenProviderClickListener(TvForenoticeNowFragment tvForenoticeNowFragment, BaseDialog dialog) {
        fragment = tvForenoticeNowFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onViewClick(View v) {
        Intent intent = new Intent(fragment.activity, StbProviderSelectActivity.class);
        intent.putExtra("intent_params_scene_id", IControlApplication.getInstance().getDisplayedSceneId());
        fragment.activity.startActivity(intent);
        dialog.dismiss();
    }
}
