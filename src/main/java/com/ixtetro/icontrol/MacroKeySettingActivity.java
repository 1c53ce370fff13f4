/*
 * Lets the user name a macro and pick the remote keys it will send. The macro is the scene that
 * RemoteStateManager currently displays. onCreate reads that scene, builds the views in initView
 * (which reads it again) and then opens the add-key dialog at once. The dialog is built once
 * around a DialogViewMacroKey for the macro and reused by later clicks on either the list's add
 * button or the empty-state add button. The key list adapter is given a map from remote id to
 * display name.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.view.DialogViewMacroKey;
import com.elnotra.view.MacroKeyAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class MacroKeySettingActivity extends IControlBaseActivity {
	
	EditText nameEdit;
	DialogViewMacroKey macroKeyView;
	
	private ListView keyListView;
	private RelativeLayout leftBtnLayout;
	View emptyNoticeLayout;
	ImageButton addKeyButton;
	private ImageButton addKeyEmptyButton;
	private Button finishButton;
	
	private ButtonDialog addKeyDialog;
	
	private RemoteScene macro;
	MacroKeyAdapter keyAdapter;
	
	/**
	 * Creates the dialog on the first call and keeps it in addKeyDialog, so later calls only show
	 * it again. The isShowing check keeps a repeated call from showing it twice.
	 */
	final void showAddKeyDialog() {
		Logger.d("BaseActivity", "showAddKeyDialog...............显示选择遥控器及其按钮的对话框");
		
		if (addKeyDialog == null) {
			DialogBuilder builder = new DialogBuilder(this);
			macroKeyView = new DialogViewMacroKey(this,macro);
			builder.setContentView(macroKeyView);
			builder.setTitle(R.string.macro_key_setting_add_title);
			builder.setPositiveButton(R.string.public_ok,new MacroKeyConfirmDialogListener(this));
			builder.setNegativeButton(R.string.public_cancel,new MacroKeyDialogCancelListener(this));
			
			addKeyDialog = builder.create();
		}
		if (!addKeyDialog.isShowing()) {
			addKeyDialog.show();
		}
	}

	@Override
	protected final void initView() {
		
		// Must be set before the loop below, which iterates over this scene's remotes.
		macro = RemoteStateManager.getInstance().getDisplayScene();
		
		// 初始化标题栏
		leftBtnLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		leftBtnLayout.setOnClickListener(new MacroKeyCancelClickListener(this));
		
		emptyNoticeLayout = findViewById(R.id.rlayout_macro_key_empty_notice);
		
		finishButton = (Button) findViewById(R.id.btn_finish_setting);
		finishButton.setOnClickListener(new MacroKeySaveClickListener(this));
		
		addKeyButton = (ImageButton) findViewById(R.id.imgbtn_macro_key_setting_add);
		addKeyButton.setOnClickListener(new MacroKeyInvokeClickListener(this));
		
		addKeyEmptyButton = (ImageButton) findViewById(R.id.imgbtn_macro_key_empty_notice_add);
		addKeyEmptyButton.setOnClickListener(new MacroKeyInvokeAltClickListener(this));
		
		keyListView = (ListView) findViewById(R.id.listview_macro_key_seleted_keys);
		// Null remotes are skipped. When two remotes share an id, the later one's name replaces
		// the earlier entry.
		Map<String, String> friendlyNames = new HashMap<String,String>();
		for (Remote remote : macro.getRemotes()) {
			if (remote != null) {
				String id = remote.getId();
				DatabaseManager.getInstance();
				friendlyNames.put(id, RemoteUtils.getRemoteName(remote));
			}
		}
		// The list view reaches the adapter wrapped in a SoftReference.
		keyAdapter = new MacroKeyAdapter(getApplicationContext(),new SoftReference<ListView>(keyListView),friendlyNames);
		keyListView.setAdapter(keyAdapter);
		
		nameEdit = (EditText) findViewById(R.id.edittext_macro_key_setting_name);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Logger.d("BaseActivity", "onCreate.........MacroKeySettingActivity");
		
		if (!initialized) {
			this.setContentView(R.layout.layout_macro_key_setting);
			macro = RemoteStateManager.getInstance().getDisplayScene();
			initView();
			// Opened right after the views exist, so the screen starts inside the add-key dialog.
			showAddKeyDialog(); //显示选择遥控器及其按钮的对话框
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
