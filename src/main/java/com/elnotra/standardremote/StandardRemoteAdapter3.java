/*
 * List adapter offering the remotes that can still be uploaded to the connected Bluetooth device,
 * with a ConnectState per row in states at the same index as remotes. A tap runs
 * AddItemClickListener, which calls upload; upload marks the row UPLOADING and hands an export to
 * IxtetroBlueStd with an UploadCallback2. The callback's results are posted to mainHandler and end
 * the row in UPOK or UPERROR. Meanwhile RefreshThread2 ticks UploadHandler, which calls
 * refreshUploadIcon to blink the uploading row. The thread runs until stopRefreshThread is called.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.database.DatabaseManager;
import com.elnotra.e.protocol.RemoteCode;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.ArrayList;
import java.util.List;

public final class StandardRemoteAdapter3 extends BaseAdapter {
    /**
     * Receives RefreshThread2's ticks and passes each one to refreshUploadIcon with a rising
     * count.
     */
    Handler handler = new UploadHandler(this);
    private LayoutInflater inflater;
    Context context;

    private ListView listView;
    RemoteSource wrapper;
    /**
     * Last row drawn as UPLOADING, or as UPOK or UPERROR while no row is UPLOADING, and -1 until
     * then. The tick animation only
     * touches this row.
     */
    private int selectedPosition = -1;
    /**
     * Given by the caller and sent message 0 after each successful upload.
     */
    Handler refreshHandler;
    /**
     * Bound to the thread that builds the adapter; UploadCallback2 posts through it, so setState
     * and notifyDataSetChanged run there instead of on the callback's thread.
     */
    Handler mainHandler = new Handler();
    List<Remote> remotes;
    List<ConnectState> states;

    private IxtetroBlueStd blueStd;

    public StandardRemoteAdapter3(Context context, ListView listView, RemoteSource remoteSource, Handler refreshHandler) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listView = listView;
        this.wrapper = remoteSource;
        this.refreshHandler = refreshHandler;

        this.blueStd = IxtetroBlueStd.getInstance(context);

        List<Remote> remotes = RemoteStateManager.getInstance().getAllRemotes();
        // Remotes already saved for this device model are left out of the list.
        List<UploadedRecord> records = DatabaseManager.getInstance().getStandardRemotes(this.wrapper.getDevice().model);

        this.remotes = new ArrayList<Remote>();
        this.states = new ArrayList<ConnectState>();

        // The ticker starts before the lists are filled; its ticks change nothing until a row is
        // UPLOADING and recorded in selectedPosition.
        this.loaderThread = new RefreshThread2(this, (byte) 0);
        this.loaderThread.start();

        for (Remote remote : remotes) {
            if (!containsRemote(records, remote)) {
                RemoteStateManager.getInstance();
                // only remotes not yet on the device, not of type 3 and not UEI-based are offered
                boolean uploadable;
                if (remote == null) {
                    uploadable = false;
                } else {
                    uploadable = RemoteStateManager.getInstance().airRemoteControlMode(remote) != 3 && !remote.isUei();
                }
                if (uploadable) {
                    this.remotes.add(remote);
                    this.states.add(ConnectState.NONE);
                }
            }
        }
    }

    final void upload(Remote remote, Boolean isFake, int position) {

        // Setting UPLOADING first makes AddItemClickListener block other taps at once, and lets a
        // failed start below overwrite it with UPERROR.
        this.setState(ConnectState.UPLOADING, position);

        RemoteCode remoteInfo = RemoteStateManager.getInstance().buildExportRemote(this.context, remote, isFake.booleanValue());
        if (isFake.booleanValue()) {
            remoteInfo.count = 4;
        }

        UploadCallback2 callback = new UploadCallback2(this, position, remote, isFake);
        // A false return from startTask fails the row immediately.
        if (!this.blueStd.startTask(remoteInfo, callback)) {
            this.setState(ConnectState.UPERROR, position);
        }
    }

    /**
     * Compares each record's remoteId with the remote's id using equals; an empty record list
     * keeps every remote.
     */
    private static boolean containsRemote(List<UploadedRecord> list, Remote remote) {
        for (UploadedRecord record : list) {
            if (record.remoteId.equals(remote.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The argument is UploadHandler's tick count, not a row. An even count shows bt_contecting and
     * an odd one bt_upload, so the icon swaps every 600 ms. The view is found by offset from the
     * first visible row: selectedPosition 7 with first visible 5 gives child 2. A row scrolled out
     * of view has no child and is skipped.
     */
    public final void refreshUploadIcon(int position) {
        if (this.getCount() > this.selectedPosition && this.selectedPosition >= 0 && this.states.get(this.selectedPosition) == ConnectState.UPLOADING) {
            View child = this.listView.getChildAt(this.selectedPosition - this.listView.getFirstVisiblePosition());
            if (child != null) {
                ImageView imageView = (ImageView) child.findViewById(R.id.img_remote_add);
                if (imageView != null) {
                    if (position % 2 == 0) {
                        imageView.setImageResource(R.drawable.bt_contecting);
                    } else {
                        imageView.setImageResource(R.drawable.bt_upload);
                    }
                }
            }
        }
    }

    /**
     * Replaces one row's state and redraws the whole list; position must index into remotes.
     */
    public final void setState(ConnectState state, int position) {
        this.states.set(position, state);
        this.notifyDataSetChanged();
    }

    public final boolean isUploading() {
        return this.states.contains(ConnectState.UPLOADING);
    }

    @Override
    public final int getCount() {
        return this.remotes.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the Remote.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {

        AddItemViewHolder holder;

        // A new row inflates standard_add_item and stores its holder as the tag, while a recycled
        // row reads the holder back.
        if (view == null) {
            holder = new AddItemViewHolder(this);
            view = this.inflater.inflate(R.layout.standard_add_item, parent, false);
            holder.name = (TextView) view.findViewById(R.id.txt_remote_name);
            holder.icon = (ImageView) view.findViewById(R.id.img_remote_add);
            holder.info = (TextView) view.findViewById(R.id.txt_remote_info);

            view.setTag(holder);
        } else {
            holder = ((AddItemViewHolder) view.getTag());
        }

        // Info starts hidden and is shown again only for an UPLOADING row, so a recycled row keeps
        // no text from its previous state.
        holder.info.setVisibility(View.GONE);
        holder.name.setText(RemoteUtils.getRemoteNameWithoutModel(this.remotes.get(position)));

        if (this.states.get(position) == ConnectState.NONE) {
            holder.icon.setImageResource(R.drawable.bt_not_contect);
        }

        // Drawing a row in any state other than NONE also records it as selectedPosition, which
        // the tick animation reads; finished rows do so only while no row is UPLOADING.
        if (this.states.get(position) == ConnectState.UPLOADING) {
            holder.icon.setImageResource(R.drawable.bt_upload);
            this.selectedPosition = position;
            holder.info.setVisibility(View.VISIBLE);
        }

        if (this.states.get(position) == ConnectState.UPOK) {
            holder.icon.setImageResource(R.drawable.checkbox_checked);
            if (!this.isUploading()) {
                this.selectedPosition = position;
            }
            holder.info.setVisibility(View.GONE);
        }

        if (this.states.get(position) == ConnectState.UPERROR) {
            holder.icon.setImageResource(R.drawable.bt_error);
            if (!this.isUploading()) {
                this.selectedPosition = position;
            }
            holder.info.setVisibility(View.GONE);
        }

        // A new listener on every draw keeps a recycled view acting on the position it now shows.
        view.setOnClickListener(new AddItemClickListener(this, position));
        return view;
    }

    /**
     * Clears the tick thread's running flag, so the thread ends after its current sleep.
     */
    public final void stopRefreshThread() {
        this.loaderThread.running = false;
    }

    private RefreshThread2 loaderThread;
}
