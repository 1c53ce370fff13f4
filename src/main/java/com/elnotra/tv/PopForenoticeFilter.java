/*
 * Narrows a Forenotice list to programmes whose pp string contains one of three tags, sorts it
 * with ForenoticePopComparator and passes the result to the wrapped callback. It implements the
 * same callback interface, so it can sit between a loader and the final consumer. The incoming
 * list is changed in place.
 */
package com.elnotra.tv;

import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class PopForenoticeFilter implements ForenoticeListCallback {
    // pp 中包含任一标签的节目才会保留
    private static final String[] TAGS = {"93,", ",92,", "60,"};

    final TvForenoticeManager manager;

    final ForenoticeListCallback callback;

    PopForenoticeFilter(TvForenoticeManager manager, ForenoticeListCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onForenoticesReady(List<Forenotice> forenotices) {
        if (forenotices != null) {
            Logger.debug("TvForenoticeManager", "getPopForenotices............forenotices.size = " + forenotices.size());

            // Walks backwards so remove(i) does not shift entries not yet visited; null entries
            // and those with null pp are removed as well.
            for (int i = forenotices.size() - 1; i >= 0; --i) {
                Forenotice r = forenotices.get(i);
                boolean del = r == null || r.getPp() == null;
                boolean filtered = false;
                if (!del) {
                    for (int j = 0; j < TAGS.length; j++) {
                        filtered = r.getPp().contains(TAGS[j]);
                        if (filtered) {
                            break;
                        }
                    }
                }

                if (!filtered) {
                    forenotices.remove(i);
                }
            }

            Logger.debug("TvForenoticeManager", "getPopForenotices......###...22...forenotices.size = " + forenotices.size());
            Collections.sort(forenotices, new ForenoticePopComparator());
            Logger.debug("TvForenoticeManager", "getPopForenotices......###...333...forenotices.size = " + forenotices.size());

            // With fewer than five entries the sorted input list itself is passed on.
            if (forenotices.size() < 5) {
                callback.onForenoticesReady(forenotices);
                return;
            }

            // From five entries up, entries passing the same tag test are copied in sorted order
            // into a new list, which is passed on instead of the input list.
            Map tagCount = new HashMap();
            List popForenotices = new ArrayList();

            for (Iterator<Forenotice> i = forenotices.iterator(); i.hasNext(); ) {
                Forenotice fore = i.next();

                boolean del = fore == null || fore.getPp() == null;
                boolean filtered = false;
                if (!del) {
                    for (int j = 0; j < TAGS.length; j++) {
                        String tag = TAGS[j];
                        filtered = fore.getPp().contains(tag);
                        if (filtered) {
                            if (tagCount.get(tag) == null) {
                                tagCount.put(tag, 0);
                            }
                            break;
                        }
                    }
                }

                if (filtered) {
                    popForenotices.add(fore);
                }
            }

            callback.onForenoticesReady(popForenotices);
            Logger.debug("TvForenoticeManager", "getPopForenotices......###...444...popForenotices.size = " + popForenotices.size());
            return;
        }

        // A null input yields a null result.
        callback.onForenoticesReady(null);
    }

}
