/*
 * Maps the forget-password service result to a LoginResultHandler code and posts it through the
 * login activity's handler. The post is skipped once the activity is destroyed.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.icontrol.util.Logger;

final class RetrievePasswordResultCallback implements com.ixtetro.icontrol.net.ForgetPasswordListener
{
    RetrievePasswordResultCallback(RetrievePasswordConfirmListener parent, Message message)
    {
        this.parent = parent;
        this.message = message;
    }

    public final void onResult(int result)
    {
        // Code 10000 gives 10, 40002 gives 12 and 40004 gives 13. Code 40003 and any unknown code
        // give 11; for example, 40003 and 50000 both show the retrieve error notice.
        switch (result)
        {
        case 10000:
            message.what = 10;
            break;

        case 40002:
            message.what = 12;
            break;

        case 40003:
            message.what = 11;
            break;

        case 40004:
            message.what = 13;
            break;

        default:
            message.what = 11;
            break;
        }
        Logger.debug("BaseActivity", "forgetPasswrod()...........04");
        // Posting only while the activity is alive keeps the handler from building a dialog on a
        // finished screen.
        if (!parent.activity.isDestroyed())
            parent.activity.handler.sendMessage(message);
    }

    private final Message message;
    private final RetrievePasswordConfirmListener parent;
}
