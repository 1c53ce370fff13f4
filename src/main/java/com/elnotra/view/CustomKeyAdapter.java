/*
 * Feeds a list or grid with buttons for those of a remote's keys that are not yet placed on the
 * remote layout. The constructor builds the filtered list from the remote. startEdit and endEdit
 * flip the editing flag, rebuild that list and refresh the rows. In edit mode a placeholder "+"
 * entry may be appended and each key button gets a delete listener. Otherwise buttons get click or
 * touch listeners chosen by the layout mode. removeKey drops a key from both lists and from the
 * database.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.entity.CustomDialog;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.remotelayout.LayoutMode;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.RemoteChecks;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义按键列表适配器
 * <p/>
 * 重写getView方法动态加载布局
 */
public final class CustomKeyAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    /**
     * Filtered keys shown by this adapter. initCustomKeys rebuilds it in place, and it holds the
     * same RemoteKey objects as remote.getKeys().
     */
    List<RemoteKey> customKeys;
    Handler handler;
    CustomDialog dialog;
    Remote remote;
    /**
     * False until startEdit. It decides whether initCustomKeys adds the "+" entry and whether
     * getView shows delete tags and attaches delete listeners.
     */
    boolean editing;
    RemoteLayout remoteLayout;
    /**
     * Recomputed for each newly inflated row.
     */
    int keyButtonHeight;
    MotionEvent lastTouchEvent = null;
    /**
     * Decoded once from remote.getStyle(). Black selects dark backgrounds with white text; any
     * other value selects light backgrounds with black text.
     */
    private SkinStyle remoteStyle;

    public CustomKeyAdapter(Context context, Remote remote, RemoteLayout layout, SoftReference<CustomDialog> dialog_remote, Handler handler) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.remoteLayout = layout;
        this.handler = handler;
        this.remote = remote;
        // get() returns null if the reference was already cleared. Only the "+" button's click
        // listener reads this dialog.
        this.dialog = dialog_remote.get();
        // Runs while editing is still false, so the first list never holds the "+" entry.
        initCustomKeys(remote);

        remoteStyle = SkinStyle.fromCode(remote.getStyle());
    }

    /**
     * 从自定义按键列表和遥控器按键中移除按键，并删除其存储数据
     */
    static void removeKey(CustomKeyAdapter adapter, RemoteKey key) {
        // A null key is ignored without touching the lists or the database.
        if (key == null) {
            return;
        }
        if (adapter.customKeys != null) {
            // List.remove matches by equals and removes only the first matching entry from each
            // list.
            adapter.customKeys.remove(key);
        }
        if (adapter.remote != null && adapter.remote.getKeys() != null) {
            adapter.remote.getKeys().remove(key);
        }
        // The stored row is deleted even when neither list held the key.
        DatabaseManager.getInstance().deleteFavoriteKey(key);
    }

    /**
     * 初始化自定义按键列表，排除已放置的按键、记忆键及部分机型的数字键
     *
     * @param remote
     */
    private void initCustomKeys(Remote remote) {
        // A missing remote, key list or machine leaves customKeys as it was, possibly still null,
        // which getCount reports as zero items.
        if (remote == null || remote.getKeys() == null || remote.getMachine() == null) {
            return;
        }
        // Reuses one list object across rebuilds instead of replacing it.
        if (this.customKeys == null) {
            customKeys = new ArrayList<>();
        } else {
            this.customKeys.clear();
        }
        Logger.e("CustomKeyAdapter", "initCustomKeys...................................遥控所有按钮数量 -> " + remote.getKeys().size());
        // Digit keys are blacklisted for every machine type; the switch below adds extras per
        // type.
        List<KeyType> blackList = new ArrayList<>();
        blackList.add(KeyType.one);
        blackList.add(KeyType.two);
        blackList.add(KeyType.three);
        blackList.add(KeyType.four);
        blackList.add(KeyType.five);
        blackList.add(KeyType.six);
        blackList.add(KeyType.seven);
        blackList.add(KeyType.eight);
        blackList.add(KeyType.nine);
        blackList.add(KeyType.zero);
        // tv, IPTV and STB add look_back and digital; DVx_VCx_CD_AV adds back and ten_plus;
        // projector adds back. Other types add nothing.
        switch (remote.getMachine().getMachineType()) {
            case tv:
                blackList.add(KeyType.look_back);
                blackList.add(KeyType.digital);
                break;
            case IPTV:
            case STB:
                blackList.add(KeyType.look_back);
                blackList.add(KeyType.digital);
                break;
            case DVx_VCx_CD_AV:
                blackList.add(KeyType.back);
                blackList.add(KeyType.ten_plus);
                break;
            case projector:
                blackList.add(KeyType.back);
                break;
        }

        for (RemoteKey key : remote.getKeys()) {
            if (key == null) continue;
            if (key.getPositions() != null && key.getPositions().size() != 0) {//移除已放置在遥控界面的按钮
                continue;
            }
            // A key with no infrared codes is kept only when its protocol is positive. For
            // example, empty infrareds with protocol 0 drop the key, while protocol 3 keeps it.
            if (key.getInfrareds() == null || key.getInfrareds().isEmpty()) {
                if (key.getProtocol() <= 0) continue;
            }
            if (key.getKeyType() == KeyType.memorykey) {// 屏蔽记忆键
                continue;
            } else if (key.getKeyType() == KeyType.memorykey_one) {// 屏蔽记忆键
                continue;
            } else if (key.getKeyType() == KeyType.memorykey_two) {// 屏蔽记忆键
                continue;
            }
            if (blackList.contains(key.getKeyType())) {
                // The blacklist filters only tv, STB, IPTV, DVx_VCx_CD_AV and amplifier remotes,
                // and amplifier gets only the digits. For any other type, including projector,
                // blacklisted keys stay in the list.
                if (remote.getMachine().getMachineType() == MachineType.tv
                        || remote.getMachine().getMachineType() == MachineType.STB
                        || remote.getMachine().getMachineType() == MachineType.IPTV
                        || remote.getMachine().getMachineType() == MachineType.DVx_VCx_CD_AV
                        || remote.getMachine().getMachineType() == MachineType.amplifier) {
                    continue;
                }
            }
            this.customKeys.add(key);
        }
        Logger.d("CustomKeyAdapter", "initCustomKeys.......###############...........mCustomKeys.size = " + this.customKeys.size());
        if (editing) {//添加按钮,编辑遥控器时添加一个+号按钮，用于开启添加功能，此按钮不在遥控页按钮列表中，编辑完成后此按钮不可见
            // The "+" entry is added only in NORMAL layout mode for non-air-conditioner remotes.
            // It always lands last because it is appended after filtering.
            if (remoteLayout != null && remoteLayout.getRemoteLayoutMode() == LayoutMode.NORMAL && !RemoteChecks.isAirConditionerRemote(remoteLayout.getRemote())) {
                RemoteKey key = new RemoteKey();
                // getView recognises the placeholder by this fixed id and draws it as the add
                // button.
                key.setId("KEY_ID_00000000000000");
                customKeys.add(key);
            }
            for (RemoteKey key : customKeys) {
                Logger.b("CustomKeyAdapter", "......key.type = " + key.getKeyType());
            }
            Logger.d("CustomKeyAdapter", "initCustomKeys.......###############...........生成“+”号按钮对象，此按钮触发“添加按键”功能（初级组合模板的实现）  ");
        }

    }

    /**
     * Rebuilds the list before notifying, so the refreshed rows include the "+" entry and show
     * delete tags.
     */
    public void startEdit() {
        editing = true;
        initCustomKeys(remote);
        Logger.e("CustomKeyAdapter", "edit....#####################........触发编辑......notifyDataSetChanged");
        this.notifyDataSetChanged();

    }

    /**
     * Rebuilds without the "+" entry before notifying, so the rows lose their delete tags.
     */
    public void endEdit() {
        editing = false;
        initCustomKeys(remote);
        Logger.b("CustomKeyAdapter", "editDone....#####################.........结束编辑.....notifyDataSetChanged");
        this.notifyDataSetChanged();

    }

    public boolean isEditMode() {
        return editing;
    }

    @Override
    public int getCount() {
        // Null-safe because initCustomKeys may return before ever creating the list.
        return (customKeys != null) ? customKeys.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return customKeys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Logger.e("CustomKeyAdapter", "getView..#############....position=" + position);
        KeyViewHolder viewHolder;
        // Rows are recycled through the view tag. Only a new row is inflated, sized and given a
        // holder.
        if (convertView == null) {
            viewHolder = new KeyViewHolder(this);
            convertView = inflater.inflate(R.layout.item_remote_custom_key, null);
            viewHolder.button = (Button) convertView.findViewById(R.id.btn_key);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.imgview_delete_tag);
            // Height is three layout cell widths; for example, a cell width of 40 px gives 120 px.
            keyButtonHeight = (int) (ScreenAdapter.getInstance(context).getLayoutCellWidth() * 3.0F);
            ViewGroup.LayoutParams layoutParams = viewHolder.button.getLayoutParams();
            layoutParams.height = keyButtonHeight;
            viewHolder.button.setLayoutParams(layoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (KeyViewHolder) convertView.getTag();
        }

        RemoteKey key = customKeys.get(position);
        // The placeholder always gets the add selector, a "+" label and a hidden delete tag,
        // whatever the skin or mode.
        if (key.getId() != null && key.getId().equals("KEY_ID_00000000000000")) {
            Logger.c("CustomKeyAdapter", "getView..#############....添加按键");
            viewHolder.button.setBackgroundResource(R.drawable.selector_add_key);
            viewHolder.button.setText("+");
            viewHolder.button.setOnClickListener(new DismissClickListener2(this));
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {

            // The delete tag is visible only in edit mode. INVISIBLE still reserves its space, so
            // rows keep the same layout.
            if (editing) {
                viewHolder.icon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.icon.setVisibility(View.INVISIBLE);
            }

            if (remoteStyle == SkinStyle.black) {
                viewHolder.button.setBackgroundResource(R.drawable.selector_key_rec_black);
                viewHolder.button.setTextColor(Color.WHITE);
            } else {
                viewHolder.button.setBackgroundResource(R.drawable.selector_key_rec_white);
                viewHolder.button.setTextColor(Color.BLACK);
            }

            // Base shape keys show their own display text when it is non-blank. Null or blank
            // text, and every other key type, fall back to the key type name.
            switch (key.getKeyType()) {
                case base_square:
                case base_round:
                case base_oval:
                case base_oval_red:
                case base_oval_yellow:
                case base_oval_blue:
                case base_oval_green:
                case base_oval_purple:
                case base_oval_orange:
                case base_oval_cyan:
                    // Because of trim, text made only of spaces counts as empty.
                    if (key.getDisplayText() != null && !"".equals(key.getDisplayText().trim())) {
                        Logger.a("CustomKeyAdapter", "getView....#####################..........有文字的自定义键，显示其自定义文字");
                        viewHolder.button.setText(key.getDisplayText());
                    } else {
                        Logger.e("CustomKeyAdapter", "getView....#####################..........无文字的自定义键，显示“红黄蓝或者椭方圆”");
                        viewHolder.button.setText(RemoteUtils.getKeyTypeName(key.getKeyType()));
                    }
                    break;
                default:
                    Logger.d("CustomKeyAdapter", "getView....#####################..........一般按键，显示按键类型名");
                    viewHolder.button.setText(RemoteUtils.getKeyTypeName(key.getKeyType()));
                    break;
            }

            if (editing) { // 编辑状态时只触发，删除点击事件
                // The label captured here is whatever the switch just set, and it is handed to the
                // delete listener with the key.
                CharSequence text = viewHolder.button.getText();
                viewHolder.button.setOnClickListener(new DeleteKeyListener(this, text, key));
            } else if (remoteLayout != null && remoteLayout.getRemoteLayoutMode() == LayoutMode.NORMAL) {//正常布局时的用户自定义操作
                viewHolder.button.setOnClickListener(new KeyClickListener(this, key));
            } else {// 其他布局下同时设置触摸和点击监听
                // The touch listener receives only the adapter, while the click listener carries
                // the key.
                viewHolder.button.setOnTouchListener(new KeyTouchListener(this));
                viewHolder.button.setOnClickListener(new SendKeyListener(this, key));
            }

        }
        return convertView;
    }

}
