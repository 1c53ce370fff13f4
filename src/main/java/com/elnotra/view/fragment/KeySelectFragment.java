/*
 * Fragment that lists the keys of one remote while adding a key. The hosting activity must
 * implement both RemoteSelectListener and OnAddKeyStateChangedListener. onAttach stores the
 * activity as both listeners, and onResume reports this fragment through onAddKeyStateChanged.
 * onStart looks the remote up by the remote_id argument, copies and filters its keys, and binds
 * the rest to a RemoteKeyAdapter.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.RemoteKeyAdapter;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(value=R.layout.fragment_addkey_select_key)
public class KeySelectFragment extends Fragment
{

	/** The Constant TAG. */
	static final String TAG = KeySelectFragment.class.getName();

	/** The remote. */
	Remote remote;

	RemoteSelectListener keySelectedListener;
	OnAddKeyStateChangedListener addKeyStateListener;
	@ViewById(value = R.id.listview_addkey_select_key)
    ListView keyListView;
    /**
     * Becomes true in onDestroy, after the super call.
     */
    boolean destroyed;

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		Logger.d(TAG, "onAttach.................activity = " + activity);
		// 检查是否实现了回调方法的接口
		try {
			// Both casts are made on the same activity. If either one fails, the exception is
			// rethrown as a ClassCastException that names the activity's class.
			keySelectedListener = (RemoteSelectListener) activity;
			addKeyStateListener = (OnAddKeyStateChangedListener) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.getClass().getName() + " must implements OnKeySelectedListener and OnAddKeyStateChangedListener");
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {

		Logger.e(TAG, "onDestroy................................");
		super.onDestroy();
		destroyed = true;
	}

	@Override
	public void onResume() {

		super.onResume();
		// addKeyStateListener is only set in onAttach, so the report is skipped while it is null.
		if (addKeyStateListener != null)
		    addKeyStateListener.onAddKeyStateChanged(this);
	}

	@Override
	public void onStart() {

		super.onStart();
		
		// The divider is styled on every onStart, before the arguments are read, so it applies
		// even when no remote is found.
		keyListView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
		keyListView.setDividerHeight(1);

		Bundle bundle = getArguments();

		if (bundle != null) {
			String remoteId = bundle.getString("remote_id");

			if (remoteId != null) {

				remote = RemoteStateManager.getInstance().findRemoteInScenes(remoteId);
				
				// When no remote matches or its keys are null, no adapter is set.
				if (remote != null && remote.getKeys() != null) {
					
				    RemoteKey tcl_model_key = null;
					List<RemoteKey> rtkeys = new ArrayList<RemoteKey>();
					// The keys go into a new list so the removals below leave the remote's own key
					// list unchanged.
					rtkeys.addAll(remote.getKeys());

					// drop memory keys and keys without infrared codes
					for (int i = rtkeys.size() - 1; i >= 0; i--) {
						// Going from the end keeps indexes valid across remove(i). For example,
						// with three keys where index 1 is a memory key, i=2 is checked, then
						// index 1 is removed, then i=0 is checked.
						tcl_model_key = rtkeys.get(i);
						if (tcl_model_key == null || tcl_model_key.getKeyType() == null
								|| tcl_model_key.getKeyType() == KeyType.memorykey_one
								|| tcl_model_key.getKeyType() == KeyType.memorykey_two
								|| tcl_model_key.getKeyType() == KeyType.memorykey
								|| tcl_model_key.getInfrareds() == null || tcl_model_key.getInfrareds().size() == 0) {
							rtkeys.remove(i);
						}
					}

					keyListView.setAdapter(new RemoteKeyAdapter(getActivity(), new SoftReference<ListView>(keyListView), rtkeys));
					// The list selector is only set from API level 12 on.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
					    keyListView.setSelector(R.drawable.selector_list_item);

				}
			}

		}
	}

}
