/*
 * Binds the help detail fragment's views through an AndroidAnnotations notifier. onCreate
 * registers this fragment with its own notifier, and onCreateView keeps the root view.
 * onViewCreated then fires the notifier, so onViewChanged looks up the pager and the grid through
 * findViewById.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ericaapps.remote.controlbj.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpDetailFragment2 extends HelpDetailFragment implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	private View rootView;

	/**
	 * 当Fragment被创建时 执行
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//调用OnViewChangedNotifier.replaceNotifier，该方法设置onViewChangedNotifier_为当前上下文中新的静态成员，并且返回先前注册的OnViewChangedNotifier。
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Lands in onViewChangedNotifier_, because replaceNotifier has just made it the current
		// notifier. The previous notifier is put back after super.onCreate.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);//执行父类的onCreate方法
		OnViewChangedNotifier.replaceNotifier(previousNotifier);// 从静态成员中重设前一个OnViewChangedNotifier
	}

	/**
	 * 创建Fragment的时候-->执行这个方法
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent's view is used if it returns one; otherwise the help detail layout is
		// inflated without attaching. Either way it is kept for findViewById.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_help_detail, container, false);
		}
		return rootView;
	}

	/**
	 * 视图变化时绑定控件
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		viewPager = (ViewPager) hasViews.findViewById(R.id.viewpager_help_detail);
		helpPositionGrid = (GridView) hasViews.findViewById(R.id.gridview_help_position);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The parent's onViewCreated runs before the notifier fires, so viewPager and
		// helpPositionGrid are still unbound while it executes.
		super.onViewCreated(view, savedInstanceState);
		// 通知已注册的监听器视图已变化
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public View findViewById(int id) {
		// Returns null until onCreateView has stored a root view.
		if (rootView == null) {
			return null;
		}
		return rootView.findViewById(id);
	}
}
