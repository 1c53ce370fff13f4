/*
 * Runs on the main thread through LocationProvider's handler and picks a backend by UI language.
 * The two Chinese variants use BaiduLocHelper; every other language uses GoogleLocHelper. The
 * result goes to a LocateCallbackImpl that writes back into the owning LocationProvider.
 */
package com.ixtetro.icontrol.location;

import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.util.Logger;

final class LocateRunnable implements Runnable {

    /**
     * Owning provider; LocateCallbackImpl reaches its context and cache through this field.
     */
    final LocationProvider outer;

    LocateRunnable(LocationProvider locationProvider) {
        outer = locationProvider;
    }

    /**
     * Maps Language ordinals to fixed switch keys, built on first use and then reused. Each entry
     * has its own try, so a missing enum constant leaves its slot at 0, which falls to the default
     * branch.
     */
    private static int[] ordinalMap;

    private static int[] getLanguageOrdinalMap() {
        int[] work = LocateRunnable.ordinalMap;
        if (work == null) {
            work = new int[Language.values().length];
            try {
                work[Language.English.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }

            try {
                work[Language.FRENCH.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
            }

            try {
                work[Language.GERMAN.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
            }

            try {
                work[Language.ITALIAN.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
            }

            try {
                work[Language.JAPANESE.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
            }

            try {
                work[Language.KOREAN.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }

            try {
                work[Language.OTHER.ordinal()] = 9;
            } catch (NoSuchFieldError e) {
            }

            try {
                work[Language.SIMPLIFIED_CHINESE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }

            try {
                work[Language.TRADITIONAL_CHINESE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }

            LocateRunnable.ordinalMap = work;
        }

        return work;
    }

    @Override
    public final void run() {
        Language language = Language.detectLanguage();
        LocateHelper helper;
        // E.g. SIMPLIFIED_CHINESE gives 1 and TRADITIONAL_CHINESE gives 2, choosing Baidu; English
        // gives 3 and an unmapped constant gives 0, both choosing Google.
        switch (LocateRunnable.getLanguageOrdinalMap()[language.ordinal()]) {
        case 1:
        case 2:
            helper = BaiduLocHelper.getInstance(outer.context);
            break;
        default:
            helper = GoogleLocHelper.getInstance(outer.context);
            break;
        }

        Logger.error(LocationProvider.logTag,
                "startLocate..........locHelper = " + helper);

        // A new callback is made for each request, but both helpers are singletons, so this
        // replaces the callback of any request still pending.
        helper.locate(new LocateCallbackImpl(this));
    }
}
