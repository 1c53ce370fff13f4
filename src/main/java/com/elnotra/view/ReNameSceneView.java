/*
 * Dialog content for renaming a scene. It inflates a layout holding the scene image, the old name
 * and a field for the new name, and attaches it as its child. The three widgets are exposed
 * through getters, for callers to fill in the image and old name and to read the new name.
 */
package com.elnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

/**
 * 重命名情景时弹出的对话框里使用的View
 * 
 *
 */
public class ReNameSceneView extends RelativeLayout {

	/**
	 * 用来显示旧的情景名称
	 */
	private TextView oldNameText;
	/**
	 * 用来输入新的情景名称
	 */
	private EditText newNameEdit;
	/**
	 * 显示情景的图片
	 */
	private ImageView imgView;

	/**
	 * The (Context, AttributeSet) signature lets this view be created from an XML layout as well
	 * as in code.
	 */
	public ReNameSceneView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflaterr = LayoutInflater.from(context);

		RelativeLayout rlReName = (RelativeLayout) inflaterr.inflate(R.layout.rename_scene_layout, null);

		imgView = rlReName.findViewById(R.id.ImgView_rename_scene_img);
		oldNameText = rlReName.findViewById(R.id.txtView_rename_scene_old_name);

		newNameEdit = rlReName.findViewById(R.id.edit_rename_scene_new_name);

		this.addView(rlReName);
	}

	public final ImageView getImgView() {
		return imgView;
	}

	public final TextView getOldNameText() {
		return oldNameText;
	}

	public final EditText getNewNameEdit() {
		return newNameEdit;
	}

}
