/*
 * Handles a tap on the share row. When the user is set to auto-login and has user info, it opens
 * sharing for the tapped plug, with a where-from code and a device token extra. Otherwise it opens
 * the login screen with a code for where to go after login. Both paths start the chosen activity
 * from the adapter's context.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.TiQiaLoginActivity_;
import com.ixtetro.icontrol.WifiPlugShareActivity;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class ShareClickListener implements View.OnClickListener {
    final int position;
    final PlugManagerPage adapter;

    ShareClickListener(PlugManagerPage adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (VariableManager.getInstance().isUserAutoLogin() && VariableManager.getInstance().getUserInfo() != null) {
            intent = new Intent(adapter.context, WifiPlugShareActivity.class);
            // Set before startActivity, so the static field already holds this plug when the share
            // screen starts.
            WifiPlugOperator.currentPlug = adapter.plugs.get(position);
            intent.putExtra("intent_params_key_where_from", 101);
            intent.putExtra("deviceToken", "examplevendor");
        } else {
            intent = new Intent(adapter.context, TiQiaLoginActivity_.class);
            intent.putExtra("where_going_after_login", 10005);
        }
        adapter.context.startActivity(intent);
    }
}
