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
import com.ixtetro.icontrol.util.PinyinUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RemoteSQLiteHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper compares this value with the version stored in the database file, so
     * raising it triggers an upgrade on the next open.
     */
    private static final int DATABASE_VERSION = 332;

    private static boolean initialized = false;
    private boolean dbCopied = true;

    public static final byte[] ZERO_BYTES = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public RemoteSQLiteHelper(Context context) {
        // All public instances open the database named "tailfun_data".
        this(context, "tailfun_data", (byte) 0);
    }

    private Context context;
    private SQLiteDatabase database;

    private SimpleDateFormat dateFormat;
    private ScreenAdapter bgHelper;

    private IControlApplication app;

    private RemoteSQLiteHelper(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
        this.context = context;
        bgHelper = ScreenAdapter.getInstance(this.context);
        // The application context must be an IControlApplication, or this cast throws.
        app = (IControlApplication) this.context.getApplicationContext();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // This static flag becomes true once any instance has been built. Nothing here resets it.
        initialized = true;
    }

    private RemoteSQLiteHelper(Context context, String databaseName, byte unused) {
        this(context, databaseName);
    }

    /**
     * Builds the brand list for one machine type in the current display language. A maxSize of
     * zero or less means no row limit.
     */
    private List<Brand> queryLanguageBrands(MachineType type, Map<String, Brand> uniqueBands, int maxSize) {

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
            // Any type not listed above gets no remarks filter at all.
            default:
                machineTypeWhere += "1=1 ";
                break;
        }

        Language lg = Language.detectLanguage();
        String sql = "";
        switch (lg) {
            case SIMPLIFIED_CHINESE:
                // The opening parenthesis from machineTypeWhere closes after the name check, so a
                // row matches when its remarks fit the type and it has a name in this language, or
                // when any tb_machine row of this type uses its brand_number, even if it has no
                // name.
                sql = "select * from tb_brand" + machineTypeWhere + " and brand_cn is not null and brand_cn !='') " +
                        "or brand_number in(select brand_number from tb_machine where machineType=" + type.getValue() + ") order by upper(pinyin)";
                break;
            case TRADITIONAL_CHINESE:
                sql = "select * from tb_brand" + machineTypeWhere + " and brand_tw is not null and brand_tw !='') " +
                        "or brand_number in(select brand_number from tb_machine where machineType=" + type.getValue() + ")  order by upper(pinyin)";
                break;
            case English:
                sql = "select * from tb_brand" + machineTypeWhere + " and brand_en is not null and brand_en !='') " +
                        "or brand_number in(select brand_number from tb_machine where machineType=" + type.getValue() + ")  order by brand_en,upper(pinyin)";
                break;
            // Any language other than the three above accepts a brand that has either an English
            // name or a brand_other name.
            default://other
                sql = "select * from tb_brand" + machineTypeWhere + " and ((brand_en is not null and brand_en !='') or (brand_other is not null and brand_other !=''))) " +
                        "or brand_number in(select brand_number from tb_machine where machineType=" + type.getValue() + ")  order by brand_en,upper(pinyin),brand_other";
                break;
        }
        // The limit applies before the uniqueBands filter, so fewer than maxSize brands can come
        // back.
        if (maxSize > 0) {
            sql += " limit " + maxSize;
        }

        Logger.debug("RemoteSQLiteHelper", "getLangueBrands........sql=" + sql);

        Brand brand;
        List<Brand> brands = new ArrayList<Brand>();

        SQLiteDatabase db = getSQLiteDatabase();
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

            // The caller owns uniqueBands and it stays filled after the call, so a brand number
            // already returned by an earlier call or row is skipped and the first row seen wins. A
            // null brand_number is a valid HashMap key, so only the first such row gets through.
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

        Map<String, String> oldAppUsedUuid = new HashMap<>();
        String tips = "";
        String sql = "";
        Cursor sceneCursor = oldVersionDb.rawQuery("select distinct id from temp_tb_scene", null);
        Logger.debug("RemoteSQLiteHelper", "getOldAppUsedUUID.......sceneCursor.count=" + sceneCursor.getCount());
        while (sceneCursor.moveToNext()) {
            String id = sceneCursor.getString(sceneCursor.getColumnIndex("id"));
            oldAppUsedUuid.put(id, id);
        }
        sceneCursor.close();


        // A controller counts as used when its ctr_source_type is 1 or 2 or a scene references it.
        // The machine, key, key position and infrared queries below all reuse this same rule.
        sql = "select distinct id from temp_tb_controller where ctr_source_type=1 or ctr_source_type=2 or id in(select distinct controller_id from temp_tb_scene_controller)";
        Cursor ctrCursor = oldVersionDb.rawQuery(sql, null);
        Logger.debug("RemoteSQLiteHelper", "getOldAppUsedUUID.......ctrCursor.count=" + ctrCursor.getCount());
        while (ctrCursor.moveToNext()) {
            String id = ctrCursor.getString(ctrCursor.getColumnIndex("id"));
            oldAppUsedUuid.put(id, id);
        }
        ctrCursor.close();

        sql = "select distinct machine_id from temp_tb_controller where id in(select distinct controller_id from temp_tb_scene_controller) or ctr_source_type=1 or ctr_source_type=2";
        Cursor mcCursor = oldVersionDb.rawQuery(sql, null);
        Logger.debug("RemoteSQLiteHelper", "getOldAppUsedUUID.......mcCursor.count=" + mcCursor.getCount());
        while (mcCursor.moveToNext()) {
            String id = mcCursor.getString(mcCursor.getColumnIndex("machine_id"));
            oldAppUsedUuid.put(id, id);
        }
        mcCursor.close();

        sql = "select distinct id from temp_tb_key where controller_id in(select distinct id from temp_tb_controller where ctr_source_type=1 or ctr_source_type=2 or id in(select distinct controller_id from temp_tb_scene_controller))";
        Cursor keyCursor = oldVersionDb.rawQuery(sql, null);
        Logger.debug("RemoteSQLiteHelper", "getOldAppUsedUUID.......keyCursor.count=" + keyCursor.getCount());
        while (keyCursor.moveToNext()) {
            String id = keyCursor.getString(keyCursor.getColumnIndex("id"));
            oldAppUsedUuid.put(id, id);
        }
        keyCursor.close();


        sql = "select distinct id from temp_tb_key_position where key_id in(select distinct id from temp_tb_key where controller_id in(select distinct id from temp_tb_controller where ctr_source_type=1 or ctr_source_type=2 or id in(select distinct controller_id from temp_tb_scene_controller)))";
        Cursor posCursor = oldVersionDb.rawQuery(sql, null);
        Logger.debug("RemoteSQLiteHelper", "getOldAppUsedUUID.......posCursor.count=" + posCursor.getCount());
        while (posCursor.moveToNext()) {
            String id = posCursor.getString(posCursor.getColumnIndex("id"));
            oldAppUsedUuid.put(id, id);
        }
        posCursor.close();


        sql = "select distinct id from temp_tb_infrared where key_id in(select distinct id from temp_tb_key where controller_id in(select distinct id from temp_tb_controller where ctr_source_type=1 or ctr_source_type=2 or id in(select distinct controller_id from temp_tb_scene_controller)))";
        Cursor irCursor = oldVersionDb.rawQuery(sql, null);
        Logger.debug("RemoteSQLiteHelper", "getOldAppUsedUUID.......irCursor.count=" + irCursor.getCount());
        while (irCursor.moveToNext()) {
            String id = irCursor.getString(irCursor.getColumnIndex("id"));
            oldAppUsedUuid.put(id, id);
            // tips only feeds the debug log at the end of this method.
            tips += (id + " | ");
        }
        irCursor.close();

        Cursor tbUserCursor = oldVersionDb.rawQuery("select distinct id from temp_tb_user", null);
        while (tbUserCursor.moveToNext()) {
            String id = tbUserCursor.getString(tbUserCursor.getColumnIndex("id"));
            oldAppUsedUuid.put(id, id);
        }
        tbUserCursor.close();

        // Brand numbers are collected only when the old database version is at least 90.
        if (old_db_version >= 90) {

            // Here any nonzero ctr_source_type counts, not only 1 and 2.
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
        // All inserts are committed together when endTransaction runs after
        // setTransactionSuccessful.
        db.beginTransaction();
        // A brand is kept when a machine of a controller with a nonzero source type, or a
        // controller used in a scene, points to it.
        Cursor brandCursor = db.rawQuery("select * from temp_tb_brand  where brand_number in (select brand_number from temp_tb_machine where id in(select machine_id from temp_tb_controller where ctr_source_type!=0 or id in(select controller_id from temp_tb_scene_controller)))", null);
        Logger.warn("RemoteSQLiteHelper", "moveBaseData.........move..tb_brand......brandCursor.count=" + brandCursor.getCount());
        while (brandCursor.moveToNext()) {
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
            String py = "";
            String pinyin = "";
            // brand_cn takes precedence over brand_tw. When both are null or empty, py stays an
            // empty string rather than null.
            if (brand_cn != null && !brand_cn.equals("")) {
                py = PinyinUtil.getPinyin(brand_cn).toUpperCase();
                // 插入品牌首拼
                Logger.warn("RemoteSQLiteHelper", "fillBrandPinyin.......插入品牌  首拼....brand_cn=" + brand_cn + ",py=" + py);
            } else if (brand_tw != null && !brand_tw.equals("")) {
                py = PinyinUtil.getPinyin(brand_tw).toUpperCase();
                // 插入品牌首拼
                Logger.warn("RemoteSQLiteHelper", "fillBrandPinyin.......插入品牌 首拼....brand_tw=" + brand_tw + ",py=" + py);
            }
            cv.put("py", py);

            // This uses the same precedence and the same PinyinUtil call as py above.
            if (brand_cn != null && !brand_cn.equals("")) {
                pinyin = PinyinUtil.getPinyin(brand_cn).toUpperCase();
                // 插入品牌拼音
                Logger.warn("RemoteSQLiteHelper", "fillBrandPinyin.......插入品牌拼音....brand_cn=" + brand_cn + ",pinyin=" + pinyin);
            } else if (brand_tw != null && !brand_tw.equals("")) {
                pinyin = PinyinUtil.getPinyin(brand_tw).toUpperCase();
                // 插入品牌拼音
                Logger.warn("RemoteSQLiteHelper", "fillBrandPinyin.......插入品牌拼音....brand_tw=" + brand_tw + ",pinyin=" + pinyin);
            }
            cv.put("pinyin", pinyin);
            // SQLiteDatabase.insert returns -1 on a constraint conflict instead of throwing, so a
            // row that fails is skipped and the loop carries on.
            db.insert("tb_brand", "id", cv);
        }
        db.setTransactionSuccessful();
        db.endTransaction();

        brandCursor.close();
    }

}
