/*
 * Runs a three-step flow for adding a key to a remote, with every step shown in the same
 * container. initView shows the host-selection fragment. onRemoteSelected(Remote) swaps in the
 * key-selection fragment, and onRemoteSelected(Remote, RemoteKey) swaps in the key-configuration
 * fragment. Each swap calls onAddKeyStateChanged, which moves the step indicator and toggles the
 * finish button. The finish click asks the configuration fragment for the new key, attaches it to
 * the remote read from RemoteStateManager in initView, stores it through DatabaseManager and
 * closes with a result code.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.view.fragment.AddKeyConfigFragment;
import com.elnotra.view.fragment.AddKeySelectKeyFragment;
import com.elnotra.view.fragment.AddKeyStepsFragment;
import com.elnotra.view.fragment.NewKeyConfigFragment;
import com.elnotra.view.fragment.OnAddKeyStateChangedListener;
import com.elnotra.view.fragment.OnRemoteSelectedListener;
import com.elnotra.view.fragment.RemoteSelectListener;
import com.elnotra.view.fragment.SelectRemoteHostFragment;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.ArrayList;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_add_key)
public class AddKeyActivity extends IControlBaseActivity implements
		RemoteSelectListener, OnRemoteSelectedListener,
		OnAddKeyStateChangedListener {
	@SuppressWarnings("unused")
	private static final String TAG = AddKeyActivity.class.getName();
	@ViewById(R.id.txtview_title)
	TextView titleView;
	@ViewById(R.id.btn_addkey_finish)
	Button finishButton;
	@FragmentById(R.id.fragment_addkey_steps)
	AddKeyStepsFragment stepsFragment;

	/**
	 * Created on first use and reused afterwards, so later selections update the same instance
	 * instead of making a new one.
	 */
	AddKeySelectKeyFragment remoteFragment;
	AddKeyConfigFragment keyFragment;
	private Remote remote;

	@Click
	final void finishAddKey() {
		// If buildNewKey returns null, the activity stays open with a short toast so the user can
		// finish configuring.
		RemoteKey remoteKey = keyFragment.buildNewKey();
		if (remoteKey == null) {
			Toast.makeText(getApplicationContext(), "未完成配置", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// remote is null when RemoteStateManager had no displayed remote for the scene; the key is
		// then saved without a controller id and no key list is touched.
		if (remote != null) {
			remoteKey.setController_id(remote.getId());
			if (remote.getKeys() == null) {
				remote.setKeys(new ArrayList<RemoteKey>());
			}
			// Removing before adding keeps one entry equal to this key (by RemoteKey.equals) in
			// the in-memory list, replacing the first older copy and moving it to the end.
			remote.getKeys().remove(remoteKey);
			remote.getKeys().add(remoteKey);
		}

		DatabaseManager dbManager = DatabaseManager.getInstance();
		dbManager.saveKey(remoteKey);

		setResult(10001);
		finish();
	}

	@Override
	public final void onAddKeyStateChanged(Fragment fragment) {
		// A null fragment is ignored, leaving the step image and the button as they were.
		if (fragment != null) {
			stepsFragment.updateStepImage(fragment);
			// Only a NewKeyConfigFragment shows the finish button; every other step hides it.
			if (fragment instanceof NewKeyConfigFragment) {
				finishButton.setVisibility(View.VISIBLE);
			} else {
				finishButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public final void onRemoteSelected(Remote selectedRemote) {
		// A selection without an id is dropped, so no fragment change happens.
		if (null == selectedRemote || selectedRemote.getId() == null) {
			return;
		}
		if (remoteFragment == null) {
			remoteFragment = new AddKeySelectKeyFragment();
		}

		// The existing bundle is changed in place so a reused fragment instance gets the new id;
		// setArguments is called only when it has no bundle yet.
		Bundle args = remoteFragment.getArguments();
		if (args == null) {
			args = new Bundle();
			remoteFragment.setArguments(args);
		}
		args.putString("remote_id", selectedRemote.getId());

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.layout_cfg_container, remoteFragment);
		// Adding to the back stack lets Back return to the previous step instead of leaving the
		// activity.
		transaction.addToBackStack(null);
		// 提交事务
		transaction.commit();

		onAddKeyStateChanged(remoteFragment);
	}

	@Override
	public final void onRemoteSelected(Remote remote, RemoteKey remoteKey) {
		if (remoteKey == null || remoteKey.getId() == null) {
			return;
		}
		if (keyFragment == null) {
			keyFragment = new AddKeyConfigFragment();
		}

		Bundle args = keyFragment.getArguments();
		if (args == null) {
			args = new Bundle();
			keyFragment.setArguments(args);
		}

		args.putString("key_json",
				JSON.toJSONString(remoteKey));
		args.putString("remote_name",
				RemoteUtils.getRemoteNameWithoutModel(remote));
		// The machine type code is passed only when the remote has a machine; otherwise the
		// argument is absent.
		if (remote != null && remote.getMachine() != null) {
			args.putInt("src_machinetype", remote
					.getMachine().getMachineType().getCode());
		}

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.layout_cfg_container, keyFragment);
		transaction.addToBackStack(null);
		// 提交事务
		transaction.commit();

		onAddKeyStateChanged(keyFragment);

		// Shown here whatever onAddKeyStateChanged decided for keyFragment.
		finishButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void initView() {
		SelectRemoteHostFragment hostFragment = new SelectRemoteHostFragment();
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// There is no back stack entry, so this fragment is the base step and Back from it leaves
		// the activity.
		transaction.replace(R.id.layout_cfg_container, hostFragment);
		// 提交事务
		transaction.commit();
		stepsFragment.updateStepImage(hostFragment);
		finishButton.setVisibility(View.INVISIBLE);

		// Read on each call, so the title and the remote used by finishAddKey follow the scene's
		// current displayed remote.
		remote = RemoteStateManager.getInstance().getDisplayRemoteOfScene();
		if (remote != null) {
			String remoteName = RemoteUtils.getRemoteNameWithoutModel(remote);
			titleView.setText(String.format(
					getString(R.string.txt_addkey_title), remoteName));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Running initView from onStart restarts the flow at host selection every time the
		// activity becomes visible again. The view fields it uses are already bound, because the
		// subclass binds them during onCreate.
		initView();
	}

}
