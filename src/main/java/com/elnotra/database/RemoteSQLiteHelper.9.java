package com.elnotra.database;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixtetro.icontrol.util.Logger;

import java.io.File;

// Handles database upgrades: broadcasts the upgrade, recreates the tables for each old version
// range, and moves the base data into the new schema.
public final class RemoteSQLiteHelper extends SQLiteOpenHelper {

	/**
	 * This must be set before onUpgrade runs. It sends the upgrade broadcast and locates
	 * update_temp_db.
	 */
	private Context context;
	public final static byte[] ZERO_BYTES = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

	@Override
	public final void onUpgrade( final SQLiteDatabase db, int oldVersion, final int newVersion) {
		Logger.d("RemoteSQLiteHelper",
				"########################### 发送数据库升级广播  $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
		Intent it = new Intent();
		it.setAction("action_intent_moving_data_for_update");
		// This is sent before any table is touched, so receivers learn of the upgrade even if it
		// later throws and is rolled back.
		context.sendBroadcast(it);

		Logger.i("RemoteSQLiteHelper", "@@@@@@@@@@@@@@@@@----onUpgrade....@@@@@@@@@@@@@@@@@");
		Logger.i("RemoteSQLiteHelper", "@@@@@@@@@@@@@@@@@----onUpgrade....@@@@@@@@@@@@@@@@@");
		Logger.i("RemoteSQLiteHelper", "@@@@@@@@@@@@@@@@@----onUpgrade....@@@@@@@@@@@@@@@@@");
		Logger.w("RemoteSQLiteHelper", "@@@@@@@@@@@@@@@@@----onUpgrade....@@@@@@@@@@@@@@@@@-----------oldVersion=" + oldVersion);
		Logger.v("RemoteSQLiteHelper", "@@@@@@@@@@@@@@@@@----onUpgrade....@@@@@@@@@@@@@@@@@-----------newVersion=" + newVersion);
		Logger.i("RemoteSQLiteHelper", "@@@@@@@@@@@@@@@@@----onUpgrade....@@@@@@@@@@@@@@@@@");
		Logger.i("RemoteSQLiteHelper", "@@@@@@@@@@@@@@@@@----onUpgrade....@@@@@@@@@@@@@@@@@");

		Logger.e("RemoteSQLiteHelper",
				"onUpgrade................移动新的标准库到/databases/目录下");
		// This must run before the switch. Both branches open update_temp_db from the databases
		// directory without a create flag, and that open throws if the file is not there. It runs
		// for every oldVersion, including those that reach the default branch.
		copyBundledDb();
		switch (oldVersion) {
		
		/**BEGIN：不做任何数据转移提示**/
		case 1: case 2: case 3: case 4: case 5:
		case 6: case 7: case 8: case 9: case 10:
		case 11: case 12:
		case 20: case 21: case 22: case 23: case 24: case 25:
		case 30: case 35: {
			// These versions keep no user data: every table is recreated from scratch and filled
			// from update_temp_db through the two-argument moveBaseData.
			Logger.e("RemoteSQLiteHelper",
					"onUpgrade................建立新的表");

			//清空原有表
			db.execSQL("drop table if exists tb_controller");
			//建立新表
			db.execSQL("CREATE TABLE tb_controller (id char(32) primary key,name nvarchar(50),style integer,displayImg_path varchar(50), backgroundImg_path varchar(50),displayText nvarchar(10),note nvarchar(200),lastUseTime varchar(20), usedTimes integer,createTime varchar(20),lastUpdateTime varchar(20),default_show integer,model_id char(32),machine_id char(32),mender_id char(32),author_id char(32),ctr_source_type integer,praise_times integer,criticize_times integer,diyResolution varchar(20),deleted integer, uploaded interger, pinyin varchar(50), app_version integer,langue integer default 0,uei integer default 0)");
			
			//清空原有表
			db.execSQL("drop table if exists tb_controller_model");
			//建立新表
			db.execSQL("CREATE TABLE tb_controller_model(id char(32) primary key, name nvarchar(50), machineType integer,style integer,backgroundImg_path nvarchar(50),default_show integer,modelType integer,model_layout nvarchar(50),isMultiModel integer,deleted integer, enName varchar(100),twName varchar(100));");

			db.execSQL("drop table if exists tb_controller_epitome");
			db.execSQL("CREATE TABLE `tb_controller_epitome` ( `id` char(32) PRIMARY KEY NOT NULL,`machine_type` integer NOT NULL DEFAULT '1',`key_type` integer NOT NULL DEFAULT '1',`priority` integer NOT NULL DEFAULT '0');");

			db.execSQL("drop table if exists tb_dev_check_info");
			db.execSQL("CREATE TABLE tb_dev_check_info (id char(32) primary key,guid char(36),adType integer,checkedTimes integer,lastCheckedTime varchar(50));");

			db.execSQL("drop table if exists tb_infrared");
			db.execSQL("CREATE TABLE tb_infrared(id char(32) primary key,key_id char(32),key_src_id char(32),keyType integer,functionType integer,infraredValue blob,priority integer,freq integer default 0,quality integer default 0,remarks nvarchar(20),note nvarchar(50))");

			db.execSQL("drop table if exists tb_key");
			db.execSQL("CREATE TABLE tb_key (id char(32) primary key,controller_id char(32),controller_src_id char(32),name nvarchar(20),keyType integer,displayText nvarchar(50),remarks nvarchar(50),protocol integer not null default 0);");

			db.execSQL("drop table if exists tb_key_position");
			db.execSQL("CREATE TABLE tb_key_position (id char(32) primary key,key_id char(32),row integer,column integer,screenNum integer,verOrHoz integer,size integer default 4,remarks nvarchar(10))");

			db.execSQL("drop table if exists tb_keytype_ctrtype");
			db.execSQL("CREATE TABLE tb_keytype_ctrtype(id char(32) primary key, keyType integer,ctrType integer);");

			db.execSQL("drop table if exists tb_machine");
			db.execSQL("CREATE TABLE tb_machine (id char(32) primary key,machineType integer, brand_number varchar(50),serialnumber varchar(50),remarks varchar(100),deleted integer)");

			db.execSQL("drop table if exists tb_machine_info");
			db.execSQL("CREATE TABLE tb_machine_info (id char(32) primary key,machine_type integer,typeName nvarchar(50),enTypeName varchar(50))");

			db.execSQL("drop table if exists tb_model_position");
			db.execSQL("CREATE TABLE tb_model_position (id char(32) primary key ,model_id char(32),keyType integer, row integer,column integer,screenNum integer,verOrHoz integer,size integer,resolution nvarchar(50), remarks nvarchar(10));");

			db.execSQL("drop table if exists tb_scene");
			db.execSQL("CREATE TABLE tb_scene (id char(32) primary key,name nvarchar(50),displayImg_path varchar(50), displayText nvarchar(10),note nvarchar(50),lastUseTime varchar(20), usedTimes integer,default_show integer,isDefaultScene integer,display_index integer,isLocked_show integer);");

			db.execSQL("drop table if exists tb_scene_controller");
			db.execSQL("CREATE TABLE tb_scene_controller (id char(32) primary key, scene_id char(32),controller_id char(32),style integer);");

			db.execSQL("drop table if exists tb_user");
			db.execSQL("CREATE TABLE tb_user (id char(32) primary key, account varchar(50),email varchar(50),nickName varchar(20),password varchar(20),score integer,emailVerified integer,author_reference integer default 1,type integer default 0);");

			// No drop precedes this create or the next one, so this branch relies on the old
			// database having neither tb_brand nor tb_brand_usage_statistics; otherwise the CREATE
			// fails.
			db.execSQL("CREATE TABLE tb_brand ( `id` integer  PRIMARY KEY AUTOINCREMENT, `brand_number` varchar(50) NOT NULL DEFAULT '', `brand_cn` varchar(100) NOT NULL DEFAULT '', `brand_tw` varchar(100) NOT NULL DEFAULT '', `brand_en` varchar(100) NOT NULL DEFAULT '', `brand_ja` varchar(100) NOT NULL DEFAULT '', `brand_other` varchar(100) NOT NULL DEFAULT '',`pinyin` varchar(50) default '',`remarks` varchar(100) NOT NULL DEFAULT '', py varchar(50) not null default '');");

			db.execSQL("CREATE TABLE `tb_brand_usage_statistics` (`id` integer primary key AUTOINCREMENT,`brand_number` VARCHAR(50) NOT NULL,`machine_type` integer NOT NULL DEFAULT -1);");

			db.execSQL("drop table if exists tb_zaza_volume_setting");
			db.execSQL("CREATE TABLE tb_zaza_volume_setting (id integer primary key autoincrement,volume integer default 100,device varchar(100),setting_type integer default 0);");

			db.execSQL("drop table if exists tb_sys_notice");
			db.execSQL("CREATE TABLE `tb_sys_notice` (`id`  integer PRIMARY KEY AUTOINCREMENT,`notice_number`  VARCHAR(50) NOT NULL DEFAULT '',`name`  VARCHAR(50) NOT NULL DEFAULT '',`name_en`  VARCHAR(50) NOT NULL DEFAULT '',`begin_time`  VARCHAR(50) NOT NULL DEFAULT '',`end_time`  VARCHAR(50) NOT NULL DEFAULT '',`detail`  VARCHAR(1000) NOT NULL DEFAULT '',`detail_en`  VARCHAR(1000) NOT NULL DEFAULT '',`img`  BLOB NOT NULL,`link`  VARCHAR(500) NOT NULL DEFAULT '',`link_en`  VARCHAR(500) NOT NULL DEFAULT '',`remarks`  VARCHAR(500) NOT NULL DEFAULT '',`package_names`  VARCHAR(1000),`langue`  VARCHAR(50) NOT NULL DEFAULT '0',`deleted`  integer NOT NULL DEFAULT 0);");

			db.execSQL("drop table if exists tb_remote_match");
			db.execSQL("CREATE TABLE `tb_remote_match` ( `id` integer primary key autoincrement,`machine_type` integer NOT NULL DEFAULT '1',`key_type` integer NOT NULL DEFAULT '1',`priority` integer NOT NULL DEFAULT '0');");

			db.execSQL("drop table if exists tb_voice_tip");
			db.execSQL("CREATE TABLE tb_voice_tip ( id integer primary key AUTOINCREMENT,machineType integer NOT NULL DEFAULT 1,content nvarchar(100)NOT NULL);");

			/**将标准库中数据导入*/
			Logger.e("RemoteSQLiteHelper", "onUpgrade................将新的标准库数据导入到");
			// NO_LOCALIZED_COLLATORS still opens read-write but skips setting up the LOCALIZED
			// collation. Without a create flag, the file must already exist.
			SQLiteDatabase tempdb = SQLiteDatabase.openDatabase(context.getDatabasePath("update_temp_db").getAbsolutePath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			RemoteSQLiteHelper.moveBaseData(db, tempdb);
			// update_temp_db is closed and then deleted right after the import, so each later
			// upgrade needs a fresh copy of it.
			tempdb.close();
			File file = new File(context.getDatabasePath("update_temp_db").getAbsolutePath());
			file.delete();
		}
			break;
		/**END：不做任何数据转移提示**/
		
		/**BEGIN：需要做数据转移，但转移的表一致**/
		case 50: case 51: case 70:
		case 80: case 81:
		case 200:
		case 210: case 230: case 260: case 261: case 262: case 263: case 264: case 265: case 266: case 267: case 268: case 269:
		case 270: case 271: case 272: case 273: case 274: case 275: case 276: case 277: case 278: case 279: case 281: case 283: case 284:
		case 285: case 286: case 287: case 288: case 289: case 290: case 291: case 292: case 293: case 294: case 295: case 296: case 297: case 298: case 300:
		case 301: case 302: case 303: case 304: case 305: case 306: case 307: case 308: case 309: case 310: case 311: case 312: case 313: case 314: case 315:
		case 329: case 330: case 331:
		
		// Versions 90 to 98 join the same branch as the labels above. 280 and 282 are absent from
		// the list and fall to default.
		case 90: case 91: case 95: case 96: case 97: case 98:
			Logger.e("RemoteSQLiteHelper",
					"onUpgrade................重命名旧表，建立新的表");
			// ver is the version the existing data was written by. It decides the brand-table
			// handling and the key-size changes below, and it is passed on to moveBaseData.
			int ver=oldVersion;
			//重命名需要转移的数据表
			db.execSQL("drop table if exists temp_tb_controller");
			// The drop just above clears any table already named temp_tb_controller, because a
			// rename fails when the target name is taken. The rename also fails if tb_controller
			// is missing, so every version routed to this branch must already have it. The same
			// pattern applies to each rename below.
			db.execSQL("alter table tb_controller rename to temp_tb_controller");
			//建立新表
			db.execSQL("CREATE TABLE tb_controller (id char(32) primary key,name nvarchar(50),style integer,displayImg_path varchar(50), backgroundImg_path varchar(50),displayText nvarchar(10),note nvarchar(200),lastUseTime varchar(20), usedTimes integer,createTime varchar(20),lastUpdateTime varchar(20),default_show integer,model_id char(32),machine_id char(32),mender_id char(32),author_id char(32),ctr_source_type integer,praise_times integer,criticize_times integer,diyResolution varchar(20),deleted integer, uploaded interger, pinyin varchar(50), app_version integer,langue integer default 0,uei integer default 0)");

			db.execSQL("drop table if exists temp_tb_infrared");
			db.execSQL("alter table tb_infrared rename to temp_tb_infrared");
			db.execSQL("CREATE TABLE tb_infrared(id char(32) primary key,key_id char(32),key_src_id char(32),keyType integer,functionType integer,infraredValue blob,priority integer,freq integer default 0,quality integer default 0,remarks nvarchar(20),note nvarchar(50))");
			
			//重命名需要转移的数据表
			db.execSQL("drop table if exists temp_tb_key");
			db.execSQL("alter table tb_key rename to temp_tb_key");
			// Unlike the first branch, protocol here has no NOT NULL, so rows copied in with a
			// null protocol are accepted.
			db.execSQL("CREATE TABLE tb_key (id char(32) primary key,controller_id char(32),controller_src_id char(32),name nvarchar(20),keyType integer,displayText nvarchar(50),remarks nvarchar(50),protocol integer default 0);");
			
			//重命名需要转移的数据表
			db.execSQL("drop table if exists temp_tb_key_position");
			db.execSQL("alter table tb_key_position rename to temp_tb_key_position");
			db.execSQL("CREATE TABLE tb_key_position (id char(32) primary key,key_id char(32),row integer,column integer,screenNum integer,verOrHoz integer,size integer default 4,remarks nvarchar(10))");
			
			//重命名需要转移的数据表
			db.execSQL("drop table if exists temp_tb_machine");
			db.execSQL("alter table tb_machine rename to temp_tb_machine");
			db.execSQL("CREATE TABLE tb_machine (id char(32) primary key,machineType integer, brand_number varchar(50),serialnumber varchar(50),remarks varchar(100),deleted integer)");
			
			//重命名需要转移的数据表
			db.execSQL("drop table if exists temp_tb_scene");
			db.execSQL("alter table tb_scene rename to temp_tb_scene");
			db.execSQL("CREATE TABLE tb_scene (id char(32) primary key,name nvarchar(50),displayImg_path varchar(50), displayText nvarchar(10),note nvarchar(50),lastUseTime varchar(20),usedTimes integer,default_show integer,isDefaultScene integer,display_index integer,isLocked_show integer);");

			//重命名需要转移的数据表
			db.execSQL("drop table if exists temp_tb_scene_controller");
			db.execSQL("alter table tb_scene_controller rename to temp_tb_scene_controller");
			db.execSQL("CREATE TABLE tb_scene_controller (id char(32) primary key, scene_id char(32),controller_id char(32),style integer);");
			
			db.execSQL("drop table if exists temp_tb_dev_check_info");
			db.execSQL("alter table tb_dev_check_info rename to temp_tb_dev_check_info");
			db.execSQL("CREATE TABLE tb_dev_check_info (id char(32) primary key,guid char(36),adType integer,checkedTimes integer,lastCheckedTime varchar(50));");
			
			db.execSQL("drop table if exists temp_tb_user");
			db.execSQL("alter table tb_user rename to temp_tb_user");
			db.execSQL("CREATE TABLE tb_user (id char(32) primary key, account varchar(50),email varchar(50),nickName varchar(20),password varchar(20),score integer,emailVerified integer,author_reference integer default 1,type integer default 0);");
			
			// From here on, tables are dropped without a temp_ copy, so their old rows do not
			// survive the rename-and-copy path. Only the nine tables renamed above, plus the three
			// brand-related ones for versions 90 and up, keep their data.
			db.execSQL("drop table if exists tb_controller_model");
			db.execSQL("CREATE TABLE tb_controller_model(id char(32) primary key, name nvarchar(50), machineType integer,style integer,backgroundImg_path nvarchar(50),default_show integer,modelType integer,model_layout nvarchar(50),isMultiModel integer,deleted integer, enName varchar(100),twName varchar(100));");

			db.execSQL("drop table if exists tb_controller_epitome");
			db.execSQL("CREATE TABLE `tb_controller_epitome` ( `id` char(32) PRIMARY KEY NOT NULL,`machine_type` integer NOT NULL DEFAULT '1',`key_type` integer NOT NULL DEFAULT '1',`priority` integer NOT NULL DEFAULT '0');");

			db.execSQL("drop table if exists tb_keytype_ctrtype");
			db.execSQL("CREATE TABLE tb_keytype_ctrtype(id char(32) primary key, keyType integer,ctrType integer);");
			
			db.execSQL("drop table if exists tb_machine_info");
			db.execSQL("CREATE TABLE tb_machine_info (id char(32) primary key,machine_type integer,typeName nvarchar(50),enTypeName varchar(50))");
			
			db.execSQL("drop table if exists tb_model_position");
			db.execSQL("CREATE TABLE tb_model_position (id char(32) primary key ,model_id char(32),keyType integer, row integer,column integer,screenNum integer,verOrHoz integer,size integer,resolution nvarchar(50), remarks nvarchar(10));");

			// tb_machine_brand is dropped here and not recreated anywhere in this method.
			db.execSQL("drop table if exists tb_machine_brand");
			// Only old versions 90 and up keep their brand rows. For example, 50 or 81 drops
			// tb_brand outright, while 95 or 300 renames it to temp_tb_brand. The same threshold
			// decides tb_brand_usage_statistics and tb_zaza_volume_setting below.
			if(ver>=90) {
				db.execSQL("drop table if exists temp_tb_brand");
				db.execSQL("alter table tb_brand rename to temp_tb_brand");
			}else{
				db.execSQL("drop table if exists tb_brand");
			}
			db.execSQL("CREATE TABLE `tb_brand` ( `id` integer  PRIMARY KEY AUTOINCREMENT,`brand_number` varchar(50) NOT NULL DEFAULT '', `brand_cn` varchar(100) NOT NULL DEFAULT '', `brand_tw` varchar(100) NOT NULL DEFAULT '', `brand_en` varchar(100) NOT NULL DEFAULT '', `brand_ja` varchar(100) NOT NULL DEFAULT '', `brand_other` varchar(100) NOT NULL DEFAULT '',`pinyin` varchar(100) NOT NULL DEFAULT '', `py` varchar(20) NOT NULL DEFAULT '', `remarks` varchar(100) NOT NULL DEFAULT '')");

			if(oldVersion >= 90) {
				db.execSQL("drop table if exists temp_tb_brand_usage_statistics");
				db.execSQL("alter table tb_brand_usage_statistics rename to temp_tb_brand_usage_statistics");
			}else{
				db.execSQL("drop table if exists tb_brand_usage_statistics");
			}
			db.execSQL("CREATE TABLE `tb_brand_usage_statistics` (`id` integer primary key AUTOINCREMENT,`brand_number` VARCHAR(50) NOT NULL,`machine_type` integer NOT NULL DEFAULT -1);");

			if(oldVersion >= 90) {
				db.execSQL("drop table if exists temp_tb_zaza_volume_setting");
				db.execSQL("alter table tb_zaza_volume_setting rename to temp_tb_zaza_volume_setting");
			}else{
				db.execSQL("drop table if exists tb_zaza_volume_setting");
			}
			db.execSQL("CREATE TABLE tb_zaza_volume_setting (id integer primary key autoincrement,volume integer default 100,device varchar(100),setting_type integer default 0);");

			db.execSQL("drop table if exists  tb_voice_tip");
			db.execSQL("CREATE TABLE tb_voice_tip (id integer primary key AUTOINCREMENT,machineType integer,content nvarchar(100));");

			db.execSQL("drop table if exists tb_sys_notice");
			db.execSQL("CREATE TABLE `tb_sys_notice` (`id`  integer PRIMARY KEY AUTOINCREMENT,`notice_number`  VARCHAR(50) NOT NULL DEFAULT '',`name`  VARCHAR(50) NOT NULL DEFAULT '',`name_en`  VARCHAR(50) NOT NULL DEFAULT '',`begin_time`  VARCHAR(50) NOT NULL DEFAULT '',`end_time`  VARCHAR(50) NOT NULL DEFAULT '',`detail`  VARCHAR(1000) NOT NULL DEFAULT '',`detail_en`  VARCHAR(1000) NOT NULL DEFAULT '',`img`  BLOB NOT NULL,`link`  VARCHAR(500) NOT NULL DEFAULT '',`link_en`  VARCHAR(500) NOT NULL DEFAULT '',`remarks`  VARCHAR(500) NOT NULL DEFAULT '',`package_names`  VARCHAR(1000),`langue`  VARCHAR(50) NOT NULL DEFAULT '0',`deleted`  integer NOT NULL DEFAULT 0);");

			db.execSQL("drop table if exists tb_remote_match");
			db.execSQL("CREATE TABLE `tb_remote_match` ( `id` integer primary key autoincrement,`machine_type` integer NOT NULL DEFAULT '1',`key_type` integer NOT NULL DEFAULT '1',`priority` integer NOT NULL DEFAULT '0');");

			db.execSQL("drop table if exists tb_air_fan_layout");
			db.execSQL("CREATE TABLE `tb_air_fan_layout` ( `id` integer primary key autoincrement,`controller_id`  char(32),`key_id`  char(32),`key_type` integer ,`row` integer,`column` integer,`size` integer);");

			db.execSQL("drop table if exists tb_brand_used");
			db.execSQL("CREATE TABLE `tb_brand_used` ( `id` integer  PRIMARY KEY AUTOINCREMENT,`brand_number` varchar(50) NOT NULL DEFAULT '', `brand_cn` varchar(100) NOT NULL DEFAULT '', `brand_tw` varchar(100) NOT NULL DEFAULT '', `brand_en` varchar(100) NOT NULL DEFAULT '', `brand_ja` varchar(100) NOT NULL DEFAULT '', `brand_other` varchar(100) NOT NULL DEFAULT '',`pinyin` varchar(100) NOT NULL DEFAULT '', `py` varchar(20) NOT NULL DEFAULT '', `remarks` varchar(100) NOT NULL DEFAULT '')");

			db.execSQL("drop table if exists tb_standard_remote");
			db.execSQL("CREATE TABLE `tb_standard_remote` ( `id` integer primary key autoincrement,`controller_id`  char(32),`standard_id`  char(32),`map_id` integer);");

			Logger.e("RemoteSQLiteHelper", "onUpgrade................将新的标准库数据导入到");
			try {
				// Flag 0 opens update_temp_db read-write with the default collators, and the open
				// throws if the file is absent.
				SQLiteDatabase tempdb = SQLiteDatabase.openDatabase(context.getDatabasePath("update_temp_db").getAbsolutePath(), null, 0);
				RemoteSQLiteHelper.moveBaseData(db, tempdb, ver);
				if(ver<200){
					// Adjust key sizes stored by versions before 200
					db.execSQL("update tb_key_position set size=4 where size=6 and key_id in(select id from tb_key where keyType in(818,819,820,821,852,-90))");
					db.execSQL("update tb_key_position set size=6 where size=9");
					db.execSQL("update tb_key_position set size=2 where size=3");
				}
				tempdb.close();
				File file = new File(context.getDatabasePath("update_temp_db").getAbsolutePath());
				file.delete();
			} catch (SQLiteException e) {
				// Rethrowing lets the exception leave onUpgrade. SQLiteOpenHelper runs onUpgrade
				// inside a transaction, so the drops, renames and creates are rolled back, the
				// stored version stays at oldVersion, and the whole upgrade runs again on the next
				// open.
				throw e;
			}
			break;
		/**END：需要做数据转移，但转移的表一致**/
		default:
			break;
		}
	}
}
