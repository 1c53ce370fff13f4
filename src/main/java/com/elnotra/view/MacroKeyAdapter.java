/*
 * Backs the list of keys chosen for a macro, where each row shows the key icon, the controller's
 * name and a delete button. The five menu arrow and OK keys draw from white drawables loaded up
 * front. Other keys load through KeyImageFetcher, and base shapes also get their display text
 * drawn on and are cached by type and text. MacroImageCallback finishes late loads and
 * DeleteClickListener removes rows, both through the package-private macros, keyTypes, bitmapCache
 * and listView fields. buildInfrareds turns the ordered macro list into the infrared sequence for
 * one target key.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MacroKeyAdapter extends BaseAdapter {

    private Context context;
    private Map<KeyType, Drawable> keyDrawables;
    private LayoutInflater inflater;
    private DatabaseManager manager;
    /**
     * Ten base shape types whose images get the display text drawn on, shared with
     * MacroImageCallback.
     */
    List<KeyType> keyTypes;
    /**
     * Keyed by keyType.toString() + "&" + display text, so macros with the same type and text
     * share one bitmap.
     */
    Map<String, Bitmap> bitmapCache;
    /**
     * Maps a controller id to the name shown in each row.
     */
    private Map<String, String> controllerNames;
    /**
     * Order matters: it is the row order and sets infrared priority in buildInfrareds.
     */
    List<RemoteKey> macros;
    ListView listView;

	public MacroKeyAdapter(Context context, SoftReference<ListView> listViewRef, Map<String, String> controllerNames) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        manager = DatabaseManager.getInstance();
        keyDrawables = new HashMap<KeyType, Drawable>();
        keyDrawables.put(KeyType.menu_ok, context.getResources().getDrawable(R.drawable.menu_ok_white));
        keyDrawables.put(KeyType.menu_up, context.getResources().getDrawable(R.drawable.menu_up_white));
        keyDrawables.put(KeyType.menu_down, context.getResources().getDrawable(R.drawable.menu_down_white));
        keyDrawables.put(KeyType.menu_left, context.getResources().getDrawable(R.drawable.menu_left_white));
        keyDrawables.put(KeyType.menu_right, context.getResources().getDrawable(R.drawable.menu_right_white));
        // The reference is read once here, and the adapter then holds the ListView directly.
        listView = listViewRef.get();
        macros = new ArrayList<RemoteKey>();
        keyTypes = new ArrayList<KeyType>();
        keyTypes.add(KeyType.base_oval);
        keyTypes.add(KeyType.base_oval_blue);
        keyTypes.add(KeyType.base_oval_cyan);
        keyTypes.add(KeyType.base_oval_green);
        keyTypes.add(KeyType.base_oval_orange);
        keyTypes.add(KeyType.base_oval_purple);
        keyTypes.add(KeyType.base_oval_red);
        keyTypes.add(KeyType.base_oval_yellow);
        keyTypes.add(KeyType.base_square);
        keyTypes.add(KeyType.base_round);
        bitmapCache = new HashMap<String, Bitmap>();
        this.controllerNames = controllerNames;
    }

    /**
     * Appends to the end, so the new key's infrareds get the highest priorities; the same key may
     * be added twice.
     */
    public final void addMacro(RemoteKey remoteKey) {
        if (macros == null)
            macros = new ArrayList<RemoteKey>();
        macros.add(remoteKey);
        notifyDataSetChanged();
    }

    /**
     * Flattens the infrareds of all macro keys into copies owned by targetKey. Null keys, null
     * lists and null entries are skipped, and an empty macro list yields an empty result.
     */
    public final List<InfraredKey> buildInfrareds(RemoteKey targetKey) {
        int priority;
        Iterator<RemoteKey> iterator;
        ArrayList<InfraredKey> infrareds;
        infrareds = new ArrayList<InfraredKey>();
        priority = 0;
        iterator = macros.iterator();
        while (iterator.hasNext()) {
            RemoteKey macroKey = iterator.next();
            if ((macroKey != null) && (macroKey.getInfrareds() != null)) {
                Iterator<InfraredKey> infraredIterator = macroKey.getInfrareds().iterator();
                while (infraredIterator.hasNext()) {
                    InfraredKey infrared = infraredIterator.next();
                    if (infrared != null) {
                        InfraredKey copy = infrared.copy();
                        // Each copy gets a new id, records its source key id and is moved to
                        // targetKey.
                        copy.setId(RemoteUtils.generateId());
                        // key_src_id records which key the infrared came from before the copy is
                        // moved.
                        copy.setKey_src_id(infrared.getKey_id());
                        // targetKey must be non-null whenever at least one infrared is copied.
                        copy.setKey_id(targetKey.getId());
                        // Priority counts up from 0 across all macros in list order, so keys with
                        // 2 and 1 infrareds give 0 and 1 to the first and 2 to the second.
                        int nextPriority = priority + 1;
                        copy.setPriority(priority);
                        infrareds.add(copy);
                        priority = nextPriority;
                    }
                }
            }
        }
        return infrareds;
    }

    @Override
    public final int getCount() {
        int count;
        // A null list counts as empty, so the ListView shows no rows.
        if (macros == null)
            count = 0;
        else
            count = macros.size();
        return count;
    }

    @Override
    public final Object getItem(int position) {
        Object item;
        if (macros == null)
            item = null;
        else
            item = macros.get(position);
        return item;
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        MacroKeyViewHolder holder;
        if (view == null) {
        	// Inflated with a null root, so layout params on the XML root are not applied.
        	view = inflater.inflate(R.layout.list_item_macro_key_setting, null);
        	holder = new MacroKeyViewHolder(this);
            holder.keyIcon = (ImageView) view.findViewById(R.id.imgview_macro_key_setting);
            holder.nameText = (TextView) view.findViewById(R.id.txtview_macro_key_setting_name);
            holder.deleteButton = (ImageButton) view.findViewById(R.id.imgbtn_macro_key_setting_delete);
            view.setTag(holder);
        } else {
        	holder = (MacroKeyViewHolder) view.getTag();
        }
        RemoteKey macro = macros.get(position);
        KeyType keyType = macro.getKeyType();
        // Menu keys clear the tag, so a pending MacroImageCallback for this reused row finds no
        // view and cannot overwrite the drawable.
        if (keyDrawables.containsKey(keyType)) {
            holder.keyIcon.setTag(null);
            holder.keyIcon.setImageDrawable(keyDrawables.get(keyType));
        } else {
            // Tagging with the macro id lets the callback find this exact row later.
            holder.keyIcon.setTag(macro.getId());
            Bitmap keyBitmap = KeyImageFetcher.getInstance().loadKeyImageByKey(macro, SkinStyle.white, new MacroImageCallback(this, macro, keyType));
            // On a null result the icon is left untouched here, and drawing is left to the
            // callback passed in.
            if (keyBitmap != null)
                if (keyTypes.contains(keyType)) {
                    String cacheKey = (new StringBuilder()).append(keyType.toString()).append("&").append(macro.getDisplayText()).toString();
                    Bitmap cacheBitmap;
                    if (bitmapCache.containsKey(cacheKey)) {
                        cacheBitmap = bitmapCache.get(cacheKey);
                        // A cached bitmap that is missing or recycled is rebuilt from keyBitmap
                        // and stored again under the same key.
                        if (cacheBitmap == null || cacheBitmap.isRecycled()) {
                            cacheBitmap = BitmapHelper.addMarkText(keyBitmap, macro.getDisplayText(), SkinStyle.white, keyType);
                            bitmapCache.put(cacheKey, cacheBitmap);
                        }
                    } else {
                        cacheBitmap = BitmapHelper.addMarkText(keyBitmap, macro.getDisplayText(), SkinStyle.white, keyType);
                        bitmapCache.put(cacheKey, cacheBitmap);
                    }
                    holder.keyIcon.setImageBitmap(cacheBitmap);
                } else {
                    holder.keyIcon.setImageBitmap(keyBitmap);
                }
        }
        // An unknown controller id gives null, which TextView shows as empty text.
        holder.nameText.setText((CharSequence) controllerNames.get(macro.getController_id()));
        // A new listener on each bind ties the button to this row's current macro and replaces the
        // one left from the row's previous use.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, macro));
        return view;
    }

}
