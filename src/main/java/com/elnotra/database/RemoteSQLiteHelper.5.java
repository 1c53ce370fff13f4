package com.elnotra.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elnotra.entity.keygroup.MachineData;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.entity.Notice;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteDevice;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.PinyinUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class RemoteSQLiteHelper extends SQLiteOpenHelper {

    private static boolean initialized = false;

	public final static byte[] ZERO_BYTES = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0 };

    private SQLiteDatabase database;
    private boolean dbCopied = true;
    private Context context;

    private ScreenAdapter bgHelper;

    private SimpleDateFormat dateFormat;

	/**
	 * Copies the bundled asset databases/icontrol.db into the "update_temp_db" path, overwriting
	 * any file already there. An IOException is printed and not passed on to the caller.
	 */
	private void  copyBundledDb(){
        try {
            Logger.e("RemoteSQLiteHelper","第一次运行app，加载标准库!!");
            InputStream is = context.getAssets().open("databases/icontrol.db");
            byte[] bs = new byte[256];
			int count = 0;
			
			File dbFile = new File(context.getDatabasePath("update_temp_db").getAbsolutePath());
			Logger.e("RemoteSQLiteHelper","database filePath = " + context.getDatabasePath("update_temp_db").getAbsolutePath());
			
			FileOutputStream fos = new FileOutputStream(dbFile);
			
			// read returns -1 at end of stream and may fill fewer than 256 bytes, so only count
			// bytes are written. A 600-byte asset is written as 256, 256 and 88.
			while ((count = is.read(bs)) != -1) {
				fos.write(bs, 0, count);
			}
			fos.flush();
			is.close();
			fos.close();
			
			
		} catch (IOException e) {			
			e.printStackTrace();
		}
	}
	
    /**
     * Returns the key_type with the lowest priority value for this machine type, skipping excluded
     * types. Returns -1 when no row qualifies.
     */
    public final int getNextMatchingKeyType(int type, List<Integer> exclusion_key /*用户课程排除的某匹配关键字*/)
    {
        Logger.d("RemoteSQLiteHelper", "getNextMatchingKeyType.....##........matchedKeyTypes = ");
        String s = null;
        if (exclusion_key != null && exclusion_key.size() > 0) {

            String where = null ;
            // Each excluded key is prefixed with a comma, so [3, 7] builds ",3,7". The
            // replaceFirst below strips the leading comma, giving " and key_type not in (3,7)". A
            // null or empty list adds no filter.
            for( Integer ikey : exclusion_key ){

                where = where==null?"":where;

                where += ","+ikey.intValue();

            }

            s = where;
        }

        String where_not_in =  null;

        if( s!=null ){
            where_not_in = " and key_type not in ("+s.replaceFirst(",", "")+")";
        }

        String sql = "select key_type from tb_remote_match where machine_type = "+type+(where_not_in==null?"":where_not_in)+" order by priority limit 1";
        
        Logger.e("RemoteSQLiteHelper", "getNextExactMatchingKeyType.............sql = "+sql);
        Cursor mCursor = getSQLiteDatabase().rawQuery(sql, null);
        
        Logger.d("RemoteSQLiteHelper", "getNextMatchingKeyType.............mCursor.count = "+mCursor.getCount());
        int next_key = -1;
        // Because of "limit 1" this loop runs at most once, and next_key stays -1 on an empty
        // result.
        while(mCursor.moveToNext()){
            next_key = mCursor.getInt(mCursor.getColumnIndex("key_type"));
        }
        
        mCursor.close();
        Logger.d("RemoteSQLiteHelper", "getNextMatchingKeyType.............next_key = "+next_key);
        return next_key;
    }
	
	/**
	 * Synchronized so concurrent callers share one cached handle. The helper's readable and
	 * writable handles are opened and closed at once, which lets the helper create the database if
	 * it is absent. The handle actually returned is the one opened later by file path.
	 */
	public final synchronized SQLiteDatabase getSQLiteDatabase() {
		Logger.d("RemoteSQLiteHelper", "getSQLiteDatabase..............");
		// 1.先尝试打开一次数据库，如果数据库不存在就会自动创建
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		if( sqLiteDatabase.isOpen()){
            sqLiteDatabase.close();
        }
		sqLiteDatabase = this.getWritableDatabase();
        if( sqLiteDatabase.isOpen()){
            sqLiteDatabase.close();
        }

		// The bundled database is copied over the "tailfun_data" file only when dbCopied is false
		// and initialized is true. Both checks must pass before any existing data file is
		// overwritten.
		if( !dbCopied && initialized ){


            try {
                Logger.e("RemoteSQLiteHelper","第一次运行app，加载标准库!!");
                InputStream is = context.getAssets().open("databases/icontrol.db");
                byte[] bs = new byte[256];
                int count = 0;

                File dbFile = new File(context.getDatabasePath("tailfun_data").getAbsolutePath());
                Logger.e("RemoteSQLiteHelper","database filePath = " + context.getDatabasePath("tailfun_data").getAbsolutePath());

                FileOutputStream fos = new FileOutputStream(dbFile);

                while ((count = is.read(bs)) != -1) {
                    fos.write(bs, 0, count);
                }
                fos.flush();
                is.close();
                fos.close();


            } catch (IOException e) {
                e.printStackTrace();
            }



			// This flag is set even when the copy threw an IOException, so this instance makes at
			// most one copy attempt.
			dbCopied = true;
		}



        // 2.利用对应路径下的数据库文件，获取SQLiteDatabase对象
        if( database == null || !database.isOpen() )
            database = SQLiteDatabase.openDatabase(context.getDatabasePath("tailfun_data").getAbsolutePath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		// Callers share this handle. If one of them closes it, the next call reopens the file by
		// path instead of returning a closed database.
		return database;
	}

	/**
	 * Returns null when no row matches. If several rows match, the last one read wins. A null
	 * machineType compares "id = null", which matches no row.
	 */
	public final MachineData getVoiceTip(Integer machineType){
        String qry = "select * from tb_voice_tip  where id = "+machineType;
        Log.e("查询 tb_voice_tip表",qry);
        Cursor mCursor = getSQLiteDatabase().rawQuery(qry, null);
        MachineData data = null;

        while (mCursor.moveToNext()){
            data = new MachineData();
            data.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
            data.setContent(mCursor.getString(mCursor.getColumnIndex("content")));
            data.setMachineType(mCursor.getInt(mCursor.getColumnIndex("machineType")));
        }

        mCursor.close();
        Log.e("查询tb_voice_tip表","结果为"+ JSON.toJSONString(data));
        return data ;
    }

	/**
	 * Only the first matching row is used, and null is returned when there is none.
	 */
	public final Brand getBrandByNumber(String number) {

        Logger.d("RemoteSQLiteHelper", "getBrand.................brand_number=" + number);

        String sql = "select * from tb_brand where brand_number=?";
        Cursor mCursor = getSQLiteDatabase().rawQuery(sql, new String[]{String.valueOf(number)});

        Brand brand = null;
        if (mCursor.moveToNext()) {

            brand = new Brand();
            brand.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
            brand.setBrand_number(mCursor.getString(mCursor.getColumnIndex("brand_number")));
            brand.setBrand_cn(mCursor.getString(mCursor.getColumnIndex("brand_cn")));
            brand.setBrand_tw(mCursor.getString(mCursor.getColumnIndex("brand_tw")));
            brand.setBrand_en(mCursor.getString(mCursor.getColumnIndex("brand_en")));
            brand.setBrand_other(mCursor.getString(mCursor.getColumnIndex("brand_other")));
            brand.setPinyin(mCursor.getString(mCursor.getColumnIndex("pinyin")));
            brand.setPy(mCursor.getString(mCursor.getColumnIndex("py")));
        }
        mCursor.close();

        return brand;
    }

	/**
	 * Returns the key types for a control type in code order, with the base shape keys (oval
	 * variants, round, square) moved after all the others. memorykey is never returned. For
	 * MachineType.other, shape keys are not moved and keep their place in code order.
	 */
	public final List<KeyType> getKeyTypesByCtrType( MachineType ctrType ){
		
		List<KeyType> core_keys = new ArrayList< KeyType >();
		List<KeyType> oval_keys = new ArrayList< KeyType >();

		String sql = "select keyType from tb_keytype_ctrtype where ctrType = "+ctrType.getCode()+" order by keyType";

		Cursor mCursor = getSQLiteDatabase().rawQuery(sql, null);
        
        while(mCursor.moveToNext()){
        	
        	
        	KeyType type_temp = KeyType.fromCode( mCursor.getInt(mCursor.getColumnIndex("keyType")) );
            
            if( ctrType == MachineType.other || ( type_temp != KeyType.base_oval &&
                                                  type_temp != KeyType.base_oval_blue &&
             				                      type_temp != KeyType.base_oval_cyan &&
             				                      type_temp != KeyType.base_oval_green &&
             				                      type_temp != KeyType.base_oval_orange &&
             				                      type_temp != KeyType.base_oval_purple &&
             				                      type_temp != KeyType.base_oval_red &&
             				                      type_temp != KeyType.base_oval_yellow &&
             				                      type_temp != KeyType.base_round &&
             				                      type_temp != KeyType.base_square ) ){
            	
                if( type_temp != KeyType.memorykey ){
                    
                    core_keys.add( type_temp );

                }
            	
            }else{
            	oval_keys.add( type_temp );
            }

        	
        }
        
        // Shape keys are appended last, so they follow every core key in the returned list.
        core_keys.addAll(oval_keys);
        mCursor.close();
		
		return core_keys;
	}

	/**
	 * An empty list returns an empty result without querying, and ids must not be null. ["a","b"]
	 * builds the clause ('a','b'). Result order follows the query, not the order of ids.
	 */
	public final List<Remote> getRemotesByIds( List<String> ids ){
		
		List<Remote> result = new ArrayList<Remote>();
		
		
		
		if( ids.size() == 0 ){
			return result;
		}
		
		String _ids = "(";
		
		for (int i=0; i<ids.size(); i++ ){
			// escape quotes so an id cannot break out of the literal
			String id = String.valueOf(ids.get(i)).replace("'", "''");
			if( i<ids.size()-1 ){
				_ids += "'"+id+"',";
			}else{
				_ids += "'"+id+"'";
			}
			
		}
        _ids += ")";
		
		String sql = "select * from tb_controller where id in "+_ids;


        // Machines and all users are loaded up front and joined in memory. A remote whose
        // machine_id or author has no match gets a null machine or author.
        Map<String,RemoteDevice> device_map = getMachinesByQuery( "select * from tb_machine where id in(select machine_id from tb_controller where id in "+_ids+");" );
        Map<String,User> users_map = getAllUsers();
        Cursor mCursor = getSQLiteDatabase().rawQuery(sql, null);
        Logger.d("RemoteSQLiteHelper","loadRemotes...........mCursor.count="+mCursor.getCount());
        while(mCursor.moveToNext()){
            
            Remote ctr = new Remote();
            
            ctr.setId(mCursor.getString(mCursor.getColumnIndex("id")));
            ctr.setName(mCursor.getString(mCursor.getColumnIndex("name")));
            Logger.v("RemoteSQLiteHelper","loadRemotes...........Device = "+DeviceUtil.getDeviceModel());
            // On devices whose model contains "X6", the stored style is ignored and the black skin
            // is used.
            if( DeviceUtil.getDeviceModel().contains("X6")){
                ctr.setStyle( SkinStyle.black.getCode() );
            }else{
                ctr.setStyle(mCursor.getInt(mCursor.getColumnIndex("style")));
            }
            ctr.setDisplayImg_path(mCursor.getString(mCursor.getColumnIndex("displayImg_path")));
            ctr.setBackgroundImg_path(mCursor.getString(mCursor.getColumnIndex("backgroundImg_path")));
            ctr.setMachine_id(mCursor.getString(mCursor.getColumnIndex("machine_id")));
            ctr.setCtr_source_type(mCursor.getInt(mCursor.getColumnIndex("ctr_source_type")));
            ctr.setDisplayText(mCursor.getString(mCursor.getColumnIndex("displayText")));
            ctr.setNote(mCursor.getString(mCursor.getColumnIndex("note")));
            
            ctr.setUsedTimes(mCursor.getInt(mCursor.getColumnIndex("usedTimes")));
            // A parse failure skips the remaining dates in this block but keeps the ones already
            // set. For example, a bad createTime leaves lastUseTime set and createTime and
            // lastUpdateTime unset. Errors are caught too, so the remote is still added to the
            // result.
            try {
				ctr.setLastUseTime( dateFormat.parse(mCursor.getString(mCursor.getColumnIndex("lastUseTime"))) );
				ctr.setCreateTime( dateFormat.parse(mCursor.getString(mCursor.getColumnIndex("createTime"))) );
				ctr.setLastUpdateTime( dateFormat.parse(mCursor.getString(mCursor.getColumnIndex("lastUpdateTime"))) );
			} catch (Exception e) {
				Logger.w("RemoteSQLiteHelper","loadRemotes.....!!!...ParseException");
				e.printStackTrace();
			}catch (Error e){
                e.printStackTrace();
            }
            
            ctr.setDefault_show( mCursor.getInt(mCursor.getColumnIndex("default_show")) );
            ctr.setModel_id(mCursor.getString(mCursor.getColumnIndex("model_id")));
            ctr.setPraise_times(mCursor.getInt(mCursor.getColumnIndex("praise_times")));
            ctr.setCriticize_times(mCursor.getInt(mCursor.getColumnIndex("criticize_times")));
            ctr.setMender_id(mCursor.getString(mCursor.getColumnIndex("mender_id")));
            ctr.setDiyResolution(mCursor.getString(mCursor.getColumnIndex("diyResolution")));
            ctr.setDeleted(mCursor.getInt(mCursor.getColumnIndex("deleted"))==1);
            ctr.setPinyin(mCursor.getString(mCursor.getColumnIndex("pinyin")));
            ctr.setAppVersion(mCursor.getInt(mCursor.getColumnIndex("app_version")));

			ctr.setMachine( device_map.get( ctr.getMachine_id() ) );

            String author = mCursor.getString(mCursor.getColumnIndex("author_id"));

			ctr.setLangue( mCursor.getInt(mCursor.getColumnIndex("langue")) );
			ctr.setUei( mCursor.getInt(mCursor.getColumnIndex("uei")) ==1 );

			// A null or empty author_id is replaced with User.defaultId before the user lookup.
			ctr.setAuthor_id( author!=null&&!author.equals("")?author:User.defaultId );

			ctr.setAuthor( users_map.get(ctr.getAuthor_id()) );

			result.add(ctr);
			
			Logger.d("RemoteSQLiteHelper","loadRemotes........ctrs.add(ctr)............");
        }
        mCursor.close();
		
		
		
		return result;
	}

	/**
	 * Keeps a single notice: all existing rows are deleted before the new one is inserted. Any
	 * exception or error is printed and swallowed.
	 */
	public final void saveSysNotice( Notice notice ){
        try{
			String sql = "delete from tb_sys_notice";				

            SQLiteDatabase sdb = getSQLiteDatabase();

            sdb.execSQL(sql);

            ContentValues cv = new ContentValues();
            cv.put("name",notice.getName());
            cv.put("name_en",notice.getName_en());
            cv.put("notice_number",notice.getNotice_number());
            cv.put("begin_time",dateFormat.format(notice.getBegin_time()));
            cv.put("end_time",dateFormat.format(notice.getEnd_time()));
            cv.put("detail",notice.getDetail());
            cv.put("detail_en",notice.getDetail_en());
            cv.put("img",notice.getImg());
            cv.put("link",notice.getLink());
            cv.put("link_en",notice.getLink_en());
            cv.put("langue",notice.getLangue());
            cv.put("remarks",notice.getRemarks());
            cv.put("deleted",notice.isDeleted());
            // A null package_names value is stored as an empty string.
            cv.put("package_names",notice.getPackage_names()==null?"":notice.getPackage_names());

            sdb.insert("tb_sys_notice","id",cv);

		}catch(Exception e){
			e.printStackTrace();
		}catch (Error e){
            e.printStackTrace();
        }
	}
	
	/**
	 * Creates a row under a fresh 32-character hex id (a UUID without dashes) and returns that id.
	 * SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so the id is
	 * returned either way.
	 */
	public final String insertController( Remote remote ) {
		Logger.d("RemoteSQLiteHelper","updateController.............diyCtr.name="+remote.getName());

        ContentValues cv = new ContentValues();
        String uuid = UUID.randomUUID().toString().replace("-", "");
        cv.put("id",uuid);
        cv.put("name",remote.getName());
        cv.put("pinyin",PinyinUtil.toPinyin(remote.getName()));
        cv.put("style",remote.getStyle());

        cv.put("displayImg_path","pics/bgs/default_ctr_display.png");

        cv.put("backgroundImg_path","pics/bgs/default_ctr_bg.png");


        // Only oppo_831s_diy is kept as the source type. Every other value is stored as local_diy.
        if( remote.getCtr_source_type() == RemoteSource.oppo_831s_diy.getCode() ){
            cv.put("ctr_source_type",remote.getCtr_source_type());
        }else{
            cv.put("ctr_source_type",RemoteSource.local_diy.getCode());
        }

        cv.put("displayText",remote.getName());
        cv.put("note",remote.getNote());

        cv.put("lastUseTime",dateFormat.format(new Date()));

        cv.put("usedTimes",remote.getUsedTimes());

        cv.put("createTime",dateFormat.format(new Date()));
        cv.put("lastUpdateTime",dateFormat.format(new Date()));

        cv.put("default_show",0);
        cv.put("model_id",remote.getModel_id());
        cv.put("machine_id",remote.getMachine_id());
        cv.put("author_id",remote.getAuthor_id());
        cv.put("praise_times",0);
        cv.put("criticize_times",remote.getCriticize_times());
        cv.put("mender_id",remote.getMender_id());
        cv.put("diyResolution",bgHelper.getLocalResolution());

        cv.put("uploaded",false);
        cv.put("deleted",false);
        cv.put("app_version",remote.getAppVersion());

        cv.put("langue",remote.getLangue());
        cv.put("uei",remote.isUei());

        getSQLiteDatabase().insert("tb_controller",null,cv);

		return uuid;
		
	}
	
	/**
	 * The machine's own brand_number wins over the brand object's number. If both are null, "-1"
	 * is stored. getMachineType() must be non-null.
	 */
	public final String insertMachine( RemoteDevice machine ){
	
		saveBrand(machine.getBrand());
		
		Logger.i("RemoteSQLiteHelper","SqliteServer...addMachine...SerialNumber = "+machine.getSerialnumber()+"..name = "+machine.getBrand());
		
		ContentValues cv = new ContentValues();
		String uuid = UUID.randomUUID().toString().replace("-", "");
        cv.put("id", uuid);
		if( machine.getBrand_number() != null ){
			
			cv.put("brand_number", machine.getBrand_number());
			
		}else if( machine.getBrand() != null && machine.getBrand().getBrand_number() != null ){
			cv.put("brand_number", machine.getBrand().getBrand_number());
		}else{
			cv.put("brand_number", "-1");
		}
		
		cv.put("machineType", machine.getMachineType().getCode());
        cv.put("serialnumber",machine.getSerialnumber());
        cv.put("remarks",machine.getRemarks());
        cv.put("deleted",false);



        getSQLiteDatabase().insert("tb_machine",null,cv);

        // Brand usage is recorded after the machine row is written. recordBrandUsage does nothing
        // for a null brand or type.
        recordBrandUsage(machine.getBrand(), machine.getMachineType());
        return uuid;
    }

    
    /**
     * The new scene's display_index is the current scene count, so it is placed after all existing
     * scenes. For example, with 3 scenes already stored, it gets index 3.
     */
    public final String insertScene( RemoteScene scene ) {



        int display_index;

        Cursor mCursor = getSQLiteDatabase().rawQuery("select id from tb_scene", null);        
        display_index = mCursor.getCount();
        
        Logger.i("RemoteSQLiteHelper","new scene display index = "+(display_index));
        
        mCursor.close();
        
        
        scene.setDisplay_index(display_index);

        // A preset id is kept. Only a null id gets a generated one.
        if(scene.getId()==null){
            scene.setId( UUID.randomUUID().toString().replace("-", "" ));
        }

        ContentValues cv = new ContentValues();
        cv.put( "id", scene.getId());
        cv.put("name",scene.getName());
        cv.put("displayImg_path",scene.getDisplayImg_path());
        cv.put("displayText",scene.getDisplayText());
        cv.put("note",scene.getNote());
        cv.put("isDefaultScene",scene.isDefaultScene());
        try{
            cv.put("lastUseTime",dateFormat.format(scene.getLastUseTime()));
        }catch(Exception e){
            cv.put("lastUseTime",dateFormat.format(new Date()));
        }catch(Error r){
            Logger.w("RemoteSQLiteHelper","lastUseTime.....!!!...Error");
            r.printStackTrace();
        }
        cv.put("usedTimes",scene.getUsedTimes());

        cv.put("default_show",scene.getDefault_show());
        cv.put("display_index",display_index);

        getSQLiteDatabase().insert("tb_scene",null,cv);


        Logger.d("RemoteSQLiteHelper", "new scene's row_id = " + scene.getId());

        return scene.getId();
    }

	
	/**
	 * Any existing row with the same id is deleted before the insert. When author is false, every
	 * row still marked author_reference 0 is first flipped to 1. The new row is then inserted with
	 * 0, so it becomes the only row marked 0. When author is true, other rows are left untouched.
	 */
	public final void saveUser( User user, boolean author  ){
	
		Logger.d("RemoteSQLiteHelper", "newUser.name="+user.getNickName()+",newUser.email="+user.getEmail()+",author_reference="+ (author?1:0));
		
		SQLiteDatabase sqliteDB = getSQLiteDatabase();




        if( author ){
            String sql_delete_user = "delete from tb_user where id=?";
            sqliteDB.execSQL(sql_delete_user, new String[]{String.valueOf(user.getId())});
        }else{
            String sql_update_pass = "update tb_user set author_reference=1 where author_reference=0";

            sqliteDB.execSQL(sql_update_pass);

            String sql_delete_user = "delete from tb_user where id=?";

            sqliteDB.execSQL(sql_delete_user, new String[]{String.valueOf(user.getId())});

        }


        ContentValues cv = new ContentValues();
        cv.put("account" , user.getAccount());
        cv.put("email", user.getEmail());
        // The password column always receives this fixed mask and never the user's value.
        cv.put("password", "******");
        cv.put("nickName", user.getNickName());
        cv.put("score", user.getScore());
        cv.put("emailVerified", user.isEmailVerified());
        cv.put("id", user.getId());

        cv.put("author_reference", author?1:0);
        cv.put("type",user.getType());

        sqliteDB.insert("tb_user",null,cv);

	}
	
	/**
	 * Only the nullness of oldRemoteId is checked here. When it is non-null, a new row is inserted
	 * under diyRemote's id; otherwise the row with diyRemote's id is updated.
	 */
	public final void  updateDiyRemote( Remote diyRemote, String oldRemoteId  ){
		Logger.d("RemoteSQLiteHelper","updateDiyRemote.........old_remote_id = "+oldRemoteId+"....diyRemote.id="+diyRemote.getId()+",mender_id = "+diyRemote.getMender_id());


		// One timestamp is shared by lastUseTime and lastUpdateTime, so the two always match.
		Date updateTime = new Date();


        ContentValues cv = new ContentValues();
        cv.put("name",diyRemote.getName());
        cv.put("pinyin",PinyinUtil.toPinyin(diyRemote.getName()));
        cv.put("style",diyRemote.getStyle());
        cv.put("displayImg_path",diyRemote.getDisplayImg_path());

        cv.put("backgroundImg_path",diyRemote.getBackgroundImg_path());
        cv.put("ctr_source_type",diyRemote.getCtr_source_type());

        cv.put("author_id",diyRemote.getAuthor_id());

        cv.put("displayText",diyRemote.getDisplayText());

        cv.put("model_id",diyRemote.getModel_id());
        cv.put("note",diyRemote.getNote());
        cv.put("machine_id",diyRemote.getMachine_id());

        cv.put("usedTimes",diyRemote.getUsedTimes());


		try {
            cv.put("lastUseTime", dateFormat.format(updateTime));

            cv.put("createTime", dateFormat.format(diyRemote.getCreateTime()));
        } catch (Exception e) {
            e.printStackTrace();
            // If createTime cannot be formatted, the current time is stored instead.
            cv.put("createTime", dateFormat.format(new Date()));
        }catch (Error e){
            e.printStackTrace();
        }
        cv.put("lastUpdateTime", dateFormat.format(updateTime));

        cv.put("default_show", diyRemote.getDefault_show());
        cv.put("mender_id", diyRemote.getMender_id());

        cv.put("diyResolution",diyRemote.getDiyResolution());

        cv.put("uploaded", diyRemote.isUploaded());
        // Saving always clears the deleted flag.
        cv.put("deleted", false);
        cv.put("app_version",diyRemote.getAppVersion());


        cv.put("uei", diyRemote.isUei());


		if(oldRemoteId!=null){
            cv.put("id", diyRemote.getId());

            getSQLiteDatabase().insert("tb_controller",null,cv);
            Logger.e("RemoteSQLiteHelper","updateDiyRemote.................遥控器已刷新id，执行 insert");
        }else{
            Logger.e("RemoteSQLiteHelper","updateDiyRemote.................values.mender_id = "+cv.getAsString("mender_id"));
            getSQLiteDatabase().update("tb_controller",cv,"id=?",new String[]{diyRemote.getId()});
			Logger.d("RemoteSQLiteHelper","updateDiyRemote.................遥控器更新，执行 update");
		}

	}	


    /**
     * Keeps at most one row per brand_number and machine_type pair. An existing pair is left
     * unchanged, and a null brand or type does nothing.
     */
    public final void recordBrandUsage( Brand brand, MachineType machineType ) {

        if( brand == null || machineType==null ) return;

        String sql = "select * from tb_brand_usage_statistics where brand_number=? and machine_type="+machineType.getCode();

        SQLiteDatabase db_temp = getSQLiteDatabase();
        Cursor mCursor = db_temp.rawQuery(sql, new String[]{String.valueOf(brand.getBrand_number())});

        if(mCursor.getCount()>0){
            mCursor.close();
        }else{

            mCursor.close();

            ContentValues cv = new ContentValues();

            cv.put("brand_number",brand.getBrand_number()==null?"":brand.getBrand_number());
            cv.put("machine_type",machineType.getCode());

            db_temp.insert("tb_brand_usage_statistics","id",cv);

        }
    }

}
