/*
 * Notification-click handler for the push library, registered by PushHelper.init; only the
 * custom-action case is overridden, so other clicks keep the library's default handling.
 */
package com.elnotra.app;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

final class CustomActionHandler extends UmengNotificationClickHandler
{

    CustomActionHandler()
    {
    }

    @Override
    public final void dealWithCustomAction(Context context, UMessage umessage)
    {
        // Shows the custom payload as a toast.
        Toast.makeText(context, umessage.custom, Toast.LENGTH_LONG).show();
    }
}
