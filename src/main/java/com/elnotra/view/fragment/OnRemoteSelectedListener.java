package com.elnotra.view.fragment;

import com.ixtetro.icontrol.entity.remote.Remote;

/**
 * This interface must be implemented by activities that contain this
 * fragment to allow an interaction in this fragment to be communicated
 * to the activity and potentially other fragments contained in that
 * activity.
 */
public interface OnRemoteSelectedListener {
    /**
     * fragment的Activity必须实现这个远程选择的回调
     * @param remote 所选择的遥控器
     */
    void onRemoteSelected(Remote remote);
}
