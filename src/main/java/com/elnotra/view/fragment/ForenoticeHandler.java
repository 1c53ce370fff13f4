/*
 * Main-thread handler that applies load results to TvForenoticeFragment's list.
 * ForenoticeLoadRunnable, ChannelListCallback and the show callbacks feed it through message
 * codes. Code 1 shows channelList in a fresh adapter and scrolls to the current entry, 3 rebuilds
 * the list after a show has loaded, and 2 clears the adapter or shows the error state. Other
 * codes, including the -1 sent when offline, match no branch and change nothing.
 */
package com.elnotra.view.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elnotra.view.ForenoticeAdapter;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ForenoticeHandler extends Handler
{
    final TvForenoticeFragment fragment;
    ForenoticeHandler(TvForenoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Results that arrive after the fragment has left its activity, or after the activity is
        // destroyed, are dropped so the views of a dead screen are not touched. isDestroyed is
        // only checked from API level 17 on.
        if (fragment.getActivity() == null)
            return;
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN && fragment.getActivity().isDestroyed())
            return;
        if (message.what == 1)
        {
            if (fragment.channelList != null)
            {
                fragment.loadingView.setVisibility(View.GONE);
                fragment.errorView.setVisibility(View.GONE);
                ForenoticeAdapter adapter = new ForenoticeAdapter(fragment.getActivity(), new SoftReference(fragment.listView), fragment.channelList, fragment.getActivity());
                fragment.listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // selectedIndex is kept so that a later what 3 rebuild can restore the same scroll
                // position.
                fragment.selectedIndex = adapter.findCurrentIndex();
                fragment.listView.setSelection(fragment.selectedIndex);
            } else
            {
                fragment.showErrorState();
            }
        } else
        if (message.what == 3)
        {
            int i = message.arg1;
            // A new list is built from every entry of channelList. Entries airing at currentDate
            // all get the fragment's single tvShow, so overlapping entries all take the most
            // recently stored show.
            List<Forenotice> forenotices = new ArrayList<Forenotice>();
            Iterator<Forenotice>  iterator = fragment.channelList.iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                Forenotice forenotice = iterator.next();

                if (forenotice.getEt().after(fragment.currentDate) && forenotice.getPt().before(fragment.currentDate))
                    forenotice.setTvshow(fragment.tvShow);
                forenotices.add(forenotice);
            } while (true);
            
            ForenoticeAdapter adapter = new ForenoticeAdapter(fragment.getActivity(), new SoftReference(fragment.listView), forenotices, fragment.getActivity());
            fragment.listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            fragment.listView.setSelection(fragment.selectedIndex);
        } else
        if (message.what == 2)
        {
            // On failure, a list that is already shown is emptied instead of being replaced by the
            // error view.
            if (fragment.listView.getAdapter() != null)
                ((ForenoticeAdapter)fragment.listView.getAdapter()).clearItems();
            else
                fragment.showErrorState();
        }
    }
}
