/*
 * Handles a tap on a scene-image grid item: it marks the item as selected and copies its data into
 * the AddSceneActivity. The activity stores the tapped view, bitmap, default name and image path,
 * which SceneSaveClickListener later checks and shows. A non-empty default name replaces the text
 * in the scene-name field.
 */
package com.ixtetro.icontrol;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.elnotra.view.SceneImgAdapter;
import com.elnotra.view.SceneImgViewHolder;
import com.ixtetro.icontrol.util.Logger;

import java.util.Map;

final class SceneImageItemClickListener implements AdapterView.OnItemClickListener {
    final AddSceneActivity activity;
    final SceneImgAdapter adapter;

    SceneImageItemClickListener(AddSceneActivity activity, SceneImgAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        ((SceneImgViewHolder) v.getTag()).selectImg.setVisibility(View.VISIBLE);
        adapter.selectPosition(position);
        // A non-null contentView is what lets SceneSaveClickListener move past its "no image
        // selected" check.
        activity.contentView = v;
        Map<String, Object> item = (Map<String, Object>) adapter.getItem(position);
        activity.image = (Bitmap) item.get("sceneImg");
        activity.imageName = (String) item.get("defaultSceneName");
        activity.imagePath = (String) item.get("imgPath");
        // A null or empty default name leaves whatever the user has already typed.
        if (activity.imageName != null && !activity.imageName.equals("")) {
            Logger.w("BaseActivity", "AddSceneActivity....defaultSceneName = " + activity.imageName);
            activity.sceneNameEdit.setText(activity.imageName);
            activity.sceneNameEdit.invalidate();
        }
        // Rebinds the grid so every item reflects the new selection passed to selectPosition.
        adapter.notifyDataSetChanged();
    }
}
