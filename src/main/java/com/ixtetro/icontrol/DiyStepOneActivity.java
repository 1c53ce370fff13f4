/*
 * Runs the first step of the DIY remote flow. It fills a machine-type spinner from
 * MachineType.listAll and preselects the type passed in the launching intent; fillCtrModeSpinner
 * fills the model spinner with locale-specific names from a list of RemoteModel entries. onCreate
 * sets the layout, registers the DIY receiver and binds views only while the base class reports
 * the activity is not initialized, and onDestroy drops view and database references. The cancel
 * button, the next button and both spinners hand their events to separate listener classes.
 */
package com.ixtetro.icontrol;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.Language;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.RemoteModel;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DiyStepOneActivity extends IControlBaseActivity {

	private RelativeLayout leftBtnLayout;
	private Button nextButton;
	private Spinner ctrTypeSpinner;

	Spinner ctrModeSpinner;
	int selectedFrequencyIndex = 0;
	MachineType machineType;
	String machineName;

	private String frequencyOptions[] = new String[] { "38.0KHz", "37.9KHz", "37.917KHz", "36.0KHz", "40.0KHz", "39.7KHz",
		"35.75KHz", "36.4KHz", "36.7KHz", "37.0KHz", "37.7KHz", "38.38KHz", "38.4KHz", "38.462KHz", "38.74KHz", "39.2KHz",
		"42.0KHz", "43.6KHz", "44.0KHz" };

	/**
	 * Precondition: initView must already have bound ctrModeSpinner. Each list element is cast to
	 * RemoteModel, so any other type throws ClassCastException, and an empty list yields an empty
	 * spinner. The same list is given to ModelSelectedListener, so a spinner position indexes back
	 * into it.
	 */
	static void fillCtrModeSpinner(DiyStepOneActivity activity, List list) {
		String[] modeNames = new String[list.size()];
		Configuration config = activity.getResources().getConfiguration();
		Logger.c("APPLICATION", "config.locale=" + config.locale + ",Locale.SIMPLIFIED_CHINESE"
				+ Locale.SIMPLIFIED_CHINESE.getDisplayName() + ",Locale.ENGLISH" + Locale.ENGLISH.getDisplayName());
		// mode names are shown in the language of the current locale
		Language language;
		// Locale.equals compares the full locale, so only exact matches pick Chinese names; for
		// example zh_HK matches neither Chinese pair and falls through to English.
		if (!config.locale.equals(Locale.CHINA) && !config.locale.equals(Locale.SIMPLIFIED_CHINESE)) {
			if (!config.locale.equals(Locale.TAIWAN) && !config.locale.equals(Locale.TRADITIONAL_CHINESE)) {
				language = Language.ENGLISH;
			} else {
				language = Language.TRADITIONAL_CHINESE;
			}
		} else {
			language = Language.SIMPLIFIED_CHINESE;
		}
		for (int i = 0; i < list.size(); i++) {
			RemoteModel mode = (RemoteModel) list.get(i);
			if (language == Language.SIMPLIFIED_CHINESE) {
				modeNames[i] = mode.getName();
			} else if (language == Language.TRADITIONAL_CHINESE) {
				modeNames[i] = mode.getTwName();
			} else {
				modeNames[i] = mode.getEnName();
			}
		}
		StyledSpinnerAdapter modeAdapter = new StyledSpinnerAdapter<CharSequence>(activity.getApplicationContext(),
				modeNames);
		activity.ctrModeSpinner.setAdapter(modeAdapter);
		activity.ctrModeSpinner.setClickable(true);
		activity.ctrModeSpinner.setOnItemSelectedListener(new ModelSelectedListener(activity, list));
	}

	@Override
	protected final void initView() {
	    this.leftBtnLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
	    this.leftBtnLayout.setOnClickListener(new DiyStepOneCancelClickListener(this));
		this.nextButton = (Button) findViewById(R.id.bttn_diy_step_one_next);
		this.nextButton.setOnClickListener(new DiyStepOneNextClickListener(this));

		this.ctrTypeSpinner = (Spinner) findViewById(R.id.spinner_diy_step_one_select_ctrType);
		this.ctrModeSpinner = (Spinner) findViewById(R.id.spinner_diy_step_one_select_ctr_mode);

		// Names are built in the same order as machineTypes, so spinner position i corresponds to
		// machineTypes.get(i); the selection listener receives that same list.
		List<MachineType> machineTypes = MachineType.listAll();

		List<String> machineTypeNames = new ArrayList<String>();
		for (MachineType machine : machineTypes) {
			machineTypeNames.add(RemoteUtils.getMachineTypeName(machine));
		}

		String[] machineTypeNameList = machineTypeNames.toArray(new String[machineTypeNames.size()]);
		StyledSpinnerAdapter ctrTypeAdapter = new StyledSpinnerAdapter<CharSequence>(getApplicationContext(),
				machineTypeNameList);
		ctrTypeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		this.ctrTypeSpinner.setOnItemSelectedListener(new MachineTypeSelectedListener(this, machineTypes));
		this.ctrTypeSpinner.setAdapter(ctrTypeAdapter);
		this.ctrTypeSpinner.setSelected(true);
		// Position 0 is the default. It stays selected when the intent extra is absent (read as 0)
		// or matches no type code.
		this.ctrTypeSpinner.setSelection(0);

		int machineType = getIntent().getIntExtra("intent_params_machine_type", 0);

		if (machineType != 0) {
			// The first type whose code equals the extra wins; for example, if the third type's
			// code matches, position 2 is selected.
			for (int i = 0; i < machineTypes.size(); i++) {
				if (machineType == machineTypes.get(i).getCode()) {
					this.ctrTypeSpinner.setSelection(i);
					break;
				}
			}
		}

		ArrayAdapter<String> frequencyAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item,
				this.frequencyOptions);
		frequencyAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

	}// end initView

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.sourceActivityName = "DiyStepOneActivity";
		// setContentView has to come before initView because initView looks up views in that
		// layout. When the base class already reports the activity as initialized, none of this
		// runs.
		if (!this.initialized) {
			Logger.e("BaseActivity", "DiyStepOneActivity.......................OnCreate...");
			setContentView(R.layout.diy_step_one);
			registerDiyReceiver();
			this.initView();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing these references after super.onDestroy means the destroyed activity no longer
		// keeps its views or database manager reachable.
		this.nextButton = null;
		this.ctrModeSpinner = null;
		this.ctrTypeSpinner = null;
		this.databaseManager = null;
		Logger.c("BaseActivity", "DiyStepOneActivity...onDestroy...");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Logger.e("BaseActivity", "DiyStepOneActivity.......................onRestart...");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.e("BaseActivity", "DiyStepOneActivity.......................onResume...");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.e("BaseActivity", "DiyStepOneActivity.......................onStart...");
	}

}
