/*
 * Download-progress view. startDownload sets the note, the bar maximum and the total-size label;
 * each later addProgress call adds to the bar and rewrites the "current / total" label. If
 * startDownload has not run, the label's total reads "null".
 */
package com.elnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.MiscUtils;

public class UpdatingAppView extends RelativeLayout {

	private TextView noteView;
	
	private ProgressBar progressBar;
	
	private TextView progressText;
	
	private String totalSize;
	
	private Context context;
	
	public UpdatingAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		
		RelativeLayout layout = (RelativeLayout) LayoutInflater
				.from(context).inflate(R.layout.updating_apk_layout, null);
		
		noteView = (TextView) layout.findViewById(R.id.txtView_updating_apk_note);
		progressBar = (ProgressBar) layout.findViewById(R.id.progressBar_updating_apk_progress);
		progressText = (TextView) layout.findViewById(R.id.txtView_updating_apk_progress);
		
		addView(layout);
	}
	
	public final void addProgress(int progress){
		// The argument is an increment, not an absolute value: calls with 1024 and then 2048 leave
		// the bar and the label at 3072.
		int currentprogress = progressBar.getProgress();
		progressBar.setProgress(currentprogress+progress);
		progressText.setText(MiscUtils.formatSize(currentprogress + progress) + " / " + totalSize);
	}
	
	/**开始下载*/
	public final void startDownload(String apkName,String totalSize,int max){
		this.totalSize = totalSize;
		noteView.setText(context.getString(R.string.UpdatingAppView_downloading) + apkName);
		// Only the label starts from 0B; this method does not reset the bar's current progress.
		progressText.setText("0B"+ " / " + totalSize);
		progressBar.setMax(max);
	}
}
