/*
 * Handles the case where exact matching found no remote. onStart reads the machine type and a JSON
 * brand from the intent, then initView shows their combined name. The feedback button reports the
 * typed model when one was entered. It then always opens RemotesLibActivity with a search keyword
 * built from the shown name and the model, and closes this screen.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.net.GeneralService;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_exact_match_failed)
public class ExactMatchFailedActivity extends IControlBaseActivity {
	@ViewById(R.id.txtview_exact_match_failed_machine)
	TextView machineText;

	@ViewById(R.id.editText_exact_match_failed_model)
	EditText modelEdit;

	@Click
	final void btn_exact_failed_feedback() {
		String modelStr = modelEdit.getText().toString();
		if (modelStr != null && !modelStr.equals(""))
			GeneralService.getInstance(getApplicationContext()).reportMissingModel(machineType.getCode(),
					brandInfo.getBrand_number(), modelStr);
		// The keyword is the displayed text, a space and the model; for example "TV" and "X100"
		// give "TV X100", and an empty model leaves a trailing space.
		String keyword = machineText.getText().toString() + " " + modelStr;
		Intent intent = new Intent(ExactMatchFailedActivity.this, RemotesLibActivity.class);
		intent.putExtra("intent_params_default_db", 11);
		intent.putExtra("intent_params_scene_id", getIntent().getStringExtra("intent_params_scene_id"));
		intent.putExtra("intent_params_keywords", keyword);
		startActivity(intent);
		finish();
	}

	private MachineType machineType;
	private Brand brandInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		String brandAllName = "";
		// Brand numbers equal to either fixed 32-character value are skipped, so only the machine
		// type name is shown for them.
		if (brandInfo != null && brandInfo.getBrand_number() != null
				&& !brandInfo.getBrand_number().equals("ffffffffffffffffffffffffffffffff")
				&& !brandInfo.getBrand_number().equals("00000000000000000000000000000000")) {
			// Brand and type names are joined with no separator.
			brandAllName += brandInfo.getLocalBrand(Language.detectLanguage());
		}
		if (machineType != null) {
			brandAllName += RemoteUtils.getMachineTypeName(machineType);
		}
		machineText.setText(brandAllName);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// These fields are refreshed on every start, before initView uses them; a missing type
		// extra falls back to code 1.
		machineType = MachineType.fromCode(getIntent().getIntExtra("intent_params_machine_type", 1));
		String brandInfoStr = getIntent().getStringExtra("intent_params_brand_json");
		if (brandInfoStr != null && !brandInfoStr.equals("")) {
			try {
				brandInfo = JSON.parseObject(brandInfoStr, Brand.class);
			} catch (Exception e) {
				// A parse failure only prints the trace and leaves brandInfo as it was, which is
				// null on the first start.
				e.printStackTrace();
			}
		}

		initView();
	}
}
