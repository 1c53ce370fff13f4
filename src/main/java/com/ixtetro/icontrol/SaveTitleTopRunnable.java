/*
 * Measures the top of the window's visible display frame, which is where content begins below the
 * status bar. It stores that value as titletop in the users_ctr preferences and also hands it to
 * ScreenAdapter as the button height.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;

import com.elnotra.util.ScreenAdapter;

final class SaveTitleTopRunnable
    implements Runnable
{

    SaveTitleTopRunnable(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        Rect rect = new Rect();
        // The visible frame is only filled in once the window is laid out; before that, top may
        // read 0.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int int_titletop = rect.top;
        // commit writes synchronously and also resets "isrota" to
        // 0.
        SharedPreferences.Editor editor = activity.getSharedPreferences("users_ctr", Context.MODE_PRIVATE).edit();
        editor.putInt("isrota", 0);
        editor.putInt("titletop", int_titletop);
        ScreenAdapter.setButtonHeight(int_titletop);
        editor.commit();
    }

    final WelcomeActivity activity;
}
