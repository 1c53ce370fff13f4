/*
 * Builds one list row entirely in code. It is a RelativeLayout whose children are placed by rules
 * that refer to each other through the fixed ids 1 to 5, with every size given in dp and converted
 * to pixels by ScreenAdapter.
 */
package app.store.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.galvelin.AppUtils;
import app.resources.EmbeddedData;
import com.elnotra.util.ScreenAdapter;

/**
 * Row of the download list: cover (id 1) with a badge in its corner (id 5), title (id 2),
 * subtitle (id 3) and the action button (id 4). ItemAdapter finds the children by these ids.
 */
public final class AppItemView extends RelativeLayout {
	public AppItemView(Context context) {
		super(context);
		int margin = ScreenAdapter.dpToPx(context, 6f);
		this.setPadding(margin, margin, margin, margin);
		this.setBackgroundDrawable(AppUtils.loadDrawable(EmbeddedData.iconNine));
		ImageView cover = new ImageView(context);
		// The badge and the text column are both positioned against id 1, so changing this id
		// means changing those rules as well.
		cover.setId(1);
		cover.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams coverParams = new LayoutParams(ScreenAdapter.dpToPx(context, 53f), ScreenAdapter.dpToPx(context, 53f));
		coverParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		coverParams.addRule(RelativeLayout.CENTER_VERTICAL);
		this.addView(cover, coverParams);
		ImageView badge = new ImageView(context);
		badge.setId(5);
		LayoutParams badgeParams = new LayoutParams(ScreenAdapter.dpToPx(context, 16f), ScreenAdapter.dpToPx(context, 16f));
		// Aligning the 16 dp badge with the cover's top and right edges puts it in the cover's top
		// right corner, and it draws above the cover because it is added later.
		badgeParams.addRule(RelativeLayout.ALIGN_TOP, 1);
		badgeParams.addRule(RelativeLayout.ALIGN_RIGHT, 1);
		this.addView(badge, badgeParams);
		Button action = new Button(context);
		action.setId(4);
		// Unfocusable, so the row keeps receiving clicks.
		action.setFocusable(false);
		action.setBackgroundDrawable(AppUtils.loadDrawable(EmbeddedData.encodedBlob02));
		action.setTextColor(Color.WHITE);
		action.setTextSize(14f);
		// The button is 59 by 25 dp, pinned to the right edge and centred vertically.
		LayoutParams actionParams = new LayoutParams(ScreenAdapter.dpToPx(context, 59f), ScreenAdapter.dpToPx(context, 25f));
		actionParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		actionParams.addRule(RelativeLayout.CENTER_VERTICAL);
		this.addView(action, actionParams);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(context);
		title.setId(2);
		title.setTextSize(18f);
		// A single line ending in an ellipsis keeps a long title from making the row taller; the
		// subtitle below is set up the same way.
		title.setSingleLine(true);
		title.setTextColor(Color.BLACK);
		title.setEllipsize(TextUtils.TruncateAt.END);
		TextView subtitle = new TextView(context);
		subtitle.setId(3);
		subtitle.setTextSize(14f);
		subtitle.setSingleLine(true);
		subtitle.setTextColor(Color.parseColor("#999999"));
		subtitle.setEllipsize(TextUtils.TruncateAt.END);
		texts.addView(title);
		texts.addView(subtitle);
		LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textParams.leftMargin = ScreenAdapter.dpToPx(context, 8f);
		textParams.rightMargin = ScreenAdapter.dpToPx(context, 8f);
		// The text column spans between the cover (RIGHT_OF id 1) and the button (LEFT_OF id 4),
		// with 8 dp margins on each side; these two rules bound its MATCH_PARENT width.
		textParams.addRule(RelativeLayout.RIGHT_OF, 1);
		textParams.addRule(RelativeLayout.LEFT_OF, 4);
		textParams.addRule(RelativeLayout.CENTER_VERTICAL);
		this.addView(texts, textParams);
	}
}
