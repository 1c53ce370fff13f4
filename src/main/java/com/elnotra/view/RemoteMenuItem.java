/*
 * Lists the actions a remote's menu can offer. getRemoteMenus picks the ones that apply to a given
 * remote, based on its machine type, source, keys, upload state, widget membership, the locale and
 * Bluetooth LE support.
 */
package com.elnotra.view;

import android.content.Context;

import com.elnotra.dev.BluetoothUtil;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public enum RemoteMenuItem
{

	EDIT_IR, // 编辑按键模式
	RELAYOUT, // 重新放置按键位置
	RENAME, // 重命名
	SKIN, // 更换皮肤
	COMMENT, //评论
	ADD_WIDGET, // 添加到桌面微件
	REMOVE_WIDGET, // 从桌面微件移除
	UPLOAD, // 上传
	BOUND_TV, // 绑定电视
	UNBOUND_TV, // 取消绑定电视
	DELETE, //删除
	SHARE,
	STANDARD,
	Help,
	;
	
	/**
	 * Returns null for a null remote or one without an id. Otherwise it adds items in a fixed
	 * order, and every non-null result contains DELETE and exactly one of ADD_WIDGET or
	 * REMOVE_WIDGET.
	 */
	public static List<RemoteMenuItem> getRemoteMenus(Remote remote, Context context)
	{
		if (remote == null || remote.getId() == null)
			return null;
		List<RemoteMenuItem> remoteMenuItems = new ArrayList<RemoteMenuItem>();
		if (!RemoteStateManager.getInstance().isMultiModelAirRemote(remote) // 多模式空调遥控器不能更改皮肤
				&& remote.getMachine().getMachineType() != MachineType.fan) // 风扇遥控器不能换颜色
			remoteMenuItems.add(SKIN);
		Language.detectLanguage();
		List<String> mWidget = VariableManager.getInstance().getWidgetRemoteIds();
		// REMOVE_WIDGET is added if this remote's id is among the widget ids. If the id list is
		// null or lacks the id, ADD_WIDGET is added.
		if (mWidget != null && mWidget.contains(remote.getId()))
		{
			remoteMenuItems.add(REMOVE_WIDGET);
		}
		else
		{
			remoteMenuItems.add(ADD_WIDGET);
		}
		RemoteSource remoteSource = RemoteSource.fromCode(remote.getCtr_source_type());
		Logger.e("ListAdapterRemoteMenu", "getRemoteMenus....###.....srcType = " + remoteSource);
		// Remotes from the oppo_831s source get no relayout, IR edit or rename entries. Every
		// other source gets all three.
		switch (remoteSource)
		{
		case oppo_831s:
			break;
		default:
		{
			remoteMenuItems.add(RELAYOUT);
			remoteMenuItems.add(EDIT_IR);
			remoteMenuItems.add(RENAME);
		}
		}
		if (remote != null && remote.getId() != null && remote.getKeys() != null && remote.getMachine() != null && (remote.getMachine().getMachineType() == MachineType.STB || remote.getMachine().getMachineType() == MachineType.IPTV
				|| remote.getMachine().getMachineType() == MachineType.DVx_VCx_CD_AV || remote.getMachine().getMachineType() == MachineType.OttBox))
		{
			// Only the first power_second key is checked. If it has no infrared codes, the flag
			// becomes true and BOUND_TV is offered. If it has codes, or the remote has no
			// power_second key at all, UNBOUND_TV is offered.
			boolean isTvOnHasLearned = false;
			for (RemoteKey key : remote.getKeys())
			{
				if (key != null && key.getKeyType() == KeyType.power_second)
				{
					if (key.getInfrareds() == null || key.getInfrareds().size() == 0)
					{
						isTvOnHasLearned = true;// 开关没有学习码值，表示尚未绑定电视遥控器
					}
					break;
				}
			}
			if (isTvOnHasLearned)
				remoteMenuItems.add(BOUND_TV);
			else
				remoteMenuItems.add(UNBOUND_TV);
		}
		// 只有在非固化遥控器模式下才有上传功能
		if (remote.getCtr_source_type() == RemoteSource.local_diy.getCode() && !remote.isUploaded())
		{
			remoteMenuItems.add(UPLOAD);
		}
		remoteMenuItems.add(DELETE);
		// Matches language codes ending in "zh", as Locale.getLanguage returns them.
		if (Locale.getDefault().getLanguage().endsWith("zh"))
		{
			remoteMenuItems.add(SHARE);
		}
		if (BluetoothUtil.isBluetoothLeSupported(context))
		{
			remoteMenuItems.add(STANDARD);
		}

		// Help is added only for air conditioners whose model reports isMultiModel.
		if (remote!=null && remote.getMachine()!=null
				&&remote.getMachine().getMachineType()== MachineType.air_conditioner&&remote.getModel()!=null&&remote.getModel().isMultiModel())
        {
            remoteMenuItems.add(Help);
        }
		return remoteMenuItems;
	}
}
