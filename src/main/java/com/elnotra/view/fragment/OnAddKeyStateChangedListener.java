package com.elnotra.view.fragment;

import android.support.v4.app.Fragment;

/**
 * This interface must be implemented by activities that contain this
 * fragment to allow an interaction in this fragment to be communicated
 * to the activity and potentially other fragments contained in that
 * activity.
 */
public interface OnAddKeyStateChangedListener {
    /**
     * 添加按键过程不同fragment之间切换的状态回调，用于在Activity中进行相应的处理
     * @param fragment 就要进入的新的fragment
     */
    void onAddKeyStateChanged(Fragment fragment);
}
