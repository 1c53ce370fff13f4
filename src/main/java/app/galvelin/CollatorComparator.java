/*
 * Both arguments must be AppInfo, or the casts throw. Each status is turned into a decimal string
 * before comparing, so for statuses 2 and 10 the text "10" sorts first, because '1' precedes '2'.
 */
package app.galvelin;

import app.galvelin.info.AppInfo;
import java.text.Collator;
import java.util.Comparator;

// Orders apps by their install status, compared as locale-aware text.
final class CollatorComparator implements Comparator {
    final DownloadActivity activity;
    
    CollatorComparator(DownloadActivity activity) {
        this.activity = activity;
    }
    
    public final int compare(Object first, Object second) {
        AppInfo firstApp = (AppInfo)first;
        AppInfo secondApp = (AppInfo)second;
        // A Collator for the current default locale is fetched on every comparison.
        return Collator.getInstance().compare((new StringBuilder()).append(firstApp.getStatus()).toString(), (new StringBuilder()).append(secondApp.getStatus()).toString());
    }
}
