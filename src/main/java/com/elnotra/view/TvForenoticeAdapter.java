/*
 * Grid adapter that turns a list of Forenotice entries into programme cells. getView caches a
 * holder per inflated view, sizes every cell once from the screen width and column count, and on
 * first use loads all TV channels from DatabaseManager into a map keyed by id for the logos. A
 * show that has not yet started gets a day label with start and end time; a started show gets a
 * progress image instead. Each bind also wires fresh click handlers for the channel area and the
 * programme image, built around this adapter.
 */
package com.elnotra.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.entity.Size;
import com.elnotra.tv.TvImageHelper;
import com.elnotra.tv.category.ForenoticeType;
import com.elnotra.util.ImageLoaderManager;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 节目单Gridview的Adapter
public final class TvForenoticeAdapter extends BaseAdapter {
    /**
     * Package-visible so that the click listeners built with this adapter can start screens and
     * reach resources.
     */
    Context context;
    /**
     * Held by reference, not copied. getView reads it by position, so it must hold an entry for
     * each position below getCount.
     */
    private List<Forenotice> channelList;

    private Activity activity;

    private int numColumns;  // 每列的个数
    /**
     * Cap on getCount; zero or below means no cap. This class only assigns -1, so the whole list
     * is counted.
     */
    private int maxCount = -1;

    private ForenoticeType listener;

    /**
     * Filled once, on the first getView, with every non-null TV channel from the database, keyed
     * by channel id. Later calls reuse it as it is.
     */
    private Map<Integer, TvChannel> channelMap;

    /**
     * Null until the first getView; from then on one cell size is shared by every cell, and
     * imageLoader is built from it.
     */
    private Size sizeConfig;
    TvImageHelper imageLoader;

    /**
     * The context must be an Activity, because the constructor casts it and the day labels read
     * their strings through it.
     */
    public TvForenoticeAdapter(Context context, List<Forenotice> channel_forenotice, ForenoticeType listener) {
        this.context = context;
        this.channelList = channel_forenotice;

        this.activity = (Activity) this.context;

        maxCount = -1;
        this.listener = listener;

    }

    /**
     * For example, maxCount 6 with 10 shows gives 6, maxCount -1 with 10 shows gives 10, and a
     * null list gives 0.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (maxCount <= 0) {
            count = channelList != null ? channelList.size() : 0;
        } else {
            if (channelList != null) {
                count = channelList.size() > maxCount ? maxCount : channelList.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds or null check here; callers must pass a position below getCount.
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForenoticeViewHolder3 viewHolder;
        // Only a newly inflated view looks up its children; a recycled view gets its holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_tv_forenotice_simple2, null);

            viewHolder = new ForenoticeViewHolder3(this);
            viewHolder.tagView = (ImageView) convertView
                    .findViewById(R.id.imgview_gridview_item_channel_logo);

            viewHolder.logoView = (ImageView) convertView
                    .findViewById(R.id.imgview_gridview_item_fore_img);
            viewHolder.iconView = (ImageView) convertView
                    .findViewById(R.id.imgview_gridview_item_playing_time);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.txtview_gridview_item_fore_pn);
            viewHolder.infoLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rlayout_gridview_item_fore_info);
            viewHolder.detailLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rlayout_gridview_item_share);
            viewHolder.rootLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rlayout_fore_gridview_item_unit);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.txtview_playing_time);
            viewHolder.actionLayout = (RelativeLayout) convertView.findViewById(R.id.rly_favorite);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ForenoticeViewHolder3) convertView.getTag();
        }

        // 设置宽度
        if (sizeConfig == null) {
            // Worked example: cell width 10 and 3 columns give side_gap 10*4*2/3 = 26 with integer
            // division, so on a 1080-wide screen each item is (1080-26)/3 = 351.
            numColumns = context.getResources().getInteger(R.integer.tvforenotice_grid_clumn);
            int cellWidth = ScreenAdapter.getInstance(context).getLayoutCellWidth();
            int side_gap = cellWidth * (numColumns + 1) * 2 / 3; // 左右两侧的空白
            int horizontalSpaceing = side_gap;

            int item_width = (ScreenAdapter.screenWidth - horizontalSpaceing) / numColumns;
            sizeConfig = new Size(item_width);

            imageLoader = new TvImageHelper(sizeConfig);
        }

        // These sizes are applied on every bind, recycled or not, so every cell takes the shared
        // size. The info strip is a quarter of the cell height.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) viewHolder.rootLayout.getLayoutParams();
        rlp.width = sizeConfig.getWidth();
        rlp.height = sizeConfig.getHeight();
        viewHolder.rootLayout.setLayoutParams(rlp);
        RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) viewHolder.infoLayout.getLayoutParams();
        infoParams.height = sizeConfig.getHeight() / 4;
        viewHolder.infoLayout.setLayoutParams(infoParams);

        final Forenotice forenotice = channelList
                .get(position);
        int channnel_id = forenotice.getChannel_id();
        if (channelMap == null) {
            channelMap = new HashMap<Integer, TvChannel>();

            // Null entries in the result are skipped. If two channels share an id, the one read
            // last wins.
            List<TvChannel> channels = DatabaseManager.getInstance().getAllTvInfos();
            for (TvChannel channel : channels) {
                if (channel != null) {
                    channelMap.put(channel.getId(), channel);
                }
            }

            Logger.d("TvForenoticeAdapter", "initWidget...............................channel_map.size = "
                    + (channelMap == null ? "null" : channelMap.size()));
        }

        // When the channel id is not in the map, the logo is cleared, so a recycled view does not
        // keep the previous cell's logo.
        final TvChannel channel = channelMap.get(channnel_id);
        if (channel != null) {
            ImageLoaderManager.getInstance(context);
            ImageLoaderManager.displayImage(viewHolder.tagView, channel.getLogo_url());
        } else {
            viewHolder.tagView.setImageDrawable(null);
        }

        viewHolder.titleView.setText(forenotice.getPn());
        // The default picture is set first, so a recycled cell shows it while the programme image
        // loads, or when the programme has no image.
        viewHolder.logoView.setImageResource(R.drawable.img_tvshow_default);
        // 显示主节目图片
        if (forenotice.getTvshow_img() != null) {
            imageLoader.showTvshowImage(viewHolder.logoView, forenotice.getTvshow_img());
        }

        Date now = new Date();
        // A start time after now counts as upcoming. A show that has started, or starts at this
        // very instant, takes the progress branch.
        if (forenotice.getPt().after(now)) {
            Calendar today = Calendar.getInstance();
            Calendar showDay = Calendar.getInstance();
            String time = "";
            showDay.setTime(forenotice.getPt());
            // Both calendars are cut back to midnight, so only the dates count. For example, now
            // 23:50 and a show at 00:10 the next morning give a difference of 1, not 0.
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            showDay.set(Calendar.HOUR_OF_DAY, 0);
            showDay.set(Calendar.MINUTE, 0);
            showDay.set(Calendar.SECOND, 0);
            showDay.set(Calendar.MILLISECOND, 0);
            long todayMillis = today.getTimeInMillis();
            long showDayMillis = showDay.getTimeInMillis();
            // Calendar days are compared. A difference of 0, 1 or 2 picks a label; any
            // other leaves it empty, giving " 20:00-21:00".
            int diff = (int) Math.round((showDayMillis - todayMillis) / 86400000.0);
            if (diff == 0) {
                time = activity.getResources().getString(R.string.txt_forenote_date_today);
            } else if (diff == 1) {
                time = activity.getResources().getString(R.string.txt_forenote_date_tomorrow);
            } else if (diff == 2) {
                time = activity.getResources().getString(R.string.txt_forenote_date_day_after_tomorrow);
            }
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            // Each branch sets both visibilities, because a recycled view may have last been bound
            // through the other branch.
            viewHolder.iconView.setVisibility(View.GONE);
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            // For example, a show tomorrow from 20:00 to 21:00 shows the tomorrow label, then "
            // 20:00-21:00".
            viewHolder.subtitleView.setText(time + " " + format.format(forenotice.getPt()) + "-" + format.format(forenotice.getEt()));
            viewHolder.subtitleView.setTextColor(Color.WHITE);
        } else {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setVisibility(View.GONE);
            ImageView imgView = viewHolder.iconView;
            if (forenotice != null && forenotice.getPt() != null && forenotice.getEt() != null && imgView != null) {
                Date now_1 = new Date();
                RelativeLayout.LayoutParams ilp = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
                long showwidth = sizeConfig.getWidth();
                // The progress width is the elapsed share of the show times the cell width. For
                // example, cell width 300, a show from 20:00 to 21:00 and now 20:15 give 300*15/60
                // = 75.
                ilp.width = (int) (showwidth * (now_1.getTime() - forenotice.getPt().getTime()) / (forenotice.getEt().getTime() - forenotice.getPt().getTime()));
                imgView.setLayoutParams(ilp);
            }
        }

        // The listener is replaced or cleared on every bind, so a recycled view never keeps the
        // previous channel's handler.
        if (channel != null)
            viewHolder.infoLayout.setOnClickListener(new ForenoticeChannelClickListener(this, channel));
        else
            viewHolder.infoLayout.setOnClickListener(null);

        final TextView titleView = viewHolder.titleView;
        final RelativeLayout detailLayout = viewHolder.detailLayout;
        final ImageView logoView = viewHolder.logoView;
        // The detail area starts hidden on each bind. The image's click listener receives the
        // title, detail layout and image to act on.
        detailLayout.setVisibility(View.GONE);
        viewHolder.logoView.setOnClickListener(new ForenoticeItemClickListener(this, forenotice, titleView, detailLayout, logoView));
        return convertView;
    }

}
