/*
 * Backs the TV channel list where the user assigns a remote channel number to each TV channel. The
 * constructor reads the displayed remote, its room config and all TV channels from
 * DatabaseManager, indexing the channels by id. If no saved list exists, it builds one enabled
 * ChannelNum with number 0 per channel and gives the activity a fresh RoomConfig. getView binds
 * each row through ChannelViewHolder and attaches focus, test and row-click listeners, which reach
 * back into this adapter for the activity, remote and entities.
 */
package com.ixtetro.icontrol;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.ImageLoaderManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.tv.entity.TvChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TvProgramListAdapter extends BaseAdapter
{
    /**
     * Null when the displayed remote id has no stored remote; test clicks are then ignored.
     */
    Remote remote;
    final TvProgramActivity activity;
    /**
     * Row source: either the saved config's list or a default list built in the constructor.
     */
    List<ChannelNum> channelNums = new ArrayList<ChannelNum>();
    /**
     * TvChannel by id, used to find the name and logo for each ChannelNum's channel_id; a repeated
     * id keeps the last channel read.
     */
    Map<Integer, TvChannel> channelMap = new HashMap<Integer, TvChannel>();

    public TvProgramListAdapter(TvProgramActivity context)
    {
        this.activity = context;
        // 加载房间适配信息
        IControlApplication.getInstance();
        String remoteId = IControlApplication.getDisplayedRemoteId();

        remote = DatabaseManager.getInstance().getRemoteWithKeys(remoteId);
        // Stored on the activity because ChannelTestRunnable passes activity.channelNums to the
        // send helper.
        activity.channelNums = DatabaseManager.getInstance().getRoomConfig(remoteId);
        List<TvChannel> tvinfos = DatabaseManager.getInstance().getAllTvInfos();

        for (TvChannel tvChannel : tvinfos)
            channelMap.put(tvChannel.getId(), tvChannel);

        // Taken when no config was saved for this remote or it has no list; e.g. three stored TV
        // channels give three rows numbered 0.
        if (activity.channelNums == null || activity.channelNums.getChannelNums() == null)
        {
            for (TvChannel tvinfo : tvinfos)
            {
                ChannelNum num = new ChannelNum();
                num.setEnable(true);
                num.setChannel_id(tvinfo.getId());
                num.setNum(0);
                channelNums.add(num);
            }
            activity.channelNums = new RoomConfig();
            // The new config is tied to the remote only when one was found in the database.
            if (remote != null)
            {
                activity.channelNums.setRemote(remote);
                activity.channelNums.setRemote_id(remoteId);
            }

        } else
        {
            channelNums = activity.channelNums.getChannelNums();
        }

    }

    public final int getCount()
    {
        return channelNums.size();
    }

    public final Object getItem(int position)
    {
        return channelNums.get(position);
    }

    public final long getItemId(int position)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    public final View getView(final int position, View v, ViewGroup parent)
    {
        final ChannelViewHolder cvh;
        // 节约内存，避免重复加载View
        if (v == null)
        {
            // Inflated with a null parent, so layout params on the XML root are not applied.
            v = LayoutInflater.from(activity).inflate(R.layout.list_item_tv_program, null);

            cvh = new ChannelViewHolder(this);
            cvh.channelLogoView = (ImageView) v.findViewById(R.id.channel_logo);
            cvh.channelNameView = (TextView) v.findViewById(R.id.channel_name);
            cvh.remoteButton = (ImageView) v.findViewById(R.id.imgbtn_remote);
            cvh.channelNumEdit = (EditText) v.findViewById(R.id.ed_channelNum);
            v.setTag(cvh);
        } else
        {
            cvh = (ChannelViewHolder) v.getTag();
        }

        // A channel_id missing from channelMap leaves tvinfo null, and the row then shows an empty
        // name.
        ChannelNum cNum = channelNums.get(position);
        TvChannel tvinfo = channelMap.get(cNum.getChannel_id());

        // 频道名称
        String channelName = "";
        if (tvinfo != null)
        {

            ImageLoaderManager.getInstance(activity).displayImage(cvh.channelLogoView, tvinfo.getLogo_url());
            channelName = tvinfo.getName();

        }
        cvh.channelNameView.setText(channelName);
        // 频道号码编辑框初始化
        if (cNum.getNum() < 0)
            cvh.channelNumEdit.setText("0");
        else
            cvh.channelNumEdit.setText("" + cNum.getNum());

        // 限制频道号码编辑框输入
        cvh.channelNumEdit.setKeyListener(new ChannelNumKeyListener(this));

        ChannelNum channelNumForFocus = channelNums.get(position);
        // A recycled view may still hold focus from the row it showed before. Clearing it before
        // the listener is swapped fires the old listener, so that listener saves into the earlier
        // ChannelNum and not the new one.
        cvh.channelNumEdit.clearFocus();
        cvh.channelNumEdit.setFocusable(true);
        cvh.channelNumEdit.setFocusableInTouchMode(true);
        cvh.channelNumEdit.setClickable(true);

        // 监听频道配置焦点获得和失去事件
        cvh.channelNumEdit.setOnFocusChangeListener(new ChannelNumFocusListener(this, cvh, channelNumForFocus, channelName));
        // 测试遥控器按键
        cvh.remoteButton.setOnClickListener(new ChannelTestClickListener(this, cvh, channelName, channelNumForFocus));
        // 显示当前频道的节目预告
        v.setOnClickListener(new ChannelInfoClickListener(this, tvinfo));
        return v;
    }

}
