/*
 * Receives a loaded UserProfile, stores it as fragment.star and sends message 2001 so StarHandler
 * shows it on the handler's thread. After the fragment's state is logged, the profile is dropped
 * if the fragment is not added or is already destroyed.
 */
package com.elnotra.view.fragment;

import com.elnotra.util.TvEntityCallback;
import com.ixtetro.icontrol.tv.entity.UserProfile;
import com.ixtetro.icontrol.util.Logger;

final class StarLoadListener implements TvEntityCallback {
    private final StarFragment fragment;

    StarLoadListener(StarFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onTvEntityLoaded(UserProfile userProfile) {
        Logger.e("StarFragment","showStar.............onStarLoaded...isAdded = " + fragment.isAdded() + ",destroyed = " + fragment.destroyed);
        if (fragment.isAdded() && !fragment.destroyed) {
            fragment.star = userProfile;
            fragment.handler.sendMessage(fragment.handler.obtainMessage(2001));
        }
    }
}
