/*
 * Validates a new scene before saving it. The scene name must be non-blank and free of certain
 * characters, and an image must already be chosen through SceneImageItemClickListener. Each failed
 * check shows a toast and stops. If every check passes, it builds a confirmation dialog previewing
 * the chosen image and the trimmed name. The dialog's OK button calls saveScene through
 * ConfirmSceneOkListener; its cancel button does nothing.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.util.Logger;

final class SceneSaveClickListener implements View.OnClickListener {
    final AddSceneActivity activity;

    private SceneSaveClickListener(AddSceneActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    SceneSaveClickListener(AddSceneActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        activity.addButton.clearFocus();
        // The soft keyboard is hidden so the toast or dialog is not covered.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.sceneNameEdit.getWindowToken(), 0);
        Logger.d("BaseActivity", "sceneName_EditText.getText() = " + activity.sceneNameEdit.getText().toString());
        // The name is trimmed before every check, so a name of only spaces counts as empty.
        if (activity.sceneNameEdit.getText().toString().trim().equals("")) {
            Toast.makeText(activity, R.string.AddSceneActivity_havnt_input_scene_name, 2000).show();
        } else if (!activity.sceneNameEdit.getText().toString().trim().matches("[^\\^\"^'^|^@^&^!^%]+")) {
            Toast.makeText(activity, R.string.AddSceneActivity_input_error, 2000).show();
        } else if (activity.contentView == null) {
            Toast.makeText(activity, R.string.AddSceneActivity_havnt_select_img, 2000).show();
        } else {
            DialogBuilder builder = new DialogBuilder(activity);
            builder.setTitle(R.string.AddSceneActivity_new_scene);

            ConfirmNewSceneView dialogLayout = new ConfirmNewSceneView(activity, null);
            // The layout is inflated only to borrow the layout params of its image and name views
            // for the views built below.
            RelativeLayout contentView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.cofirm_new_scene_layout, null);

            ViewGroup.LayoutParams imgParams = contentView.findViewById(R.id.ImgView_newsceneImg).getLayoutParams();

            ViewGroup.LayoutParams nameParams = contentView.findViewById(R.id.txtView_newsceneName).getLayoutParams();

            activity.contentView.getTag();
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(imgParams);
            imageView.setImageBitmap(activity.image);
            // Reusing the layout's id keeps the image's id as the params borrowed from that layout
            // expect.
            imageView.setId(R.id.ImgView_newsceneImg);
            dialogLayout.addView(imageView);

            TextView nameText = new TextView(activity);
            nameText.setLayoutParams(nameParams);
            // The dialog shows the same trimmed name that passed validation.
            nameText.setText(activity.sceneNameEdit.getText().toString().trim());
            dialogLayout.addView(nameText);

            builder.setContentView(dialogLayout);
            builder.setPositiveButton(R.string.public_ok, new ConfirmSceneOkListener(this));
            builder.setNegativeButton(R.string.public_cancel, new ConfirmSceneCancelListener(this));
            builder.create().show();
        }
    }
}
