/*
 * List adapter for the remotes of one RemoteScene. loadRemotes puts the scene's OTT remotes first
 * and then the scene's own remotes, and getView renders each row by its type. In delete mode, rows
 * get a RemoveToggleClickListener and a red pressed state drawn by onTouch. setDisplayedRemote
 * records the remote that getNextRemote searches for, and selectedPosition picks the highlighted
 * row. setScene and refresh rebuild the list before notifying the view.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.RemoteMenuFragment;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteBase;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.remotes.OttRemote;
import com.ixtetro.icontrol.remotes.OttRemoteUtils;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个场景的定制遥控器列表适配器。
 */
public final class RemoteListAdapter2 extends BaseAdapter implements View.OnTouchListener {

    /**
     * OTT remotes come before scene remotes, so each scene remote's position is shifted by the
     * number of OTT remotes.
     */
    private List<RemoteBase> remotes;

    private boolean editable = false;

    /**
     * Row highlighted by getView. It starts at 0, so the first row is highlighted until
     * setSelectedPosition changes it.
     */
    private int selectedPosition = 0;

    private Context context;

    private RemoteScene scene;

    private LayoutInflater inflater;

    /**
     * getNextRemote dereferences this on a non-empty list, so setDisplayedRemote must be called
     * first.
     */
    private RemoteBase selectedRemote;
    private BooleanCallback deleteModeListener;

    /**
     * When true, rows show the remove arrow and get touch and click handlers.
     */
    private boolean deleteMode = false;

    /**
     * Records the remove text's visibility at each ACTION_DOWN in onTouch.
     */
    int removeTextVisibility;

    /**
     * Row whose remove state is currently shown, or -1 for none. In delete mode, getView does not
     * reset this row, and leaving delete mode clears it to -1.
     */
    int pressedPosition = -1;

    ResultCallback selectListener;

    public RemoteListAdapter2(Context context, RemoteScene scene, boolean editable, ResultCallback selectListener,
                              BooleanCallback deleteModeListener) {
        Logger.d("RemoteListAdapter", "RemoteListAdapter...............scene = " + scene);
        this.editable = editable;
        this.context = context;
        this.scene = scene;
        this.inflater = LayoutInflater.from(this.context);
        // Loading runs in the constructor, so getCount is valid as soon as the adapter exists. A
        // null scene adds none of the scene's own remotes.
        loadRemotes();
        this.selectListener = selectListener;
        this.deleteModeListener = deleteModeListener;
    }

    private void loadRemotes() {
        // A new list is built on every call, so repeated refresh or setScene calls never duplicate
        // entries.
        remotes = new ArrayList<RemoteBase>();
        List<OttRemote> remoteBases = OttRemoteUtils.getOttRemotesForScene(scene);
        // A null or empty OTT result adds nothing.
        if (remoteBases != null && remoteBases.size() > 0) {
            remotes.addAll(remoteBases);
        }
        if (scene != null && scene.getRemotes() != null && scene.getRemotes().size() != 0) {
            remotes.addAll(scene.getRemotes());
        }
    }

    public RemoteBase getRemote(int position) {
        // Negative or too-large positions return null instead of throwing, and getItem relies on
        // this.
        if (position < remotes.size() && position >= 0)
            return remotes.get(position);

        return null;
    }

    /**
     * Records the remote that getNextRemote searches for. It does not move selectedPosition.
     */
    public void setDisplayedRemote(RemoteBase remote, boolean isOtt) {
        selectedRemote = remote;
        this.editable = isOtt;
        notifyDataSetChanged();
    }

    public void setScene(RemoteScene scene, boolean isOtt) {
        this.scene = scene;
        loadRemotes();
        this.editable = isOtt;
        // The class does not override notifyDataSetChanged, so calling super here behaves the same
        // as the calls in the other setters.
        super.notifyDataSetChanged();
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // The listener is called before the redraw, and it is called even when the value has not
        // changed.
        if (deleteModeListener != null) {
            deleteModeListener.onValueChanged(deleteMode);
        }
        notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    /**
     * Picks the remote to show after the displayed one: the entry after its match, or the one
     * before if the match is last. For example, with three remotes and the match at index 2, index
     * 1 is returned. It returns null for an empty list, when nothing matches, or when the only
     * entry matches.
     */
    public RemoteBase getNextRemote() {
        if (remotes.size() == 0) {
            // On an empty list, a connected wifi plug also sets RemoteMenuFragment's wifi-plug
            // flag. Both branches return null.
            if (WifiPlugOperator.getInstance(context.getApplicationContext()).isConnected()) {
                RemoteMenuFragment.setWifiPlugShowing(true);
                return null;
            } else {
                return null;
            }
        }
        Logger.d("RemoteListAdapter", "getNextRemote..........获取下一个要显示的遥控器.................mDisplayedRemote.name = " + selectedRemote.getName());
        for (int i = 0; i < this.remotes.size(); i++) {
            RemoteBase remoteBase = this.remotes.get(i);
            // Matching is by id, not by object identity. Entries with null ids are skipped, and a
            // null id on selectedRemote matches nothing.
            if (remoteBase == null || remoteBase.getId() == null || !remoteBase.getId().equals(selectedRemote.getId())) {
                continue;
            }
            if (i < this.remotes.size() - 1) {
                Logger.e("RemoteListAdapter",
                        "getNextRemote..........获取下一个要显示的遥控器.......i < this.scene.getRemotes().size() - 1..........next   i = " + i);
                return this.remotes.get(i + 1);
            } else if (i > 0) {
                Logger.e("RemoteListAdapter", "getNextRemote..........获取下一个要显示的遥控器.........i > 0........next   i = " + i);
                return this.remotes.get(i - 1);
            }
        }
        return null;
    }

    public void setSelectedPosition(int position) {
        // No notify is sent, so the highlight moves only on the next redraw.
        selectedPosition = position;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        this.notifyDataSetChanged();
    }

    public void refresh() {
        loadRemotes();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return remotes.size();
    }

    @Override
    public Object getItem(int position) {
        return getRemote(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is reloaded.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ItemViewHolder2 viewHolder = null;

        Logger.e("RemoteListAdapter", "getView......position=" + position);

        // New rows inflate the layout and cache six child views in an ItemViewHolder2 stored as
        // the tag. Recycled rows reuse that tag.
        if (convertView == null) {

            viewHolder = new ItemViewHolder2(this);

            convertView = inflater.inflate(R.layout.controller_menu_list_item, null);
            convertView.setTag(viewHolder);

            viewHolder.icon = (ImageView) convertView.findViewById(R.id.imgview_item_machine_type_img);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.txtview_item_machine_brand_and_type);
            viewHolder.subtitleText = (TextView) convertView.findViewById(R.id.txtview_item_machine_serialnumber_and_author);

            viewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.img_remove_del);
            viewHolder.infoText = (TextView) convertView.findViewById(R.id.txt_remove_del);
            viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.layout_remove_del);

        } else {
            viewHolder = (ItemViewHolder2) convertView.getTag();
        }

        // scene must be non-null whenever rows are drawn, because its id and name are read here.
        Logger.d("RemoteListAdapter", "getView.............scene.id=" + scene.getId() + ",scene.name = " + scene.getName());

        if (deleteMode) {
            // Recycled views can carry another row's red pressed state, so every row except
            // pressedPosition is reset to the arrow state.
            if (position != pressedPosition) {
                viewHolder.arrowIcon.setVisibility(View.VISIBLE);
                viewHolder.infoText.setVisibility(View.GONE);
                viewHolder.container.setBackgroundColor(0);
            }
            viewHolder.container.setOnTouchListener(this);
            // A new listener is created on each bind so that it carries this row's position.
            viewHolder.container.setOnClickListener(new RemoveToggleClickListener(this, position));
        } else {
            // Leaving delete mode clears every row's remove views and handlers and forgets the
            // pressed row.
            viewHolder.arrowIcon.setVisibility(View.GONE);
            viewHolder.infoText.setVisibility(View.GONE);
            viewHolder.container.setBackgroundColor(0);
            pressedPosition = -1;
            viewHolder.container.setOnTouchListener(null);
            viewHolder.container.setOnClickListener(null);
        }
        // Unlike getRemote, this line does not check bounds, so position must be below getCount.
        RemoteBase remoteBase = remotes.get(position);
        if (remoteBase instanceof Remote) {
            Remote remote = (Remote) remoteBase;
            // Remotes without a machine get the generic icon.
            viewHolder.icon.setImageResource(remote.getMachine() == null ? R.drawable.machine_other_tag_1 : com.ixtetro.icontrol.remotes.RemoteUtils.getMachineIconRes(remote));
            viewHolder.titleText.setText(RemoteUtils.getRemoteNameWithoutModel(remote));
            String subtitle = "";
            if (remote != null) {

                // The subtitle is filled only when the name is blank. For a non-default source
                // with an author id that is set and not User.defaultId, it shows the serial number
                // or "N/A", plus " (nickname)" when the author record qualifies; for example,
                // serial "X1" with nickname "tv_fan" gives "X1 (tv_fan)". Otherwise it shows the
                // machine's serial number.
                if (remote.getName() == null || remote.getName().trim().equals("")) {
                    if (remote.getCtr_source_type() != RemoteSource._default.getCode() && remote.getAuthor_id() != null && !remote.getAuthor_id().equals("")
                            && !remote.getAuthor_id().equals(User.defaultId)) {

                        if (remote.getMachine() != null && remote.getMachine().getSerialnumber() != null && !remote.getMachine().getSerialnumber().equals("")) {
                            subtitle = remote.getMachine().getSerialnumber();
                        } else {
                            subtitle = "N/A";
                        }

                        if (remote.getAuthor() != null && remote.getAuthor().getId() != null
                                && (!remote.getAuthor().getId().equals("0000000000000000000000000000000") && !remote.getAuthor().getId().equals(User.defaultId))
                                && remote.getAuthor().getNickName() != null) {
                            subtitle += " (" + remote.getAuthor().getNickName() + ")";
                        }
                    } else if (remote.getMachine() != null) {
                        subtitle = remote.getMachine().getSerialnumber();
                    }
                }
            }
            viewHolder.subtitleText.setText(subtitle);
        } else if (remoteBase instanceof OttRemote) {
            OttRemote ottRemote = (OttRemote) remoteBase;
            viewHolder.icon.setImageResource(OttRemoteUtils.getWifiBoxIcon());
            viewHolder.titleText.setText(ottRemote.getName());
            viewHolder.subtitleText.setText(ottRemote.getId());
        }
        // The selected row's view is also stored as the parent's tag, so the parent must be a
        // ListView or the cast fails.
        if (selectedPosition == position) {
            convertView.setBackgroundResource(R.color.list_select_background);
            ((ListView) parent).setTag(convertView);
        } else {
            convertView.setBackgroundResource(R.drawable.selector_list_item);
        }
        return convertView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN turns the row red, shows the white remove text and hides the arrow.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TextView tv = (TextView) v.findViewById(R.id.txt_remove_del);
            removeTextVisibility = tv.getVisibility();
            v.setBackgroundColor(0XFFFF0000);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setTextColor(0XFFFFFFFF);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setVisibility(View.VISIBLE);
            ((ImageView) v.findViewById(R.id.img_remove_del)).setVisibility(View.GONE);
        }
        // ACTION_CANCEL restores the transparent background and the arrow. ACTION_UP changes
        // nothing here.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundColor(0X00000000);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setVisibility(View.GONE);
            ((ImageView) v.findViewById(R.id.img_remove_del)).setVisibility(View.VISIBLE);
        }
        // Returning false lets the event go on to the click listener that getView set.
        return false;
    }

}
