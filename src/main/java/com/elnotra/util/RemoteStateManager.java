/*
 * Keeps the app's in-memory remote-control state in a lazily created singleton: the list of scenes
 * and their remotes, the displayed scene and remote, and a per-remote map of air-conditioner panel
 * states stored as JSON in shared preferences. Scene data comes from DatabaseManager on first
 * demand. Lookups, additions, replacements and removals then work on that one shared list, and the
 * displayed scene and remote ids are persisted through IControlApplication. Static helpers inspect
 * or rewrite a single Remote: they classify its machine type and air-conditioner mode, prune keys,
 * copy digit infrareds into a channel key, and convert it to a RemoteCode for export. resetState
 * must supply a Context before deleteRemoteStates sends broadcasts, and clearAllStates saves air
 * states before discarding them.
 */
package com.elnotra.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.app.SceneInfo;
import com.elnotra.database.DatabaseManager;
import com.elnotra.e.protocol.IndexEntry;
import com.elnotra.e.protocol.IndexGroup;
import com.elnotra.e.protocol.RemoteCode;
import com.elnotra.keylayout.KeyButton;
import com.elnotra.keylayout.RemoteKeyLayouts;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.RemoteBase;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.HorizontalSwingMode;
import com.ixtetro.icontrol.remotes.OttRemote;
import com.ixtetro.icontrol.remotes.OttRemoteUtils;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class RemoteStateManager
{
	
	/**
	 * 给出机型代码
	 * 
	 * @param machineType 机型
	 * @return 机型代码
	 */
	public static int machineTypeCode(MachineType machineType){
		// Starts at 0 but every branch overwrites it, so the result is always 1 to 4; a null
		// machineType falls through to 4.
		int type = 0;
		if(machineType == MachineType.tv){
			type = 1;
		}else if(machineType == MachineType.IPTV 
				|| machineType == MachineType.OttBox
				|| machineType == MachineType.STB){
			type = 2;
		}else if(machineType == MachineType.air_conditioner){
			type = 3;
		}else{
			type = 4;
		}
		
		return type;
	}
	
	
	// 把遥控器及其按键红外数据转换成导出用的编码结构
	public static RemoteCode buildExportRemote(Context context,Remote remote,boolean iscompress){
		
		// Any missing id, machine, machine type or key list yields null, so callers must handle a
		// null RemoteCode; the later machine-type dereference in airRemoteControlMode relies on
		// this check.
		if(remote == null || remote.getId() == null 
				|| remote.getMachine() == null
				|| remote.getMachine().getMachineType() == null
				|| remote.getKeys() == null || remote.getKeys().size() == 0){
			return null;
		}
		
		RemoteCode remoteCode = new RemoteCode();
		remoteCode.title = remote.getId();
		remoteCode.description = remote.getName() == null ? RemoteUtils.getRemoteName(remote) : remote.getName();
		remoteCode.type = remote.getMachine().getMachineType().getCode();
		// Flags carry the 0 to 3 mode from airRemoteControlMode, so non-air remotes export 0.
		remoteCode.flags = RemoteStateManager.airRemoteControlMode(remote);
		
    	// Groups follow the order of these layout buttons, not the order of remote.getKeys(); a
    	// button with no matching key adds no group.
    	List<KeyButton> buttons = RemoteKeyLayouts.buildButtons(context,remote,iscompress);
    	List<IndexGroup> groupList = new ArrayList<IndexGroup>();
    	
    	for (KeyButton btn : buttons) {
			
    		KeyType keytype = btn.getKeyType();
    		// Keys are scanned in list order and the first key that matches the button either by
    		// id or by key type wins, after which the break ends the scan; an earlier type match
    		// therefore beats a later id match.
    		for (RemoteKey key : remote.getKeys()) {
    			
    			// Id match: the button is bound to a concrete key, and that key must carry at
    			// least one infrared code to be exported.
    			if(btn.getKey() != null && btn.getKey().getId().equals(key.getId()) && key.getInfrareds() != null && !key.getInfrareds().isEmpty()){
        			
        			IndexGroup group = new IndexGroup();
        			group.sortKey = btn.getCode();
        			// Takes the group id from the button's own key type, which can differ from the
        			// type the layout assigned to the button.
        			group.groupId =  btn.getKey().getKeyType().getCode();
        			
        			List<InfraredKey> inf_keys = key.getInfrareds();
        			// One IndexEntry per infrared code, in the key's infrared list order.
        			group.entries = new IndexEntry[inf_keys.size()];
    				for (int i = 0; i < group.entries.length; i++) {
    					
    					InfraredKey inf = inf_keys.get(i);
    					group.entries[i] = new IndexEntry();
    					group.entries[i].data = inf.getInfraredValues();
    					group.entries[i].length =  inf.getFreq();
    					group.entries[i].primaryKey = inf.getFunctionType();
    					// Remark "A" gives 1, "B" gives 2, anything else or null gives 0.
    					group.entries[i].secondaryKey = RemoteStateManager.parseKeyLevel(inf.getRemarks());
    					group.entries[i].offset = inf.getKeyType().getCode();
					}
    				
    				groupList.add(group);
    				break;
    			}
    			
    			// Type match, used when the button has no bound key or a different one: any key of
    			// the button's type with infrared codes supplies the group.
    			if(keytype != null && keytype == key.getKeyType() && key.getInfrareds() != null && !key.getInfrareds().isEmpty()){
        			
        			IndexGroup group = new IndexGroup();
        			group.sortKey = btn.getCode();
        			group.groupId =  keytype.getCode();
        			
        			List<InfraredKey> inf_keys = key.getInfrareds();
        			group.entries = new IndexEntry[inf_keys.size()];
    				for (int i = 0; i < group.entries.length; i++) {
    					
    					InfraredKey inf = inf_keys.get(i);
    					group.entries[i] = new IndexEntry();
    					group.entries[i].data = inf.getInfraredValues();
    					group.entries[i].length =  inf.getFreq();
    					group.entries[i].primaryKey = inf.getFunctionType();
    					group.entries[i].secondaryKey = RemoteStateManager.parseKeyLevel(inf.getRemarks());
    					group.entries[i].offset = inf.getKeyType().getCode();
					}
    				
    				groupList.add(group);
    				break;
    			}
			}
		}
    	
    	// An empty group array, not null, results when no button found a key with infrareds.
    	remoteCode.groups = groupList.toArray(new IndexGroup[groupList.size()]);
		
		
		return remoteCode;
	}
	
	
	private static final String TAG = "RemoteStateManager";

	/**
	 * Created on first getInstance call; only that creation is serialized by the synchronized
	 * accessor.
	 */
	private static RemoteStateManager instance = null;

	public static synchronized RemoteStateManager getInstance()
	{
		Logger.verbose(TAG, "getRemoteStateManager... begin");
		if (instance == null)
			instance = new RemoteStateManager();
		Logger.verbose(TAG, "getRemoteStateManager... end");
		return instance;
	}

	private DatabaseManager dataHelper = DatabaseManager.getInstance();
	private PrefsProvider preferencesHelper = PrefsProvider.getInstance();
	/**
	 * Set by resetState; deleteRemoteStates uses it to send scene and controller refresh
	 * broadcasts.
	 */
	private Context context;
	/**
	 * Set only by loadAllStates, so it stays true until resetState runs.
	 */
	private boolean statesLoaded;
	/**
	 * Toggled by markReady and cleared by resetState and clearAllStates; nothing else in this
	 * class reads it besides isReady.
	 */
	private boolean ready;
	private Remote displayedRemote;// 已显示的控制器的全局变量
	/**
	 * Held for callers between setPendingRemote and getPendingRemote; no other method here reads
	 * it.
	 */
	private Remote pendingRemote;

	private RemoteScene currentScene;
	/**
	 * Null means not yet loaded; getScenes and getSceneById fill it from the database, while most
	 * search methods treat null as no remotes.
	 */
	private List<RemoteScene> userScenes;
	private Map<String, AirState> airRemoteStates;// 保存空调面板显示状态
	private boolean airStatesLoaded;
	/**
	 * Only ever cleared here, never filled; setScenes, clearSceneCache and clearAllStates empty
	 * it.
	 */
	List<String> cachedScenesIds;

	private Remote lastRemote;

	/**
	 * Single-entry cache for getRemoteById, dropped whenever a remote is removed from a scene.
	 */
	private Remote cachedRemote;

	/**
	 * In-memory copy of the last remote passed to saveLastUsedRemote, preferred by
	 * getLastUsedRemote over the stored id.
	 */
	private Remote lastUsedRemote;

	private RemoteStateManager()
	{
		super();

	}

	/**
	 * Appends to key copies of the infrared codes of the digit keys that spell out channel, giving
	 * each copy a fresh id, a link back to its source key and a priority equal to its position in
	 * the digit sequence.
	 */
	public static void copyChannelInfrareds(Remote remote,RemoteKey key,int channel){
		

		List<KeyType> digit_keys = new ArrayList<KeyType>();
		
		// The digits come from MiscUtils.splitDigits; with more than one digit, a digital key is
		// queued first so the sequence starts with it.
		List<Integer> ints = MiscUtils.splitDigits(channel);
		if(ints.size()>1){
			digit_keys.add(KeyType.digital);
		}else{
			Logger.warn(TAG,"switchChannel..........频道为个位数，不用尝试发送“DIGITAL数位键...”");
		}
		
		for(Integer i : ints){
			// Each digit maps to a key type by code; a digit with no key type yields null and is
			// skipped below without closing the gap in priorities.
			KeyType keytype = KeyType.fromCode(i);
			digit_keys.add(keytype);
		}
		
		// Priority is the index in digit_keys, so with two digits the digital key gets 0, the
		// first digit 1 and the second 2; a single digit gets priority 0 because no digital key is
		// queued.
		for (int i=0;i<digit_keys.size();i++) {
			KeyType keyType = digit_keys.get(i);
			if(keyType == null)	continue;
			
			// Every key of the remote with that type contributes all of its non-null infrared
			// codes, so duplicate keys of one type add copies from each.
			for (RemoteKey cc_key : remote.getKeys()) {
				if(cc_key != null && cc_key.getKeyType() == keyType && cc_key.getInfrareds() != null && cc_key.getInfrareds().size()>0){
					for(InfraredKey inf_key : cc_key.getInfrareds()){
						if(inf_key == null || inf_key.getInfraredValues()==null)continue;
						
						InfraredKey infkeynew = inf_key.copy();
						infkeynew.setId(RemoteUtils.generateId());
						infkeynew.setKey_id(key.getId());
						infkeynew.setKey_src_id(inf_key.getKey_id());
						infkeynew.setPriority(i);
						
						// The target key's list is created lazily on the first copy, so a channel
						// whose digit keys have no codes leaves it null.
						if(key.getInfrareds()==null){
							key.setInfrareds(new ArrayList<InfraredKey>());
						}
						key.getInfrareds().add(infkeynew);
					}
				}
			}
		}
	}
	
	/**
	 * A multi-model air-conditioner remote is the only kind that gets a stored AirState; every
	 * null along the chain gives false.
	 */
	public static boolean isMultiModelAirRemote(Remote remote)
	{
		return (remote != null && remote.getMachine() != null && remote.getMachine().getMachineType() == MachineType.air_conditioner && remote.getModel() != null && remote.getModel().isMultiModel());
	}

	private static boolean containsRemote(List<Remote> remote_list, Remote remote)
	{
		// Matching is by id, not identity, so a separate Remote object with the same id counts as
		// contained.
		if (remote == null || remote.getId() == null || remote_list == null)
			return false;
		for (Remote rc : remote_list)
		{
			if (rc != null && rc.getId().equals(remote.getId()))
				return true;
		}
		return false;
	}

	private static int parseKeyLevel(String remark) {
		int lev = 0;
		if(remark != null){
			// Trimming and upper-casing make " a " and "A" both give level 1.
			remark = remark.trim().toUpperCase(Locale.getDefault());
			if("A".equals(remark))lev = 1;
			if("B".equals(remark))lev = 2;
		}
		return lev;
	}
	
	//是否有带协议的按键
	public static boolean hasProtocolKeys(Remote remote){

		// Only air-conditioner remotes with keys are checked; any key with a protocol above 0
		// gives true.
		if(remote.getMachine() != null && remote.getMachine().getMachineType() == MachineType.air_conditioner && remote.getKeys() != null && remote.getKeys().size()>0){
			for(RemoteKey key : remote.getKeys()){

				if(key.getProtocol() > 0){
					return true;
				}
			}
		}
		return false;
	}
	
	/************************************************************
	 *  移除无效按键、用户自定义按键和记忆键
	 * @param remote
	 */
	public static void removeInvalidKeys(Remote remote) {
		if(remote==null||remote.getKeys()==null)return;
			
		// Walks backwards so that removing index j does not shift the keys still to be visited.
		for(int j=remote.getKeys().size()-1;j>=0;j--){

			RemoteKey key = remote.getKeys().get(j);
			// User keys (Favorites, Numbers, Custom) and keys with no type are dropped first,
			// whatever their infrared data.
			if(key==null||key.getKeyType()==null||key.getKeyType()==KeyType.Favorites||key.getKeyType()==KeyType.Numbers||key.getKeyType()==KeyType.Custom){
				remote.getKeys().remove(j);
			}else if(key==null||key.getKeyType()==null||key.getInfrareds()==null||key.getInfrareds().size()==0){
				Logger.error(TAG, "remoteNoneDiyKeys........移除.key -》 key==null||key.getKeyType()==null||key.getInfrareds()==null||key.getInfrareds().size()==0");
				remote.getKeys().remove(j);
			}else{

				KeyType keytype = key.getKeyType();
				// All three memory key types are removed, so the surviving keys are typed,
				// non-user keys with at least one infrared code.
				if(keytype==KeyType.memorykey){
					Logger.error(TAG, "remoteNoneDiyKeys........移除.key -》 keyType==KeyType.memorykey....");
					remote.getKeys().remove(j);
				}else if(keytype==KeyType.memorykey_one){//memorykey_one直接删除掉
					Logger.error(TAG, "remoteNoneDiyKeys........移除.key -》 keyType==KeyType.memorykey....");
					remote.getKeys().remove(j);
				}else if(keytype==KeyType.memorykey_two){
					Logger.error(TAG, "remoteNoneDiyKeys........移除.key -》 keyType==KeyType.memorykey....");
					remote.getKeys().remove(j);
				}else if(keytype==KeyType.Favorites||keytype==KeyType.Custom||keytype==KeyType.Numbers){
					Logger.error(TAG, "remoteNoneDiyKeys........移除.key -》 keyType==KeyType.memorykey....");
					remote.getKeys().remove(j);
				}
			}
					
		}
	}
	
	/**
	 * Nulls the positions on every key that has them, leaving keys and infrareds untouched.
	 */
	public static void clearKeyPositions(Remote remote){
		if(remote==null || remote.getKeys()==null)return;
		
		for (RemoteKey key : remote.getKeys()) {
			if(key != null && key.getPositions() != null){
				key.setPositions(null);
			}
		}
	}
	
	// 非空调遥控器返回0，空调遥控器按其按键的协议和红外数据返回1、2或3
	public static int airRemoteControlMode(Remote remote){
		
		int mode = 0;
		if(remote.getMachine().getMachineType() == MachineType.air_conditioner){
			// An air remote with no keys counts as mode 3.
			if(remote.getKeys()==null || remote.getKeys().size() == 0){
				mode = 3;
				Log.v("xxxxxxxxxx","1111111111xxxxxxxx");
			}else if(remote.getKeys().get(0).getProtocol() <= 0){
				// 只要有一个红外码带功能类型即返回3
				boolean infrared = false;
				// The labelled break leaves both loops at the first infrared code whose function
				// type is above 0.
				loop:for(RemoteKey key : remote.getKeys()){
					
					if(key.getInfrareds() == null || key.getInfrareds().isEmpty()){
						continue;
					}
					
					for(int j=0;j<key.getInfrareds().size();j++){
						InfraredKey infkey = key.getInfrareds().get(j);
						if(infkey.getFunctionType()>0){
							infrared = true;
							break loop;
						}
					}
				}
				
				if(infrared)
					mode = 3;
				else
					mode = 2;
			}else{
				// Only the first key's protocol selects this branch: with a protocol above 0 a
				// multi-model remote gives 1 and any other gives 2.
				RemoteStateManager.getInstance();
				mode =  RemoteStateManager.isMultiModelAirRemote(remote)?1:2;
			}
		}else{
			mode = 0;
		}
		
		return mode;
	}
	
	/**
	 * Reports whether any Favorites, Numbers or Custom key is present; here it only feeds the log
	 * in updateSceneRemote.
	 */
	private static boolean hasUserKeys(Remote remote)
	{
		if (remote == null || remote.getKeys() == null)
			return false;
		for (RemoteKey key : remote.getKeys())
		{
			if (key != null && (key.getKeyType() == KeyType.Favorites || key.getKeyType() == KeyType.Numbers || key.getKeyType() == KeyType.Custom))
				return true;
		}
		return false;
	}

	private void loadAirStates()
	{
		if(dataHelper==null)dataHelper = DatabaseManager.getInstance();

		// Reads the map from the "vaiable_air_remote_state" entry, the same entry saveAirStates
		// writes.
		SharedPreferences state_pref = preferencesHelper.getStateVariablePrefs();
		String statesJson = state_pref.getString("vaiable_air_remote_state", null);
		if (statesJson != null && (!statesJson.equals("")))
		{
			// Parses the stored JSON object back into a map keyed by remote id.
			this.airRemoteStates = JSON.parseObject(statesJson, new StringMapTypeReference(this));
			if(airRemoteStates != null){
				for(AirState state : airRemoteStates.values()){
					// States saved without a horizontal swing value are given HOZ_OFF so later
					// readers need not test for null.
					if(state.getWind_hoz() == null){
						state.setWind_hoz(HorizontalSwingMode.HOZ_OFF);
					}
				}
			}
		}
		else
		{
			// An absent or empty entry starts an empty map, so a first run has no states until one
			// is created.
			this.airRemoteStates = new HashMap<String, AirState>();
		}
	}

	public final RemoteScene getSceneById(String scene_id)
	{
		// On first use loads scenes from the database and also fills their remote data, which
		// getScenes does not do.
		if (userScenes == null)
		{
			userScenes = DatabaseManager.getInstance().getAllScenes();
			fillSceneRemoteData();
		}

		Logger.error(TAG, "getSceneIndexBy_Id.........userScenes.size=" + userScenes.size() + ",scene_id = " + scene_id);
		for (RemoteScene scene : userScenes)
		{

			Logger.warn(TAG, "getSceneIndexBy_Id.....scene=" + scene + ".....scene.getId=" + scene.getId());
			// Returns the first scene with that id; null when no scene matches.
			if (scene.getId().equals(scene_id))
			{

				return scene;
			}
		}

		return null;
	}

	/**
	 * Clears display and air-state data and stores the Context for broadcasts; the loaded scene
	 * list and cachedRemote are kept.
	 */
	public final void resetState(Context context)
	{
		this.context = context;
		statesLoaded = false;
		this.ready = false;
		displayedRemote = null;
		this.currentScene = null;
		this.airRemoteStates = null;
		this.airStatesLoaded = false;
	}

	public final void addRemoteToScene(Remote remote, RemoteScene scene)
	{

		// 需要添加到 远程 场景中去的 电视配置遥控器
		Logger.warn(TAG, "addRoomCfgRemoteInScene.............添加电视配置遥控到场景......roomRemote = " + remote);

		// Does nothing until scenes are loaded, so a remote cannot be added before userScenes is
		// set.
		if (remote == null || remote.getId() == null || scene==null || scene.getId()==null || userScenes == null || userScenes.size() <= 0)
			return;
		
		// Only the loaded scene whose id equals the target's is checked for a duplicate; the break
		// stops after that scene.
		loop:for (RemoteScene sc : userScenes) {
			
			if(sc == null || sc.getRemotes()==null || !sc.getId().equals(scene.getId()))continue;
			
			for (Remote rmt : sc.getRemotes()) {

				if (rmt != null && rmt.getId() != null && rmt.getId().equals(remote.getId()))
					return;
			}
			
			break loop;
		}
		
		//没找到则，则添加到目标场景中
		Logger.error(TAG, "addRoomCfgRemoteInScene............未找到，则添加到再用场景中");
		// The remote is appended to the scene object passed in, which is the loaded one when it
		// came from getSceneById or getDisplayScene, then persisted.
		if(scene.getRemotes()==null)scene.setRemotes(new ArrayList<Remote>());
		scene.getRemotes().add(remote);
		DatabaseManager.getInstance().addRemoteToScene(scene, remote);
		
		// Keys are filled after the remote joins the scene; because the scene holds the same
		// object, the fill is visible through it.
		dataHelper.fillDisableAndFeatureKeys(remote);
		dataHelper.fillRemoteKeyPositions(remote);
	}



	public final void addRemoteToSceneById(Remote remote, String sceneId)
	{

		// A missing scene gives null, which addRemoteToScene ignores.
		RemoteScene scene = RemoteStateManager.getInstance().getSceneById(sceneId);
		addRemoteToScene(remote, scene);
	}

	/**
	 * Adds tmpKey to every loaded remote whose id equals the key's controller id, unless a key
	 * with the same id is already there.
	 */
	public final void addMacroKey(RemoteKey tmpKey)
	{
		if (userScenes == null)
			return;
		Logger.warn(TAG, "addMacroKey...........mScenes.size = " + userScenes.size());
		
		for (RemoteScene scene : userScenes) {
			
			if (scene == null || scene.getRemotes()==null)continue;
			Logger.debug(TAG, "addMacroKey..........remotes.size = " + scene.getRemotes().size());
			
			for (Remote remote : scene.getRemotes()) {
				// The same remote may appear in several scenes, so each scene's copy is checked
				// and extended on its own.
				if (remote == null || remote.getId() == null || !remote.getId().equals(tmpKey.getController_id()))continue;
				if(remote.getKeys()==null)remote.setKeys(new ArrayList<RemoteKey>());
				Logger.info(TAG, "addMacroKey...........找到目标遥控器，添加收藏按钮.......scene.name = " + scene.getName() + ",remote.id = " + remote.getId()
						+ ",macroKey.getController_id = " + tmpKey.getController_id());
				
				boolean isExist = false;
				for (RemoteKey key : remote.getKeys()) {
					
					if(key == null || key.getId()==null || !key.getId().equals(tmpKey.getId()))continue;
					
					isExist = true;
					break;
				}
				
				if(!isExist){
					//如果没有则添加
					remote.getKeys().add(tmpKey);
				}
			}
		}
	}

	/**
	 * 设置当前活动的场景
	 * 
	 * @param scene
	 *            场景
	 */
	public final void setCurrentScene(RemoteScene scene)
	{
		currentScene = scene;
	}

	public final void removeRemoteFromScene(RemoteScene scene, Remote remote)
	{
		if (scene == null || scene.getRemotes() == null || remote == null)
			return;
		// Removal uses List.remove(Object), so it relies on Remote equality rather than the id
		// matching used elsewhere.
		scene.getRemotes().remove(remote);
		// Any room configuration is dropped and the lookup cache cleared, so getRemoteById does
		// not return the removed remote.
		IControlApplication.getInstance().removeRoomConfig();
		cachedRemote = null;
	}

	// 在所有场景中用新遥控器替换指定ID的遥控器
	public final void updateSceneRemote(String old_remote_id, Remote newRemote)
	{
		Logger.warn(TAG, "updateSceneRemote.........old_remote_id=" + old_remote_id + ",diyRemote.id = " + newRemote.getId() + ",remote.name=" + newRemote.getName());
		// Replaces the remote at the same index in every loaded scene, keeping the scene's
		// ordering.
		for (RemoteScene scene : userScenes) {
			
			List<Remote> remotes = scene.getRemotes();
			int size = remotes.size();
			for (int i = 0; i < size; i++) {
				
				Remote rc = remotes.get(i);
				if (rc.getId().equals(old_remote_id))
				{

					Logger.verbose(TAG, "updateSceneRemote....###########################.....找到目标遥控器.....刷新内存数据...........OLD -> " + rc + ",NEW -> "
							+ newRemote);
					Logger.error(TAG, "updateSceneRemote....###########################.....原遥控器是否填充过功能键 ：" + RemoteStateManager.hasUserKeys(rc)
							+ ",替换后的遥控器是否添加功能键 : " + RemoteStateManager.hasUserKeys(newRemote));

					// The new remote inherits the old one's style so its display stays as before.
					newRemote.setStyle(rc.getStyle());
					
					remotes.remove(rc);
					remotes.add(i, newRemote);

					// The break ends the index loop right after the list changes, so the size read
					// before the loop is not used again.
					break;
				}
			}
		}
	}
	
	/**
	 * 遥控器ID变化后刷新空调状态数据
	 * @param old_remote_id
	 * @param new_remote_id
	 */
	public final void refreshAirState(String old_remote_id, String new_remote_id)
	{
		// Loads the map on first use so the rename applies to stored states.
		if(this.airRemoteStates == null){
			loadAirStates();
		}

		Logger.warn(TAG, "refrashAirRemoteState............old_remote_id=" + old_remote_id
				+ ",new_controller_id=" + new_remote_id);

		// The state moves to the new id and records it, so later lookups by the new id find it and
		// the old key is gone.
		if(airRemoteStates.containsKey(old_remote_id)){
			AirState state = airRemoteStates.get(old_remote_id);
			state.setRemote_id(new_remote_id);
			airRemoteStates.put(new_remote_id, state);
			airRemoteStates.remove(old_remote_id);
		}

		
		Logger.debug(TAG, "refrashAirRemoteState............保存刷新后的空调屏状态数据");
		// Persists even when nothing was renamed.
		saveAirStates();
	}

	public final void setScenes(List<RemoteScene> scenes)
	{
		if (cachedScenesIds != null)
			cachedScenesIds.clear();
		// The list is held by reference, so later changes through this class alter the caller's
		// list.
		this.userScenes = scenes;
	}

	public final Remote getDisplayRemote(RemoteScene scene)
	{
		Remote result = null;
		// An empty or missing scene also clears displayedRemote.
		if (scene == null || scene.getRemotes() == null || scene.getRemotes().size() == 0)
		{
			Logger.error(TAG, "getDisplayRemote............scene==null||scene.getRemotes()==null||scene.getRemotes().size()==0");
			result = displayedRemote = null;
			return result;
		}
		
		IControlApplication.getInstance();
		// Prefers the remote whose id was last saved as displayed, if it is in this scene.
		String remote_id = IControlApplication.getDisplayedRemoteId();
		if (remote_id != null)
		{
			for (Remote rt : scene.getRemotes()) {
				if(rt == null || rt.getId() == null || !rt.getId().equals(remote_id))continue;
				
				result = displayedRemote = rt;
				return result;
			}
		}

		Logger.warn(TAG, "getDisplayRemote............return scene.getRemotes().get(0)");
		
		// Otherwise falls back to the first remote and saves its id with display type 0, so later
		// calls reselect it.
		result = displayedRemote = scene.getRemotes().get(0);
		
		IControlApplication.getInstance();
		IControlApplication.saveDisplayedRemoteId(displayedRemote.getId());
		IControlApplication.getInstance();
		IControlApplication.saveDisplayedRemoteType(0);
		
		return result;
	}

	public final Remote getRemoteById(String controller_id)
	{
		if (controller_id == null)
			return null;
		// Cache hit: the cached remote becomes the displayed one without scanning scenes.
		if (cachedRemote != null && cachedRemote.getId() != null && cachedRemote.getId().equals(controller_id))
		{
			displayedRemote = cachedRemote;
			return cachedRemote;
		}

		if (userScenes == null)
			return null;
		
		// The cache is dropped before scanning, so a miss leaves both cachedRemote and
		// displayedRemote null.
		cachedRemote = null;
		for (RemoteScene scene : userScenes) {
			
			if (scene == null || scene.getRemotes()==null)continue;
			for (Remote rc : scene.getRemotes()) {
			
				if(rc == null)continue;
				if(rc.getId().equals(controller_id)){
					cachedRemote = rc;
					// The break only leaves the inner loop; a later scene holding the same id
					// replaces the match, so the last scene containing it wins.
					break;
				}
			}
		}
		
		displayedRemote = cachedRemote;
		
		return cachedRemote;
	}

	public final List<RemoteScene> getScenes()
	{
		//场景数据为空时从数据库读取
		if (userScenes == null){
			userScenes = DatabaseManager.getInstance().getAllScenes();
		}
		return userScenes;
	}

	public final void setDisplayedRemote(Remote remote)
	{
		this.displayedRemote = remote;
	}

	public final Remote getDisplayedRemote()
	{
		if (displayedRemote == null)
		{
			Logger.info(TAG, "getDisplayedRemote..............displayedRemote=null");
		}
		else
		{
			Logger.warn(TAG, "getDisplayedRemote..............displayedRemote=" + displayedRemote.getName());
		}
		return displayedRemote;
	}

	/**
	 * 在场景中查找遥控器
	 * 
	 * @param controller_Id
	 *            遥控器ID
	 * @return 遥控器
	 */
	public final Remote findRemoteInScenes(String controller_Id)
	{
		// Returns the first match across scenes without touching the cache or the displayed
		// remote.
		if (controller_Id == null || userScenes == null || userScenes.size() == 0)
			return null;
		for (RemoteScene scene : userScenes)
		{
			if (scene == null || scene.getRemotes() == null || scene.getRemotes().size() <= 0)
				continue;
			for (Remote rc : scene.getRemotes())
			{
				if (rc == null || rc.getId() == null)
					continue;
				if (rc.getId().equals(controller_Id))
				{
					return rc;
				}
			}
		}
		return null;
	}

	/**
	 * 创建新的空调状态
	 * 
	 * @param remote
	 *            控制器
	 * @return 空调状态
	 */
	public final AirState createAirState(Remote remote)
	{
		if (remote == null)
			return null;

		// Builds a fresh state for the remote, replacing any stored one; it is only written to
		// preferences when saveAirStates runs.
		AirState state = new AirState(remote);

		// Loading through loadAllStates also marks all states loaded.
		if (airRemoteStates == null)
			loadAllStates();
		this.airRemoteStates.put(remote.getId(), state);
		return state;
	}

	/**
	 * 获取空调状态，根据遥控器
	 * 
	 * @param remote
	 *            遥控器
	 * @return 空调状态
	 */
	public final AirState getAirState(Remote remote)
	{

		if (remote == null || remote.getId() == null)
			return null;
		if (airRemoteStates == null)
			loadAirStates();

		AirState state = airRemoteStates.get(remote.getId());

		// A missing state is created only for multi-model air remotes; other remotes get null.
		if (state == null && isMultiModelAirRemote(remote))
		{
			state = createAirState(remote);
		}
		return state;
	}

	public final RemoteScene getCurrentScene()
	{
		return currentScene;
	}

	public final boolean hasRemoteId(String controller_id)
	{

		if (userScenes == null || userScenes.size() <= 0)
			return false;

		for (RemoteScene scene : userScenes) {
			
			if (scene == null || scene.getRemotes() == null)
				continue;
			
			for (Remote rc : scene.getRemotes()) {			
				if (rc == null || rc.getId() == null)
					continue;
				if (rc.getId().equals(controller_id))
				{

					return true;
				}
			}
			
		}

		return false;
	}

	public final void deleteRemoteStates(Remote remote)
	{
		Logger.warn(TAG, "deleteRemoteStates.....01");
		// Whether the remote is in the current scene is captured before the removal loop below,
		// which would otherwise hide it.
		boolean displayedFlag = false;
		if (currentScene != null && containsRemote(currentScene.getRemotes(), remote))
		{
			displayedFlag = true;
			Logger.warn(TAG, "deleteRemoteStates.....02");
		}

		Logger.error(TAG, "remote.getMachine=null? " + (remote.getMachine() == null) + ",remote.getModel=null? " + (remote.getModel() == null));
		// Expects the remote's machine and model to be non-null; only multi-model air remotes have
		// a state to drop.
		if (remote.getMachine().getMachineType() == MachineType.air_conditioner && remote.getModel().isMultiModel())
		{

			// 清除空调数据
			if (airRemoteStates == null)
				loadAirStates();
			for (RemoteScene scene : userScenes)
			{
				if (containsRemote(scene.getRemotes(), remote))
				{
					Logger.warn(TAG, "deleteRemoteStates.....04");
					String key = remote.getId();
					// The state leaves the in-memory map only; the stored JSON keeps it until
					// saveAirStates is called.
					airRemoteStates.remove(key);
				}
			}
		}

		// 从场景中移除遥控器
		for (RemoteScene scene : userScenes)
		{
			if (containsRemote(scene.getRemotes(), remote))
			{
				Logger.warn(TAG, "clearCtrStates.....03");
				
				// Only the first remote with the id is removed per scene, and the break right
				// after removal stops the for-each before it advances over the changed list.
				for (Remote rc : scene.getRemotes()) {
					if(rc.getId().equals(remote.getId())){
						scene.getRemotes().remove(rc);
						
						String scene_id = scene.getId();
						Intent intent = new Intent();
						intent.putExtra("scene_id", scene_id);
						intent.setAction("com.elnotra.broadcast.refrash_scene_info_txtview");
						// Each scene that lost the remote gets its own refresh broadcast with its
						// scene id; this needs the Context set by resetState.
						context.sendBroadcast(intent);
						Logger.verbose(TAG, "发送刷新场景信息textview的广播,scene_id = "+scene_id);
						
						break;
					}
				}
				
			}
		}
		
		// 删除的遥控器在当前场景中时发送广播
		if (displayedFlag)
		{
			Logger.warn(TAG, "clearCtrStates.....06");
			Intent intent = new Intent();
			// The deleted id is sent under two extra names.
			intent.putExtra("intent_data_deleted_controller_id", remote.getId());
			intent.setAction("com.elnotra.broadcast.refrash_controllerActivity");
			intent.putExtra("deletedCtrId", remote.getId());
			context.sendBroadcast(intent);
		}
	}

	public final boolean isReady()
	{
		return ready;
	}

	public final void markReady()
	{
		this.ready = true;
	}

	public final void refreshAfterEdit(Remote remote)
	{
		Logger.warn(TAG, "updateSceneRemote....................编辑信号后刷新内存数据。。。");
		// Replaces the remote by its own id in every scene, so scene lists hold the edited object.
		updateSceneRemote(remote.getId(), remote);// 更新内存遥控器数据
	}

	public final boolean isStatesLoaded()
	{
		return statesLoaded;
	}

	public final void saveAirStates()
	{
		Logger.debug(TAG, "write the changed air_states into  sharedPreferences");
		if (airRemoteStates != null)
		{
			SharedPreferences air_prefs = preferencesHelper.getStateVariablePrefs();
			SharedPreferences.Editor editor = air_prefs.edit();
			Logger.warn(TAG, "writeAirControllerStates............airMap.size=" + airRemoteStates.size());
			// The whole map is written as one JSON string and commit() writes it before returning.
			editor.putString("vaiable_air_remote_state", JSON.toJSONString(airRemoteStates));
			editor.commit();
		}
	}

	public final void setLastRemote(Remote remote)
	{
		this.lastRemote = remote;
	}

	public final AirState getDisplayedAirState()
	{

		if (airRemoteStates == null)
		{
			loadAirStates();
		}

		Logger.verbose(TAG, "getDisplayedAirRemoteState.............this.airMap.size=" + airRemoteStates.size());

		// Recomputes the displayed scene and remote, which may update and persist the displayed
		// ids as a side effect.
		displayedRemote = this.getDisplayRemoteOfScene();
		
		AirState curState = null;
		if (this.displayedRemote != null
				&& this.displayedRemote.getMachine() != null
				&& this.displayedRemote.getMachine().getMachineType() == MachineType.air_conditioner
				&& this.displayedRemote.getModel() != null
				&& this.displayedRemote.getModel().isMultiModel())
		{
			String remote_id = displayedRemote.getId();

			for (Map.Entry entry : airRemoteStates.entrySet())
			{
				Logger.info(TAG, "getDisplayedAirRemoteState........entry.key=" + (String) entry.getKey() + ",entry.value=" + ((AirState) entry.getValue()).toString());
			}
			curState = airRemoteStates.get(remote_id);
			Logger.verbose(TAG, "getDisplayedAirRemoteState.........####....curState = ");
			// A stored state lacking mode, power or remote id is replaced by a fresh one for the
			// displayed remote.
			if (curState == null || curState.getMode() == null || curState.getPower() == null || curState.getRemote_id() == null)
			{
				
				Logger.verbose(TAG, "getDisplayedAirRemoteState.........####....当前遥控器还未保存过空调状态，先生成。。。。");
				curState = createAirState(displayedRemote);
			}
		}
		else
		{
			Logger.info(TAG, "this.displayedRemote = null");
			curState = null;
		}
		return curState;
	}

	public final void setPendingRemote(Remote remote)
	{

		pendingRemote = remote;
	}

	public final void loadAllStates()
	{
		loadAirStates();
		this.statesLoaded = true;

		Logger.verbose(TAG, "所有状态加载完成！");
	}

	public final void clearAllStates()
	{
		Logger.info(TAG, "#################################################################");
		Logger.info(TAG, "#####################  clean .....保存信息    ##############################");
		Logger.info(TAG, "#################################################################");
		
		Logger.verbose(TAG, "save air state.....");
		// Air states are saved before the map is cleared; in the other order there would be
		// nothing left to save.
		saveAirStates();
		
		Logger.verbose(TAG, "save scenes infos.....");
		
		// 清除变量数据
		Logger.verbose(TAG, "clear variables .....");

		Logger.warn(TAG, "clear......清空场景数据....");
		if (userScenes != null)
		{
			Logger.verbose(TAG, "clear......this.mScenes.clear()");
			// The list is cleared in place, so any caller holding the same list from getScenes or
			// setScenes also sees it emptied.
			userScenes.clear();
			userScenes = null;
		}

		displayedRemote = null;
		currentScene = null;

        if (cachedScenesIds != null)
        {
            cachedScenesIds.clear();
            cachedScenesIds = null;
        }

		// 清除空调数据
		Logger.warn(TAG, "clear......清空空调状态数据....");
		if (airRemoteStates != null)
		{
			Logger.verbose(TAG, "clear......this.airMap.clear()");
			airRemoteStates.clear();
			airRemoteStates = null;
		}
		this.airStatesLoaded = false;

		ready = false;
		Logger.warn(TAG, "clean end.....");
	}

	public final void addRemoteToDisplayScene(Remote remote)
	{
		// Adds to the scene chosen by getDisplayScene; when there are no scenes, that gives null
		// and nothing is added.
		this.addRemoteToScene(remote, RemoteStateManager.getInstance().getDisplayScene());
	}
	
	public final void refreshEmptyRemotes(){
		Logger.warn(TAG, "refrashEmptyUserDIYs............");
		
		this.clearSceneCache();
        dataHelper.refreshRemotesAfterLogin();
	}

	/**
	 * Picks the first remote whose scene, brand, type and model match the filters from SceneInfo,
	 * records its scene as current and persists the scene id.
	 */
	public final RemoteBase findMatchingRemote()
	{
		
		if (userScenes == null || userScenes.size() == 0)
		{
			currentScene = null;
			return null;
		}
		
		String scene = SceneInfo.getScene();
		String type = SceneInfo.getType();
		String model = SceneInfo.getModel();
		String brand = SceneInfo.getBrand();
		
		Log.e("StartPara", "sceneName" + scene + "typeName" + type + "modelName" + model +"brandName" +brand);
		for (RemoteScene sc : userScenes)
		{
			if (sc != null && sc.getRemotes() != null)
			{
				for (Remote remote : sc.getRemotes()) {
				
					// The name is split on spaces: the first word is taken as brand and the second
					// as type, so "Sony TV" gives brand "Sony" and type "TV".
					String remotename = RemoteUtils.getRemoteNameWithoutModel(remote);
					
					String brandEx = "";
					String typeEx = "";
					
					// A one-word name throws on index 1 after brandEx is set, so the brand is
					// still checked and the type filter is skipped.
					try
					{
						brandEx = remotename.split(" ")[0];
						typeEx = remotename.split(" ")[1];
					}
					catch (Exception e)
					{
						Logger.error(TAG,"没法分割品牌和类型" + remotename);
					}
					boolean result = true;
					// An empty filter value leaves result true for that criterion, so with every
					// filter empty the first remote of the first scene matches.
					if (scene != null && scene.length() > 0)
					{
						result = sc.getName().contains(scene);
					}
					if (type != null && type.length() > 0 && typeEx != null && typeEx.length() > 0)
					{
						result = result && typeEx.contains(type);
					}
					
					if (brand != null && brand.length() > 0 && brandEx != null && brandEx.length() > 0)
					{
						result = result && brandEx.contains(brand);
					}
					
					if(model != null && model.length() > 0){
						// The model filter is checked against the machine serial number, not the
						// name.
						result = result && remote.getMachine().getSerialnumber().contains(model);
					}
					if (result)
					{
						currentScene = sc;
						displayedRemote = remote;
						
						IControlApplication.getInstance();
						IControlApplication.saveDisplayedSceneId(currentScene.getId());
						return remote;
					}
				}
			}
			
			if (sc == null)
				continue;

			// OTT remotes of a scene are tried only after its regular remotes; they are matched by
			// scene name and brand within the remote name, with no type or model check.
			List<OttRemote> ottRemotes = OttRemoteUtils.getOttRemotesForScene(sc);

			if (ottRemotes == null || ottRemotes.size() <= 0)
				continue;
			
			for (OttRemote remote : ottRemotes)
			{
				boolean result = true;
				if (scene != null && scene.length() > 0)
				{
					result = sc.getName().contains(scene);
				}
				
				String remoteType = remote.getName();
				if (brand != null && brand.length() > 0 && remoteType != null && remoteType.length() > 0)
				{
					result = result && remoteType.contains(brand);
				}
				
				// A matching OTT remote sets the current scene but leaves displayedRemote
				// unchanged.
				if (result)
				{
					currentScene = sc;

					IControlApplication.getInstance();
					IControlApplication.saveDisplayedSceneId(currentScene.getId());
					return remote;
				}
			}
		}
		
		return null;
	}

	public final void removeRemote(Remote remote)
	{
		if (userScenes == null || userScenes.size() == 0 || remote == null || remote.getId()==null)
			return;
		Logger.error(TAG, "removeRemote..........remote.name = " + remote.getName());
	
		for (RemoteScene scene : userScenes) {
			if(scene==null || scene.getRemotes() == null)continue;
			
			// At most one remote with the id is removed per scene, and the break right after
			// removal keeps the for-each from advancing over the changed list.
			for (Remote childRemote : scene.getRemotes()) {
				
				if(childRemote==null || childRemote.getId()==null)continue;
				if(childRemote.getId().equals(remote.getId())){
					
					scene.getRemotes().remove(childRemote);
					Logger.info(TAG, "removeRemote...........在场景 -> "+scene.getName()+" 中找到要删除的遥控器 -> "+childRemote.getName());
					break;
				}
			}
			Logger.error(TAG, "removeRemote...........场景 -> "+scene.getName()+" 中  还有  "+scene.getRemotes().size()+" 个遥控器");
		}

		// Drops any room configuration and the lookup cache, as removeRemoteFromScene does.
		IControlApplication.getInstance().removeRoomConfig();
		cachedRemote = null;
	}

	public final RemoteScene getDisplayScene()
	{

		if(userScenes == null || userScenes.size() == 0){
			Logger.error(TAG, "getDisplayScene............userScenes==null||userScenes.size()==0");
			currentScene = null;
			return null;
		}
		
		IControlApplication.getInstance();
		// Prefers the scene whose id was last saved as displayed.
		String last_scene_id = IControlApplication.getDisplayedSceneId();
		Logger.warn(TAG, "getDisplayScene............last_scene_id = "+last_scene_id);

		if (last_scene_id != null)
		{
			for (RemoteScene sc : userScenes)
			{
				Logger.debug(TAG, "getDisplayScene.......scene=" + sc + ".....scene = " + sc.getId());
				
				if(sc==null || sc.getId()==null || !sc.getId().equals(last_scene_id))continue;
				
				currentScene = sc;
				return currentScene;
			}
		}

		Logger.warn(TAG, "getDisplayScene............return userScenes.get(0);");
		// Otherwise the first scene becomes current and its id is saved, so later calls return it
		// directly.
		currentScene = userScenes.get(0);
		IControlApplication.getInstance();
		IControlApplication.saveDisplayedSceneId(currentScene.getId());
		return currentScene;
	}

	public final void saveLastUsedRemote(Remote r)
	{

		SharedPreferences mprderen = PrefsProvider.getInstance().getPreferences("last_used_remote_id");
		try{
			// Stores the remote id twice: under its machine type code, giving one entry per type,
			// and under "last_used_remote".
			mprderen.edit().putString("" + r.getMachine().getMachineType().getCode(), r.getId()).commit();
			mprderen.edit().putString("last_used_remote", r.getId()).commit();
			// The in-memory copy is set only when both writes complete without an exception.
			this.lastUsedRemote = r;
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public final void clearSceneCache()
	{
		if (cachedScenesIds != null)
			cachedScenesIds.clear();
	}


	public final Remote getDisplayRemoteOfScene()
	{
		// Has the side effects of both calls: it may change currentScene and displayedRemote and
		// persist their ids.
		return this.getDisplayRemote(getDisplayScene());
	}

	public final Remote getPendingRemote()
	{

		return pendingRemote;
	}

	/**
	 * Ensures the remote named by the room configuration is in some loaded scene, loading it from
	 * the database and adding it to the display scene if not.
	 */
	public final void verifyRoomCfgRemote() {
		Logger.warn(TAG, "verifyRoomCfgRemote.............核查房间配置的管理遥控器是否在场景中......");

		RoomConfig cfg = IControlApplication.getInstance().getRoomConfig();
        if(cfg == null || cfg.getRemote_id() == null || userScenes == null || userScenes.size() <= 0)return;
                    
        boolean isfound = false;
        
        loop:for (RemoteScene scene : userScenes) {
			if(scene ==null || scene.getRemotes()==null)continue;
			
			for (Remote remote : scene.getRemotes()) {
				if(remote == null || remote.getId()==null || !remote.getId().equals(cfg.getRemote_id()))continue;
				
				isfound = true;
				break loop;
			}
		}
        
        //没找到则，则添加到再用场景中
        if(!isfound){
        	Logger.error(TAG, "verifyRoomCfgRemote............未找到，则添加到再用场景中");
        	Remote remote = DatabaseManager.getInstance().getRemoteWithKeys(cfg.getRemote_id());

			if (remote != null) {
				
				// Here keys are filled before the remote joins the scene, so it is complete when
				// added.
				DatabaseManager.getInstance().fillDisableAndFeatureKeys(remote);
				DatabaseManager.getInstance().fillRemoteKeyPositions(remote);
				
				RemoteScene sc = this.getDisplayScene();
				if(sc != null){
					//没找到则，则添加到再用场景中
					if(sc.getRemotes()==null)sc.setRemotes(new ArrayList<Remote>());
					sc.getRemotes().add(remote);
		        	Logger.debug(TAG, "verifyRoomCfgRemote............未找到，则添加到再用场景中");
					DatabaseManager.getInstance().addRemoteToScene(sc, remote);
				}
			}
        }
	}
	
	
	public final void loadScenes()
	{
		IControlApplication.getInstance();
		
		// Loading is keyed by the remote id last saved as displayed.
		userScenes = dataHelper.loadScenes(IControlApplication.getDisplayedRemoteId());
	}

	/***********************************************************
	 *  遥控器场景信息。填充内存。
	 * 
	 */
	public final void fillSceneRemoteData()
	{
		// Filling is delegated to the database helper; the rest of the method only logs scene and
		// key counts.
		dataHelper.fillSceneRemoteData(userScenes);
		
		Logger.info(TAG, "fillSceneRemoteDate...........................#################################..............");
		Logger.info(TAG, "fillSceneRemoteDate...........................填充过后，内存中的遥控器数据情况..............");
		Logger.info(TAG, "fillSceneRemoteDate...........................#################################..............");

		if (userScenes == null){
			
			Logger.info(TAG, "fillSceneRemoteDate............@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@......mScenes = null");
		}else{
			Logger.warn(TAG, "fillSceneRemoteDate..................mScenes.size = " + userScenes.size());
			for (RemoteScene sc : userScenes) {
				if(sc == null || sc.getRemotes()==null)continue;
				Logger.error(TAG, "fillSceneRemoteDate..................sc.remotes.size = " + sc.getRemotes().size());
				
				for (Remote rmt : sc.getRemotes()) {
					if(rmt == null || rmt.getKeys()==null){
						Logger.error(TAG, "fillSceneRemoteDate.................remote==null||remote.keys==null||remote.keys.size = 0");
						continue;
					}
					Logger.error(TAG, "fillSceneRemoteDate..................remote.keys.size = " + rmt.getKeys().size());
				}
			}

			Logger.verbose(TAG, "fillSceneRemoteDate...........................#################################..............");
			Logger.verbose(TAG, "fillSceneRemoteDate...........................#################################..............");
		}
		
		Logger.verbose(TAG, "fillSceneRemoteDate..........................填充场景，遥控器数据完成.............");
	}
	
	public final List<Remote> getTvRemotesWithPower(){
		
		// Returns null when no scenes are loaded but an empty list when the display scene has no
		// remotes.
		if(userScenes == null || userScenes.size() ==0)return null;
		
		List<Remote> rcs = new ArrayList<Remote>();
		RemoteScene scene = this.getDisplayScene();
		
		if(scene == null || scene.getRemotes()==null)return rcs;
		
		for (Remote rmt : scene.getRemotes()) {
			
			if(rmt != null && rmt.getMachine()!=null && rmt.getMachine().getMachineType() == MachineType.tv && rmt.getKeys()!=null){
				
				for (RemoteKey key : rmt.getKeys()) {
					// A TV remote qualifies once it has a power key with at least one infrared
					// code, and is added only once.
					if(key != null && key.getKeyType() == KeyType.power && key.getInfrareds()!=null && key.getInfrareds().size()>0){
						rcs.add(rmt);
						break;
					}
				}
			}
		}
		
		return rcs;
	}


	public final Remote getLastUsedRemote(){
		
		Remote remote = null;
		// Without an in-memory value, the stored id is looked up among loaded scenes; the result
		// is not cached, and an id not in any scene gives null.
		if(lastUsedRemote == null){
			SharedPreferences pref = PrefsProvider.getInstance().getPreferences("last_used_remote_id");
			String remote_id = pref.getString("last_used_remote", null);
			if(remote_id!=null)remote = this.findRemoteInScenes(remote_id);
		}else{
			remote = lastUsedRemote;
		}
	
		return remote;
	}

	public final List<Remote> getAllRemotes(){
		List<Remote> allRemotes = new ArrayList<Remote>();
		
		// A remote that sits in several scenes is listed once per scene.
		if(userScenes != null){
			for (RemoteScene scene : userScenes) {
				if(scene==null || scene.getRemotes()==null)continue;
				
				for (Remote remote : scene.getRemotes()) {
					if(remote != null && remote.getId()!=null)
						allRemotes.add(remote);
				}
			}
		}
		
		return allRemotes;
	}
	
	public final List<Remote> getAirRemotes(){
		List<Remote> airRemotes = new ArrayList<Remote>();
		
		List<Remote> allRemotes = this.getAllRemotes();
		for (Remote remote : allRemotes) {
			RemoteStateManager.getInstance();
			// Only multi-model air-conditioner remotes are kept, the same test that decides which
			// remotes get an AirState.
			if(RemoteStateManager.isMultiModelAirRemote(remote)){
				airRemotes.add(remote);
			}
		}
		return airRemotes;
	}
}
