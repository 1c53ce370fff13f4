package com.elnotra.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.util.Logger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Open helper for the app's remote database. The part here copies data from an older app version,
 * and from a second database passed in as db2, into the current schema.
 */
public final class RemoteSQLiteHelper extends SQLiteOpenHelper {

    private static final String TAG = "RemoteSQLiteHelper";

    public static final byte[] ZERO_BYTES = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private static boolean initialized;

    // Copies the data kept by an older app version (temp_* tables and the given source database)
    // into the current database, then drops the temporary tables.
    private static void moveBaseData(SQLiteDatabase sqLiteDatabase, SQLiteDatabase db2, int oldDBVer) {
        Logger.d(TAG, "######################################-----moveBaseData.......---------######################################");
        Logger.d(TAG, "######################################-----moveBaseData........---------######################################");
        Logger.d(TAG, "######################################-----moveBaseData.......---------######################################");
        Logger.d(TAG, "######################################-----moveBaseData.....move..ctr..-----######################################");
        Logger.d(TAG, "######################################-----moveBaseData........---------######################################");
        Logger.d(TAG, "######################################-----moveBaseData........-------######################################");
        Logger.d(TAG, "######################################-----moveBaseData.......---------######################################");
        Logger.d(TAG, "transferOlderUsedData............转移老app用到的数据");
        if (oldDBVer < 50) {
            Logger.d(TAG, "formAuthors.........");
            // All the author inserts run in one transaction so they commit together.
            sqLiteDatabase.beginTransaction();
            Cursor temp_user_cursor = sqLiteDatabase.rawQuery("select * from temp_tb_user", null);
            String curr_account_id = "";
            while (temp_user_cursor.moveToNext()) {
                curr_account_id = temp_user_cursor.getString(temp_user_cursor.getColumnIndex("id"));
            }
            temp_user_cursor.close();
            Logger.d(TAG, "formAuthors.........cur_user_id=" + curr_account_id);


            List<User> oldUsers = new ArrayList<>();

            Cursor authorIdLists = sqLiteDatabase.rawQuery("select author_id,author_name from temp_tb_controller", null);

            while (authorIdLists.moveToNext()) {
                String authorId = authorIdLists.getString(authorIdLists.getColumnIndex("author_id"));
                String authorName = authorIdLists.getString(authorIdLists.getColumnIndex("author_name"));

                // Skips null and blank author ids and the two fixed placeholder ids compared here,
                // so only real author ids become users.
                if (authorId != null && !authorId.trim().equals("") && !authorId.equals("0000000000000000000000000000000") && !authorId.equals(User.defaultId)) {
                    User user = new User();
                    user.setAccount("");
                    // These are fixed placeholder values. An author row carries only the id and
                    // nickname taken from the controller.
                    user.setEmail("@@@");
                    user.setEmailVerified(true);
                    user.setId(authorId);
                    user.setNickName(authorName);
                    user.setPassword("******");
                    oldUsers.add(user);
                }
            }

            authorIdLists.close();

            for (User user : oldUsers) {
                if (!user.getId().equals(curr_account_id)) {
                    Logger.d(TAG, "formAuthors.........author.getId()=" + user.getId());
                    ContentValues values = new ContentValues();
                    values.put("account", user.getAccount());
                    values.put("email", user.getEmail());
                    values.put("password", user.getPassword());
                    values.put("nickName", user.getNickName());
                    values.put("score", user.getScore());
                    values.put("emailVerified", user.isEmailVerified());
                    values.put("id", user.getId());
                    values.put("author_reference", 1);
                    sqLiteDatabase.insert("tb_user", null, values);
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
        }

        // Scenes and their controller links are copied for every old version. Only the column
        // lists differ.
        sqLiteDatabase.execSQL("insert into tb_scene select id,name,displayImg_path, displayText,note,lastUseTime,usedTimes,default_show,isDefaultScene,display_index integer,isLocked_show from temp_tb_scene");

        // The fourth column of tb_scene_controller has no source column and is always set to 0.
        sqLiteDatabase.execSQL("insert into tb_scene_controller select id,scene_id,controller_id,0 from temp_tb_scene_controller");

        // Every copy of controllers, keys, key positions, infrared codes and machines uses the
        // same filter: controllers that belong to a scene, or that have ctr_source_type 1 or 2.
        // Child rows are selected through this filter, so changing it in one statement without the
        // others leaves keys or codes whose controller was never copied.
        if (oldDBVer < 50) {
            // The old schema has no mender_id, so a single blank goes in its slot and 0 follows
            // app_version.
            sqLiteDatabase.execSQL("insert into tb_controller select id,name,style,displayImg_path, backgroundImg_path,displayText,note,lastUseTime,usedTimes,createTime,lastUpdateTime,default_show,model_id,machine_id,' ',author_id,ctr_source_type,praise_times,criticize_times,diyResolution,deleted,uploaded, pinyin,app_version,0 from temp_tb_controller where id in(select distinct controller_id from temp_tb_scene_controller) or ctr_source_type=1 or ctr_source_type=2");
        } else {
            // Versions 50 to 308 have mender_id and langue but no uei, so uei is set to 0.
            if (oldDBVer < 309) {
                sqLiteDatabase.execSQL("insert into tb_controller select id,name,style,displayImg_path, backgroundImg_path,displayText,note,lastUseTime,usedTimes,createTime,lastUpdateTime,default_show,model_id,machine_id,mender_id,author_id,ctr_source_type,praise_times,criticize_times,diyResolution,deleted,uploaded, pinyin,app_version,langue,0 from temp_tb_controller where id in(select distinct controller_id from temp_tb_scene_controller) or ctr_source_type=1 or ctr_source_type=2");
            } else {
                sqLiteDatabase.execSQL("insert into tb_controller select id,name,style,displayImg_path, backgroundImg_path,displayText,note,lastUseTime,usedTimes,createTime,lastUpdateTime,default_show,model_id,machine_id,mender_id,author_id,ctr_source_type,praise_times,criticize_times,diyResolution,deleted,uploaded, pinyin,app_version,langue,uei from temp_tb_controller where id in(select distinct controller_id from temp_tb_scene_controller) or ctr_source_type=1 or ctr_source_type=2");
            }

            // remap two model ids to their replacements
            sqLiteDatabase.execSQL("update tb_controller set model_id='3ec3b70802724cfe9e07a6ded347f9b7' where model_id='c952ac6440734334b3c9338cf45119f9'");
            sqLiteDatabase.execSQL("update tb_controller set model_id='5189c5925d534f8f860d1ff2291d02e7' where model_id='4523793fd4d641868eabf204209e752a'");
        }

        // The protocol column exists only from version 201. Below that, keys get protocol 0.
        if (oldDBVer < 201) {
            sqLiteDatabase.execSQL("insert into tb_key select id,controller_id,controller_src_id,name,keyType,displayText,remarks,0 from temp_tb_key where controller_id in(select distinct id from temp_tb_controller where ctr_source_type=1 or ctr_source_type=2 or id in(select distinct controller_id from temp_tb_scene_controller))");
        } else {
            sqLiteDatabase.execSQL("insert into tb_key select id,controller_id,controller_src_id,name,keyType,displayText,remarks,protocol from temp_tb_key where controller_id in(select distinct id from temp_tb_controller where ctr_source_type=1 or ctr_source_type=2 or id in(select distinct controller_id from temp_tb_scene_controller))");
        }
        // temp_tb_machine is read only from version 90. Only machines used by a copied controller
        // are taken.
        if (oldDBVer >= 90)
            sqLiteDatabase.execSQL("insert into tb_machine select id,machineType, brand_number,serialnumber,remarks,deleted from temp_tb_machine where id in(select distinct machine_id from temp_tb_controller where id in(select distinct controller_id from temp_tb_scene_controller)  or ctr_source_type=1 or ctr_source_type=2)");

        // Key positions are copied only from version 260 and infrared codes only from 201. Below
        // those versions these tables receive no rows from the temp copy.
        if (oldDBVer >= 260) {
            sqLiteDatabase.execSQL("insert into tb_key_position select id,key_id,row,column,screenNum,verOrHoz,size,remarks from temp_tb_key_position where key_id in(select id from temp_tb_key where controller_id in(select distinct id from temp_tb_controller where ctr_source_type=1 or ctr_source_type=2 or id in(select distinct controller_id from temp_tb_scene_controller)))");
        }

        if (oldDBVer >= 201) {
            sqLiteDatabase.execSQL("insert into tb_infrared select id,key_id,key_src_id,keyType,functionType,infraredValue,priority,freq,quality,remarks,note  from temp_tb_infrared where key_id in(select id from temp_tb_key where controller_id in(select distinct id from temp_tb_controller where ctr_source_type=1 or ctr_source_type=2 or id in(select distinct controller_id from temp_tb_scene_controller)))");
        }

        // author_reference is filled from version 50 and type from version 90. Below those
        // versions both are written as 0.
        if (oldDBVer < 50) {
            sqLiteDatabase.execSQL("insert into tb_user select id,account,email,nickName,password,score,emailVerified,0,0 from temp_tb_user");
        } else {
            if (oldDBVer < 90) {
                sqLiteDatabase.execSQL("insert into tb_user select id,account,email,nickName,password,score,emailVerified,author_reference,0 from temp_tb_user");
            } else {
                sqLiteDatabase.execSQL("insert into tb_user select id,account,email,nickName,password,score,emailVerified,author_reference,type from temp_tb_user");

            }
        }

        // The third column gets 0, the same adType value that the tb_dev_check_info loop below
        // writes.
        sqLiteDatabase.execSQL("insert into tb_dev_check_info select id,guid,0,checkedTimes,lastCheckedTime from temp_tb_dev_check_info");

        // Only old schemas from version 90 on go through copyNewerTempTables and the
        // volume-setting copy.
        if (oldDBVer >= 90) {
            copyNewerTempTables(sqLiteDatabase);

        }
        if (oldDBVer >= 90) {
            sqLiteDatabase.execSQL("insert into tb_zaza_volume_setting select id,volume,device,setting_type from temp_tb_zaza_volume_setting");
        }


        // Ids that already exist from the old app. Each loop below looks up a row's id, or its
        // brand_number, with get() != null and skips the row on a hit, so the old app's rows win
        // over db2's rows with the same id. A key mapped to null counts as absent.
        Map<String, String> olduuids = collectOldAppUsedUuids(sqLiteDatabase, oldDBVer);

        // Each db2 table below is copied in batches. A row is inserted, then the counter i is
        // checked. While i < 100 it is incremented and the loop goes on. When it reaches 100, the
        // open transaction commits and a new one starts. Example: after 101 inserts i is 100, so
        // the 101st insert triggers the commit. Each batch therefore holds 101 rows, and skipped
        // rows do not count toward it.
        sqLiteDatabase.beginTransaction();
        int i = 0;
        // The controller rows from db2 are added after the temp copies above, so a db2 controller
        // never replaces one carried over from the old app.
        Cursor ctrCursor = db2.rawQuery("select * from tb_controller", null);

        while (ctrCursor.moveToNext()) {
            ContentValues values = new ContentValues();
            String contrller_id = ctrCursor.getString(ctrCursor.getColumnIndex("id"));
            if (olduuids.get(contrller_id) != null) {
                Logger.d(TAG, "已经存在的遥控器id=" + olduuids.get(contrller_id));
                continue;
            }

            values.put("id", contrller_id);
            values.put("name", ctrCursor.getString(ctrCursor.getColumnIndex("name")));
            values.put("style", ctrCursor.getInt(ctrCursor.getColumnIndex("style")));
            values.put("displayImg_path", ctrCursor.getString(ctrCursor.getColumnIndex("displayImg_path")));
            values.put("backgroundImg_path", ctrCursor.getString(ctrCursor.getColumnIndex("backgroundImg_path")));
            values.put("displayText", ctrCursor.getString(ctrCursor.getColumnIndex("displayText")));
            values.put("note", ctrCursor.getString(ctrCursor.getColumnIndex("note")));
            values.put("lastUseTime", ctrCursor.getString(ctrCursor.getColumnIndex("lastUseTime")));
            values.put("usedTimes", ctrCursor.getInt(ctrCursor.getColumnIndex("usedTimes")));
            values.put("createTime", ctrCursor.getString(ctrCursor.getColumnIndex("createTime")));
            values.put("lastUpdateTime", ctrCursor.getString(ctrCursor.getColumnIndex("lastUpdateTime")));
            values.put("default_show", ctrCursor.getInt(ctrCursor.getColumnIndex("default_show")));


            values.put("mender_id", ctrCursor.getString(ctrCursor.getColumnIndex("mender_id")));
            values.put("author_id", ctrCursor.getString(ctrCursor.getColumnIndex("author_id")));
            values.put("machine_id", ctrCursor.getString(ctrCursor.getColumnIndex("machine_id")));
            values.put("model_id", ctrCursor.getString(ctrCursor.getColumnIndex("model_id")));
            values.put("ctr_source_type", ctrCursor.getInt(ctrCursor.getColumnIndex("ctr_source_type")));
            values.put("praise_times", ctrCursor.getInt(ctrCursor.getColumnIndex("praise_times")));
            values.put("criticize_times", ctrCursor.getInt(ctrCursor.getColumnIndex("criticize_times")));
            values.put("diyResolution", ctrCursor.getString(ctrCursor.getColumnIndex("diyResolution")));

            values.put("deleted", ctrCursor.getInt(ctrCursor.getColumnIndex("deleted")));
            values.put("uploaded", ctrCursor.getInt(ctrCursor.getColumnIndex("uploaded")));
            values.put("pinyin", ctrCursor.getString(ctrCursor.getColumnIndex("pinyin")));
            values.put("app_version", ctrCursor.getInt(ctrCursor.getColumnIndex("app_version")));
            // The target row takes langue and uei from db2 whatever oldDBVer is, since db2 already
            // has the current columns.
            values.put("langue", ctrCursor.getInt(ctrCursor.getColumnIndex("langue")));
            values.put("uei", ctrCursor.getInt(ctrCursor.getColumnIndex("uei")));

            sqLiteDatabase.insert("tb_controller", null, values);
            if (i < 100) {
                i++;
                continue;
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.beginTransaction();
            i = 0;
        }
        // This commits the last, partial batch. If the cursor was empty, it commits an empty
        // transaction.
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        ctrCursor.close();
        Logger.i(TAG, "moveBaseData.........move..ctr..ok");

        Logger.d(TAG, "moveBaseData.........move..key..");

        sqLiteDatabase.beginTransaction();
        i = 0;
        Cursor keyCursor = db2.rawQuery("select * from tb_key", null);

        // Keys use the same skip rule as controllers. A key whose id came from the old app is not
        // taken from db2.
        while (keyCursor.moveToNext()) {
            String key_id = keyCursor.getString(keyCursor.getColumnIndex("id"));
            if (olduuids.get(key_id) != null) {
                Logger.d(TAG, "已经存在的按钮id=" + olduuids.get(key_id));
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("id", key_id);

            values.put("id", keyCursor.getString(keyCursor.getColumnIndex("id")));
            values.put("controller_id", keyCursor.getString(keyCursor.getColumnIndex("controller_id")));
            values.put("controller_src_id", keyCursor.getString(keyCursor.getColumnIndex("controller_src_id")));
            values.put("name", keyCursor.getString(keyCursor.getColumnIndex("name")));

            values.put("keyType", keyCursor.getInt(keyCursor.getColumnIndex("keyType")));
            values.put("displayText", keyCursor.getString(keyCursor.getColumnIndex("displayText")));
            values.put("remarks", keyCursor.getString(keyCursor.getColumnIndex("remarks")));
            values.put("protocol", keyCursor.getInt(keyCursor.getColumnIndex("protocol")));

            sqLiteDatabase.insert("tb_key", null, values);
            if (i < 100) {
                i++;
                continue;
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.beginTransaction();
            i = 0;
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        keyCursor.close();
        Logger.i(TAG, "moveBaseData.........move..key..ok");

        Logger.d(TAG, "moveBaseData.........move..infrared..");
        sqLiteDatabase.beginTransaction();
        i = 0;
        Cursor infraredCursor = db2.rawQuery("select * from tb_infrared", null);
        String infrared_id = "";
        while (infraredCursor.moveToNext()) {
            infrared_id = infraredCursor.getString(infraredCursor.getColumnIndex("id"));
            String infrared_key_id = infraredCursor.getString(infraredCursor.getColumnIndex("key_id"));

            // A code is skipped when its own id or its key_id is already known. This keeps db2
            // codes from being attached to a key the old app already supplied.
            if (olduuids.get(infrared_id) != null || olduuids.get(infrared_key_id) != null) {
                // Only the code's own id is logged. When the match was on key_id, this prints
                // null.
                Logger.d(TAG, "已经存在的信号id=" + olduuids.get(infrared_id));
                continue;
            }

            ContentValues values = new ContentValues();
            values.put("id", infrared_id);
            values.put("key_id", infraredCursor.getString(infraredCursor.getColumnIndex("key_id")));
            // key_src_id and note are always written as empty strings, not copied from db2.
            values.put("key_src_id", "");
            values.put("keyType", infraredCursor.getInt(infraredCursor.getColumnIndex("keyType")));

            values.put("functionType", infraredCursor.getInt(infraredCursor.getColumnIndex("functionType")));

            values.put("infraredValue", infraredCursor.getBlob(infraredCursor.getColumnIndex("infraredValue")));
            values.put("priority", infraredCursor.getInt(infraredCursor.getColumnIndex("priority")));
            values.put("freq", infraredCursor.getInt(infraredCursor.getColumnIndex("freq")));
            values.put("quality", infraredCursor.getInt(infraredCursor.getColumnIndex("quality")));
            values.put("remarks", infraredCursor.getString(infraredCursor.getColumnIndex("remarks")));
            values.put("note", "");

            sqLiteDatabase.insert("tb_infrared", null, values);
            if (i < 100) {
                i++;
                continue;
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.beginTransaction();
            i = 0;
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        infraredCursor.close();
        Logger.i(TAG, "moveBaseData.........move..infrared..ok");

        Logger.d(TAG, "moveBaseData.........move..machine..");

        sqLiteDatabase.beginTransaction();
        i = 0;
        Cursor mcCursor = db2.rawQuery("select * from tb_machine", null);
        // The count is read once for logging. It walks the whole query result before the loop
        // starts.
        Logger.w(TAG, "moveBaseData.........move..machine......mcCursor.count=" + mcCursor.getCount());
        while (mcCursor.moveToNext()) {
            ContentValues values = new ContentValues();
            String machine_id = mcCursor.getString(mcCursor.getColumnIndex("id"));

            if (olduuids.get(machine_id) != null) {
                Logger.d(TAG, "已经存在的电器id=" + olduuids.get(machine_id));
                continue;
            }
            values.put("id", mcCursor.getString(mcCursor.getColumnIndex("id")));
            values.put("machineType", mcCursor.getInt(mcCursor.getColumnIndex("machineType")));
            values.put("brand_number", mcCursor.getString(mcCursor.getColumnIndex("brand_number")));
            values.put("serialnumber", mcCursor.getString(mcCursor.getColumnIndex("serialnumber")));
            values.put("deleted", mcCursor.getInt(mcCursor.getColumnIndex("deleted")));
            values.put("remarks", mcCursor.getString(mcCursor.getColumnIndex("remarks")));
            sqLiteDatabase.insert("tb_machine", null, values);

            if (i < 100) {
                i++;
                continue;
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.beginTransaction();
            i = 0;
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        mcCursor.close();
        Logger.i(TAG, "moveBaseData.........move..machine..ok");

        Logger.d(TAG, "moveBaseData.........move..model..");

        sqLiteDatabase.beginTransaction();
        i = 0;
        // Models, model summaries, match entries, device check info, key-type mappings, model
        // positions, machine info and voice tips have no olduuids check. Every db2 row is
        // inserted. A row whose key clashes is rejected by insert(), which returns -1 and lets the
        // loop go on.
        Cursor modelcursor = db2.rawQuery("select * from tb_controller_model", null);
        while (modelcursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", modelcursor.getString(modelcursor.getColumnIndex("id")));
            values.put("name", modelcursor.getString(modelcursor.getColumnIndex("name")));
            values.put("style", modelcursor.getInt(modelcursor.getColumnIndex("style")));
            values.put("machineType", modelcursor.getInt(modelcursor.getColumnIndex("machineType")));
            values.put("backgroundImg_path", modelcursor.getString(modelcursor.getColumnIndex("backgroundImg_path")));
            values.put("default_show", modelcursor.getInt(modelcursor.getColumnIndex("default_show")));
            values.put("modelType", modelcursor.getInt(modelcursor.getColumnIndex("modelType")));
            values.put("model_layout", modelcursor.getString(modelcursor.getColumnIndex("model_layout")));
            values.put("isMultiModel", modelcursor.getInt(modelcursor.getColumnIndex("isMultiModel")));
            values.put("deleted", modelcursor.getInt(modelcursor.getColumnIndex("deleted")));
            values.put("enName", modelcursor.getString(modelcursor.getColumnIndex("enName")));
            values.put("twName", modelcursor.getString(modelcursor.getColumnIndex("twName")));

            sqLiteDatabase.insert("tb_controller_model", null, values);

            if (i < 100) {
                i++;
                continue;
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.beginTransaction();
            i = 0;
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        modelcursor.close();
        Logger.i(TAG, "moveBaseData.........move..model..ok");

        Logger.d(TAG, "moveBaseData.........move..tb_controller_epitome..");

        sqLiteDatabase.beginTransaction();
        i = 0;
        Cursor tb_controller_epitomeCursor = db2.rawQuery("select * from tb_controller_epitome", null);
        while (tb_controller_epitomeCursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", tb_controller_epitomeCursor.getString(tb_controller_epitomeCursor.getColumnIndex("id")));
            values.put("machine_type", tb_controller_epitomeCursor.getInt(tb_controller_epitomeCursor.getColumnIndex("machine_type")));
            values.put("key_type", tb_controller_epitomeCursor.getInt(tb_controller_epitomeCursor.getColumnIndex("key_type")));
            values.put("priority", tb_controller_epitomeCursor.getInt(tb_controller_epitomeCursor.getColumnIndex("priority")));

            sqLiteDatabase.insert("tb_controller_epitome", null, values);

            if (i < 100) {
                i++;
                continue;
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.beginTransaction();
            i = 0;
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        tb_controller_epitomeCursor.close();
        Logger.i(TAG, "moveBaseData.........move..tb_controller_epitome..ok");

        Logger.d(TAG, "moveBaseData.........move..tb_remote_match..");

        sqLiteDatabase.beginTransaction();
        i = 0;
        Cursor tb_remote_matchCursor = db2.rawQuery("select * from tb_remote_match", null);
        while (tb_remote_matchCursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", tb_remote_matchCursor.getInt(tb_remote_matchCursor.getColumnIndex("id")));
            values.put("machine_type", tb_remote_matchCursor.getInt(tb_remote_matchCursor.getColumnIndex("machine_type")));
            values.put("key_type", tb_remote_matchCursor.getInt(tb_remote_matchCursor.getColumnIndex("key_type")));

            values.put("priority", tb_remote_matchCursor.getInt(tb_remote_matchCursor.getColumnIndex("priority")));

            sqLiteDatabase.insert("tb_remote_match", null, values);

            if (i < 100) {
                i++;
                continue;
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.beginTransaction();
            i = 0;
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        tb_remote_matchCursor.close();
        Logger.i(TAG, "moveBaseData.........move..tb_remote_match..ok");

        Logger.d(TAG, "moveBaseData.........move..dev_check_info..");
        sqLiteDatabase.beginTransaction();
        i = 0;
        Cursor devCheckCursor = db2.rawQuery("select * from tb_dev_check_info", null);

        while (devCheckCursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", devCheckCursor.getString(devCheckCursor.getColumnIndex("id")));
            values.put("guid", devCheckCursor.getString(devCheckCursor.getColumnIndex("guid")));
            values.put("adType", 0);

            values.put("checkedTimes", devCheckCursor.getInt(devCheckCursor.getColumnIndex("checkedTimes")));
            values.put("lastCheckedTime", devCheckCursor.getString(devCheckCursor.getColumnIndex("lastCheckedTime")));

            sqLiteDatabase.insert("tb_dev_check_info", null, values);

            if (i < 100) {
                i++;
                continue;
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.beginTransaction();
            i = 0;
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        devCheckCursor.close();
        Logger.i(TAG, "moveBaseData.........move..dev_check_info..ok");

        Logger.d(TAG, "moveBaseData.........move..ctr_key_type..");

        sqLiteDatabase.beginTransaction();
        i = 0;
        Cursor keyTypeCursor = db2.rawQuery("select * from tb_keytype_ctrtype", null);
        while (keyTypeCursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", keyTypeCursor.getString(keyTypeCursor.getColumnIndex("id")));
            values.put("keyType", keyTypeCursor.getInt(keyTypeCursor.getColumnIndex("keyType")));
            values.put("ctrType", keyTypeCursor.getInt(keyTypeCursor.getColumnIndex("ctrType")));

            sqLiteDatabase.insert("tb_keytype_ctrtype", null, values);

            if (i < 100) {
                i++;
                continue;
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.beginTransaction();
            i = 0;
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        keyTypeCursor.close();
        Logger.i(TAG, "moveBaseData.........move..ctr_key_type..ok");

        Logger.d(TAG, "moveBaseData.........move..model_position..");

        sqLiteDatabase.beginTransaction();
        i = 0;
        Cursor position_model_cursor = db2.rawQuery("select * from tb_model_position", null);
        while (position_model_cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", position_model_cursor.getString(modelcursor.getColumnIndex("id")));
            values.put("model_id", position_model_cursor.getString(position_model_cursor.getColumnIndex("model_id")));

            values.put("keyType", position_model_cursor.getInt(position_model_cursor.getColumnIndex("keyType")));
            values.put("verOrHoz", position_model_cursor.getInt(position_model_cursor.getColumnIndex("verOrHoz")));
            values.put("screenNum", position_model_cursor.getInt(position_model_cursor.getColumnIndex("screenNum")));

            values.put("row", position_model_cursor.getInt(position_model_cursor.getColumnIndex("row")));
            values.put("column", position_model_cursor.getInt(position_model_cursor.getColumnIndex("column")));
            values.put("size", position_model_cursor.getInt(position_model_cursor.getColumnIndex("size")));
            values.put("resolution", position_model_cursor.getString(position_model_cursor.getColumnIndex("resolution")));
            values.put("remarks", position_model_cursor.getString(position_model_cursor.getColumnIndex("remarks")));
            sqLiteDatabase.insert("tb_model_position", null, values);

            if (i < 100) {
                i++;
                continue;
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.beginTransaction();
            i = 0;
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        position_model_cursor.close();
        Logger.i(TAG, "moveBaseData.........move..model_position..ok");

        Logger.d(TAG, "moveBaseData.........move..mchine_info..");

        sqLiteDatabase.beginTransaction();
        i = 0;
        Cursor machineinfo_cursor = db2.rawQuery("select * from tb_machine_info", null);
        while (machineinfo_cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", machineinfo_cursor.getString(modelcursor.getColumnIndex("id")));
            values.put("machine_type", machineinfo_cursor.getInt(machineinfo_cursor.getColumnIndex("machine_type")));

            values.put("typeName", machineinfo_cursor.getString(machineinfo_cursor.getColumnIndex("typeName")));
            values.put("enTypeName", machineinfo_cursor.getString(machineinfo_cursor.getColumnIndex("enTypeName")));

            sqLiteDatabase.insert("tb_machine_info", null, values);

            if (i < 100) {
                i++;
                continue;
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.beginTransaction();
            i = 0;
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        machineinfo_cursor.close();
        Logger.i(TAG, "moveBaseData.........move..machine_info..ok");

        Logger.d(TAG, "moveBaseData.........move..ZAZA_VOLUME_SETTINGS..");

        sqLiteDatabase.beginTransaction();
        i = 0;
        // The volume-setting id is not copied, so these rows do not keep db2's ids.
        Cursor tb_zaza_volume_setting_cursor = db2.rawQuery("select * from tb_zaza_volume_setting", null);
        while (tb_zaza_volume_setting_cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("volume", tb_zaza_volume_setting_cursor.getInt(tb_zaza_volume_setting_cursor.getColumnIndex("volume")));
            values.put("device", tb_zaza_volume_setting_cursor.getString(tb_zaza_volume_setting_cursor.getColumnIndex("device")));
            values.put("setting_type", tb_zaza_volume_setting_cursor.getString(tb_zaza_volume_setting_cursor.getColumnIndex("setting_type")));
            sqLiteDatabase.insert("tb_zaza_volume_setting", null, values);

            if (i < 100) {
                i++;
                continue;
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.beginTransaction();
            i = 0;
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        tb_zaza_volume_setting_cursor.close();
        Logger.i(TAG, "moveBaseData.........move..ZAZA_VOLUME_SETTINGS..ok");

        Logger.d(TAG, "moveBaseData.........move..USER..");

        sqLiteDatabase.beginTransaction();
        i = 0;
        // Users already present from the old app, including the authors created above, are skipped
        // by id.
        Cursor tb_user_cursor = db2.rawQuery("select * from tb_user", null);
        Logger.v(TAG, "userCursor...........count=" + tb_user_cursor.getCount());
        while (tb_user_cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            String user_id = tb_user_cursor.getString(tb_user_cursor.getColumnIndex("id"));
            if (olduuids.get(user_id) != null) {
                Logger.d(TAG, "已经存在的用户id=" + olduuids.get(user_id));
                continue;
            }

            values.put("id", user_id);
            values.put("account", tb_user_cursor.getInt(tb_user_cursor.getColumnIndex("account")));
            values.put("email", tb_user_cursor.getString(tb_user_cursor.getColumnIndex("email")));
            values.put("password", tb_user_cursor.getString(tb_user_cursor.getColumnIndex("password")));

            values.put("nickName", tb_user_cursor.getString(tb_user_cursor.getColumnIndex("nickName")));
            values.put("score", tb_user_cursor.getInt(tb_user_cursor.getColumnIndex("score")));
            values.put("emailVerified", tb_user_cursor.getInt(tb_user_cursor.getColumnIndex("emailVerified")));
            values.put("author_reference", tb_user_cursor.getInt(tb_user_cursor.getColumnIndex("author_reference")));
            values.put("type", tb_user_cursor.getInt(tb_user_cursor.getColumnIndex("type")));

            sqLiteDatabase.insert("tb_user", null, values);

            if (i < 100) {
                i++;
                continue;
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.beginTransaction();
            i = 0;
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        tb_user_cursor.close();
        Logger.i(TAG, "moveBaseData.........move..USER..ok");

        Logger.d(TAG, "moveBaseData.........move..TABLE_BRAND_USAGE_STATISTICS..");
        sqLiteDatabase.beginTransaction();
        // Brand usage rows are copied whole, with no check for existing rows.
        Cursor brandusage_cursor = db2.rawQuery("select * from tb_brand_usage_statistics", null);
        Logger.w(TAG, "moveBaseData.........move..brand_usage......brandCursor.count=" + brandusage_cursor.getCount());
        i = 0;
        while (brandusage_cursor.moveToNext()) {
            ContentValues values = new ContentValues();

            values.put("machine_type", brandusage_cursor.getInt(brandusage_cursor.getColumnIndex("machine_type")));
            values.put("brand_number", brandusage_cursor.getString(brandusage_cursor.getColumnIndex("brand_number")));

            // The "id" nullColumnHack only matters when values is empty. Here values always holds
            // two columns, so it has no effect.
            sqLiteDatabase.insert("tb_brand_usage_statistics", "id", values);

            if (i < 100) {
                i++;
                continue;
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.beginTransaction();
            i = 0;
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        brandusage_cursor.close();
        Logger.i(TAG, "moveBaseData.........move..TABLE_BRAND_USAGE_STATISTICS..ok");

        Logger.d(TAG, "moveBaseData........tb_brand.....############################");
        sqLiteDatabase.beginTransaction();

        // A brand is skipped when its brand_number is among the known old ids.
        Cursor brandCursor = db2.rawQuery("select * from tb_brand", null);
        Logger.w(TAG, "moveBaseData.........move..tb_brand......brandCursor.count=" + brandCursor.getCount());
        i = 0;
        while (brandCursor.moveToNext()) {
            String brand_number = brandCursor.getString(brandCursor.getColumnIndex("brand_number"));
            if (olduuids.get(brand_number) != null) {
                Logger.d(TAG, "已经存在的品牌编号=" + olduuids.get(brand_number));
                continue;
            }
            ContentValues values = new ContentValues();

            values.put("brand_number", brandCursor.getString(brandCursor.getColumnIndex("brand_number")));
            values.put("brand_cn", brandCursor.getString(brandCursor.getColumnIndex("brand_cn")));
            values.put("brand_tw", brandCursor.getString(brandCursor.getColumnIndex("brand_tw")));
            values.put("brand_en", brandCursor.getString(brandCursor.getColumnIndex("brand_en")));
            values.put("brand_other", brandCursor.getString(brandCursor.getColumnIndex("brand_other")));
            values.put("py", brandCursor.getString(brandCursor.getColumnIndex("py")));
            values.put("pinyin", brandCursor.getString(brandCursor.getColumnIndex("pinyin")));
            values.put("remarks", brandCursor.getString(brandCursor.getColumnIndex("remarks")));

            sqLiteDatabase.insert("tb_brand", "id", values);

            if (i < 100) {
                i++;
                continue;
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.beginTransaction();
            i = 0;
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        brandCursor.close();
        Logger.i(TAG, "moveBaseData........tb_brand.....############################..OK");

        Logger.d(TAG, "moveBaseData........tb_voice_tip.....############################");
        sqLiteDatabase.beginTransaction();
        // tb_brand_used is built from the current database, not db2. It holds the brands of
        // machines that some controller uses. It must run after the tb_brand, tb_machine and
        // tb_controller copies above, or it misses brands that were just added.
        Cursor brandUsedCursor = sqLiteDatabase.rawQuery("select * from tb_brand where brand_number in (select brand_number from tb_machine where id in (select machine_id from tb_controller))", null);
        Logger.w(TAG, "moveBaseData.........move..tb_brand......brandCursor.count=" + brandUsedCursor.getCount());
        i = 0;
        while (brandUsedCursor.moveToNext()) {
            ContentValues values = new ContentValues();

            values.put("brand_number", brandUsedCursor.getString(brandUsedCursor.getColumnIndex("brand_number")));
            values.put("brand_cn", brandUsedCursor.getString(brandUsedCursor.getColumnIndex("brand_cn")));
            values.put("brand_tw", brandUsedCursor.getString(brandUsedCursor.getColumnIndex("brand_tw")));
            values.put("brand_en", brandUsedCursor.getString(brandUsedCursor.getColumnIndex("brand_en")));
            values.put("brand_other", brandUsedCursor.getString(brandUsedCursor.getColumnIndex("brand_other")));
            values.put("py", brandUsedCursor.getString(brandUsedCursor.getColumnIndex("py")));
            values.put("pinyin", brandUsedCursor.getString(brandUsedCursor.getColumnIndex("pinyin")));
            values.put("remarks", brandUsedCursor.getString(brandUsedCursor.getColumnIndex("remarks")));

            sqLiteDatabase.insert("tb_brand_used", "id", values);

            if (i < 100) {
                i++;
                continue;
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.beginTransaction();
            i = 0;
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        brandUsedCursor.close();
        Logger.i(TAG, "moveBaseData........tb_brand.....############################..OK");

        Logger.d(TAG, "moveBaseData........tb_voice_tip.....############################");
        sqLiteDatabase.beginTransaction();
        // Voice tips keep db2's integer id.
        Cursor tb_voice_tip_cursor = db2.rawQuery("select * from tb_voice_tip", null);
        i = 0;
        while (tb_voice_tip_cursor.moveToNext()) {
            ContentValues values = new ContentValues();

            values.put("id", tb_voice_tip_cursor.getInt(tb_voice_tip_cursor.getColumnIndex("id")));
            values.put("content", tb_voice_tip_cursor.getString(tb_voice_tip_cursor.getColumnIndex("content")));
            values.put("machineType", tb_voice_tip_cursor.getInt(tb_voice_tip_cursor.getColumnIndex("machineType")));

            sqLiteDatabase.insert("tb_voice_tip", null, values);

            if (i < 100) {
                i++;
                continue;
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.beginTransaction();
            i = 0;
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        tb_voice_tip_cursor.close();
        Logger.i(TAG, "moveBaseData.........move..voicetip..ok");

        // Below 90, machines came from a schema with no temp_tb_machine copy.
        // updateMachineAndBrand runs only after every brand table is filled, so it can match
        // against all of them.
        if (oldDBVer < 90) {
            Logger.e(TAG, "@@@@@@@@@@@@@@@@..........移动用户app中非标准库电器信息，匹配或生成新的品牌信息");
            updateMachineAndBrand(sqLiteDatabase);
        }

        // The temp tables are dropped only after every step that reads them. "if exists" keeps the
        // drop from failing when an older schema never had that table.
        Logger.w(TAG, "moveBaseData.........删除临时表");
        Logger.d(TAG, "deleteTenpTables.............删除遥控器临时表");
        sqLiteDatabase.execSQL("drop table if exists temp_tb_controller");
        Logger.d(TAG, "deleteTenpTables.............删除信号临时表");
        sqLiteDatabase.execSQL("drop table if exists temp_tb_infrared");
        Logger.d(TAG, "deleteTenpTables.............删除按钮临时表");
        sqLiteDatabase.execSQL("drop table if exists temp_tb_key");
        Logger.d(TAG, "deleteTenpTables.............删除按钮位置信息临时表");
        sqLiteDatabase.execSQL("drop table if exists temp_tb_key_position");
        Logger.d(TAG, "deleteTenpTables.............删除电器信息临时表");
        sqLiteDatabase.execSQL("drop table if exists temp_tb_machine");

        Logger.d(TAG, "deleteTenpTables............. 删除场景临时表");
        sqLiteDatabase.execSQL("drop table if exists temp_tb_scene");
        Logger.d(TAG, "deleteTenpTables.............删除场景遥控器中间临时表");
        sqLiteDatabase.execSQL("drop table if exists temp_tb_scene_controller");

        Logger.d(TAG, "deleteTenpTables.............删除设备检查临时表");
        sqLiteDatabase.execSQL("drop table if exists temp_tb_dev_check_info");

        Logger.d(TAG, "deleteTenpTables.............删除用户临时表");
        sqLiteDatabase.execSQL("drop table if exists temp_tb_user");
    }

}
