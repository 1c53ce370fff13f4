/*
 * Backs the list of IR drivers: row 0 is always the built-in IR transmitter, followed by one row
 * per saved Bluetooth remote name and one per saved Wi-Fi plug. Taps go to ItemClickListener,
 * which starts a Bluetooth search through blueStd or a plug connect on a worker thread. Results
 * come back through onDeviceFound, onResult and the plug callbacks, which post runnables to
 * handler; row and state changes are finished on the main thread, mostly with a call to
 * loadDevices. In edit mode, onTouch and RemoveClickListener turn the Bluetooth and plug rows into
 * two-tap delete rows.
 */
package com.elnotra.view;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BluetoothDeviceInfo;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.DeviceFoundListener;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IrCallback;
import com.elnotra.dev.NativeLibLoader;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.dev.Wifi2IrPlugDevice;
import com.elnotra.standardremote.RemoteNameStore;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.ArrayList;
import java.util.List;

public class DriverListAdapter extends BaseAdapter implements OnTouchListener, IrCallback, DeviceFoundListener {
    /**
     * Bound to the main looper, so runnables posted from the discovery, IR and plug callbacks run
     * on the UI thread, where the rows may be changed.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shared connect state. While it is CONTECTING, new connects and edit mode are refused.
     * loadDevices recomputes it on every call, setting CONTECTED only when DeviceManager reports a
     * Bluetooth device.
     */
    com.elnotra.standardremote.ConnectState connectState;

    IxtetroBlueStd blueStd;

    /**
     * Cleared and refilled by loadDevices and set by the plug callbacks; rows whose label equals
     * it are marked connected.
     */
    String connectedName;
    /**
     * Read from DeviceManager in loadDevices and never cleared there; a plug row is marked
     * connected only if both its name and its token match.
     */
    private String connectedToken = "";
    /**
     * deviceFound is reset before each Bluetooth search and set when discovery reports
     * connectingAddress. pendingConnect marks a tap that is waiting for Bluetooth to be enabled.
     */
    boolean deviceFound, pendingConnect = false;
    /**
     * Label of the row being connected, compared with the address of each discovered Bluetooth
     * device.
     */
    String connectingAddress;

    /**
     * Only connectingPosition starts at -1, meaning no pending Bluetooth connect.
     * removeTextVisibility is the delete label's visibility recorded in onTouch, and starts at 0.
     */
    int removeTextVisibility, connectingPosition = -1;

    @Override
    public final void onDeviceFound(BluetoothDeviceInfo device) {

        // A null device is taken as the end of discovery; the check is posted so that it runs on
        // the main thread.
        if (device == null) {

            handler.post(new DeviceRequestRunnable(DriverListAdapter.this));

        } else if (device.address.equals(connectingAddress)) {
            // Set before connecting, so the end-of-search check in DeviceRequestRunnable leaves
            // the state alone.
            deviceFound = true;
            // This adapter is passed as the IrCallback, so the result arrives through onResult. A
            // non-zero return means the connect did not start, and the rows are reset at once.
            if (blueStd.connectDevice(device, DriverListAdapter.this) != 0) {
                connectState = com.elnotra.standardremote.ConnectState.NONE;
                loadDevices();
            }
        }
    }

    @Override
    public final void onResult(Object device, int event) {
        // Only forwards to the main thread; DeviceEventRunnable decides what events 2 and 0 mean.
        handler.post(new DeviceEventRunnable(this, device, event));
    }

    private EditModeListener listener;

    public DriverListAdapter(Context context, EditModeListener listener) {

        // Shared Bluetooth IR driver, obtained with the application context; ItemClickListener
        // uses it to close, stop and command the device.
        this.blueStd = IxtetroBlueStd.getInstance(context.getApplicationContext());


        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);

        // Registered on the given context below and released only by unregisterReceivers.
        stateReceiver = new BluetoothStateReceiver(this);

        IntentFilter intentFilter = new IntentFilter();

        // Without BLE support the filter stays empty, so the receiver is registered but gets no
        // state-change broadcasts.
        if (BluetoothUtil.isBluetoothLeSupported(this.context))
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        this.context.registerReceiver(stateReceiver, intentFilter);

        connectState = com.elnotra.standardremote.ConnectState.NONE;

        // Field initializers such as items run before this body, so the list already exists when
        // it is first filled here.
        loadDevices();
    }

    boolean editing = false;

    /**
     * Refused with a toast while a connect is in progress. Otherwise the listener hears the new
     * mode before editing is updated and the rows are redrawn.
     */
    public final void setEditMode(boolean editMode) {
        if (connectState == com.elnotra.standardremote.ConnectState.CONTECTING) {
            Toast.makeText(context, R.string.standard_remote_contecting,
                    Toast.LENGTH_SHORT).show();
        } else {
            if (listener != null)
                listener.onEditModeChanged(editMode);
            editing = editMode;

            notifyDataSetChanged();
        }
    }

    public final boolean isEditMode() {
        return editing;
    }

    /**
     * Rebuilds every row from the current sources: the built-in IR row, the names from
     * RemoteNameStore and the plugs from WifiPlugOperator, then redraws. Statuses set elsewhere,
     * such as CONTECTING, are discarded and connectState is reset, so callers use this call to end
     * a connect attempt.
     */
    public final void loadDevices() {
        items.clear();
        connectedName = "";

        DriverItem item = new DriverItem();

        // The built-in row always goes first; ItemClickListener treats position 0 as this row.
        item.setDevice(DeviceType.GOOGLE);
        item.setLabel(context.getResources().getString(R.string.inner_ir));
        item.setStatus(ItemStatus.NOT_CONTECTED);

        connectState = com.elnotra.standardremote.ConnectState.NONE;

        // Only a device that is neither Bluetooth nor a plug marks the built-in row connected. A
        // Bluetooth connection sets connectState and connectedName, while a plug connection only
        // records its name and token and leaves connectState at NONE.
        if (DeviceManager.getInstance().isDevConnected()) {
            if (DeviceManager.getInstance().getDeviceType() == DeviceType.BLUE_STD) {
                connectState = com.elnotra.standardremote.ConnectState.CONTECTED;
                connectedName = DeviceManager.getInstance().getDevice().getName();
                item.setStatus(ItemStatus.NOT_CONTECTED);
            } else if (DeviceManager.getInstance().getDeviceType() == DeviceType.TQ_IR_SOCKET_OUTLET) {
                // The cast relies on DeviceManager holding a Wifi2IrPlugDevice whenever the type
                // is TQ_IR_SOCKET_OUTLET.
                Wifi2IrPlugDevice device = (Wifi2IrPlugDevice) DeviceManager.getInstance().getDevice();
                connectedName = device.getName();
                connectedToken = device.getPlugInfo().getToken();
                item.setStatus(ItemStatus.NOT_CONTECTED);
            } else {
                item.setStatus(ItemStatus.CONTECTED);
            }
        }

        items.add(item);


        List<String> names = RemoteNameStore
                .getInstance(context.getApplicationContext()).getNames();

        if (names != null && names.size() > 0) {

            for (String string : names) {

                // Matched by name only, so every stored name equal to connectedName is shown as
                // connected.
                if (string.equals(connectedName)) {
                    DriverItem various = new DriverItem();
                    various.setDevice(DeviceType.BLUE_STD);
                    various.setLabel(string);
                    various.setStatus(ItemStatus.CONTECTED);

                    items.add(various);
                } else {
                    DriverItem various = new DriverItem();
                    various.setDevice(DeviceType.BLUE_STD);
                    various.setLabel(string);
                    various.setStatus(ItemStatus.NOT_CONTECTED);

                    items.add(various);
                }

            }
        }

        List<WifiPlug> plugList = WifiPlugOperator.getInstance(context).getPlugs();

        if (plugList != null && plugList.size() > 0) {

            for (WifiPlug plug : plugList) {
                DriverItem newItem = new DriverItem();
                newItem.setDevice(DeviceType.TQ_IR_SOCKET_OUTLET);
                newItem.setLabel(plug.getName());

                // A plug saved before it told its name (a joined or loaded one) has none yet.
                if (plug.getName() != null && plug.getName().equals(connectedName) && plug.getToken().equals(connectedToken))
                    newItem.setStatus(ItemStatus.CONTECTED);
                else
                    newItem.setStatus(ItemStatus.NOT_CONTECTED);

                // The row keeps the plug's token in address; WifiPlugConnectTask and
                // RemoveClickListener rebuild the plug from it.
                newItem.setAddress(plug.getToken());

                items.add(newItem);
            }
        }

        notifyDataSetChanged();
    }


    /**
     * Rows in display order. The click listeners hold positions into this list, which stay valid
     * only until the next loadDevices.
     */
    List<DriverItem> items = new ArrayList<>();

    private BroadcastReceiver stateReceiver;

    private LayoutInflater inflater;
    Context context;


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Row whose delete label is showing after a first tap in edit mode, or -1 for none; getView
     * resets it when edit mode is off.
     */
    int removePosition = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DriverViewHolder holder = null;


        // Views are recycled: a holder is built once per inflated row and stored as its tag.
        if (convertView == null) {

            holder = new DriverViewHolder(this);

            convertView = inflater.inflate(R.layout.driver_list_item, null);
            convertView.setTag(holder);


            holder.iconView = (ImageView) convertView.findViewById(R.id.driver_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_driver_name);
            holder.badgeView = (ImageView) convertView.findViewById(R.id.img_remove_del);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.txt_remove_del);
            holder.actionView = (ImageView) convertView.findViewById(R.id.img_status);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.bt_process);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.layout_remove_del);


        } else
            holder = (DriverViewHolder) convertView.getTag();


        DriverItem item = items.get(position);

        // Rows that are neither Bluetooth nor plug rows, including the built-in one, use the USB
        // icon.
        if (item.getDevice() == DeviceType.BLUE_STD)
            holder.iconView.setImageResource(R.drawable.standard_icon);
        else if (item.getDevice() == DeviceType.TQ_IR_SOCKET_OUTLET)
            holder.iconView.setImageResource(R.drawable.wifiplug_icon_driver_logo);
        else
            holder.iconView.setImageResource(R.drawable.usb_icon);

        // Each status is checked in turn; CONTECTING hides the check box and shows the progress
        // bar instead.
        if (item.getStatus() == ItemStatus.CONTECTED) {
            holder.actionView.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.actionView.setImageResource(R.drawable.checkbox_checked);
        }
        if (item.getStatus() == ItemStatus.NOT_CONTECTED) {
            holder.actionView.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.actionView.setImageResource(R.drawable.checkbox_uncheck);
        }
        if (item.getStatus() == ItemStatus.CONTECTING) {
            holder.actionView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
        }


        holder.titleView.setText(item.label);

        // A new listener on each bind captures this position, so a recycled view never keeps an
        // old row's position.
        OnClickListener listener = new ItemClickListener(this, position);
        convertView.setOnClickListener(listener);
        holder.actionView.setOnClickListener(listener);

        // In edit mode the check box is hidden, and only Bluetooth and plug rows get the delete
        // badge with the touch and remove handlers.
        if (editing) {
            holder.actionView.setVisibility(View.GONE);

            // The row awaiting its second tap keeps the red delete state set by
            // RemoveClickListener instead of being reset here.
            if (position == removePosition)
                return convertView;

            // The built-in row cannot be deleted, so its handlers are cleared, because a recycled
            // view may still carry a delete row's listeners.
            if (items.get(position).getDevice() != DeviceType.BLUE_STD &&
                items.get(position).getDevice() != DeviceType.TQ_IR_SOCKET_OUTLET) {
                holder.badgeView.setVisibility(View.GONE);
                holder.subtitleView.setVisibility(View.GONE);
                holder.container.setBackgroundColor(Color.TRANSPARENT);
                holder.container.setOnTouchListener(null);
                holder.container.setOnClickListener(null);
            } else {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.subtitleView.setVisibility(View.GONE);
                holder.container.setBackgroundColor(Color.TRANSPARENT);
                holder.container.setOnTouchListener(this);
                holder.container.setOnClickListener(new RemoveClickListener(this, position));
            }
        } else {
            holder.badgeView.setVisibility(View.GONE);
            holder.subtitleView.setVisibility(View.GONE);
            holder.container.setBackgroundColor(Color.TRANSPARENT);
            // Leaving edit mode drops any half-finished delete.
            removePosition = -1;
            holder.container.setOnClickListener(null);
            holder.container.setOnTouchListener(null);
        }

        return convertView;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Balances the registerReceiver call in the constructor; a second call would make Android's
     * unregisterReceiver throw, because the receiver is no longer registered.
     */
    public final void unregisterReceivers() {
        if (stateReceiver != null)
            context.unregisterReceiver(stateReceiver);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The delete label's visibility is saved before it is forced visible. This lets
        // RemoveClickListener tell a first tap (label was gone) from a second tap (label was
        // already showing).
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            removeTextVisibility = ((TextView) v.findViewById(R.id.txt_remove_del)).getVisibility();

            v.setBackgroundColor(Color.RED);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setTextColor(Color.WHITE);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setVisibility(View.VISIBLE);
            ((ImageView) v.findViewById(R.id.img_remove_del)).setVisibility(View.GONE);

        }

        // A cancelled touch restores the badge; a completed touch is left to the click listener.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {

            v.setBackgroundColor(Color.TRANSPARENT);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setVisibility(View.GONE);
            ((ImageView) v.findViewById(R.id.img_remove_del)).setVisibility(View.VISIBLE);
        }
        // Returns false so that the view's click listener still fires after this touch handling.
        return false;
    }

    static {
        // Loads the native IR libraries once, when the class is first initialised and before any
        // adapter is built.
        NativeLibLoader.loadIrLibs(IControlApplication.getAppContext());
    }

}
