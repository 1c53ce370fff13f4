/*
 * Builds the dialog content for adding a remote key to a macro. It inflates the dialog layout,
 * filters the macro's remotes down to those that can supply keys, and fills the remote spinner
 * with their display names. The remotes list and the spinner items are filled in the same loop, so
 * spinner position i refers to remotes.get(i). Selection on the remote spinner goes to a
 * RemoteSpinnerListener that receives this view and the context.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.StyledSpinnerAdapter;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteScene;

import java.util.ArrayList;
import java.util.List;

/**
 * 宏操作添加按键时使用的对话框View
 *
 */
public class DialogViewMacroKey extends RelativeLayout {


    /**
     * 当前所选择的要为宏操作添加的遥控器按键
     */
    RemoteKey selectedKey;

    /**
     * 当前操作的宏
     */
    private RemoteScene macro;

    /**
     * 含有按键信息的遥控器列表里的遥控器
     */
    List<Remote> remotes;
    /**
     * 可以为宏操作选择的遥控器的选择框
     */
    Spinner remoteSpinner;
    /**
     * 用来选择遥控器按键的选择框
     */
    Spinner keySpinner;


    /**
     * p_macro must not be null, since its remote list is read at once. If no remote passes the
     * filter, the spinner has no items.
     */
    public DialogViewMacroKey(Context context, RemoteScene p_macro) {
        super(context);

        this.macro = p_macro;

        LayoutInflater inflater = LayoutInflater.from(context);

        RelativeLayout addKeyLayout = (RelativeLayout) inflater
                .inflate(R.layout.dialog_macro_key_add,
                        null);

        remoteSpinner = addKeyLayout
                .findViewById(R.id.spinner_dialog_macro_key_select_remote);
        keySpinner = (Spinner) addKeyLayout
                .findViewById(R.id.spinner_dialog_macro_key_select_key);

        remotes = new ArrayList<Remote>();

        List<String> names = new ArrayList<String>();

        List<Remote> all_remotes = macro.getRemotes();

        // Example: a macro holds a TV remote with keys, an air conditioner whose model is
        // multi-model, and a remote with an empty key list. Only the TV remote is kept, at spinner
        // position 0.
        for (Remote _remote : all_remotes) {
            if (_remote == null || _remote.getKeys() == null || _remote.getKeys().size() <= 0
                    || _remote.getMachine() == null) {
                continue;
            }
            if (_remote.getMachine().getMachineType() == MachineType.air_conditioner) {
                //空调遥控器只有在有型号且不是复合型时才能为宏操作添加按键
                if (_remote.getModel() == null || _remote.getModel().isMultiModel()) {
                    continue;
                }
            }
            remotes.add(_remote);
            DatabaseManager.getInstance();
            names.add(RemoteUtils.getRemoteName(_remote));
        }

        String[] arrData = new String[names.size()];

        // 建立数据源
        String[] mItems = names.toArray(arrData);
        // 建立Adapter并且绑定数据源
        StyledSpinnerAdapter _Adapter = new StyledSpinnerAdapter<>(
                context, mItems);

        // 绑定 Adapter到控件
        _Adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        remoteSpinner.setAdapter(_Adapter);

        remoteSpinner.setOnItemSelectedListener(new RemoteSpinnerListener(this, context)
        );

        // The inflated layout has no parent, so it is attached here as this view's child. The
        // spinners are found through addKeyLayout before that.
        this.addView(addKeyLayout);

    }

    /**
     * Returns the key held in selectedKey, or null while none has been assigned.
     */
    public final RemoteKey getSelectedKey() {
        return selectedKey;
    }

}
