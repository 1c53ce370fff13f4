package com.elnotra.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixtetro.icontrol.util.Logger;

/**
 * SQLiteOpenHelper subclass that also holds the table-by-table copy from an old database into a
 * new one.
 */
public final class RemoteSQLiteHelper extends SQLiteOpenHelper {
    public static final byte[] ZERO_BYTES = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Copies every listed table from oldDb into newDb, one table after another, reading oldDb and
     * writing only to newDb. Columns are copied by name, so a column left out of a ContentValues
     * block is dropped. A newDb column not listed gets whatever default its table gives it. Apart
     * from tb_brand and the adType column, ids and values are carried over unchanged.
     */
    private static void moveBaseData(SQLiteDatabase newDb, SQLiteDatabase oldDb) {
        Cursor cursor;

        // Rows are committed in batches: the transaction is restarted after every 101 inserts.
        int tmpCount = 0;
        //控制器表
        Logger.debug("RemoteSQLiteHelper", "moveBaseData.........move..ctr..");
        // Each table gets its own transaction chain on newDb. oldDb is only read, outside any
        // transaction.
        newDb.beginTransaction();
        cursor = oldDb.rawQuery("select * from tb_controller", null);
        while (cursor.moveToNext()) {

            ContentValues values = new ContentValues();
            // Each named column must exist in the old table. getColumnIndex gives -1 for an
            // unknown name, and the getter is then called with that index.
            values.put("id", cursor.getString(cursor.getColumnIndex("id")));
            values.put("name", cursor.getString(cursor.getColumnIndex("name")));
            // getInt on a NULL cell returns 0, while getString returns null and puts NULL back. So
            // nullable integer columns arrive in newDb as 0, not NULL. The same holds for every
            // getInt below.
            values.put("style", cursor.getInt(cursor.getColumnIndex("style")));
            values.put("displayImg_path", cursor.getString(cursor.getColumnIndex("displayImg_path")));
            values.put("backgroundImg_path", cursor.getString(cursor.getColumnIndex("backgroundImg_path")));
            values.put("displayText", cursor.getString(cursor.getColumnIndex("displayText")));
            values.put("note", cursor.getString(cursor.getColumnIndex("note")));
            values.put("lastUseTime", cursor.getString(cursor.getColumnIndex("lastUseTime")));
            values.put("usedTimes", cursor.getInt(cursor.getColumnIndex("usedTimes")));
            values.put("createTime", cursor.getString(cursor.getColumnIndex("createTime")));
            values.put("lastUpdateTime", cursor.getString(cursor.getColumnIndex("lastUpdateTime")));
            values.put("default_show", cursor.getInt(cursor.getColumnIndex("default_show")));
            values.put("mender_id", cursor.getString(cursor.getColumnIndex("mender_id")));
            values.put("author_id", cursor.getString(cursor.getColumnIndex("author_id")));
            values.put("machine_id", cursor.getString(cursor.getColumnIndex("machine_id")));
            values.put("model_id", cursor.getString(cursor.getColumnIndex("model_id")));
            values.put("ctr_source_type", cursor.getInt(cursor.getColumnIndex("ctr_source_type")));
            values.put("praise_times", cursor.getInt(cursor.getColumnIndex("praise_times")));
            values.put("criticize_times", cursor.getInt(cursor.getColumnIndex("criticize_times")));
            values.put("diyResolution", cursor.getString(cursor.getColumnIndex("diyResolution")));
            values.put("deleted", cursor.getInt(cursor.getColumnIndex("deleted")));
            values.put("uploaded", cursor.getInt(cursor.getColumnIndex("uploaded")));

            values.put("pinyin", cursor.getString(cursor.getColumnIndex("pinyin")));
            values.put("app_version", cursor.getInt(cursor.getColumnIndex("app_version")));
            values.put("langue", cursor.getInt(cursor.getColumnIndex("langue")));
            newDb.insert("tb_controller", null, values);
            // The insert call returns -1 instead of throwing when a row breaks a constraint, such
            // as a duplicate id. That row is skipped but still counts toward the batch. With 250
            // source rows the commits hold 101, 101 and 48 rows. Batches already committed stay in
            // newDb, so a run stopped midway leaves a partly filled table. Running it again
            // collides with those ids.
            if (tmpCount < 100) {
                tmpCount++;
            } else {
                newDb.setTransactionSuccessful();
                newDb.endTransaction();
                newDb.beginTransaction();
                tmpCount = 0;
            }
        }
        // Commits the rows left after the last full batch. An empty table, or one whose row count
        // is a multiple of 101, ends with an empty transaction, which commits nothing.
        newDb.setTransactionSuccessful();
        newDb.endTransaction();
        // Each cursor is closed before the shared variable is given the next query, so at most one
        // oldDb cursor is open at a time.
        cursor.close();
        Logger.info("RemoteSQLiteHelper", "moveBaseData.........move..ctr..ok");

        //按钮表
        Logger.debug("RemoteSQLiteHelper", "moveBaseData.........move..key..");
        newDb.beginTransaction();
        cursor = oldDb.rawQuery("select * from tb_key", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            // Key ids and their controller_id and controller_src_id links are copied verbatim, so
            // keys stay attached to the same controllers.
            values.put("id", cursor.getString(cursor.getColumnIndex("id")));
            values.put("controller_id", cursor.getString(cursor.getColumnIndex("controller_id")));
            values.put("controller_src_id", cursor.getString(cursor.getColumnIndex("controller_src_id")));
            values.put("name", cursor.getString(cursor.getColumnIndex("name")));
            values.put("keyType", cursor.getInt(cursor.getColumnIndex("keyType")));
            values.put("displayText", cursor.getString(cursor.getColumnIndex("displayText")));
            values.put("remarks", cursor.getString(cursor.getColumnIndex("remarks")));
            values.put("protocol", cursor.getInt(cursor.getColumnIndex("protocol")));
            newDb.insert("tb_key", null, values);
            if (tmpCount < 100) {
                tmpCount++;
            } else {
                newDb.setTransactionSuccessful();
                newDb.endTransaction();
                newDb.beginTransaction();
                tmpCount = 0;
            }
        }
        newDb.setTransactionSuccessful();
        newDb.endTransaction();
        cursor.close();
        Logger.info("RemoteSQLiteHelper", "moveBaseData.........move..key..ok");

        //红外码表
        Logger.debug("RemoteSQLiteHelper", "moveBaseData.........move..infrared..");
        newDb.beginTransaction();
        cursor = oldDb.rawQuery("select * from tb_infrared", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            // key_id is copied unchanged, so each infrared row keeps pointing at the same key id
            // as in oldDb.
            values.put("id", cursor.getString(cursor.getColumnIndex("id")));
            values.put("key_id", cursor.getString(cursor.getColumnIndex("key_id")));
            values.put("keyType", cursor.getInt(cursor.getColumnIndex("keyType")));
            values.put("functionType", cursor.getInt(cursor.getColumnIndex("functionType")));
            // The infrared value is copied as raw bytes with getBlob, so the stored code reaches
            // newDb byte for byte.
            values.put("infraredValue", cursor.getBlob(cursor.getColumnIndex("infraredValue")));
            values.put("priority", cursor.getInt(cursor.getColumnIndex("priority")));
            values.put("freq", cursor.getInt(cursor.getColumnIndex("freq")));
            values.put("quality", cursor.getInt(cursor.getColumnIndex("quality")));
            values.put("remarks", cursor.getString(cursor.getColumnIndex("remarks")));
            newDb.insert("tb_infrared", null, values);
            if (tmpCount < 100) {
                tmpCount++;
            } else {
                newDb.setTransactionSuccessful();
                newDb.endTransaction();
                newDb.beginTransaction();
                tmpCount = 0;
            }
        }
        newDb.setTransactionSuccessful();
        newDb.endTransaction();
        cursor.close();
        Logger.info("RemoteSQLiteHelper", "moveBaseData.........move..infrared..ok");

        //机型表
        Logger.debug("RemoteSQLiteHelper", "moveBaseData.........move..machine..");
        newDb.beginTransaction();
        cursor = oldDb.rawQuery("select * from tb_machine", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", cursor.getString(cursor.getColumnIndex("id")));
            values.put("machineType", cursor.getInt(cursor.getColumnIndex("machineType")));
            values.put("brand_number", cursor.getString(cursor.getColumnIndex("brand_number")));
            values.put("serialnumber", cursor.getString(cursor.getColumnIndex("serialnumber")));
            values.put("deleted", cursor.getInt(cursor.getColumnIndex("deleted")));
            values.put("remarks", cursor.getString(cursor.getColumnIndex("remarks")));
            newDb.insert("tb_machine", null, values);
            if (tmpCount < 100) {
                tmpCount++;
            } else {
                newDb.setTransactionSuccessful();
                newDb.endTransaction();
                newDb.beginTransaction();
                tmpCount = 0;
            }
        }
        newDb.setTransactionSuccessful();
        newDb.endTransaction();
        cursor.close();
        Logger.info("RemoteSQLiteHelper", "moveBaseData.........move..machine..ok");

        //TABLE_ZAZA_VOLUME_SETTINGS
        Logger.debug("RemoteSQLiteHelper", "moveBaseData.........move..ZAZA_VOLUME_SETTINGS..");
        newDb.beginTransaction();
        // The table name in the query and the insert must stay identical, because rows are copied
        // into the table of the same name.
        cursor = oldDb.rawQuery("select * from tb_zaza_volume_setting", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            // This id is an integer column, unlike the string ids of most tables here. The put
            // type must match what the new table expects.
            values.put("id", cursor.getInt(cursor.getColumnIndex("id")));
            values.put("device", cursor.getInt(cursor.getColumnIndex("device")));
            values.put("setting_type", cursor.getString(cursor.getColumnIndex("setting_type")));
            newDb.insert("tb_zaza_volume_setting", null, values);
            if (tmpCount < 100) {
                tmpCount++;
            } else {
                newDb.setTransactionSuccessful();
                newDb.endTransaction();
                newDb.beginTransaction();
                tmpCount = 0;
            }
        }
        newDb.setTransactionSuccessful();
        newDb.endTransaction();
        cursor.close();
        Logger.info("RemoteSQLiteHelper", "moveBaseData.........move..ZAZA_VOLUME_SETTINGS..ok");


        //型号表
        Logger.debug("RemoteSQLiteHelper", "moveBaseData.........move..model..");
        newDb.beginTransaction();
        // Model ids are copied as they are, not regenerated by newDb. Any column elsewhere that
        // holds one of these ids keeps matching after the move.
        cursor = oldDb.rawQuery("select * from tb_controller_model", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", cursor.getString(cursor.getColumnIndex("id")));
            values.put("name", cursor.getString(cursor.getColumnIndex("name")));
            values.put("style", cursor.getInt(cursor.getColumnIndex("style")));
            values.put("machineType", cursor.getInt(cursor.getColumnIndex("machineType")));
            values.put("backgroundImg_path", cursor.getString(cursor.getColumnIndex("backgroundImg_path")));
            values.put("default_show", cursor.getInt(cursor.getColumnIndex("default_show")));
            values.put("modelType", cursor.getInt(cursor.getColumnIndex("modelType")));
            values.put("model_layout", cursor.getString(cursor.getColumnIndex("model_layout")));
            values.put("isMultiModel", cursor.getInt(cursor.getColumnIndex("isMultiModel")));
            values.put("deleted", cursor.getInt(cursor.getColumnIndex("deleted")));
            values.put("enName", cursor.getString(cursor.getColumnIndex("enName")));
            values.put("twName", cursor.getString(cursor.getColumnIndex("twName")));

            newDb.insert("tb_controller_model", null, values);
            if (tmpCount < 100) {
                tmpCount++;
            } else {
                newDb.setTransactionSuccessful();
                newDb.endTransaction();
                newDb.beginTransaction();
                tmpCount = 0;
            }

        }
        newDb.setTransactionSuccessful();
        newDb.endTransaction();
        cursor.close();

        Logger.info("RemoteSQLiteHelper", "moveBaseData.........move..model..ok");

        //型号缩略数据
        Logger.debug("RemoteSQLiteHelper", "moveBaseData.........move..tb_controller_epitome..");
        newDb.beginTransaction();
        cursor = oldDb.rawQuery("select * from tb_controller_epitome", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", cursor.getString(cursor.getColumnIndex("id")));
            values.put("machine_type", cursor.getInt(cursor.getColumnIndex("machine_type")));
            values.put("key_type", cursor.getInt(cursor.getColumnIndex("key_type")));
            values.put("priority", cursor.getInt(cursor.getColumnIndex("priority")));

            newDb.insert("tb_controller_epitome", null, values);
            if (tmpCount < 100) {
                tmpCount++;
            } else {
                newDb.setTransactionSuccessful();
                newDb.endTransaction();
                newDb.beginTransaction();
                tmpCount = 0;
            }

        }
        newDb.setTransactionSuccessful();
        newDb.endTransaction();
        cursor.close();

        Logger.info("RemoteSQLiteHelper", "moveBaseData.........move..tb_controller_epitome..ok");

        //红外自动匹配
        Logger.debug("RemoteSQLiteHelper", "moveBaseData.........move..tb_remote_match..");
        newDb.beginTransaction();
        cursor = oldDb.rawQuery("select * from tb_remote_match", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            // tb_remote_match has the same columns as tb_controller_epitome, but its id is copied
            // as an integer, not a string.
            values.put("id", cursor.getInt(cursor.getColumnIndex("id")));
            values.put("machine_type", cursor.getInt(cursor.getColumnIndex("machine_type")));
            values.put("key_type", cursor.getInt(cursor.getColumnIndex("key_type")));
            values.put("priority", cursor.getInt(cursor.getColumnIndex("priority")));

            newDb.insert("tb_remote_match", null, values);
            if (tmpCount < 100) {
                tmpCount++;
            } else {
                newDb.setTransactionSuccessful();
                newDb.endTransaction();
                newDb.beginTransaction();
                tmpCount = 0;
            }

        }
        newDb.setTransactionSuccessful();
        newDb.endTransaction();
        cursor.close();

        Logger.info("RemoteSQLiteHelper", "moveBaseData.........move..tb_remote_match..ok");


        //tb_dev_check_info
        Logger.debug("RemoteSQLiteHelper", "moveBaseData.........move..dev_check_info..");
        newDb.beginTransaction();
        cursor = oldDb.rawQuery("select * from tb_dev_check_info", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            // Ids here are strings. They are copied as text so values with leading zeros or
            // non-digits keep their form.
            values.put("id", cursor.getString(cursor.getColumnIndex("id")));
            values.put("guid", cursor.getString(cursor.getColumnIndex("guid")));
            // adType is not read from oldDb. Every migrated row gets 0 whatever the old table
            // held.
            values.put("adType", 0);
            values.put("checkedTimes", cursor.getInt(cursor.getColumnIndex("checkedTimes")));
            values.put("lastCheckedTime", cursor.getString(cursor.getColumnIndex("lastCheckedTime")));

            newDb.insert("tb_dev_check_info", null, values);
            if (tmpCount < 100) {
                tmpCount++;
            } else {
                newDb.setTransactionSuccessful();
                newDb.endTransaction();
                newDb.beginTransaction();
                tmpCount = 0;
            }
        }
        newDb.setTransactionSuccessful();
        newDb.endTransaction();
        cursor.close();
        Logger.info("RemoteSQLiteHelper", "moveBaseData.........move..dev_check_info..ok");

        //ctr_key_type
        Logger.debug("RemoteSQLiteHelper", "moveBaseData.........move..ctr_key_type..");
        newDb.beginTransaction();
        // Each row pairs one keyType with one ctrType. Both are copied as integers, with the id
        // kept as a string.
        cursor = oldDb.rawQuery("select * from tb_keytype_ctrtype", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", cursor.getString(cursor.getColumnIndex("id")));
            values.put("keyType", cursor.getInt(cursor.getColumnIndex("keyType")));
            values.put("ctrType", cursor.getInt(cursor.getColumnIndex("ctrType")));

            newDb.insert("tb_keytype_ctrtype", null, values);
            if (tmpCount < 100) {
                tmpCount++;
            } else {
                newDb.setTransactionSuccessful();
                newDb.endTransaction();
                newDb.beginTransaction();
                tmpCount = 0;
            }
        }
        newDb.setTransactionSuccessful();
        newDb.endTransaction();
        cursor.close();
        Logger.info("RemoteSQLiteHelper", "moveBaseData.........move..ctr_key_type..ok");


        //move..scene..
        Logger.debug("RemoteSQLiteHelper", "moveBaseData.........move..scene..");
        newDb.beginTransaction();
        cursor = oldDb.rawQuery("select * from tb_scene", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", cursor.getString(cursor.getColumnIndex("id")));
            values.put("name", cursor.getString(cursor.getColumnIndex("name")));
            values.put("displayImg_path", cursor.getString(cursor.getColumnIndex("displayImg_path")));
            values.put("displayText", cursor.getString(cursor.getColumnIndex("displayText")));
            values.put("note", cursor.getString(cursor.getColumnIndex("note")));
            // lastUseTime is read with getInt here, but with getString in tb_controller. So this
            // table stores an integer in newDb, and any text in the old cell goes through SQLite's
            // numeric conversion.
            values.put("lastUseTime", cursor.getInt(cursor.getColumnIndex("lastUseTime")));
            values.put("usedTimes", cursor.getInt(cursor.getColumnIndex("usedTimes")));
            values.put("default_show", cursor.getInt(cursor.getColumnIndex("default_show")));
            values.put("isDefaultScene", cursor.getInt(cursor.getColumnIndex("isDefaultScene")));
            values.put("display_index", cursor.getInt(cursor.getColumnIndex("display_index")));
            values.put("isLocked_show", cursor.getInt(cursor.getColumnIndex("isLocked_show")));


            newDb.insert("tb_scene", null, values);
            if (tmpCount < 100) {
                tmpCount++;
            } else {
                newDb.setTransactionSuccessful();
                newDb.endTransaction();
                newDb.beginTransaction();
                tmpCount = 0;
            }
        }
        newDb.setTransactionSuccessful();
        newDb.endTransaction();
        cursor.close();
        Logger.info("RemoteSQLiteHelper", "moveBaseData.........move..scene..ok");


        //model_position
        Logger.debug("RemoteSQLiteHelper", "moveBaseData.........move..model_position..");
        newDb.beginTransaction();
        cursor = oldDb.rawQuery("select * from tb_model_position", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", cursor.getString(cursor.getColumnIndex("id")));
            values.put("model_id", cursor.getString(cursor.getColumnIndex("model_id")));
            values.put("keyType", cursor.getInt(cursor.getColumnIndex("keyType")));
            values.put("verOrHoz", cursor.getInt(cursor.getColumnIndex("verOrHoz")));
            values.put("screenNum", cursor.getInt(cursor.getColumnIndex("screenNum")));
            values.put("row", cursor.getInt(cursor.getColumnIndex("row")));
            values.put("column", cursor.getInt(cursor.getColumnIndex("column")));
            values.put("size", cursor.getInt(cursor.getColumnIndex("size")));
            values.put("resolution", cursor.getString(cursor.getColumnIndex("resolution")));
            values.put("remarks", cursor.getString(cursor.getColumnIndex("remarks")));


            newDb.insert("tb_model_position", null, values);
            if (tmpCount < 100) {
                tmpCount++;
            } else {
                newDb.setTransactionSuccessful();
                newDb.endTransaction();
                newDb.beginTransaction();
                tmpCount = 0;
            }
        }
        newDb.setTransactionSuccessful();
        newDb.endTransaction();
        cursor.close();
        Logger.info("RemoteSQLiteHelper", "moveBaseData.........move..model_position..ok");


        //tb_machine_info
        Logger.debug("RemoteSQLiteHelper", "moveBaseData.........move..mchine_info..");
        newDb.beginTransaction();
        cursor = oldDb.rawQuery("select * from tb_machine_info", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            // Machine info rows keep their string id and both type names.
            ContentValues values = new ContentValues();
            values.put("id", cursor.getString(cursor.getColumnIndex("id")));
            values.put("machine_type", cursor.getInt(cursor.getColumnIndex("machine_type")));
            values.put("typeName", cursor.getString(cursor.getColumnIndex("typeName")));
            values.put("enTypeName", cursor.getString(cursor.getColumnIndex("enTypeName")));

            newDb.insert("tb_machine_info", null, values);
            if (tmpCount < 100) {
                tmpCount++;
            } else {
                newDb.setTransactionSuccessful();
                newDb.endTransaction();
                newDb.beginTransaction();
                tmpCount = 0;
            }
        }
        newDb.setTransactionSuccessful();
        newDb.endTransaction();
        cursor.close();
        Logger.info("RemoteSQLiteHelper", "moveBaseData.........move..machine_info..ok");

        //USER
        Logger.debug("RemoteSQLiteHelper", "moveBaseData.........move..USER..");
        newDb.beginTransaction();
        cursor = oldDb.rawQuery("select * from tb_user", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", cursor.getString(cursor.getColumnIndex("id")));
            // account is copied with getInt, so newDb receives an integer for it even if the old
            // cell held text.
            values.put("account", cursor.getInt(cursor.getColumnIndex("account")));
            values.put("email", cursor.getString(cursor.getColumnIndex("email")));
            values.put("password", cursor.getString(cursor.getColumnIndex("password")));
            values.put("nickName", cursor.getString(cursor.getColumnIndex("nickName")));
            values.put("score", cursor.getInt(cursor.getColumnIndex("score")));
            values.put("emailVerified", cursor.getInt(cursor.getColumnIndex("emailVerified")));
            values.put("author_reference", cursor.getInt(cursor.getColumnIndex("author_reference")));
            values.put("type", cursor.getInt(cursor.getColumnIndex("type")));

            newDb.insert("tb_user", null, values);

            if (tmpCount < 100) {
                tmpCount++;
            } else {
                newDb.setTransactionSuccessful();
                newDb.endTransaction();
                newDb.beginTransaction();
                tmpCount = 0;
            }

        }
        newDb.setTransactionSuccessful();
        newDb.endTransaction();
        cursor.close();

        Logger.info("RemoteSQLiteHelper", "moveBaseData.........move..USER..ok");

        // Same batching as the tables above. This block and the two after it log with verbose and
        // info only.
        newDb.beginTransaction();

        cursor = oldDb.rawQuery("select * from tb_brand_usage_statistics", null);

        // getCount makes the cursor run the whole query before iteration starts. The count is used
        // only for logging.
        int brandUsageCount = cursor.getCount();
        Logger.verbose("RemoteSQLiteHelper", "moveBaseData.........move..brand_usage......brandCursor.count=" + brandUsageCount);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            // The id is read with getLong, so values beyond the int range survive. The ids of the
            // other integer-keyed tables go through getInt.
            values.put("id", cursor.getLong(cursor.getColumnIndex("id")));
            values.put("machine_type", cursor.getInt(cursor.getColumnIndex("machine_type")));
            values.put("brand_number", cursor.getString(cursor.getColumnIndex("brand_number")));

            newDb.insert("tb_brand_usage_statistics", null, values);

            if (tmpCount < 100) {
                tmpCount++;
            } else {
                newDb.setTransactionSuccessful();
                newDb.endTransaction();
                newDb.beginTransaction();
                tmpCount = 0;
            }

        }
        newDb.setTransactionSuccessful();
        newDb.endTransaction();
        cursor.close();

        Logger.info("RemoteSQLiteHelper", "moveBaseData.........move..TABLE_BRAND_USAGE_STATISTICS..ok");




        Logger.debug("RemoteSQLiteHelper", "moveBaseData........tb_brand.....############################");
        newDb.beginTransaction();
        // tb_brand uses its own cursor variable. It is still closed before the next table is read.
        Cursor brandCursor = oldDb.rawQuery("select * from tb_brand", null);

        Logger.verbose("RemoteSQLiteHelper", "moveBaseData.........move..tb_brand......brandCursor.count=" + brandCursor.getCount());

        tmpCount = 0;
        while (brandCursor.moveToNext()) {
            ContentValues brand_values = new ContentValues();
            brand_values.put("brand_number", brandCursor.getString(brandCursor.getColumnIndex("brand_number")));
            brand_values.put("brand_cn", brandCursor.getString(brandCursor.getColumnIndex("brand_cn")));
            brand_values.put("brand_tw", brandCursor.getString(brandCursor.getColumnIndex("brand_tw")));
            brand_values.put("brand_en", brandCursor.getString(brandCursor.getColumnIndex("brand_en")));
            brand_values.put("brand_other", brandCursor.getString(brandCursor.getColumnIndex("brand_other")));
            brand_values.put("pinyin", brandCursor.getString(brandCursor.getColumnIndex("pinyin")));
            brand_values.put("py", brandCursor.getString(brandCursor.getColumnIndex("py")));
            brand_values.put("remarks", brandCursor.getString(brandCursor.getColumnIndex("remarks")));

            // tb_brand is the one table whose id is not copied. newDb assigns a fresh id to each
            // row, so only brand_number ties a brand to the old data. The "id" argument only
            // matters for an empty ContentValues. That never happens here, because eight columns
            // are always put.
            newDb.insert("tb_brand", "id", brand_values);


            if (tmpCount < 100) {
                tmpCount++;
            } else {
                newDb.setTransactionSuccessful();
                newDb.endTransaction();
                newDb.beginTransaction();
                tmpCount = 0;
            }
        }

        newDb.setTransactionSuccessful();
        newDb.endTransaction();
        brandCursor.close();
        Logger.info("RemoteSQLiteHelper", "moveBaseData........tb_brand.....############################..OK");


        newDb.beginTransaction();
        // Voice tip ids are integers, copied with getInt, and machineType is carried over
        // unchanged.
        cursor = oldDb.rawQuery("select * from tb_voice_tip", null);

        Logger.verbose("RemoteSQLiteHelper", "moveBaseData.........move..brand_usage......brandCursor.count=" + brandUsageCount);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", cursor.getInt(cursor.getColumnIndex("id")));
            values.put("content", cursor.getString(cursor.getColumnIndex("content")));
            values.put("machineType", cursor.getInt(cursor.getColumnIndex("machineType")));

            newDb.insert("tb_voice_tip", null, values);

            if (tmpCount < 100) {
                tmpCount++;
            } else {
                newDb.setTransactionSuccessful();
                newDb.endTransaction();
                newDb.beginTransaction();
                tmpCount = 0;
            }

        }
        newDb.setTransactionSuccessful();
        newDb.endTransaction();
        cursor.close();
        Logger.info("RemoteSQLiteHelper", "moveBaseData.........move..TABLE_VOICE_TIP..ok");
    }

}
