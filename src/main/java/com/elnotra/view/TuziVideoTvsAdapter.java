/*
 * Grid adapter for the episode or issue numbers of one video. Each cell shows its number and is
 * highlighted when the number equals selectedTvNum. getView gives each cell a
 * TvsItemClickListener2, which changes the selection and starts the caching and playback tasks.
 * Those classes read tvsList, selectedTvNum, videoItem and context straight from this adapter's
 * package-visible fields.
 */
package com.elnotra.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTvsItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 第x集/第x期列表的Adapter
 */

public final class TuziVideoTvsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    private Activity activity;
    /**
     * The adapter's own list: the constructor and setData copy entries into it, so later changes
     * to the caller's list have no effect until setData runs.
     */
    List<TuziVideoTvsItemBean> tvsList = new ArrayList<TuziVideoTvsItemBean>();
    /**
     * Must not be null, because getView calls equals on it for every cell.
     */
    String selectedTvNum;//第x集/第x期
    TuziVideoItemBean videoItem;

    public TuziVideoTvsAdapter(TuziVideoItemBean videoitem, Context context, List<TuziVideoTvsItemBean> tvsList, String selectedTvid) {
        this.context = context;
        // The context passed in must be an Activity, or this cast throws.
        activity = (Activity) context;
        this.tvsList.clear();
        this.tvsList.addAll(tvsList);
        this.selectedTvNum = selectedTvid;
        this.videoItem = videoitem;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Replaces the entries and the selection together, then notifies the grid so every cell's
     * highlight is drawn again.
     */
    public final void setData(List<TuziVideoTvsItemBean> tvslist, String selectedTvNum) {
        tvsList.clear();
        tvsList.addAll(tvslist);
        this.selectedTvNum = selectedTvNum;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return tvsList.size();
    }

    @Override
    public final Object getItem(int position) {
        return tvsList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        TvsViewHolder item = null;
        if (convertView == null) {
            item = new TvsViewHolder(this);

            convertView = inflater.inflate(R.layout.grid_item_tuzivideo_tvs, null);

            item.imageLayout = (RelativeLayout) convertView.findViewById(R.id.rlayout_img);
            item.tvIdText = (TextView) convertView.findViewById(R.id.txt_tvs_tvid);
            convertView.setTag(item);

        } else {
            item = (TvsViewHolder) convertView.getTag();
        }
        //设置现在应该播放的，选中效果
        item.tvIdText.setText(tvsList.get(position).getNum());


        // The match is by number text, not by position, so two entries with the same number would
        // both be highlighted.
        if (selectedTvNum.equals(tvsList.get(position).getNum())) {
            item.tvIdText.setTextColor(context.getResources().getColor(R.color.white));
            item.tvIdText.setBackgroundResource(R.color.categorytxtchoose);
        } else {
            item.tvIdText.setTextColor(context.getResources().getColor(R.color.black));
            item.tvIdText.setBackgroundResource(R.color.white);
        }
        // A new listener is made on every bind, so a recycled cell always carries its current
        // position.
        item.imageLayout.setOnClickListener(new TvsItemClickListener2(this, position));

        return convertView;
    }
}
