/*
 * Provider for the remote-control widget. An update only initializes the widget remotes in
 * WidgetSendHelper. refreshWidget turns those remotes into widget items and hands them to
 * RemoteWidgetUpdater to redraw; the other callbacks log and then defer to the base class.
 */
package com.elnotra.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.ixtetro.icontrol.util.Logger;

public class MyAppWidget extends AppWidgetProvider {

    /**
     * A null context makes this a no-op.
     */
    public static void refreshWidget(Context mContext) {
        if (mContext != null) {
            RemoteWidgetUpdater.getInstance().refreshWidgets(mContext, RemoteWidgetHelper.buildWidgetItems(WidgetSendHelper.getInstance().getWidgetRemotes()));
        }
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        Logger.d("MyAppWidget","log:onUpdate");
        // Neither super nor updateAppWidget is called here; views change only through
        // WidgetSendHelper and RemoteWidgetUpdater.
        WidgetSendHelper.getInstance().initWidgetRemotes();
    }

    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        Logger.d("MyAppWidget","log:onDeleted");
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(final Context context) {
        Logger.d("MyAppWidget","log:onDisabled");
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(final Context context) {
        Logger.d("MyAppWidget","log:onEnabled");
        super.onEnabled(context);
    }
}
