/*
 * Lists a remote's keys for testing. Each row holds a TestKeyView bound to one RemoteKey, a status
 * icon and a name. Status lives in keyStates, keyed by key id. setKeys resets every listed key to
 * none, and markKeyOk/markKeyError change one id and refresh the whole list. getView passes the
 * remote, machine type, ocean skin and callback handler to each key view, picks the ok or error
 * icon, and shows a name only for keys that are not base shapes or memory keys.
 */
package com.elnotra.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.remotelayout.TestKeyView;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于测试按键的列表适配器
 *
 */
public final class TestKeyAdapter extends BaseAdapter {

    /**
     * 用户自定义数据集合
     */
    private List<RemoteKey> keys;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 遥控器对象
     */
    private Remote remote;

    /**
     * Read from the soft reference once in the constructor, so it is null if the reference had
     * already been cleared.
     */
    private Activity activity;

    /**
     * 页面布局器
     */
    private LayoutInflater inflater;

    /**
     * Passed to every key view as its callback handler.
     */
    private Handler handler;

    /**
     * Maps key id to test status. An id with no entry is shown as none.
     */
    private Map<String, LoadStatus> keyStates;

    private MachineType remoteStyle;

    public TestKeyAdapter(Context context, SoftReference<Activity> activitySoftReference, Remote remote,
                          List<RemoteKey> keys, MachineType remoteStyle, Handler handler)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.remote = remote;
        this.keys = keys;
        activity = activitySoftReference.get();
        this.remoteStyle = remoteStyle;
        this.handler = handler;
        this.keyStates = new HashMap<>();
    }

    public final void setRemote(Remote remote) {
        this.remote = remote;
    }

    /**
     * The id does not have to belong to a listed key. Every call refreshes the whole list.
     */
    public final void markKeyOk(String keyId) {
        this.keyStates.put(keyId, LoadStatus.ok);
        this.notifyDataSetChanged();
    }

    public final void setKeys(List<RemoteKey> keys) {
        // Trims the caller's own list in place to its first six keys. For example, 9 keys lose
        // indices 8, 7 and 6, leaving 0 to 5.
        if (keys != null && keys.size() > 6) {
            for (int i = keys.size() - 1; i >= 0; i--) {
                if (i < 6) {
                    break;
                }
                keys.remove(i);
            }
        }
        this.keys = keys;
        // 初始化状态值
        keyStates.clear();
        // Earlier results are dropped, and each listed key with an id starts at none.
        if (this.keys != null) {
            for (int i = 0; i < this.keys.size(); i++) {
                RemoteKey key = this.keys.get(i);
                if (key != null && key.getId() != null) {
                    keyStates.put(key.getId(), LoadStatus.none);
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Same as markKeyOk but records an error, which shows the error icon.
     */
    public final void markKeyError(String keyId) {
        this.keyStates.put(keyId, LoadStatus.error);
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null list counts as empty.
        return (keys == null ? 0 : keys.size());
    }

    @Override
    public final Object getItem(int position) {
        return (keys == null ? null : keys.get(position));
    }

    @Override
    public final long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // remote must be non-null before any row is drawn.
        Logger.d("GridAdapterTestKey", "getView......position=" + position
                + ",remote_id = " + remote.getId());
        KeyViewHolder2 holder = null;
        if (convertView == null) {
            holder = new KeyViewHolder2(this);
            convertView = inflater.inflate(R.layout.list_item_layout_auto_match_test_key, null);
            holder.keyView = (TestKeyView) convertView
                    .findViewById(R.id.keyview_test_key);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.imgview_state_img);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.txtview_item_key_name);

            int cellWidth = ScreenAdapter.getInstance(context).getLayoutCellWidth();
            // The key view is a square with a side of four layout cells; a cell width of 60 gives
            // 240 by 240. It is sized only on inflation.
            int cellHeight = cellWidth * 4;

            Logger.i("GridAdapterTestKey", "getView......holder.keyview_test_key=" + holder.keyView
                    + ",holder.imgview_state_img=" + holder.imageView);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.keyView.getLayoutParams();
            params.width = cellHeight;
            params.height = cellHeight;
            holder.keyView.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (KeyViewHolder2) convertView.getTag();
        }

        // Listed keys must be non-null, because their id and type are read right away.
        RemoteKey key = keys.get(position);
        Logger.e("GridAdapterTestKey", "getView..........key.id = " + key.getId()
                + ", key = " + key.getKeyType()
                + ",key.displayText = " + key.getDisplayText());
        holder.keyView.setRemote(remote);
        holder.keyView.setMachineType(remoteStyle);
        holder.keyView.setStyle(SkinStyle.ocean);
        holder.keyView.setCallbackHandler(handler);
        // Tags the key view with the key type's string form.
        holder.keyView.setTag(key.getKeyType().toString());
        holder.keyView.setKey(key);


        // 状态图
        LoadStatus status = keyStates.get(key.getId());
        // Keys given only through the constructor have no keyStates entry, so they fall back to
        // none here.
        if (status == null) {
            status = LoadStatus.none;
        }
        switch (status) {
            case ok:
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(R.drawable.img_ok_green);
                break;
            case error:
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(R.drawable.img_error);
                break;
            case none:
            default:
                // No icon while a key is untested.
                holder.imageView.setVisibility(View.GONE);
                break;
        }

        // 名称
        switch (key.getKeyType()) {
            // Base shapes and memory keys get empty text, which also clears a name left on a
            // recycled row; all other types show the RemoteUtils name.
            case base_round:
            case base_square:
            case base_oval:
            case base_oval_blue:
            case base_oval_cyan:
            case base_oval_green:
            case base_oval_orange:
            case base_oval_purple:
            case base_oval_red:
            case base_oval_yellow:
            case memorykey:
            case memorykey_one:
            case memorykey_two:
                holder.textView.setText("");
                break;
            default:
                holder.textView.setText(RemoteUtils.getKeyTypeName(key.getKeyType()));
                break;
        }

        return convertView;
    }
}
