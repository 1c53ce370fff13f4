/*
 * Callback through which a forenotice chosen in ForenoticeFragment's grid is passed to the hosting
 * activity.
 */
package com.elnotra.view.fragment;

import com.ixtetro.icontrol.tv.entity.Forenotice;

public interface OnForenoticeSelectedListener {
    /**
     * fragment的Activity必须实现这个节目预告选择的回调
     */
    void onForenoticeSelected(Forenotice forenotice);
}
