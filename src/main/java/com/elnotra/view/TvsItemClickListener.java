/*
 * Handles a tap on one episode cell of TvsHeaderAdapter. It marks the episode selected, saves the
 * watch state and sends a play request on two background threads, redraws the list, and may post a
 * scroll to keep nearby episodes in view. All data comes from the adapter's shared fields at click
 * time, plus the position captured at bind time.
 */
package com.elnotra.view;

import android.util.Log;
import android.view.View;

import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.ixtetro.icontrol.util.DeviceUtil;

final class TvsItemClickListener implements View.OnClickListener
{
    final TvsHeaderAdapter adapter;
    final int position;

    TvsItemClickListener(final TvsHeaderAdapter tvsHeaderAdapter, final int position)
    {
        this.adapter = tvsHeaderAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view)
    {
        // The whole handler runs only when checkConnection returns false; otherwise the tap does
        // nothing here.
        if (!adapter.playController.checkConnection())
        {
            // Set before SaveTvVideoRunnable starts, since that runnable reads selectedNum, and
            // before notifyDataSetChanged so the rebind moves the highlight.
            adapter.selectedNum = Integer.valueOf(adapter.tvsList.get(position).getNum());
            new Thread(new SaveTvVideoRunnable(this)).start();
            final TuziVideoPlayBean
    		playBean = new TuziVideoPlayBean();
            // The play request, vibration, redraw and scrolling happen only when a current remote
            // exists; the save thread above has already been started either way.
            if (IControlApplication.getCurrentRemoteInfo() != null)
            {
                playBean.setCate(adapter.videoItem.getCategory());
                playBean.setName(adapter.videoItem.getName());
                playBean.setPic(adapter.videoItem.getCover());
                playBean.setPlaytime("0");
                playBean.setPlayType("0");
                playBean.setScore("0");
                playBean.setVid(adapter.videoItem.getVid());
                playBean.setVType("1");
                playBean.setSonid(adapter.tvsList.get(position).getId());
                // This sets the item's source.
                playBean.setSource(adapter.tvsList.get(position).getSource());
                playBean.setTvid(adapter.tvsList.get(position).getNum());
                DeviceUtil.vibrate(adapter.context);
                new Thread(new SendPlayRunnable(this, playBean)).start();
                adapter.notifyDataSetChanged();
                final int fv = adapter.recyclerView.getFirstVisiblePosition();
                final int vc = adapter.recyclerView.getChildCount();
                final int tc = adapter.recyclerView.getLayoutManager().getItemCount();
                Log.e("HorizontalAdapter", "firstVisibleitem-" + fv + " visibleitem-" + vc + " totalItemCount-" + tc);
                // Scrolling is considered only while items remain past the visible range. Example
                // with fv=3, vc=5, tc=20: tapping 6 scrolls to 5, tapping 16 scrolls to 15,
                // tapping 3 scrolls to 2, and tapping 4 leaves the list where it is.
                if (fv + vc < tc)
                {
                    if ((position >= fv + 2) && (position + vc < tc))
                    {
                        // Posted rather than run directly, so the scroll runs later on the view's
                        // thread, after this handler returns.
                        adapter.recyclerView.post(new ScrollPrevRunnable(this, position - 1));
                    }
                    else if (position + vc >= tc)
                    {
                        adapter.recyclerView.post(new ScrollEndRunnable(this, tc - vc));
                    }
                    else if ((position == fv) && (fv > 0))
                    {
                        adapter.recyclerView.post(new ScrollStartRunnable(this, fv - 1));
                    }
                }
            }
        }
    }
}
