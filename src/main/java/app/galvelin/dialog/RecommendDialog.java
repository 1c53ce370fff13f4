/*
 * Builds a recommendation dialog entirely in code. A dimmed full-screen root holds a centred 300
 * by 240 dp card, stacked as header, grey bar, poster and app row. Each band is placed under the
 * one before it by RelativeLayout BELOW rules keyed on the ids set on the views. Tapping the
 * poster or the app row runs DetailClickListener, and the close icon dismisses the dialog through
 * CloseListener.
 */
package app.galvelin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import com.example.autoscrollviewpager.ImageLoader;
import app.galvelin.info.AppInfo;
import app.resources.EmbeddedData;
import app.store.view.DownloadItemView;
import app.galvelin.AppUtils;
import com.elnotra.util.ScreenAdapter;

public final class RecommendDialog extends Dialog {
    Context context;

    AppInfo item;

    private ImageLoader imageLoader;

    private int screenWidth;

    private int screenHeight;

    public RecommendDialog(Context ctx, AppInfo appinfo) {
        // The translucent theme with no title bar lets the dimmed root show over the screen
        // beneath, instead of a framed dialog window.
        super(ctx, android.R.style.Theme_Translucent_NoTitleBar);
        context = ctx;
        item = appinfo;
        // The poster comes through the shared ImageLoader.
        imageLoader = ImageLoader.getInstance(context);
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
        // Alpha 60 out of 255 gives a black scrim of roughly a quarter opacity around the card.
        root.setBackgroundColor(Color.argb(60, 0, 0, 0));
        LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootParams);
        setContentView(root);

        RelativeLayout card = new RelativeLayout(context);
        card.setId(0x120002);

        LayoutParams cardParams = new LayoutParams(ScreenAdapter
                .dpToPx(context, 300.0f), ScreenAdapter.dpToPx(context, 240.0f));
        cardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        
        card.setBackgroundDrawable(AppUtils.loadDrawable(EmbeddedData.pngImageThree));
        card.setLayoutParams(cardParams);
        root.addView(card);

        RelativeLayout header = new RelativeLayout(context);
        // These ids are what the BELOW rules refer to. The bar sits below 0x120003, the poster
        // below 0x120006, and the app row below 0x120007. Renumbering a view means updating the
        // rule that refers to it.
        header.setId(0x120003);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context,
                52.0f));
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        header.setLayoutParams(headerParams);
        card.addView(header);

        TextView title = new TextView(context);
        title.setId(0x120004);
        title.setText("今日推荐");
        title.setGravity(Gravity.CENTER);
        // Given a bare float, setTextSize uses scaled pixels, so size 26 grows with the user's
        // font setting.
        title.setTextSize(26.0f);
        title.setTextColor(Color.BLACK);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        title.setLayoutParams(titleParams);
        header.addView(title);

        ImageView closeIcon = new ImageView(context);
        closeIcon.setId(0x120005);
        closeIcon.setOnClickListener(new CloseListener(this));
        closeIcon.setImageDrawable(AppUtils.loadDrawable(EmbeddedData.pngImageFive));

        // The close icon is an 18 dp square, inset 10 dp from the header's top and right edges.
        LayoutParams closeIconParams = new LayoutParams(ScreenAdapter.dpToPx(context, 18.0f),
                ScreenAdapter.dpToPx(context, 18.0f));
        closeIconParams.setMargins(0, ScreenAdapter.dpToPx(context, 10.0f), ScreenAdapter.dpToPx(
                context, 10.0f), 0);
        closeIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeIcon.setLayoutParams(closeIconParams);
        header.addView(closeIcon);

        ImageView bar = new ImageView(context);
        bar.setId(0x120006);
        bar.setScaleType(ImageView.ScaleType.FIT_XY);
        bar.setBackgroundColor(Color.parseColor("#a5a5a5"));
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context,
                4.0f));
        barParams.addRule(RelativeLayout.BELOW, 0x120003);
        bar.setLayoutParams(barParams);
        card.addView(bar);

        ImageView poster = new ImageView(context);
        poster.setId(0x120007);
        // If loadBitmap returns null or a recycled bitmap, the embedded placeholder is shown.
        // PosterCallback, checked against the same URL, replaces it once loading reports a bitmap.
        Bitmap bitmap = imageLoader.loadBitmap(item.getPosterUrl(), new PosterCallback(this, poster));
        if (bitmap == null || bitmap.isRecycled()) {
            poster.setImageDrawable(AppUtils.loadDrawable(EmbeddedData.encodedBlob08));
        } else {
            poster.setImageBitmap(bitmap);
        }


        // One listener instance serves both the poster and the app row, so either tap performs the
        // same action.
        DetailClickListener detailClickListener = new DetailClickListener(this);
        poster.setOnClickListener(detailClickListener);

        LayoutParams posterParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context, 90.0f));
        posterParams.addRule(RelativeLayout.BELOW, 0x120006);
        poster.setLayoutParams(posterParams);
        card.addView(poster);

        RelativeLayout cardRow = new RelativeLayout(context);
        cardRow.setId(0x120008);
        // The row fills what is left of the 240 dp card. The 52 dp header, 4 dp bar and 90 dp
        // poster leave 94 dp. With 13 dp padding at top and bottom, 68 dp remain for the item
        // view, and the 10 dp side padding leaves 280 dp of width.
        LayoutParams cardRowParams = new LayoutParams(ScreenAdapter.dpToPx(context, 300.0f), LayoutParams.MATCH_PARENT);
        cardRowParams.addRule(RelativeLayout.BELOW, 0x120007);
        cardRow.setPadding(ScreenAdapter.dpToPx(context, 10.0f),
                ScreenAdapter.dpToPx(context, 13.0f), ScreenAdapter.dpToPx(context,
                        10.0f), ScreenAdapter.dpToPx(context, 13.0f));
        cardRow.setLayoutParams(cardRowParams);

        // DownloadItemView renders the app entry itself from the same AppInfo.
        DownloadItemView appCardView = new DownloadItemView(context, item);
        cardRow.addView(appCardView);

        card.addView(cardRow);

        cardRow.setOnClickListener(detailClickListener);
    }

    @Override
    public final void show() {
        super.show();
    }
}
