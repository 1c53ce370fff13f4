package app.resources;

import android.graphics.Color;

/**
 * The images this part of the app draws with (backgrounds, buttons, badges, close icon, default
 * poster). The original pictures are not part of the project: plain colours stand in for them,
 * turned into drawables by AppUtils.loadDrawable.
 */
public final class EmbeddedData {
    /** Card background. */
    public static final int pngImageThree = Color.WHITE;
    /** Close icon. */
    public static final int pngImageFive = Color.GRAY;
    /** Default icon and poster. */
    public static final int encodedBlob08 = Color.LTGRAY;
    /** Download button. */
    public static final int encodedBlob02 = Color.rgb(2, 200, 173);
    /** Install button. */
    public static final int iconFour = Color.rgb(2, 200, 173);
    /** List item background. */
    public static final int iconNine = Color.WHITE;
    /** Search button. */
    public static final int encodedImage6 = Color.GRAY;
    /** Badge of type 2. */
    public static final int encodedImage7 = Color.RED;
    /** Badge of type 3. */
    public static final int encodedBlob07 = Color.rgb(255, 128, 0);
}
