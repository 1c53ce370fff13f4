/*
 * Push message handler registered by PushHelper.init. Each custom, non-notification message posts
 * a CustomMessageTask onto the main looper. getNotification builds the notification shown for a
 * push: builder_id 1 gets a custom layout filled with the message's title, text and icons, any
 * other id falls back to the library default, and a null message yields null after an error log.
 */
package com.elnotra.app;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.ericaapps.remote.controlbj.R;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

// Referenced classes of package com.elnotra.app:
//            CustomMessageTask

final class CustomMessageHandler extends UmengMessageHandler
{

    CustomMessageHandler()
    {
    }

    @Override
    public final void dealWithCustomMessage(Context context, UMessage umessage)
    {
        (new Handler(Looper.getMainLooper())).post(new CustomMessageTask(this));
    }

    @Override
    public final Notification getNotification(Context context, UMessage umessage)
    {
        Notification notification;
        if(umessage == null)
        {
            Log.e("UmengPushHelper", "init.....messageHandler...!!!!!!!!..getNotification ...msg = null");
            notification = null;
        } else
        {
            Log.d("UmengPushHelper", (new StringBuilder("init.....messageHandler..###...getNotification ........msg.title = ")).append(umessage.title).toString());
            Log.d("UmengPushHelper", (new StringBuilder("init.....messageHandler...####..getNotification ........msg.text = ")).append(umessage.text).toString());
            switch(umessage.builder_id)
            {
            case 1: // '\001'
                // 自定义布局的通知
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                RemoteViews remoteviews = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                remoteviews.setTextViewText(R.id.notification_title, umessage.title);
                remoteviews.setTextViewText(R.id.notification_text, umessage.text);
                remoteviews.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, umessage));
                remoteviews.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, umessage));
                builder.setContent(remoteviews);
                builder.setSmallIcon(getSmallIconId(context, umessage));
                notification = builder.build();
                // The views are also assigned directly to contentView on the built notification,
                // so the returned object carries the custom layout.
                notification.contentView = remoteviews;
                break;

            default:
                notification = super.getNotification(context, umessage);
                break;
            }
        }
        return notification;
    }
}
