/*
 * Lists the users a plug is shared with and drives their removal from each row. Each row shows one
 * of four views: a delete icon, a confirmation text, a progress bar or an error icon. Clicks start
 * chains of runnables and callbacks that make the plug and server calls on new threads. The
 * results come back through handler to update the row and the users list.
 */
package com.elnotra.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.VariableManager;
import com.plug.sdk.PlugController;
import com.ixtetro.net.plug.PlugApiClient;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.device.model.UserInfo;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.List;

public final class WifiPlugSharedAdapter extends BaseAdapter {

    /**
     * user_token of the row that shows its confirmation; null matches no row.
     */
    public String selectedToken;
    /**
     * Null when no plug was given; both removal runnables check for this before calling
     * removeUser.
     */
    public PlugController plugController;
    Context context;
    /**
     * Created in the constructor, so it posts to the constructing thread's looper; that thread
     * must have a Looper.
     */
    Handler handler;
    PlugApiClient shareApi;
    /**
     * The caller's list, kept as given; a successful server deletion removes entries from it.
     */
    List users;
    WifiPlug plug;

    public WifiPlugSharedAdapter(Context context, List users, WifiPlug plug) {
        this.context = context;
        this.users = users;
        this.plug = plug;
    handler = new Handler();
        if (plug != null) {
            // isNet() picks the controller: a shared PlugMqttCommunicator from getInstance, or a
            // new PlugCoapCommunicator. Both take the signed-in user's token, so VariableManager
            // must already hold user info.
            if (plug.isNet()) {
                plugController = PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), plug, context);
            } else {
         plugController = new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), plug, context);
            }
            shareApi = new PlugApiClient();
            return;
        } else {
            plugController = null;
            return;
        }
    }

    @Override
    public final int getCount() {
        return users.size();
    }

    @Override
    public final Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ProgressItemHolder holder;
        if (view == null) {
            holder = new ProgressItemHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_list_wifiplug_shared, null);
            holder.titleText = (TextView) view.findViewById(R.id.txtview_name);
            holder.icon = (ImageView) view.findViewById(R.id.imageview_delete);
            holder.subtitleText = (TextView) view.findViewById(R.id.imageview_delete_confirm);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progress_deleting);
            holder.statusIcon = (ImageView) view.findViewById(R.id.imageview_delete_error);
            view.setTag(holder);
        } else {
            holder = (ProgressItemHolder) view.getTag();
        }
        // Every user needs a non-null user_token, because the selection check below calls equals
        // on it.
        holder.titleText.setText(((UserInfo) users.get(position)).getUser_name());
        // The selected user shows the delete confirmation instead of the delete icon
        if (((UserInfo) users.get(position)).getUser_token().equals(selectedToken)) {
            holder.icon.setVisibility(View.GONE);
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.GONE);
        } else {
            // Rows are recycled, so every other row is reset here, which clears any progress or
            // error state left over from another user.
            holder.icon.setVisibility(View.VISIBLE);
            holder.subtitleText.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.GONE);
        }
        // New listeners on each bind capture this row's holder and position. The icon selects the
        // user, the error icon retries through SharedUserDeleteClickListener, and the confirmation
        // deletes through SharedUserDeleteListener.
        holder.icon.setOnClickListener(new SharedUserSelectListener(this, holder, position));
        holder.statusIcon.setOnClickListener(new SharedUserDeleteClickListener(this, holder, position));
        holder.subtitleText.setOnClickListener(new SharedUserDeleteListener(this, holder, position));

        return view;
    }
}
