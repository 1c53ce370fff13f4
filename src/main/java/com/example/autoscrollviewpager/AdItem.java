package com.example.autoscrollviewpager;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.Language;

/**
 * An ad bundled with the app (an offline ad): its image resource, its title and the page it links
 * to, one for Chinese and one for other languages.
 */
public final class AdItem {

	private int imageRes;
	private int titleRes;
	private String chineseLink;
	private String englishLink;

	public final void initImage() {
		imageRes = R.drawable.ad_info;
	}

	public final void initTitle() {
		titleRes = R.string.app_name;
	}

	public final void setChineseLink(String link) {
		chineseLink = link;
	}

	public final void setEnglishLink(String link) {
		englishLink = link;
	}

	public final int getImageRes() {
		return imageRes;
	}

	public final int getTitleRes() {
		return titleRes;
	}

	/**
	 * The Chinese link for simplified or traditional Chinese, else the English one.
	 */
	public final String getLink() {
		switch (Language.detectLanguage()) {
		case SIMPLIFIED_CHINESE:
		case TRADITIONAL_CHINESE:
			return chineseLink;
		default:
			return englishLink;
		}
	}
}
