/*
 * Lists videos of one type in a grid, loading them page by page. onCreate takes the type, name and
 * category from intent extras and, only when a type is present, binds the grid, title, back
 * button, scroll and retry listeners, then starts the first load. showLoading shows the
 * full-screen spinner for page 1 or the footer spinner for later pages and runs the load on a new
 * thread, and updateViewState switches among the loading, loading-more and error views. The items,
 * page, loading and hasMore fields hold the paging state.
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
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.TuziVideoAdapter;

import java.util.ArrayList;
import java.util.List;

public class TuziVideoMoreActivity extends IControlBaseActivity{

	private TextView titleText;
	private ImageButton backButton;
	private RelativeLayout rightButtonLayout;

	View loadingMoreView;
	View loadingView;
	View errorView;

	String type;
	private String name;
	String category;

	List<TuziVideoItemBean> items=new ArrayList<TuziVideoItemBean>();
	TuziVideoAdapter adapter;
	
	/**
	 * Pages count from 1; showLoading treats page 1 as the first load.
	 */
	int page=1;

	boolean loading=false;
	boolean hasMore=true;
	
	/**
	 * Created while the activity is constructed on the main thread, so the handler is bound to the
	 * main looper.
	 */
	Handler handler=new VideoMoreHandler(this);

    private GridView gridView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tuzivideo_more);
    	type=getIntent().getStringExtra("tvforenotice_type");
    	name=getIntent().getStringExtra("tvforenotice_name");
    	category=getIntent().getStringExtra("tvforenotice_category");
    	// Without a type no view is bound and nothing loads; only an error is logged.
    	if(type!=null){
	    	gridView = (GridView) findViewById(R.id.gridview_tv_forenotice);
	    	
	    	int tuziWidth=ScreenAdapter.getInstance(getApplicationContext()).getLayoutCellWidth();
	    	// Spacing is two thirds of the layout cell width with integer division: a 90-pixel
	    	// cell gives 60 pixels both ways.
	    	gridView.setHorizontalSpacing(tuziWidth*2/3);
	    	gridView.setVerticalSpacing(tuziWidth*2/3);
	    	
	    	// The adapter is built on the same items list the activity keeps.
	    	adapter=new TuziVideoAdapter(this, items);
	    	gridView.setAdapter(adapter);
	    	
	    	titleText=(TextView) findViewById(R.id.txtview_title);
	    	titleText.setText(name.toString());
	    	
	    	backButton=(ImageButton) findViewById(R.id.imgbtn_left);
	    	backButton.setBackgroundResource(R.drawable.btn_back_style);
	    	backButton.setOnClickListener(new VideoMoreBackListener(this));
	    	
	    	gridView.setOnScrollListener(new VideoMoreScrollListener(this));
	    	rightButtonLayout=(RelativeLayout) findViewById(R.id.rlayout_right_btn);
	    	rightButtonLayout.setVisibility(View.GONE);
	    	
	    	loadingView=findViewById(R.id.rlayout_loading);
	    	loadingMoreView=findViewById(R.id.rlayout_loading_more);
	    	errorView=findViewById(R.id.rlayout_error_loading);
	    	
	    	errorView.setOnClickListener(new VideoMoreRetryListener(this));
	    	
	    	showLoading();
    	}else
    		Log.e("TuziVideoMoreActivity", "视频类型错误");
    }
    
	@Override
	protected final void initView() {}
	
	final void showLoading(){
		if(page==1)
			loadingView.setVisibility(View.VISIBLE);
		else
			loadingMoreView.setVisibility(View.VISIBLE);
		
		// Each call starts a new thread for the load.
		new Thread(new VideoMoreLoadRunnable(this)).start();
	}
	
	/**
	 * State -1 shows the error view, 0 the loading-more footer, 1 hides all three and 2 the
	 * full-screen loading view; any other value, such as 3, falls to the default and shows the
	 * error view like -1.
	 */
	public final void updateViewState(int state){
		switch(state){
        case -1:
        	loadingMoreView.setVisibility(View.GONE);
        	loadingView.setVisibility(View.GONE);
        	errorView.setVisibility(View.VISIBLE);
            break;
        case 0:
        	loadingMoreView.setVisibility(View.VISIBLE);
        	loadingView.setVisibility(View.GONE);
        	errorView.setVisibility(View.GONE);
            break;
        case 1:
        	loadingMoreView.setVisibility(View.GONE);
        	loadingView.setVisibility(View.GONE);
        	errorView.setVisibility(View.GONE);
            break;
        case 2:
        	loadingMoreView.setVisibility(View.GONE);
        	loadingView.setVisibility(View.VISIBLE);
        	errorView.setVisibility(View.GONE);
            break;
        default:
        	loadingMoreView.setVisibility(View.GONE);
        	loadingView.setVisibility(View.GONE);
        	errorView.setVisibility(View.VISIBLE);
            break;   
        }
	}
}
