/*
 * Shows the details of one scheduled TV programme: image, day and time, channel with its local
 * number, director, presenters, episode text and favourite state. onCreateView inflates the views,
 * sizes the image area from the screen, wires the buttons and builds a map of the scheduled
 * programmes by id. showTv stores the programme and channel, then redraws at once. It then asks
 * VariableManager for the programme info, passing a TvShowLoadedListener, and redraws again if the
 * info is returned right away. refreshDisplay reads only the fields forenotice, channel and
 * programInfo; onDestroy clears them.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.Size;
import com.elnotra.tv.FavoriteTvForenoticeCacher;
import com.elnotra.tv.ForenoticeAlarmScheduler;
import com.elnotra.tv.TvForenoticeManager;
import com.elnotra.tv.TvImageHelper;
import com.elnotra.util.MiscUtils;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.tv.entity.TvPreview;
import com.ixtetro.icontrol.tv.entity.TvShow;
import com.ixtetro.icontrol.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电视播放信息栏目
 */
public class TvShowFragment extends Fragment {

    /**
     * A 24-hour clock format, used for both the start and end time in refreshDisplay.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Set by showTv, read by refreshDisplay, cleared in onDestroy.
     */
    private TvChannel channel;
    /**
     * Info returned by VariableManager.getTvInfo. It stays null until the info is available, and
     * the director, presenter and content views then show placeholders.
     */
    TvShow programInfo;
    Forenotice forenotice;
    private ImageButton remoteButton;
    private ImageButton shareButton;

    /**
     * Image area size, computed in onCreateView from the screen size.
     */
    private Size unitSize;

    private TextView nameView;
    private TextView timeView;
    private TextView channelView;
    private TextView directorView;
    private TextView presenterView;
    private GridView presenterGrid;
    private TextView contentView;
    private View imageLayout;
    ImageView imageView;

    ImageButton favoriteButton;
    boolean destroyed;

    /**
     * Scheduled programmes keyed by id, rebuilt on each onCreateView. If two entries share an id,
     * the later one stays.
     */
    Map<Integer, Forenotice>   channelMap;


    boolean remoteSelected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.d("TvShowFragment", "onAttach.................activity = " + activity);
    }

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        Logger.d("TvShowFragment", "onCreate................................");
        // The handler is created in onCreate and bound to this fragment.
        handler = new TvShowHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater Li, ViewGroup container, Bundle saveBundle) {
        Logger.d("TvShowFragment", "onCreateView................................container = " + container);
        View TvView = Li.inflate(R.layout.fragment_tvshow, container, false);
        nameView = (TextView) TvView.findViewById(R.id.txtview_tvshow_name);
        timeView = (TextView) TvView.findViewById(R.id.txtview_tvshow_time);
        channelView =  (TextView) TvView.findViewById(R.id.txtview_tvshow_channel);
        directorView = (TextView) TvView.findViewById(R.id.txtview_tvshow_director);
        presenterView = (TextView) TvView.findViewById(R.id.txtview_tvshow_presenter);
        contentView = (TextView) TvView.findViewById(R.id.txtview_tvshow_content);
        presenterGrid = (GridView) TvView.findViewById(R.id.gridview_tvshow_presenter);
        imageLayout = TvView.findViewById(R.id.rlayout_tvshow_img);
        imageView = (ImageView) TvView.findViewById(R.id.imgview_tvshow);

        int orientation = getActivity().getRequestedOrientation();

        // In landscape the width is reduced by an eighth of the shorter screen side. For example,
        // 1920x1080 gives 1920 - 1080/8 = 1785. Portrait uses the full width.
        int screenWidth = (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE //横屏
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) ?
                (ScreenAdapter.screenWidth - ((ScreenAdapter.screenWidth >
                        ScreenAdapter.screenHeight ? ScreenAdapter.screenHeight : ScreenAdapter.screenWidth) / 8)) :
                ScreenAdapter.screenWidth;
        // This is always the longer screen side, whatever the orientation.
        int screenHeight = (ScreenAdapter.screenWidth > ScreenAdapter.screenHeight ? ScreenAdapter.screenWidth : ScreenAdapter.screenHeight);

        int unitWidth;

        // Screens with a long side under 900 px use a quarter (wide layout) or a third of the
        // width. Larger screens use 3/10 or 3/8. For example, a portrait width of 1080 on a 1920
        // screen without the wide layout gives 1080*3/8 = 405. Multiplying before dividing keeps
        // integer precision.
        if (screenHeight < 900) {
            unitWidth = (ScreenAdapter.getInstance(getActivity().getApplicationContext())).hasWideLayout() ?
                    screenWidth * 1 / 4 : screenWidth * 1 / 3;
        } else {
            unitWidth = (ScreenAdapter.getInstance(getActivity().getApplicationContext())).hasWideLayout() ?
                    screenWidth * 3 / 10 : screenWidth * 3 / 8;
        }

        unitSize = new Size(unitWidth);
        // The image helper is created after unitSize, since it is built from that size.
        imageLoader = new TvImageHelper(unitSize);

        Logger.w("TvShowFragment", "initSize..............UNIT_SIZE = ");
        // The image container takes the unit's width and height. The layout must place it in a
        // RelativeLayout for this cast to hold.
        RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        imgLayoutParams.width = unitSize.getWidth();
        imgLayoutParams.height = unitSize.getHeight();
        imageLayout.setLayoutParams(imgLayoutParams);

        remoteButton = (ImageButton) TvView.findViewById(R.id.imgbtn_tvshow_remote);
        favoriteButton = (ImageButton) TvView.findViewById(R.id.imgbtn_tvshow_apoint);
        shareButton = (ImageButton) TvView.findViewById(R.id.imgbtn_tvshow_share);

        // The share button is shown only for Simplified or Traditional Chinese; it is gone for
        // every other language.
        Language lang = Language.detectLanguage();
        switch (lang) {
            case SIMPLIFIED_CHINESE:
            case TRADITIONAL_CHINESE:
                shareButton.setVisibility(View.VISIBLE);
                break;
            default:
                shareButton.setVisibility(View.GONE);
        }

        Logger.d ("TvShowFragment", "onCreateView.................txtview_tvshow_content = " + contentView);
        shareButton.setOnClickListener(new ShareClickListener(this));
        favoriteButton.setOnClickListener(new AppointToggleListener(this));
        remoteButton.setOnClickListener(new ReminderClickListener(this));

        ForenoticeAlarmScheduler.getInstance();
        List<Forenotice> forenoticeList = ForenoticeAlarmScheduler.getForenotices();
        channelMap = new HashMap<>();
        // A null list from the scheduler leaves the map empty.
        if (forenoticeList != null) {
            for (Forenotice forenotice : forenoticeList) {
                channelMap.put (forenotice.getId(), forenotice);
            }
        }
        return TvView;
    }


    @Override
    public void onDestroy() {
        Logger.e("TvShowFragment", "onDestroy................................");
        super.onDestroy();
        forenotice = null;
        channel = null;
        programInfo = null;
        destroyed = true;
    }

    TvImageHelper imageLoader;
    ButtonDialog entity;

    /**
     * Uses imageLoader and the views from onCreateView, so it must be called after the view is
     * created.
     */
    public final void showTv(Forenotice forenotice, TvChannel channel) {
        Logger.d("TvShowFragment", "showTv.......展示指定电视节目信息..........forenotice = " + forenotice + ",channel = " + channel);
        this.forenotice = forenotice;
        this.channel = channel;

        // The default image is shown when there is no programme or it has no image URL.
        if (this.forenotice != null && this.forenotice.getTvshow_img() != null) {
            imageLoader.showTvshowImage(imageView, this.forenotice.getTvshow_img());
        } else {
            imageView.setImageResource(R.drawable.img_tvshow_default);
        }

        // The redraw happens before the null check, so the new programme and channel show even
        // when the forenotice is null.
        refreshDisplay();
        if (forenotice == null) {
            Logger.w("TvShowFragment", "showTv.......展示指定电视节目信息...........forenotice == null");
            return;
        }

        VariableManager vm = VariableManager.getInstance();
        com.elnotra.tv.TvForenoticeManager vfm = TvForenoticeManager.getInstance(getActivity().getApplicationContext());
        // The id comes from the forenotice. A non-null return is drawn at once; otherwise the
        // listener is given the work of delivering a later result.
        programInfo = vm.getTvInfo (TvForenoticeManager.getTvShowId(forenotice), new TvShowLoadedListener(this));
        if (programInfo != null) {
            refreshDisplay();
        }
    }

    final void refreshDisplay() {
        Logger.d("TvShowFragment", "display.......................展示加载的节目信息....");

        // The name view is hidden on every redraw.
        nameView.setVisibility(View.GONE);

        // Without a start or end time, the time view is hidden with a placeholder.
        if (forenotice == null || forenotice.getEt() == null || forenotice.getPt() == null) {
            timeView.setVisibility(View.GONE);
            timeView.setText("--:--");
        } else {
            timeView.setVisibility(View.VISIBLE);

            // playingDay starts at now and moves forward one day per loop pass. tiemNow holds the
            // programme's start time.
            Calendar playingDay = Calendar.getInstance();

            Calendar tiemNow = Calendar.getInstance();
            tiemNow.setTime(forenotice.getPt());
            String strDay = "";
            // The offset in days counts calendar days from today, across month and year ends.
            // Values 0, 1 and 2 get the today,
            // tomorrow and day-after labels; any other value leaves no label. For example, showing
            // on the 5th with today the 3rd gives 2.
            int daysAhead = -1;
            // Year and day of year are compared together, so the same day number in another year
            // does not match.
            for (int i = 0; i <= 2 && daysAhead < 0; i++, playingDay.add(Calendar.DAY_OF_MONTH, 1)) {
                if (tiemNow.get(Calendar.YEAR) == playingDay.get(Calendar.YEAR)
                        && tiemNow.get(Calendar.DAY_OF_YEAR) == playingDay.get(Calendar.DAY_OF_YEAR)) {
                    daysAhead = i;
                }
            }
            if (daysAhead == 0) {
                strDay = getResources().getString(R.string.txt_forenote_date_today);
            } else if (daysAhead == 1) {
                strDay = getResources().getString(R.string.txt_forenote_date_tomorrow);
            } else if (daysAhead == 2) {
                strDay = getResources().getString(R.string.txt_forenote_date_day_after_tomorrow);
            }
            // The format is label, space, start and end. With no label the text begins with a
            // space, for example " 20:00-21:30".
            timeView.setText(strDay + " " + timeFormat.format(forenotice.getPt()) + "-" + timeFormat.format(forenotice.getEt()));
        }

        String chnName = null;

        // The name is Chinese for Chinese locales and English otherwise. The first room-config
        // entry with this channel id appends its number, for example "News 12". With no channel
        // the view gets null text.
        if (channel != null) {
            Language lang = Language.detectLanguage();
            switch (lang) {
                case SIMPLIFIED_CHINESE:
                case TRADITIONAL_CHINESE:
                    chnName = channel.getName();
                    break;
                default:
                    chnName = channel.getEn_name();
            }

            IControlApplication app = IControlApplication.getInstance();
            if (app.getRoomConfig() != null && app.getRoomConfig().getChannelNums() != null) {
                for (ChannelNum num : app.getRoomConfig().getChannelNums()) {
                    if (num != null) {
                        if (num.getChannel_id() == channel.getId()) {
                            chnName = chnName + " " + num.getNum();
                            break;
                        }
                    }
                }
            }
        }
        channelView.setText(chnName);

        // The director is shown only when the value is non-blank; otherwise the view is hidden.
        if (programInfo != null && programInfo.getDirector() != null && !programInfo.getDirector().trim().equals("")) {
            directorView.setVisibility(View.VISIBLE);
            directorView.setText (getActivity().getString(R.string.tvshow_director) + " " + programInfo.getDirector());
        } else {
            directorView.setVisibility(View.GONE);
            directorView.setText ("--");
        }

        if (programInfo != null && programInfo.getPresenter() != null && !programInfo.getPresenter().trim().equals("")) {
            presenterView.setVisibility(View.VISIBLE);
            presenterGrid.setVisibility(View.VISIBLE);

            // "<BR>" and "&nbsp;" are removed, then the text is split on commas. For example,
            // "A,B<BR>" gives "A" and "B". Items are not trimmed, so "A, B" gives " B".
            String presenters = programInfo.getPresenter().trim().replace("<BR>", "").replace("&nbsp;", "");
            String [] presenterArray = presenters.split(",");

            Logger.e("TvShowFragment", "displayText..............presenters = " + presenters + ", presenter_array = ");

            // The grid is rebuilt on every redraw, and the click listener is given the same
            // adapter.
            TextItemAdapter adapter = new TextItemAdapter(getActivity().getApplicationContext(), presenterArray);
            presenterGrid.setAdapter(adapter);
            presenterGrid.setOnItemClickListener(new StarItemClickListener(this, adapter));
        } else {
            presenterView.setVisibility(View.GONE);
            presenterGrid.setVisibility(View.GONE);
        }

        if (programInfo != null) {
            String previewStr = null;

            // An episode text is searched only when the programme has episodes (getJs() above 0).
            // The first preview with the forenotice's episode number and non-null text wins, with
            // its name on the first line. Otherwise the general content is used.
            if (programInfo.getJs() > 0 && programInfo.getPreviews() != null) {
                for (TvPreview preview : programInfo.getPreviews()) {
                    if (preview == null) {
                        continue;
                    }
                    if (preview != null && forenotice != null && preview.getJs() == forenotice.getJs() && preview.getPreview() != null) {
                        previewStr = preview.getPreview_name() + "\n" + MiscUtils.filterBlankLines(preview.getPreview().replace("<BR>", "\n").replace("&nbsp;", ""));
                        break;
                    }
                }
            }

            if (previewStr == null) {
                previewStr = programInfo.getContent();
            }

            // Empty or blank text shows "...". Other text gets "<BR>" turned into line breaks,
            // "&nbsp;" removed and blank lines filtered.
            if (previewStr == null || previewStr.trim().equals("")) {
                contentView.setText("...");
            } else {
                contentView.setText(MiscUtils.filterBlankLines(previewStr.replace("<BR>", "\n").replace("&nbsp;", "")));
            }
        } else {
            contentView.setText("...");
        }

        // With no forenotice, the favourite button keeps its last background.
        if (forenotice != null) {
            Logger.d("TvShowFragment", "display.......................展示加载的节目信息....mForenotice.getPt() = " + forenotice.getPt());
            if (FavoriteTvForenoticeCacher.isFavoriteForenotice(forenotice)) {
                favoriteButton.setBackgroundResource(R.drawable.abc_love_selected);
            } else {
                favoriteButton.setBackgroundResource(R.drawable.abc_love_normal);
            }
        }

    }


    /**
     * Sets the flag and gives the remote button the selector_remote background.
     */
    public final void updateRemoteIcon() {
        remoteSelected = true;
        if (remoteSelected) {
            remoteButton.setBackgroundResource(R.drawable.selector_remote);
        } else {
            remoteButton.setBackgroundResource(R.drawable.selector_remote2);
        }
    }

    Handler handler;
}
