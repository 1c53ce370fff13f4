/*
 * Loads advertisement images on a background thread by asking xUtils BitmapUtils to display each
 * ad's image URL into a throwaway ImageView. The view is never attached to a layout, so the calls
 * only make the library load each image.
 */
package com.ixtetro.icontrol;

import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.ixtetro.icontrol.entity.Advertisement;

import java.util.List;

final class ImageDisplayRunnable
    implements Runnable
{

    ImageDisplayRunnable(MessageListCallback callback, List list)
    {
        this.callback = callback;
        msgs = list;
    }

    public final void run()
    {
        if(!callback.activity.isDestroyed())
        {
            BitmapUtils bitmaputils = new BitmapUtils(callback.activity.getApplicationContext());
            ImageView imageview = new ImageView(callback.activity.getApplicationContext());
            for(Advertisement advertisement : (List<Advertisement>)msgs)
            {
                // Null entries are skipped, and destruction is checked once before the loop, not
                // between images.
                if(advertisement != null)
                    bitmaputils.display(imageview, advertisement.getImg_url());
            }
        }
    }

    final List msgs;
    final MessageListCallback callback;
}
