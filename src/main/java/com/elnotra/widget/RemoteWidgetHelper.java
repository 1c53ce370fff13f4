/*
 * Turns remotes into WidgetItem2 entries, pairing each remote's localized brand name and id with a
 * widget layout chosen from its machine type. Entries keep the input order, and unusable remotes
 * are left out; findByName then looks an entry up by that name.
 */
package com.elnotra.widget;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class RemoteWidgetHelper {

	public static List<WidgetItem2> buildWidgetItems(List<Remote> remotes) {

		List<WidgetItem2> ins = new ArrayList<WidgetItem2>();
		if (remotes != null) {
			for (Remote remote : remotes) {
				// Remotes that are null or lack keys or a machine are left out; a null list yields
				// an empty result.
				if (remote == null || remote.getKeys() == null || remote.getMachine() == null)
					continue;
				else
					detectRemoteType(ins, remotes, remote);
			}
		}

		return ins;
	}

	/**
	 * 判断遥控器类型
	 * @param ins
	 * @param remotes
	 * @param remote
	 */
	private static void detectRemoteType(List<WidgetItem2> ins, List<Remote> remotes, Remote remote) {
		
		int remotelayoutid = 0;
		Language locale = Language.detectLanguage();
		// The brand name in the detected language, trimmed, becomes the item's name, which
		// findByName matches against.
		String finalname = remote.getMachine().getBrand().getLocalBrand(locale).trim();
		
		// The whole remotes list is passed only for the count written to this log.
		Logger.d("GetRemotesList", "count:" + remotes.size() + ",电器类型：" + remote.getMachine().getMachineType() 
				+ ",RemoteId:" + 
				remote.getId() + ",name:" + finalname+ ",name2:" + 
				remote.getMachine().getBrand().getLocalBrand(locale)
				+ ",Nametype:" + RemoteUtils.getMachineTypeName(remote.getMachine().getMachineType()) +
				",Text:" + remote.getDisplayText());		
	
		
		switch (remote.getMachine().getMachineType()) {
			case air_conditioner://空调		
				// Air conditioners and cameras each have two layouts, chosen by WidgetSendHelper
				// checks on the remote.
				if(WidgetSendHelper.getInstance().isMultiModelAirRemote(remote)){
					Logger.d("GetRemotesList", "相机");
					remotelayoutid = R.layout.widget_viewingscreen;
				}else // 如果是空调遥控
					remotelayoutid = R.layout.widget_airconditioner;			
				break;			
			case camera://相机
				if(WidgetSendHelper.getInstance().isCamRemote(remote)){
					remotelayoutid = R.layout.widget_digital_camera;}
				else
					remotelayoutid = R.layout.widget_camera;
				break;
				
			case DVx_VCx_CD_AV://dv录像机，激光vcd机
				remotelayoutid = R.layout.widget_dv_vc_cd_av;				
				break;
			case amplifier: //放大器
				remotelayoutid = R.layout.widget_amplifier;
				break;

			case projector: //放映机
				remotelayoutid = R.layout.widget_projector;
				break;

			case tv://电视
				remotelayoutid = R.layout.widget_tv;
				break;

			case STB://机顶盒
				remotelayoutid = R.layout.widget_stb;
				break;

			case IPTV:
				remotelayoutid = R.layout.widget_iptv;
				break;
				
			case fan://风扇
				remotelayoutid = R.layout.widget_fan;
				break;

			case other://其他
				remotelayoutid = R.layout.widget_other;
				break;

			case ir_switch://智能开关
				// Smart switches get layout id 0 but are still added to the list.
				remotelayoutid = 0;
				break;	
			case OttBox://ott
				remotelayoutid = R.layout.widget_ott;
				break;	
			default:
				// Any machine type not listed falls back to the add layout.
				remotelayoutid = R.layout.widget_add;
				break;
		}		
		
			ins.add(new WidgetItem2(finalname, remote.getId(), remotelayoutid));			
	}	
	
	
	//按名称查找遥控器
	public static WidgetItem2 findByName(List<WidgetItem2> ins, String name) {
		// Linear scan that returns the first item whose name equals name, or null when none does.
		for(WidgetItem2 item:ins){
			if(item.getName().equals(name))
				return item;
		}
		return null;
	}
	
}
