/*
 * Backs a ListView of remote sources, one row per entry, each with a status icon, a name that can
 * turn into an edit box, an action button and, once connected, a nested list of remotes. Callers
 * push devices and connection states in through updateDevice, setDeviceState and setEntryState,
 * and each of these ends in notifyDataSetChanged so that getView rebuilds the rows. getView
 * records the row that is connecting in connectingPos. onVoiceTick, called with VoiceAnimHandler's
 * running count, then animates that row's icons in place without a full refresh. editing and
 * newname carry rename state across rebinds.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.BluetoothDeviceInfo;
import com.elnotra.dev.IxtetroBlueStd;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙设备适配器
 * 用于蓝牙设备列表的显示管理
 * 支持蓝牙设备的连接、重命名等操作
 */
public final class BluetoothDeviceAdapter extends BaseAdapter {

    /**
     * The caller's list is kept itself, not copied, so add and clear in this adapter also change
     * remoteSourceList. The refresh thread starts here, and stopAnimation is the call that clears
     * its running flag.
     */
    public BluetoothDeviceAdapter(
            Context context, ListView listView,
            ListRefreshListener refreshListener, Handler handler,
            List<RemoteSource> remoteSourceList, OnItemActionListener itemActionListener) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        devices = remoteSourceList;
        animThread = new RefreshThread(this, (byte) 0);
        animThread.start();
        this.listView = listView;
        // Three voice frames, picked by tick % 3 in onVoiceTick. Frame 0 doubles as the resting
        // image.
        voiceIcons = new int[3];
        voiceIcons[0] = R.drawable.bt_voice0;
        voiceIcons[1] = R.drawable.bt_voice1;
        voiceIcons[2] = R.drawable.bt_voice2;
        blueStd = IxtetroBlueStd.getInstance(context);
        callback = refreshListener;
        this.handler = handler;
        store = itemActionListener;
    }

    public final ConnectState getDeviceState(int position) {
        return devices.get(position).getState();
    }

    public final void stopAnimation() {
        if (animThread != null)
            animThread.running = false;
    }

    /**
     * An entry whose name equals the incoming device's address gets the new device object, and
     * only the first such match is updated. With no match, a new RemoteSource is appended.
     */
    public final void updateDevice(BluetoothDeviceInfo device) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getName().equals(device.address)) {
                devices.get(i).setDevice(device);
                notifyDataSetChanged();
                return;
            }
        }

        RemoteSource item = new RemoteSource(device);
        devices.add(item);
        notifyDataSetChanged();
    }

    /**
     * A pending rename is dropped on every state change. Entries are matched by device name, so
     * every entry with that name takes the state, and entries with no device yet are skipped.
     */
    public final void setDeviceState(BluetoothDeviceInfo device,
                                     ConnectState connectState) {
        editing = false;
        newname = null;

        for (int devicePosition = 0; devicePosition < devices.size(); devicePosition++) {
            if (devices.get(devicePosition).getDevice() != null)
                if (devices.get(devicePosition).getDevice().name.equals(device.name))
                    devices.get(devicePosition).setState(connectState);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears rename state like setDeviceState, but matches with RemoteSource.equals, so it also
     * reaches entries that have no device attached.
     */
    public final void setEntryState(RemoteSource remoteSource,
                                    ConnectState connectState) {
        editing = false;
        newname = null;

        for (int devicePosition = 0; devicePosition < devices.size(); devicePosition++) {
            if (devices.get(devicePosition).equals(remoteSource))
                devices.get(devicePosition).setState(connectState);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first entry whose device name matches, or null when none does. Entries without a
     * device are ignored.
     */
    public final RemoteSource findEntry(BluetoothDeviceInfo device) {
        for (int position = 0; position < devices.size(); position++) {
            if (devices.get(position).getDevice() != null)
                if (devices.get(position).getDevice().name.equals(device.name))
                    return devices.get(position);
        }
        return null;
    }

    /**
     * connectingPos is left as it is. onVoiceTick's getCount check keeps it from indexing the
     * emptied list.
     */
    public final void clearDevices() {
        devices.clear();
        notifyDataSetChanged();
    }

    /**
     * The first block plays the voice frames on the connecting row while voiceTicks lasts,
     * counting down by one per tick. The second block blinks that row's status icon for as long as
     * its state stays CONTECTING. Rows are reached through the ListView's visible children, so
     * nothing is drawn while the row is off screen.
     */
    public final void onVoiceTick(int tick) {
        // Guards against a stale position after entries were removed. For example, connectingPos 4
        // with only 3 entries returns here before getDeviceState could throw.
        if (getCount() <= connectingPos)
            return;
        if ((connectingPos >= 0) && (voiceTicks > 0)) {
            // getChildAt takes an index among visible children, so the position is shifted:
            // connectingPos 5 with first visible 3 gives child 2. A row off screen yields null.
            View voiceItem = listView.getChildAt(connectingPos - listView.getFirstVisiblePosition());
            voiceTicks = (-1 + voiceTicks);
            if (voiceItem != null) {
                ImageView voiceImage = (ImageView) voiceItem.findViewById(R.id.img_bt_voice);
                // The frame follows the tick, so tick 7 shows voiceIcons[1].
                if (voiceImage != null)
                    voiceImage.setImageResource(voiceIcons[(tick % 3)]);
                // On the last counted tick, for example the fifth after refreshConnecting,
                // learning is switched off and the image goes back to frame 0.
                if (voiceTicks == 0) {
                    blueStd.setLearning(false);
                    if (voiceImage != null)
                        voiceImage.setImageResource(voiceIcons[0]);
                }
            }
        }
        // Even ticks show the connecting icon and odd ticks the not-connected one.
        if ((connectingPos >= 0) && (getDeviceState(connectingPos) == ConnectState.CONTECTING)) {
            View statusItem = listView.getChildAt(connectingPos - listView.getFirstVisiblePosition());
            if (statusItem != null) {
                ImageView statusImage = (ImageView) statusItem.findViewById(R.id.img_bt_status);
                if (statusImage != null)
                    if (tick % 2 == 0)
                        statusImage.setImageResource(R.drawable.bt_contecting);
                    else
                        statusImage.setImageResource(R.drawable.bt_not_contect);
            }
        }
    }

    /**
     * Starts the voice animation on row connectingPos: onVoiceTick shows its frames for the next
     * VOICE_TICKS ticks (600 ms apart), then turns the remote's learning sound off again.
     */
    public final void refreshConnecting() {
        voiceTicks = VOICE_TICKS;
    }

    public final RemoteSource getEntry(int position) {
        return devices.get(position);
    }

    /**
     * Unlike setDeviceState, this leaves editing and newname untouched.
     */
    public final void resetStates() {
        for (int i = 0; i < devices.size(); i++)
            devices.get(i).setState(ConnectState.NONE);

        notifyDataSetChanged();
    }

    /**
     * Built in list order, so index i matches getEntry(i) at the time of the call.
     */
    public final List<ConnectState> getStates() {
        List<ConnectState> deviceStates = new ArrayList<>();
        for (RemoteSource remoteSource : devices) {
            deviceStates.add(remoteSource.getState());
        }
        return deviceStates;
    }

    @Override
    public final int getCount() {
        return devices.size();
    }

    /**
     * Returns the entry's name, not the RemoteSource. getEntry returns the object.
     */
    @Override
    public final Object getItem(int position) {
        return devices.get(position).getName();
    }

    @Override
    public final long getItemId(int id) {
        return 0L;
    }

    /**
     * 获取视图
     * 为每个蓝牙设备创建对应的UI视图
     * @param position 设备位置
     * @param convertView 转换视图
     * @param parent 父视图
     * @return 设备项视图
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final StandardRemoteViews holder;
        if (convertView == null) {
            //创建新的ViewHolder
            holder = new StandardRemoteViews(this);
            //加载布局
            convertView = inflater.inflate(R.layout.standard_manager_item, parent, false);
            //初始化各个View控件
            holder.imgNoStandard = (ImageView) convertView.findViewById(R.id.img_bt_status);
            holder.txtNoStandard = (TextView) convertView.findViewById(R.id.txt_bt_name);
            holder.confirmButton = (Button) convertView.findViewById(R.id.bt_button);
            // The layout's button text is stored in the tag once per inflated view, so each rebind
            // can restore it after rename mode replaced it with the OK text.
            holder.confirmButton.setTag(holder.confirmButton.getText());
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_manager_info);
            holder.list = (ListView) convertView.findViewById(R.id.list_remotes);
            holder.imgBack = (ImageView) convertView.findViewById(R.id.img_bt_voice);
            holder.imgAdd = (ImageView) convertView.findViewById(R.id.img_bt_add);
            holder.imgRefresh = (ImageView) convertView.findViewById(R.id.img_bt_edit);
            holder.nameEdit = (EditText) convertView.findViewById(R.id.edit_bt_name);
            holder.nameLabel = (TextView) convertView.findViewById(R.id.txt_bt_info);
            //设置Tag
            convertView.setTag(holder);
        } else {
            //复用已有ViewHolder
            holder = (StandardRemoteViews) convertView.getTag();
        }

        // Listeners are rebuilt with the current position on every bind, because a recycled view
        // may have served another row.
        holder.confirmButton.setOnClickListener(new ItemSelectListener(this, position));
        holder.confirmButton.setText((CharSequence) holder.confirmButton.getTag());
        // Defaults come first and the state branches below override them. Without these resets, a
        // view reused from a connecting or connected row would keep that row's label, layout and
        // icon.
        holder.nameLabel.setVisibility(View.GONE);
        holder.txtNoStandard.setText(devices.get(position).getName());
        holder.nameEdit.setText(devices.get(position).getName());
        //默认未连接状态
        holder.imgNoStandard.setImageResource(R.drawable.bt_not_contect);
        //隐藏功能布局
        holder.layout.setVisibility(View.GONE);
        //处理语音/返回按钮点击
        holder.imgBack.setOnClickListener(new EditPositionListener(this, position));
        final TextView txtNoStandard = holder.txtNoStandard;
        final EditText edit = holder.nameEdit;
        //刷新/编辑按钮
        final ImageView imgRefresh = holder.imgRefresh;
        final Button buttonConfirm = holder.confirmButton;
        txtNoStandard.setVisibility(View.VISIBLE);
        //默认非编辑模式
        edit.setVisibility(View.GONE);
        //处理刷新/编辑按钮点击
        imgRefresh.setImageResource(R.drawable.standard_edit);
        edit.addTextChangedListener(new NameTextWatcher(this, edit));
        imgRefresh.setOnClickListener(new EditModeClickListener(this, txtNoStandard, edit, buttonConfirm, imgRefresh, position));
        //处理添加按钮点击
        holder.imgAdd.setOnClickListener(new ActionClickListener(this, position));
        //根据设备状态更新UI显示
        final ConnectState state = getDeviceState(position);
        if (state == ConnectState.NONE || state == ConnectState.CONTECTERROR) {
            //显示连接按钮
            holder.confirmButton.setVisibility(View.VISIBLE);
            //显示未连接图标
            holder.imgNoStandard.setImageResource(R.drawable.bt_not_contect);
        }
        // connectingPos is captured during binding. onVoiceTick uses it to find the row to
        // animate.
        if (state == ConnectState.CONTECTING) {
            //隐藏连接按钮
            holder.confirmButton.setVisibility(View.GONE);
            //显示连接中图标
            holder.imgNoStandard.setImageResource(R.drawable.bt_contecting);
            //记录连接中位置
            connectingPos = position;
            //显示连接中文字
            holder.nameLabel.setText(R.string.standard_contectng);
            holder.nameLabel.setVisibility(View.VISIBLE);
        }
        if (state == ConnectState.CONTECTED) {
            //隐藏连接按钮
            holder.confirmButton.setVisibility(View.GONE);
            //显示已连接图标
            holder.imgNoStandard.setImageResource(R.drawable.bt_contected);
            //显示功能布局
            holder.layout.setVisibility(View.VISIBLE);
            // A connected entry must have a device, since its model selects the remotes shown in
            // the nested list.
            String model = devices.get(position).getDevice().model;
            devices.get(position);
            RemoteDeleteAdapter adapter = new RemoteDeleteAdapter(context, model);
            holder.list.setAdapter(adapter);
            // The nested ListView is sized to show every item. The first item is measured with
            // unspecified specs and its height multiplied by the count, e.g. 48 px × 3 = 144 px,
            // which assumes all items are equally tall.
            if (adapter.getCount() > 0) {
                View item = adapter.getView(0, null, holder.list);
                item.measure(0, 0);
                int height = item.getMeasuredHeight() * adapter.getCount();
                ViewGroup.LayoutParams params = holder.list.getLayoutParams();
                params.height = height;
                holder.list.setLayoutParams(params);
            }
            // Edit mode applies only to connected rows. The EditText replaces the name, a
            // non-empty newname is put back, and the button becomes OK with a rename listener.
            if (editing) {
                txtNoStandard.setVisibility(View.GONE);
                edit.setVisibility(View.VISIBLE);
                if ((newname != null) && (newname.length() > 0))
                    edit.setText(newname);
                buttonConfirm.setText(R.string.public_ok);
                buttonConfirm.setVisibility(View.VISIBLE);
                buttonConfirm.setOnClickListener(new RenameClickListener(this, buttonConfirm, txtNoStandard, edit, imgRefresh));
            } else {
                txtNoStandard.setVisibility(View.VISIBLE);
                edit.setVisibility(View.GONE);
                imgRefresh.setImageResource(R.drawable.standard_edit);
            }
        }
        return convertView;
    }

    /**
     * As a field initializer, this runs before the constructor body. A Handler built without a
     * Looper binds to the creating thread's Looper, so the adapter must be created on such a
     * thread.
     */
    VoiceAnimHandler animHandler = new VoiceAnimHandler(this);
    /**
     * 刷新动画线程
     */
    private RefreshThread animThread;
    Handler handler;
    Context context;
    /**
     * Overwritten by the constructor with the caller's list.
     */
    List<RemoteSource> devices = new ArrayList<>();
    private ListView listView;
    //正在连接的设备位置
    int connectingPos = -1;
    //剩余的语音动画次数
    int voiceTicks = 0;
    // ticks one voice animation lasts, about 3 s
    private static final int VOICE_TICKS = 5;
    private int[] voiceIcons;
    private LayoutInflater inflater;
    ListRefreshListener callback;
    IxtetroBlueStd blueStd;
    OnItemActionListener store;
    //重命名
    String newname;
    //是否编辑模式
    boolean editing = false;
}
