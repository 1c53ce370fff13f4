/*
 * Collects a new scene's name and picture, saves the scene and hands over to machine type
 * selection. onCreate builds the screen only while the base activity's initialized flag is false,
 * sizing the add button and wiring the list and the button to listener classes. saveScene then
 * creates the RemoteScene from the edit text and imagePath and stores it. It also adds the scene
 * to RemoteStateManager's scenes, records it as the displayed scene and starts
 * MachineTypeSelectActivity with its id.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.SceneImgAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.util.Logger;

import java.util.Date;

public class AddSceneActivity extends IControlBaseActivity {
	private ListView imageList;

	EditText sceneNameEdit;
	Button addButton;
	View contentView;
	RemoteScene scene;
	Bitmap image;
	String imagePath;
	String imageName;

	// Creates the scene from the entered name and continues with machine type selection
	void saveScene() {
		// A blank entry gives an empty name, which is then used as the name, display text and note
		// alike.
		String name = sceneNameEdit.getText().toString().trim();
		scene = new RemoteScene();
		scene.setName(name);
		scene.setDisplayImg_path(imagePath);
		scene.setDefault_show(0);
		scene.setDisplayText(name);
		scene.setNote(name);
		scene.setUsedTimes(77);
		scene.setLocked_show(false);
		scene.setLastUseTime(new Date());
		// The scene id is read only after this call, so the id forwarded below is whatever the
		// scene holds once stored.
		databaseManager.addRemoteToScene(scene, (Remote) null);
		RemoteStateManager.getInstance().getScenes().add(scene);
		IControlApplication.saveDisplayedSceneId(scene.getId());
		Intent intent = new Intent(this, MachineTypeSelectActivity.class);
		intent.putExtra("intent_params_scene_id", scene.getId());
		// If MachineTypeSelectActivity is already in the task, the activities above it are closed
		// instead of a second copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected final void initView() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d("BaseActivity", "AddSceneActivity......onCreate.....");

		if (!initialized) {
			setContentView(R.layout.add_scene);
			sceneNameEdit = (EditText) findViewById(R.id.input_sceneName_EditText);
			addButton = (Button) findViewById(R.id.add_bttn);
			ViewGroup.LayoutParams lp = addButton.getLayoutParams();
			lp.height = ScreenAdapter.constantButtonHeight;
			// The width is two and a half times the height; for example, a 96px button height
			// gives a 240px width.
			lp.width = 5 * ScreenAdapter.constantButtonHeight / 2;
			addButton.setLayoutParams(lp);
			addButton.setOnClickListener(new SceneSaveClickListener(this, (byte) 0));

			getIntent();

			RemoteStateManager.getInstance().setLastRemote(null);

			imageList = (ListView) findViewById(R.id.sceneImg_ListView);
			imageList.setDivider(new ColorDrawable(getResources().getColor(
					R.color.list_divider)));
			imageList.setDividerHeight(1);

			SceneImgAdapter adapter = new SceneImgAdapter(
					getApplicationContext());
			imageList.setAdapter(adapter);

			// Single choice mode keeps at most one picture checked at a time.
			imageList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			imageList
					.setOnItemClickListener(new SceneImageItemClickListener(
							this, adapter));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		databaseManager = null;
		addButton = null;
		imageList = null;
		sceneNameEdit = null;
		contentView = null;
		Logger.w("BaseActivity", "AddSceneActivity...onDestroy...");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Uses the same initialized flag as the setup in onCreate.
		if (!initialized) {
			registerAddSceneReceiver();
		}
	}

}
