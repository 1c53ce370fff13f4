/*
 * Offers the ways of matching a remote on the activity_select_match_way layout, and the DIY path
 * opens DiyStepOneActivity. View lookup and click wiring are done by the MatchWaysActivity_
 * subclass, so initView has nothing to do.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_select_match_way)
public class MatchWaysActivity extends IControlBaseActivity {
	
	private static final String className = MatchWaysActivity.class.getName();
	
	@ViewById(R.id.txtview_title)
	TextView titleText; 

	@Override
	protected final void initView() {
	}
	
	@Click
	final void onDiyClick() {
		Intent theIntent = new Intent(this, DiyStepOneActivity.class);
		
		// The scene id is passed on unchanged, even when it is null, as the scene the new remote
		// is to be added to.
		final String sceneId = getIntent().getStringExtra("intent_params_scene_id");
		Logger.e(className, "rlayout_match_ways_diy..........@@@@..........要添加到的场景id = " + sceneId);
		theIntent.putExtra("intent_params_scene_id", sceneId);
		
		startActivity(theIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

}
