package com.example.autoscrollviewpager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

import com.ixtetro.icontrol.AdView;
import com.ixtetro.icontrol.entity.Advertisement;
import com.ixtetro.icontrol.entity.Language;

import java.util.List;

/**
 * Pages of the ads loaded from the server: each page is an AdView whose image is fetched through
 * ImageLoader (img_url for Chinese, img_url_en otherwise) and whose tap opens the ad's link.
 */
public class AutoScrollPagerAdapter extends RecyclingPagerAdapter {

	private final Context context;
	private final List<Advertisement> ads;

	public AutoScrollPagerAdapter(Context context, List<Advertisement> ads) {
		this.context = context;
		this.ads = ads;
	}

	/**
	 * Number of ads.
	 */
	public final int getRealCount() {
		return ads == null ? 0 : ads.size();
	}

	@Override
	public int getCount() {
		return getRealCount();
	}

	@Override
	public View getView(int position, View convertView) {
		AdView view = convertView instanceof AdView ? (AdView) convertView : new AdView(context);
		Advertisement ad = ads.get(position);
		boolean chinese = Language.detectLanguage() == Language.SIMPLIFIED_CHINESE
				|| Language.detectLanguage() == Language.TRADITIONAL_CHINESE;
		String url = chinese ? ad.getImg_url() : ad.getImg_url_en();
		String link = chinese ? ad.getLink() : ad.getLink_en();
		Intent intent = null;
		if (link != null && link.length() > 0) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		}
		Bitmap bitmap = null;
		if (url != null && url.length() > 0) {
			bitmap = ImageLoader.getInstance(context).loadBitmap(url, new AdImageCallback(view, intent));
		}
		if (bitmap != null) {
			view.setAdBitmap(bitmap, intent);
		} else {
			// A recycled page drops the previous ad until this one's image arrives (setAdBitmap
			// takes no null bitmap).
			ImageView image = (ImageView) view.findViewById(R.id.ad_img);
			image.setImageDrawable(null);
			image.setOnClickListener(null);
		}
		return view;
	}

}
