/*
 * Handles an advertisement list fetched during an update. It records the load time, saves the list
 * into VariableManager's secondary store, and queues each ad's image URL on the welcome activity's
 * image loader. The English image is chosen unless the device language is simplified or
 * traditional Chinese.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.entity.Advertisement;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.net.ListCallback;
import com.elnotra.util.VariableManager;

import java.util.List;

final class UpgradeMessageCallback
    implements ListCallback
{

    UpgradeMessageCallback(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    public final void onList(List<Advertisement> list)
    {
        // A null list is ignored, but an empty one still updates the load time and the secondary
        // store.
        if(list != null)
        {
            int l;
            Language language;
            VariableManager.getInstance().saveLastMessageLoadTime();
            VariableManager.getInstance().saveIxtetroMessagesToSecondary(list);
            language = Language.detectLanguage();
            l = 0;
            while(l < list.size()) 
            {
                Advertisement advertisement = list.get(l);
                // An entry needs a non-null id, a non-empty URL for the chosen language and an
                // image loader, or it is skipped; e.g. on an English device, an ad without
                // img_url_en queues nothing even if img_url is set.
                if(language != Language.SIMPLIFIED_CHINESE && language != Language.TRADITIONAL_CHINESE)
                {
                    if(advertisement != null && advertisement.getId() != null && advertisement.getImg_url_en() != null && advertisement.getImg_url_en().length() > 0 && activity.imageLoader != null)
                        activity.imageLoader.addPendingUrl(advertisement.getImg_url_en());
                } else
                if(advertisement != null && advertisement.getId() != null && advertisement.getImg_url() != null && advertisement.getImg_url().length() > 0 && activity.imageLoader != null)
                    activity.imageLoader.addPendingUrl(advertisement.getImg_url());
                l++;
            }
        }
    }

    final WelcomeActivity activity;
}
