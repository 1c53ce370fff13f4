/*
 * Pager listener for the remotes library that switches between local and cloud sources. Page 0
 * selects LOCAL and any other page selects CLOUD. Each switch moves the underline to the chosen
 * tab label, records the new source type and reloads the remotes with the current search box text.
 * Scroll callbacks do nothing.
 */
package com.ixtetro.icontrol;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

final class RemotesLibPageListener implements ViewPager.OnPageChangeListener {
    final RemotesLibActivity activity;

    RemotesLibPageListener(RemotesLibActivity remotesLibActivity) {
        this.activity = remotesLibActivity;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        String keyword;
        if (position == 0) {
            // Because of this check, a selection that keeps the current source does nothing, so
            // the list reloads only on a real change. For example, going from page 1 to 0 while
            // the source is CLOUD reloads, but selecting 0 again while it is LOCAL does not.
            if (this.activity.sourceType != RemoteSourceType.LOCAL) {
                ((TextView) this.activity.findViewById(R.id.txt_local_control_line)).setVisibility(View.VISIBLE);
                ((TextView) this.activity.findViewById(R.id.txt_web_control_line)).setVisibility(View.GONE);
                this.activity.sourceType = RemoteSourceType.LOCAL;
                this.activity.cloudListView.setVisibility(View.VISIBLE);
                this.activity.localListView.setVisibility(View.VISIBLE);
                keyword = this.activity.searchEditText.getText().toString();
                this.activity.loadDefaultRemotes(keyword);
            }
        } else if (this.activity.sourceType != RemoteSourceType.CLOUD) {
            ((TextView) this.activity.findViewById(R.id.txt_web_control_line)).setVisibility(View.VISIBLE);
            ((TextView) this.activity.findViewById(R.id.txt_local_control_line)).setVisibility(View.GONE);
            this.activity.sourceType = RemoteSourceType.CLOUD;
            this.activity.cloudListView.setVisibility(View.VISIBLE);
            this.activity.localListView.setVisibility(View.VISIBLE);
            keyword = this.activity.searchEditText.getText().toString();
            this.activity.loadDefaultRemotes(keyword);
        }
    }
}
