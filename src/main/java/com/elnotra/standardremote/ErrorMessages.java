/*
 * Maps an upload error code to a string resource id. Only 10001 and 10002 have their own messages;
 * every other code, including 0 or a negative one, falls to the generic message that
 * UploadErrorRunnable2 shows as a toast.
 */
package com.elnotra.standardremote;

import com.ericaapps.remote.controlbj.R;

public final class ErrorMessages {

    public static int getErrorMessage(int errorCode) {
        int messageResId;
        switch (errorCode) {
            case 10001:
                messageResId = R.string.standard_error_code1;
                break;
            case 10002:
                messageResId = R.string.standard_error_code2;
                break;

            default:
                messageResId = R.string.standard_error_code_other;
                break;
        }
        return messageResId;
    }

}
