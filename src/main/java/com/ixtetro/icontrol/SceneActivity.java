/*
 * Shows the remote scenes as a grid and lets the user select, rename, delete and push them.
 * onCreate sets up the layout, event-bus registration, a handler and a receiver for accessory
 * availability changes. initView runs on every onStart and rebuilds the grid and buttons from the
 * scenes held by RemoteStateManager. The selected scene id passes between the grid adapter, the
 * currentSceneId field and the application's saved displayed-scene id in onResume and initView.
 * Static helpers build the delete, rename and rename-confirm dialogs and start a background push
 * of scenes; markSceneEdited sets the flag that makes leaving the screen reopen the remote screen.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.ReNameSceneView;
import com.elnotra.view.SceneGridAdapter;
import com.elnotra.view.SceneMode;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.irda.IrDAManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SceneActivity extends IControlBaseActivity {

	GridView sceneGrid;
	private RelativeLayout leftBtnLayout;
	RelativeLayout rightBtnLayout;
	ImageButton rightImageBtn;
	SceneGridAdapter sceneAdapter;
	/**
	 * Set by markSceneEdited; when true, back brings BaseRemoteActivity to the front instead of
	 * simply leaving.
	 */
	boolean sceneEdited;
	private BroadcastReceiver availabilityReceiver;
	LoadingDialog waitingDialog;
	Handler handler;

	List<RemoteScene> sceneList;
	/**
	 * Scene selected in the grid when the activity last resumed; cleared in onDestroy.
	 */
	private String currentSceneId;

	Button pushToTclButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EventBus.getDefault().register(this);

		Logger.d("SceneActivity", "onCreate.........SceneActivity");

		// The layout, handler and receivers are set up only when the base class is not marked
		// initialized; the event-bus registration above happens in either case.
		if (!initialized) {

			setContentView(R.layout.layout_scene_manager);

			registerAddSceneReceiver();

			handler = new SceneHandler(this);

			availabilityReceiver = new FpAvailabilityReceiver(this);

			IntentFilter ift = new IntentFilter("com.ixtetro.tclfp.action.ACTION_FP_AVAILABILITY_CHANGED");

			registerReceiver(availabilityReceiver, ift);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Rebuilding here rather than in onCreate lets the grid reflect scene changes whenever the
		// activity becomes visible again.
		initView();
	}

	@Override
	protected final void initView() {

		sceneList = RemoteStateManager.getInstance().getScenes();

		IControlApplication.getInstance();
		String displayedSceneId = IControlApplication.getDisplayedSceneId();

		// 当前显示的场景没有遥控器时，恢复为之前选中的场景
		if (currentSceneId != null) {
			for (RemoteScene rs : sceneList) {
				if (rs.getId().equals(displayedSceneId)) {
					if (rs.getRemotes() == null || rs.getRemotes().size() == 0) {
						IControlApplication.getInstance();
						IControlApplication.saveDisplayedSceneId(currentSceneId);
					}
				}
			}
		}

		pushToTclButton = (Button) findViewById(R.id.btn_push_romms_to_tclfp);
		// The push button is made visible only when the accessory is available; otherwise its
		// visibility from the layout is left unchanged.
		if (IrDAManager.getInstance(getApplicationContext()).isAccessoryAvailable()) {
			pushToTclButton.setVisibility(View.VISIBLE);
			pushToTclButton.setOnClickListener(new PushToggleClickListener(this));
		}

		leftBtnLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		leftBtnLayout.setOnClickListener(new SceneBackClickListener(this));

		rightBtnLayout = (RelativeLayout) findViewById(R.id.rlayout_right_btn);

		rightImageBtn = (ImageButton) findViewById(R.id.imgbtn_right);

		// Editing is offered only with more than one scene. With one scene, the edit button is
		// disabled and shows the pressed icon.
		if (sceneList != null && sceneList.size() > 1) {
			rightBtnLayout.setEnabled(true);
			rightImageBtn.setBackgroundResource(R.drawable.img_pen);
		} else {
			rightBtnLayout.setEnabled(false);
			rightImageBtn.setBackgroundResource(R.drawable.img_pen_pressed);
		}

		rightBtnLayout.setOnClickListener(new EditToggleClickListener(this));

		
		sceneGrid = (GridView) findViewById(R.id.gridview_scene);
		sceneAdapter = new SceneGridAdapter(getApplicationContext(), sceneList);
		sceneGrid.setAdapter(sceneAdapter);
		sceneGrid.setOnItemClickListener(new SceneItemClickListener(this));
		sceneGrid.setOnItemLongClickListener(new SceneItemLongClickListener(this));

	}

	@Override
	public void onBackPressed() {

		if (sceneGrid.getAdapter() != null) {
			sceneAdapter = (SceneGridAdapter) sceneGrid.getAdapter();

			// In editing mode, back only returns the grid to normal mode and skips the rest.
			if (sceneAdapter.getMode() == SceneMode.EDITING) {
				sceneAdapter.setMode(SceneMode.NORMAL);
				rightImageBtn.setBackgroundResource(R.drawable.img_pen_pressed);

				return;
			}
		}

		Logger.e("SceneActivity", "onBackPressed.....................scene_edited = " + sceneEdited);
		// After an edit, the remote screen is brought forward with FLAG_ACTIVITY_CLEAR_TOP, which
		// removes the activities above it on the back stack.
		if (sceneEdited) {

			Intent intent = new Intent(this, BaseRemoteActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			startActivity(intent);
			finish();
		}

		super.onBackPressed();
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);

		if (availabilityReceiver != null) {
			unregisterReceiver(availabilityReceiver);
		}

		currentSceneId = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// sceneAdapter is set here because onStart, which calls initView, runs before onResume in
		// the activity lifecycle.
		currentSceneId = sceneAdapter.getSelectedId();
		IControlApplication.getInstance();
		IControlApplication.saveDisplayedSceneId(currentSceneId);
	}

	/**
	 * EventBus delivers every posted String event to this method on the main thread. The string is
	 * taken as the id of the scene to mark as selected in the grid.
	 */
	public void onEventMainThread(String sceneId) {
		if (sceneAdapter != null) {
			sceneAdapter.setSelectedId(sceneId);
			sceneAdapter.notifyDataSetChanged();
		}
	}

	static void showDeleteSceneDialog(SceneActivity activity, RemoteScene scene) {
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setIcon(android.R.drawable.stat_sys_warning);
		builder.setTitle(R.string.public_dialog_tittle_alarm);
		builder.setMessage(String.format(activity.getString(R.string.SceneActivity_notice_delete_scene_confirm,
				scene.getName())));
		// Confirming passes the scene to SceneDeleteConfirmListener; cancelling goes to
		// SceneDeleteCancelListener.
		builder.setPositiveButton(okButtonText, new SceneDeleteConfirmListener(activity, scene));
		builder.setNegativeButton(cancelButtonText, new SceneDeleteCancelListener(activity));
		builder.create().show();
	}

	static void showRenameSceneDialog(SceneActivity activity, RemoteScene scene, Bitmap bitmap) {
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setIcon(android.R.drawable.ic_menu_info_details);
		builder.setTitle(R.string.SceneActivity_menu_rename_scene);
		ReNameSceneView renameView = new ReNameSceneView(activity, null);
		renameView.getImgView().setImageBitmap(bitmap);
		renameView.getOldNameText().setText(scene.getName());
		EditText nameEdit = renameView.getNewNameEdit();
		// The listener gets the new-name field itself, not its current text, so it can reach
		// whatever the user types before pressing OK.
		builder.setPositiveButton(R.string.public_ok, new SceneRenameListener(activity, nameEdit, scene));
		builder.setNegativeButton(R.string.public_cancel, new SceneCancelClickListener(activity));
		builder.setContentView(renameView);
		builder.create().show();
	}

	static void showRenameConfirmDialog(SceneActivity activity, RemoteScene scene, String newName) {
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setIcon(android.R.drawable.stat_sys_warning);
		builder.setTitle(R.string.public_dialog_tittle_notice);
		// The new name is wrapped in line breaks so it stands on its own line of the message.
		builder.setMessage("\n"
				+ activity.getString(R.string.SceneActivity_SceneActivity_notice_rename_scene_new_name)
				+ newName + "\n");
		builder.setPositiveButton(okButtonText, new SceneNameConfirmListener(activity, scene, newName));
		builder.setNegativeButton(cancelButtonText, new SceneEmptyClickListener(activity));
		builder.create().show();
	}

	/**
	 * A null or empty list only shows a toast. Otherwise one waiting dialog is reused across calls
	 * and shown if not already visible, and the push runs on a new thread so the main thread stays
	 * free.
	 */
	static void pushScenes(SceneActivity activity, List list) {
		if (list != null && list.size() != 0) {
			if (activity.waitingDialog == null) {
				activity.waitingDialog = new LoadingDialog(activity);
				activity.waitingDialog.setMessage(R.string.public_waiting);
			}
			if (!activity.waitingDialog.isShowing()) {
				activity.waitingDialog.show();
			}
			new Thread(new SyncChannelNamesTask(activity, list)).start();
		} else {
			Toast.makeText(activity.getApplicationContext(), R.string.tcl_push_notice_empty, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Always returns true after setting the flag that onBackPressed reads.
	 */
	static boolean markSceneEdited(SceneActivity activity) {
		activity.sceneEdited = true;
		return true;
	}

}
