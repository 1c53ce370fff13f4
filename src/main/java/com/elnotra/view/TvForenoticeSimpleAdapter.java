/*
 * Grid adapter for a compact programme list. The constructor takes the activity and grid out of
 * their SoftReferences, works out one cell size from the grid's column count and the screen width,
 * then has initData flatten each Forenotice into a map of display values, dropping entries without
 * a name, start or end time. getView reads only these maps: it draws a progress image for the
 * elapsed share of each show, loads the channel logo from the caller's channel map and the
 * programme image through TvImageHelper, and sets the background. setDataList rebuilds the maps
 * and then redraws.
 */
package com.elnotra.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.Size;
import com.elnotra.tv.TvImageHelper;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.tv.entity.TvPicture;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TvForenoticeSimpleAdapter extends BaseAdapter {
    private Activity activity;
    private Context context;
    private LayoutInflater inflater;

    private List<Forenotice> dataList;
    private List<Map<String, Object>> dataMaps;

    private SimpleDateFormat dateFormat;

    private Map<Integer, TvChannel> channelMap;

    private GridView gridView;

    private int selectedPosition = -1;

    private int numColumns;  // 每列的个数

    private int layoutMode;  // 排列方式
    private Size sizeConfig;

    int sdkVersion = Build.VERSION.SDK_INT;

    TvImageHelper imageLoader;

    public TvForenoticeSimpleAdapter(SoftReference<Activity> activity, SoftReference<GridView> gridview,
                                     List<Forenotice> forenotices, Map<Integer, TvChannel> channel_map) {

        // Both references are read once, here, and kept as strong references from then on. The
        // grid's column count must be set by now, because initItemSize reads it.
        this.gridView = gridview.get();

        dateFormat = new SimpleDateFormat("HH:mm");

        this.activity = activity.get();
        // Resources and the inflater come from the application context, not from the activity.
        this.context = this.activity.getApplicationContext();
        inflater = LayoutInflater.from(this.context);

        dataList = forenotices;
        channelMap = channel_map;

        // layoutMode must be set before initItemSize, which reads it. The value 1 makes the full
        // screen width the grid width.
        layoutMode = 1;
        initItemSize();
        initData();
    }

    /**
     * The map list is cleared rather than replaced, so the same list object stays in use across
     * setDataList calls.
     */
    private void initData() {
        Logger.d("TvForenoticeSimpleAdapter", "initData.........");
        if (dataMaps == null) {
            dataMaps = new ArrayList<Map<String, Object>>();
        } else {
            dataMaps.clear();
        }

        // A null list becomes empty, so getCount returns 0 instead of failing.
        if (dataList == null) {
            dataList = new ArrayList<Forenotice>();
        }

        for (Forenotice forenotice : dataList) {
            Map<String, Object> map = new HashMap<String, Object>();

            if (forenotice.getPn() != null && forenotice.getPt() != null && forenotice.getEt() != null) {
                // 1.解析节目名称
                String p_name = forenotice.getPn();
                // The full-width colon is tried first, and the ASCII colon only if it is absent. A
                // name is cut only when it splits into exactly two parts with non-blank text after
                // the colon: "News: Evening" becomes "Evening", while "A:B:C", "News:" and "News:
                // " keep the whole name.
                if (p_name.contains("：")) {
                    String[] array = forenotice.getPn().split("：");
                    if (array.length == 2) {
                        String name = array[1];
                        if (name != null && !name.trim().equals("")) {
                            p_name = name.trim();
                        }
                    }
                } else if (p_name.contains(":")) {
                    String[] array = forenotice.getPn().split(":");
                    if (array.length == 2) {
                        String name = array[1];
                        if (name != null && !name.trim().equals("")) {
                            p_name = name.trim();
                        }
                    }
                }
                map.put("forenotice_list_item_forenotice_pn", p_name);

                // 2.解析时间
                map.put("forenotice_list_item_forenotice_pt", dateFormat.format(forenotice.getPt()));

                // 3.节目图片
                map.put("forenotice_list_item_tvshow_img", forenotice.getTvshow_img());

                // 4.频道ID及节目引用
                map.put("forenotice_list_item_tvshow_channel_id", forenotice.getChannel_id());
                // The Forenotice itself is kept, so getItemData and getView can reach its start
                // and end times.
                map.put("forenotice_list_item_tvforenotice_ref", forenotice);

                dataMaps.add(map);
            }
        }

        Logger.d("TvForenoticeSimpleAdapter", "initData......this.dataMaps.size=" + dataMaps.size());

    }

    /**
     * Returns null only when dataMaps is unset; a position out of range throws from the list.
     */
    private Map<String, Object> getDataMap(int position) {
        if (dataMaps == null) return null;
        return dataMaps.get(position);
    }

    /**
     * 计算每个Item的大小
     */
    private void initItemSize() {
        numColumns = gridView.getNumColumns();

        int gridviewWidth;
        // Modes 0 and 8 leave a right margin of one eighth of the shorter screen side. For
        // example, a 1080x1920 screen gives a margin of 135 and a grid width of 945; every other
        // mode uses the full width.
        if (layoutMode == 0 || layoutMode == 8) {
            int rightMargin = ScreenAdapter.screenWidth > ScreenAdapter.screenHeight ? ScreenAdapter.screenHeight : ScreenAdapter.screenWidth;
            rightMargin = rightMargin / 8;
            gridviewWidth = ScreenAdapter.screenWidth - rightMargin;
        } else {
            gridviewWidth = ScreenAdapter.screenWidth;
        }

        int cellWidth = ScreenAdapter.getInstance(context).getLayoutCellWidth();
        // Worked example with 3 columns, cell width 12 and a 1080-wide grid: column_gap 12*3/3 =
        // 12, side_gap 12*4*2/3 = 32, so each item is (1080-32)/3 = 349.
        int column_gap = cellWidth * 3 / numColumns;
        int side_gap = column_gap * (numColumns + 1) * 2 / 3; // 左右两侧的空白
        int horizontalSpaceing = side_gap;

        int item_width = (gridviewWidth - horizontalSpaceing) / numColumns;
        sizeConfig = new Size(item_width);

        imageLoader = new TvImageHelper(sizeConfig);

    }

    /**
     * The position indexes the filtered maps, not the original list. If the second Forenotice was
     * dropped for a missing time, position 1 returns the third one.
     */
    public Forenotice getItemData(int position) {
        Map<String, Object> item = getDataMap(position);
        if (item != null) {
            Object object = item.get("forenotice_list_item_tvforenotice_ref");
            if (object != null && (object instanceof Forenotice)) {
                return (Forenotice) object;
            }
        }
        return null;
    }

    /**
     * The maps are rebuilt before the redraw is requested, so the grid reads the new data. The
     * list is held by reference.
     */
    public void setDataList(List<Forenotice> dataList) {
        this.dataList = dataList;
        initData();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // This counts only the entries kept by initData, which can be fewer than the Forenotice
        // list holds.
        if (dataMaps == null) return 0;
        return dataMaps.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the display map, not a Forenotice; getItemData unwraps the Forenotice.
        return getDataMap(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.d("TvForenoticeSimpleAdapter", "getView......position=" + position);

        SimpleItemHolder item_holder;

        // Sizes are applied only when a view is inflated; a recycled view keeps the sizes it got
        // then.
        if (null == convertView) {
            item_holder = new SimpleItemHolder(this);
            convertView = inflater.inflate(R.layout.list_item_tv_forenotice_simple, null);
            item_holder.imgFore = (ImageView) convertView.findViewById(R.id.imgview_gridview_item_fore_img);
            item_holder.imgPlayingTime = (ImageView) convertView.findViewById(R.id.imgview_gridview_item_playing_time);
            item_holder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.rlayout_gridview_item_fore_info);
            item_holder.imgChannelLogo = (ImageView) convertView.findViewById(R.id.imgview_gridview_item_channel_logo);
            item_holder.txtPn = (TextView) convertView.findViewById(R.id.txtview_gridview_item_fore_pn);
            item_holder.layoutUnit = (RelativeLayout) convertView.findViewById(R.id.rlayout_fore_gridview_item_unit);

            // 设置宽度
            if (sizeConfig == null) {
                initItemSize();
            }

            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) item_holder.layoutUnit.getLayoutParams();
            rlp.width = sizeConfig.getWidth();
            rlp.height = sizeConfig.getHeight();
            item_holder.layoutUnit.setLayoutParams(rlp);

            ViewGroup.LayoutParams infoParams = item_holder.infoLayout.getLayoutParams();
            infoParams.height = sizeConfig.getHeight() / 4;
            item_holder.infoLayout.setLayoutParams(infoParams);

            RelativeLayout.LayoutParams irlp = (RelativeLayout.LayoutParams) item_holder.imgChannelLogo.getLayoutParams();
            // The logo is two thirds of the info strip's height. For example, cell height 240
            // gives a strip of 60, a logo of 40 and a left margin of 13.
            int logosize = sizeConfig.getHeight() / 4 * 2 / 3;
            irlp.width = logosize;
            irlp.height = logosize;
            irlp.leftMargin = logosize / 3;
            item_holder.imgChannelLogo.setLayoutParams(irlp);

            convertView.setTag(item_holder);
        } else {
            item_holder = (SimpleItemHolder) convertView.getTag();
        }

        Map<String, Object> tr = dataMaps.get(position);

        // The title is made visible again on every bind.
        item_holder.txtPn.setVisibility(View.VISIBLE);
        item_holder.txtPn.setText((String) tr.get("forenotice_list_item_forenotice_pn"));

        Forenotice forenotice = (Forenotice) tr.get("forenotice_list_item_tvforenotice_ref");
        ImageView imgView = item_holder.imgPlayingTime;
        if (forenotice != null && forenotice.getPt() != null && forenotice.getEt() != null && imgView != null) {
            Date now = new Date();
            ViewGroup.LayoutParams ilp = imgView.getLayoutParams();
            long showwidth = sizeConfig.getWidth();
            // The width is the elapsed share of the show times the cell width. For example, 300
            // wide with 30 of 60 minutes gone gives 150.
            // Times outside the show are held to the cell, and an empty show gives no width.
            long duration = forenotice.getEt().getTime() - forenotice.getPt().getTime();
            long elapsed = Math.max(0, Math.min(now.getTime() - forenotice.getPt().getTime(), duration));
            ilp.width = duration > 0 ? (int) (showwidth * elapsed / duration) : 0;
            imgView.setLayoutParams(ilp);
        }

        // 显示主节目图片
        TvPicture tvshow_img = (TvPicture) tr.get("forenotice_list_item_tvshow_img");
        Logger.b("TvForenoticeSimpleAdapter", "getview...........tvshow_img = ");

        // A logo loads only when the map holds this channel with a non-empty URL; otherwise the
        // logo view is left empty.
        item_holder.imgChannelLogo.setTag(null);
        item_holder.imgChannelLogo.setImageDrawable(null);
        if (channelMap != null && channelMap.get((Integer) tr.get("forenotice_list_item_tvshow_channel_id")) != null) {
            TvChannel ch = channelMap.get((Integer) tr.get("forenotice_list_item_tvshow_channel_id"));
            if (ch.getLogo_url() != null && !ch.getLogo_url().equals("")) {
                // The tag was cleared above and is set only here, so a recycled logo view never
                // carries the previous cell's URL.
                item_holder.imgChannelLogo.setTag(ch.getLogo_url());
                imageLoader.showImage(item_holder.imgChannelLogo, ch.getLogo_url());
            }
        }

        // The programme picture object is stored as the image view's tag before the load starts.
        item_holder.imgFore.setTag(tr.get("forenotice_list_item_tvshow_img"));
        imageLoader.showTvshowImage(item_holder.imgFore, tvshow_img);


        // 改变背景色
        if (position == selectedPosition) {
            convertView.setBackgroundColor(context.getResources().getColor(
                    R.color.brilliant_blue));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(
                    R.color.white));
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
