package app.galvelin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import app.galvelin.info.AppInfo;
import app.resources.EmbeddedData;
import app.galvelin.AppUtils;
import com.elnotra.util.ScreenAdapter;

/**
 * Translucent full-screen dialog with a close icon, a wifi settings half and a continue-download
 * half.
 */
public final class WifiWarningDialog extends Dialog {
    Context context;

    AppInfo item;

    private int screenWidth;

    private int screenHeight;

    public WifiWarningDialog(Context ctx, AppInfo appinfo) {
        super(ctx, android.R.style.Theme_Translucent_NoTitleBar);
        context = ctx;
        item = appinfo;

        android.util.DisplayMetrics displaymetrics = new android.util.DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(displaymetrics);
        float density = displaymetrics.density;
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        if (screenWidth <= 320) {
            screenWidth = (int) Math.ceil(screenWidth * density);
            screenHeight = (int) Math.ceil(screenHeight * density);
        }

        // The root fills the screen with black at alpha 60 of 255, about a 24% dim.
        RelativeLayout relativelayout = new RelativeLayout(context);
        // The ids set on these views are the anchors of later BELOW rules; changing one means
        // updating every rule that refers to it.
        relativelayout.setId(0x120001);
        relativelayout.setBackgroundColor(Color.argb(60, 0, 0, 0));
        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        relativelayout.setLayoutParams(params1);
        setContentView(relativelayout);

        // The card is 323 by 223 dp, centred; every following block stacks inside it.
        RelativeLayout relativelayout1 = new RelativeLayout(context);
        relativelayout1.setId(0x120002);
        LayoutParams params2 = new LayoutParams(
                ScreenAdapter.dpToPx(context, 323.0f), ScreenAdapter.dpToPx(context,
                        223.0f));
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativelayout1.setBackgroundDrawable(AppUtils.loadDrawable(EmbeddedData.pngImageThree));
        relativelayout1.setLayoutParams(params2);
        relativelayout.addView(relativelayout1);

        // The 52 dp header holds the title and the close icon; the coloured bar below anchors to
        // its id.
        RelativeLayout relativelayout2 = new RelativeLayout(context);
        relativelayout2.setId(0x120003);
        LayoutParams params3 = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context,
                52.0f));
        params3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativelayout2.setLayoutParams(params3);
        relativelayout1.addView(relativelayout2);

        TextView textview = new TextView(context);
        textview.setId(0x120004);
        textview.setText("温馨提示");
        textview.setGravity(Gravity.CENTER);
        textview.setTextSize(22.0f);
        textview.setTextColor(Color.BLACK);
        LayoutParams params4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params4.addRule(RelativeLayout.CENTER_IN_PARENT);
        textview.setLayoutParams(params4);
        relativelayout2.addView(textview);

        // The 18 dp close icon sits 10 dp in from the top and right, and only dismisses.
        ImageView imageview = new ImageView(context);
        imageview.setId(0x120005);
        imageview.setOnClickListener(new DismissListener(this));
        imageview.setImageDrawable(AppUtils.loadDrawable(EmbeddedData.pngImageFive));

        LayoutParams params5 = new LayoutParams(ScreenAdapter.dpToPx(context, 18.0f),
                ScreenAdapter.dpToPx(context, 18.0f));
        params5.setMargins(0, ScreenAdapter.dpToPx(context, 10.0f), ScreenAdapter.dpToPx(
                context, 10.0f), 0);
        params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params5.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageview.setLayoutParams(params5);
        relativelayout2.addView(imageview);

        // This 4 dp bar must come after the header is added, since it sits BELOW id 0x120003.
        ImageView imageview1 = new ImageView(context);
        imageview1.setId(0x120006);
        imageview1.setBackgroundColor(Color.rgb(2, 200, 173));
        LayoutParams params6 = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context, 4.0f));
        params6.addRule(RelativeLayout.BELOW, 0x120003);
        imageview1.setLayoutParams(params6);
        relativelayout1.addView(imageview1);

        // Message block of 107 dp; 25 dp padding top and bottom leaves 57 dp, with one line pinned
        // top and one bottom.
        RelativeLayout relativelayout3 = new RelativeLayout(context);
        relativelayout3.setId(0x120011);
        LayoutParams params7 = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context, 107.0f));
        params7.addRule(RelativeLayout.BELOW, 0x120006);
        relativelayout3.setPadding(0, ScreenAdapter.dpToPx(context, 25.0f), 0,
                ScreenAdapter.dpToPx(context, 25.0f));
        relativelayout3.setLayoutParams(params7);

        TextView textview1 = new TextView(context);
        textview1.setId(0x120009);
        textview1.setText("当前为非wifi状态");
        textview1.setTextColor(Color.argb(200, 0, 0, 0));
        textview1.setTextSize(18.0f);
        textview1.setGravity(Gravity.CENTER);
        LayoutParams params8 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params8.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textview1.setLayoutParams(params8);

        TextView textview2 = new TextView(context);
        textview2.setId(0x120010);
        textview2.setText("建议使用wifi进行下载");
        textview2.setTextSize(18.0f);
        textview2.setTextColor(Color.argb(200, 0, 0, 0));
        textview2.setGravity(Gravity.CENTER);
        LayoutParams params9 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params9.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textview2.setLayoutParams(params9);

        relativelayout3.addView(textview1);
        relativelayout3.addView(textview2);
        relativelayout1.addView(relativelayout3);

        // The 1 dp divider under the message block is the anchor for the button row.
        ImageView imageview2 = new ImageView(context);
        imageview2.setId(0x120007);
        imageview2.setBackgroundColor(Color.GRAY);
        LayoutParams params10 = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context,
                1.0f));
        params10.addRule(RelativeLayout.BELOW, 0x120011);
        imageview2.setLayoutParams(params10);
        relativelayout1.addView(imageview2);

        // The button row fills what is left of the card: 223 − 52 − 4 − 107 − 1 = 59 dp.
        RelativeLayout relativelayout4 = new RelativeLayout(context);
        LayoutParams params11 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params11.addRule(RelativeLayout.BELOW, 0x120007);
        relativelayout4.setLayoutParams(params11);
        relativelayout1.addView(relativelayout4);

        // The left half has no alignment rule, so it starts at the left edge; the right half is
        // aligned right.
        RelativeLayout relativelayout5 = new RelativeLayout(context);
        LayoutParams params12 = new LayoutParams(ScreenAdapter.dpToPx(context, 162.0f), LayoutParams.MATCH_PARENT);
        TextView textview3 = new TextView(context);
        LayoutParams params13 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params13.addRule(RelativeLayout.CENTER_IN_PARENT);
        textview3.setLayoutParams(params13);
        textview3.setText("使用wifi");
        textview3.setGravity(Gravity.CENTER);
        textview3.setTextSize(18.0f);
        textview3.setTextColor(Color.argb(200, 0, 0, 0));
        relativelayout5.addView(textview3);
        relativelayout5.setLayoutParams(params12);
        relativelayout4.addView(relativelayout5);

        RelativeLayout relativelayout6 = new RelativeLayout(context);
        LayoutParams params14 = new LayoutParams(ScreenAdapter.dpToPx(context, 162.0f), LayoutParams.MATCH_PARENT);
        params14.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        TextView textview4 = new TextView(context);
        LayoutParams params15 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params15.addRule(RelativeLayout.CENTER_IN_PARENT);
        textview4.setText("继续下载");
        textview4.setLayoutParams(params15);
        textview4.setGravity(Gravity.CENTER);
        textview4.setTextSize(18.0f);
        textview4.setTextColor(Color.parseColor("#017aff"));
        relativelayout6.addView(textview4);
        relativelayout6.setLayoutParams(params14);

        // Listeners go on the whole halves so a tap anywhere in a half counts, not just on its
        // text.
        relativelayout5.setOnClickListener(new WifiSettingsListener(this));
        relativelayout6.setOnClickListener(new ContinueDownloadListener(this));

        relativelayout4.addView(relativelayout6);

        RelativeLayout relativelayout7 = new RelativeLayout(context);
        relativelayout7.setBackgroundColor(Color.GRAY);
        LayoutParams params16 = new LayoutParams(ScreenAdapter.dpToPx(context, 1.0f), LayoutParams.MATCH_PARENT);
        params16.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativelayout7.setLayoutParams(params16);
        // The 1 dp separator is added last so it draws above both halves.
        relativelayout4.addView(relativelayout7);
    }
}
