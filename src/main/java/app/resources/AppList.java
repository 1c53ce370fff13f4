package app.resources;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Packages installed on the phone, as last read by load or added since.
 */
public final class AppList {
    public static final List<String> packages = new ArrayList<String>();

    public static void load(Context context) {
        List<PackageInfo> installed = context.getPackageManager().getInstalledPackages(0);
        packages.clear();
        for (PackageInfo info : installed) {
            packages.add(info.packageName);
        }
    }
}
