/*
 * A settings row that inflates a seek bar and a value label and adds that layout as its child,
 * handing slider changes to a change handler that is given this view. The label shows either a
 * sensitivity name or prefix, value and unit joined together, depending on mode.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.DeviceHelper;
import com.elnotra.dev.SignalSensitivity;
import com.ixtetro.icontrol.util.Logger;

public class SeekBarSettingView extends RelativeLayout {

	String unit;
	String	prefix;

	ProgressConverter progressEvaluator;

	SeekBar seekBar;
	TextView	valueText;
	private int value;
	private int max;
	int mode;
	
	public SeekBarSettingView(Context context) {
		super(context);

		RelativeLayout layout = (RelativeLayout) LayoutInflater.from( context ).inflate( R.layout.layout_set_sending_interval_dialog, null );
		seekBar = (SeekBar) layout.findViewById( R.id.seekbar_set_value );
		valueText = (TextView) layout.findViewById( R.id.txtview_new_value );
		seekBar.setOnSeekBarChangeListener( new SeekBarChangeHandler(this));
		addView( layout );
	}

	public final int getProgress(){
		return seekBar.getProgress();
	}
	
	/**
	 * Call this before setupValue, which reads the mode to pick the label format.
	 */
	public final void setMode( int mode ){
		this.mode = mode;
	}
	
	public final void setupValue( int newValue, String unit, String prefix ){
		this.unit = unit;		
		this.value = newValue;
		this.prefix = prefix;
		
		// SeekBar clamps progress to its current max, which stays 100 until setMaxValue runs.
		seekBar.setProgress(value);
		if( mode == SettingType.SettingSensivity){
			valueText.setText( DeviceHelper.getZazaSensivityName(SignalSensitivity.fromLevel(value)));
		}else{
			// With prefix "x", value 5 and unit "ms" the label reads x5ms.
			valueText.setText( prefix + value + unit );
		}
	}
	
	public final void setProgressChangedEvaluator( ProgressConverter evaluator ) {
		this.progressEvaluator = evaluator;
		Logger.error("SeekBarSettingView","setProgressChangedEvaluator....设置seekbar滑动数值适配器....mOnProgressChangedEvaluator = " + progressEvaluator );
	}

	public final void setMaxValue( int maxValue ) {
		this.max = maxValue;
		seekBar.setMax(this.max);
	}

}
