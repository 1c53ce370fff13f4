/*
 * Builds the list for a key-function picker: all key types for a machine type, minus removed and
 * common memory key types, with previously customised DIY keys moved to the end and shown greyed.
 * One of the load methods must run before the adapter is shown, since items stays null until
 * buildItems fills it. Selection is single-choice and kept in the static checkedStates map indexed
 * by row. Icons come from a fixed drawable for the five menu keys, otherwise from KeyImageFetcher,
 * whose callback finds the row's ImageView through the list view by a KeyType tag. release clears
 * everything, after which the adapter cannot be shown again.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.WeakRefRecycler;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class KeyFunctionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<Map<String, Object>> items;
    private DatabaseManager remoteManager;
    private Map<KeyType, Drawable> keyIcons;
    /**
     * Key types dropped from every build; buildItems removes them from allKeyTypes itself, so the
     * removal sticks across rebuilds.
     */
    private List<KeyType> removedKeyTypes;
    /**
     * Fetched once by the first load call and reused afterwards, even if a later call names a
     * different machine type.
     */
    private List<KeyType> allKeyTypes;
    private List<KeyType> diyKeyTypes;
    private List<KeyType> commonKeyTypes;
    /**
     * Static, so every instance shares one selection map; each build replaces it with all-false
     * entries for the new rows.
     */
    public static Map<Integer, Boolean> checkedStates;
    /**
     * Read by KeyImageCallbackImpl to look up icon views by tag.
     */
    ListView listView;
    private Context context;

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    /**
     * Reference comparison against each DIY entry; an empty list means no key counts as DIY.
     */
    private static boolean isDiyKey(KeyType keyType, List<KeyType> diyKeyTypes) {
        for (KeyType diyKey : diyKeyTypes) {
            if (keyType != diyKey) continue;
            Logger.debug("ChoseKeyFunctionAdapter", "keyType " + keyType.toString() + " \u662fDIY\u8fc7\u7684\u6309\u94ae\u7c7b\u578b!!!");
            return true;
        }
        return false;
    }

    public KeyFunctionAdapter(Context context, SoftReference<ListView> listView) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.remoteManager = DatabaseManager.getInstance();
        this.diyKeyTypes = new ArrayList<KeyType>();
        this.keyIcons = new HashMap<KeyType, Drawable>();
        // These menu keys get a fixed white drawable; getView only fetches images for other key
        // types.
        this.keyIcons.put(KeyType.menu_ok, context.getResources().getDrawable(R.drawable.menu_ok_white));
        this.keyIcons.put(KeyType.menu_up, context.getResources().getDrawable(R.drawable.menu_up_white));
        this.keyIcons.put(KeyType.menu_down, context.getResources().getDrawable(R.drawable.menu_down_white));
        this.keyIcons.put(KeyType.menu_left, context.getResources().getDrawable(R.drawable.menu_left_white));
        this.keyIcons.put(KeyType.menu_right, context.getResources().getDrawable(R.drawable.menu_right_white));
        this.commonKeyTypes = DatabaseManager.getMemoryKeyTypes();
        // The soft reference is read once and the list view is kept in a strong field from then
        // on.
        this.listView = listView.get();
    }

    public KeyFunctionAdapter(Context context, SoftReference<ListView> listview, List<KeyType> removedKeyTypes) {
        this(context, listview);
        this.removedKeyTypes = removedKeyTypes;
    }

    private void buildItems(List<KeyType> keyTypes) {
        if (this.items == null) {
            this.items = new ArrayList<Map<String, Object>>();
        } else {
            this.items.clear();
        }
        Logger.verbose("ChoseKeyFunctionAdapter", "select key type list img scale = " + ScreenAdapter.getInstance(this.context).getScaleFactor());
        if (this.removedKeyTypes != null) {
            // Changes the passed list in place, which is allKeyTypes in both load paths.
            keyTypes.removeAll(this.removedKeyTypes);
        }
        for (KeyType keyType : keyTypes) {
            HashMap<String, Object> item;
            // Common keys are never listed; DIY keys are skipped here so the second loop can
            // append them after all others.
            if (this.commonKeyTypes.contains(keyType) || KeyFunctionAdapter.isDiyKey(keyType, this.diyKeyTypes)) continue;
            item = new HashMap<String, Object>();
            item.put("keytype", keyType);
            item.put("key_note", RemoteUtils.getKeyTypeName(keyType));
            this.items.add(item);
        }
        // DIY keys are added even when allKeyTypes or the removed list would have excluded them,
        // with only common keys filtered. Example: all [A, B, C], DIY [B] gives rows A, C, B.
        for (KeyType keyType : this.diyKeyTypes) {
            if (this.commonKeyTypes.contains(keyType)) continue;
            HashMap<String, Object> item = new HashMap<String, Object>();
            item.put("keytype", keyType);
            item.put("key_note", RemoteUtils.getKeyTypeName(keyType));
            this.items.add(item);
        }
        checkedStates = new HashMap<Integer, Boolean>();
        for (int i = 0; i < this.items.size(); ++i) {
            checkedStates.put(i, false);
        }
    }

    /**
     * Loads the air-conditioner key set unless a key list was already cached.
     */
    public final void loadKeyTypes() {
        if (this.allKeyTypes == null) {
            this.allKeyTypes = this.remoteManager.getKeyTypesForMachine(MachineType.air_conditioner);
        }
        this.buildItems(this.allKeyTypes);
    }

    /**
     * Marks only the given row as checked; a position outside the rows leaves every row unchecked.
     */
    public final void setChecked(int position) {
        for (int i = 0; i < this.items.size(); ++i) {
            if (i == position) {
                checkedStates.put(i, true);
                continue;
            }
            checkedStates.put(i, false);
        }
    }

    public final void loadKeyTypesFor(MachineType remoteType) {
        if (this.allKeyTypes == null) {
            // TV, DVD-type, STB and IPTV machines use the list with extra key types; other types
            // use the plain list.
            if (remoteType != MachineType.tv && remoteType != MachineType.DVx_VCx_CD_AV && remoteType != MachineType.STB && remoteType != MachineType.IPTV) {
                this.allKeyTypes = this.remoteManager.getKeyTypesForMachine(remoteType);
            } else {
                this.allKeyTypes = this.remoteManager.getKeyTypesWithExtra(remoteType);
            }
            Logger.error("ChoseKeyFunctionAdapter", "initChoseAdapter....................allRemoteKeyTypes.size = " + this.allKeyTypes.size());
        }
        this.buildItems(this.allKeyTypes);
    }

    /**
     * Needs a load call first, because the rebuild reads allKeyTypes; the selection is reset as
     * part of the rebuild.
     */
    public final void setDiyKeyTypes(List<KeyType> diyKeyTypes) {
        this.diyKeyTypes = diyKeyTypes;
        this.buildItems(this.allKeyTypes);
        this.notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled through a KeyViewHolder3 stored as the view tag.
        KeyViewHolder3 holder = null;
        Logger.error("ChoseKeyFunctionAdapter", "getView..........position=" + position);
        if (convertView == null) {
            holder = new KeyViewHolder3(this);
            convertView = this.inflater.inflate(R.layout.diy_chose_key_function_listview_items_layout, null);
            holder.icon = (ImageView)convertView.findViewById(R.id.imgview_chose_key_function);
            holder.label = (TextView)convertView.findViewById(R.id.textview_chose_key_function);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.checkbox_chose_key_function);
            convertView.setTag(holder);
            Logger.error("ChoseKeyFunctionAdapter", "create convertView.............");
        } else {
            holder = (KeyViewHolder3) convertView.getTag();
            Logger.verbose("ChoseKeyFunctionAdapter", "find old convertView.............");
        }
        Map<String, Object> item = this.items.get(position);
        KeyType keyType = (KeyType)item.get("keytype");
        holder.label.setText(item.get("key_note").toString());
        if (this.keyIcons.containsKey(keyType)) {
            // Clearing the tag keeps a pending image callback for an earlier key type from finding
            // this recycled view.
            holder.icon.setTag(null);
            holder.icon.setImageDrawable(this.keyIcons.get(keyType));
        } else {
            // Tagging the icon with its key type lets the callback find this view once the bitmap
            // arrives; a bitmap already available is set right away.
            holder.icon.setTag(keyType);
            SkinStyle skinStyle = SkinStyle.white;
            KeyImageFetcher imageFetcher = KeyImageFetcher.getInstance();
            KeyImageCallbackImpl imageCallback = new KeyImageCallbackImpl(this);
            Bitmap bitmap = imageFetcher.loadKeyImageSimple(keyType, skinStyle, imageCallback);
            if (bitmap != null) {
                holder.icon.setImageBitmap(bitmap);
            }
        }
        if (KeyFunctionAdapter.isDiyKey(keyType, this.diyKeyTypes)) {
            convertView.setBackgroundResource(R.color.list_divider);
            // Light grey text for DIY entries.
            holder.label.setTextColor(Color.LTGRAY);
            Logger.info("ChoseKeyFunctionAdapter", "getView.....item----keyType->" + keyType.toString() + ",setBackgroundColor : DKGRAY");
        } else {
            convertView.setBackgroundResource(0);
            Logger.warn("ChoseKeyFunctionAdapter", "getView.....item----keyType->" + keyType.toString() + ",setBackgroundColor : light_cyan");
            holder.label.setTextColor(this.context.getResources().getColor(R.color.text_head_black));
        }
        convertView.invalidate();
        // Unboxes the entry for this row, so checkedStates must have been built for the current
        // items.
        holder.checkBox.setChecked(checkedStates.get(position));
        return convertView;
    }

    /**
     * Clears and nulls the lists, the inflater and the database manager; getCount and getView fail
     * after this call.
     */
    public final void release() {
        if (this.items != null) {
            this.items.clear();
            this.items = null;
        }
        if (this.allKeyTypes != null) {
            this.allKeyTypes.clear();
            this.allKeyTypes = null;
        }
        this.remoteManager = null;
        this.inflater = null;
        if (this.diyKeyTypes != null) {
            this.diyKeyTypes.clear();
            this.diyKeyTypes = null;
        }
        System.gc();
        WeakRefRecycler.recycle();
    }
}
