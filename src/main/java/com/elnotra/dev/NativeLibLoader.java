/*
 * Extracts bundled native libraries from the libs.zip asset into the app files directory and loads
 * them. loadLibraries decides whether to extract by comparing the stored app version with the
 * installed one and counting the files present, then loads every name in LIB_NAMES. For each
 * library, loading tries the extracted file by absolute path first and falls back to
 * System.loadLibrary. All failures are swallowed.
 */
package com.elnotra.dev;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class NativeLibLoader {
    /**
     * The array has 26 entries; its length is also the minimum file count that loadLibraries
     * expects to find in the files directory.
     */
    public static final String[] LIB_NAMES = new String[]{"localirdb", "", "sirdev", "", "htcirdev", "tl_uart_dev", "", "", "haier_dev_spi", "lattice_dev_uart_oppo", "irwave", "google_irdev", "lattice_zte201402", "skyworth_dev_spi", "lattice_irs", "", "", "", "", "", "", "ie_dev_uart", "ie_dev_uart2", "as43_irdev", "", ""};

    public static boolean loadLocalDb(Context context) {
        return tryLoad(context.getFilesDir().getAbsolutePath(), "localirdb");
    }

    public static boolean loadIrLibs(Context context) {
        if (!BluetoothUtil.isBluetoothLeSupported(context)) {
            return false;
        }
        return tryLoad(context.getFilesDir().getAbsolutePath(), "");
    }

    public static void loadLibraries(Context context) {
        boolean needToUnzip = true;
        String packageName = context.getPackageName();
        String dstDir = context.getFilesDir().getAbsolutePath();
        SharedPreferences pref = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        // A missing preference reads as 0, so the first run of any installed version (versionCode
        // at least 1) always extracts.
        int versionCodeOld = pref.getInt("app.version", 0);
        int versionCodeNew = 1;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            versionCodeNew = pi.versionCode;
            // If getPackageInfo throws, needToUnzip stays true and versionCodeNew stays 1, so
            // extraction is attempted and 1 is stored on success.
            if (versionCodeOld < versionCodeNew) {
                needToUnzip = true;
            } else {
                needToUnzip = false;
            }
        } catch (Throwable ignored) {
        }
        File dir = new File(dstDir);
        // A missing files directory forces extraction whatever the version check decided.
        if (!dir.isDirectory()) {
            needToUnzip = true;
            try {
                dir.mkdirs();
            } catch (Throwable ignored) {
            }
        } else if (!needToUnzip) {
            // extract again when fewer files than libraries are present
            String[] fileNames = dir.list();
            // Example: with 26 library names, a directory listing 20 files triggers re-extraction
            // even when the stored version is current; a null listing does the same.
            if (fileNames == null || fileNames.length < LIB_NAMES.length) {
                needToUnzip = true;
            } else {
                needToUnzip = false;
            }
        }
        if (needToUnzip) {
            boolean unziped = false;
            try (InputStream is = context.getAssets().open("libs.zip")) {
                unziped = unzip(is, dstDir);
            } catch (Throwable ignored) {
            }
            // The version is stored only after a successful unzip, so a failed extraction is
            // retried on the next call.
            if (unziped) {
                pref.edit().putInt("app.version", versionCodeNew).commit();
            }
        }
        // Loading runs whether or not extraction happened or succeeded, relying on the fallback to
        // System.loadLibrary.
        loadFromDir(dstDir);
    }

    /**
     * Library failures are independent: one that fails both load attempts is skipped, and the loop
     * continues with the next name.
     */
    private static void loadFromDir(String dir) {
        int i;
        int N = LIB_NAMES.length;
        StringBuilder sb = new StringBuilder();
        sb.append(dir).append("/lib");
        int baseLen = sb.length();
        for (i = 0; i < N; i++) {
            String libName = LIB_NAMES[i];
            try {
                // Truncating back to the "<dir>/lib" prefix reuses a single builder for every
                // library path.
                sb.setLength(baseLen);
                sb.append(libName).append("");
                System.load(sb.toString());
            } catch (Throwable e) {
                // The fallback loads the library by name from the app's native library path
                // instead of the extracted copy.
                try {
                    System.loadLibrary(libName);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Returns false for a null stream or an empty destination, or when reading the archive throws.
     * Each entry is written to the destination path joined with the entry name through a 16 KB
     * buffer.
     */
    private static boolean unzip(InputStream zipStream, String pathToPutFiles) {
        if (zipStream == null || pathToPutFiles == null || pathToPutFiles.length() == 0) {
            return false;
        }
        boolean result = true;
        byte[] buf = new byte[16384];
        try (ZipInputStream zis = new ZipInputStream(zipStream)) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(pathToPutFiles + '/' + entry.getName()), 16384)) {
                    int count;
                    while ((count = zis.read(buf, 0, 16384)) != -1) {
                        bos.write(buf, 0, count);
                    }
                    bos.flush();
                } catch (Throwable ignored) {
                    // an entry that cannot be written is skipped
                }
            }
            // The result is still true even if some entries were skipped, because only errors
            // outside the per-entry block make this method return false.
            return result;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Returns false only when both the absolute-path load and the System.loadLibrary fallback
     * throw.
     */
    private static boolean tryLoad(String dstDir, String libName) {
        boolean loaded = true;
        try {
            System.load(dstDir + "/lib" + libName + "");
        } catch (Throwable e) {
            try {
                System.loadLibrary(libName);
            } catch (Throwable ignored) {
                loaded = false;
            }
        }
        return loaded;
    }
}
