/*
 * Grid adapter for video items, where each cell shows a cover image and a name. A tap on the cover
 * goes to TuziVideoClickListener, which may post a message to handler. handler, an
 * ActionMessageHandler, then shows installDialog or connectDialog, both built in the constructor
 * from an Activity context. Cell size is computed on the first getView and reused for every later
 * cell.
 */
package com.elnotra.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.Size;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tv.TvImageHelper;
import com.elnotra.util.ImageLoaderManager;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.WifiManageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频模式的Adapter
 * */
public final class TuziVideoAdapter extends BaseAdapter {

    /**
     * Never null, because the constructor and setItems ignore null lists and keep the current one.
     */
    private List<TuziVideoItemBean> items = new ArrayList<TuziVideoItemBean>();
    Context context;
    ImageLoaderManager imageLoader;
    TvImageHelper tvImageHelper;
    Activity activity;

    private boolean visible = true;

    /**
     * Shown for message 1. It has no cancel button.
     */
    BaseDialog connectDialog;

    /**
     * Message code for install requests. It matches case 0 in ActionMessageHandler.
     */
    static int INSTALL_WHAT = 0;

    private Size cellSize;
    private int columnCount;

    /**
     * Created during construction, so it uses the Looper of the thread that builds the adapter,
     * and the dialogs are shown on that thread.
     */
    Handler handler = new ActionMessageHandler(this);

    public TuziVideoAdapter(Context context, List<TuziVideoItemBean> items) {
        this.context = context;
        if (items != null)
            this.items = items;
        // This cast fails unless the context is an Activity.
        activity = (Activity) this.context;

        installDialog = new BaseDialog(activity, activity.getResources().getString(R.string.download_apk));
        connectDialog = new BaseDialog(activity, activity.getResources().getString(R.string.warn_connect));
        connectDialog.hideCancelButton();
    }

    /**
     * Shown for message 0. Its OK and Cancel listeners are replaced on each such message.
     */
    BaseDialog installDialog;

    protected final void sendTabChangeBroadcast() {
        // Sent after an install is confirmed. It carries WifiManageActivity.controlTabIndex under
        // tab_index.
        Intent intent = new Intent("TAB_CHANGE");
        intent.putExtra("tab_index", WifiManageActivity.controlTabIndex);
        context.sendBroadcast(intent);
    }

    public void setItems(List<TuziVideoItemBean> items) {
        if (items != null)
            this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TuziVideoViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_tuzivideo_simple2, null);
            holder = new TuziVideoViewHolder(this);
            holder.coverView = (ImageView) convertView
                    .findViewById(R.id.imgview_gridview_item_fore_img);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.txtview_gridview_item_fore_pn);
            holder.infoLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rlayout_gridview_item_fore_info);

            holder.unitLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rlayout_fore_gridview_item_unit);
            convertView.setTag(holder);

        } else {
            holder = (TuziVideoViewHolder) convertView.getTag();
        }

        // Computed once as (screenWidth - (columns + 1) * padding * 2 / 3) / columns, using
        // integer math from left to right. For example, a 1080-pixel screen with 3 columns and
        // padding 30 gives (4 * 30 * 2) / 3 = 80, then (1080 - 80) / 3 = 333.
        if (cellSize == null) {
            columnCount = context.getResources().getInteger(
                    R.integer.tvforenotice_grid_clumn);
            int cellPadding = ScreenAdapter.getInstance(context)
                    .getLayoutCellWidth();

            int cellWidth = (ScreenAdapter.screenWidth - ((columnCount + 1)
                    * cellPadding * 2 / 3))
                    / columnCount;
            cellSize = new Size(cellWidth);
            tvImageHelper = new TvImageHelper(cellSize);
        }

        RelativeLayout.LayoutParams layoutPrams = (RelativeLayout.LayoutParams) holder.infoLayout
                .getLayoutParams();
        // The info strip is one quarter of the cell height given by Size.
        layoutPrams.height = cellSize.getHeight() / 4;
        holder.infoLayout.setLayoutParams(layoutPrams);

        final TuziVideoItemBean bean = items.get(position);
        holder.nameView.setText(bean.getName());

        // The placeholder is set first, so a recycled cell never keeps the previous item's cover,
        // and items without a cover keep the placeholder.
        holder.coverView.setImageResource(R.drawable.img_tvshow_default);
        if (bean.getCover() != null) {
            imageLoader = ImageLoaderManager
                    .getInstance(activity.getApplicationContext());
            ImageLoaderManager.displayImageSimple(holder.coverView,
                    bean.getCover());
        }

        // A new listener is created on each bind so that it captures this cell's bean.
        holder.coverView.setOnClickListener(new TuziVideoClickListener(this, bean));
        return convertView;
    }

}
