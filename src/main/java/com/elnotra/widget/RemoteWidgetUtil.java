/*
 * Static helpers for the widget layer. They turn numeric state (air-conditioner mode, temperature,
 * wind amount, widget layout id) into drawable ids, pick the label to show for a remote's key of a
 * given type, and build and show a notice dialog about using EPG only over Wi-Fi. Each icon lookup
 * is an independent switch that falls back to a fixed drawable for unlisted input. The dialog
 * wires its buttons to WifiOnlyClickListener and DismissClickListener, and it can only be closed
 * through those buttons.
 */
package com.elnotra.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;

public final class RemoteWidgetUtil {
	
	/**
	 * Modes 0 to 4 each select an icon. Any other value keeps the initial auto icon, so mode 7 or
	 * -1 shows the same icon as mode 0.
	 */
	public static int getModeIcon(int mode) {
		int res = R.drawable.mode_auto_black;
		switch (mode) {
			case 0:
				res = R.drawable.mode_auto_black;
				break;
			case 1:
				res = R.drawable.mode_wind_black;
				break;
			case 2:
				res = R.drawable.mode_drying_black;
				break;
			case 3:
				res = R.drawable.mode_warm_black;
				break;
			case 4:
				res = R.drawable.mode_cold_black;
				break;
	
			default:
				break;
		}
		
		return res;
	}

	/**
	 * Covers whole degrees 16 through 31 only. Anything outside that range, e.g. 10 or 32, keeps
	 * the 16-degree icon because the switch has no default.
	 */
	public static int getTempIcon(int temp) {
		int res = R.drawable.img_temp_16;
		switch (temp) {
			case 16:
				res = R.drawable.img_temp_16;
				break;
			case 17:
				res = R.drawable.img_temp_17;
				break;	
			case 18:
				res = R.drawable.img_temp_18;
				break;	
			case 19:
				res = R.drawable.img_temp_19;
				break;	

			case 20:
				res = R.drawable.img_temp_20;
				break;
			case 21:
				res = R.drawable.img_temp_21;
				break;	
			case 22:
				res = R.drawable.img_temp_22;
				break;	
			case 23:
				res = R.drawable.img_temp_23;
				break;	

			case 24:
				res = R.drawable.img_temp_24;
				break;
			case 25:
				res = R.drawable.img_temp_25;
				break;	
			case 26:
				res = R.drawable.img_temp_26;
				break;	
			case 27:
				res = R.drawable.img_temp_27;
				break;	

			case 28:
				res = R.drawable.img_temp_28;
				break;
			case 29:
				res = R.drawable.img_temp_29;
				break;	
			case 30:
				res = R.drawable.img_temp_30;
				break;	
			case 31:
				res = R.drawable.img_temp_31;
				break;	
		}
		
		return res;
	}

	/**
	 * Levels 1 to 5 pick matching icons, while 0 or 6 return the level-one icon.
	 */
	public static int getWindAmountIcon(int warmAmount) {
		int res = R.drawable.wind_amount_black_one;
		switch (warmAmount) {
			case 1:
				res = R.drawable.wind_amount_black_one;
				break;
			case 2:
				res = R.drawable.wind_amount_black_two;
				break;	
			case 3:
				res = R.drawable.wind_amount_black_three;
				break;
			case 4:
				res = R.drawable.wind_amount_black_four;
				break;	

			case 5:
				res = R.drawable.wind_amount_black_five;
				break;
	
		}
		
		return res;
	}
	
	/**
	 * The argument must actually be an Activity, because the layout is inflated through a cast to
	 * Activity. The returned dialog has already been shown.
	 */
	public static ButtonDialog showWifiOnlyNoticeDialog(Context activity){
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setIcon(android.R.drawable.stat_sys_warning);
		builder.setTitle(" ");
		
		// notice text with a "remember" checkbox
		View layout = ((Activity) activity).getLayoutInflater().inflate(R.layout.dialog_notice_date_traffic_layout, null);
		TextView contextTxtView = (TextView) layout.findViewById(R.id.txtView_notice_data_traffic);
		contextTxtView.setText(R.string.dialog_content_epg_only_use_wifi);
		final CheckBox checkBox = (CheckBox)layout.findViewById(R.id.checkbox_notice_data_traffic);
	    
	    builder.setContentView(layout);
		
		  // The positive button stores the Wi-Fi-only choice only when the checkbox is ticked and
		  // then dismisses. The negative button only dismisses and stores nothing.
		  builder.setPositiveButton(R.string.public_ok, 
		  	new WifiOnlyClickListener(checkBox));
		
		builder.setNegativeButton(R.string.public_cancel, 
            new DismissClickListener());
		final ButtonDialog dialog = builder.create();
		// With cancel and outside-touch dismissal turned off, the back key and taps outside do not
		// close the dialog; only the two buttons do.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		
		dialog.show();
		return dialog;
	}
	
	/**
	 * Returns null when the remote, the type or the key list is null, or when no key has the given
	 * type.
	 */
	public static String getKeyDisplayText(Remote myRemote, KeyType key_type){
		  if (myRemote == null || key_type == null)
			  return null;
		
		if(myRemote.getKeys() == null)
			return null;
			
		   String key_name = null;
			
			// The loop never breaks, so when several keys share the type the last one wins. For
			// example, two base_round keys labelled "A" then "B" give "B".
			for(RemoteKey key : myRemote.getKeys()){
				if(key == null || key.getKeyType() != key_type)
					continue;
				switch(key.getKeyType()){
				case base_oval_red:
				case base_oval_blue:
				case base_oval_green:
				case base_oval_orange:
				case base_oval_yellow:
				case base_oval_cyan:
				case base_oval_purple:
				case base_round:
				case base_oval:
				case base_square:
					// For the base shapes, a null or whitespace-only custom label falls back to
					// the type's name; otherwise the stored text is returned untrimmed.
					if(key.getDisplayText() == null || key.getDisplayText().trim().equals("")){
						key_name = RemoteUtils.getKeyTypeName(key.getKeyType());
					}else{
						key_name = key.getDisplayText();
					}
					break;
				// All other types use the type name and ignore any custom text.
				default:
					key_name = RemoteUtils.getKeyTypeName(key.getKeyType());
					break;
					
				}
				
				 Logger.d("Util", key_name);
			}
			
			return key_name;
	  
   }
	
	/**
	 * The input is a widget layout resource id. A value of 0 gives the IR switch icon, and unknown
	 * ids give the generic other icon. Some layouts share icons, e.g. both camera layouts use the
	 * camera tag.
	 */
	public static int getMachineIcon(int mahcine_type){
		int tag = R.drawable.machine_air_tag;
		switch (mahcine_type) {
			case R.layout.widget_airconditioner:
				tag = R.drawable.machine_air_tag;
				break;
			case R.layout.widget_tv:
				tag = R.drawable.machine_tv_tag;
				break;
			case R.layout.widget_stb:
				tag = R.drawable.machine_stb_tag;
				break;
			case R.layout.widget_fan:
				tag = R.drawable.machine_fan_tag;
				break;
			case R.layout.widget_projector:
				tag = R.drawable.machine_projector_tag;
				break;
			case R.layout.widget_other:
				tag = R.drawable.machine_other_tag;
				break;
			case R.layout.widget_digital_camera:
				tag = R.drawable.machine_camera_tag;
				break;
			case R.layout.widget_dv_vc_cd_av:
				tag = R.drawable.machine_dvd_tag;
				break;
			case R.layout.widget_iptv:
				tag = R.drawable.machine_iptv_tag;
				break;
			case R.layout.widget_viewingscreen:
				tag = R.drawable.machine_air_tag;
				break;
			case R.layout.widget_camera:
				tag = R.drawable.machine_camera_tag;
				break;
			case R.layout.widget_amplifier:
				tag = R.drawable.machine_amplifier_tag;
				break;
			case R.layout.widget_ott:
				tag = R.drawable.machine_ott_tag;
				break;
			case 0:
				tag = R.drawable.machine_ir_switch;
				break;
			default:
				tag = R.drawable.machine_other_tag;
				break;
		}
		
		return tag;
	}
}
