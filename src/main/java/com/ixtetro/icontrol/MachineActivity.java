/*
 * Shows the saved scenes in a grid, where back can leave edit mode and a scene can be deleted
 * after confirming. onCreate builds the screen only while the inherited initialized flag is false:
 * it sets the layout, registers the add-scene receiver and then calls initView. initView reads the
 * scene list from RemoteStateManager and builds a SceneGridAdapter from it. The adapter's mode is
 * the state the screen depends on, since back first drops it from EDITING to NORMAL before any
 * real back navigation.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.SceneGridAdapter;
import com.elnotra.view.SceneMode;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

public class MachineActivity extends IControlBaseActivity {
	
	private RelativeLayout leftLayout;
	GridView gridScene;
	private List<RemoteScene> scenes;

	// 显示删除场景的确认对话框
	static void showDeleteSceneDialog(MachineActivity activity, RemoteScene scene) {
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setIcon(android.R.drawable.stat_sys_warning);
		builder.setTitle(R.string.public_dialog_tittle_alarm);
		builder.setMessage(activity.getString(R.string.SceneActivity_notice_delete_scene_confirm,
				scene.getName()));
		builder.setPositiveButton(R.string.public_ok, new RemoveMachineClickListener(activity, scene));
		builder.setNegativeButton(R.string.public_cancel, new NoOpClickListener(activity));
		builder.create().show();
	}

	@Override
	protected final void initView() {
		// Read before the adapter is built, because the adapter is constructed from this list.
		scenes = RemoteStateManager.getInstance().getScenes();
		
		//初始化标题栏
		leftLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		leftLayout.setOnClickListener(new MachineFinishClickListener(this));
		
		gridScene = (GridView) findViewById(R.id.gridview_scene);
		SceneGridAdapter adapter = new SceneGridAdapter(getApplicationContext(), scenes);
		gridScene.setAdapter(adapter);
		// The item listener is given both the activity and the adapter.
		gridScene.setOnItemClickListener(new MachineItemClickListener(this,adapter));
	}

	@Override
	public void onBackPressed() {
		//如果在“场景编辑”模式下按back键直接返回，则自动切换到“正常”模式
		if (gridScene.getAdapter() != null) {
			SceneGridAdapter adapter = (SceneGridAdapter) gridScene
					.getAdapter();
			if (adapter.getMode() == SceneMode.EDITING) {
				adapter.setMode(SceneMode.NORMAL);
				return;
			}
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Logger.d("BaseActivity", "onCreate.........MachineActivity");
		
		// When initialized is already true, the layout, the receiver and the views are not set up
		// again here.
		if (!initialized) {
			this.setContentView(R.layout.layout_scene_manager);
			registerAddSceneReceiver();
			initView();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
