/*
 * Handles a tap on a brand row in BrandSelectActivity. If the activity was opened as a picker, it
 * returns the brand as JSON and closes. Otherwise it builds an intent for one of three match
 * screens, chosen by machine type and match way. It copies context extras from the incoming
 * intent, then starts the screen.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.elnotra.view.BrandListAdapter;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.util.Logger;

final class BrandItemClickListener implements AdapterView.OnItemClickListener {
    final BrandSelectActivity activity;

    BrandItemClickListener(BrandSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The brand list's adapter must be a BrandListAdapter, and position indexes its brands
        // directly.
        BrandListAdapter brandlistadapter = (BrandListAdapter) activity.brandList.getAdapter();
        Brand brand = brandlistadapter.getBrand(position);
        Intent intent;
        // A positive brandRequest makes this screen a picker: the caller gets result code 20110
        // with the brand JSON, and no match screen opens.
        if (activity.brandRequest > 0) {
            intent = new Intent();
            intent.putExtra("intent_params_key_brand_json", JSON.toJSONString(brand));
            activity.setResult(20110, intent);
            activity.finish();
        } else {
        	// Air conditioners, other, ir_switch and camera always go to the auto-match screen.
        	// Every other type picks a screen by match way.
        	if(activity.machineType != MachineType.air_conditioner 
        			&& activity.machineType != MachineType.other
        			&& activity.machineType != MachineType.ir_switch
        			&& activity.machineType != MachineType.camera){
	        	// With no match-way extra the value is 2. Only 4 opens
	        	// PhysicalRemoteMatchActivity_; 2 or any other value opens
	        	// ExactMatchRemoteActivity_.
	        	int match_way = activity.getIntent().getIntExtra("intent_params_match_way", 2);
	        	Logger.e("BaseActivity", "listview_brand_select........@@@@@@@@@@@@@....onItemClick......match_way = " + match_way);
        		if(match_way == 4){
        			intent = new Intent(activity, PhysicalRemoteMatchActivity_.class);
        		}else{
        			intent = new Intent(activity, ExactMatchRemoteActivity_.class);
        		}
        	}else{
    			intent = new Intent(activity, AutoMatchRemoteActivity_.class);
    			// Only the air-conditioner case carries the add-AC-for-plug flag.
    			if(activity.machineType == MachineType.air_conditioner){
    				intent.putExtra("intent_params_add_ac_for_plug", activity.addAcForPlug);
    			}
    		}
    			// These extras go to all three match screens. Launch type and room number are
    			// copied from the incoming intent, defaulting to -1 when absent.
    			intent.putExtra("intent_params_add_remote_for_standard", activity.addRemoteForStandard);
    			intent.putExtra("intent_bundle_key_lounch_type", activity.getIntent().getIntExtra("intent_bundle_key_lounch_type", -1));
                intent.putExtra("intent_params_machine_type", activity.machineType.getCode());
                intent.putExtra("com.ixtetro.icontrol.bundle_data_room_number", activity.getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1));
                Logger.d("BaseActivity", "listview_brand_select............onItemClick........selected_machinetype = " + activity.machineType);
        		String scene_id = activity.getIntent().getStringExtra("intent_params_scene_id");
        		Logger.e("BaseActivity", "listview_brand_select..........onItemClick.............要添加到的场景id = " + scene_id);
                intent.putExtra("intent_params_scene_id", scene_id);
                
                // The screen starts only when both the adapter and the brand are non-null;
                // otherwise the built intent is dropped and the tap does nothing.
                if (activity.brandList.getAdapter() != null && brand != null) {
                    intent.putExtra("intent_params_brand_json", JSON.toJSONString(brand));
                    // When the brand number equals this fixed string, the adapter's full list of
                    // brand numbers is also passed on.
                    if(brand.getBrand_number().equals("00000000000000000000000000000000")){
                    	intent.putStringArrayListExtra("intent_params_other_brand_numbers", brandlistadapter.getBrandNumbers());
                    }
                    Logger.a("BaseActivity", "brand_select....brand = " + brand);
                    activity.startActivity(intent);
                }
        }
    }
}
