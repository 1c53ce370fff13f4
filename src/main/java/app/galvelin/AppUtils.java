package app.galvelin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.elnotra.util.MiscUtils;

import app.galvelin.dialog.RecommendDialog;
import app.galvelin.dialog.WifiWarningDialog;
import app.galvelin.info.AppInfo;
import app.resources.DownloadManager;

public final class AppUtils {

    /**
     * Action 14 downloads the app; 15 does so on Wi-Fi and otherwise first warns about mobile
     * data; 16 shows the app's recommendation card. Other actions do nothing.
     */
    public static void performAction(Context context, AppInfo info, int action) {
        if (action == 14) {
            DownloadManager.download(context, info);
        } else if (action == 15) {
            if (MiscUtils.isWifiConnected(context)) {
                DownloadManager.download(context, info);
            } else {
                new WifiWarningDialog(context, info).show();
            }
        } else if (action == 16) {
            new RecommendDialog(context, info).show();
        }
    }

    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * A drawable of one of the EmbeddedData images.
     */
    public static Drawable loadDrawable(int image) {
        return new ColorDrawable(image);
    }
}
