/*
 * Feeds a list view with remote-control rows and keeps two lists. remotes holds every Remote it
 * was given, while items holds one string-keyed Map per remote that has both a machine and a
 * brand, so the two lists can differ in length and index. setRemotes rebuilds both lists from
 * scratch, and appendRemotes adds a page to both; each adds rows in input order and then notifies
 * the view. getView reads only the row maps, and getRemote maps a row index back to its Remote.
 */
package com.elnotra.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.SearchParam;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class UserRemotesAdapter extends BaseAdapter {

    /**
     * Must be an Activity, because getView casts it in order to clear focus.
     */
    private Context context;
    private List items;
    /**
     * Paging state. setRemotes and clear reset its index to 0, and each setRemotes or
     * appendRemotes call advances it once with nextPage.
     */
    private SearchParam pager;
    private List remotes;
    /**
     * Maps each MachineType to its tag icon; filled once in the constructor and read by getView
     * for each row's type.
     */
    private Map drawables;
    private LayoutInflater inflater;

    public UserRemotesAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        pager = new SearchParam();
        items = new ArrayList();
        remotes = new ArrayList();
        drawables = new HashMap();
        // Twelve types get an icon. Any other type maps to nothing, and getView then clears the
        // row's tag icon.
        drawables.put(MachineType.tv, context.getResources().getDrawable(R.drawable.machine_tv_tag));
        drawables.put(MachineType.air_conditioner, context.getResources().getDrawable(R.drawable.machine_air_tag));
        drawables.put(MachineType.camera, context.getResources().getDrawable(R.drawable.machine_camera_tag));
        drawables.put(MachineType.DVx_VCx_CD_AV, context.getResources().getDrawable(R.drawable.machine_dvd_tag));
        drawables.put(MachineType.fan, context.getResources().getDrawable(R.drawable.machine_fan_tag));
        drawables.put(MachineType.projector, context.getResources().getDrawable(R.drawable.machine_projector_tag));
        drawables.put(MachineType.STB, context.getResources().getDrawable(R.drawable.machine_stb_tag));
        drawables.put(MachineType.ir_switch, context.getResources().getDrawable(R.drawable.machine_ir_switch));
        drawables.put(MachineType.amplifier, context.getResources().getDrawable(R.drawable.machine_amplifier_tag));
        drawables.put(MachineType.IPTV, context.getResources().getDrawable(R.drawable.machine_iptv_tag));
        drawables.put(MachineType.OttBox, context.getResources().getDrawable(R.drawable.machine_ott_tag));
        drawables.put(MachineType.other, context.getResources().getDrawable(R.drawable.machine_other_tag));
    }

    /**
     * Returns the adapter's own SearchParam, so changes the caller makes affect the adapter's
     * paging.
     */
    public final SearchParam getPager() {
        return pager;
    }

    /**
     * The index counts rows in items, not entries in remotes: if remotes[0] had no machine, row 0
     * is remotes[1]. An empty list, or any index outside 0 to size-1, yields null.
     */
    public final Remote getRemote(int position) {
        if (items == null || items.size() == 0 || position < 0 || position >= items.size()) {
            return null;
        }
        return (Remote) ((java.util.Map) items.get(position)).get("controller_reference");
    }

    /**
     * Removes the first remote whose id equals string, then rebuilds every row. string must be
     * non-null. When no id matches, the rows are still rebuilt and paging is reset.
     */
    public final void removeRemote(String string) {
        if (remotes == null) {
            return;
       }
        for (Iterator iterator = remotes.iterator(); iterator.hasNext();) {
            Remote remote = (Remote) iterator.next();
            if (string.equals(remote.getId())) {
                remotes.remove(remote);
                // Leaving the loop at once avoids calling next on an iterator whose list has just
                // changed, which would throw ConcurrentModificationException.
                break;
            }
        }
        // setRemotes empties remotes before adding from its argument, so passing remotes itself
        // would leave nothing; the copy keeps the entries.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(remotes);
        setRemotes(arrayList);
    }

    /**
     * Replaces the whole list. A null list changes nothing; otherwise both lists are emptied and
     * refilled, and the view is notified once at the end.
     */
    public final void setRemotes(List list) {
        if (list == null) return;
        Object row;
        for (int i = -1 + items.size(); i >= 0; i--) {
            items.remove(i);
        }
        for (int i = -1 + remotes.size(); i >= 0; i--) {
            remotes.remove(i);
        }
        // Paging restarts at index 0 and then takes the same single nextPage step that
        // appendRemotes takes per call.
        pager.setPage_index(0);
        pager.nextPage();
        // remotes keeps every input entry, including entries that get no row below.
        remotes.addAll(list);

        for (int j = 0; j < remotes.size(); j++) {
            Remote remote = (Remote) remotes.get(j);
            Logger.d("UserRemotesAdapter", (new StringBuilder()).append("addMore...........remote.name=").append(remote.getName()).append(",remote.id=").append(remote.getId()).append(",remote.machine=").append(remote.getMachine()).append(",remote.machine_id=").append(remote.getMachine_id()).append(",remote.visibility=").append(remote.getVisibility()).toString());
            Logger.d("UserRemotesAdapter", (new StringBuilder()).append("addMore..........author=").append(remote.getAuthor()).toString());
            row = new HashMap();
            // Entries without a machine or a brand are skipped here, which is where items and
            // remotes start to differ.
            if (remote == null) continue;
            if (remote.getMachine() == null) continue;
            if (remote.getMachine().getBrand() == null) continue;
            ((Map) (row)).put("machine_name_and_type", RemoteUtils.getRemoteNameWithoutModel(remote));
            // A serial number is stored only when the name is null or blank after trimming, as
            // with a name of "  ". Otherwise the empty value makes getView hide that line.
            if (remote.getName() == null || remote.getName().trim().equals("")){
                 ((Map) (row)).put("machine_serialnumber", remote.getMachine().getSerialnumber());
            }

                  else {
                 ((Map) (row)).put("machine_serialnumber", "");
            }


            // The author text falls back in this order: the author's nickname, then the default
            // user's nickname when only author_id equals User.defaultId. In every other case it is
            // the text "null", which getView appends after the author label.
            if (remote.getAuthor() != null) {
                ((Map) (row)).put("diy_author_name", remote.getAuthor().getNickName());
            } else if ((remote.getAuthor() == null) && (remote.getAuthor_id() != null)
                    &&remote.getAuthor_id().equals(User.defaultId)) {
                // This also stores the default user on the Remote itself, so later calls to
                // getAuthor return it.
                remote.setAuthor(User.getDefaultUser());
                ((Map) (row)).put("diy_author_name", remote.getAuthor().getNickName());
            }
            else  {
                ((Map) (row)).put("diy_author_name", "null");
            }







            ((Map) (row)).put("controller_visibility", remote.getVisibility());
            ((Map) (row)).put("diy_ctr_machineType_tag", remote.getMachine().getMachineType());

            ((Map) (row)).put("download_times", remote.getUsedTimes());

            ((Map) (row)).put("diy_ctr_get_egg", (new StringBuilder()).append(remote.getCriticize_times()).append("").toString());
            ((Map) (row)).put("diy_ctr_get_flower", (new StringBuilder()).append(remote.getPraise_times()).append("").toString());
            ((Map) (row)).put("controller_reference", remote);
            // Each row carries its Remote under controller_reference, which getRemote and getView
            // read back.
            items.add(row);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties only the rows and resets the page index. remotes keeps its entries, and no change
     * notification is sent here.
     */
    public final void clear() {
        Logger.i("UserRemotesAdapter", "clear................");
        if (items != null) {
            items.clear();
        }
        pager.setPage_index(0);
    }

    /**
     * Adds one page. A null list changes nothing; otherwise paging advances once and every entry
     * joins remotes. Entries with a machine and a brand also get rows after the existing ones.
     */
    public final void appendRemotes(List list) {
        if (list == null) return;
        pager.nextPage();
        remotes.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            Remote remote = (Remote) list.get(i);
            Object hashMap = new HashMap();
            Logger.d("UserRemotesAdapter", (new StringBuilder()).append("addMore...........remote.name=").append(remote.getName()).append(",remote.id=").append(remote.getId()).append(",remote.machine=").append(remote.getMachine()).append(",remote.machine_id=").append(remote.getMachine_id()).append(",remote.visibility=").append(remote.getVisibility()).toString());
            if (remote == null) continue;
            if (remote.getMachine() == null) continue;
            if (remote.getMachine().getBrand() == null) continue;
            ((Map) (hashMap)).put("machine_name_and_type", RemoteUtils.getRemoteNameWithoutModel(remote));
            if (remote.getName() == null || remote.getName().trim().equals("")) {
                ((Map) (hashMap)).put("machine_serialnumber", remote.getMachine().getSerialnumber());

            } else {
                ((Map) (hashMap)).put("machine_serialnumber", "");
            }

                // Same author fallback as in setRemotes, except that the last case leaves the
                // author text empty.
                if (remote.getAuthor() != null) {
                    ((Map) (hashMap)).put("diy_author_name", remote.getAuthor().getNickName());
                } else if ((remote.getAuthor() == null) && (remote.getAuthor_id() != null)
                        &&remote.getAuthor_id().equals(User.defaultId)) {
                    remote.setAuthor(User.getDefaultUser());
                    ((Map) (hashMap)).put("diy_author_name", remote.getAuthor().getNickName());
                }
                else  {
                    ((Map) (hashMap)).put("diy_author_name", "");
                }




            ((Map) (hashMap)).put("diy_ctr_machineType_tag", remote.getMachine().getMachineType());
            ((Map) (hashMap)).put("controller_visibility", remote.getVisibility());

            ((Map) (hashMap)).put("download_times", remote.getUsedTimes());

            ((Map) (hashMap)).put("diy_ctr_get_egg", (new StringBuilder()).append(remote.getCriticize_times()).append("").toString());
            ((Map) (hashMap)).put("diy_ctr_get_flower", (new StringBuilder()).append(remote.getPraise_times()).append("").toString());
            ((Map) (hashMap)).put("controller_reference", remote);
            items.add(hashMap);
        }

        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Counts rows, which can be fewer than the remotes held.
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the row Map, not the Remote; getRemote returns the Remote.
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        DiyRemoteViewHolder holder;
        Map item;
        Activity activity;
        View focused;
        // A recycled view already carries its holder in its tag, so inflation and view lookups
        // happen only for new rows.
        if (view == null) {
            holder = new DiyRemoteViewHolder(this);
            view = inflater.inflate(R.layout.item_diy_remote, null);
            holder.tagIcon = (ImageView) view.findViewById(R.id.imgview_download_diy_listview_item_layout_ctrType_tag);
            holder.nameText = (TextView) view.findViewById(R.id.txt_view_download_diy_listview_item_layout_name);
            holder.serialText = (TextView) view.findViewById(R.id.txt_view_download_diy_listview_item_layout_serialnumber);
            holder.authorText = (TextView) view.findViewById(R.id.txt_view_download_diy_listview_item_layout_author);
            holder.downloadText = (TextView) view.findViewById(R.id.txt_view_download_diy_listview_item_layout_downloadedTimes);
            view.setTag(holder);
        } else {
            holder = (DiyRemoteViewHolder) view.getTag();
        }
        item = (Map) items.get(position);
        int controllerVisibility = ((Integer) item.get("controller_visibility")).intValue();
        holder.nameText.setText((String) item.get("machine_name_and_type"));
        String serial = (String) item.get("machine_serialnumber");
        // The line is hidden when the serial is empty, which both loaders store whenever the
        // remote has a name.
        if (serial != null && !serial.equals("")) {
            holder.serialText.setVisibility(View.VISIBLE);
            holder.serialText.setText(serial);
        } else {
            holder.serialText.setVisibility(View.GONE);
        }
        holder.authorText.setText((new StringBuilder()).append(context.getString(R.string.DownLoadDiyCtrAdapter_author)).append((String) item.get("diy_author_name")).toString());
        // A type missing from drawables gives null, which clears the icon.
        holder.tagIcon.setImageDrawable((Drawable) drawables.get((MachineType) item.get("diy_ctr_machineType_tag")));

        // Builds "<download label> N <times label>"; with 12 uses, the middle reads " 12 ".
        holder.downloadText.setText((new StringBuilder()).append(context.getString(R.string.DownLoadDiyCtrAdapter_download)).append(" ").append(item.get("download_times").toString()).append(" ").append(context.getString(R.string.DownLoadDiyCtrAdapter_times)).toString());
        // Set on each bind, because a recycled holder still references the previous row's Remote.
        holder.remote = (Remote) item.get("controller_reference");
        // Every bind clears focus from the activity's focused view, if there is one; the cast
        // throws unless context is an Activity.
        activity = (Activity) context;
        focused = activity.getCurrentFocus();
        if (focused != null) {
            focused.clearFocus();
        }
        return view;
    }
}
