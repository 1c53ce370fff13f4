/*
 * Feeds a horizontal TwoWayView with one title cell per episode in tvsList. Each bound cell shows
 * the episode's num, is highlighted when that num equals selectedNum, and gets a
 * TvsItemClickListener holding its index. The listener and the runnables it starts read and write
 * the adapter's package-private fields directly, so these fields are shared state. The click
 * handler changes selectedNum and then calls notifyDataSetChanged to move the highlight.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTvsItemBean;

import java.util.List;

import org.lucasr.twowayview.widget.TwoWayView;

public final class TvsHeaderAdapter extends android.support.v7.widget.RecyclerView.Adapter<TitleViewHolder>
{
    Context context;
    TuziVideoItemBean  videoItem;
    /**
     * An episode number compared against each item's num, not a list index; with nums 1, 2, 3 and
     * selectedNum 2, index 1 is highlighted.
     */
    int selectedNum;
    TuziVideoListAdapter playController;
    List<TuziVideoTvsItemBean> tvsList;
    TwoWayView     recyclerView;

    public TvsHeaderAdapter(Context context, List<TuziVideoTvsItemBean> tvsList, TuziVideoItemBean videoItem, int num,
            TwoWayView twoWayView, TuziVideoListAdapter _playController)
    {
        this.tvsList = tvsList;
        this.context = context;
        this.videoItem = videoItem;
        this.selectedNum = num;
        this.recyclerView = twoWayView;
        this.playController = _playController;
    }

    @Override
    public final int getItemCount()
    {
        return tvsList.size();
    }

    @Override
    public final TitleViewHolder onCreateViewHolder(ViewGroup displayMode, int viewType)
    {
        TitleViewHolder holder =
    		new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_tuzivideo_tvs_header, displayMode, false));
        return holder;
    }

    @Override
    public final void onBindViewHolder(TitleViewHolder holder, int index)
    {
        holder.titleView.setText(tvsList.get(index).getNum());
        // The int on the left unboxes the parsed Integer, so the values are compared, not
        // references.
        if (selectedNum == Integer.valueOf(tvsList.get(index).getNum())) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            holder.titleView.setBackgroundResource(R.color.categorytxtchoose);
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
            holder.titleView.setBackgroundResource(R.color.white);
        }
        // A fresh listener is made on each bind, so after notifyDataSetChanged every cell again
        // carries its current index.
        holder.titleView.setOnClickListener(new TvsItemClickListener(this, index));
    }



}
