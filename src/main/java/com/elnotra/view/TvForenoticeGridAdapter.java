/*
 * Adapter for rows of programme groups: each row shows the group title and up to four programme
 * tiles, capped by the tvforenotice_grid_clumn resource integer. A tile shows the channel logo,
 * title and picture, plus either a day prefix and start-end times or a progress bar for a show
 * that has started. The adapter also holds the displayed remote and its room config. The room
 * config's per-channel numbers decide whether checkChannelConfig asks to confirm a stored number
 * or opens the edit dialog. The listener classes call back into showChannelConfig, saveChannelNum
 * and switchChannel and read its package-private fields. The constructor loads the config and
 * posts message 1 to the caller's handler, updateData swaps the groups and reloads the config, and
 * startTimer/stopTimer run a periodic refresh task.
 */
package com.elnotra.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.AppStateObserver;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.entity.Size;
import com.elnotra.tv.TvImageHelper;
import com.elnotra.tv.category.ForenoticeGroup;
import com.elnotra.util.ExecutorsManager;
import com.elnotra.util.ImageLoaderManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.VariableManager;
import com.lidroid.xutils.BitmapUtils;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 节目单Adapter
 */
public final class TvForenoticeGridAdapter extends BaseAdapter {

    /**
     * Id of the displayed remote, set in loadRemoteConfig; it keys the remote, the room config and
     * the switch-channel flag in the database.
     */
    String remoteId;
    /**
     * Built lazily by findChannel from every stored channel, keyed by channel id; nothing in this
     * class clears it, so it is loaded at most once.
     */
    private Map<Integer, TvChannel> channelMap;

    /**
     * Remote with its keys; switchChannel searches these keys for channel up/down.
     */
    Remote remote;
    /**
     * Computed once, when the first new row view is inflated.
     */
    private Size gridUnit;
    /**
     * Tile size computed once, when the first tile is bound; it also sizes imageLoader.
     */
    private Size itemUnit;
    private int selectedPosition = -1;// 选中的位置
    private LayoutInflater inflater;
    private List<ForenoticeGroup> forenotices;
    protected Handler handler;
    BitmapUtils bitmapUtils;
    /**
     * Ends up true after construction and is passed on to the more-listings screen.
     */
    boolean playing;
    private IControlApplication app;
    /**
     * Id of the forenotice whose tile shows the delete bar; -1 means none, and updateData resets
     * it to -1.
     */
    int focusedForenoticeId;
    /**
     * Per-channel numbers, either taken from the room config or built with 0 for every stored
     * channel when the config has none.
     */
    List<ChannelNum> channelNums;
    RoomConfig usedRoomConfig;
    /**
     * Reset to false when the number dialog opens; SaveConfigClickListener sets it true and
     * ConfigDismissListener reads it.
     */
    boolean configChanged;
    /**
     * Created once by startTimer; a second call reuses it. stopTimer cancels it when the screen is
     * destroyed.
     */
    private Timer refreshTimer;
    private int orientation;
    /**
     * Holds two different counts in turn: the group count when gridUnit is computed, then the
     * column count when itemUnit is computed.
     */
    private int itemCount;
    /**
     * HH:mm formatter for tile start and end times.
     */
    private SimpleDateFormat timeFormat;

    Context context;
    private TvImageHelper imageLoader;
    int sdkVersion;

    /**
     * 构造函数
     */
    public TvForenoticeGridAdapter(List<ForenoticeGroup> forenotices, Context _context, Handler _handler) {
        this.context = _context;

        sdkVersion = Build.VERSION.SDK_INT;
        timeFormat = new SimpleDateFormat("HH:mm");

        this.forenotices = new ArrayList<ForenoticeGroup>();

        focusedForenoticeId = -1;
        configChanged = false;
        playing = false;
        channelNums = new ArrayList<ChannelNum>();


        app = (IControlApplication) context.getApplicationContext();
        bitmapUtils = new BitmapUtils(context);
        this.inflater = LayoutInflater.from(context);

        // The caller's list is copied into a new list, so later changes to that list do not reach
        // the adapter until updateData.
        this.forenotices.addAll(forenotices);

        this.handler = _handler;
        playing = true;
        // Sets remote, usedRoomConfig and channelNums, which the dialogs and switchChannel rely
        // on.
        loadRemoteConfig();
        // Posts what-code 1 to the caller's handler once setup is done.
        handler.sendMessage(handler.obtainMessage(1));

    }

    /**
     * Returns the stored channel with this id, or null if none. The first call loads all channels
     * from the database into channelMap, skipping null entries; later calls only read the map.
     */
    private TvChannel findChannel(int id) {

        if (channelMap == null) {
            channelMap = new HashMap<Integer, TvChannel>();
            List<TvChannel> tmp = DatabaseManager.getInstance().getAllTvInfos();
            for (TvChannel tvChannel : tmp) {
                if (tvChannel != null)
                    channelMap.put(tvChannel.getId(), tvChannel);
            }

            Logger.debug("TvForenoticeGridAdapter", "initWidget...............................channel_map.size = " + (channelMap == null ? "null" : String.valueOf(channelMap.size())));
        }

        return channelMap.get(id);
    }


    /**
     * Opens the edit dialog for one channel's number. chan fills the text box, and the ChannelNum
     * found or created for the channel is shared by the up, down, save and dismiss listeners.
     */
    void showChannelConfig(final int chan, final TvChannel channel) {
        // Reset so that an earlier Save does not stop this dialog's dismiss listener from
        // restoring the number.
        configChanged = false;
        final BaseDialog dialog = new BaseDialog(context);
        dialog.setTitle(R.string.epgconfig);

        LayoutInflater factory = LayoutInflater.from(context);
        View v = factory.inflate(R.layout.epg_channel_config, null);

        ImageView logoimg = (ImageView) v.findViewById(R.id.channel_logo);

        TextView chan_name = (TextView) v.findViewById(R.id.channel_name);

        final EditText edit = (EditText) v.findViewById(R.id.ed_channelNum);

        ImageButton btn_up = (ImageButton) v.findViewById(R.id.imgbtn_remote);
        ImageButton btn_down = (ImageButton) v.findViewById(R.id.imgbtn_remote_down);

        //get channelnum config
        ChannelNum channelNum = null;
        // There is no break, so when ids repeat, the last match wins.
        for (ChannelNum cNum : channelNums) {
            if (cNum.getChannel_id() == channel.getId())
                channelNum = cNum;
        }
        // A channel the config lacks (e.g. added later) gets an enabled entry numbered 0, kept
        // in the config's list so a Save stores it.
        if (channelNum == null) {
            channelNum = new ChannelNum();
            channelNum.setEnable(true);
            channelNum.setChannel_id(channel.getId());
            channelNums.add(channelNum);
        }
        // Read before any listener can change it; the dismiss listener restores this value when
        // configChanged stays false.
        final int originalNum = channelNum.getNum();

        ImageLoaderManager.getInstance(context).displayImage(logoimg, channel.getLogo_url());

        chan_name.setText(channel.getName());

        // The box starts at chan as passed in, not at channelNum's stored number.
        edit.setText(Integer.toString(chan));


        //edittext touch
        edit.setOnTouchListener(new ShowKeyboardOnTouchListener(this, edit));

        //按上键
        btn_up.setOnClickListener(new ChannelUpClickListener(this, edit, channel, channelNum));

        //按下键
        btn_down.setOnClickListener(new ChannelDownClickListener(this, edit, channel, channelNum));


        dialog.setCustomView(v);
        dialog.setOkButton(R.string.done, new SaveConfigClickListener(this, edit, channelNum, dialog));

        dialog.setCancelButton(R.string.public_cancel, new CancelConfigClickListener(this, dialog));

        // Set before show, so every close, including Cancel, goes through the restore check.
        dialog.setOnDismissListener(new ConfigDismissListener(this, channelNum, originalNum));
        dialog.show();
    }

    /**
     * Reads the displayed remote id, the remote with keys and its room config from the database.
     * With no config, or a config without a channel list, it builds a fresh config holding an
     * enabled, 0-numbered entry for every stored channel, and attaches the remote only when one
     * was found. Otherwise channelNums takes the config's list.
     */
    private void loadRemoteConfig() {

        IControlApplication.getInstance();
        remoteId = IControlApplication.getDisplayedRemoteId();

        remote = DatabaseManager.getInstance().getRemoteWithKeys(remoteId);
        usedRoomConfig = DatabaseManager.getInstance().getRoomConfig(remoteId);
        Logger.info("TvForenoticeGridAdapter", "remoteid:" + remoteId);
        if (usedRoomConfig == null || usedRoomConfig.getChannelNums() == null) {
            Logger.info("TvForenoticeGridAdapter", usedRoomConfig == null ? "usedRoomConfig is null!" : "usedRoomConfig.getChannelNums is null!");
            List<TvChannel> channels = DatabaseManager.getInstance().getAllTvInfos();
            // A new list on each load, so a reload does not add every channel's entry again.
            channelNums = new ArrayList<ChannelNum>();
            for (TvChannel channel : channels) {
                ChannelNum channelNum = new ChannelNum();
                channelNum.setEnable(true);
                channelNum.setChannel_id(channel.getId());
                channelNum.setNum(0);
                channelNums.add(channelNum);
            }
            // Built in memory only; it reaches the database when SaveConfigClickListener saves it.
            usedRoomConfig = new RoomConfig();
            usedRoomConfig.setChannelNums(channelNums);
            if (remote != null) {
                usedRoomConfig.setRemote(remote);
                usedRoomConfig.setRemote_id(remoteId);
            }
        } else {
            channelNums = usedRoomConfig.getChannelNums();
        }
    }

    /**
     * 定时刷新
     */
    public final void startTimer() {
        if (refreshTimer == null) {
            AppStateObserver.getInstance();
            Logger.info("TvForenoticeNowFragment", "start timer");
            refreshTimer = new Timer();
            // First run after one minute, then every two minutes (60000 ms, then 120000 ms); a
            // java.util.Timer runs its tasks on its own thread, not the UI thread.
            refreshTimer.schedule(new RefreshTimerTask(this), 60000, 60000 * 2);

        }
    }

    /**
     * Cancels the refresh timer, so its thread ends and no longer holds the adapter and context.
     */
    public final void stopTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            // Cleared so that a later startTimer creates a new Timer, because a cancelled Timer
            // cannot schedule tasks again.
            refreshTimer = null;
        }
    }

    /**
     * Stores the number on the entry in memory, vibrates when the setting allows it, and hands
     * sending to a background executor, so the click returns at once.
     */
    protected final void saveChannelNum(final int num, ChannelNum channelNum) {
        channelNum.setNum(num);
        Logger.info("TvForenoticeGridAdapter", "set channel " + channelNum.getChannel_id() + " to " + num);
        if (VariableManager.getInstance().isVibratable()) {
            DeviceUtil.vibrate(context);
        }
        ExecutorsManager.getInstance().execute(new SendChannelSignalRunnable(this, channelNum));
    }


    /**
     * 根据频道配置信息判断是否显示频道配置的提示框
     *
     * @param channel
     */
    protected final void checkChannelConfig(final TvChannel channel) {
        // Stays 0 when there is no room config or no entry for the channel; 0 counts as unset
        // below.
        int num = 0;
        if (usedRoomConfig != null && channelNums != null) {
            Logger.info("TvForenoticeGridAdapter", "channelNum.size:" + channelNums.size());
            // The first entry with the channel's id wins; null entries are skipped.
            for (ChannelNum channelNum : channelNums) {
                if (channelNum != null && channelNum.getChannel_id() == channel.getId()) {
                    num = channelNum.getNum();
                    break;
                }
            }
        }
        Logger.info("TvForenoticeGridAdapter", "channel is " + channel.getName() + "id is:" + channel.getId() + "chan is " + num);

        {

            // With switch-channel enabled, a number from 1 to 998 opens a confirm dialog whose
            // buttons hand off to the confirm and channel listeners; any other number opens the
            // editor. For example, 25 asks to confirm 25, and 0 opens the editor.
            if (DatabaseManager.getInstance().isTvSwitchChannelEnabled(remoteId)) {

                if (num > 0 && num < 999) {

                    final int chan = num;
                    final BaseDialog dialog = new BaseDialog(context);

                    TextView textView = new TextView(context);
                    textView.setText(channel.getName() + context.getString(R.string.epgconfig_ask) + num);
                    textView.setTextColor(Color.parseColor("#3a3a3a"));
                    textView.setLineSpacing(10, 1.1f);
                    textView.setTextSize(18);

                    dialog.setTitle(R.string.chan_config);

                    dialog.setCustomView(textView);
                    dialog.setOkButton(R.string.epgconfig_correct, new DialogConfirmClickListener(this, dialog));

                    dialog.setCancelButton(R.string.epgconfig_incorrect, new DialogChannelClickListener(this, dialog, chan, channel));
                    dialog.show();

                } else {
                    showChannelConfig(num, channel);
                }
            } else {

                // With the flag off, only a number that is unset or out of range opens the editor;
                // a number from 1 to 998 shows nothing here.
                if (num <= 0 || num >= 999) {
                    showChannelConfig(num, channel);
                }

            }
        }

    }

    /**
     * 更新Adapter的Data
     *
     * @param forenotices
     */
    public final void updateData(List<ForenoticeGroup> forenotices) {
        // Clears the focused tile so that no delete bar carries over to the new data.
        focusedForenoticeId = -1;
        if (this.forenotices != null) {
            this.forenotices.clear();
            this.forenotices.addAll(forenotices);
        }
        notifyDataSetChanged();
        // Re-reads the displayed remote and its room config, so a change of displayed remote or a
        // saved config is picked up.
        loadRemoteConfig();
    }

    /**
     * 切台
     *
     * @param up
     */
    protected final void switchChannel(boolean up) {
        // Takes the first channel_up or channel_down key among the remote's keys. If one is found,
        // it vibrates when allowed and sends the key on a background executor; a null key list, or
        // one without that key, sends nothing.
        RemoteKey key = null;
        List<RemoteKey> remoteKeies = remote.getKeys();

        if (remoteKeies != null) {
            for (RemoteKey remoteKey : remoteKeies) {
                if (up) {
                    if (remoteKey.getKeyType() == KeyType.channel_up) {
                        key = remoteKey;
                        break;
                    }
                } else {
                    if (remoteKey.getKeyType() == KeyType.channel_down) {
                        key = remoteKey;
                        break;
                    }
                }
            }
            if (key != null) {

                Logger.info("TvForenoticeGridAdapter", "set channel " + (up ? "up" : "down"));
                if (VariableManager.getInstance().isVibratable()) {
                    DeviceUtil.vibrate(context);
                }
                ExecutorsManager.getInstance().execute(new ForenoticeRemoteRunnable(this, key));

            }
        }
    }

    @Override
    public final int getCount() {
        return forenotices.size();
    }

    @Override
    public final Object getItem(int position) {
        return forenotices.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {

        Logger.debug("TvForenoticeGridAdapter", "getView......position=" + position);
        // A holder is made and tagged only for newly inflated views; recycled views reuse the
        // holder from their tag, but all tile binding below runs again on every call.
        final ChannelViewHolder2 holder;
        if (convertView == null) {
            holder = new ChannelViewHolder2(this);

            convertView = inflater.inflate(R.layout.list_item_tv_forenotice_list_test, null);
            holder.titleText = ((TextView) convertView.findViewById(R.id.txt_type));

            holder.layoutTop = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_more);
            holder.layoutSecond = (RelativeLayout) convertView.findViewById(R.id.forenotice1);
            holder.layoutThird = (RelativeLayout) convertView.findViewById(R.id.forenotice2);
            holder.layoutFourth = (RelativeLayout) convertView.findViewById(R.id.forenotice3);
            holder.layoutBottom = (RelativeLayout) convertView.findViewById(R.id.forenotice4);

            // Portrait uses the full screen width; landscape subtracts an eighth of the shorter
            // side, so 1920x1080 gives 1920 - 135 = 1785.
            if (gridUnit == null) {
                itemCount = getCount();

                int unitWidth;

                if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    unitWidth = ScreenAdapter.screenWidth;
                } else {
                    int margin = (ScreenAdapter.screenWidth > ScreenAdapter.screenHeight ? ScreenAdapter.screenHeight : ScreenAdapter.screenWidth) / 8;
                    unitWidth = ScreenAdapter.screenWidth - margin;
                }

                // Integer maths runs left to right: with a cell of 30 and 4 groups, 30*3/4 = 22,
                // *5*2/3 = 73, and (1785 - 73)/4 = 428.
                unitWidth = (unitWidth - ScreenAdapter.getInstance(context).getLayoutCellWidth() * 3 / itemCount * (itemCount + 1) * 2 / 3) / itemCount;
                gridUnit = new Size(unitWidth);
                Logger.info("TvForenoticeGridAdapter", "initSize..............UNIT_SIZE = ");
            }

            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder2) convertView.getTag();
        }


        final ForenoticeGroup fg = forenotices.get(position);


        holder.titleText.setText(fg.getType().toString());
        // A new listener is made on each bind, so a recycled row opens the group it shows now.
        holder.layoutTop.setOnClickListener(new MoreClickListener(this, fg));

        // The four tile slots in order; slot i binds the group's i-th programme.
        List<View> ls = new ArrayList<View>();
        ls.add(holder.layoutSecond);
        ls.add(holder.layoutThird);
        ls.add(holder.layoutFourth);
        ls.add(holder.layoutBottom);

        /**
         * 添加间距
         */
        int divideSpace = ScreenAdapter.getInstance(context.getApplicationContext()).getLayoutCellWidth();   //间距为单独分割线的2/3
        // Every column except the last gets a right margin of two thirds of a cell, so a cell of
        // 30 gives 20 px.
        for (int i = 0; i < context.getResources().getInteger(R.integer.tvforenotice_grid_clumn) - 1; i++) {

            View item = ls.get(i);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) item.getLayoutParams();
            p.setMargins(0, 0, divideSpace * 2 / 3, 0);
            item.setLayoutParams(p);
        }

        for (int i = 0; i < 4; i++) {

            // A slot shows only when the group has a programme for it and the slot is within the
            // column count; for example, 2 programmes with 4 columns hides the last two slots.
            if (i < fg.getForenotices().size() && i < context.getResources().getInteger(R.integer.tvforenotice_grid_clumn)) {
                ls.get(i).setVisibility(View.VISIBLE);
                final Forenotice forenotice = fg.getForenotices().get(i);
                View item = ls.get(i);
                // A fresh holder is made on every bind, and each child view is looked up again.
                ForenoticeViewHolder2 viewHolder = new ForenoticeViewHolder2(this);
                viewHolder.favoriteImage = (ImageView) item.findViewById(R.id.imgview_gridview_item_channel_logo);
                viewHolder.logoImage = (ImageView) item.findViewById(R.id.imgview_gridview_item_fore_img);
                viewHolder.playingImage = (ImageView) item.findViewById(R.id.imgview_gridview_item_playing_time);
                viewHolder.titleText = (TextView) item.findViewById(R.id.txtview_gridview_item_fore_pn);
                viewHolder.infoLayout = (RelativeLayout) item.findViewById(R.id.rlayout_gridview_item_fore_info);
                viewHolder.shareLayout = (RelativeLayout) item.findViewById(R.id.rlayout_gridview_item_share);
                viewHolder.root = (RelativeLayout) item.findViewById(R.id.rlayout_fore_gridview_item_unit);
                viewHolder.timeText = (TextView) item.findViewById(R.id.txtview_playing_time);
                viewHolder.favoriteLayout = (RelativeLayout) item.findViewById(R.id.rl_forenotice);
                viewHolder.deleteBar = (LinearLayout) item.findViewById(R.id.ly_no_forenotice);
                viewHolder.unitLayout = (RelativeLayout) item.findViewById(R.id.rl_detail);
                viewHolder.contentLayout = (RelativeLayout) item.findViewById(R.id.rl_remote);
                viewHolder.divider = item.findViewById(R.id.rlayout_gridview_item_uppart);

                // Computed once from the screen width minus (columns + 1) gaps of two thirds of a
                // cell, split across the columns: width 1080, cell 30 and 3 columns give (1080 -
                // 80)/3 = 333.
                if (itemUnit == null) {

                    itemCount = context.getResources().getInteger(R.integer.tvforenotice_grid_clumn);

                    int divideSpace2 = ScreenAdapter.getInstance(context).getLayoutCellWidth();   //间距为单独分割线的2/3

                    int unitWidth = (ScreenAdapter.screenWidth - divideSpace2 * (itemCount + 1) * 2 / 3) / itemCount;
                    itemUnit = new Size(unitWidth);
                    imageLoader = new TvImageHelper(itemUnit);
                }

                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) viewHolder.root.getLayoutParams();
                p.width = itemUnit.getWidth();
                p.height = itemUnit.getHeight();
                viewHolder.root.setLayoutParams(p);

                ViewGroup.LayoutParams layoutParams = viewHolder.infoLayout.getLayoutParams();
                // The info strip is a quarter of the tile height.
                layoutParams.height = itemUnit.getHeight() / 4;
                viewHolder.infoLayout.setLayoutParams(layoutParams);

                // Null when the channel is not stored; the logo is then cleared and the info strip
                // gets no click handler.
                TvChannel channel = findChannel(forenotice.getChannel_id());
                if (channel != null) {
                    ImageLoaderManager.getInstance(context).displayImage(viewHolder.favoriteImage, channel.getLogo_url());

                } else {
                    viewHolder.favoriteImage.setImageDrawable(null);
                }

                viewHolder.titleText.setText(forenotice.getPn());

                // The default picture is set first, so a reused tile does not keep the previous
                // programme's image when this one has none or is still loading.
                viewHolder.logoImage.setImageResource(R.drawable.img_tvshow_default);

                if (forenotice.getTvshow_img() != null) {

                    imageLoader.showTvshowImage(viewHolder.logoImage, forenotice.getTvshow_img());
                }

                Date now = new Date();
                // Programme in the future: the day offset is the weekday difference mod 7, so
                // Saturday (7) seen from Friday (6) gives 1 and the tomorrow label; offsets 3 to 6
                // get no prefix.
                if (forenotice.getPt().after(now)) {
                    Calendar currentCal = Calendar.getInstance();
                    Calendar playTimeCal = Calendar.getInstance();
                    playTimeCal.setTime(forenotice.getPt());
                    int day = (playTimeCal.get(Calendar.DAY_OF_WEEK) - currentCal.get(Calendar.DAY_OF_WEEK) + 7) % 7;
                    String prefix = "";
                    if (day == 0) {
                        prefix = context.getResources().getString(R.string.txt_forenote_date_today);
                    } else if (day == 1) {
                        prefix = context.getResources().getString(R.string.txt_forenote_date_tomorrow);
                    } else if (day == 2) {
                        prefix = context.getResources().getString(R.string.txt_forenote_date_day_after_tomorrow);
                    }

                    String pt = timeFormat.format(forenotice.getPt());
                    String et = timeFormat.format(forenotice.getEt());


                    viewHolder.playingImage.setVisibility(View.GONE);
                    viewHolder.timeText.setVisibility(View.VISIBLE);

                    // Shows the prefix, a space, then start-end as HH:mm-HH:mm.
                    viewHolder.timeText.setText(prefix + " " + pt + "-" + et);
                    viewHolder.timeText.setTextColor(Color.WHITE);

                } else {
                    // Programme whose start time is not after now: the progress bar replaces the
                    // time text.
                    viewHolder.playingImage.setVisibility(View.VISIBLE);
                    viewHolder.timeText.setVisibility(View.GONE);
                    // 播放进度条宽度按已播放时长占比计算
                    ImageView playingImage = viewHolder.playingImage;
                    if (forenotice != null && forenotice.getPt() != null && forenotice.getEt() != null && playingImage != null) {
                        Date current = new Date();
                        ViewGroup.LayoutParams playingParams = playingImage.getLayoutParams();
                        // Width is the elapsed share of the programme, computed in long
                        // milliseconds before the cast: a 300 px tile with 30 of 60 minutes gone
                        // gives 150 px.
                        playingParams.width = (int) (itemUnit.getWidth() * (current.getTime() - forenotice.getPt().getTime())
                                / (forenotice.getEt().getTime() - forenotice.getPt().getTime()));
                        playingImage.setLayoutParams(playingParams);
                    }
                }

                if (channel != null) {
                    viewHolder.infoLayout.setOnClickListener(new OpenChannelListClickListener(this, channel));
                } else {
                    viewHolder.infoLayout.setOnClickListener(null);
                }

                viewHolder.shareLayout.setVisibility(View.GONE);

                /**
                 * item单项点击监听
                 */
                viewHolder.divider.setOnClickListener(new SelectTvChannelClickListener(
                        this, forenotice, channel));

                viewHolder.unitLayout.setOnClickListener(new OpenTvShowClickListener(
                        this, forenotice));
                viewHolder.contentLayout.setOnClickListener(new BindTvClickListener(this, forenotice));

                // The focused tile shows its delete bar; other tiles show the favourite layout and
                // hide the bar, while the focused branch leaves favoriteLayout as it was.
                if (focusedForenoticeId == forenotice.getId()) {
                    viewHolder.deleteBar.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.favoriteLayout.setVisibility(View.VISIBLE);
                    viewHolder.deleteBar.setVisibility(View.GONE);
                }


            } else {
                ls.get(i).setVisibility(View.GONE);
            }


        }
        return convertView;
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

}
