/*
 * Shows a key taken from the scene's display remote and lets the user choose a new key type for it
 * from a list. onStart reads the arguments, parses the key from JSON, shows it in a KeyView and
 * fills the list from a KeyTypeAdapter. buildNewKey later reads the adapter's selection and
 * returns a RemoteKey carrying the source key's controller, infrared codes, protocol and remarks.
 * buildNewKey returns null until onStart has set both the source key and the adapter.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.KeyTypeAdapter;
import com.elnotra.view.remotelayout.KeyView;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
* 配置新的遥控器按键
*/
@EFragment(R.layout.fragment_addkey_configurate_new_key)
public class NewKeyConfigFragment extends Fragment {

    private static final String TAG = NewKeyConfigFragment.class.getName();
    @ViewById(R.id.txtview_addkey_cfg_newkey_notice) TextView noticeView;
    @ViewById(R.id.listview_addkey_select_new_keytype) ListView keyTypeList;

    @ViewById(R.id.keyview_selected_key) KeyView keyView;

    /**
     * Key parsed from the "key_json" argument. Its ids become the source ids of the new key and of
     * every infrared entry.
     */
    RemoteKey sourceKey;

    /**
     * Display remote of the current scene. buildNewKey searches its keys for one of the selected
     * type to reuse.
     */
    Remote remote;

    private boolean destroyed;

    @Override
    public void onAttach(Activity activity) {
        Logger.d (TAG, "onAttach.................activity = " + activity);
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        Logger.e(TAG, "onDestroy................................");
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onStart() {
        super.onStart();

        keyTypeList.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
        keyTypeList.setDividerHeight(1);

        // Without arguments or without "key_json" nothing below runs. The list then has no
        // adapter, so buildNewKey returns null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String key_json = bundle.getString("key_json");
            String remoteName = bundle.getString("remote_name");
            // A missing "src_machinetype" argument falls back to code 1.
            MachineType srcMachineType = MachineType.fromCode(bundle.getInt("src_machinetype", 1));
            if (key_json != null) {
                // The remote is fetched before the adapter is built, because the adapter takes it
                // as an argument.
                remote = RemoteStateManager.getInstance().getDisplayRemoteOfScene();

                RemoteKey key = JSON.parseObject(key_json, RemoteKey.class);

                this.sourceKey = key;

                keyView.setStyle(SkinStyle.white);
                keyView.setKey(key);

                // The adapter holds the list through a SoftReference and gets the machine type,
                // remote and key it offers types for.
                KeyTypeAdapter adapter = new KeyTypeAdapter(getActivity(), new SoftReference<ListView>(keyTypeList), srcMachineType, remote, key);

                keyTypeList.setAdapter(adapter);
                keyTypeList.setSelection(0);

                // The custom selector is applied only on API 11 and later; older versions keep the
                // list's default selector.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    keyTypeList.setSelector(R.drawable.selector_list_item);
                }

                keyTypeList.setOnItemClickListener(new StandardRemoteItemClickListener(this, adapter));



                // The remote name is put into the notice string. Without it the notice keeps the
                // layout's text.
                if (remoteName != null) {
                    noticeView.setText(String.format(getString (R.string.txt_addkey_cfg_newkey_notice), remoteName));
                }
            }
        }
    }

    /**
     * 生成一个新的按键对象
     */
    public final RemoteKey buildNewKey() {
        // Both guards make a call made before onStart, or without a key argument, return null
        // rather than fail.
        if (sourceKey == null) {
            return null;
        }

        if (keyTypeList.getAdapter() == null) {
            return null;
        }

        RemoteKey key = null;

        KeyType curNewKeyType = KeyType.base_oval;
        String customKeyName = "";
        // The cast holds because onStart only ever sets a KeyTypeAdapter on this list.
        KeyTypeAdapter adapter = (KeyTypeAdapter) keyTypeList.getAdapter();
        curNewKeyType = adapter.getSelectedKeyType();
        // A custom name is read only for base key types. Other types keep the empty string, which
        // becomes their display text.
        if (RemoteUtils.isBaseKeyType(curNewKeyType)) {
            customKeyName = adapter.getCustomKeyName();
        }

        // For a non-base type, the first key of that type already in the remote is reused. That
        // same object is then given a new id and the source's data. Base types always get a fresh
        // key.
        if (remote != null && remote.getKeys() != null) {
            for (RemoteKey rk : remote.getKeys()) {
                if (rk != null) {
                    if (rk.getKeyType() == curNewKeyType && !RemoteUtils.isBaseKeyType(curNewKeyType)) {
                        key = rk;
                        break;
                    }
                }
            }
        }

        if (key == null) {
            key = new RemoteKey();
        }

        // Every call assigns a new id, even when an existing key is reused.
        key.setId(RemoteUtils.generateId());
        key.setKeyType(curNewKeyType);

        key.setDisplayText(customKeyName);

        if (sourceKey != null) {
            key.setController_src_id(sourceKey.getController_id());
            key.setInfrareds(sourceKey.getInfrareds());
            key.setProtocol(sourceKey.getProtocol());
            key.setRemarks(sourceKey.getRemarks());

            // Each infrared entry gets its own new id and is linked back to the source key and
            // forward to the new key. This runs after setId, so key_id carries the new id.
            if (key.getInfrareds() != null) {
                for (InfraredKey infraredKey : key.getInfrareds()) {
                    if (infraredKey != null) {
                        infraredKey.setId(RemoteUtils.generateId());
                        infraredKey.setKey_src_id(sourceKey.getId());
                        infraredKey.setKey_id(key.getId());
                    }
                }
            }
        }

        return key;
    }
}
