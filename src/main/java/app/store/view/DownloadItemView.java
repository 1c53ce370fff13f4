/*
 * Builds a fixed list row for an app that has already been downloaded and is waiting to be
 * installed: a 63dp icon, the app's name with a fixed status line under it, and an install label
 * on the right. The row's height is set with AbsListView params, so it is sized as an item of a
 * list view. Only the name is taken from the given AppInfo.
 */
package app.store.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.galvelin.AppUtils;
import com.elnotra.util.ScreenAdapter;
import app.galvelin.info.AppInfo;
import app.resources.EmbeddedData;

/**
 * 手机商店，已下载待安装的应用列表项
 */
public final class DownloadItemView extends RelativeLayout {

	private Context context;
	private AppInfo item;

	public DownloadItemView(Context context, AppInfo item) {
		super(context);
		this.context = context;
		// item must not be null, because its getName() is called below to fill the title.
		this.item = item;
		// 列表项高度
		this.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context, 89f)));
		// 设置间距
		this.setPadding(ScreenAdapter.dpToPx(context, 17f), ScreenAdapter.dpToPx(context, 11f), ScreenAdapter.dpToPx(context, 17f), ScreenAdapter.dpToPx(context, 11f));

		// 内容容器
		RelativeLayout rl = new RelativeLayout(context);
		// The outer view is 89dp high with 11dp padding top and bottom, which leaves 89 - 22 =
		// 67dp for this container: room for the 63dp icon and for the two stacked 33dp text rows
		// (66dp).
		rl.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.addView(rl);

		// 图标
		ImageView iconView = new ImageView(context);
		iconView.setId(0x04765442);
		LayoutParams params = new LayoutParams(ScreenAdapter.dpToPx(context, 63f), ScreenAdapter.dpToPx(context, 63f));
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		rl.addView(iconView, params);

		// 标题文本
		TextView name = new TextView(context);

		name.setGravity(Gravity.CENTER);
		name.setId(0x04765443);
		name.setText(item.getName());

		params = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenAdapter.dpToPx(context, 33f));
		params.addRule(RelativeLayout.RIGHT_OF, 0x04765442);
		name.setTextSize(15f);
		name.setPadding(ScreenAdapter.dpToPx(context, 8f), 0, 0, 0);
		name.setTextColor(Color.BLACK);
		name.setLayoutParams(params);
		rl.addView(name);

		// 下载状态
		TextView state = new TextView(context);
		state.setId(0x04765444);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenAdapter.dpToPx(context, 33f));
		params.addRule(RelativeLayout.RIGHT_OF, 0x04765442);
		// BELOW the name's id puts the status under the title, and RIGHT_OF the icon's id lines it
		// up with the name; both ids must match the ones set above.
		params.addRule(RelativeLayout.BELOW, 0x04765443);
		state.setPadding(ScreenAdapter.dpToPx(context, 8f), 0, 0, 0);
		state.setLayoutParams(params);
		state.setText("安装包已下载，等待安装");
		state.setTextSize(13f);
		state.setSingleLine();
		rl.addView(state);

		// 安装
		TextView btnInstall = new TextView(context);
		btnInstall.setId(0x04765445);
		btnInstall.setClickable(true);
		btnInstall.setGravity(Gravity.CENTER);
		params = new LayoutParams(ScreenAdapter.dpToPx(context, 60f), ScreenAdapter.dpToPx(context, 26f));
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		btnInstall.setBackgroundDrawable(AppUtils.loadDrawable(EmbeddedData.iconFour));
		btnInstall.setTextColor(Color.WHITE);
		btnInstall.setTextSize(13f);
		btnInstall.setText("安装");
		// The label is added to this outer view, not to the inner container, so ALIGN_PARENT_RIGHT
		// puts it against the outer view's 17dp right padding.
		this.addView(btnInstall, params);
	}
}
