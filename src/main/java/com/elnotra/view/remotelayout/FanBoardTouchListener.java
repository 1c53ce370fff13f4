/*
 * On each press of the fan board, vibrates if the user setting allows, starts the board's rotate
 * animation and sends its wind key for its remote. Returns false on every event, so the view's own
 * touch handling still runs.
 */
package com.elnotra.view.remotelayout;

import android.view.MotionEvent;
import android.view.View;

import com.elnotra.util.SendHelper;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.util.DeviceUtil;

final class FanBoardTouchListener implements View.OnTouchListener {
    final FanBoardView fanBoard;

    FanBoardTouchListener(FanBoardView fanBoard) {
        super();
        this.fanBoard = fanBoard;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (VariableManager.getInstance().isVibratable()) {
                DeviceUtil.vibrate(fanBoard.getContext());
            }
            fanBoard.startRotateAnimation();

            SendHelper.getInstance().sendRemoteKey(fanBoard.remote, fanBoard.windKey);
        }

        return false;
    }
}
