/*
 * Turns a list of Forenotice entries into rows of a timeline ListView. The constructor sizes the
 * show image from the screen and calls fillItems once; fillItems builds one map per usable notice,
 * holding the display name, type labels, start-time text and the notice itself. getView reads
 * those maps and styles each row as ended, upcoming or now airing. Only an airing row shows a text
 * excerpt and an image, loaded through TvImageHelper. findCurrentIndex reads the same maps to find
 * the first row that has not ended.
 */
package com.elnotra.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.Size;
import com.elnotra.tv.TvImageHelper;
import com.elnotra.tv.category.ForenoticeType;
import com.elnotra.util.MiscUtils;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.TvPreview;
import com.ixtetro.icontrol.tv.entity.TvShow;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ForenoticeAdapter extends BaseAdapter {
    private int selectedIndex = -1;
    /**
     * One map per shown notice, in source order. Notices lacking pn, pt or et are left out, so
     * this can be shorter than tvForenotices, and getCount follows this list.
     */
    private List<Map<String, Object>> items;
    /**
     * Source list given to the constructor; fillItems swaps in an empty list when it is null.
     */
    private List<Forenotice> tvForenotices;
    private LayoutInflater inflater;
    /**
     * Formats a start time as 24-hour hour:minute, for example 20:05.
     */
    private SimpleDateFormat timeFormat;
    private Context context;
    /**
     * Created in the constructor from imageSize; getView uses it to load the image of an airing
     * show.
     */
    TvImageHelper imageLoader;
    private Activity activity;
    private ListView listView;
    /**
     * Set once in the constructor. getView scales it by two thirds for the image box of an airing
     * row.
     */
    private Size imageSize;
    /**
     * Compared with GINGERBREAD_MR1 (API 10) because View.setAlpha exists only from API 11.
     */
    int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Only the referent of listViewRef is kept. activityContext must be an Activity. The image size is
     * derived here from the screen.
     */
    public ForenoticeAdapter(Context context, SoftReference<ListView> listViewRef, List<Forenotice> forenotices, Context activityContext) {
        listView = listViewRef.get();
        timeFormat = new SimpleDateFormat("HH:mm");
        this.context = context;
        activity = (Activity) activityContext;
        inflater = LayoutInflater.from(this.context);
        tvForenotices = forenotices;
        // Runs after tvForenotices and timeFormat are set, because fillItems reads both.
        fillItems();

        // Available row width. When landscape is requested, one eighth of the shorter screen side
        // is taken off. For example, 1920x1080 gives 1920 - 1080/8 = 1785; otherwise it is the
        // full screenWidth.
        int width;

        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {

            int minsize = ScreenAdapter.screenWidth > ScreenAdapter.screenHeight ? ScreenAdapter.screenHeight : ScreenAdapter.screenWidth;

            width = ScreenAdapter.screenWidth - minsize / 8;
        } else {
            width = ScreenAdapter.screenWidth;
        }

        // Longer screen side, so the 900 threshold gives the same result in either orientation.
        int screenWidth = ScreenAdapter.screenWidth > ScreenAdapter.screenHeight ? ScreenAdapter.screenWidth : ScreenAdapter.screenHeight;
        // Image side as a fraction of width: below 900 it is 1/4 with a wide layout, else 1/3;
        // from 900 up it is 3/10 or 3/8. Multiplying before dividing limits integer truncation.
        // For example, 1785 * 3 / 8 = 669.
        int size;
        if (screenWidth < 900) {
            if (ScreenAdapter.getInstance(activity.getApplicationContext()).hasWideLayout()) {

                size = width * 1 / 4;
            } else {
                size = width * 1 / 3;
            }
        } else {
            if (ScreenAdapter.getInstance(activity.getApplicationContext()).hasWideLayout()) {

                size = width * 3 / 10;
            } else {
                size = width * 3 / 8;
            }

        }

        // Four fifths of size, truncated; for example, 669 gives 535.
        imageSize = new Size(size * 4 / 5);
        imageLoader = new TvImageHelper(imageSize);
    }

    /**
     * Rebuilds items from tvForenotices, reusing the existing list when there is one. Each map
     * stores the display name, the type labels, the formatted start time, the TvShow and the
     * Forenotice under fixed keys.
     */
    private void fillItems() {
        if (items == null)
            items = new ArrayList<Map<String, Object>>();
        else
            items.clear();
        String pn;
        if (tvForenotices == null)
            tvForenotices = new ArrayList<Forenotice>();
        for (Forenotice forenotice : tvForenotices) {
            Map<String, Object> item = new HashMap<String, Object>();
            // Skipping notices with no pn, pt or et means getView and findCurrentIndex can call
            // getPt and getEt on every stored notice without a null check.
            if (forenotice.getPn() == null || forenotice.getPt() == null || forenotice.getEt() == null)
                continue;
            pn = forenotice.getPn();


            if (pn.contains("："))//判断是否有中文冒号，如果有中文冒号，则去掉频道名称，只留下节目名称
            {
                // The split is used only when it gives exactly two parts and the second is not
                // blank. "A：B" becomes "B", while "A：B：C" or "A：" keeps the full name.
                String pns[] = forenotice.getPn().split("：");
                if (pns.length == 2 && (!(pns[1] == null || pns[1].trim().equals("")))) {
                    pn = pns[1].trim();
                }
            } else if (pn.contains(":"))//判断是否有英文冒号，如果有英文冒号，则去掉频道名称，只留下节目名称
            {
                // Reached only when there is no full-width colon, and it applies the same two-part
                // rule to ASCII ':'.
                String pns[] = forenotice.getPn().split(":");
                if (pns.length == 2 && (!(pns[1] == null || pns[1].trim().equals("")))) {
                    pn = pns[1].trim();
                }
            }

            int index = items.size();

            // getPp must not be null. A code matches only as a whole ", x," entry, so ", 60," does
            // not give code 0. The result is the matching type names, each followed by a space.
            String strpp = forenotice.getPp();
            StringBuilder ppsb = new StringBuilder("");
            // Labels come out in ForenoticeType.values() order, whatever order the codes have in
            // pp.
            for (ForenoticeType ftype : ForenoticeType.values()) {
                if (strpp.contains(", " + ftype.getCode() + ",")) {
                    ppsb.append(ftype.toString() + " ");
                }
            }

            strpp = ppsb.toString();

            item.put("forenotice_list_item_forenotice_pp", strpp);
            item.put("forenotice_list_item_forenotice_pn", pn);
            // The start time is formatted once here, so getView only sets stored text.
            item.put("forenotice_list_item_forenotice_pt", timeFormat.format(forenotice.getPt()));
            item.put("tvshow", forenotice.getTvshow());
            item.put("forenotice", forenotice);
            items.add(item);
        }
    }

    /**
     * Row index of the first shown notice, in list order, whose end is after now. It is 0 when the
     * list is empty or every notice has ended.
     */
    public final int findCurrentIndex() {
        int index = 0;
        if (items != null) {
            Date now = new Date();
            for (int i = 0; i < items.size(); i++) {
                if (((Forenotice) items.get(i).get("forenotice")).getEt().after(now)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Empties the rows but keeps tvForenotices. notifyDataSetChanged makes the ListView drop the
     * rows it shows.
     */
    public final void clearItems() {
        if (items != null)
            items.clear();
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return tvForenotices.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // Holder pattern: a new row is inflated and its views are looked up once, then the holder
        // is stored as the tag. A recycled convertView gives the holder back through getTag.
        ForenoticeViewHolder item = null;
        if (convertView == null) {
            item = new ForenoticeViewHolder(this);

            // Inflated with no parent, so the ListView attaches the row itself.
            convertView = inflater.inflate(R.layout.list_item_tv_forenotice_now_time, null);

            item.tvshowImage = (ImageView) convertView.findViewById(R.id.imgview_tvshow);
            item.anchorView = convertView.findViewById(R.id.view_2);
            item.contentText = (TextView) convertView.findViewById(R.id.content);
            item.timeText = (TextView) convertView.findViewById(R.id.time);
            item.tvshowNameText = (TextView) convertView.findViewById(R.id.txtview_tvshow_name);
            item.briefLayout = (RelativeLayout) convertView.findViewById(R.id.rlayout_tvshow_brief);
            item.rightLayout = (RelativeLayout) convertView.findViewById(R.id.right);
            item.leftLayout = (RelativeLayout) convertView.findViewById(R.id.left);
            item.tvshowImgLayout = (RelativeLayout) convertView.findViewById(R.id.rlayout_tvshow_img);
            item.lineView = convertView.findViewById(R.id.view_line);
            item.timeCircle = (ImageView) convertView.findViewById(R.id.time_blue_circle);

            convertView.setTag(item);
        } else {
            item = (ForenoticeViewHolder) convertView.getTag();
        }
        Map<String, Object> data = items.get(position);
        item.timeText.setText((String) data.get("forenotice_list_item_forenotice_pt"));

        item.contentText.setText((String) data.get("forenotice_list_item_forenotice_pn"));

        Forenotice forenotice = (Forenotice) data.get("forenotice");
        data.get("forenotice_list_item_tvshow_img");

        // One timestamp per bind, so the ended check and the upcoming check use the same instant.
        Date now = new Date();

        if (forenotice != null) {
            // Three states: ended (et before now) is faded to 0.3 with a hollow circle; upcoming
            // (pt after now) has a solid circle; otherwise the show is airing. Each branch sets
            // alpha, background, circle and brief visibility, because a recycled row keeps
            // whatever a previous bind set.
            if (forenotice.getEt().before(now))//比较时间
            {
                if (sdkVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    item.rightLayout.setAlpha(0.3f);
                }
                // Resource 0 removes the timeline_content background that an airing row may have
                // left on this recycled view.
                item.rightLayout.setBackgroundResource(0);
                item.timeCircle.setImageResource(R.drawable.time_hollow_circle);
                item.briefLayout.setVisibility(RelativeLayout.GONE);
            } else {
                if (forenotice.getPt().after(now)) {
                    if (sdkVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        item.rightLayout.setAlpha(1f);
                    }
                    item.rightLayout.setBackgroundResource(0);

                    item.timeCircle.setImageResource(R.drawable.time_solid_circle);
                    item.briefLayout.setVisibility(RelativeLayout.GONE);
                } else {
                    if (sdkVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        item.rightLayout.setAlpha(1f);
                    }

                    // Excerpt source: a preview whose js equals the notice's js is used only when
                    // the show's js is above 0. Otherwise the show's content is used, and a null
                    // or blank result becomes "...".
                    TvShow tvShow = forenotice.getTvshow();
                    String content = null;

                    if (tvShow != null) {
                        if (tvShow.getJs() > 0 && tvShow.getPreviews() != null)
                            for (TvPreview preview : tvShow.getPreviews()) {
                                if (preview != null && preview.getJs() == forenotice.getJs() && preview.getPreview() != null) {
                                    // The preview name goes on the first line and the cleaned
                                    // preview body follows. The whole string then passes through
                                    // the 60-character cut below as well.
                                    content = preview.getPreview_name() + "\n" + MiscUtils.filterBlankLines(preview.getPreview().replace("<BR>", "\n").replace("&nbsp;", ""));
                                    break;
                                }
                            }

                        if (content == null)
                            content = tvShow.getContent();

                        if ((content == null) || (content.trim().equals("")))
                            content = "...";
                        else {
                            // The 60-character cut happens before the <BR> and &nbsp; replacement,
                            // so it counts the raw markup.
                            if (content.length() > 60)
                                content = content.substring(0, 60) + "...";

                            content = MiscUtils.filterBlankLines(content.replace("<BR>", "\n").replace("&nbsp;", ""));
                        }

                        item.tvshowNameText.setText(content);
                    } else
                        item.tvshowNameText.setText("...");

                    // Image box is two thirds of imageSize, truncated (535 gives 356), with a
                    // bottom margin of 3 pixels. It is set on every bind because only airing rows
                    // show it.
                    RelativeLayout.LayoutParams pms = (RelativeLayout.LayoutParams) item.tvshowImgLayout.getLayoutParams();
                    pms.width = imageSize.getWidth() * 2 / 3;
                    pms.height = imageSize.getHeight() * 2 / 3;
                    pms.bottomMargin = 3;

                    item.tvshowImgLayout.setLayoutParams(pms);

                    // Falls back to the default drawable when there is no image, so a recycled row
                    // does not keep the previous show's picture.
                    if (forenotice != null && forenotice.getTvshow_img() != null)
                        imageLoader.showTvshowImage(item.tvshowImage, forenotice.getTvshow_img());
                    else
                        item.tvshowImage.setImageResource(R.drawable.img_tvshow_default);

                    item.rightLayout.setBackgroundResource(R.drawable.timeline_content);

                    item.timeCircle.setImageResource(R.drawable.time_blue_circle);
                    item.briefLayout.setVisibility(RelativeLayout.VISIBLE);
                }
            }
        }

        // Rules are applied again on each bind so the line runs from below view_2 to the bottom of
        // the right layout and stretches with the row's height.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) item.lineView.getLayoutParams();
        lp.addRule(RelativeLayout.BELOW, R.id.view_2);
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.right);
        item.lineView.setLayoutParams(lp);

        return convertView;
    }
}
