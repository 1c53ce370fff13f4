/*
 * Keeps NewIrRemoteFragment's title row in step with the ViewPager page and records the page index
 * in currentPage. Page 1 is the service page: the middle title shows the service label, the left
 * title shows the remote label as the way back, and the right title is hidden. Every other index
 * restores the page-0 layout that onCreateView sets up. Scroll state and scroll offsets are not
 * used.
 */
package com.ixtetro.icontrol;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class RemotePageChangeListener implements ViewPager.OnPageChangeListener {
    final  NewIrRemoteFragment owner;

    RemotePageChangeListener( NewIrRemoteFragment owner_) {
        owner = owner_;
    }




    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public final void onPageSelected(int position) {
        owner.currentPage = position;
        if (position == 1) {
            owner.middleText.setText(R.string.txt_service);
            owner.leftText.setText(R.string.after_remote);

            owner.rightText.setVisibility(View.INVISIBLE);
            owner.middleText.setVisibility(View.VISIBLE);
            owner.leftText.setVisibility(View.VISIBLE);

        } else {
            owner.middleText.setText(R.string.after_remote);
            owner.rightText.setText(R.string.txt_service);
            owner.leftText.setVisibility(View.INVISIBLE);
            owner.middleText.setVisibility(View.VISIBLE);
            owner.rightText.setVisibility(View.VISIBLE);

        }
    }
}
