/*
 * Runnable that initializes the speech SDK with the application context and a parameter string
 * built from the app_id string resource, in the form appid=<id>,force_login=true.
 */
package com.elnotra.app;

import com.ericaapps.remote.controlbj.R;
import com.iflytek.cloud.SpeechUtility;

// Referenced classes of package com.elnotra.app:
//            IControlApplication

final class SpeechInitTask
    implements Runnable
{

    final IControlApplication app;

    @Override
    public final void run()
    {
        SpeechUtility.createUtility(app.getApplicationContext(), (new StringBuilder("appid=")).append(app.getString(R.string.app_id)).append(",force_login=true").toString());
    }

    SpeechInitTask(IControlApplication icontrolapplication)
    {
        super();
        app = icontrolapplication;
    }
}
