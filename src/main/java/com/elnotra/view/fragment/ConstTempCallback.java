/*
 * Receives the constant-temperature IrCode requested by ConstTempLoader and logs the code and
 * result. Only code 0 stores the IrCode in the static WifiPlugOperator.plugInfo; any error keeps
 * the earlier value.
 */
package com.elnotra.view.fragment;

import android.util.Log;

import com.ixtetro.device.model.IrCode;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;
import com.wifiplug.sdk.ConstTempListener;

final class ConstTempCallback extends ConstTempListener {
    final ConstTempLoader parent;


    ConstTempCallback(ConstTempLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onConstTemp(int code, IrCode irCode) {
        Log.e("wifiplug", (new StringBuilder("errcode")).append(code).append("ConstTempBean").append(irCode).toString());
        if(code == 0)
        {
            WifiPlugOperator.plugInfo = irCode;
        }
    }
}
