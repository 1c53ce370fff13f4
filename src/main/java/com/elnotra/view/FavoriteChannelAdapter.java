/*
 * Shows a remote's memory keys as favorite channels in a grid, with an "add" cell at the end.
 * loadItems rebuilds channelItems from remote.getKeys() as string-keyed maps. notifyDataSetChanged
 * is overridden to call loadItems, so every refresh, delete-mode switch or removal re-reads the
 * remote. getView switches each recycled cell between the channel, macro and add layouts. The add
 * cell gets ImageVisibilityTouchListener and AddChannelClickListener, and the latter posts
 * MSG_ADD_FAVORITE_CHANNEL_SHOW_ADD_DIALOG to the handler given through setHandler.
 */
package com.elnotra.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FavoriteChannelAdapter extends BaseAdapter {

    /**
     * 用户自定义数据集合
     */
    List<Map<String, Object>> channelItems;

    /**
     * Set through setHandler. AddChannelClickListener dereferences it, so set it before the add
     * cell can be clicked.
     */
    Handler handler;

    private LayoutInflater inflater;
    private Context context;
    private Remote remote;
    private SkinStyle remoteStyle;

    /**
     * When true, channel cells show the state image and the add cell is hidden.
     */
    private boolean deleteMode;

    /**
     * The message what-code that AddChannelClickListener sends to the handler.
     */
    public static int MSG_ADD_FAVORITE_CHANNEL_SHOW_ADD_DIALOG = 100;
    public static int MSG_REMOVE_FAVORITE_CHANNEL = 101;


    public FavoriteChannelAdapter( Context context, Remote remote) {
        this.context = context;
        this.remote = remote;
        // The style is fixed for the adapter's life. Black gets gray backgrounds; every other
        // style gets white ones.
        remoteStyle = SkinStyle.fromCode(remote.getStyle());
        inflater = LayoutInflater.from(context);
        loadItems();
    }

    /**
     * Reuses the same list instead of replacing it, then rebuilds it from the remote's current
     * keys and always appends the add cell last.
     */
    private void loadItems() {
        if (channelItems==null) {
            channelItems = new ArrayList<>();
        } else {
            channelItems.clear();
        }
        List<RemoteKey> keys = remote.getKeys();
        for (RemoteKey key : keys) {
            // Keys with no id are skipped, so every entry has a non-null remote id.
            if (key==null || key.getId()==null ) {
                continue;
            }

            // Keeps only memory keys that have at least one infrared code and non-empty display
            // text.
            boolean remoteKeyExists = (
                    (key.getKeyType() == KeyType.memorykey
                        || key.getKeyType() == KeyType.memorykey_one
                        || key.getKeyType() == KeyType.memorykey_two)
                    && key.getInfrareds()!=null
                    && key.getInfrareds().size()>0
                    && key.getDisplayText()!=null
                    && !key.getDisplayText().equals(""));

            if (!remoteKeyExists) {
                continue;
            }

            Map<String, Object> item = new HashMap<>();
            item.put("favorite_item_remote_id", key.getId());
            item.put("favorite_item_channel_ref", key);
            String name = "N/A";
            if (key.getDisplayText() != null && !key.getDisplayText().equals("")) {
                name = key.getDisplayText();
            }
            item.put("favorite_item_name",name);
            Logger.d("FavoriteConfigAdapter", "initData..........###........name = " + name);
            boolean isChannel=false;

            // Keys DatabaseManager accepts also store a channel number that getView reads as a
            // String. Other keys are treated as macros and show the macro tag.
            isChannel = DatabaseManager.getInstance().checkInfraredKeyTypes(key);
            if (isChannel) {
                item.put("favorite_item_is_channel", true);
                item.put("favorite_item_channel", DatabaseManager.getInstance().getKeyTypeCode(key));
            } else {
                item.put("favorite_item_is_channel", false);
            }

            channelItems.add(item);
        }

        //添加空格子用于添加频道
        Map<String, Object> emptyItem = new HashMap<>();
        // This exact sentinel id is what getView checks to recognise the add cell. The add cell
        // has no channel_ref, so getChannelAt returns null for it.
        emptyItem.put("favorite_item_remote_id", "ixtetro_favorite_empty_item_id");
        emptyItem.put("favorite_item_is_channel", false);
        channelItems.add(emptyItem);
    }

    /**
     * Returns the RemoteKey behind a cell, or null for the add cell. The position must be inside
     * channelItems.
     */
    public final RemoteKey getChannelAt(int position) {
        Logger.d("FavoriteConfigAdapter", "getItem....FavoriteChannel.....position = " + position);
        if (channelItems != null) {
            Map<String, Object> item = channelItems.get(position);
            if (item != null && item.get("favorite_item_channel_ref")!=null) {
                return (RemoteKey) item.get("favorite_item_channel_ref");
            }
        }
        return null;
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    public final boolean isDeleteMode() {
        return deleteMode;
    }

    /**
     * Removes the key from the remote's own key list; the rebuild in notifyDataSetChanged then
     * drops its cell.
     */
    public final void removeItem(int position) {
        Object key = channelItems.get(position).get("favorite_item_channel_ref");
        remote.getKeys().remove(key);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return (channelItems != null ? channelItems.size() : 0);
    }
    @Override
    public final Object getItem(int position) {
        return getChannelAt(position);
    }
    @Override
    public final long getItemId(int position) {
        return 0;
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Each inflated view gets one holder stored as its tag and reused on later binds.
        FavoriteViewHolder holder;
        if (convertView == null) {
            holder = new FavoriteViewHolder(this);
            convertView = inflater.inflate(R.layout.layout_favorite_channel_grid_unit, null);
            holder.stateImage = (ImageView)convertView.findViewById(R.id.imgview_favorite_channel_unit_state);
            holder.addImage = (ImageView) convertView.findViewById(R.id.imgview_add_favorite_channel);
            holder.macroTagImage = (ImageView) convertView.findViewById(R.id.imgview_add_favorite_macro_tag);
            holder.channelNumText = (TextView)convertView.findViewById(R.id.txtview_favorite_channel_unit_channelnum);
            holder.nameText = (TextView)convertView.findViewById(R.id.txtview_favorite_channel_unit_name);
            // The divider colour depends only on the fixed style, so it is set once on inflation.
            if (remoteStyle == SkinStyle.black) {
                convertView.findViewById(R.id.txtview_divider).setBackgroundResource(R.color.half_transparent_gray);
            }
            convertView.setTag(holder);
        } else {
            holder = (FavoriteViewHolder) convertView.getTag();
        }

        //必须清空
        holder.stateImage.setVisibility(View.VISIBLE);
        // Recycled views may come from the add cell, which carries listeners, is clickable and may
        // be GONE, or from a macro cell, whose channel number is GONE. So every such change is
        // undone before binding.
        holder.channelNumText.setVisibility(View.VISIBLE);
        holder.nameText.setVisibility(View.VISIBLE);
        convertView.setOnTouchListener(null);
        convertView.setOnClickListener(null);
        convertView.setClickable(false);
        convertView.setVisibility(View.VISIBLE);

        Map<String, Object> item = channelItems.get(position);
        String remoteId = (String) item.get("favorite_item_remote_id");
        String channelName = (String) item.get("favorite_item_name");
        // Every entry, the add cell included, stores this flag, so the unboxing always has a
        // value.
        boolean isChannel = (Boolean) item.get("favorite_item_is_channel");

        if (remoteId!=null && !remoteId.equals("ixtetro_favorite_empty_item_id")) {
            if (remoteStyle == SkinStyle.black) {
                convertView.findViewById(R.id.rlayout_favorite_unit).setBackgroundResource(R.drawable.selector_lightgray_to_blue);
            } else {
                convertView.findViewById(R.id.rlayout_favorite_unit).setBackgroundResource(R.drawable.selector_white_to_blue);
            }
            holder.addImage.setVisibility(View.GONE);
            // Channel cells show the number; macro cells hide it and show the macro tag instead.
            if (isChannel) {
                String channel = (String) item.get("favorite_item_channel");
                holder.channelNumText.setText(channel);
                holder.macroTagImage.setVisibility(View.GONE);
            } else {
                holder.channelNumText.setVisibility(View.GONE);
                holder.macroTagImage.setVisibility(View.VISIBLE);
            }
            holder.nameText.setText(channelName);
            // Delete mode shows the state image on channel cells, and normal mode keeps its space
            // with INVISIBLE.
            if (deleteMode) {
                holder.stateImage.setVisibility(View.VISIBLE);
            } else {
                holder.stateImage.setVisibility(View.INVISIBLE);
            }
        } else {
            //"添加"格子
            holder.stateImage.setVisibility(View.INVISIBLE);
            holder.addImage.setVisibility(View.VISIBLE);
            holder.macroTagImage.setVisibility(View.GONE);

            // In delete mode the add cell is GONE, but it still counts in getCount.
            if (deleteMode) {
                convertView.setVisibility(View.GONE);
            } else {
                if (remoteStyle == SkinStyle.black) {
                    convertView.findViewById(R.id.rlayout_favorite_unit).setBackgroundResource(R.color.lightgray);
                } else {
                    convertView.findViewById(R.id.rlayout_favorite_unit).setBackgroundResource(R.color.white);
                }
                holder.nameText.setText(R.string.dialog_feature_add_favorite_channel);
                holder.channelNumText.setText("");
                convertView.setVisibility(View.VISIBLE);

                // The touch listener returns false, so this click listener still fires after the
                // icon toggles.
                convertView.setOnTouchListener(new ImageVisibilityTouchListener(this, holder.addImage));
                convertView.setClickable(true);
                convertView.setOnClickListener(new AddChannelClickListener(this));
            }
        }

        return convertView;
    }
    @Override
    public final void notifyDataSetChanged() {
        // Rebuilds the items before notifying, so setDeleteMode and removeItem always redraw from
        // the remote's current keys.
        loadItems();
        super.notifyDataSetChanged();
    }
}
