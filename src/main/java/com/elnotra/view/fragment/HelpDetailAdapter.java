/*
 * Supplies the help pages of a ViewPager: each IntPoint in the list becomes one page, with its
 * image from the x resource id and its text from the y resource id. Pages are inflated when the
 * pager asks for them and added to the pager. The inflated view itself is returned as the page
 * key, which isViewFromObject matches by identity and destroyItem removes from the container.
 */
package com.elnotra.view.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.view.IntPoint;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

// 定义适配器
public final class HelpDetailAdapter extends PagerAdapter {
	/**
	 * Shared with the fragment: the fragment's inflater field is created here when first needed
	 * and then reused for every page.
	 */
	final HelpDetailFragment	helpFragment;
	// 界面列表
	private List<IntPoint>			helpItems;

	public HelpDetailAdapter(HelpDetailFragment fragment, List<IntPoint> mListViews) {
		this.helpFragment = fragment;
		Logger.d("HelpDetailFragment", "HelpDetailAdapter...###########.......mListViews.size = "
				+ (mListViews == null ? " NULL " : mListViews.size()));
		this.helpItems = mListViews;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		Logger.d("HelpDetailFragment", "HelpDetailAdapter...###########....destroyItem.......position = " + position);
		container.removeView((View) view);
	}

	@Override
	public int getCount() {
		int count = this.helpItems.size();
		Logger.i("HelpDetailFragment", "HelpDetailAdapter...###########....getCount............count = " + count);
		return count;// 返回数量
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Logger.d("HelpDetailFragment", "HelpDetailAdapter...###########....instantiateItem.......position = " + position);
		IntPoint item = this.helpItems.get(position);
		Logger.v("HelpDetailFragment", "HelpDetailAdapter...###########....instantiateItem............view = " + item);

		// 创建帮助视图：图片资源和文字资源
		HelpDetailFragment fragment = this.helpFragment;
		int imgRes = item.x;
		int txtRes = item.y;
		Logger.d("HelpDetailFragment",
				"createHelpView....\u521b\u5efa\u5e2e\u52a9\u89c6\u56fe........imgRes = " + imgRes + " , txtRes = " + txtRes);
		// Built once from the application context and stored on the fragment, so later pages and
		// other users of that field reuse it.
		if (fragment.inflater == null) {
			fragment.inflater = LayoutInflater.from(IControlApplication.getAppContext());
		}
		// Inflated without a parent, so nothing is attached yet; addView below puts the page into
		// the pager.
		View view = fragment.inflater.inflate(R.layout.layout_app_help_detail, null);
		((ImageView) view.findViewById(R.id.imgview_app_help)).setImageResource(imgRes);
		((TextView) view.findViewById(R.id.txtview_app_help)).setText(txtRes);
		Logger.v("HelpDetailFragment",
				"createHelpView....\u521b\u5efa\u5e2e\u52a9\u89c6\u56fe.......view = " + view);

		((ViewPager) container).addView(view);
		// 返回一个与该页有关的Object对象
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works only because instantiateItem returns the page view itself as
		// its key.
		return view == object;
	}

}
