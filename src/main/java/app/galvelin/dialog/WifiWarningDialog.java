/*
 * Builds a Wi-Fi warning dialog entirely in code. A dimmed full-screen root holds a centred 323 by
 * 223 dp card made of a header, an accent bar, a two-line message, a divider and a two-part button
 * row. Each band is placed under the one before it by BELOW rules that refer to the ids set on the
 * views. The left half opens system settings through WifiSettingsListener, the right half
 * continues the download through ContinueDownloadListener, and the close icon dismisses the dialog
 * through DismissListener.
 */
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

public final class WifiWarningDialog extends Dialog {
    Context context;

    AppInfo item;

    private int screenWidth;

    private int screenHeight;

    public WifiWarningDialog(Context ctx, AppInfo appinfo) {
        // The translucent theme with no title bar lets the root's dim fill cover the screen behind
        // the card, instead of a framed window.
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

        RelativeLayout root = new RelativeLayout(context);
        root.setId(0x120001);
        // Alpha 60 out of 255 dims the screen behind the card to black at about a quarter opacity.
        root.setBackgroundColor(Color.argb(60, 0, 0, 0));
        LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootParams);
        setContentView(root);

        RelativeLayout card = new RelativeLayout(context);
        card.setId(0x120002);
        LayoutParams cardParams = new LayoutParams(
                ScreenAdapter.dpToPx(context, 323.0f), ScreenAdapter.dpToPx(context,
                        223.0f));
        cardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The card face is an embedded image loaded through AppUtils.loadDrawable and stretched as
        // a background to the card's size.
        card.setBackgroundDrawable(AppUtils.loadDrawable(EmbeddedData.pngImageThree));
        card.setLayoutParams(cardParams);
        root.addView(card);

        RelativeLayout header = new RelativeLayout(context);
        // The BELOW chain runs from the header 0x120003 to the accent bar 0x120006, the message
        // block 0x120011, the divider 0x120007, and then the button row. Renumbering any of these
        // ids means changing the matching rule as well.
        header.setId(0x120003);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context,
                52.0f));
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        header.setLayoutParams(headerParams);
        card.addView(header);

        TextView title = new TextView(context);
        title.setId(0x120004);
        title.setText("温馨提示");
        title.setGravity(Gravity.CENTER);
        // A bare float size is in scaled pixels, so the title follows the user's font scale.
        title.setTextSize(22.0f);
        title.setTextColor(Color.BLACK);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        title.setLayoutParams(titleParams);
        header.addView(title);

        ImageView closeIcon = new ImageView(context);
        closeIcon.setId(0x120005);
        closeIcon.setOnClickListener(new DismissListener(this));
        closeIcon.setImageDrawable(AppUtils.loadDrawable(EmbeddedData.pngImageFive));

        // The close icon is 18 dp square, pinned 10 dp in from the header's top and right edges.
        LayoutParams closeIconParams = new LayoutParams(ScreenAdapter.dpToPx(context, 18.0f),
                ScreenAdapter.dpToPx(context, 18.0f));
        closeIconParams.setMargins(0, ScreenAdapter.dpToPx(context, 10.0f), ScreenAdapter.dpToPx(
                context, 10.0f), 0);
        closeIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeIcon.setLayoutParams(closeIconParams);
        header.addView(closeIcon);

        ImageView accentBar = new ImageView(context);
        accentBar.setId(0x120006);
        accentBar.setBackgroundColor(Color.rgb(2, 200, 173));
        LayoutParams accentBarParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context, 4.0f));
        accentBarParams.addRule(RelativeLayout.BELOW, 0x120003);
        accentBar.setLayoutParams(accentBarParams);
        card.addView(accentBar);

        RelativeLayout messageBlock = new RelativeLayout(context);
        messageBlock.setId(0x120011);
        // The block is 107 dp tall with 25 dp padding at top and bottom, which leaves 57 dp. The
        // first line sits at the top of that space and the second at the bottom.
        LayoutParams messageBlockParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context, 107.0f));
        messageBlockParams.addRule(RelativeLayout.BELOW, 0x120006);
        messageBlock.setPadding(0, ScreenAdapter.dpToPx(context, 25.0f), 0,
                ScreenAdapter.dpToPx(context, 25.0f));
        messageBlock.setLayoutParams(messageBlockParams);

        TextView messageTop = new TextView(context);
        messageTop.setId(0x120009);
        messageTop.setText("当前为非wifi状态");
        // Alpha 200 gives the message text a slightly softened black.
        messageTop.setTextColor(Color.argb(200, 0, 0, 0));
        messageTop.setTextSize(18.0f);
        messageTop.setGravity(Gravity.CENTER);
        LayoutParams messageTopParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        messageTopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        messageTop.setLayoutParams(messageTopParams);

        TextView messageBottom = new TextView(context);
        messageBottom.setId(0x120010);
        messageBottom.setText("建议使用wifi进行下载");
        messageBottom.setTextSize(18.0f);
        messageBottom.setTextColor(Color.argb(200, 0, 0, 0));
        messageBottom.setGravity(Gravity.CENTER);
        LayoutParams messageBottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        messageBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        messageBottom.setLayoutParams(messageBottomParams);

        messageBlock.addView(messageTop);
        messageBlock.addView(messageBottom);
        card.addView(messageBlock);

        ImageView divider = new ImageView(context);
        divider.setId(0x120007);
        divider.setBackgroundColor(Color.GRAY);
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context,
                1.0f));
        // The 1 dp grey divider separates the message from the buttons.
        dividerParams.addRule(RelativeLayout.BELOW, 0x120011);
        divider.setLayoutParams(dividerParams);
        card.addView(divider);

        RelativeLayout buttonRow = new RelativeLayout(context);
        // A MATCH_PARENT height under a BELOW rule fills the rest of the card. Taking 52, 4, 107
        // and 1 from 223 leaves 59 dp for the buttons.
        LayoutParams buttonRowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        buttonRowParams.addRule(RelativeLayout.BELOW, 0x120007);
        buttonRow.setLayoutParams(buttonRowParams);
        card.addView(buttonRow);

        RelativeLayout wifiHalf = new RelativeLayout(context);
        // Each half is 162 dp wide. This one keeps the left edge, and the other is aligned to the
        // right edge.
        LayoutParams wifiHalfParams = new LayoutParams(ScreenAdapter.dpToPx(context, 162.0f), LayoutParams.MATCH_PARENT);
        TextView wifiText = new TextView(context);
        LayoutParams wifiTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        wifiTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        wifiText.setLayoutParams(wifiTextParams);
        wifiText.setText("使用wifi");
        wifiText.setGravity(Gravity.CENTER);
        wifiText.setTextSize(18.0f);
        wifiText.setTextColor(Color.argb(200, 0, 0, 0));
        wifiHalf.addView(wifiText);
        wifiHalf.setLayoutParams(wifiHalfParams);
        buttonRow.addView(wifiHalf);

        RelativeLayout continueHalf = new RelativeLayout(context);
        LayoutParams continueHalfParams = new LayoutParams(ScreenAdapter.dpToPx(context, 162.0f), LayoutParams.MATCH_PARENT);
        continueHalfParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        TextView continueText = new TextView(context);
        LayoutParams continueTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        continueTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        continueText.setText("继续下载");
        continueText.setLayoutParams(continueTextParams);
        continueText.setGravity(Gravity.CENTER);
        continueText.setTextSize(18.0f);
        continueText.setTextColor(Color.parseColor("#017aff"));
        continueHalf.addView(continueText);
        continueHalf.setLayoutParams(continueHalfParams);

        // The listeners sit on the containers, so the whole half is the tap target, not just its
        // label.
        wifiHalf.setOnClickListener(new WifiSettingsListener(this));
        continueHalf.setOnClickListener(new ContinueDownloadListener(this));

        buttonRow.addView(continueHalf);

        // The separator is added last so the 1 dp centred line draws over both halves where they
        // meet, since later children draw on top.
        RelativeLayout separator = new RelativeLayout(context);
        separator.setBackgroundColor(Color.GRAY);
        LayoutParams separatorParams = new LayoutParams(ScreenAdapter.dpToPx(context, 1.0f), LayoutParams.MATCH_PARENT);
        separatorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        separator.setLayoutParams(separatorParams);
        buttonRow.addView(separator);
    }
}
