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

/**
 * Translucent dialog showing an item's poster and app card; tapping either runs action 14.
 */
public final class RecommendDialog extends Dialog {
    Context context;

    AppInfo item;

    private ImageLoader imageLoader;

    private int screenWidth;

    private int screenHeight;

    public RecommendDialog(Context ctx, AppInfo appinfo) {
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
        // The root dims the screen with black at alpha 60 of 255, about 24%.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setId(0x120001);
        relativeLayout.setBackgroundColor(Color.argb(60, 0, 0, 0));
        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(params1);
        setContentView(relativeLayout);

        RelativeLayout relativeLayout2 = new RelativeLayout(context);
        relativeLayout2.setId(0x120002);

        // The card is 300 by 240 dp, centred; the header, bar, poster and card row stack inside
        // it.
        LayoutParams params2 = new LayoutParams(ScreenAdapter
                .dpToPx(context, 300.0f), ScreenAdapter.dpToPx(context, 240.0f));
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        
        relativeLayout2.setBackgroundDrawable(AppUtils.loadDrawable(EmbeddedData.pngImageThree));
        relativeLayout2.setLayoutParams(params2);
        relativeLayout.addView(relativeLayout2);

        // The 52 dp header holds the title and an 18 dp close icon, 10 dp in from the top and
        // right.
        RelativeLayout relativeLayout3 = new RelativeLayout(context);
        relativeLayout3.setId(0x120003);
        LayoutParams params3 = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context,
                52.0f));
        params3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativeLayout3.setLayoutParams(params3);
        relativeLayout2.addView(relativeLayout3);

        TextView textView = new TextView(context);
        textView.setId(0x120004);
        textView.setText("今日推荐");
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(26.0f);
        textView.setTextColor(Color.BLACK);
        LayoutParams params4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params4.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(params4);
        relativeLayout3.addView(textView);

        ImageView imageView = new ImageView(context);
        imageView.setId(0x120005);
        imageView.setOnClickListener(new CloseListener(this));
        imageView.setImageDrawable(AppUtils.loadDrawable(EmbeddedData.pngImageFive));

        LayoutParams params5 = new LayoutParams(ScreenAdapter.dpToPx(context, 18.0f),
                ScreenAdapter.dpToPx(context, 18.0f));
        params5.setMargins(0, ScreenAdapter.dpToPx(context, 10.0f), ScreenAdapter.dpToPx(
                context, 10.0f), 0);
        params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params5.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageView.setLayoutParams(params5);
        relativeLayout3.addView(imageView);

        // The 4 dp grey bar sits BELOW the header id, and the poster anchors to this bar's id.
        ImageView imageView1 = new ImageView(context);
        imageView1.setId(0x120006);
        imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView1.setBackgroundColor(Color.parseColor("#a5a5a5"));
        LayoutParams params6 = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context,
                4.0f));
        params6.addRule(RelativeLayout.BELOW, 0x120003);
        imageView1.setLayoutParams(params6);
        relativeLayout2.addView(imageView1);

        ImageView imageView2 = new ImageView(context);
        imageView2.setId(0x120007);
        // A null or recycled bitmap gets the embedded placeholder, since a recycled bitmap cannot
        // be drawn; PosterCallback may replace it later.
        Bitmap bitmap = imageLoader.loadBitmap(item.getPosterUrl(), new PosterCallback(this, imageView2));
        if (bitmap == null || bitmap.isRecycled()) {
            imageView2.setImageDrawable(AppUtils.loadDrawable(EmbeddedData.encodedBlob08));
        } else {
            imageView2.setImageBitmap(bitmap);
        }


        // One listener is shared so the poster and the card row run the same action.
        DetailClickListener detailClickListener = new DetailClickListener(this);
        imageView2.setOnClickListener(detailClickListener);

        LayoutParams params7 = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context, 90.0f));
        params7.addRule(RelativeLayout.BELOW, 0x120006);
        imageView2.setLayoutParams(params7);
        relativeLayout2.addView(imageView2);

        RelativeLayout relativeLayout4 = new RelativeLayout(context);
        relativeLayout4.setId(0x120008);
        // The card row takes the remaining height: 240 − 52 − 4 − 90 = 94 dp, less 13 dp padding
        // top and bottom, leaves 68 dp.
        LayoutParams params8 = new LayoutParams(ScreenAdapter.dpToPx(context, 300.0f), LayoutParams.MATCH_PARENT);
        params8.addRule(RelativeLayout.BELOW, 0x120007);
        relativeLayout4.setPadding(ScreenAdapter.dpToPx(context, 10.0f),
                ScreenAdapter.dpToPx(context, 13.0f), ScreenAdapter.dpToPx(context,
                        10.0f), ScreenAdapter.dpToPx(context, 13.0f));
        relativeLayout4.setLayoutParams(params8);

        DownloadItemView appCardView = new DownloadItemView(context, item);
        relativeLayout4.addView(appCardView);

        relativeLayout2.addView(relativeLayout4);

        relativeLayout4.setOnClickListener(detailClickListener);
    }

    @Override
    public final void show() {
        super.show();
    }
}
