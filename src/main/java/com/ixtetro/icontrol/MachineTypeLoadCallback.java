/*
 * Receives the advertisement list for MachineTypeSelectActivity, stores the whole list through
 * VariableManager, then queues one image URL per usable advertisement on the activity's
 * auto-scroll helper.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.Advertisement;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.net.ListCallback;

import java.util.List;

final class MachineTypeLoadCallback
  implements ListCallback
{
  MachineTypeLoadCallback(MachineTypeSelectActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onList(List<Advertisement> list)
  {
    if (list != null)
    {
      VariableManager.saveIxtetroMessages(list);
      Language language = Language.detectLanguage();
      for (int i = 0; i < list.size(); i++)
      {
        Advertisement advertisement = list.get(i);
        // Simplified or traditional Chinese uses img_url and every other language uses img_url_en,
        // with no fallback: an empty img_url_en skips the entry even when img_url is set.
        if ((language != Language.SIMPLIFIED_CHINESE) && (language != Language.TRADITIONAL_CHINESE))
        {
          // Null entries, null ids and null or empty URLs are skipped, and nothing is queued while
          // autoScrollHelper is null.
          if ((advertisement != null) && (advertisement.getId() != null) && (advertisement.getImg_url_en() != null) && (advertisement.getImg_url_en().length() > 0) && (activity.autoScrollHelper != null))
            activity.autoScrollHelper.addPendingUrl(advertisement.getImg_url_en());
        }
        else if ((advertisement != null) && (advertisement.getId() != null) && (advertisement.getImg_url() != null) && (advertisement.getImg_url().length() > 0) && (activity.autoScrollHelper != null))
          activity.autoScrollHelper.addPendingUrl(advertisement.getImg_url());
      }
    }
  }

  final MachineTypeSelectActivity activity;
}
