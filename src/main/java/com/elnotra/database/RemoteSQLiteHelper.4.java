package com.elnotra.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.elnotra.util.PropertyListHelper;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.RemoteModel;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.entity.remote.ControllerModelType;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteDevice;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.PinyinUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

public final class RemoteSQLiteHelper extends SQLiteOpenHelper {
	private static boolean initialized;
	
	public static final byte[] ZERO_BYTES = new byte[] { 0x00, 0x00, 0x00, 0x00, 
														 0x00, 0x00, 0x00, 0x00, 
														 0x00, 0x00, 0x00, 0x00, 
														 0x00, 0x00, 0x00, 0x00 };
	private SQLiteDatabase database;
	

	private void saveBrand(Brand brand){
			Logger.d("RemoteSQLiteHelper","@@@@@@@@@@@@@@@@@@@@@@@......saveBrand...........brand="+brand);
		
		if(brand==null||brand.getBrand_number()==null){
			return;
		}
		
		if(getBrandByNumber(brand.getBrand_number())==null&&brand.getBrand_number()==null){
				Logger.e("RemoteSQLiteHelper","saveBrand..............................create brand number"
						       );
				brand.setBrand_number(UUID.randomUUID().toString().replace("-", ""));
		}
		
		Cursor mCursor=getSQLiteDatabase().rawQuery("select * from tb_brand where brand_number=?", new String[] { brand.getBrand_number() });

		Logger.d("RemoteSQLiteHelper","@@@@@@@@@@@@@@@@@@@@@@@......saveBrand...........mCursor.count="+mCursor.getCount());

		boolean is_exist=false;
		
		if (mCursor.getCount() <= 0) {
			is_exist=false;
		}else{
			Logger.w("RemoteSQLiteHelper","@@@@@@@@@@@@@@@@@@@@@@@......saveBrand..........已经存在，不保存");
			is_exist=true;
		}
		
		mCursor.close();
		
		boolean is_exist_used=false;
		Cursor mCursor_used=getSQLiteDatabase().rawQuery("select * from tb_brand_used where brand_number=?", new String[] { brand.getBrand_number() });

		if (mCursor_used.getCount() <= 0) {
			is_exist_used=false;
		}else{
			Logger.w("RemoteSQLiteHelper","@@@@@@@@@@@@@@@@@@@@@@@......saveUsedBrand..........已经存在，不保存");
			is_exist_used=true;
		}
		
		mCursor_used.close();
		
		if(is_exist&&is_exist_used)
			return;
		
		ContentValues map = new ContentValues();
		map.put("brand_number", brand.getBrand_number()==null?"":brand.getBrand_number());
		map.put("brand_cn", brand.getBrand_cn()==null?"":brand.getBrand_cn());
		map.put("brand_tw", brand.getBrand_tw()==null?"":brand.getBrand_tw());
		map.put("brand_en", brand.getBrand_en()==null?"":brand.getBrand_en());
		map.put("brand_other", brand.getBrand_other()==null?"":brand.getBrand_other());
		
		String pyString = "";
		if (brand.getBrand_cn() != null && !brand.getBrand_cn().equals("")) {
			pyString = PinyinUtil.getPy(brand.getBrand_cn());
		} else if (brand.getBrand_tw() != null
				&& !brand.getBrand_tw().equals("")) {
			pyString = PinyinUtil.getPy(brand.getBrand_tw());
		}

		map.put("", pyString);

		String pinyinString = "";

		if (brand.getBrand_cn() != null && !brand.getBrand_cn().equals("")) {
			pinyinString = PinyinUtil.getPinyin(brand.getBrand_cn());
		} else if (brand.getBrand_tw() != null
				&& !brand.getBrand_tw().equals("")) {
			pinyinString = PinyinUtil.getPinyin(brand.getBrand_tw());
		}

		map.put("pinyin", pinyinString);
		
		Logger.d("RemoteSQLiteHelper","");
	
		if(!is_exist){
			getSQLiteDatabase().insert("tb_brand", "", map);
		}
		if(!is_exist_used){
			getSQLiteDatabase().insert("tb_brand_used", "", map);
		}
		
	}

    private Map<String, List<RemoteKey>> loadKeysByControllerIds(List<String> controller_ids) {
    	if (controller_ids == null || controller_ids.size() == 0) {
            return null;
        }
    	
    	StringBuilder sb2 = new StringBuilder();
    	String[] controller_args = new String[controller_ids.size()];
    	sb2.append("(");
    	for (int i = 0;i < controller_ids.size(); i ++) {
    		String controller_id = controller_ids.get(i);
    		controller_args[i] = String.valueOf(controller_id);
    		if (i < controller_ids.size() - 1) {
    			sb2.append("?");
    			sb2.append(",");
    		} else {
    			sb2.append("?");
    		}
    	}
    	sb2.append(")");
    	
        String getAllKeySql =  "select * from tb_key where controller_id in " + sb2.toString()
        		+ " order by controller_id";
        
        Map<String, List<RemoteKey>> keysMap = new HashMap<String, List<RemoteKey>>();
		Cursor cursor_keys = getSQLiteDatabase().rawQuery(getAllKeySql, controller_args);
		Logger.v("RemoteSQLiteHelper", "getAllKeys........mCursor.size="+ cursor_keys.getCount());
		while (cursor_keys.moveToNext()) {
			String controller_id = cursor_keys.getString(cursor_keys.getColumnIndex("controller_id"));
			
			RemoteKey remote_key = new RemoteKey();
			remote_key.setId(cursor_keys.getString(cursor_keys.getColumnIndex("")));
			remote_key.setName(cursor_keys.getString(cursor_keys.getColumnIndex("name")));
			remote_key.setKeyType(KeyType.fromCode(cursor_keys.getInt(cursor_keys.getColumnIndex("keyType"))));
			remote_key.setDisplayText(cursor_keys.getString(cursor_keys.getColumnIndex("displayText")));
			remote_key.setController_id(controller_id);
			remote_key.setController_src_id(cursor_keys.getString(cursor_keys.getColumnIndex("controller_src_id")));
			remote_key.setRemarks(cursor_keys.getString(cursor_keys.getColumnIndex("remarks")));
			remote_key.setProtocol(cursor_keys.getInt(cursor_keys.getColumnIndex("protocol")));

			List<RemoteKey> keys = keysMap.get(controller_id);
			if (keys != null) {
				keys.add(remote_key);
			} else {
				keys = new ArrayList<RemoteKey>();
				keys.add(remote_key);
				keysMap.put(controller_id, keys);
			}
		}
		cursor_keys.close();

        List<String> id_list = new ArrayList<String>();

        Set<Entry<String,List<RemoteKey>>> entry_set = keysMap.entrySet();
        for (Entry<String,List<RemoteKey>> entry : entry_set) {
            if (entry.getValue() != null && entry.getValue().size() > 0) {
                id_list.addAll(PropertyListHelper.collectDistinctValues(entry.getValue(), ""));
            }
        }

        StringBuilder sb = new StringBuilder("");
		sb.append("(");
		for (int i = 0;i < id_list.size(); i ++) {
			String id = id_list.get(i);
			if (i < id_list.size() - 1) {
				sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(id)));
				sb.append(",");
			} else {
				sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(id)));
			}
		}
		sb.append(")");

        String sql_infraredKeys =  "select * from tb_infrared where key_id in " + sb.toString();
        Map<String, List<InfraredKey>> infraredsMap = getInfraredsByQuery(sql_infraredKeys);

        String sql_keyPositions =  "select * from tb_key_position where key_id in " + sb.toString();

        Map<String, List<KeyPosition>> positionsMap = getPositionsByQuery(sql_keyPositions);

        for (Entry<String,List<RemoteKey>> entry : entry_set) {
            if (entry.getValue() != null && entry.getValue().size() > 0) {
                for (RemoteKey remote_key : entry.getValue()) {
                    remote_key.setInfrareds(infraredsMap.get(remote_key.getId()));
                    remote_key.setPositions(positionsMap.get(remote_key.getId()));
                }
            }
        }

        return keysMap;

    }

	private static void updateMachineAndBrand(SQLiteDatabase database) {
		
		Logger.d("RemoteSQLiteHelper","updateMachineAndBrand.............");

		Cursor old_mc_cursor = database
				.rawQuery("select * from temp_tb_machine where id in " +
						  "(select machine_id from temp_tb_controller where ctr_source_type!="+RemoteSource._default.getCode() + 
						 " or id in (select controller_id from tb_scene_controller) )", null);
		Logger.d("RemoteSQLiteHelper","updateMachineAndBrand.............old_mc_cursor.count="+ old_mc_cursor.getCount());

		while (old_mc_cursor.moveToNext()) {
			String old_machine_id = old_mc_cursor
					.getString(old_mc_cursor.getColumnIndex(""));
			String brand_str = old_mc_cursor.getString(old_mc_cursor
					.getColumnIndex("brand"));
			
			String mc_type_remarks="";
			int machine_type=old_mc_cursor.getInt(old_mc_cursor
					.getColumnIndex("machineType"));
			
			if(machine_type==MachineType.other.getCode()&&brand_str!=null){
				String[] spec=brand_str.split(" ");
				
				if(spec.length==2){
					//若为other,取出品牌、型号
					brand_str=spec[0];
					mc_type_remarks=spec[1];
				}
			}
			
			Logger.d("RemoteSQLiteHelper","updateMachineAndBrand.............old_machine_id="+old_machine_id+",brand_str="+brand_str
					+",machine_type="+machine_type+",mc_type_remarks="+mc_type_remarks);
			
			Brand brand=null;
			String brand_arg = String.valueOf(brand_str);
			Cursor cursor_brand = database.rawQuery(
					"select * from tb_brand where brand_cn=? or brand_tw=? or brand_en=? or brand_other=?",
					new String[] { brand_arg, brand_arg, brand_arg, brand_arg });
			
			
			if (cursor_brand.moveToNext()) {
				brand = new Brand();
				
				brand.setId(cursor_brand.getInt(cursor_brand.getColumnIndex("")));
				brand.setBrand_number(cursor_brand.getString(cursor_brand.getColumnIndex("brand_number")));
				brand.setBrand_cn(cursor_brand.getString(cursor_brand.getColumnIndex("brand_cn")));
				brand.setBrand_tw(cursor_brand.getString(cursor_brand.getColumnIndex("brand_tw")));
				brand.setBrand_en(cursor_brand.getString(cursor_brand.getColumnIndex("brand_en")));
				brand.setBrand_other(cursor_brand.getString(cursor_brand.getColumnIndex("brand_other")));
				brand.setPinyin(cursor_brand.getString(cursor_brand.getColumnIndex("pinyin")));
				brand.setPy(cursor_brand.getString(cursor_brand.getColumnIndex("")));

			}
			
			cursor_brand.close();
			
			
			if(brand==null){
				Logger.e("RemoteSQLiteHelper","updateMachineAndBrand.........品牌库中无此品牌.......生成新的");
				brand=Brand.formBrand(brand_str);
				
				Logger.i("RemoteSQLiteHelper","saveBrand.............brand="+brand);
				ContentValues map = new ContentValues();
				map.put("brand_number", brand.getBrand_number()==null?"":brand.getBrand_number());
				map.put("brand_cn", brand.getBrand_cn()==null?"":brand.getBrand_cn());
				map.put("brand_tw", brand.getBrand_tw()==null?"":brand.getBrand_tw());
				map.put("brand_en", brand.getBrand_en()==null?"":brand.getBrand_en());
				map.put("brand_other", brand.getBrand_other()==null?"":brand.getBrand_other());

				String pyString = "";
				if (brand.getBrand_cn() != null && !brand.getBrand_cn().equals("")) {
					pyString = PinyinUtil.getPy(brand.getBrand_cn());
				} else if (brand.getBrand_tw() != null
						&& !brand.getBrand_tw().equals("")) {
					pyString = PinyinUtil.getPy(brand.getBrand_tw());
				}

				map.put("", pyString);

				String pinyinString = "";

				if (brand.getBrand_cn() != null && !brand.getBrand_cn().equals("")) {
					pinyinString = PinyinUtil.getPinyin(brand.getBrand_cn());
				} else if (brand.getBrand_tw() != null
						&& !brand.getBrand_tw().equals("")) {
					pinyinString = PinyinUtil.getPinyin(brand.getBrand_tw());
				}

				map.put("pinyin", pinyinString);
				
				database.insert("tb_brand", "", map);
			}
				
			
			Logger.d("RemoteSQLiteHelper","updateMachineAndBrand..........brand="+brand);

			String brand_number=brand.getBrand_number();
			
			Cursor mc_exist_cursor = database
					.rawQuery("select * from tb_machine where id=?",
							new String[] { String.valueOf(old_machine_id) });
			
			Logger.d("RemoteSQLiteHelper",
					"updateMachineAndBrand.............mc_exist_cursor.count="
							+ mc_exist_cursor.getCount());

			if (mc_exist_cursor.getCount() == 0) {

				Logger.w("RemoteSQLiteHelper",""
						+ old_machine_id+",brand_number="+brand_number+
						",serialnumber="+old_mc_cursor.getString(old_mc_cursor.getColumnIndex("serialnumber"))+
						",remarks="+mc_type_remarks+" }");

				ContentValues map = new ContentValues();

				map.put("", old_machine_id);
				map.put("machineType", old_mc_cursor
						.getInt(old_mc_cursor
								.getColumnIndex("machineType")));
				map.put("brand_number", brand_number);
				map.put("serialnumber", old_mc_cursor
						.getString(old_mc_cursor
								.getColumnIndex("serialnumber")));
				map.put("remarks", mc_type_remarks);
				map.put("deleted", old_mc_cursor
						.getInt(old_mc_cursor
								.getColumnIndex("deleted")));

				database.insert("tb_machine", null, map);

			}
			
			mc_exist_cursor.close();

		}

		old_mc_cursor.close();
	}
	
	private RemoteModel getControllerModel(Remote remote) {
		
		String sql = "select * from tb_controller_model where id=?";
		Logger.w("RemoteSQLiteHelper", "getCtrModel..sql="+sql);
		Cursor table_cursor = getSQLiteDatabase().rawQuery(sql, new String[] { String.valueOf(remote.getModel_id()) });
		
		RemoteModel ctrModel = new RemoteModel();

		while (table_cursor.moveToNext()) {
			ctrModel.setId(table_cursor.getString(table_cursor.getColumnIndex("")));
			ctrModel.setBackgroundImg_path(table_cursor
					.getString(table_cursor
							.getColumnIndex("backgroundImg_path")));
			ctrModel.setMachineType(MachineType.fromCode(table_cursor.getInt(
					table_cursor.getColumnIndex("machineType"))));
			ctrModel.setDefault_show(table_cursor.getInt(
							table_cursor.getColumnIndex("default_show")));
			ctrModel.setCtrModelType(ControllerModelType.fromCode(table_cursor.getInt(
					table_cursor.getColumnIndex("modelType"))));
			Logger.w("RemoteSQLiteHelper", "getCtrModel..modelType="+ctrModel.getCtrModelType());
			
			ctrModel.setDeleted(table_cursor.getInt(
					table_cursor.getColumnIndex("deleted")) == 1);
			ctrModel.setModel_layout(table_cursor
					.getString(table_cursor
							.getColumnIndex("model_layout")));
			ctrModel
					.setMultiModel(table_cursor.getInt(table_cursor
							.getColumnIndex("isMultiModel")) == 1);
			ctrModel.setName(table_cursor.getString(table_cursor
							.getColumnIndex("name")));
			ctrModel.setEnName(table_cursor.getString(table_cursor
							        .getColumnIndex("enName")));
			ctrModel.setTwName(table_cursor.getString(table_cursor
						            .getColumnIndex("twName")));
			ctrModel.setStyle(SkinStyle.fromCode(table_cursor.getInt(table_cursor
							        .getColumnIndex("style"))));
		}
		table_cursor.close();
		return ctrModel;
	}

	private List<RemoteKey> getAllKeys(Remote remote) {

		List<RemoteKey> keys = new ArrayList<RemoteKey>();

		String sql_keys = "select * from tb_key where controller_id=?";
		Logger.e("RemoteSQLiteHelper", "getAllKey........sql_keys=" + sql_keys);

		Cursor keysCursor = getSQLiteDatabase().rawQuery(sql_keys, new String[] { String.valueOf(remote.getId()) });

		Logger.e("RemoteSQLiteHelper", "getAllKey........keysCursor.count=" + keysCursor.getCount());

		while (keysCursor.moveToNext()) {
			RemoteKey key = new RemoteKey();
			key.setId(keysCursor.getString(keysCursor.getColumnIndex("")));
			key.setName(keysCursor.getString(keysCursor.getColumnIndex("name")));
			key.setKeyType(KeyType.fromCode(keysCursor.getInt(keysCursor.getColumnIndex("keyType"))));
			key.setDisplayText(keysCursor.getString(keysCursor.getColumnIndex("displayText")));
			key.setController_id(remote.getId());
			key.setController_src_id(keysCursor.getString(keysCursor.getColumnIndex("controller_src_id")));
			key.setRemarks(keysCursor.getString(keysCursor.getColumnIndex("remarks")));
			key.setProtocol(keysCursor.getInt(keysCursor.getColumnIndex("protocol")));

			Logger.e("RemoteSQLiteHelper", "getAllKey........key.keyType="+ key.getKeyType().toString()+",key.remarks="+key.getRemarks());
			
			keys.add(key);
		}
		keysCursor.close();

		Logger.e("RemoteSQLiteHelper", "getAllKey.........keys.size=" + keys.size());

        // 加载红外码
        String quoted_controller_id = DatabaseUtils.sqlEscapeString(String.valueOf(remote.getId()));
        String sql_infraredKeys =  "select * from tb_infrared where key_id in(select id from tb_key"
                + " where controller_id=" + quoted_controller_id + ")";
        Map<String, List<InfraredKey>> infraredsMap = getInfraredsByQuery(sql_infraredKeys);

        String sql_keyPositions =  "select * from tb_key_position where key_id in(select id from tb_key"
                + " where controller_id=" + quoted_controller_id + ")";

        Map<String, List<KeyPosition>> positionsMap = getPositionsByQuery(sql_keyPositions);

		for (int i = keys.size()-1; i >= 0; i--) {
			RemoteKey key = keys.get(i);
            List<InfraredKey> infrareds = infraredsMap.get(key.getId());
            if (infrareds != null) {
                key.setInfrareds(infrareds);
            }

            key.setPositions(positionsMap.get(key.getId()));
		}

		return keys;
	}

	private RemoteDevice getMachine(String machineId) {

		if (machineId != null) {
			RemoteDevice machine = new RemoteDevice();

			String sql = "select * from tb_machine where id=?";

			Cursor cursor = getSQLiteDatabase().rawQuery(sql, new String[] { machineId });
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			} else {
				while (cursor.moveToNext()) {

					machine.setId(cursor.getString(cursor
							.getColumnIndex("")));

					machine.setBrand(getBrandByNumber(cursor.getString(cursor
							.getColumnIndex("brand_number"))));

					machine.setMachineType(MachineType.fromCode(cursor
							.getInt(cursor
									.getColumnIndex("machineType"))));
					machine.setSerialnumber(cursor.getString(cursor
							.getColumnIndex("serialnumber")));
					machine.setBrand_number(cursor.getString(cursor
							.getColumnIndex("brand_number")));
					machine.setRemarks(cursor.getString(cursor
							.getColumnIndex("remarks")));

					machine.setDeleted(cursor
							.getInt(cursor
									.getColumnIndex("deleted")) == 1);

				}
				cursor.close();
			}
			return machine;
		}
		return null;
	}


	
	private int countKeys(String controller_id) {
		int count=0;
		if (controller_id != null) {
			
			String sql = "select count(1) as key_count from tb_key where controller_id = ?";
			Cursor cursor=getSQLiteDatabase().rawQuery(sql, new String[] { controller_id });
			if(cursor.moveToFirst()){
				count=cursor.getInt(cursor.getColumnIndex("key_count"));
			}
			cursor.close();
		}		
		
		return count;
	}

	/**
	 * 获取用户
	 */
	private User getUser(String uid) {

		User user;

		if (uid != null && !uid.equals("") && !uid.equals(User.defaultId)) {
			if (uid.equals("0000000000000000000000000000000")) {
				user = User.getEmptyUser();
			} else {

				String sql = "select * from tb_user where id=?";

				Cursor cursor = getSQLiteDatabase().rawQuery(sql, new String[] { uid });

				user = new User();
				if (cursor.moveToNext()) {
					user.setId(cursor.getString(cursor
							.getColumnIndex("")));
					user.setEmail(cursor.getString(cursor
							.getColumnIndex("email")));
					user.setScore(cursor.getInt(cursor
							.getColumnIndex("score")));
					user.setAccount(cursor.getString(cursor
							.getColumnIndex("account")));
					user.setNickName(cursor.getString(cursor
							.getColumnIndex("nickName")));

					user.setEmailVerified(cursor.getInt(cursor
							.getColumnIndex("emailVerified")) == 1);
				}
				cursor.close();
			}
		} else {
			user = User.getDefaultUser();
		}

		return user;
	}

	private Map<String, Brand> getAllBrand() {
		Logger.d("RemoteSQLiteHelper","getAllBrand......begin");
		Cursor cursor = getSQLiteDatabase().rawQuery(
				"select * from tb_brand_used", null);

		Map<String, Brand> brandMap = new HashMap<String, Brand>();

		Logger.d("RemoteSQLiteHelper","getAllBrand....while..begin");
		while (cursor.moveToNext()) {
			Brand val = new Brand();
			val.setId(cursor.getInt(cursor.getColumnIndex("")));
			val.setBrand_number(cursor.getString(cursor
					.getColumnIndex("brand_number")));
			val.setBrand_cn(cursor.getString(cursor
					.getColumnIndex("brand_cn")));
			val.setBrand_tw(cursor.getString(cursor
					.getColumnIndex("brand_tw")));
			val.setBrand_en(cursor.getString(cursor
					.getColumnIndex("brand_en")));
			val.setBrand_other(cursor.getString(cursor
					.getColumnIndex("brand_other")));

			val.setPinyin(cursor.getString(cursor
					.getColumnIndex("pinyin")));
			val.setPy(cursor.getString(cursor.getColumnIndex("")));
			brandMap.put(val.getBrand_number(), val);
		}
		Logger.d("RemoteSQLiteHelper","getAllBrand....while..end");
		
		cursor.close();
		Logger.d("RemoteSQLiteHelper","getAllBrand......end");
		return brandMap;
	}

	
}
