/*
 * Shows a grid of TV forenotices of one type, chosen by the int extra "tvforenotice_type".
 * onCreate resolves the type, binds the grid to the shared forenotices list through the adapter,
 * and shows a loading dialog. It then starts one loader. Favorite, Recommend and Search each run a
 * task on a new thread. Any other type goes to TvForenoticeManager with a callback. Each task and
 * callback is handed this activity. initView is left empty, so all setup happens in onCreate.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.tv.TvForenoticeManager;
import com.elnotra.tv.category.ForenoticeType;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.TvForenoticeAdapter;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.ArrayList;
import java.util.List;

public class TvForenoticeMoreActivity extends IControlBaseActivity {

	private RelativeLayout rightLayout;
	private ImageButton backButton;
	private TextView titleView;
	TvForenoticeAdapter adapter;
	private GridView gridView;
	private ForenoticeType forenoticeType;

	List<Forenotice> forenotices = new ArrayList<Forenotice>();
	LoadingDialog loadingDialog;

	Handler handler = new TvForenoticeMoreHandler(this);

	@Override
	protected final void initView() {

	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call
		// must stay ahead of the next line.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tvforenotice_more);
		// Without the extra this is -1. If fromCode gives null, the activity logs and returns
		// early, so no adapter is set and nothing is loaded.
		int typeValue = this.getIntent().getIntExtra("tvforenotice_type", -1);
		forenoticeType = ForenoticeType.fromCode(typeValue);
		if (forenoticeType == null) {
			Log.e("TvForenoticeMoreActivity", "电视预报类型错误");
			return;
		}
		gridView = (GridView) findViewById(R.id.gridview_tv_forenotice);
		ScreenAdapter screenAdapter = ScreenAdapter.getInstance(
				getApplicationContext());
		int cellWidth = screenAdapter.getLayoutCellWidth();
		// Spacing uses integer arithmetic, so a cell width of 100 gives 100*2/3 = 66 pixels.
		gridView.setHorizontalSpacing(cellWidth * 2 / 3);
		gridView.setVerticalSpacing(cellWidth * 2 / 3);
		adapter = new TvForenoticeAdapter(this, forenotices, forenoticeType);
		gridView.setAdapter(adapter);

		titleView = (TextView) findViewById(R.id.txtview_title);
		titleView.setText(forenoticeType.toString());

		backButton = (ImageButton)findViewById(R.id.imgbtn_left);
		backButton.setBackgroundResource(R.drawable.btn_back_style);
		backButton.setOnClickListener(new TvForenoticeMoreCloseListener(this));

		rightLayout = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
		rightLayout.setVisibility(View.GONE);
		// The dialog is shown before any loading starts, so it is up while the thread or manager
		// call runs.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage(R.string.txt_info_geting_forenotice);
		if (loadingDialog != null && !loadingDialog.isShowing()){
			loadingDialog.show();
		}
		
		if (forenoticeType == ForenoticeType.Favorite) {
			new Thread(new LoadLocalTvForenoticeTask(this)).start();
		} else if (forenoticeType == ForenoticeType.Recommend) {
			new Thread(new LoadDefaultTvForenoticeTask(this)).start();
		} else if (forenoticeType == ForenoticeType.Search) {
			// A missing search extra gives a null keyword, which is passed to the task as is.
			String keyword = getIntent().getStringExtra("tvforenotice_search");
			new Thread(new SearchTvForenoticeTask(this, keyword)).start();
		} else {
			// Without this extra the type is treated as on air and is loaded by keyword. When it
			// is false, later forenotices are loaded instead. In both branches the type's numeric
			// code is sent as a string.
			boolean isOnAir = getIntent().getBooleanExtra("tvforenotice_playing", true);
			if (isOnAir) {
				TvForenoticeManager.getInstance(getApplicationContext()).loadForenoticesByKeyword(true, String.valueOf(forenoticeType.getCode()), new TvForenoticeListCallback(TvForenoticeMoreActivity.this));
			} else {
				TvForenoticeManager.getInstance(getApplicationContext()).loadLaterForenotices(String.valueOf(forenoticeType.getCode()), new TvForenoticeRefreshCallback(TvForenoticeMoreActivity.this));
			}
		}
	}
}
