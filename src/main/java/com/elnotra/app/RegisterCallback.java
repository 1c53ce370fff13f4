/*
 * Push-registration callback that PushHelper.init passes to enable; when registration completes,
 * it logs the id it receives next to the id the registrar reports for the stored context.
 */
package com.elnotra.app;

import android.content.Context;
import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.UmengRegistrar;

final class RegisterCallback
    implements IUmengRegisterCallback
{

    final Context context;

    @Override
    public final void onRegistered(String registrationId)
    {
        Log.i("UmengPushHelper", (new StringBuilder("init....########..onRegistered....registrationId = ")).append(registrationId).append(", device_token = ").append(UmengRegistrar.getRegistrationId(context)).toString());
    }

    RegisterCallback(Context context)
    {
        super();
        this.context = context;
    }
}
