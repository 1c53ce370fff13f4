/*
 * Opens a promotion notice's link and marks the notice seen. The URL is chosen by language and
 * shown with an ACTION_VIEW intent. The notice cached in VariableManager is then flagged visited
 * and stored as JSON in the state preferences, and an ixtetro_notice_changed broadcast is sent.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.Promotion;

final class NoticeClickListener extends ExclusiveOnClickListener {
	final Promotion notice;
	final Language language;
	final MoreActivity activity;

	NoticeClickListener(MoreActivity activity, Language language,
			Promotion notice) {
		this.activity = activity;
		this.language = language;
		this.notice = notice;
	}

	@Override
	public final void onViewClick(View view) {
		String noticeUrl = "";
		// Only SIMPLIFIED_CHINESE uses url_cn; every other language falls back to url_en.
		switch (language) {
		case SIMPLIFIED_CHINESE:
			noticeUrl = notice.getUrl_cn();
			break;
		default:
			noticeUrl = notice.getUrl_en();
			break;
		}
		Uri uri = Uri.parse(noticeUrl);

		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
		// The promotion updated here is the one VariableManager returns, not the notice field used
		// for the URL.
		Promotion promotion = VariableManager.getInstance().getIxtetroNotice();

		if (promotion != null) {
			promotion.setVisited(true);
			PrefsProvider.getInstance().getStateVariablePrefs().edit()
					.putString("vaiable_cached_ixtetro_notice",
							JSON.toJSONString(promotion)).commit();
		}
		activity.sendActionBroadcast("com.elnotra.broadcast.ixtetro_notice_changed");
	}
}
