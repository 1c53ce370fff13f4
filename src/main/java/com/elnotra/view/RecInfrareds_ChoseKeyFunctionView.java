/*
 * Lists the key functions that can be given to a newly learned infrared code. showKeys builds an
 * adapter for a machine type, sizes the list by screen orientation and item count, and attaches a
 * click listener that receives this view. setFunctions passes a list of key types to that adapter.
 * showKeyNameInputDialog uses the host activity context from setHostContext, and takeKeyName hands
 * over a stored key name once.
 */
package com.elnotra.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 学习红外信号时，当红外数据被成功接收后，用来为接收到的红外数据指定按键功能的界面所使用的View
 *
 */
public class RecInfrareds_ChoseKeyFunctionView extends RelativeLayout {
	Bitmap bitmap;
	/**
	 * 用来显示所有可以为自定按键所设置的功能列表
	 */
	ListView listView;
	/**
	 * 用来显示所有可以为自定按键所设置的功能的Adapter
	 */
	KeyFunctionAdapter adapter;

	/**
	 * 应用Application对象的引用
	 */
	private IControlApplication app;
	/**
	 * 上下文对象，通常为使用该View的Activity
	 */
	private Context context;
	
	/**
	 * 使用该View的Activity的上下文对象，有可能为NULL
	 */
	Context hostContext;

	/**
	 * 当前被操作的按键的名称字符串
	 */
	String keyName;

	KeyType function;

	/**
	 * The application object must be an IControlApplication, or the cast throws a
	 * ClassCastException.
	 */
	public RecInfrareds_ChoseKeyFunctionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		app = (IControlApplication) this.context.getApplicationContext();

		LayoutInflater inflaterr = LayoutInflater.from(context);
		RelativeLayout rlchose_kf = (RelativeLayout) inflaterr.inflate(R.layout.diy_rec_infrareds_chose_key_funciton,
				null);
		listView = rlchose_kf.findViewById(R.id.listview_rec_infrared_chose_function);
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
		listView.setDividerHeight(1);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			listView.setSelector(R.drawable.selector_list_item);
		}

		this.addView(rlchose_kf);

	}

	/**
	 * 弹出让用户输入按键名称的对话框
	 *
	 * @param view
	 *            弹出对话框的View
	 */
	static void showKeyNameInputDialog(RecInfrareds_ChoseKeyFunctionView view) {
		DialogBuilder builder = new DialogBuilder(view.hostContext);
		builder.setTitle(R.string.RecInfrareds_ChoseKeyFunctionView_input_key_name);
		builder.setIcon(android.R.drawable.btn_star);
		View nameLayout = LayoutInflater.from(view.hostContext).inflate(R.layout.diy_memory_key_name, null);
		TextView nameText = (TextView) nameLayout.findViewById(R.id.memoroykey_name);
		builder.setContentView(nameLayout);
		builder.setNegativeButton(R.string.public_cancel, new ResetClickListener(view));
		builder.setPositiveButton(R.string.public_ok, new InputRemarkListener(view, nameText));
		ButtonDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 取走所记录的当前被操作的按键的名称字符串，取完后该对象里的keyName会被设置为NULL
	 *
	 * @return 所记录的按键名称，可能为NULL
	 */
	public final String takeKeyName() {
		String kName = keyName;
		this.keyName = null;
		return kName;
	}

	/**
	 * 记录当前使用该View的Activity的上下文对象
	 *
	 * @param pContext
	 *            使用该View的Activity的上下文对象
	 */
	public final void setHostContext(Context pContext) {
		hostContext = pContext;
	}

	/**
	 * 为指定类型的设备显示所有可以为自定按键所设置的按键功能
	 *
	 * @param machineType
	 *            设备类型
	 */
	public final void showKeys(MachineType machineType) {

		// Each call replaces the adapter. The list reaches the adapter only through a
		// SoftReference.
		adapter = new KeyFunctionAdapter(context, new SoftReference<ListView>(listView));
		adapter.loadKeyTypesFor(machineType);
		listView.setAdapter(adapter);

		int listViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

		// Outside the two landscape orientations, more than 10 items take two thirds of the larger
		// screen side; 10 or fewer wrap their content. In landscape the list takes half the
		// smaller side. Example: on a 1080 by 1920 screen, 12 items in portrait give 1920 * 2 / 3
		// = 1280, and landscape gives 1080 / 2 = 540.
		if (VariableManager.getInstance().getUiOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				&& VariableManager.getInstance().getUiOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
			if (adapter.getCount() > 10) {
				if (ScreenAdapter.screenHeight > ScreenAdapter.screenWidth) {
					listViewHeight = (ScreenAdapter.screenHeight * 2) / 3;
				} else {
					listViewHeight = (ScreenAdapter.screenWidth * 2) / 3;
				}

			} else {
				listViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
		} else {

			if (ScreenAdapter.screenHeight < ScreenAdapter.screenWidth) {
				listViewHeight = ScreenAdapter.screenHeight / 2;
			} else {
				listViewHeight = ScreenAdapter.screenWidth / 2;
			}
		}

		// The cast needs the list's parent in the layout to be a RelativeLayout. The params are
		// edited in place and set again so the new height takes effect.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listView.getLayoutParams();
		params.height = listViewHeight;
		Logger.debug("RecInfrareds_ChoseKeyFunctionView",
				"RecInfrareds_ChoseKeyFunctionView...###########..height=" + listViewHeight);

		listView.setLayoutParams(params);
		Logger.info("RecInfrareds_ChoseKeyFunctionView", "chose_key_function_listview   registe itemclicklistener..");
		listView.setOnItemClickListener(new KeyFunctionItemClickListener(this));
	}

	/**
	 * 根据传入的要求显示的按键功能列表设置adapter中的可显示的按键功能列表的值
	 *
	 * @param function_types
	 *            要求显示的按键功能列表
	 */
	public final void setFunctions(List<KeyType> function_types) {
		// showKeys must run first, because adapter is null until then.
		adapter.setDiyKeyTypes(function_types);
	}

	/**
	 * 释放此View使用过的资源，在该对象不再被使用之前调用。
	 */
	public final void release() {
		// After this, showKeys cannot run again, since listView and context are null.
		if (adapter != null) {
			adapter.release();
		}
		hostContext = null;
		listView = null;
		context = null;
		bitmap = null;
	}

	public final KeyType getFunction() {
		return this.function;
	}
}
