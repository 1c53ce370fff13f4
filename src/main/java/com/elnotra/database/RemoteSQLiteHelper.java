/*
 * Stores and loads remotes in the app's SQLite file: controllers, their keys, infrared codes and
 * key positions, machines and brands, users, scenes, notices, and the lookup tables that drive key
 * layout and code matching. Every query goes through getSQLiteDatabase, which first lets
 * SQLiteOpenHelper create or upgrade the file, copies the bundled asset over a freshly created
 * file, and then hands out one cached handle kept in the database field. On upgrade, onUpgrade
 * copies the asset to a temporary file and rebuilds the schema, renaming tables that hold user
 * data to temp_ names for the later old versions. It then calls the static moveBaseData overloads,
 * which merge kept rows and bundled rows into the new tables and drop the temp tables. Read
 * methods turn cursor rows into entity objects and attach related rows through maps keyed by key
 * id, machine id or user id, while write methods mostly delete a remote's old rows and insert new
 * ones.
 */
package com.elnotra.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.PinyinUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import com.alibaba.fastjson.JSON;
import com.elnotra.entity.keygroup.MachineData;
import com.elnotra.util.PropertyListHelper;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.elnotra.view.remotelayout.RemoteKeyInfo;
import com.ixtetro.icontrol.entity.Notice;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.ControllerModelType;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteDevice;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteModel;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.DeviceUtil;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

/**
 * 数据库操作帮助类
 * <p>
 * Open helper for the app's remote database. Its moveBaseData methods copy data from an older app
 * version, and from a second database passed in as sourceDb, into the current schema: a
 * SQLiteOpenHelper subclass that also holds the table-by-table copy from an old database into a
 * new one.
 * <p>
 * Data access for remotes and the tables that hang off them: keys, infrared signals, key
 * positions, controller models, users and scene styles. Every query goes through
 * getSQLiteDatabase().
 */
public final class RemoteSQLiteHelper extends SQLiteOpenHelper {

    /**
     * Schema version handed to SQLiteOpenHelper. When the stored version is lower, onUpgrade runs
     * with the stored number as oldVersion. Its switch acts only on the exact versions it lists,
     * so raising this number without adding cases sends any unlisted old version to the default
     * branch, which changes nothing.
     */
    private static final int DATABASE_VERSION = 332;

    /**
     * Static flag set by the private constructor and never cleared, so once any instance exists it
     * stays true for the whole process. getSQLiteDatabase copies the bundled asset only when this
     * is true and dbCopied is false.
     */
    private static boolean initialized = false;
    /**
     * Starts true and is set to false only by onCreate, which the platform calls when the database
     * file did not exist yet. The next getSQLiteDatabase call then overwrites that new file with
     * the bundled asset and sets the flag back to true, so the copy happens at most once per
     * instance.
     */
    private boolean dbCopied = true;

    public static final byte[] ZERO_BYTES = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Public entry point. It always opens the file named tailfun_data, the same name that
     * getSQLiteDatabase uses for the asset copy and for opening the cached handle, so these names
     * must stay identical.
     */
    public RemoteSQLiteHelper(Context context) {
        this(context, "tailfun_data", (byte) 0);
    }

    /**
     * Kept for asset access, database file paths, the upgrade broadcast and the translation of
     * scene names.
     */
    private Context context;
    /**
     * Handle returned by getSQLiteDatabase. It is opened directly from the file path rather than
     * through SQLiteOpenHelper, and it is reopened only when it is null or closed, so all callers
     * share one connection.
     */
    private SQLiteDatabase database;

    /**
     * One pattern is used both to write and to parse the time columns of controllers, scenes and
     * notices. A stored value in any other form fails to parse, and the loaders then leave that
     * field and the time fields after it unset.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Source of the local screen resolution that insertController writes into diyResolution.
     */
    private ScreenAdapter bgHelper;

    /**
     * Application object obtained by casting the application context. The cast throws
     * ClassCastException if the running application is of another class.
     */
    private IControlApplication app;

    /**
     * Only records the file name and DATABASE_VERSION. SQLiteOpenHelper opens nothing here, so
     * onCreate or onUpgrade runs at the first getReadableDatabase or getWritableDatabase call, and
     * getSQLiteDatabase is the method that makes that call.
     */
    private RemoteSQLiteHelper(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
        this.context = context;
        bgHelper = ScreenAdapter.getInstance(this.context);
        app = (IControlApplication) this.context.getApplicationContext();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        initialized = true;
    }

    /**
     * Extra private overload. Its byte argument is ignored and it forwards to the two-argument
     * constructor.
     */
    private RemoteSQLiteHelper(Context context, String databaseName, byte unused) {
        this(context, databaseName);
    }

    /**
     * Builds one brand list for a machine type. The SQL has three parts: a remarks LIKE filter
     * chosen by type, a language-specific check that a name column is filled, and an OR that also
     * admits any brand used by a tb_machine row of this type. uniqueBands belongs to the caller
     * and is filled as a side effect. A maxSize above zero appends a limit, while zero or less
     * means no limit.
     */
    private List<Brand> queryLanguageBrands(MachineType type, Map<String, Brand> uniqueBands, int maxSize) {

        // The parenthesis opened here stays open through the type filter and is closed by the
        // language clause below. This groups the remarks test and the name test together before
        // the OR with the machine subquery.
        String machineTypeWhere = " where (";
        // 按遥控器类型筛选品牌备注
        switch (type) {
            case air_conditioner:// 空调
                machineTypeWhere += "remarks like '%air%' ";
                break;
            case tv:
                machineTypeWhere += "remarks like '%tv%' ";
                break;
            case fan:
                machineTypeWhere += "remarks like '%fan%' ";
                break;
            case DVx_VCx_CD_AV:
                // Disc players match any of five remark fragments. The fragments sit in their own
                // parentheses so their ORs do not leak past the AND that the language clause adds
                // next.
                machineTypeWhere += "(remarks like '%dvd%' or remarks like '%dc%' or remarks like '%cd%' or remarks like '%vcs%' or remarks like '%dv%')";
                break;
            case OttBox:
                machineTypeWhere += "remarks like '%box%' ";
                break;
            case STB:
                machineTypeWhere += "remarks like '%stb%' ";
                break;
            case IPTV:
                machineTypeWhere += "remarks like '%ipt%' ";
                break;
            case projector:
                machineTypeWhere += "remarks like '%pjt%' ";
                break;
            case amplifier:
                machineTypeWhere += "remarks like '%amp%' ";
                break;
            case camera:
                machineTypeWhere += "remarks like '%cam%' ";
                break;
            case ir_switch:
                machineTypeWhere += "remarks like '%light%' ";
                break;
            // Types without a case, including other, get an always-true filter. Only the language
            // name check and the machine subquery then select brands.
            default:
                machineTypeWhere += "1=1 ";
                break;
        }

        // The detected language decides which name column must be non-empty and how the rows are
        // sorted. The four statements differ only in those parts.
        Language lg = Language.detectLanguage();
        String sql = "";
        switch (lg) {
            // Chinese lists sort by upper-cased pinyin, so brands group by their romanized
            // spelling regardless of letter case.
            case SIMPLIFIED_CHINESE:
                sql = "select * from tb_brand" + machineTypeWhere + " and brand_cn is not null and brand_cn !='') " +
                        "or brand_number in(select brand_number from tb_machine where machineType=" + type.getCode() + ") order by upper(pinyin)";
                break;
            case TRADITIONAL_CHINESE:
                sql = "select * from tb_brand" + machineTypeWhere + " and brand_tw is not null and brand_tw !='') " +
                        "or brand_number in(select brand_number from tb_machine where machineType=" + type.getCode() + ")  order by upper(pinyin)";
                break;
            // English sorts by the English name first and uses pinyin only to order ties.
            case English:
                sql = "select * from tb_brand" + machineTypeWhere + " and brand_en is not null and brand_en !='') " +
                        "or brand_number in(select brand_number from tb_machine where machineType=" + type.getCode() + ")  order by brand_en,upper(pinyin)";
                break;
            // Any other language accepts a brand that has either an English name or an
            // other-language name. It sorts by English name, then pinyin, then the other-language
            // name.
            default://other
                sql = "select * from tb_brand" + machineTypeWhere + " and ((brand_en is not null and brand_en !='') or (brand_other is not null and brand_other !=''))) " +
                        "or brand_number in(select brand_number from tb_machine where machineType=" + type.getCode() + ")  order by brand_en,upper(pinyin),brand_other";
                break;
        }
        // Example: getFirstBrandByMachineType passes 1, so the query ends in limit 1 and returns
        // one row. getBrandsByMachineType passes 0 and gets every match.
        if (maxSize > 0) {
            sql += " limit " + maxSize;
        }

        Logger.debug("RemoteSQLiteHelper", "getLangueBrands........sql=" + sql);

        Brand brand;
        List<Brand> brands = new ArrayList<Brand>();

        SQLiteDatabase db = getSQLiteDatabase();
        // The only values spliced into this SQL are enum codes and fixed fragments, so no bind
        // arguments are needed.
        Cursor brandCursor = db.rawQuery(sql, null);
        Logger.error("RemoteSQLiteHelper", "getLangueBrands........brandCursor.count=" + brandCursor.getCount());
        while (brandCursor.moveToNext()) {
            brand = new Brand();
            brand.setId(brandCursor.getInt(brandCursor.getColumnIndex("id")));
            brand.setBrand_number(brandCursor.getString(brandCursor.getColumnIndex("brand_number")));
            brand.setBrand_cn(brandCursor.getString(brandCursor.getColumnIndex("brand_cn")));
            brand.setBrand_tw(brandCursor.getString(brandCursor.getColumnIndex("brand_tw")));
            brand.setBrand_en(brandCursor.getString(brandCursor.getColumnIndex("brand_en")));
            brand.setBrand_other(brandCursor.getString(brandCursor.getColumnIndex("brand_other")));
            brand.setPinyin(brandCursor.getString(brandCursor.getColumnIndex("pinyin")));
            brand.setPy(brandCursor.getString(brandCursor.getColumnIndex("py")));

            Logger.info("RemoteSQLiteHelper", "getLangueBrands........brand = " + brand);

            // Keeps only the first row per brand_number, in query order. Because the map outlives
            // the call, a brand already added by an earlier call that shared this map is also left
            // out of this call's returned list.
            if (uniqueBands.get(brand.getBrand_number()) == null) {
                uniqueBands.put(brand.getBrand_number(), brand);
                brands.add(brand);
            }
        }
        brandCursor.close();

        return brands;
    }

    /**
     * 获取旧版本数据库中所有使用了的UUID，以及已使用遥控器对应的品牌编号
     *
     * @param oldVersionDb
     * @param old_db_version
     */
    private static Map<String, String> collectOldAppUsedUuids(SQLiteDatabase oldVersionDb, int old_db_version) {

        // Every id goes into one map with itself as the value, so scene, controller, machine, key,
        // position, infrared and user ids and brand numbers share one namespace. moveBaseData only
        // tests get() != null, and an id that appears in several tables is stored once.
        Map<String, String> oldAppUsedUuid = new HashMap<>();
        // Collects infrared ids joined with a bar for one debug log line at the end. Its length
        // grows with the number of kept codes.
        String tips = "";
        String sql = "";
        // All old scenes are taken, whether or not they link to a controller.
        Cursor sceneCursor = oldVersionDb.rawQuery("select distinct id from temp_tb_scene", null);
        Logger.debug("RemoteSQLiteHelper", "getOldAppUsedUUID.......sceneCursor.count=" + sceneCursor.getCount());
        while (sceneCursor.moveToNext()) {
            String id = sceneCursor.getString(sceneCursor.getColumnIndex("id"));
            oldAppUsedUuid.put(id, id);
        }
        sceneCursor.close();


        // Kept controllers are those with ctr_source_type 1 or 2, or those that any old scene
        // references. The same condition is repeated inside the machine, key, position and
        // infrared queries below, so those ids belong exactly to the kept controllers.
        sql = "select distinct id from temp_tb_controller where ctr_source_type=1 or ctr_source_type=2 or id in(select distinct controller_id from temp_tb_scene_controller)";
        Cursor ctrCursor = oldVersionDb.rawQuery(sql, null);
        Logger.debug("RemoteSQLiteHelper", "getOldAppUsedUUID.......ctrCursor.count=" + ctrCursor.getCount());
        while (ctrCursor.moveToNext()) {
            String id = ctrCursor.getString(ctrCursor.getColumnIndex("id"));
            oldAppUsedUuid.put(id, id);
        }
        ctrCursor.close();

        // Machine ids of the kept controllers. Brand numbers of these machines are collected
        // separately at the end, and only for newer old versions.
        sql = "select distinct machine_id from temp_tb_controller where id in(select distinct controller_id from temp_tb_scene_controller) or ctr_source_type=1 or ctr_source_type=2";
        Cursor mcCursor = oldVersionDb.rawQuery(sql, null);
        Logger.debug("RemoteSQLiteHelper", "getOldAppUsedUUID.......mcCursor.count=" + mcCursor.getCount());
        while (mcCursor.moveToNext()) {
            String id = mcCursor.getString(mcCursor.getColumnIndex("machine_id"));
            oldAppUsedUuid.put(id, id);
        }
        mcCursor.close();

        // Key ids of the kept controllers. moveBaseData uses them to skip bundled keys with the
        // same id, and also bundled codes whose key_id points at one of these keys.
        sql = "select distinct id from temp_tb_key where controller_id in(select distinct id from temp_tb_controller where ctr_source_type=1 or ctr_source_type=2 or id in(select distinct controller_id from temp_tb_scene_controller))";
        Cursor keyCursor = oldVersionDb.rawQuery(sql, null);
        Logger.debug("RemoteSQLiteHelper", "getOldAppUsedUUID.......keyCursor.count=" + keyCursor.getCount());
        while (keyCursor.moveToNext()) {
            String id = keyCursor.getString(keyCursor.getColumnIndex("id"));
            oldAppUsedUuid.put(id, id);
        }
        keyCursor.close();


        // Position ids reached through the kept keys, two subquery levels deep.
        sql = "select distinct id from temp_tb_key_position where key_id in(select distinct id from temp_tb_key where controller_id in(select distinct id from temp_tb_controller where ctr_source_type=1 or ctr_source_type=2 or id in(select distinct controller_id from temp_tb_scene_controller)))";
        Cursor posCursor = oldVersionDb.rawQuery(sql, null);
        Logger.debug("RemoteSQLiteHelper", "getOldAppUsedUUID.......posCursor.count=" + posCursor.getCount());
        while (posCursor.moveToNext()) {
            String id = posCursor.getString(posCursor.getColumnIndex("id"));
            oldAppUsedUuid.put(id, id);
        }
        posCursor.close();


        // Infrared ids reached through the kept keys. Each id is also appended to the debug text.
        sql = "select distinct id from temp_tb_infrared where key_id in(select distinct id from temp_tb_key where controller_id in(select distinct id from temp_tb_controller where ctr_source_type=1 or ctr_source_type=2 or id in(select distinct controller_id from temp_tb_scene_controller)))";
        Cursor irCursor = oldVersionDb.rawQuery(sql, null);
        Logger.debug("RemoteSQLiteHelper", "getOldAppUsedUUID.......irCursor.count=" + irCursor.getCount());
        while (irCursor.moveToNext()) {
            String id = irCursor.getString(irCursor.getColumnIndex("id"));
            oldAppUsedUuid.put(id, id);
            tips += (id + " | ");
        }
        irCursor.close();

        // Every old user id is taken, so a bundled user with the same id is not inserted over it.
        Cursor tbUserCursor = oldVersionDb.rawQuery("select distinct id from temp_tb_user", null);
        while (tbUserCursor.moveToNext()) {
            String id = tbUserCursor.getString(tbUserCursor.getColumnIndex("id"));
            oldAppUsedUuid.put(id, id);
        }
        tbUserCursor.close();

        // temp_tb_brand exists only when onUpgrade renamed tb_brand, which it does for old
        // versions 90 and up. Below that the table is absent and the query would fail, so brand
        // numbers are not collected. This query admits any controller with a non-zero source type
        // and does not use the scene link from above.
        if (old_db_version >= 90) {

            sql = "select `brand_number` from temp_tb_brand where brand_number in (select brand_number from temp_tb_machine where id in(select machine_id from temp_tb_controller where ctr_source_type!=0))";
            Cursor brandCursor = oldVersionDb.rawQuery(sql, null);
            while (brandCursor.moveToNext()) {
                String id = brandCursor.getString(brandCursor.getColumnIndex("brand_number"));
                oldAppUsedUuid.put(id, id);
            }
            brandCursor.close();
        }
        Logger.info("RemoteSQLiteHelper", "getOldAppUsedUUID.................oldAppUsedUUID.size=" + oldAppUsedUuid.size());
        Logger.debug("RemoteSQLiteHelper", tips);


        return oldAppUsedUuid;
    }

    /**
     * 移动老数据库中已使用的品牌数据
     *
     * @param db
     */
    private static void moveBaseData(SQLiteDatabase db) {

        Logger.debug("RemoteSQLiteHelper", "moveBaseData........tb_brand.....############################");
        // Works inside the upgraded database only: it reads temp_tb_brand and writes tb_brand. It
        // therefore needs the rename that onUpgrade does for versions 90 and up, and it must run
        // before tb_brand_used is rebuilt from tb_brand. All rows go in one transaction.
        db.beginTransaction();
        // Only brands of machines behind kept controllers are copied, meaning controllers with a
        // non-zero source type or a link to an old scene.
        Cursor brandCursor = db.rawQuery("select * from temp_tb_brand  where brand_number in (select brand_number from temp_tb_machine where id in(select machine_id from temp_tb_controller where ctr_source_type!=0 or id in(select controller_id from temp_tb_scene_controller)))", null);
        Logger.warn("RemoteSQLiteHelper", "moveBaseData.........move..tb_brand......brandCursor.count=" + brandCursor.getCount());
        while (brandCursor.moveToNext()) {
            // The id column is left out, so tb_brand's autoincrement gives each copied brand a new
            // id. Brands are linked everywhere by brand_number, never by id, so the change is
            // harmless to machines.
            ContentValues cv = new ContentValues();
            cv.put("brand_number", brandCursor.getString(brandCursor.getColumnIndex("brand_number")));
            cv.put("brand_cn", brandCursor.getString(brandCursor.getColumnIndex("brand_cn")));
            cv.put("brand_tw", brandCursor.getString(brandCursor.getColumnIndex("brand_tw")));
            cv.put("brand_en", brandCursor.getString(brandCursor.getColumnIndex("brand_en")));
            cv.put("brand_other", brandCursor.getString(brandCursor.getColumnIndex("brand_other")));
            //
            // 品牌的首拼以及拼音
            //
            String brand_cn = brandCursor.getString(brandCursor.getColumnIndex("brand_cn"));
            String brand_tw = brandCursor.getString(brandCursor.getColumnIndex("brand_tw"));
            // Both pinyin fields start empty and stay empty when neither Chinese name is filled.
            // The NOT NULL columns accept an empty string.
            String py = "";
            String pinyin = "";
            if (brand_cn != null && !brand_cn.equals("")) {
                // Initials come from the simplified Chinese name, or from the traditional name
                // when the simplified one is empty, and are upper-cased here. saveBrand and
                // updateMachineAndBrand store them as PinyinUtils returns them.
                py = PinyinUtils.toLetters(brand_cn).toUpperCase();
                // 插入品牌首拼
                Logger.warn("RemoteSQLiteHelper", "fillBrandPinyin.......插入品牌  首拼....brand_cn=" + brand_cn + ",py=" + py);
            } else if (brand_tw != null && !brand_tw.equals("")) {
                py = PinyinUtils.toLetters(brand_tw).toUpperCase();
                // 插入品牌首拼
                Logger.warn("RemoteSQLiteHelper", "fillBrandPinyin.......插入品牌 首拼....brand_tw=" + brand_tw + ",py=" + py);
            }
            cv.put("py", py);

            // This uses the same precedence as py above, but stores the full pinyin.
            if (brand_cn != null && !brand_cn.equals("")) {
                pinyin = PinyinUtils.toPinyin(brand_cn).toUpperCase();
                // 插入品牌拼音
                Logger.warn("RemoteSQLiteHelper", "fillBrandPinyin.......插入品牌拼音....brand_cn=" + brand_cn + ",pinyin=" + pinyin);
            } else if (brand_tw != null && !brand_tw.equals("")) {
                pinyin = PinyinUtils.toPinyin(brand_tw).toUpperCase();
                // 插入品牌拼音
                Logger.warn("RemoteSQLiteHelper", "fillBrandPinyin.......插入品牌拼音....brand_tw=" + brand_tw + ",pinyin=" + pinyin);
            }
            cv.put("pinyin", pinyin);
            // insert catches SQL errors and returns -1, so a row that breaks a constraint is
            // dropped without stopping the loop.
            db.insert("tb_brand", "id", cv);
        }
        db.setTransactionSuccessful();
        // The brand cursor is closed only after the transaction ends. Both steps are reached only
        // when no exception occurred.
        db.endTransaction();

        brandCursor.close();
    }


    /**
     * Used by onUpgrade for the oldest listed versions, where every table was dropped and
     * recreated empty. Each listed table of oldDb, the bundled database, is copied whole into
     * newDb, and ids are kept for all tables except brands. Every table follows the same loop:
     * begin, read all rows, insert them one by one, commit in batches, commit the rest, then close
     * the cursor. Columns are read by name, so oldDb must contain every column named here.
     */
    private static void moveBaseData(SQLiteDatabase newDb, SQLiteDatabase oldDb) {
        // One cursor variable is reassigned for each table. Each earlier cursor is closed before
        // the variable takes the next one.
        Cursor cursor;

        // Rows are committed in batches: the transaction is restarted after every 101 inserts.
        int tmpCount = 0;
        //控制器表
        Logger.debug("RemoteSQLiteHelper", "moveBaseData.........move..ctr..");
        // onUpgrade runs inside SQLiteOpenHelper's own transaction, so each begin and end pair
        // here is nested in it. Batches only limit the size of each nested step, and nothing
        // reaches the file until the upgrade returns.
        newDb.beginTransaction();
        cursor = oldDb.rawQuery("select * from tb_controller", null);
        while (cursor.moveToNext()) {

            ContentValues values = new ContentValues();
            values.put("id", cursor.getString(cursor.getColumnIndex("id")));
            values.put("name", cursor.getString(cursor.getColumnIndex("name")));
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
            // The counter is tested after the insert, so the row that reaches the limit belongs to
            // the batch being committed. Rows 1 to 101 commit together, and counting then restarts
            // at zero.
            if (tmpCount < 100) {
                tmpCount++;
            } else {
                newDb.setTransactionSuccessful();
                newDb.endTransaction();
                newDb.beginTransaction();
                tmpCount = 0;
            }
        }
        // Commits the last partial batch. An empty source table still opens and closes an empty
        // transaction.
        newDb.setTransactionSuccessful();
        newDb.endTransaction();
        cursor.close();
        Logger.info("RemoteSQLiteHelper", "moveBaseData.........move..ctr..ok");

        //按钮表
        Logger.debug("RemoteSQLiteHelper", "moveBaseData.........move..key..");
        newDb.beginTransaction();
        // Keys keep their old ids, so codes and positions that refer to them by key_id stay
        // linked.
        cursor = oldDb.rawQuery("select * from tb_key", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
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
            values.put("id", cursor.getString(cursor.getColumnIndex("id")));
            values.put("key_id", cursor.getString(cursor.getColumnIndex("key_id")));
            values.put("keyType", cursor.getInt(cursor.getColumnIndex("keyType")));
            values.put("functionType", cursor.getInt(cursor.getColumnIndex("functionType")));
            // The infrared code is copied as raw bytes and is not read or changed.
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
        // Machines keep their ids, so the machine_id values on controllers still resolve.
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
        // Volume settings keep their integer id. volume is not read, so every copied row takes the
        // column default of 100 from the schema that onUpgrade created.
        cursor = oldDb.rawQuery("select * from tb_zaza_volume_setting", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", cursor.getInt(cursor.getColumnIndex("id")));
            values.put("device", cursor.getInt(cursor.getColumnIndex("device")));
            // setting_type is read as text. The column's integer affinity turns numeric text back
            // into an integer when the row is stored.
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
        // Model rows carry the layout name and the localized names that getControllerModel reads
        // back.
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
        // Summary rows pair a machine type with a key type and a priority.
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
        // Match rows keep their integer id. getNextMatchingKeyType reads them by machine_type and
        // priority.
        cursor = oldDb.rawQuery("select * from tb_remote_match", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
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
        // Device check rows keep their id, guid and counters. adType is not read from the source.
        cursor = oldDb.rawQuery("select * from tb_dev_check_info", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", cursor.getString(cursor.getColumnIndex("id")));
            values.put("guid", cursor.getString(cursor.getColumnIndex("guid")));
            // adType is always written as 0 for copied rows, here and in both other copies of this
            // table.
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
        // Mappings between key type and controller type. getKeyTypesByCtrType and
        // getAllMachineKeyTypes read them.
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
        // Scenes keep their ids and display_index, so getScenes lists them in the same order as
        // before.
        cursor = oldDb.rawQuery("select * from tb_scene", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", cursor.getString(cursor.getColumnIndex("id")));
            values.put("name", cursor.getString(cursor.getColumnIndex("name")));
            values.put("displayImg_path", cursor.getString(cursor.getColumnIndex("displayImg_path")));
            values.put("displayText", cursor.getString(cursor.getColumnIndex("displayText")));
            values.put("note", cursor.getString(cursor.getColumnIndex("note")));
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
        // Model positions are copied together with their resolution column, which tb_key_position
        // does not have.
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
        // Names of machine types, in Chinese and in English.
        cursor = oldDb.rawQuery("select * from tb_machine_info", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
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
        // Users keep their ids, so author_id values on controllers still find them.
        cursor = oldDb.rawQuery("select * from tb_user", null);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", cursor.getString(cursor.getColumnIndex("id")));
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

        newDb.beginTransaction();

        // Usage rows keep their long id.
        cursor = oldDb.rawQuery("select * from tb_brand_usage_statistics", null);

        // The count is only written to the log.
        int brandUsageCount = cursor.getCount();
        Logger.verbose("RemoteSQLiteHelper", "moveBaseData.........move..brand_usage......brandCursor.count=" + brandUsageCount);
        tmpCount = 0;
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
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
        // Brands are copied with their stored pinyin and py instead of having them recomputed. id
        // is left to the autoincrement.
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
        // Voice tips keep their integer id, which is the value getVoiceTip looks rows up by.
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

    private static final String TAG = "RemoteSQLiteHelper";

    // Copies the data kept by an older app version (temp_* tables and the given source database)
    // into the current database, then drops the temporary tables.
    private static void moveBaseData(SQLiteDatabase sqLiteDatabase, SQLiteDatabase sourceDb, int oldDBVer) {
        // sqLiteDatabase is the upgraded file and still holds the temp_ tables that onUpgrade
        // renamed. sourceDb is the bundled database opened from update_temp_db. Order matters: old
        // rows are copied first with insert-select statements whose column lists depend on
        // oldDBVer; bundled rows are then added while skipping ids the old app already had;
        // tb_brand_used is rebuilt; old machines are rebuilt for versions below 90; and the temp
        // tables are dropped last. Errors from the statements propagate to onUpgrade, which
        // rethrows them.
        Logger.d(TAG, "######################################-----moveBaseData.......---------######################################");
        Logger.d(TAG, "######################################-----moveBaseData........---------######################################");
        Logger.d(TAG, "######################################-----moveBaseData.......---------######################################");
        Logger.d(TAG, "######################################-----moveBaseData.....move..ctr..-----######################################");
        Logger.d(TAG, "######################################-----moveBaseData........---------######################################");
        Logger.d(TAG, "######################################-----moveBaseData........-------######################################");
        Logger.d(TAG, "######################################-----moveBaseData.......---------######################################");
        Logger.d(TAG, "transferOlderUsedData............转移老app用到的数据");
        // Schemas before 50 kept an author's name on each controller rather than in tb_user. A
        // tb_user row is therefore built for every author so their names survive the upgrade.
        if (oldDBVer < 50) {
            Logger.d(TAG, "formAuthors.........");
            sqLiteDatabase.beginTransaction();
            // The loop leaves curr_account_id holding the id of the last row read from
            // temp_tb_user. With a single stored account that is the local user; with no rows it
            // stays empty.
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

                // Null or blank ids, the fixed zero id that getAllUsers maps to the empty user,
                // and User.defaultId are not turned into rows.
                if (authorId != null && !authorId.trim().equals("") && !authorId.equals("0000000000000000000000000000000") && !authorId.equals(User.defaultId)) {
                    // Only id and nickName come from the old data. Account, email, password and
                    // the verified flag are filled with fixed values.
                    User user = new User();
                    user.setAccount("");
                    user.setEmail("@@@");
                    user.setEmailVerified(true);
                    user.setId(authorId);
                    user.setNickName(authorName);
                    user.setPassword("******");
                    oldUsers.add(user);
                }
            }

            authorIdLists.close();

            // The local account is skipped because temp_tb_user is copied into tb_user separately
            // below. An author listed on several controllers is added once per controller; every
            // insert after the first fails on the primary key and returns -1.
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
                    // author_reference 1 marks a referenced author. getLocalUser selects only rows
                    // with 0.
                    values.put("author_reference", 1);
                    sqLiteDatabase.insert("tb_user", null, values);
                }
            }
            // Commits the author rows as one nested transaction. The insert-select statements that
            // follow run without one of their own.
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
        }

        // Insert-select fills columns by position, so each select list must match the column order
        // of the table created in onUpgrade. The word integer after display_index only names the
        // selected column and does not change its value.
        sqLiteDatabase.execSQL("insert into tb_scene select id,name,displayImg_path, displayText,note,lastUseTime,usedTimes,default_show,isDefaultScene,display_index integer,isLocked_show from temp_tb_scene");

        // Scene links keep their ids, and each link's style is reset to 0.
        sqLiteDatabase.execSQL("insert into tb_scene_controller select id,scene_id,controller_id,0 from temp_tb_scene_controller");

        // Controllers are copied only when kept, meaning source type 1 or 2 or a link to an old
        // scene. Other old controllers are not copied; the bundled copy below may supply rows with
        // those ids. Before version 50 the old table has no mender_id or langue, so a blank
        // mender_id and a langue of 0 are written.
        if (oldDBVer < 50) {
            sqLiteDatabase.execSQL("insert into tb_controller select id,name,style,displayImg_path, backgroundImg_path,displayText,note,lastUseTime,usedTimes,createTime,lastUpdateTime,default_show,model_id,machine_id,' ',author_id,ctr_source_type,praise_times,criticize_times,diyResolution,deleted,uploaded, pinyin,app_version,0 from temp_tb_controller where id in(select distinct controller_id from temp_tb_scene_controller) or ctr_source_type=1 or ctr_source_type=2");
        } else {
            // Versions 50 to 308 lack uei, which is written as 0. From 309 on the old uei is
            // copied.
            if (oldDBVer < 309) {
                sqLiteDatabase.execSQL("insert into tb_controller select id,name,style,displayImg_path, backgroundImg_path,displayText,note,lastUseTime,usedTimes,createTime,lastUpdateTime,default_show,model_id,machine_id,mender_id,author_id,ctr_source_type,praise_times,criticize_times,diyResolution,deleted,uploaded, pinyin,app_version,langue,0 from temp_tb_controller where id in(select distinct controller_id from temp_tb_scene_controller) or ctr_source_type=1 or ctr_source_type=2");
            } else {
                sqLiteDatabase.execSQL("insert into tb_controller select id,name,style,displayImg_path, backgroundImg_path,displayText,note,lastUseTime,usedTimes,createTime,lastUpdateTime,default_show,model_id,machine_id,mender_id,author_id,ctr_source_type,praise_times,criticize_times,diyResolution,deleted,uploaded, pinyin,app_version,langue,uei from temp_tb_controller where id in(select distinct controller_id from temp_tb_scene_controller) or ctr_source_type=1 or ctr_source_type=2");
            }

            // remap two model ids to their replacements
            sqLiteDatabase.execSQL("update tb_controller set model_id='3ec3b70802724cfe9e07a6ded347f9b7' where model_id='c952ac6440734334b3c9338cf45119f9'");
            sqLiteDatabase.execSQL("update tb_controller set model_id='5189c5925d534f8f860d1ff2291d02e7' where model_id='4523793fd4d641868eabf204209e752a'");
        }

        // Before 201 the key table has no protocol column, so 0 is written. Both branches copy
        // only keys of kept controllers.
        if (oldDBVer < 201) {
            sqLiteDatabase.execSQL("insert into tb_key select id,controller_id,controller_src_id,name,keyType,displayText,remarks,0 from temp_tb_key where controller_id in(select distinct id from temp_tb_controller where ctr_source_type=1 or ctr_source_type=2 or id in(select distinct controller_id from temp_tb_scene_controller))");
        } else {
            sqLiteDatabase.execSQL("insert into tb_key select id,controller_id,controller_src_id,name,keyType,displayText,remarks,protocol from temp_tb_key where controller_id in(select distinct id from temp_tb_controller where ctr_source_type=1 or ctr_source_type=2 or id in(select distinct controller_id from temp_tb_scene_controller))");
        }
        // Old machines are copied only from version 90 on. For older versions,
        // updateMachineAndBrand later builds machine rows from the old free-text brand column.
        if (oldDBVer >= 90)
            sqLiteDatabase.execSQL("insert into tb_machine select id,machineType, brand_number,serialnumber,remarks,deleted from temp_tb_machine where id in(select distinct machine_id from temp_tb_controller where id in(select distinct controller_id from temp_tb_scene_controller)  or ctr_source_type=1 or ctr_source_type=2)");

        // Key positions are taken only from old versions 260 and up. Layouts from earlier versions
        // are not carried over.
        if (oldDBVer >= 260) {
            sqLiteDatabase.execSQL("insert into tb_key_position select id,key_id,row,column,screenNum,verOrHoz,size,remarks from temp_tb_key_position where key_id in(select id from temp_tb_key where controller_id in(select distinct id from temp_tb_controller where ctr_source_type=1 or ctr_source_type=2 or id in(select distinct controller_id from temp_tb_scene_controller)))");
        }

        // Infrared codes are taken only from old versions 201 and up, and only for keys of kept
        // controllers.
        if (oldDBVer >= 201) {
            sqLiteDatabase.execSQL("insert into tb_infrared select id,key_id,key_src_id,keyType,functionType,infraredValue,priority,freq,quality,remarks,note  from temp_tb_infrared where key_id in(select id from temp_tb_key where controller_id in(select distinct id from temp_tb_controller where ctr_source_type=1 or ctr_source_type=2 or id in(select distinct controller_id from temp_tb_scene_controller)))");
        }

        // The user columns grew over time. Before 50, author_reference and type are both written
        // as 0; from 50 to 89 type is 0; from 90 on all columns are copied.
        if (oldDBVer < 50) {
            sqLiteDatabase.execSQL("insert into tb_user select id,account,email,nickName,password,score,emailVerified,0,0 from temp_tb_user");
        } else {
            if (oldDBVer < 90) {
                sqLiteDatabase.execSQL("insert into tb_user select id,account,email,nickName,password,score,emailVerified,author_reference,0 from temp_tb_user");
            } else {
                sqLiteDatabase.execSQL("insert into tb_user select id,account,email,nickName,password,score,emailVerified,author_reference,type from temp_tb_user");

            }
        }

        // All device check rows are copied with adType 0. Bundled rows with the same id are later
        // rejected by the primary key.
        sqLiteDatabase.execSQL("insert into tb_dev_check_info select id,guid,0,checkedTimes,lastCheckedTime from temp_tb_dev_check_info");

        // Only old schemas from version 90 on go through moveBaseData(db) and the
        // volume-setting copy.
        if (oldDBVer >= 90) {
            moveBaseData(sqLiteDatabase);

        }
        if (oldDBVer >= 90) {
            // Both tables were renamed to temp_ only for versions 90 and up, which matches this
            // guard. The volume copy is positional and relies on the column order id, volume,
            // device, setting_type. The usage copy names its target columns.
            sqLiteDatabase.execSQL("insert into tb_zaza_volume_setting select id,volume,device,setting_type from temp_tb_zaza_volume_setting");
            sqLiteDatabase.execSQL("insert into tb_brand_usage_statistics (id,brand_number,machine_type) select id,brand_number,machine_type from temp_tb_brand_usage_statistics");
        }


        // Ids that already exist from the old app. Each loop below looks up a row's id, or its
        // brand_number, with get() != null and skips the row on a hit, so the old app's rows win
        // over sourceDb's rows with the same id. A key mapped to null counts as absent.
        Map<String, String> olduuids = collectOldAppUsedUuids(sqLiteDatabase, oldDBVer);

        // Each sourceDb table below is copied in batches. A row is inserted, then the counter i is
        // checked. While i < 100 it is incremented and the loop goes on. When it reaches 100, the
        // open transaction commits and a new one starts. Example: after 101 inserts i is 100, so
        // the 101st insert triggers the commit. Each batch therefore holds 101 rows, and skipped
        // rows do not count toward it.
        sqLiteDatabase.beginTransaction();
        // One counter serves every table below and is reset to 0 after each new begin. Under
        // onUpgrade these transactions are nested inside SQLiteOpenHelper's own, so a failure
        // anywhere rolls the whole upgrade back.
        int i = 0;
        // The controller rows from sourceDb are added after the temp copies above, so a sourceDb controller
        // never replaces one carried over from the old app.
        Cursor ctrCursor = sourceDb.rawQuery("select * from tb_controller", null);

        while (ctrCursor.moveToNext()) {
            ContentValues values = new ContentValues();
            String contrller_id = ctrCursor.getString(ctrCursor.getColumnIndex("id"));
            if (olduuids.get(contrller_id) != null) {
                Logger.d(TAG, "已经存在的遥控器id=" + olduuids.get(contrller_id));
                continue;
            }

            // Bundled controllers keep their ids, so the scene links and keys that refer to them
            // still match.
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
            // The target row takes langue and uei from sourceDb whatever oldDBVer is, since sourceDb already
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
        // Commits whatever rows are left after the last full batch of controllers.
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();

        ctrCursor.close();
        Logger.i(TAG, "moveBaseData.........move..ctr..ok");

        Logger.d(TAG, "moveBaseData.........move..key..");

        sqLiteDatabase.beginTransaction();
        i = 0;
        Cursor keyCursor = sourceDb.rawQuery("select * from tb_key", null);

        // Keys use the same skip rule as controllers. A key whose id came from the old app is not
        // taken from sourceDb.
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
        Cursor infraredCursor = sourceDb.rawQuery("select * from tb_infrared", null);
        String infrared_id = "";
        while (infraredCursor.moveToNext()) {
            infrared_id = infraredCursor.getString(infraredCursor.getColumnIndex("id"));
            String infrared_key_id = infraredCursor.getString(infraredCursor.getColumnIndex("key_id"));

            // A code is skipped when its own id or its key_id is already known. This keeps sourceDb
            // codes from being attached to a key the old app already supplied.
            if (olduuids.get(infrared_id) != null || olduuids.get(infrared_key_id) != null) {
                Logger.d(TAG, "已经存在的信号id=" + olduuids.get(infrared_id));
                continue;
            }

            ContentValues values = new ContentValues();
            values.put("id", infrared_id);
            // key_id is kept, so each bundled code stays attached to the bundled key with that id
            // copied just above.
            values.put("key_id", infraredCursor.getString(infraredCursor.getColumnIndex("key_id")));
            // key_src_id and note are always written as empty strings, not copied from sourceDb.
            values.put("key_src_id", "");
            values.put("keyType", infraredCursor.getInt(infraredCursor.getColumnIndex("keyType")));

            values.put("functionType", infraredCursor.getInt(infraredCursor.getColumnIndex("functionType")));

            // The code bytes are copied unchanged.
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
        Cursor mcCursor = sourceDb.rawQuery("select * from tb_machine", null);
        // The machine count is only written to the log.
        Logger.w(TAG, "moveBaseData.........move..machine......mcCursor.count=" + mcCursor.getCount());
        while (mcCursor.moveToNext()) {
            ContentValues values = new ContentValues();
            String machine_id = mcCursor.getString(mcCursor.getColumnIndex("id"));

            // A machine id already owned by a kept old controller keeps its old row. The bundled
            // row is skipped before any value is read.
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
        // positions, machine info and voice tips have no olduuids check. Every sourceDb row is
        // inserted. A row whose key clashes is rejected by insert(), which returns -1 and lets the
        // loop go on.
        Cursor modelcursor = sourceDb.rawQuery("select * from tb_controller_model", null);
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

            // onUpgrade dropped the model table and recreated it empty, so only duplicate ids
            // inside sourceDb itself can make an insert fail here.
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
        Cursor tb_controller_epitomeCursor = sourceDb.rawQuery("select * from tb_controller_epitome", null);
        while (tb_controller_epitomeCursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", tb_controller_epitomeCursor.getString(tb_controller_epitomeCursor.getColumnIndex("id")));
            values.put("machine_type", tb_controller_epitomeCursor.getInt(tb_controller_epitomeCursor.getColumnIndex("machine_type")));
            values.put("key_type", tb_controller_epitomeCursor.getInt(tb_controller_epitomeCursor.getColumnIndex("key_type")));
            values.put("priority", tb_controller_epitomeCursor.getInt(tb_controller_epitomeCursor.getColumnIndex("priority")));

            // tb_controller_epitome was recreated empty by onUpgrade, so it ends up holding
            // exactly the bundled rows.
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
        Cursor tb_remote_matchCursor = sourceDb.rawQuery("select * from tb_remote_match", null);
        while (tb_remote_matchCursor.moveToNext()) {
            ContentValues values = new ContentValues();
            // Match rows keep sourceDb's integer id, as in the two-database copy.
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
        Cursor devCheckCursor = sourceDb.rawQuery("select * from tb_dev_check_info", null);

        while (devCheckCursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", devCheckCursor.getString(devCheckCursor.getColumnIndex("id")));
            values.put("guid", devCheckCursor.getString(devCheckCursor.getColumnIndex("guid")));
            // adType is reset to 0, as in the copy of the old rows.
            values.put("adType", 0);

            values.put("checkedTimes", devCheckCursor.getInt(devCheckCursor.getColumnIndex("checkedTimes")));
            values.put("lastCheckedTime", devCheckCursor.getString(devCheckCursor.getColumnIndex("lastCheckedTime")));

            // A row whose id already came from temp_tb_dev_check_info fails on the primary key, so
            // the old device's values win over the bundled ones.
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
        Cursor keyTypeCursor = sourceDb.rawQuery("select * from tb_keytype_ctrtype", null);
        while (keyTypeCursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", keyTypeCursor.getString(keyTypeCursor.getColumnIndex("id")));
            values.put("keyType", keyTypeCursor.getInt(keyTypeCursor.getColumnIndex("keyType")));
            values.put("ctrType", keyTypeCursor.getInt(keyTypeCursor.getColumnIndex("ctrType")));

            // tb_keytype_ctrtype was recreated empty, so after this loop it matches the bundled
            // mapping.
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
        Cursor position_model_cursor = sourceDb.rawQuery("select * from tb_model_position", null);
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
            // Model positions get no olduuids check; the table was recreated empty in onUpgrade.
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
        Cursor machineinfo_cursor = sourceDb.rawQuery("select * from tb_machine_info", null);
        while (machineinfo_cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("id", machineinfo_cursor.getString(modelcursor.getColumnIndex("id")));
            values.put("machine_type", machineinfo_cursor.getInt(machineinfo_cursor.getColumnIndex("machine_type")));

            values.put("typeName", machineinfo_cursor.getString(machineinfo_cursor.getColumnIndex("typeName")));
            values.put("enTypeName", machineinfo_cursor.getString(machineinfo_cursor.getColumnIndex("enTypeName")));

            // Machine info rows are inserted without checks, like the other lookup tables.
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
        // The volume-setting id is not copied, so these rows do not keep sourceDb's ids.
        Cursor tb_zaza_volume_setting_cursor = sourceDb.rawQuery("select * from tb_zaza_volume_setting", null);
        while (tb_zaza_volume_setting_cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            // Bundled settings are added after the old ones copied from
            // temp_tb_zaza_volume_setting, and they get new autoincrement ids that follow the old
            // rows.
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
        Cursor tb_user_cursor = sourceDb.rawQuery("select * from tb_user", null);
        Logger.v(TAG, "userCursor...........count=" + tb_user_cursor.getCount());
        while (tb_user_cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            String user_id = tb_user_cursor.getString(tb_user_cursor.getColumnIndex("id"));
            // A user the old app already had keeps the old row; bundled users with other ids are
            // added.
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
            // author_reference and type come from sourceDb as stored there.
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
        Cursor brandusage_cursor = sourceDb.rawQuery("select * from tb_brand_usage_statistics", null);
        Logger.w(TAG, "moveBaseData.........move..brand_usage......brandCursor.count=" + brandusage_cursor.getCount());
        i = 0;
        while (brandusage_cursor.moveToNext()) {
            ContentValues values = new ContentValues();

            // No id is copied and no existing row is looked up here. recordBrandUsage is the
            // method that checks for an existing brand and type pair.
            values.put("machine_type", brandusage_cursor.getInt(brandusage_cursor.getColumnIndex("machine_type")));
            values.put("brand_number", brandusage_cursor.getString(brandusage_cursor.getColumnIndex("brand_number")));

            // id is passed only as the null-column hack. Every row has values, so the hack never
            // takes effect.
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

        Cursor brandCursor = sourceDb.rawQuery("select * from tb_brand", null);
        Logger.w(TAG, "moveBaseData.........move..tb_brand......brandCursor.count=" + brandCursor.getCount());
        i = 0;
        while (brandCursor.moveToNext()) {
            // Brand numbers collected from temp_tb_brand are skipped, so brands copied from the
            // old app by moveBaseData(db) keep their old names and pinyin.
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

            // id is left out, so bundled brands get new autoincrement ids after the old ones.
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
        // tb_brand_used is built from the current database, not sourceDb. It holds the brands of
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

            // tb_brand_used was dropped and recreated empty by onUpgrade. After this loop it holds
            // the tb_brand rows whose brand_number some machine in use by a controller has at this
            // point. getAllBrand reads this table, so a brand missing here shows as a null brand
            // on machines loaded through getMachinesByQuery.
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
        // Voice tips keep sourceDb's integer id.
        Cursor tb_voice_tip_cursor = sourceDb.rawQuery("select * from tb_voice_tip", null);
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

        // Runs after machines and brands were copied. It matches old brand text against the now
        // filled tb_brand and skips machine ids already present in tb_machine, and it still needs
        // temp_tb_machine and temp_tb_controller, which are dropped just below.
        if (oldDBVer < 90) {
            Logger.e(TAG, "@@@@@@@@@@@@@@@@..........移动用户app中非标准库电器信息，匹配或生成新的品牌信息");
            updateMachineAndBrand(sqLiteDatabase);
        }

        Logger.w(TAG, "moveBaseData.........删除临时表");
        Logger.d(TAG, "deleteTenpTables.............删除遥控器临时表");
        // temp_tb_brand, temp_tb_brand_usage_statistics and temp_tb_zaza_volume_setting are not
        // dropped in this list. onUpgrade drops any leftover copy of them before it renames again.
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
	

	/**
	 * Adds a brand to tb_brand and to tb_brand_used, to each one only when no row with the same
	 * brand_number is already there. A null brand or brand number returns at once. The two checks
	 * are independent, so a brand already in tb_brand but not yet used is added to tb_brand_used
	 * only. py and pinyin come from the simplified name, else from the traditional one, and are
	 * empty for brands with neither.
	 */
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
		
		// The lookup binds brand_number as an argument, so any text in the number is matched
		// literally.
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
		
		// Nothing is written when both tables already hold the number.
		if(is_exist&&is_exist_used)
			return;
		
		ContentValues map = new ContentValues();
		// Null fields become empty strings because the name columns are NOT NULL; an explicit null
		// would make insert fail and return -1.
		map.put("brand_number", brand.getBrand_number()==null?"":brand.getBrand_number());
		map.put("brand_cn", brand.getBrand_cn()==null?"":brand.getBrand_cn());
		map.put("brand_tw", brand.getBrand_tw()==null?"":brand.getBrand_tw());
		map.put("brand_en", brand.getBrand_en()==null?"":brand.getBrand_en());
		map.put("brand_other", brand.getBrand_other()==null?"":brand.getBrand_other());
		
		String pyString = "";
		if (brand.getBrand_cn() != null && !brand.getBrand_cn().equals("")) {
			pyString = PinyinUtils.toLetters(brand.getBrand_cn());
		} else if (brand.getBrand_tw() != null
				&& !brand.getBrand_tw().equals("")) {
			pyString = PinyinUtils.toLetters(brand.getBrand_tw());
		}

		map.put("py", pyString);

		String pinyinString = "";

		if (brand.getBrand_cn() != null && !brand.getBrand_cn().equals("")) {
			pinyinString = PinyinUtils.toPinyin(brand.getBrand_cn());
		} else if (brand.getBrand_tw() != null
				&& !brand.getBrand_tw().equals("")) {
			pinyinString = PinyinUtils.toPinyin(brand.getBrand_tw());
		}

		map.put("pinyin", pinyinString);
		
		Logger.d("RemoteSQLiteHelper","");
	
		if(!is_exist){
			// The same value map feeds both inserts, since both tables have every column written
			// here.
			getSQLiteDatabase().insert("tb_brand", "", map);
		}
		if(!is_exist_used){
			getSQLiteDatabase().insert("tb_brand_used", "", map);
		}
		
	}

    /**
     * Loads keys for many controllers with one query, then fetches their infrared codes and
     * positions with two more queries and attaches them by key id. The result maps each controller
     * id to its keys, and controllers without keys get no entry. A null or empty id list returns
     * null, not an empty map.
     */
    private Map<String, List<RemoteKey>> loadKeysByControllerIds(List<String> controller_ids) {
    	if (controller_ids == null || controller_ids.size() == 0) {
            return null;
        }
    	
    	// Builds one placeholder per id, so ids are bound rather than spliced. Example: three ids
    	// give (?,?,?) and a three-element argument array.
    	StringBuilder placeholders = new StringBuilder();
    	String[] controller_args = new String[controller_ids.size()];
    	placeholders.append("(");
    	for (int i = 0;i < controller_ids.size(); i ++) {
    		String controller_id = controller_ids.get(i);
    		// String.valueOf turns a null id into the text null, which is then bound like any
    		// other id.
    		controller_args[i] = String.valueOf(controller_id);
    		if (i < controller_ids.size() - 1) {
    			placeholders.append("?");
    			placeholders.append(",");
    		} else {
    			placeholders.append("?");
    		}
    	}
    	placeholders.append(")");
    	
        // Sorting by controller_id only fixes the order in which keys join each list; the map does
        // the grouping.
        String getAllKeySql =  "select * from tb_key where controller_id in " + placeholders.toString()
        		+ " order by controller_id";
        
        Map<String, List<RemoteKey>> keysMap = new HashMap<String, List<RemoteKey>>();
		Cursor cursor_keys = getSQLiteDatabase().rawQuery(getAllKeySql, controller_args);
		Logger.v("RemoteSQLiteHelper", "getAllKeys........mCursor.size="+ cursor_keys.getCount());
		while (cursor_keys.moveToNext()) {
			String controller_id = cursor_keys.getString(cursor_keys.getColumnIndex("controller_id"));
			
			RemoteKey remote_key = new RemoteKey();
			remote_key.setId(cursor_keys.getString(cursor_keys.getColumnIndex("id")));
			remote_key.setName(cursor_keys.getString(cursor_keys.getColumnIndex("name")));
			remote_key.setKeyType(KeyType.fromCode(cursor_keys.getInt(cursor_keys.getColumnIndex("keyType"))));
			remote_key.setDisplayText(cursor_keys.getString(cursor_keys.getColumnIndex("displayText")));
			remote_key.setController_id(controller_id);
			remote_key.setController_src_id(cursor_keys.getString(cursor_keys.getColumnIndex("controller_src_id")));
			remote_key.setRemarks(cursor_keys.getString(cursor_keys.getColumnIndex("remarks")));
			remote_key.setProtocol(cursor_keys.getInt(cursor_keys.getColumnIndex("protocol")));

			// The first key of a controller creates its list, and later keys append to it, so each
			// list keeps query order.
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

        // PropertyListHelper gathers values from each key list. The queries below use them as key
        // ids.
        List<String> id_list = new ArrayList<String>();

        Set<Entry<String,List<RemoteKey>>> entry_set = keysMap.entrySet();
        for (Entry<String,List<RemoteKey>> entry : entry_set) {
            if (entry.getValue() != null && entry.getValue().size() > 0) {
                id_list.addAll(PropertyListHelper.collectDistinctValues(entry.getValue(), ""));
            }
        }

        // The key ids are spliced as literals. sqlEscapeString wraps each value in single quotes
        // and doubles any quote inside, so ab'c becomes 'ab''c'. An empty list gives (), which
        // SQLite accepts and which matches no rows.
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
        // Both lookups return maps from key id to a list, so each key finds its codes and
        // positions in constant time.
        Map<String, List<InfraredKey>> infraredsMap = getInfraredsByQuery(sql_infraredKeys);

        String sql_keyPositions =  "select * from tb_key_position where key_id in " + sb.toString();

        Map<String, List<KeyPosition>> positionsMap = getPositionsByQuery(sql_keyPositions);

        for (Entry<String,List<RemoteKey>> entry : entry_set) {
            if (entry.getValue() != null && entry.getValue().size() > 0) {
                for (RemoteKey remote_key : entry.getValue()) {
                    // A key with no codes or positions gets null from the maps, so callers must
                    // accept null lists.
                    remote_key.setInfrareds(infraredsMap.get(remote_key.getId()));
                    remote_key.setPositions(positionsMap.get(remote_key.getId()));
                }
            }
        }

        return keysMap;

    }

	/**
	 * Upgrade step for old versions below 90, whose machines stored their brand as free text. For
	 * each old machine behind a kept controller it looks the text up in every name column of
	 * tb_brand. When nothing matches it builds a brand with Brand.formBrand and inserts it. It
	 * then inserts the machine with that brand_number, unless a tb_machine row with its id already
	 * exists.
	 */
	private static void updateMachineAndBrand(SQLiteDatabase database) {
		
		Logger.d("RemoteSQLiteHelper","updateMachineAndBrand.............");

		// The scene condition reads the new tb_scene_controller, which moveBaseData filled from
		// temp_tb_scene_controller earlier, so it sees the same links.
		Cursor old_mc_cursor = database
				.rawQuery("select * from temp_tb_machine where id in " +
						  "(select machine_id from temp_tb_controller where ctr_source_type!="+RemoteSource._default.getCode() + 
						 " or id in (select controller_id from tb_scene_controller) )", null);
		Logger.d("RemoteSQLiteHelper","updateMachineAndBrand.............old_mc_cursor.count="+ old_mc_cursor.getCount());

		while (old_mc_cursor.moveToNext()) {
			String old_machine_id = old_mc_cursor
					.getString(old_mc_cursor.getColumnIndex("id"));
			String brand_str = old_mc_cursor.getString(old_mc_cursor
					.getColumnIndex("brand"));
			
			String mc_type_remarks="";
			int machine_type=old_mc_cursor.getInt(old_mc_cursor
					.getColumnIndex("machineType"));
			
			// For the other type the text may hold a brand and a model separated by one space: Foo
			// X1 becomes brand Foo with remarks X1. Text with no space, or with more than one
			// space, stays whole, and remarks stay empty.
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
			// A null brand text becomes the string null, which is then matched like any name.
			String brand_arg = String.valueOf(brand_str);
			Cursor cursor_brand = database.rawQuery(
					"select * from tb_brand where brand_cn=? or brand_tw=? or brand_en=? or brand_other=?",
					new String[] { brand_arg, brand_arg, brand_arg, brand_arg });
			
			
			// Only the first matching brand is used, in whatever order SQLite returns the rows.
			if (cursor_brand.moveToNext()) {
				brand = new Brand();
				
				brand.setId(cursor_brand.getInt(cursor_brand.getColumnIndex("id")));
				brand.setBrand_number(cursor_brand.getString(cursor_brand.getColumnIndex("brand_number")));
				brand.setBrand_cn(cursor_brand.getString(cursor_brand.getColumnIndex("brand_cn")));
				brand.setBrand_tw(cursor_brand.getString(cursor_brand.getColumnIndex("brand_tw")));
				brand.setBrand_en(cursor_brand.getString(cursor_brand.getColumnIndex("brand_en")));
				brand.setBrand_other(cursor_brand.getString(cursor_brand.getColumnIndex("brand_other")));
				brand.setPinyin(cursor_brand.getString(cursor_brand.getColumnIndex("pinyin")));
				brand.setPy(cursor_brand.getString(cursor_brand.getColumnIndex("py")));

			}
			
			cursor_brand.close();
			
			
			if(brand==null){
				Logger.e("RemoteSQLiteHelper","updateMachineAndBrand.........品牌库中无此品牌.......生成新的");
				// The new brand's fields come from Brand.formBrand. Null fields are stored as
				// empty strings below to satisfy the NOT NULL columns.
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
					pyString = PinyinUtils.toLetters(brand.getBrand_cn());
				} else if (brand.getBrand_tw() != null
						&& !brand.getBrand_tw().equals("")) {
					pyString = PinyinUtils.toLetters(brand.getBrand_tw());
				}

				map.put("py", pyString);

				String pinyinString = "";

				if (brand.getBrand_cn() != null && !brand.getBrand_cn().equals("")) {
					pinyinString = PinyinUtils.toPinyin(brand.getBrand_cn());
				} else if (brand.getBrand_tw() != null
						&& !brand.getBrand_tw().equals("")) {
					pinyinString = PinyinUtils.toPinyin(brand.getBrand_tw());
				}

				map.put("pinyin", pinyinString);
				
				// The new brand goes into tb_brand only. tb_brand_used was already rebuilt by
				// moveBaseData and is not updated here.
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

			// A machine id already copied, for example by moveBaseData from sourceDb, keeps its
			// existing row.
			if (mc_exist_cursor.getCount() == 0) {

				Logger.w("RemoteSQLiteHelper",""
						+ old_machine_id+",brand_number="+brand_number+
						",serialnumber="+old_mc_cursor.getString(old_mc_cursor.getColumnIndex("serialnumber"))+
						",remarks="+mc_type_remarks+" }");

				ContentValues map = new ContentValues();

				map.put("id", old_machine_id);
				map.put("machineType", old_mc_cursor
						.getInt(old_mc_cursor
								.getColumnIndex("machineType")));
				map.put("brand_number", brand_number);
				map.put("serialnumber", old_mc_cursor
						.getString(old_mc_cursor
								.getColumnIndex("serialnumber")));
				// remarks hold the model part split off above, or an empty string.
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
	
	/**
	 * Loads the model named by the remote's model_id. With no matching row it returns an empty
	 * RemoteModel, never null; with several rows the last one read wins.
	 */
	private RemoteModel getControllerModel(Remote remote) {
		
		String sql = "select * from tb_controller_model where id=?";
		Logger.w("RemoteSQLiteHelper", "getCtrModel..sql="+sql);
		// String.valueOf turns a null model id into the text null, which matches no row unless
		// some model has that id.
		Cursor table_cursor = getSQLiteDatabase().rawQuery(sql, new String[] { String.valueOf(remote.getModel_id()) });
		
		RemoteModel ctrModel = new RemoteModel();

		while (table_cursor.moveToNext()) {
			ctrModel.setId(table_cursor.getString(table_cursor.getColumnIndex("id")));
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

	/**
	 * Loads one remote's keys in three queries: the keys themselves, then all codes and all
	 * positions of those keys through a subquery on tb_key, joined back by key id. Each key takes
	 * its controller id from the remote, not from the row.
	 */
	private List<RemoteKey> getAllKeys(Remote remote) {

		List<RemoteKey> keys = new ArrayList<RemoteKey>();

		String sql_keys = "select * from tb_key where controller_id=?";
		Logger.e("RemoteSQLiteHelper", "getAllKey........sql_keys=" + sql_keys);

		Cursor keysCursor = getSQLiteDatabase().rawQuery(sql_keys, new String[] { String.valueOf(remote.getId()) });

		Logger.e("RemoteSQLiteHelper", "getAllKey........keysCursor.count=" + keysCursor.getCount());

		while (keysCursor.moveToNext()) {
			RemoteKey key = new RemoteKey();
			key.setId(keysCursor.getString(keysCursor.getColumnIndex("id")));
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
        // The id is spliced as an escaped literal because the lookup helpers take only a SQL
        // string and no bind arguments.
        String sql_infraredKeys =  "select * from tb_infrared where key_id in(select id from tb_key"
                + " where controller_id=" + quoted_controller_id + ")";
        Map<String, List<InfraredKey>> infraredsMap = getInfraredsByQuery(sql_infraredKeys);

        String sql_keyPositions =  "select * from tb_key_position where key_id in(select id from tb_key"
                + " where controller_id=" + quoted_controller_id + ")";

        Map<String, List<KeyPosition>> positionsMap = getPositionsByQuery(sql_keyPositions);

		// The loop order has no effect; each key is matched by its own id.
		for (int i = keys.size()-1; i >= 0; i--) {
			RemoteKey key = keys.get(i);
            List<InfraredKey> infrareds = infraredsMap.get(key.getId());
            // Codes are set only when present, so a key with none keeps whatever list it had.
            // Positions are always set and become null when the key has none.
            if (infrareds != null) {
                key.setInfrareds(infrareds);
            }

            key.setPositions(positionsMap.get(key.getId()));
		}

		return keys;
	}

	/**
	 * Returns null for a null id or when no row matches; otherwise the matching row fills the
	 * device. The brand is fetched by getBrandByNumber from tb_brand, one extra query per machine.
	 * getMachinesByQuery instead resolves brands from tb_brand_used.
	 */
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
							.getColumnIndex("id")));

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


	
	/**
	 * Counts a controller's key rows with count(1). A null id returns 0 without a query.
	 */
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

		// Three cases decide the result. A null, empty or default id gives User.getDefaultUser().
		// The fixed zero id gives User.getEmptyUser(). Any other id is looked up in tb_user, and
		// when no row matches a new, unfilled User is returned instead of null.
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
							.getColumnIndex("id")));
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

	/**
	 * Reads tb_brand_used, not tb_brand, so only brands recorded as used are returned. The map is
	 * keyed by brand_number, and when two rows share a number the later one wins.
	 */
	private Map<String, Brand> getAllBrand() {
		Logger.d("RemoteSQLiteHelper","getAllBrand......begin");
		Cursor cursor = getSQLiteDatabase().rawQuery(
				"select * from tb_brand_used", null);

		Map<String, Brand> brandMap = new HashMap<String, Brand>();

		Logger.d("RemoteSQLiteHelper","getAllBrand....while..begin");
		while (cursor.moveToNext()) {
			Brand val = new Brand();
			val.setId(cursor.getInt(cursor.getColumnIndex("id")));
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
			val.setPy(cursor.getString(cursor.getColumnIndex("py")));
			brandMap.put(val.getBrand_number(), val);
		}
		Logger.d("RemoteSQLiteHelper","getAllBrand....while..end");
		
		cursor.close();
		Logger.d("RemoteSQLiteHelper","getAllBrand......end");
		return brandMap;
	}

	/**
	 * Copies the asset databases/icontrol.db to the file update_temp_db in 256-byte reads. An
	 * IOException is printed and swallowed, and onUpgrade then opens whatever file is at that
	 * path.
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
     * Picks the next key type to try for a machine type: the tb_remote_match row with the smallest
     * priority whose key_type is not excluded, or -1 when none is left. Exclusions are spliced as
     * integers. Example: [3, 7] builds the text ,3,7; the first comma is removed, giving key_type
     * not in (3,7). A null or empty list adds no condition.
     */
    public final int getNextMatchingKeyType(int type, List<Integer> exclusion_key /*用户课程排除的某匹配关键字*/)
    {
        Logger.d("RemoteSQLiteHelper", "getNextMatchingKeyType.....##........matchedKeyTypes = ");
        String s = null;
        if (exclusion_key != null && exclusion_key.size() > 0) {

            String where = null ;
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

        // type and the exclusions are integers, so splicing them cannot change the structure of
        // the statement.
        String sql = "select key_type from tb_remote_match where machine_type = "+type+(where_not_in==null?"":where_not_in)+" order by priority limit 1";
        
        Logger.e("RemoteSQLiteHelper", "getNextExactMatchingKeyType.............sql = "+sql);
        Cursor mCursor = getSQLiteDatabase().rawQuery(sql, null);
        
        Logger.d("RemoteSQLiteHelper", "getNextMatchingKeyType.............mCursor.count = "+mCursor.getCount());
        int next_key = -1;
        // limit 1 means the loop runs at most once. With no row, next_key stays -1.
        while(mCursor.moveToNext()){
            next_key = mCursor.getInt(mCursor.getColumnIndex("key_type"));
        }
        
        mCursor.close();
        Logger.d("RemoteSQLiteHelper", "getNextMatchingKeyType.............next_key = "+next_key);
        return next_key;
    }
	
	/**
	 * synchronized so two callers cannot both copy the asset or open two handles at the same time.
	 * The first two open calls make SQLiteOpenHelper create or upgrade the file and run onCreate
	 * or onUpgrade. The helper's own handles are then closed, because every query uses the
	 * separately opened database field.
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

		// Runs once after onCreate: the empty file that the helper just created is overwritten by
		// the bundled asset, so a first install starts from the shipped data instead of empty
		// tables.
		if( !dbCopied && initialized ){


            InputStream is = null;
            FileOutputStream fos = null;
            try {
                Logger.e("RemoteSQLiteHelper","第一次运行app，加载标准库!!");
                is = context.getAssets().open("databases/icontrol.db");
                byte[] bs = new byte[256];
                int count = 0;

                // The target is the helper's own file name, so the overwrite replaces the database
                // the helper has just created.
                File dbFile = new File(context.getDatabasePath("tailfun_data").getAbsolutePath());
                Logger.e("RemoteSQLiteHelper","database filePath = " + context.getDatabasePath("tailfun_data").getAbsolutePath());

                fos = new FileOutputStream(dbFile);

                while ((count = is.read(bs)) != -1) {
                    fos.write(bs, 0, count);
                }
                fos.flush();
                is.close();
                fos.close();


            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(is);
                closeQuietly(fos);
            }



			// Set even when the copy failed, so later calls do not try the copy again.
			dbCopied = true;
		}



        // 2.利用对应路径下的数据库文件，获取SQLiteDatabase对象
        if( database == null || !database.isOpen() )
            database = SQLiteDatabase.openDatabase(context.getDatabasePath("tailfun_data").getAbsolutePath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		return database;
	}

	/**
	 * Looks up the voice tip whose id equals the given number; the machineType column is not used
	 * in the lookup. The number is spliced into the SQL, and a null argument becomes id = null,
	 * which matches nothing, so null is returned. With several rows the last one wins.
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
	 * Returns the first tb_brand row with this number, or null. A null number is bound as the text
	 * null.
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
	 * Returns a machine type's key types sorted by code, with the ten base shape types moved after
	 * all the others. For MachineType.other every type counts as core. memorykey is dropped only
	 * from the core list. Example: codes a, base_round, b and memorykey for a tv give a, b,
	 * base_round.
	 */
	public final List<KeyType> getKeyTypesByCtrType( MachineType ctrType ){
		
		List<KeyType> core_keys = new ArrayList< KeyType >();
		List<KeyType> oval_keys = new ArrayList< KeyType >();

		String sql = "select keyType from tb_keytype_ctrtype where ctrType = "+ctrType.getCode()+" order by keyType";

		Cursor mCursor = getSQLiteDatabase().rawQuery(sql, null);
        
        while(mCursor.moveToNext()){
        	
        	
        	KeyType type_temp = KeyType.fromCode( mCursor.getInt(mCursor.getColumnIndex("keyType")) );
            
            // For other the condition is always true, so shape keys stay in their sorted place
            // among the core keys.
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
        
        // Shape keys are appended after the core keys and keep their sorted order.
        core_keys.addAll(oval_keys);
        mCursor.close();
		
		return core_keys;
	}

	/**
	 * Loads the basic fields of the listed remotes with their machines and authors, but no keys or
	 * model. An empty list returns an empty list at once. Rows come in SQLite's order, not in the
	 * order of ids.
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


        // Machines for all listed remotes come from one query and are matched by machine_id. Users
        // are loaded whole through getAllUsers.
        Map<String,RemoteDevice> device_map = getMachinesByQuery( "select * from tb_machine where id in(select machine_id from tb_controller where id in "+_ids+");" );
        Map<String,User> users_map = getAllUsers();
        Cursor mCursor = getSQLiteDatabase().rawQuery(sql, null);
        Logger.d("RemoteSQLiteHelper","loadRemotes...........mCursor.count="+mCursor.getCount());
        while(mCursor.moveToNext()){
            
            Remote ctr = new Remote();
            
            ctr.setId(mCursor.getString(mCursor.getColumnIndex("id")));
            ctr.setName(mCursor.getString(mCursor.getColumnIndex("name")));
            Logger.v("RemoteSQLiteHelper","loadRemotes...........Device = "+DeviceUtil.getDeviceModel());
            // On a device whose model string contains the fixed marker, every remote gets the
            // black style whatever was stored.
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
            // The three times are parsed in order. If one fails, the ones after it stay unset and
            // the remote is still returned.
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

			// An empty author id becomes User.defaultId, which getAllUsers always maps, so the
			// lookup below finds the default user.
			ctr.setAuthor_id( author!=null&&!author.equals("")?author:User.defaultId );

			ctr.setAuthor( users_map.get(ctr.getAuthor_id()) );

			result.add(ctr);
			
			Logger.d("RemoteSQLiteHelper","loadRemotes........ctrs.add(ctr)............");
        }
        mCursor.close();
		
		
		
		return result;
	}

	/**
	 * Keeps at most one notice: the table is emptied first, then the given notice is inserted. The
	 * delete and the insert are separate statements, so a failed insert leaves the table empty.
	 * Exceptions, including one from a null time, are printed and swallowed.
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
            // package_names may be null in the notice but is stored as an empty string. img goes
            // into a NOT NULL column, so insert rejects a notice without an image.
            cv.put("deleted",notice.isDeleted());
            cv.put("package_names",notice.getPackage_names()==null?"":notice.getPackage_names());

            sdb.insert("tb_sys_notice","id",cv);

		}catch(Exception e){
			e.printStackTrace();
		}catch (Error e){
            e.printStackTrace();
        }
	}
	
	/**
	 * Inserts a new local DIY remote under a fresh 32-character id and returns that id, whether or
	 * not the insert succeeded. The image paths, praise count and default_show are fixed values,
	 * and the three times are set to now. diyResolution is this device's resolution, and uploaded
	 * and deleted start false.
	 */
	public final String insertController( Remote remote ) {
		Logger.d("RemoteSQLiteHelper","updateController.............diyCtr.name="+remote.getName());

        ContentValues cv = new ContentValues();
        String uuid = UUID.randomUUID().toString().replace("-", "");
        cv.put("id",uuid);
        cv.put("name",remote.getName());
        // The pinyin of the name feeds the sort order used by the listing queries.
        cv.put("pinyin",PinyinUtils.toPinyin(remote.getName()));
        cv.put("style",remote.getStyle());

        cv.put("displayImg_path","pics/bgs/default_ctr_display.png");

        cv.put("backgroundImg_path","pics/bgs/default_ctr_bg.png");


        // Only one special DIY source type is kept as given; every other value is stored as
        // local_diy.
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
	 * Saves the brand first so it exists in tb_brand and tb_brand_used, then inserts the machine
	 * under a fresh id. It records brand usage for the machine type and returns the new id.
	 */
	public final String insertMachine( RemoteDevice machine ){
	
		saveBrand(machine.getBrand());
		
		Logger.i("RemoteSQLiteHelper","SqliteServer...addMachine...SerialNumber = "+machine.getSerialnumber()+"..name = "+machine.getBrand());
		
		ContentValues cv = new ContentValues();
		String uuid = UUID.randomUUID().toString().replace("-", "");
        cv.put("id", uuid);
		// brand_number falls back from the machine's own value to its brand's, and finally to -1
		// when neither is set.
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

        recordBrandUsage(machine.getBrand(), machine.getMachineType());
        return uuid;
    }

    
    /**
     * Appends a scene. display_index is the current number of scenes, so with three scenes indexed
     * 0 to 2 the new one gets 3. The passed scene is updated in place with that index and, when it
     * has no id, with a fresh 32-character id, which is returned.
     */
    public final String insertScene( RemoteScene scene ) {



        int display_index;

        Cursor mCursor = getSQLiteDatabase().rawQuery("select id from tb_scene", null);        
        display_index = mCursor.getCount();
        
        Logger.i("RemoteSQLiteHelper","new scene display index = "+(display_index));
        
        mCursor.close();
        
        
        scene.setDisplay_index(display_index);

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
        // A missing or unformattable last-use time falls back to now.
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
	 * Replaces a user row by id. The password column always receives a fixed mask, never the
	 * user's password.
	 */
	public final void saveUser( User user, boolean author  ){
	
		Logger.d("RemoteSQLiteHelper", "newUser.name="+user.getNickName()+",newUser.email="+user.getEmail()+",author_reference="+ (author?1:0));
		
		SQLiteDatabase sqliteDB = getSQLiteDatabase();




        // An author is only replaced. For the local user, every row still marked author_reference
        // 0 is first changed to 1, so getLocalUser, which takes the first row with 0, finds only
        // the user saved here.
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
	 * Writes a remote's editable fields. lastUseTime and lastUpdateTime become now, deleted is
	 * forced false, and langue is not written.
	 */
	public final void  updateDiyRemote( Remote diyRemote, String oldRemoteId  ){
		Logger.d("RemoteSQLiteHelper","updateDiyRemote.........old_remote_id = "+oldRemoteId+"....diyRemote.id="+diyRemote.getId()+",mender_id = "+diyRemote.getMender_id());


		Date updateTime = new Date();


        ContentValues cv = new ContentValues();
        cv.put("name",diyRemote.getName());
        cv.put("pinyin",PinyinUtils.toPinyin(diyRemote.getName()));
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


		// A null or unformattable createTime is replaced by now. lastUseTime is set first and is
		// not affected.
		try {
            cv.put("lastUseTime", dateFormat.format(updateTime));

            cv.put("createTime", dateFormat.format(diyRemote.getCreateTime()));
        } catch (Exception e) {
            e.printStackTrace();
            cv.put("createTime", dateFormat.format(new Date()));
        }catch (Error e){
            e.printStackTrace();
        }
        cv.put("lastUpdateTime", dateFormat.format(updateTime));

        cv.put("default_show", diyRemote.getDefault_show());
        cv.put("mender_id", diyRemote.getMender_id());

        cv.put("diyResolution",diyRemote.getDiyResolution());

        cv.put("uploaded", diyRemote.isUploaded());
        cv.put("deleted", false);
        cv.put("app_version",diyRemote.getAppVersion());


        cv.put("uei", diyRemote.isUei());


		// With an oldRemoteId the remote already carries a new id and is inserted as a new row;
		// the row under oldRemoteId is not touched. With null, the row with the remote's id is
		// updated.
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
     * Adds one row per brand number and machine type pair to tb_brand_usage_statistics; an
     * existing pair writes nothing. A null brand or type returns at once.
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

    /**
     * 用新机器替换旧机器
     *
     * @param newMachine   新机器
     * @param oldMachineId 旧机器ID
     */
    public void replaceMachine(RemoteDevice newMachine, String oldMachineId) {
        // Moves every controller from the old machine to the new one, deletes the old machine row,
        // and inserts the new machine under its own id. The three statements run separately,
        // without a transaction.
        String sql = "update tb_controller set machine_id=? where machine_id=?";
        this.getSQLiteDatabase().execSQL(sql, new Object[]{String.valueOf(newMachine.getId()), String.valueOf(oldMachineId)});
        getSQLiteDatabase().execSQL("delete from  tb_machine where id=?", new Object[]{String.valueOf(oldMachineId)});

        ContentValues cv = new ContentValues();
        cv.put("id", newMachine.getId());
        cv.put("brand_number", newMachine.getBrand().getBrand_number());
        cv.put("machineType", newMachine.getMachineType().getCode());
        cv.put("serialnumber", newMachine.getSerialnumber());
        cv.put("remarks", newMachine.getRemarks());
        cv.put("deleted", false);
        getSQLiteDatabase().insert("tb_machine", null, cv);
    }

    /**
     * 向场景中添加已选遥控器
     *
     * @param remote 要添加的遥控器
     * @param scene  要添加到的场景
     */
    public void addRemoteToScene(RemoteScene scene, Remote remote) {
        // Links a remote to a scene only once; an existing scene and controller pair returns
        // without change. The new link gets a fresh id and the remote's current style.
        if (scene == null || remote == null || scene.getId() == null || remote.getId() == null)
            return;
        Logger.debug("RemoteSQLiteHelper", "scene.id = " + scene.getId());
        Logger.debug("RemoteSQLiteHelper", "ctr.id = " + remote.getId());
        String sql = "select * from tb_scene_controller where scene_id=? and controller_id=?";
        Cursor cursor = getSQLiteDatabase().rawQuery(sql, new String[]{String.valueOf(scene.getId()), String.valueOf(remote.getId())});
        if (cursor.getCount() > 0) {
            Logger.warn("RemoteSQLiteHelper", "addRemoteToScene................如果场景中已经有此遥控器，返回");
            cursor.close();
            return;
        }
        cursor.close();
        sql = "insert into tb_scene_controller (id,scene_id,controller_id,style) values (?,?,?,?)";
        Logger.debug("RemoteSQLiteHelper", "sql = " + sql);
        getSQLiteDatabase().execSQL(sql, new Object[]{
                UUID.randomUUID().toString().replace("-", ""),
                String.valueOf(scene.getId()),
                String.valueOf(remote.getId()),
                remote.getStyle()});
    }

    /**
     * 把场景中关联的遥控器ID替换为本地遥控器的ID
     *
     * @param remoteId    被替换的遥控器ID
     * @param localRemote 本地遥控器
     */
    public void replaceRemoteIdInScenes(String remoteId, Remote localRemote) {
        // Repoints every scene link from the given id to the local remote's id.
        String sql = "update tb_scene_controller set controller_id=? where controller_id=?";
        getSQLiteDatabase().execSQL(sql, new Object[]{String.valueOf(localRemote.getId()), String.valueOf(remoteId)});
    }

    /**
     * 保存风扇布局到数据库
     *
     * @param remoteId 遥控器ID
     * @param keyInfos 布局中的按键
     * @return 保存成功返回true
     */
    public boolean saveAirFanLayout(String remoteId, List<RemoteKeyInfo> keyInfos) {
        // Replaces the stored fan layout of a remote. The old rows are deleted first, outside the
        // transaction, and one row per key is then inserted inside it. Any exception returns
        // false. A failure during the inserts rolls those inserts back, but the delete has already
        // taken effect.
        try {
            String sql = "delete from tb_air_fan_layout where controller_id = ?";
            getSQLiteDatabase().execSQL(sql, new Object[]{String.valueOf(remoteId)});
            SQLiteDatabase db = getSQLiteDatabase();
            db.beginTransaction();
            try {
            for (RemoteKeyInfo k : keyInfos) {
                sql = "insert into tb_air_fan_layout (controller_id,key_type,size,row,column,key_id) values (?,?,?,?,?,?)";
                // Values are bound as strings, and the integer columns turn numeric text back into
                // integers. key_id receives the key's label.
                db.execSQL(sql, new Object[]{
                        String.valueOf(remoteId),
                        String.valueOf(k.getKeyType().getCode()),
                        String.valueOf(k.getBounds().getSize()),
                        String.valueOf(k.getBounds().getRow()),
                        String.valueOf(k.getBounds().getColumn()),
                        String.valueOf(k.getLabel())});
            }
            db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取当前用户可上传的本地DIY遥控器列表，只包含用户自己的遥控器
     *
     * @return List<Remote>，未登录时返回null
     */
    public List<Remote> getUploadableRemotes() {
        // Returns local DIY remotes not yet uploaded that belong to the automatically logged-in
        // user: either the user is the mender, or the user is the author and no mender is set.
        // Returns null when auto login is off or no user info is stored.
        VariableManager variableManger = VariableManager.getInstance();
        com.ixtetro.icontrol.entity.User user = null;

        if (VariableManager.isUserAutoLogin()) {
            user = variableManger.getUserInfo();
        }

        if (user == null)
            return null;

        List<Remote> allRemotes = new ArrayList<Remote>();
        String sql = "select * from tb_controller where ctr_source_type = " + RemoteSource.local_diy.getCode()
                + " and uploaded=0 and (mender_id=? or (author_id=? and (mender_id='' or mender_id is null))) order by ctr_source_type desc, pinyin asc,name desc";
        // One query loads every local DIY machine, and each remote then picks its own machine from
        // the map.
        String machineSql = "select * from tb_machine where id in(select machine_id from tb_controller where ctr_source_type = "
                + RemoteSource.local_diy.getCode() + ")";

        Logger.debug("RemoteSQLiteHelper", "#############...getUploadableRemotess.....sql = " + sql);

        Map<String, RemoteDevice> machines = getMachinesByQuery(machineSql);

        Map<String, User> users = getAllUsers();

        Cursor cursor = getSQLiteDatabase().rawQuery(sql, new String[]{String.valueOf(user.getId()), String.valueOf(user.getId())});
        while (cursor.moveToNext()) {
            Remote r = new Remote();
            r.setId(cursor.getString(cursor.getColumnIndex("id")));
            r.setName(cursor.getString(cursor.getColumnIndex("name")));
            Logger.info("RemoteSQLiteHelper", "getUploadableRemotes...........Device = " + DeviceUtil.getDeviceModel());
            if (DeviceUtil.getDeviceModel().contains("X6")) {
                r.setStyle(SkinStyle.black.getCode());
            } else {
                r.setStyle(cursor.getInt(cursor.getColumnIndex("style")));
            }
            r.setDisplayImg_path(cursor.getString(cursor.getColumnIndex("displayImg_path")));
            r.setBackgroundImg_path(cursor.getString(cursor.getColumnIndex("backgroundImg_path")));
            r.setMachine_id(cursor.getString(cursor.getColumnIndex("machine_id")));
            r.setCtr_source_type(cursor.getInt(cursor.getColumnIndex("ctr_source_type")));
            r.setDisplayText(cursor.getString(cursor.getColumnIndex("displayText")));
            r.setNote(cursor.getString(cursor.getColumnIndex("note")));
            r.setUsedTimes(cursor.getInt(cursor.getColumnIndex("usedTimes")));
            try {
                r.setLastUseTime(dateFormat.parse(cursor.getString(cursor.getColumnIndex("lastUseTime"))));
                r.setCreateTime(dateFormat.parse(cursor.getString(cursor.getColumnIndex("createTime"))));
                r.setLastUpdateTime(dateFormat.parse(cursor.getString(cursor.getColumnIndex("lastUpdateTime"))));
            } catch (Exception e) {
                Logger.warn("RemoteSQLiteHelper", "getUploadableRemotes.....!!!...ParseException");
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }
            r.setDefault_show(cursor.getInt(cursor.getColumnIndex("default_show")));
            r.setModel_id(cursor.getString(cursor.getColumnIndex("model_id")));
            r.setPraise_times(cursor.getInt(cursor.getColumnIndex("praise_times")));
            r.setCriticize_times(cursor.getInt(cursor.getColumnIndex("criticize_times")));
            r.setMender_id(cursor.getString(cursor.getColumnIndex("mender_id")));
            r.setDiyResolution(cursor.getString(cursor.getColumnIndex("diyResolution")));
            r.setDeleted(cursor.getInt(cursor.getColumnIndex("deleted")) == 1);
            r.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
            r.setAppVersion(cursor.getInt(cursor.getColumnIndex("app_version")));
            r.setLangue(cursor.getInt(cursor.getColumnIndex("langue")));
            r.setUploaded(cursor.getInt(cursor.getColumnIndex("uploaded")) == 1);
            r.setMachine(machines.get(r.getMachine_id()));

            String author_id = cursor.getString(cursor.getColumnIndex("author_id"));

            int uei = cursor.getInt(cursor.getColumnIndex("uei"));
            r.setUei(uei == 1);

            if (author_id == null || author_id.equals(""))
                author_id = User.defaultId;
            r.setAuthor_id(author_id);
            r.setAuthor(users.get(r.getAuthor_id()));

            allRemotes.add(r);
        }
        cursor.close();
        // Keys, codes and positions for all listed remotes are loaded in bulk, not per remote.
        Map<String, List<RemoteKey>> keys = loadKeysByControllerIds(PropertyListHelper.collectDistinctValues(allRemotes, ""));

        for (Remote r : allRemotes) {
            r.setKeys(keys.get(r.getId()));
        }

        return allRemotes;
    }

    /**
     * Uses a fresh de-duplication map and no limit, so the result holds every matching brand in
     * the language's order.
     */
    public List<Brand> getBrandsByMachineType(MachineType machineType) {
        Logger.debug("RemoteSQLiteHelper", "getSelectionBrands.........machineType=" + machineType);
        List<Brand> selBrands = new ArrayList<Brand>();

        Map<String, Brand> list = new HashMap<String, Brand>();
        List<Brand> languageBrands = queryLanguageBrands(machineType, list, 0);
        selBrands.addAll(languageBrands);
        return selBrands;
    }

    /**
     * A null or empty SQL loads every machine. The query must return tb_machine's columns. The
     * brand comes from getAllBrand's tb_brand_used map and stays null for brand numbers not
     * recorded there. The result is keyed by machine id.
     */
    public Map<String, RemoteDevice> getMachinesByQuery(String sql) {
        Logger.debug("RemoteSQLiteHelper", "getSpecifiedMachines......begin");
        Map<String, RemoteDevice> machines = new HashMap<String, RemoteDevice>();
        Map<String, Brand> brands = getAllBrand();
        String realSql = sql == null || sql.equals("") ? "select * from tb_machine" : sql;
        Cursor cursor = getSQLiteDatabase().rawQuery(realSql, null);
        while (cursor.moveToNext()) {
            RemoteDevice machine = new RemoteDevice();
            machine.setId(cursor.getString(cursor.getColumnIndex("id")));
            machine.setBrand(brands.get(cursor.getString(cursor.getColumnIndex("brand_number"))));
            machine.setMachineType(MachineType.fromCode(cursor.getInt(cursor.getColumnIndex("machineType"))));
            machine.setSerialnumber(cursor.getString(cursor.getColumnIndex("serialnumber")));
            machine.setBrand_number(cursor.getString(cursor.getColumnIndex("brand_number")));
            machine.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
            machine.setDeleted(cursor.getInt(cursor.getColumnIndex("deleted")) == 1);
            machines.put(machine.getId(), machine);
        }
        cursor.close();
        Logger.debug("RemoteSQLiteHelper", "getSpecifiedMachines......end");
        return machines;
    }

    /**
     * 解绑遥控器
     *
     * @param localRemote 要解绑的遥控器
     */
    public void unbindRemote(Remote localRemote) {
        // Passing null takes updateDiyRemote's update path, which rewrites the row under its
        // current id.
        updateDiyRemote(localRemote, null);
    }

    /**
     * 保存从服务器端下载到的遥控器的机器信息
     *
     * @param machine 机器信息对应的{@link RemoteDevice}对象
     */
    public void saveDownloadedMachine(RemoteDevice machine) {
        // Stores a downloaded machine under its own id, then its brand and a usage row. If a
        // machine with that id exists, the insert fails quietly, but the brand and usage are still
        // saved. A missing brand_number is stored as -1.
        if (machine == null)
            return;

        Logger.debug("RemoteSQLiteHelper", "saveDownLoadCtrMachine.............machine.id=" + machine.getId() + ",machine.name=" + machine.getBrand() + "-" + machine.getSerialnumber());

        //要保存的机器
        ContentValues cv = new ContentValues();
        cv.put("id", machine.getId());
        cv.put("brand_number", machine.getBrand_number() == null ? "-1" : machine.getBrand_number());
        cv.put("machineType", machine.getMachineType().getCode());
        cv.put("serialnumber", machine.getSerialnumber());
        cv.put("remarks", machine.getRemarks());
        cv.put("deleted", false);
        getSQLiteDatabase().insert("tb_machine", "", cv);

        saveBrand(machine.getBrand());
        recordBrandUsage(machine.getBrand(), machine.getMachineType());
    }

    /**
     * limit 1 gives the first brand in the language's sort order, or null when none matches.
     */
    public Brand getFirstBrandByMachineType(MachineType machineType) {
        Logger.debug("RemoteSQLiteHelper", "getSelectionBrands.........machineType=" + machineType);
        List<Brand> selBrands = new ArrayList<Brand>();
        Map<String, Brand> list = new HashMap<String, Brand>();
        List<Brand> languageBrands = queryLanguageBrands(machineType, list, 1);
        selBrands.addAll(languageBrands);
        return selBrands.size() > 0 ? selBrands.get(0) : null;
    }

    /**
     * 获取所有场景列表
     *
     * @return 所有场景组成的列表
     */
    public List<RemoteScene> getAllScenes() {
        // Lists scenes by display_index, with names passed through RemoteUtils.translateRoomName.
        // A last-use time that does not parse is logged and left unset.
        List<RemoteScene> scenes = new ArrayList<RemoteScene>();

        String sql = "select * from tb_scene order by display_index ASC";
        Cursor cursor = getSQLiteDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            RemoteScene s = new RemoteScene();
            s.setId(cursor.getString(cursor.getColumnIndex("id")));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            s.setName(RemoteUtils.translateRoomName(context, name));
            s.setDisplayImg_path(cursor.getString(cursor.getColumnIndex("displayImg_path")));
            s.setDisplayText(cursor.getString(cursor.getColumnIndex("displayText")));
            s.setNote(cursor.getString(cursor.getColumnIndex("note")));
            s.setDefaultScene(cursor.getInt(cursor.getColumnIndex("isDefaultScene")) == 1);
            try {
                s.setLastUseTime(dateFormat.parse(cursor.getString(cursor.getColumnIndex("lastUseTime"))));
            } catch (Exception e) {
                Logger.warn("RemoteSQLiteHelper", "getAllScenes.....!!!...ParseException");
                e.printStackTrace();
            } catch (Error er) {
                er.printStackTrace();
            }
            s.setUsedTimes(cursor.getInt(cursor.getColumnIndex("usedTimes")));
            s.setDefault_show(cursor.getInt(cursor.getColumnIndex("default_show")));
            s.setDisplay_index(cursor.getInt(cursor.getColumnIndex("display_index")));
            scenes.add(s);
        }
        cursor.close();
        return scenes;
    }

    /**
     * Runs any SQL that returns tb_infrared columns and groups the codes by key_id, keeping query
     * order within each list. All eleven columns read here must be present in the result.
     */
    public Map<String, List<InfraredKey>> getInfraredsByQuery(String queryStr) {
        Map<String, List<InfraredKey>> infrareds = new HashMap<String, List<InfraredKey>>();
        Cursor cursor = getSQLiteDatabase().rawQuery(queryStr, null);

        while (cursor.moveToNext()) {
            InfraredKey ir = new InfraredKey();

            ir.setId(cursor.getString(cursor.getColumnIndex("id")));
            ir.setKey_id(cursor.getString(cursor.getColumnIndex("key_id")));
            ir.setKey_src_id(cursor.getString(cursor.getColumnIndex("key_src_id")));
            ir.setKeyType(KeyType.fromCode(cursor.getInt(cursor.getColumnIndex("keyType"))));
            ir.setInfraredValues(cursor.getBlob(cursor.getColumnIndex("infraredValue")));
            ir.setFunctionType(cursor.getInt(cursor.getColumnIndex("functionType")));
            ir.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
            ir.setFreq(cursor.getInt(cursor.getColumnIndex("freq")));
            ir.setQuality(cursor.getInt(cursor.getColumnIndex("quality")));
            ir.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
            ir.setNote(cursor.getString(cursor.getColumnIndex("note")));

            List<InfraredKey> existsInfrareds = infrareds.get(ir.getKey_id());

            if (existsInfrareds == null) {
                List<InfraredKey> temp = new ArrayList<InfraredKey>();
                temp.add(ir);
                infrareds.put(ir.getKey_id(), temp);
            } else {
                existsInfrareds.add(ir);
            }
        }
        cursor.close();
        return infrareds;
    }

    /**
     * 删除遥控器的按键、红外码和按键位置数据
     *
     * @param remote 要删除其数据的遥控器
     */
    public void deleteRemote(Remote remote) {
        // Removes a remote's keys together with their codes and positions but keeps its
        // tb_controller row. Codes and positions are deleted before the keys because their
        // subqueries find the keys through tb_key.
        if (remote == null)
            return;

        Logger.warn("RemoteSQLiteHelper", "deleteRemote.........删除之前下载的遥控器数据 ： remote.id=" + remote.getId() + ",ctr.name=" + remote.getName());
        SQLiteDatabase db = getSQLiteDatabase();
        db.execSQL("delete from tb_infrared where key_id in(select id from tb_key where controller_id=?)", new Object[]{String.valueOf(remote.getId())});
        db.execSQL("delete from tb_key_position where key_id in(select id from tb_key where controller_id=?)", new Object[]{String.valueOf(remote.getId())});
        db.execSQL("delete from tb_key where controller_id=?", new Object[]{String.valueOf(remote.getId())});
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    /**
     * Used in the finally block of the asset copy. A null stream is skipped, and a close error is
     * printed, not thrown.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有场景关联的遥控器列表，一个场景关联多个遥控器，一个遥控器可以被多个场景关联
     *
     * @return 包含所有场景关联的遥控器列表
     */
    public Map<String, List<String>> getSceneRemoteMap() {
        // Maps each scene id to the ids of its linked remotes. A remote linked to several scenes
        // appears in each of their lists.
        Map<String, List<String>> sceneRemoteMap = new HashMap<String, List<String>>();
        Cursor cursor = getSQLiteDatabase().rawQuery("select * from tb_scene_controller", null);
        while (cursor.moveToNext()) {
            String sceneId = cursor.getString(cursor.getColumnIndex("scene_id"));
            String remoteId = cursor.getString(cursor.getColumnIndex("controller_id"));
            List<String> remoteIds = sceneRemoteMap.get(sceneId);
            if (remoteIds != null) {
                remoteIds.add(remoteId);
            } else {
                remoteIds = new ArrayList<String>();
                remoteIds.add(remoteId);
                sceneRemoteMap.put(sceneId, remoteIds);
            }
        }
        cursor.close();
        return sceneRemoteMap;
    }

    /**
     * Runs any SQL that returns tb_key_position columns and groups the positions by key_id. The
     * column named column is read into clmn.
     */
    public Map<String, List<KeyPosition>> getPositionsByQuery(String queryStr) {
        Map<String, List<KeyPosition>> positions = new HashMap<String, List<KeyPosition>>();
        Cursor cursor = getSQLiteDatabase().rawQuery(queryStr, null);

        while (cursor.moveToNext()) {
            KeyPosition pos = new KeyPosition();

            pos.setId(cursor.getString(cursor.getColumnIndex("id")));
            pos.setClmn(cursor.getInt(cursor.getColumnIndex("column")));
            pos.setKey_id(cursor.getString(cursor.getColumnIndex("key_id")));
            pos.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
            pos.setRow(cursor.getInt(cursor.getColumnIndex("row")));
            pos.setScreenNum(cursor.getInt(cursor.getColumnIndex("screenNum")));
            pos.setSize(cursor.getInt(cursor.getColumnIndex("size")));
            pos.setVerOrHoz(cursor.getInt(cursor.getColumnIndex("verOrHoz")));

            List<KeyPosition> existsPositions = positions.get(pos.getKey_id());

            if (existsPositions == null) {
                List<KeyPosition> temp = new ArrayList<KeyPosition>();
                temp.add(pos);
                positions.put(pos.getKey_id(), temp);
            } else {
                existsPositions.add(pos);
            }
        }
        cursor.close();
        return positions;
    }

    /**
     * 保存从服务器端下载到的遥控器数据，包括按键、红外和按键位置
     *
     * @param remote 完整的遥控器数据（即遥控器的getKeys()不应为空）
     */
    public void saveDownloadedRemote(Remote remote) {
        // Writes a downloaded remote's keys, codes and positions in one transaction;
        // addDownloadedRemote writes the controller row itself. Keys of type Favorites, Numbers or
        // Custom are skipped together with their codes and positions. An empty controller_src_id
        // is replaced in place before the type check, which changes the caller's key object.
        if (remote == null || remote.getKeys() == null)
            return;

        Logger.debug("RemoteSQLiteHelper", "saveDownloadedRemoteData.........remote=" + remote.toString());
        Logger.error("RemoteSQLiteHelper", "saveDownloadedRemoteData.........remote.keys.size=" + remote.getKeys().size());

        SQLiteDatabase db = getSQLiteDatabase();

        db.beginTransaction();
        for (RemoteKey key : remote.getKeys()) {
            Logger.debug("RemoteSQLiteHelper", "saveDownloadedRemoteData.........key=" + key.toString());
            //为了避免为空的时候出现问题
            if (key.getController_src_id() == null || key.getController_src_id().equals(""))
                key.setController_src_id("00000000000000000000000000000000");
            //如果键的类型为收藏键、数字键或自定义键，则不保存key和infrared和position
            if (key.getKeyType() != KeyType.Favorites && key.getKeyType() != KeyType.Numbers && key.getKeyType() != KeyType.Custom) {
                ContentValues cv = new ContentValues();
                cv.put("id", key.getId());
                cv.put("controller_id", key.getController_id());
                cv.put("controller_src_id", key.getController_src_id());
                cv.put("name", key.getName());
                cv.put("keyType", key.getKeyType().getCode());
                cv.put("displayText", key.getDisplayText());
                cv.put("remarks", key.getRemarks());
                cv.put("protocol", key.getProtocol());
                db.insert("tb_key", null, cv);

                if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
                    Logger.debug("RemoteSQLiteHelper", "saveDownloadedRemoteData.........key.getInfrareds() = " + key.getInfrareds().size());
                    for (InfraredKey ir : key.getInfrareds()) {
                        // Codes with null bytes are skipped, so a key can be stored without any
                        // codes.
                        if (ir == null || ir.getInfraredValues() == null) {
                            Logger.warn("RemoteSQLiteHelper", "saveDownloadedRemoteData.........ir = null || ir.getInfraredValues() = null");
                            continue;
                        }

                        Logger.debug("RemoteSQLiteHelper", "saveDownloadedRemoteData.........ir=" + ir.toString());

                        cv = new ContentValues();
                        cv.put("id", ir.getId());
                        cv.put("key_id", ir.getKey_id());
                        cv.put("key_src_id", ir.getKey_src_id());
                        cv.put("keyType", ir.getKeyType().getCode());
                        cv.put("functionType", ir.getFunctionType());
                        cv.put("infraredValue", ir.getInfraredValues());
                        cv.put("priority", ir.getPriority());
                        cv.put("freq", ir.getFreq());
                        cv.put("quality", ir.getQuality());
                        cv.put("remarks", ir.getRemarks());
                        cv.put("note", ir.getNote());
                        db.insert("tb_infrared", null, cv);
                    }
                } else {
                    Logger.warn("RemoteSQLiteHelper", "saveDownloadedRemoteData.....!!!!!!!!!....key.getInfrareds() = null || size = 0");
                }

                //判断是否需要保持坐标
                //1.如果当前遥控器是其他设备类型的遥控器
                //2.如果遥控器的版本大于230
                Logger.error("RemoteSQLiteHelper", "判断是否需要保持坐标......remote.getApp_version = " + remote.getApp_version());
                // Example: a tv remote from app version 230 stores no positions, the same remote
                // from version 231 does, and an ir_switch remote stores them at any version.
                if ((remote.getMachine() != null && (remote.getMachine().getMachineType() == MachineType.other || remote.getMachine().getMachineType() == MachineType.ir_switch)
                        || remote.getApp_version() > 230) && key.getPositions() != null) {

                    for (KeyPosition pos : key.getPositions()) {
                        Logger.debug("RemoteSQLiteHelper", "saveDownloadedCtrData.........pos=" + pos.toString());
                        cv = new ContentValues();
                        cv.put("id", pos.getId());
                        cv.put("key_id", pos.getKey_id());
                        cv.put("row", pos.getRow());
                        cv.put("column", pos.getClmn());
                        cv.put("screenNum", pos.getScreenNum());
                        cv.put("verOrHoz", pos.getVerOrHoz());
                        cv.put("remarks", pos.getRemarks());
                        // A size of 0 is stored as 4, the column default.
                        if (pos.getSize() == 0) {
                            cv.put("size", 4);
                        } else {
                            cv.put("size", pos.getSize());
                        }
                        db.insert("tb_key_position", null, cv);
                    }
                }
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Loads the controller model with the given id.
     */
    public RemoteModel getControllerModel(String modelId) {
        // Same mapping as the private getControllerModel: an empty RemoteModel when no row
        // matches, and the last row when several do.
        String sql = "select * from tb_controller_model where id = ?";
        Cursor mCursor = getSQLiteDatabase().rawQuery(sql, new String[]{String.valueOf(modelId)});
        RemoteModel ctrModel = new RemoteModel();
        while (mCursor.moveToNext()) {
            ctrModel.setId(mCursor.getString(mCursor.getColumnIndex("id") ));
            ctrModel.setBackgroundImg_path(mCursor.getString(mCursor.getColumnIndex("backgroundImg_path") ));
            ctrModel.setMachineType(MachineType.fromCode(mCursor.getInt(mCursor.getColumnIndex("machineType") )));
            ctrModel.setDefault_show(mCursor.getInt(mCursor.getColumnIndex("default_show") ));
            ctrModel.setCtrModelType(ControllerModelType.fromCode(mCursor.getInt(mCursor.getColumnIndex("modelType") )));
            ctrModel.setDeleted(mCursor.getInt(mCursor.getColumnIndex("deleted") )==1);
            ctrModel.setModel_layout(mCursor.getString(mCursor.getColumnIndex("model_layout") ));
            ctrModel.setMultiModel(mCursor.getInt(mCursor.getColumnIndex("isMultiModel") )==1);
            ctrModel.setName(mCursor.getString(mCursor.getColumnIndex("name") ));
            ctrModel.setEnName(mCursor.getString(mCursor.getColumnIndex("enName") ));
            ctrModel.setTwName(mCursor.getString(mCursor.getColumnIndex("twName") ));
            ctrModel.setStyle(SkinStyle.fromCode(mCursor.getInt(mCursor.getColumnIndex("style") )));
        }
        mCursor.close();
        return ctrModel;
    }

    /**
     * getUsedRemotes
     * @return Map<String, Remote> of the remotes used in scenes, keyed by id
     */
    public Map<String, Remote> getUsedRemotes() {
        // Takes only controllers linked to some scene. author_id is kept as stored, with no
        // default, and no machine, keys or model are loaded. The map is keyed by controller id.
        final Map<String, Remote> ctrs = new HashMap<String, Remote>();
        String sql = "select * from tb_controller where id in (select controller_id from tb_scene_controller)";
        Cursor mCursor = getSQLiteDatabase().rawQuery(sql, null);
        while (mCursor.moveToNext()) {
            Remote ctr = new Remote();
            ctr.setId(mCursor.getString(mCursor.getColumnIndex("id") ));
            ctr.setName(mCursor.getString(mCursor.getColumnIndex("name") ));
            ctr.setDisplayImg_path(mCursor.getString(mCursor.getColumnIndex("displayImg_path") ));
            ctr.setBackgroundImg_path(mCursor.getString(mCursor.getColumnIndex("backgroundImg_path")));
            ctr.setMachine_id(mCursor.getString(mCursor.getColumnIndex("machine_id") ));
            ctr.setCtr_source_type(mCursor.getInt(mCursor.getColumnIndex("ctr_source_type") ));
            Logger.warn("RemoteSQLiteHelper", "ctr.CtrSourceType=" +ctr.getCtr_source_type());
            ctr.setDisplayText(mCursor.getString(mCursor.getColumnIndex("displayText") ));
            ctr.setNote(mCursor.getString(mCursor.getColumnIndex("note") ));
            try {
                ctr.setLastUseTime(dateFormat.parse(mCursor.getString(mCursor.getColumnIndex("lastUseTime") )));
                ctr.setCreateTime(dateFormat.parse(mCursor.getString(mCursor.getColumnIndex("createTime") )));
                ctr.setLastUpdateTime(dateFormat.parse(mCursor.getString(mCursor.getColumnIndex("lastUpdateTime") )));
            } catch (Exception e) {
                Logger.info("RemoteSQLiteHelper", "getAllUsedRemotes.....!!!...ParseException");
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
            ctr.setUsedTimes(mCursor.getInt(mCursor.getColumnIndex("usedTimes") ));
            ctr.setDefault_show(mCursor.getInt(mCursor.getColumnIndex("default_show") ));
            ctr.setModel_id(mCursor.getString(mCursor.getColumnIndex("model_id") ));
            ctr.setAuthor_id(mCursor.getString(mCursor.getColumnIndex("author_id") ));
            ctr.setPraise_times(mCursor.getInt(mCursor.getColumnIndex("praise_times") ));
            ctr.setCriticize_times(mCursor.getInt(mCursor.getColumnIndex("criticize_times") ));
            ctr.setMender_id(mCursor.getString(mCursor.getColumnIndex("mender_id") ));
            ctr.setDiyResolution(mCursor.getString(mCursor.getColumnIndex("diyResolution") ));
            ctr.setUploaded(mCursor.getInt(mCursor.getColumnIndex("uploaded") )==1);
            ctr.setDeleted(mCursor.getInt(mCursor.getColumnIndex("deleted") )==1);
            ctr.setPinyin(mCursor.getString(mCursor.getColumnIndex("pinyin") ));
            ctr.setAppVersion(mCursor.getInt(mCursor.getColumnIndex("app_version") ));
            ctr.setLangue(mCursor.getInt(mCursor.getColumnIndex("langue") ));
            ctr.setUei(mCursor.getInt(mCursor.getColumnIndex("uei") )==1);
            ctrs.put(ctr.getId(), ctr);
        }
        mCursor.close();
        return ctrs;
    }

    /**
     * 添加已下载遥控器
     * @param remote
     */
    public void addDownloadedRemote(Remote remote) {
        // Inserts the controller row of a downloaded remote under its own id. The source type
        // becomes download, unless it is the one special downloaded type, which is kept.
        // createTime is written only when set, lastUseTime and lastUpdateTime are now, and langue
        // is not written, so the column default 0 applies.
        if (remote != null) {
            Logger.warn("RemoteSQLiteHelper", "addDownLoadedRemote.............remote.id=" + remote.getId() + ",remote.name=" + remote.getName());
            ContentValues values = new ContentValues();
            values.put("id", remote.getId());
            values.put("name", remote.getName());
            values.put("style", remote.getStyle());
            values.put("displayImg_path", remote.getDisplayImg_path());
            values.put("backgroundImg_path", remote.getBackgroundImg_path());
            if (remote.getCtr_source_type() != RemoteSource.oppo_831s.getCode())
                values.put("ctr_source_type", RemoteSource.download.getCode());
            else
                values.put("ctr_source_type", RemoteSource.oppo_831s.getCode());
            values.put("displayText", remote.getDisplayText());
            values.put("note", remote.getNote());
            values.put("usedTimes", remote.getUsedTimes());
            if (remote.getCreateTime() != null) {
                try {
                    values.put("createTime", dateFormat.format(remote.getCreateTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                    values.put("createTime", dateFormat.format(new Date()));
                } catch (Error e) {
                    e.printStackTrace();
                }
            }

            values.put("lastUseTime", dateFormat.format(new Date()));
            values.put("lastUpdateTime", dateFormat.format(new Date()));
            values.put("default_show", remote.getDefault_show());
            values.put("model_id", remote.getModel_id());
            values.put("machine_id", remote.getMachine_id());
            values.put("author_id", remote.getAuthor_id());
            values.put("praise_times", remote.getPraise_times());
            values.put("criticize_times", remote.getCriticize_times());
            values.put("mender_id", remote.getMender_id());
            values.put("diyResolution", remote.getDiyResolution());
            values.put("pinyin", remote.getPinyin());
            values.put("uploaded", false);
            values.put("deleted", false);
            values.put("app_version", remote.getAppVersion());
            values.put("uei", remote.isUei());
            getSQLiteDatabase().insert("tb_controller", null, values);
        }
    }
    /**
     * findRemoteId
     * Returns the stored id, or null when the remote exists but has no keys.
     */
    public String findRemoteId(String remote_id) {
        // Three results are possible. An empty string means no controller has the id, null means
        // it exists but has no keys, and otherwise the id is returned. Example: a controller whose
        // row was stored but whose keys were never saved returns null.
        String id = "";
        String sql = "select * from tb_controller where id=?";
        Logger.debug("RemoteSQLiteHelper", sql);
        Cursor mCursor = getSQLiteDatabase().rawQuery(sql, new String[]{String.valueOf(remote_id)});
        if (mCursor.moveToNext()) {
            id = mCursor.getString(mCursor.getColumnIndex("id") );
        }
        mCursor.close();
        if (id != null && !id.equals("") &&  countKeys(id) == 0)
            return null;
        return id;
    }

    /**
     * Loads all users, plus the empty and the default user.
     */
    public Map<String, User>    getAllUsers() {
        // Loads every tb_user row keyed by id, then adds the fixed zero id and User.defaultId
        // last. Those two ids always resolve, and they override stored rows with the same ids.
        final Map<String, User> users = new HashMap<String, User>();
        String sql = "select * from tb_user";
        Cursor mCursor = getSQLiteDatabase().rawQuery(sql, null);
        while (mCursor.moveToNext()) {
            User u = new User();
            u.setId(mCursor.getString(mCursor.getColumnIndex("id") ));
            u.setEmail(mCursor.getString(mCursor.getColumnIndex("email") ));
            u.setScore(mCursor.getInt(mCursor.getColumnIndex("score") ));
            u.setAccount(mCursor.getString(mCursor.getColumnIndex("account") ));
            u.setNickName(mCursor.getString(mCursor.getColumnIndex("nickName") ));
            u.setEmailVerified(mCursor.getInt(mCursor.getColumnIndex("emailVerified") )==1);
            users.put(u.getId(), u);
        }
        mCursor.close();
        users.put("0000000000000000000000000000000", User.getEmptyUser());
        users.put(User.defaultId, User.getDefaultUser());
        return users;
    }

    /**
     * Rewrites a DIY remote's keys in one transaction. All its positions are deleted, but keys of
     * types 815, 816 and -90 keep their rows and codes. Keys without codes are skipped. Each
     * remaining key is inserted; its codes go in only if the key insert succeeded, and its
     * positions go in either way, all under fresh ids.
     */
    public void replaceRemoteKeys(Remote diyCtr) {
        SQLiteDatabase database = getSQLiteDatabase();
        database.beginTransaction();
        database.execSQL("delete from tb_key_position where key_id in(select id from tb_key where controller_id=?)", new Object[]{String.valueOf(diyCtr.getId())});
        database.execSQL("delete from tb_infrared where key_id in (select id from tb_key where controller_id=? and keyType not in (815,816,-90))", new Object[]{String.valueOf(diyCtr.getId())});
        database.execSQL("delete from tb_key where controller_id=? and keyType not in (815,816,-90)", new Object[]{String.valueOf(diyCtr.getId())});

        Logger.info("RemoteSQLiteHelper", "insertPositions..... diyCtr.getKeys().size()="+diyCtr.getKeys().size());
        for (RemoteKey key : diyCtr.getKeys()) {
            if(key == null || key.getInfrareds() == null || key.getInfrareds().size() == 0)
                continue;
            ContentValues values = new ContentValues();
            values.put("id", key.getId());
            values.put("controller_id", diyCtr.getId());
            values.put("controller_src_id", key.getController_src_id());
            values.put("name", key.getName());
            values.put("keyType", key.getKeyType().getCode());
            values.put("displayText", key.getDisplayText());
            values.put("remarks", key.getRemarks());
            values.put("protocol", key.getProtocol());
            long keyRowId = database.insert("tb_key", null, values);
            // When a kept key with the same id already exists, the insert returns -1 and that
            // key's codes are not added a second time.
            if(key.getInfrareds() != null && keyRowId != -1) {
                for (InfraredKey infrared : key.getInfrareds()) {
                    ContentValues infraredValues = new ContentValues();
                    infraredValues.put("id", UUID.randomUUID().toString().replace("-", ""));
                    infraredValues.put("key_id", key.getId());
                    infraredValues.put("keyType", infrared.getKeyType().getCode());
                    infraredValues.put("functionType", infrared.getFunctionType());
                    infraredValues.put("infraredValue", infrared.getInfraredValues());
                    infraredValues.put("priority", infrared.getPriority());
                    infraredValues.put("freq", infrared.getFreq());
                    infraredValues.put("quality", infrared.getQuality());
                    infraredValues.put("remarks", infrared.getRemarks());
                    infraredValues.put("note", infrared.getNote());
                    database.insert("tb_infrared", null, infraredValues);
                }
            }
            if(key.getPositions() != null ) {
                for (KeyPosition pos : key.getPositions()) {
                    ContentValues positionValues = new ContentValues();
                    positionValues.put("id", UUID.randomUUID().toString().replace("-", ""));
                    positionValues.put("key_id", key.getId());
                    positionValues.put("column", pos.getClmn());
                    positionValues.put("row", pos.getRow());
                    positionValues.put("screenNum", pos.getScreenNum());
                    positionValues.put("verOrHoz", pos.getVerOrHoz());
                    Logger.info("RemoteSQLiteHelper", "key.keytype="+key.getKeyType().toString() + ",size=" + pos.getSize());
                    positionValues.put("remarks", pos.getRemarks());
                    // A size of 0 becomes 4, the column default, as in the other position writers.
                    if (pos.getSize() == 0)
                        positionValues.put("size", 4);
                    else
                        positionValues.put("size", pos.getSize());
                    database.insert("tb_key_position", null, positionValues);
                }
            }
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Loads every model keyed by id, using the same field mapping as getControllerModel.
     */
    public Map<String,RemoteModel> getControllerModels() {
        final Map<String, RemoteModel> map = new HashMap<String, RemoteModel>();
        String sql = "select * from tb_controller_model";
        Cursor mCursor = getSQLiteDatabase().rawQuery(sql, null);
        while (mCursor.moveToNext()) {
            RemoteModel ctrModel = new RemoteModel();
            ctrModel.setId(mCursor.getString(mCursor.getColumnIndex("id") ));
            ctrModel.setBackgroundImg_path(mCursor.getString(mCursor.getColumnIndex("backgroundImg_path") ));
            ctrModel.setMachineType(MachineType.fromCode(mCursor.getInt(mCursor.getColumnIndex("machineType") )));
            ctrModel.setDefault_show(mCursor.getInt(mCursor.getColumnIndex("default_show") ));
            ctrModel.setCtrModelType(ControllerModelType.fromCode(mCursor.getInt(mCursor.getColumnIndex("modelType") )));
            ctrModel.setDeleted(mCursor.getInt(mCursor.getColumnIndex("deleted") )==1);
            ctrModel.setModel_layout(mCursor.getString(mCursor.getColumnIndex("model_layout") ));
            ctrModel.setMultiModel(mCursor.getInt(mCursor.getColumnIndex("isMultiModel") )==1);
            ctrModel.setName(mCursor.getString(mCursor.getColumnIndex("name") ));
            ctrModel.setEnName(mCursor.getString(mCursor.getColumnIndex("enName") ));
            ctrModel.setTwName(mCursor.getString(mCursor.getColumnIndex("twName") ));
            ctrModel.setStyle(SkinStyle.fromCode(mCursor.getInt(mCursor.getColumnIndex("style") )));
            map.put(ctrModel.getId(), ctrModel);
        }
        mCursor.close();
        return map;
    }

    /**
     * 根据遥控器ID，更新所有键的信号
     */
    public void saveKeysAndInfrareds(Remote diyCtr) {
        // Works like replaceRemoteKeys but leaves key positions untouched. It deletes keys and
        // codes except types 815, 816 and -90, then reinserts the keys that carry codes, giving
        // each code a fresh id. Codes without bytes are skipped. A null remote or key list returns
        // at once.
        if(diyCtr == null || diyCtr.getKeys() == null)
            return;

        Logger.info("RemoteSQLiteHelper", "saveKeysAndInfrareds..... remote.getKeys().size()="+diyCtr.getKeys().size());
        SQLiteDatabase database = getSQLiteDatabase();
        database.beginTransaction();
        database.execSQL("delete from tb_infrared where key_id in (select id from tb_key where controller_id=? and keyType not in (815,816,-90))", new Object[]{String.valueOf(diyCtr.getId())});
        database.execSQL("delete from tb_key where controller_id=? and keyType not in (815,816,-90)", new Object[]{String.valueOf(diyCtr.getId())});
        for (RemoteKey key : diyCtr.getKeys()) {
            if(key == null || key.getInfrareds() == null || key.getInfrareds().size() == 0)
                continue;
            ContentValues values = new ContentValues();
            values.put("id", key.getId());
            values.put("controller_id", diyCtr.getId());
            values.put("controller_src_id", key.getController_src_id());
            values.put("name", key.getName());
            values.put("keyType", key.getKeyType().getCode());
            values.put("displayText", key.getDisplayText());
            values.put("remarks", key.getRemarks());
            values.put("protocol", key.getProtocol());
            long keyRowId = database.insert("tb_key", null, values);
            if(key.getInfrareds() != null && keyRowId != -1) {
                for (InfraredKey infrared : key.getInfrareds()) {
                    if(infrared == null || infrared.getInfraredValues() == null) {
                        Logger.info("RemoteSQLiteHelper",
                                "saveKeysAndInfrareds........保存信号.......infrared==null||infrared.getInfraredValues()==null");
                        continue;
                    }

                    ContentValues infraredValues = new ContentValues();
                    infraredValues.put("id", UUID.randomUUID().toString().replace("-", ""));
                    infraredValues.put("key_id", key.getId());
                    infraredValues.put("keyType", infrared.getKeyType().getCode());
                    infraredValues.put("functionType", infrared.getFunctionType());
                    infraredValues.put("infraredValue", infrared.getInfraredValues());
                    infraredValues.put("priority", infrared.getPriority());
                    infraredValues.put("freq", infrared.getFreq());
                    infraredValues.put("quality", infrared.getQuality());
                    infraredValues.put("remarks", infrared.getRemarks());
                    infraredValues.put("note", infrared.getNote());
                    database.insert("tb_infrared", null, infraredValues);
                    Logger.verbose("RemoteSQLiteHelper",
                            "saveKeysAndInfrareds........保存信号.......infrared.length = " +infrared.getInfraredValues().length);
                }
            }
        }

        database.setTransactionSuccessful();
        database.endTransaction();

    }

    /**
     * Removes a remote completely. Positions and codes go first, since they find their keys
     * through tb_key, then the keys, then the controller row. A null id does nothing.
     */
    public void deleteRemote(String remote_id) {
        if(remote_id != null) {
            SQLiteDatabase     database = getSQLiteDatabase();
            database.execSQL("delete from tb_key_position where key_id in(select id from tb_key where controller_id=?)", new Object[]{remote_id});
            database.execSQL("delete from tb_infrared where key_id in (select id from tb_key where controller_id=?)", new Object[]{remote_id});
            database.execSQL("delete from tb_key where controller_id=?", new Object[]{remote_id});
            database.execSQL("delete from tb_controller where id=?", new Object[]{remote_id});
        }
    }

    /**
     * getRemote
     *
     * @param remote_id  remote_id
     *
     * @return the remote with its author, machine, keys and model, or null
     */
    public Remote getRemote(String remote_id) {
        // Returns null unless the remote has at least one key, even when its controller row
        // exists, because countKeys runs first. Otherwise it loads the row, its author, machine,
        // keys with codes and positions, and model.
        Remote remote = null;
        int count = countKeys(remote_id);
        if(count != 0) {
            String sql = "select * from tb_controller where id=?";
            Cursor mCursor = getSQLiteDatabase().rawQuery(sql, new String[]{String.valueOf(remote_id)});
            Logger.info("RemoteSQLiteHelper", "getRemote.....mCursor.count = " + mCursor.getCount()
                    + "........sql = " + sql);
            if (mCursor.moveToNext()) {
                remote = new Remote();
                remote.setId(mCursor.getString(mCursor.getColumnIndex("id") ));
                remote.setName(mCursor.getString(mCursor.getColumnIndex("name") ));
                Logger.verbose("RemoteSQLiteHelper", "getRemote...........Device = " + DeviceUtil.getDeviceModel());
                if(DeviceUtil.getDeviceModel().contains("X6")) {
                    remote.setStyle(SkinStyle.black.getCode());
                }
                else {
                    remote.setStyle(mCursor.getInt(mCursor.getColumnIndex("style") ));
                }
                remote.setDisplayImg_path(mCursor.getString(mCursor.getColumnIndex("displayImg_path") ));
                remote.setBackgroundImg_path(mCursor.getString(mCursor.getColumnIndex("backgroundImg_path")));
                remote.setMachine_id(mCursor.getString(mCursor.getColumnIndex("machine_id") ));
                remote.setCtr_source_type(mCursor.getInt(mCursor.getColumnIndex("ctr_source_type") ));
                remote.setDisplayText(mCursor.getString(mCursor.getColumnIndex("displayText") ));
                remote.setNote(mCursor.getString(mCursor.getColumnIndex("note") ));
                remote.setUsedTimes(mCursor.getInt(mCursor.getColumnIndex("usedTimes") ));
                try {
                    remote.setLastUseTime(dateFormat.parse(mCursor.getString(mCursor.getColumnIndex("lastUseTime") )));
                    remote.setCreateTime(dateFormat.parse(mCursor.getString(mCursor.getColumnIndex("createTime") )));
                    remote.setLastUpdateTime(dateFormat.parse(mCursor.getString(mCursor.getColumnIndex("lastUpdateTime") )));
                } catch (Exception e) {
                    Logger.info("RemoteSQLiteHelper", "getRemote.....!!!...Exception -> " + e.getClass());
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
                remote.setDefault_show(mCursor.getInt(mCursor.getColumnIndex("default_show") ));
                remote.setModel_id(mCursor.getString(mCursor.getColumnIndex("model_id") ));
                remote.setPraise_times(mCursor.getInt(mCursor.getColumnIndex("praise_times") ));
                remote.setCriticize_times(mCursor.getInt(mCursor.getColumnIndex("criticize_times") ));
                remote.setMender_id(mCursor.getString(mCursor.getColumnIndex("mender_id") ));
                remote.setDiyResolution(mCursor.getString(mCursor.getColumnIndex("diyResolution") ));
                remote.setDeleted(mCursor.getInt(mCursor.getColumnIndex("deleted") )==1);
                remote.setPinyin(mCursor.getString(mCursor.getColumnIndex("pinyin") ));
                remote.setAppVersion(mCursor.getInt(mCursor.getColumnIndex("app_version") ));
                remote.setLangue(mCursor.getInt(mCursor.getColumnIndex("langue") ));
                remote.setUploaded(mCursor.getInt(mCursor.getColumnIndex("uploaded") )==1);
                String authorId = mCursor.getString(mCursor.getColumnIndex("author_id") );
                remote.setUei(mCursor.getInt(mCursor.getColumnIndex("uei") ) == 1);
                // An empty author id becomes User.defaultId, so getUser returns the default user.
                remote.setAuthor_id(authorId==null||authorId.equals("")?User.defaultId:authorId);
                // 遥控器作者
                User author = getUser(remote.getAuthor_id());
                remote.setAuthor(author);
                // 查询该遥控器对应的红外设备
                RemoteDevice machine = getMachine(remote.getMachine_id());
                remote.setMachine(machine);
                // 查询该遥控器对应的所有键
                List<RemoteKey> keys = getAllKeys(remote);
                // 查询该遥控器对应的型号
                RemoteModel model = getControllerModel(remote.getModel_id());
                remote.setModel(model);
                remote.setKeys(keys);
            }
            mCursor.close();
        }
        return remote;
    }

    /**
     * getStyles
     *
     * @return Map<String, SkinStyle> keyed by scene id + controller id
     */
    public Map<String, SkinStyle> getSceneControllerStyles() {
        // Maps the concatenation of scene id and controller id to the link's style. Example: scene
        // S1 and controller C2 give the key S1C2, so callers must build the key the same way.
        final Map<String, SkinStyle> map = new HashMap<String, SkinStyle>();
        String sql = "select * from tb_scene_controller";
        Cursor mCursor = getSQLiteDatabase().rawQuery(sql, null);
        while (mCursor.moveToNext()) {
            String scene_id = mCursor.getString(mCursor.getColumnIndex("scene_id") );
            String controller_id = mCursor.getString(mCursor.getColumnIndex("controller_id") );
            SkinStyle style;
            Logger.verbose("RemoteSQLiteHelper", "getStyles...........Device = " + DeviceUtil.getDeviceModel());
            if(DeviceUtil.getDeviceModel().contains("X6")) {
                style = SkinStyle.black;
            }
            else {
                style = SkinStyle.fromCode(mCursor.getInt(mCursor.getColumnIndex("style")));
            }
            // With the fixed device-model marker every link reports black, matching the remote
            // loaders.
            map.put(scene_id + controller_id, style);
        }
        mCursor.close();
        return map;
    }

	/**
	 * 保存按键坐标信息。保存到tb_key_position表。
	 * @param ctr
	 */
	public final void saveKeyPositions(Remote ctr){
		// Replaces a remote's key positions. It deletes the old positions and updates the
		// controller's source type, resolution and mender. It then inserts every position of every
		// non-null key with a fresh id in one transaction; only these inserts are inside the
		// transaction.
		if(ctr == null || ctr.getKeys() == null)
			return;
		SQLiteDatabase db = getSQLiteDatabase();
		
		StringBuilder sb = new StringBuilder();
		sb.append("delete from tb_key_position where ")
				.append("key_id in (select id from tb_key")
				.append(" where controller_id=?)");
		db.execSQL(sb.toString(), new Object[] { String.valueOf(ctr.getId()) });
		
		sb = new StringBuilder();
		// ctr_source_type is an int and is spliced into the statement, while the resolution,
		// mender and id are bound.
		sb.append("update tb_controller set ")
		.append("ctr_source_type=").append(ctr.getCtr_source_type())
		.append(",")
		.append("diyResolution=?")
		.append(",")
		.append("mender_id=?")
		.append(" where id")
		.append("=?");
		db.execSQL(sb.toString(), new Object[] {
				String.valueOf(ScreenAdapter.getInstance(context).getLocalResolution()),
				String.valueOf(ctr.getMender_id()),
				String.valueOf(ctr.getId()) });
		
		db.beginTransaction();
		
		for (RemoteKey key : ctr.getKeys()) {
			if(key == null){
				continue;
			}
			
			for(KeyPosition position : key.getPositions()){
				ContentValues values = new ContentValues();
				values.put("id", UUID.randomUUID().toString().replace("-", ""));
				values.put("key_id", key.getId());
				values.put("column", position.getClmn());
				values.put("row", position.getRow());
				values.put("screenNum", position.getScreenNum());
				values.put("verOrHoz", position.getVerOrHoz());
				// Null remarks are stored as empty strings.
				values.put("remarks", position.getRemarks() == null? "" : position.getRemarks());
				
				if(position.getSize()==0){
					values.put("size",4);
				}else{
					values.put("size",position.getSize());
				}
				
				Logger.d("RemoteSQLiteHelper", "saveRelayout......#############...........保存重布局坐标 key->"+key.getKeyType()+",pos -> "+position.toString());
				
				db.insert("tb_key_position", null, values);
			}
		}
		db.setTransactionSuccessful();// 设置事务标志为成功，当结束事务时就会提交事务
        db.endTransaction();
	                
	}


	/**
	 * Loads a remote fully, like getRemote, but without the key count check, so a remote with no
	 * keys is still returned. Returns null when no row matches.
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
		// Selects only id, name, machine_id and author_id, so every other field stays unset. A
		// remote qualifies when its source type is non-zero or it is linked to a scene, and its
		// machine is a tv, STB, IPTV or disc player. Results sort by source type, then pinyin,
		// then name.
		List<Remote> ctrs = new ArrayList<Remote>();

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
	 * Loads the keys of every remote linked to a scene, grouped by controller id and ordered by
	 * key type within each list. Codes and positions are not loaded.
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
	 * Fills only the parts that are still missing. An empty key list is reloaded and a non-empty
	 * one is left alone. A null remote does nothing.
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

		// Returns the first stored notice, or null. saveSysNotice keeps at most one, and deleted
		// is not read back.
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

		// Loads only id, name, note, machine, model and author, with no keys or times. Returns
		// null when no row matches, and the last row when several do.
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
			ctr.setAuthor_id(mCursor.getString(mCursor.getColumnIndex("author_id")));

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

		// Returns the first user with author_reference 0, or null. saveUser keeps that flag unique
		// to the local account.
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
		// True only when the controller row exists and has no keys. An empty id or a missing
		// controller gives false.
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

		// Matches brand_cn either exactly or as a substring and returns the first row in brand_cn
		// order, or null. Example: for the name AB, rows AB and XAB both match and AB sorts first.
		// Blank names return null without a query.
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
		// Returns local DIY remotes whose mender_id equals one fixed literal, with machine, model,
		// author and keys attached. Machines and users are loaded once, and keys are loaded per
		// remote with getAllKeys.
		Logger.d("RemoteSQLiteHelper", "getNeedRefrashRemotes...........");
		List<Remote> ctrs = new ArrayList<Remote>();

		String ctrSql = "select * from tb_controller where "
				+ "ctr_source_type="
				+ RemoteSource.local_diy.getCode()
				+ " and mender_id='00000111112222233333444445555566'", machineSql="select * from tb_machine where id in(select machine_id from tb_controller where ctr_source_type = "+RemoteSource.local_diy.getCode()+")";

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
	 * Same result as getAllScenes: scenes by display_index with translated names and unparsed
	 * times left unset.
	 */
	public final List<RemoteScene> getScenes() {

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
		// Returns true when the delete ran without an exception, including when no rows matched.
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

	public final Map<MachineType, List<KeyType>> getAllMachineKeyTypes() {

		// Groups tb_keytype_ctrtype by machine type into lists without duplicates. Lists follow
		// the order in which rows are read.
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
				// For MachineType.other only Custom is added, so its list may stay empty. Every
				// other machine type keeps all its key types.
				if (ctrType != MachineType.other || keyType == KeyType.Custom) {
					list.add(keyType);
				}

			}

		}
		mCursor.close();
		return key_ctr;
	}


	
	/**
	 * Creates no tables. It only clears dbCopied, so the next getSQLiteDatabase call replaces the
	 * new file with the bundled asset, which already contains the schema.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		dbCopied = false;
	}

	// Handles database upgrades: broadcasts the upgrade, recreates the tables for each old version
	// range, and moves the base data into the new schema.
	@Override
	public final void onUpgrade( final SQLiteDatabase db, int oldVersion, final int newVersion) {
		Logger.d("RemoteSQLiteHelper",
				"########################### 发送数据库升级广播  $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
		// Sent before any data moves, so listeners learn that an upgrade is in progress.
		Intent it = new Intent();
		it.setAction("action_intent_moving_data_for_update");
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
		// Both branches below open update_temp_db, so the asset is copied before the switch.
		copyBundledDb();
		// The switch matches exact old versions. An unlisted version reaches default and leaves
		// every table as it was, and SQLiteOpenHelper still records the new version afterwards.
		switch (oldVersion) {
		
		/**BEGIN：不做任何数据转移提示**/
		case 1: case 2: case 3: case 4: case 5:
		case 6: case 7: case 8: case 9: case 10:
		case 11: case 12:
		case 20: case 21: case 22: case 23: case 24: case 25:
		case 30: case 35: {
			// The oldest versions keep no user data. Every table is dropped, recreated in the
			// current schema, and filled entirely from the bundled database.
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

			// tb_brand uses an autoincrement id and links by brand_number, which is why the copies
			// leave id out.
			db.execSQL("CREATE TABLE tb_brand ( `id` integer  PRIMARY KEY AUTOINCREMENT, `brand_number` varchar(50) NOT NULL DEFAULT '', `brand_cn` varchar(100) NOT NULL DEFAULT '', `brand_tw` varchar(100) NOT NULL DEFAULT '', `brand_en` varchar(100) NOT NULL DEFAULT '', `brand_ja` varchar(100) NOT NULL DEFAULT '', `brand_other` varchar(100) NOT NULL DEFAULT '',`pinyin` varchar(50) default '',`remarks` varchar(100) NOT NULL DEFAULT '', py varchar(50) not null default '');");

			db.execSQL("CREATE TABLE `tb_brand_usage_statistics` (`id` integer primary key AUTOINCREMENT,`brand_number` VARCHAR(50) NOT NULL,`machine_type` integer NOT NULL DEFAULT -1);");

			db.execSQL("drop table if exists tb_brand_used");
			db.execSQL("CREATE TABLE `tb_brand_used` ( `id` integer  PRIMARY KEY AUTOINCREMENT,`brand_number` varchar(50) NOT NULL DEFAULT '', `brand_cn` varchar(100) NOT NULL DEFAULT '', `brand_tw` varchar(100) NOT NULL DEFAULT '', `brand_en` varchar(100) NOT NULL DEFAULT '', `brand_ja` varchar(100) NOT NULL DEFAULT '', `brand_other` varchar(100) NOT NULL DEFAULT '',`pinyin` varchar(100) NOT NULL DEFAULT '', `py` varchar(20) NOT NULL DEFAULT '', `remarks` varchar(100) NOT NULL DEFAULT '')");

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
			// Opened without localized collators, and deleted once the copy is done.
			SQLiteDatabase tempdb = SQLiteDatabase.openDatabase(context.getDatabasePath("update_temp_db").getAbsolutePath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			RemoteSQLiteHelper.moveBaseData(db, tempdb);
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
		
		case 90: case 91: case 95: case 96: case 97: case 98:
			Logger.e("RemoteSQLiteHelper",
					"onUpgrade................重命名旧表，建立新的表");
			// Newer old versions keep user data. Tables holding it are renamed to temp_ names and
			// recreated empty, while lookup tables are only dropped and recreated for filling from
			// the bundled database.
			int ver=oldVersion;
			//重命名需要转移的数据表
			db.execSQL("drop table if exists temp_tb_controller");
			// Dropping a leftover temp table first lets the rename succeed even when an earlier
			// run left one behind.
			db.execSQL("alter table tb_controller rename to temp_tb_controller");
			//建立新表
			db.execSQL("CREATE TABLE tb_controller (id char(32) primary key,name nvarchar(50),style integer,displayImg_path varchar(50), backgroundImg_path varchar(50),displayText nvarchar(10),note nvarchar(200),lastUseTime varchar(20), usedTimes integer,createTime varchar(20),lastUpdateTime varchar(20),default_show integer,model_id char(32),machine_id char(32),mender_id char(32),author_id char(32),ctr_source_type integer,praise_times integer,criticize_times integer,diyResolution varchar(20),deleted integer, uploaded interger, pinyin varchar(50), app_version integer,langue integer default 0,uei integer default 0)");

			db.execSQL("drop table if exists temp_tb_infrared");
			db.execSQL("alter table tb_infrared rename to temp_tb_infrared");
			db.execSQL("CREATE TABLE tb_infrared(id char(32) primary key,key_id char(32),key_src_id char(32),keyType integer,functionType integer,infraredValue blob,priority integer,freq integer default 0,quality integer default 0,remarks nvarchar(20),note nvarchar(50))");
			
			//重命名需要转移的数据表
			db.execSQL("drop table if exists temp_tb_key");
			db.execSQL("alter table tb_key rename to temp_tb_key");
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

			db.execSQL("drop table if exists tb_machine_brand");
			// From version 90 on, tb_brand is kept as temp_tb_brand for collectOldAppUsedUuids and
			// moveBaseData(db); older versions simply drop it.
			if(ver>=90) {
				db.execSQL("drop table if exists temp_tb_brand");
				db.execSQL("alter table tb_brand rename to temp_tb_brand");
			}else{
				db.execSQL("drop table if exists tb_brand");
			}
			db.execSQL("CREATE TABLE `tb_brand` ( `id` integer  PRIMARY KEY AUTOINCREMENT,`brand_number` varchar(50) NOT NULL DEFAULT '', `brand_cn` varchar(100) NOT NULL DEFAULT '', `brand_tw` varchar(100) NOT NULL DEFAULT '', `brand_en` varchar(100) NOT NULL DEFAULT '', `brand_ja` varchar(100) NOT NULL DEFAULT '', `brand_other` varchar(100) NOT NULL DEFAULT '',`pinyin` varchar(100) NOT NULL DEFAULT '', `py` varchar(20) NOT NULL DEFAULT '', `remarks` varchar(100) NOT NULL DEFAULT '')");

			// Usage statistics and volume settings follow the same split at version 90, matching
			// the guard in moveBaseData.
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
				// This branch opens the temporary file with flags 0, the platform's read-write
				// mode.
				SQLiteDatabase tempdb = SQLiteDatabase.openDatabase(context.getDatabasePath("update_temp_db").getAbsolutePath(), null, 0);
				RemoteSQLiteHelper.moveBaseData(db, tempdb, ver);
				if(ver<200){
					// Adjust key sizes stored by versions before 200
					db.execSQL("update tb_key_position set size=4 where size=6 and key_id in(select id from tb_key where keyType in(818,819,820,821,852,-90))");
					// This runs after the change from 6 to 4, so sizes that become 6 here are not
					// turned into 4 for the listed key types.
					db.execSQL("update tb_key_position set size=6 where size=9");
					db.execSQL("update tb_key_position set size=2 where size=3");
				}
				tempdb.close();
				File file = new File(context.getDatabasePath("update_temp_db").getAbsolutePath());
				// The temporary copy is removed only after a successful move.
				file.delete();
			} catch (SQLiteException e) {
				// Rethrowing lets the exception leave onUpgrade, so SQLiteOpenHelper rolls the
				// upgrade back and keeps the old version number.
				throw e;
			}
			break;
		/**END：需要做数据转移，但转移的表一致**/
		default:
			break;
		}
	}
}
