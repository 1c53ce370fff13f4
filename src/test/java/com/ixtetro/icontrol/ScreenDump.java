/*
 * Writes a readable record of a screen for a person checking the tests. The record is the visible
 * view tree as indented text, one line per view with its class, resource id name and text, plus a
 * PNG of the window once the root has been laid out. Both public save methods pass a window's
 * decor view and a title to one private save, which walks the tree with dump. The text is also
 * returned, so tests can assert on what is visible.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Leaves what a screen shows where a person can read it: target/screens/NAME.txt and NAME.png. */
public final class ScreenDump {

    private ScreenDump() {
    }

    /** Writes the visible views with their ids and texts, and a picture of the window; returns the text. */
    public static String save(Activity activity, String name) throws IOException {
        return save(activity.getWindow().getDecorView(), activity.getClass().getName(), name);
    }

    /** The same for a dialog: its own window, drawn without the screen under it. */
    public static String save(Dialog dialog, String name) throws IOException {
        return save(dialog.getWindow().getDecorView(), dialog.getClass().getName(), name);
    }

    private static String save(View root, String title, String name) throws IOException {
        // The path is relative, so files land under the working directory of the test run. mkdirs
        // returns false when the folder already exists, and that result is ignored.
        File dir = new File("target/screens");
        dir.mkdirs();
        StringBuilder text = new StringBuilder(title).append('\n');
        dump(root, 0, text);
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".txt"))) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }
        // A root that has not been measured has zero width or height, and createBitmap would throw
        // for it; such a save writes only the text file.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return text.toString();
    }

    private static void dump(View view, int depth, StringBuilder out) {
        // Invisible and gone views are skipped together with all their children, so the text lists
        // only what could be seen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // An id with no resource entry, such as one made at run time, makes
            // getResourceEntryName throw, so the raw number is written instead.
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
