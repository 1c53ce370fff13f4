package com.elnotra.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.entity.Notice;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteDevice;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class RemoteSQLiteHelper extends
		android.database.sqlite.SQLiteOpenHelper {

	private SQLiteDatabase database;

	private Context context;

	private SimpleDateFormat dateFormat;

	public static final byte[] ZERO_BYTES = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	
	/**
	 * Stays true unless onCreate runs, which SQLiteOpenHelper does only when it creates a new
	 * database file.
	 */
	private boolean dbCopied = true;
	
	private static boolean initialized;

	/**
	 * 保存按键坐标信息。保存到tb_key_position表。
	 * @param ctr
	 */
	public final void saveKeyPositions(Remote ctr){
		if(ctr == null || ctr.getKeys() == null)
			return;
		SQLiteDatabase db = getSQLiteDatabase();
		
		StringBuilder sb = new StringBuilder();
		sb.append("delete from tb_key_position where ")
				.append("key_id in (select id from tb_key")
				.append(" where controller_id=?)");
		db.execSQL(sb.toString(), new Object[] { String.valueOf(ctr.getId()) });
		
		sb = new StringBuilder();
		sb.append("update tb_controller set ")
		.append("ctr_source_type=").append(ctr.getCtr_source_type())
		.append(",")
		.append("diyResolution=?")
		.append(",")
		.append("mender_id=?")
		.append(" where id")
		.append("=?");
		// Records the local screen resolution as diyResolution, alongside mender_id, for the
		// controller whose positions are being saved.
		db.execSQL(sb.toString(), new Object[] {
				String.valueOf(ScreenAdapter.getInstance(context).getLocalResolution()),
				String.valueOf(ctr.getMender_id()),
				String.valueOf(ctr.getId()) });
		
		// Only the inserts below are inside the transaction. The delete and the controller update
		// above are already applied when it begins.
		db.beginTransaction();
		
		for (RemoteKey key : ctr.getKeys()) {
			if(key == null){
				continue;
			}
			
			// Each non-null key must carry a non-null position list.
			for(KeyPosition position : key.getPositions()){
				ContentValues values = new ContentValues();
				// A random UUID with its dashes removed gives a 32-character hex id.
				values.put("id", UUID.randomUUID().toString().replace("-", ""));
				values.put("key_id", key.getId());
				values.put("column", position.getClmn());
				values.put("row", position.getRow());
				values.put("screenNum", position.getScreenNum());
				values.put("verOrHoz", position.getVerOrHoz());
				// Null remarks are stored as an empty string.
				values.put("remarks", position.getRemarks() == null? "" : position.getRemarks());
				
				// A size of 0 is treated as unset and stored as 4.
				if(position.getSize()==0){
					values.put("size",4);
				}else{
					values.put("size",position.getSize());
				}
				
				Logger.d("RemoteSQLiteHelper", "saveRelayout......#############...........保存重布局坐标 key->"+key.getKeyType()+",pos -> "+position.toString());
				
				db.insert("tb_key_position", null, values);
			}
		}
		// Reached only if every insert ran without throwing. endTransaction then commits the
		// inserts.
		db.setTransactionSuccessful();// 设置事务标志为成功，当结束事务时就会提交事务
        db.endTransaction();
	                
	}


	/**
	 * Returns null when no row has this id. Otherwise returns the remote with author, machine,
	 * model and keys loaded. A null id is bound as the string "null".
	 */
	public final Remote getRemoteById(String id) {

		Remote ctr = null;

		StringBuilder sb = new StringBuilder();

		sb.append("select * from tb_controller where ")
				.append("id=?");

		SQLiteDatabase db = getSQLiteDatabase();
		Cursor mCursor = db.rawQuery(sb.toString(), new String[] { String.valueOf(id) });
		Logger.warn("RemoteSQLiteHelper", "getPreDeleteRemote.....mCursor.count = "+mCursor.getCount()+"........sql = "+sb.toString() );
 		
		if (mCursor.moveToNext()) {

			ctr = new Remote();
			ctr.setId(mCursor.getString(mCursor.getColumnIndex("id")));
			ctr.setName(mCursor.getString(mCursor.getColumnIndex("name")));
			Logger.info("RemoteSQLiteHelper", "getPreDeleteRemote...........Device = " + DeviceUtil.getDeviceModel() );
	 			// On device models containing "X6" the stored style is ignored and black is always
	 			// used.
	 			if(DeviceUtil.getDeviceModel().contains("X6")){
	 				ctr.setStyle(SkinStyle.black.getCode());
	 			}else{
					ctr.setStyle(mCursor.getInt(mCursor.getColumnIndex("style")));
	 			}
			ctr.setDisplayImg_path(mCursor.getString(mCursor
					.getColumnIndex("displayImg_path")));
			ctr.setBackgroundImg_path(mCursor.getString(mCursor
					.getColumnIndex("backgroundImg_path")));
			ctr.setMachine_id(mCursor.getString(mCursor
					.getColumnIndex("machine_id")));
			ctr.setCtr_source_type(mCursor.getInt(mCursor
					.getColumnIndex("ctr_source_type")));
			ctr.setDisplayText(mCursor.getString(mCursor
					.getColumnIndex("displayText")));
			ctr.setNote(mCursor.getString(mCursor.getColumnIndex("note")));
			ctr.setUsedTimes(mCursor.getInt(mCursor
					.getColumnIndex("usedTimes")));
			// All three dates share one try block, so a failed parse leaves the later dates unset.
			// A null column reaches parse and is caught here too. The remote is still returned.
			try {
				ctr.setLastUseTime(dateFormat.parse(mCursor
						.getString(mCursor.getColumnIndex("lastUseTime"))));
				ctr.setCreateTime(dateFormat.parse(mCursor
						.getString(mCursor.getColumnIndex("createTime"))));
				ctr.setLastUpdateTime(dateFormat.parse(mCursor
						.getString(mCursor
								.getColumnIndex("lastUpdateTime"))));
			} catch (Exception e) {
				Logger.warn("RemoteSQLiteHelper", "getPreDeleteRemote.....!!!...ParseException");

				e.printStackTrace();
			} catch (Error err) {
				Logger.warn("RemoteSQLiteHelper", "getPreDeleteRemote.....!!!...Error");
				err.printStackTrace();
			}
			ctr.setDefault_show(mCursor.getInt(mCursor
					.getColumnIndex("default_show")));
			ctr.setModel_id(mCursor.getString(mCursor
					.getColumnIndex("model_id")));
			ctr.setPraise_times(mCursor.getInt(mCursor
					.getColumnIndex("praise_times")));
			ctr.setCriticize_times(mCursor.getInt(mCursor
					.getColumnIndex("criticize_times")));
			ctr.setMender_id(mCursor.getString(mCursor
					.getColumnIndex("mender_id")));
			ctr.setDiyResolution(mCursor.getString(mCursor
					.getColumnIndex("diyResolution")));
			
			// Only the value 1 counts as true; any other stored value gives false.
			ctr.setDeleted(mCursor.getInt(mCursor
					.getColumnIndex("deleted")) == 1);
			ctr.setPinyin(mCursor.getString(mCursor
					.getColumnIndex("pinyin")));

			ctr.setAppVersion(mCursor.getInt(mCursor
					.getColumnIndex("app_version")));
			ctr.setLangue(mCursor.getInt(mCursor
					.getColumnIndex("langue")));
			ctr.setUploaded(mCursor.getInt(mCursor
					.getColumnIndex("uploaded")) == 1);
			String authorId = mCursor.getString(mCursor
					.getColumnIndex("author_id"));
			ctr.setUei(mCursor.getInt(mCursor
					.getColumnIndex("uei")) == 1);
			// A null or empty author_id is replaced by User.defaultId, so the author lookup below
			// never gets an empty id.
			ctr.setAuthor_id(authorId == null || authorId.equals("")? User.defaultId: authorId);

			ctr.setAuthor(getUser(ctr.getAuthor_id()));
			ctr.setMachine(getMachine(ctr.getMachine_id()));
			
			List<RemoteKey> keys = getAllKeys(ctr);

			ctr.setModel(getControllerModel(ctr.getModel_id()));
			ctr.setKeys(keys);
		}
		mCursor.close();

		return ctr;
	}


	/**
	 * 获取作为频道数据的遥控器，包括MachineType为TV、STB、IPTV、DVx_VCx_CD_AV的遥控器。
	 * @return 从数据库中查出来的遥控器集合（没有按键具体数据）
	 */
	public final List<Remote> getChannelRemotes() {
		List<Remote> ctrs = new ArrayList<Remote>();

		// Takes remotes with a non-zero source type or used in any scene, whose machine is TV,
		// STB, IPTV or DVx_VCx_CD_AV. Rows are ordered by source type descending, then pinyin,
		// then name descending. Only id, name, machine_id and author_id are filled.
		String sql = "select id,name,machine_id,author_id from tb_controller where (ctr_source_type!=0 or id in (select controller_id from tb_scene_controller)) and machine_id in (select id from tb_machine where machineType="
				+ MachineType.tv.getCode() + " or machineType="
				+ MachineType.STB.getCode() + " or machineType="
				+ MachineType.IPTV.getCode() + " or machineType="
				+ MachineType.DVx_VCx_CD_AV.getCode()
				+ ") order by ctr_source_type desc, pinyin asc,name desc";

		SQLiteDatabase db = getSQLiteDatabase();
		Cursor mCursor = db.rawQuery(sql, null);
		while (mCursor.moveToNext()) {
			Remote ctr = new Remote();
			ctr.setId(mCursor.getString(mCursor.getColumnIndex("id")));
			ctr.setName(mCursor.getString(mCursor.getColumnIndex("name")));
			ctr.setMachine_id(mCursor.getString(mCursor
					.getColumnIndex("machine_id")));
			ctr.setAuthor_id(mCursor.getString(mCursor
					.getColumnIndex("author_id")));
			ctrs.add(ctr);
		}
		mCursor.close();
		return ctrs;
	}

	
	/**
	 * Keys of every controller used in any scene, grouped by controller_id. The sort on
	 * controller_id and keyType leaves each list in keyType order. Controllers without keys get no
	 * map entry.
	 */
	public final Map<String, List<RemoteKey>> getAllCtrKeys(){
		Map<String, List<RemoteKey>> allKeys = new HashMap<String, List<RemoteKey>>();
		StringBuilder sb = new StringBuilder();
		sb.append("select * from tb_key where ")
				.append("controller_id")
				.append(" in (select distinct controller_id"
						+ " from tb_scene_controller) order by "
						+ "controller_id,keyType");
		SQLiteDatabase db = getSQLiteDatabase();
		
		Cursor mCursor = db.rawQuery(sb.toString(), null);
		
		Logger.info("RemoteSQLiteHelper","getAllCtrKeys........mCursor.size="+mCursor.getCount());
		while (mCursor.moveToNext()) {
		
			 String ctrId = mCursor.getString(mCursor.getColumnIndex("controller_id"));
			RemoteKey key = new RemoteKey();
			key.setId(mCursor.getString(mCursor.getColumnIndex("id")));
			key.setName(mCursor.getString(mCursor.getColumnIndex("name")));
			key.setKeyType(KeyType.fromCode(mCursor.getInt(mCursor
					.getColumnIndex("keyType"))));
			key.setDisplayText(mCursor.getString(mCursor
					.getColumnIndex("displayText")));
			key.setController_id(ctrId);
			key.setController_src_id(mCursor.getString(mCursor
					.getColumnIndex("controller_src_id")));
			key.setRemarks(mCursor.getString(mCursor
					.getColumnIndex("remarks")));
			key.setProtocol(mCursor.getInt(mCursor
					.getColumnIndex("protocol")));
			Logger.e("RemoteSQLiteHelper", "getAllUsedCtrKeys........key.keyType="+key.getKeyType().toString()+",key.remarks="+key.getRemarks()+",protocol = "+ key.getProtocol());
			List<RemoteKey> keys = allKeys.get(ctrId);
			if(keys != null){
				keys.add(key);
			}
			else{
				keys = new ArrayList<RemoteKey>();
				keys.add(key);
				allKeys.put(ctrId, keys);
			}
		}
		mCursor.close();
		return allKeys;
	}

	/**
	 * Loads only the parts still missing. Keys are reloaded when the list is null or empty. A null
	 * remote is ignored.
	 */
	public final void fillRemote(Remote remote) {

		if (remote != null) {
			if (remote.getMachine() == null)
				remote.setMachine(getMachine(remote.getMachine_id()));
			if (remote.getAuthor() == null)
				remote.setAuthor(getUser(remote.getAuthor_id()));
			if (remote.getModel() == null)
				remote.setModel(getControllerModel(remote.getModel_id()));
			if ((remote.getKeys() == null) || (remote.getKeys().size() == 0))
				remote.setKeys(getAllKeys(remote));

		}
	}

	/**
	 * 从数据库中查出notice值
	 */

	public final Notice getLocalNotice() {

		// Reads only the first row of tb_sys_notice. With no ORDER BY, which row comes first is
		// not defined when there are several. Returns null for an empty table.
		Notice notice = null;

		StringBuilder sb = new StringBuilder();
		sb.append("select * from tb_sys_notice");

		SQLiteDatabase db = getSQLiteDatabase();
		Cursor mCursor = db.rawQuery(sb.toString(), null);

		if (mCursor.moveToNext()) {

			notice = new Notice();
			notice.setName(mCursor.getString(mCursor.getColumnIndex("name")));
			notice.setName_en(mCursor
					.getString(mCursor.getColumnIndex("name_en")));
			notice.setNotice_number(mCursor.getString(mCursor
					.getColumnIndex("notice_number")));
			// A failed begin_time parse also skips end_time. The notice is still returned.
			try {
				notice.setBegin_time(dateFormat.parse(mCursor
						.getString(mCursor.getColumnIndex("begin_time"))));
				notice.setEnd_time(dateFormat.parse(mCursor
						.getString(mCursor.getColumnIndex("end_time"))));
			} catch (Exception e) {
				Logger.warn("RemoteSQLiteHelper", "getLocalNotice.....!!!...ParseException");

				e.printStackTrace();
			} catch (Error err) {

				err.printStackTrace();
			}
			notice.setDetail(mCursor.getString(mCursor.getColumnIndex("detail")));
			notice.setDetail_en(mCursor.getString(mCursor.getColumnIndex("detail_en")));
			notice.setImg(mCursor.getBlob(mCursor.getColumnIndex("img")));
			notice.setLink(mCursor.getString(mCursor.getColumnIndex("link")));
			notice.setLink_en(mCursor.getString(mCursor.getColumnIndex("link_en")));
			notice.setLangue(mCursor.getString(mCursor.getColumnIndex("langue")));
			notice.setRemarks(mCursor.getString(mCursor.getColumnIndex("remarks")));
			notice.setPackage_names(mCursor.getString(mCursor.getColumnIndex("package_names")));

		}
		mCursor.close();
		return notice;
	}

	/**
	 * 只取出遥控器的基本信息
	 * @param id
	 * @return
	 */
	public final Remote getSimpleRemote(String id) {

		Remote ctr = null;

		StringBuilder sb = new StringBuilder();
		sb.append("select * from tb_controller where ")
				.append("id=?");
		SQLiteDatabase db = getSQLiteDatabase();
		Cursor mCursor = db.rawQuery(sb.toString(), new String[] { String.valueOf(id) });
		while (mCursor.moveToNext()) {

			ctr = new Remote();
			ctr.setId(mCursor.getString(mCursor.getColumnIndex("id")));
			ctr.setName(mCursor.getString(mCursor.getColumnIndex("name")));
			ctr.setMachine_id(mCursor.getString(mCursor
					.getColumnIndex("machine_id")));
			ctr.setModel_id(mCursor.getString(mCursor
					.getColumnIndex("model_id")));
			ctr.setNote(mCursor.getString(mCursor.getColumnIndex("note")));

			ctr.setAuthor(getUser(ctr.getAuthor_id()));
			ctr.setMachine(getMachine(ctr.getMachine_id()));

			ctr.setModel(getControllerModel(ctr));
		}
		mCursor.close();

		return ctr;
	}

	/**
	 * 从数据库中查出本地user值
	 */

	public final User getLocalUser() {

		User user = null;

		StringBuilder sb = new StringBuilder();
		sb.append("select * from tb_user")
				.append(" where author_reference=0");

		SQLiteDatabase db = getSQLiteDatabase();
		Cursor mCursor = db.rawQuery(sb.toString(), null);

		if (mCursor.moveToNext()) {

			user = new User();
			user.setId(mCursor.getString(mCursor.getColumnIndex("id")));
			user.setEmail(mCursor.getString(mCursor.getColumnIndex("email")));
			user.setScore(mCursor.getInt(mCursor.getColumnIndex("score")));
			user.setAccount(mCursor.getString(mCursor.getColumnIndex("account")));
			user.setNickName(mCursor.getString(mCursor.getColumnIndex("nickName")));
			user.setEmailVerified(mCursor.getInt(mCursor
					.getColumnIndex("emailVerified")) == 1);

		}
		mCursor.close();
		return user;
	}

	/**
	 * 判断是否刚添加的遥控器里面是否有keys，主要目的的为了对遥控器作假删处理
	 * 
	 * @param id
	 * @return
	 */
	public final boolean isKeysEmpty(String id) {
		if (id == null || id.equals(""))
			return false;

		boolean ret = false;
		StringBuilder sb = new StringBuilder();
		sb.append("select id from tb_controller where ")
				.append("id=?");
		SQLiteDatabase db = getSQLiteDatabase();
		Cursor ctrCursor = db.rawQuery(sb.toString(), new String[] { id });
		if (ctrCursor.moveToFirst()) {
			sb.delete(0, sb.length());
			sb.append("select id from tb_key where ")
					.append("controller_id=?");
			Cursor keyCursor = getSQLiteDatabase().rawQuery(sb.toString(), new String[] { id });
			ret = !keyCursor.moveToFirst();
			keyCursor.close();
		}
		ctrCursor.close();

		return ret;
	}

	/**
	 * 根据名称从数据库中查出brand值
	 * 
	 * @return
	 */
	public final Brand getBrandByName(String name) {

		Brand brand = null;

		if (name == null || name.trim().equals(""))
			return brand;

		StringBuilder sb = new StringBuilder();
		sb.append("select * from tb_brand where ")
				.append("brand_cn = ?")
				.append(" or brand_cn like ?")
				.append(" order by brand_cn limit 1");

		SQLiteDatabase db = getSQLiteDatabase();
		Cursor mCursor = db.rawQuery(sb.toString(), new String[] { name, "%" + name + "%" });
		while (mCursor.moveToNext()) {

			brand = new Brand();
			brand.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
			brand.setBrand_number(mCursor.getString(mCursor
					.getColumnIndex("brand_number")));
			brand.setBrand_cn(mCursor.getString(mCursor
					.getColumnIndex("brand_cn")));
			brand.setBrand_tw(mCursor.getString(mCursor
					.getColumnIndex("brand_tw")));
			brand.setBrand_en(mCursor.getString(mCursor
					.getColumnIndex("brand_en")));
			brand.setBrand_other(mCursor.getString(mCursor
					.getColumnIndex("brand_other")));
			brand.setPinyin(mCursor.getString(mCursor.getColumnIndex("pinyin")));
			brand.setPy(mCursor.getString(mCursor.getColumnIndex("py")));

		}
		mCursor.close();
		return brand;

	}

	/**
	 * 获取需要在服务器端刷新的遥控器。
	 * 
	 * @return 需要从服务器端重刷的本地遥控器数据。
	 */
	public final List<Remote> getNeedRefreshRemotes() {
		Logger.d("RemoteSQLiteHelper", "getNeedRefrashRemotes...........");
		List<Remote> ctrs = new ArrayList<Remote>();

		String ctrSql = "select * from tb_controller where "
				+ "ctr_source_type="
				+ RemoteSource.local_diy.getCode()
				+ " and mender_id='00000111112222233333444445555566'", machineSql="select * from tb_machine where id in(select machine_id from tb_controller where ctr_source_type = "+RemoteSource.local_diy.getCode()+")";

		// The machine query covers every local_diy controller, a superset of the rows selected by
		// ctrSql, so each row's machine is found in this map. Users are also loaded once as a map
		// instead of once per row.
		Map<String, RemoteDevice> machineMap = this.getMachinesByQuery(machineSql);
		
		Map<String, User> userMap = this.getAllUsers();

		SQLiteDatabase db = getSQLiteDatabase();

		Cursor mCursor = db.rawQuery(ctrSql, null);
		Logger.d("RemoteSQLiteHelper", "getNeedRefrashRemotes...........mCursor.count="+mCursor.getCount() );
		
		while (mCursor.moveToNext()) {

			Remote ctr = new Remote();
			ctr.setId(mCursor.getString(mCursor.getColumnIndex("id")));
			ctr.setName(mCursor.getString(mCursor.getColumnIndex("name")));
			Logger.info("RemoteSQLiteHelper",
					"getNeedRefrashRemotes...........Device = " + DeviceUtil.getDeviceModel());
 			if(DeviceUtil.getDeviceModel().contains("X6")){
 				ctr.setStyle(SkinStyle.black.getCode());
 			}else{
				ctr.setStyle(mCursor.getInt(mCursor.getColumnIndex("style")));
 			}
			ctr.setDisplayImg_path(mCursor.getString(mCursor
					.getColumnIndex("displayImg_path")));
			ctr.setBackgroundImg_path(mCursor.getString(mCursor
					.getColumnIndex("backgroundImg_path")));
			ctr.setMachine_id(mCursor.getString(mCursor
					.getColumnIndex("machine_id")));
			ctr.setCtr_source_type(mCursor.getInt(mCursor
					.getColumnIndex("ctr_source_type")));
			ctr.setDisplayText(mCursor.getString(mCursor
					.getColumnIndex("displayText")));
			ctr.setNote(mCursor.getString(mCursor.getColumnIndex("note")));
			ctr.setUsedTimes(mCursor.getInt(mCursor
					.getColumnIndex("usedTimes")));
			try {
				ctr.setLastUseTime(dateFormat.parse(mCursor
						.getString(mCursor.getColumnIndex("lastUseTime"))));
				ctr.setCreateTime(dateFormat.parse(mCursor
						.getString(mCursor.getColumnIndex("createTime"))));
				ctr.setLastUpdateTime(dateFormat.parse(mCursor
						.getString(mCursor
								.getColumnIndex("lastUpdateTime"))));
			} catch (Exception e) {
				Logger.warn("RemoteSQLiteHelper", "getNeedRefrashRemotes.....!!!...ParseException");

				e.printStackTrace();
			} catch (Error err) {

				err.printStackTrace();
			}
			ctr.setDefault_show(mCursor.getInt(mCursor
					.getColumnIndex("default_show")));
			ctr.setModel_id(mCursor.getString(mCursor
					.getColumnIndex("model_id")));
			ctr.setPraise_times(mCursor.getInt(mCursor
					.getColumnIndex("praise_times")));
			ctr.setCriticize_times(mCursor.getInt(mCursor
					.getColumnIndex("criticize_times")));
			ctr.setMender_id(mCursor.getString(mCursor
					.getColumnIndex("mender_id")));
			ctr.setDiyResolution(mCursor.getString(mCursor
					.getColumnIndex("diyResolution")));
			ctr.setDeleted(mCursor.getInt(mCursor.getColumnIndex("deleted")) == 1);
			ctr.setPinyin(mCursor.getString(mCursor.getColumnIndex("pinyin")));
			ctr.setAppVersion(mCursor.getInt(mCursor
					.getColumnIndex("app_version")));
			
			
			ctr.setMachine(machineMap.get(ctr.getMachine_id()));
			ctr.setModel(this.getControllerModel(ctr));
			
			String authorId = mCursor.getString(mCursor
					.getColumnIndex("author_id"));
			
			ctr.setLangue(mCursor.getInt(mCursor
					.getColumnIndex("langue")));
			ctr.setUei(mCursor.getInt(mCursor
					.getColumnIndex("uei")) == 1);
			ctr.setAuthor_id(authorId == null || authorId.equals("")? User.defaultId: authorId);

			// An author_id missing from userMap leaves the author null.
			ctr.setAuthor(userMap.get(ctr.getAuthor_id()));

			List<RemoteKey> keys = getAllKeys(ctr);
			ctr.setKeys(keys);
			
			ctrs.add(ctr);
			Logger.d("RemoteSQLiteHelper", "getNeedRefrashRemotes.........ctrs.add(ctr)............" );
		}
		mCursor.close();

		return ctrs;
	}

	
	/**
	 * Scenes sorted by display_index, with each stored name passed through translateRoomName
	 * before use.
	 */
	public final List<RemoteScene> getAllScenes2() {

		List<RemoteScene> scenes = new ArrayList<RemoteScene>();

		StringBuilder sb = new StringBuilder();

		sb.append("select * from tb_scene")
				.append(" order by display_index ASC");

		SQLiteDatabase db = getSQLiteDatabase();
		Cursor mCursor = db.rawQuery(sb.toString(), null);
		while (mCursor.moveToNext()) {
			RemoteScene scene = new RemoteScene();
			scene.setId(mCursor.getString(mCursor.getColumnIndex("id")));

			String name = mCursor.getString(mCursor.getColumnIndex("name"));
			scene.setName(RemoteUtils.translateRoomName(context, name));

			scene.setDisplayImg_path(mCursor.getString(mCursor
					.getColumnIndex("displayImg_path")));
			scene.setDisplayText(mCursor.getString(mCursor
					.getColumnIndex("displayText")));
			scene.setNote(mCursor.getString(mCursor.getColumnIndex("note")));
			scene.setDefaultScene(mCursor.getInt(mCursor
					.getColumnIndex("isDefaultScene")) == 1);
			try {
				scene.setLastUseTime(dateFormat.parse(mCursor
						.getString(mCursor.getColumnIndex("lastUseTime"))));
			} catch (Exception e) {
				Logger.warn("RemoteSQLiteHelper", "getAllScene.....!!!...ParseException");
				e.printStackTrace();
			} catch (Error err) {
				err.printStackTrace();
			}
			scene.setUsedTimes(mCursor.getInt(mCursor
					.getColumnIndex("usedTimes")));
			scene.setDefault_show(mCursor.getInt(mCursor
					.getColumnIndex("default_show")));
			scene.setDisplay_index(mCursor.getInt(mCursor
					.getColumnIndex("display_index")));

			scenes.add(scene);
		}
		mCursor.close();
		return scenes;
	}

	/**
	 * 删除指定遥控器的风扇/空调布局。
	 * @param ctrId
	 * @return 删除语句执行成功返回true
	 */
	public final boolean deleteAirFanLayout(String ctrId) {
		boolean ret = false;
		try {
			String sql = "delete from tb_air_fan_layout where controller_id = ?";
			getSQLiteDatabase().execSQL(sql, new Object[] { String.valueOf(ctrId) });
			ret = true;
		} catch (Exception e) {
			// 执行失败时返回false
		}
		return ret;
	}

	/**
	 * 查询各machine_type相关的按键类型。
	 */

	public final Map<MachineType, List<KeyType>> getKeyTypesByCtrType() {

		Map<MachineType, List<KeyType>> key_ctr = new HashMap<MachineType, List<KeyType>>();

		StringBuilder sb = new StringBuilder();
		sb.append("select * from tb_keytype_ctrtype");

		SQLiteDatabase db = getSQLiteDatabase();

		Cursor mCursor = db.rawQuery(sb.toString(), null);

		while (mCursor.moveToNext()) {
			MachineType ctrType = MachineType.fromCode(mCursor.getInt(mCursor
					.getColumnIndex("ctrType")));
			KeyType keyType = KeyType.fromCode(mCursor.getInt(mCursor
					.getColumnIndex("keyType")));

			List<KeyType> list = key_ctr.get(ctrType);
			if (list == null) {
				list = new ArrayList<KeyType>();
				key_ctr.put(ctrType, list);
			}

			if (!list.contains(keyType)) {
				if (ctrType != MachineType.other || keyType == KeyType.Custom) {
					list.add(keyType);
				}

			}

		}
		mCursor.close();
		return key_ctr;
	}


	
	/**
	 * No tables are created here. A newly created database file only makes dbCopied false, which
	 * is its only change in this class.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		dbCopied = false;
	}
}
