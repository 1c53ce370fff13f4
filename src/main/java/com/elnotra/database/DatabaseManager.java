/*
 * Gives the rest of the app one lazily created access point to two SQLite helpers: remoteHelper
 * holds remotes, keys, infrareds, machines, brands, scenes and users, and tvHelper holds
 * provinces, cities, channels, room configs and watch records. Most public methods run their query
 * through a helper and close that helper before returning. The methods on tb_standard_remote and
 * updateMachineSerial leave it open. Scene loading reads whole tables into maps keyed by id and
 * joins them in memory, and fillDisableAndFeatureKeys and fillRemoteKeyPositions then complete
 * each remote's key list and layout. The DIY save paths and refreshRemotesAfterLogin share one
 * sequence that gives a remote and its machine new ids for the current user and rewrites keys,
 * machine, scenes and related rows under those ids. Three caches live as long as the instance
 * (room configs, model positions, key types per machine type), and this class removes nothing from
 * them except single room config entries in removeRoomConfig.
 */
package com.elnotra.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.keygroup.MachineData;
import com.elnotra.standardremote.UploadedRecord;
import com.elnotra.tv.TvForenoticeManager;
import com.elnotra.util.DuplicateKeyRemover;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.VariableManager;
import com.elnotra.view.remotelayout.RemoteKeyInfo;
import com.elnotra.widget.WidgetSendHelper;
import com.ixtetro.icontrol.entity.Address;
import com.ixtetro.icontrol.entity.MarkInfo;
import com.ixtetro.icontrol.entity.MarksRequest;
import com.ixtetro.icontrol.entity.MatchRequest;
import com.ixtetro.icontrol.entity.Notice;
import com.ixtetro.icontrol.entity.KeyMark;
import com.ixtetro.icontrol.entity.RemoteSearchQuery;
import com.ixtetro.icontrol.entity.SearchParam;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.ControllerModelType;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteDevice;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteModel;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.entity.remote.SceneController;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.City;
import com.ixtetro.icontrol.tv.entity.Province;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.tv.entity.TvWatchRecord;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.PinyinUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class DatabaseManager {

    /**
     * The single shared instance, created on the first getInstance call and kept for the life of
     * the process; the caches below belong to it, so every caller sees the same cached data.
     */
    private static DatabaseManager instance;

    private Context context;

    private RemoteSQLiteHelper remoteHelper;
    private TvForenoticeDbHelper tvHelper;
    /**
     * Room configs by remote id. getRoomConfig fills it and removeRoomConfig removes single
     * entries. An entry is reloaded from the database when it is missing or its channel list is
     * null. The field is package-visible, so other classes in this package can reach it as well.
     */
    Map<String, RoomConfig> roomConfigCache = new HashMap<>();

    private IControlApplication application;

    private boolean initialized = false;
    /**
     * Key positions per model id, each value being the map getModelPositions returns (key type
     * code plus remarks as key). fillRemoteKeyPositions creates it lazily. The resolution level is
     * read only when a model is first loaded, so later calls reuse that model's positions whatever
     * the resolution is then.
     */
    private Map<String, Map<String, List<KeyPosition>>> modelPositionCache;
    /**
     * Key types per machine type. fillDisableAndFeatureKeys reads them in one helper call the
     * first time it needs them and reuses them afterwards; nothing in this class reloads or clears
     * this map.
     */
    private Map<MachineType, List<KeyType>> machineKeyTypeCache;

    /**
     * Private so that instances come only from getInstance. Both helpers are built on the
     * application context, which outlives any single activity.
     */
    private DatabaseManager() {
        context = IControlApplication.getAppContext();
        remoteHelper = new RemoteSQLiteHelper(context);
        tvHelper = new TvForenoticeDbHelper(context);
        initialized = true;
        application = IControlApplication.getInstance();
    }

    /**
     * Synchronized so that two threads arriving together cannot build two instances, each with its
     * own pair of helpers. The methods of the returned instance are not synchronized, so
     * concurrent callers share the helpers without any locking here.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        // Logs the calling thread's name and id on every call, including calls that only return
        // the existing instance.
        Logger.info("TestDB", "current Thread is " + Thread.currentThread().getName() + "" + Thread.currentThread().getId());
        return instance;
    }

    /**
     * Builds a blank key of the given type for the remote, with exactly one empty infrared record
     * already linked to it. The id is a random UUID with its dashes removed, which leaves 32 hex
     * characters. The name comes from RemoteUtils.getKeyTypeName, and the controller id ties the
     * key to the remote.
     */
    private static RemoteKey createDefaultKey(KeyType keyType, Remote remote) {
        RemoteKey key = new RemoteKey();
        key.setKeyType(keyType);
        key.setName(RemoteUtils.getKeyTypeName(keyType));
        key.setId(UUID.randomUUID().toString().replace("-", ""));
        key.setController_id(remote.getId());
        List<InfraredKey> irs = new ArrayList<InfraredKey>();
        // The infrared entry points back at the new key id and carries the same key type, matching
        // the way tb_infrared rows reference tb_key rows by key_id.
        InfraredKey ir = InfraredKey.buildEmptyInfrared();
        ir.setKey_id(key.getId());
        ir.setKeyType(keyType);
        irs.add(ir);
        key.setInfrareds(irs);
        key.setRemarks(" ");
        return key;
    }

    /**
     * Returns null when either argument is null, so callers must test the result;
     * fillDisableAndFeatureKeys does. The key gets only an id from RemoteUtils.generateId, the
     * controller id and the type: no name, infrareds, protocol, remarks or positions are set here.
     */
    private static RemoteKey createKeyForController(String remoteId, KeyType keyType) {
        RemoteKey key = null;

        if (remoteId != null && keyType != null) {
            key = new RemoteKey();
            key.setId(RemoteUtils.generateId());
            key.setController_id(remoteId);
            key.setKeyType(keyType);
        }

        return key;
    }

    /**
     * Builds one scene's remote list from the mapping rows. For each mapping that belongs to the
     * scene, the first remote whose id equals the mapped controller id is cloned and given the
     * mapping's style. Cloning lets one remote appear in several scenes with a different style in
     * each, unlike getAllScenes and loadScenes, which share one object. A mapping whose controller
     * is not in allRemotes adds nothing, and the work is mappings times remotes comparisons per
     * scene.
     */
    private static List<Remote> getMappingRemotes(RemoteScene kk_scene, List<Remote> allRemotes, List<SceneController> sceneControllers) {
        Logger.warn("DataBaseManager", "##################........getMappingRemotes.............allRemotes.size=" + allRemotes.size());

        List<Remote> mapping_remotes = new ArrayList<Remote>();

        for (SceneController sc : sceneControllers) {
            if (kk_scene.getId().equals(sc.getScene_id())) {
                for (Remote r : allRemotes) {
                    if (r.getId().equals(sc.getController_id())) {
                        Remote clone = r.clone();
                        clone.setStyle(sc.getStyle());
                        mapping_remotes.add(clone);
                        // Stops at the first id match, so each mapping contributes at most one
                        // clone even if allRemotes holds the same id twice.
                        break;
                    }
                }
            }
        }

        Logger.warn("DataBaseManager", "##################........getMappingRemotes.............mapping_remotes.size=" + mapping_remotes.size());
        return mapping_remotes;
    }

    /**
     * True when the key has infrareds and every one of them is a digit key.
     */
    public static boolean checkInfraredKeyTypes(RemoteKey k) {
        // A null key, a null infrared list and an empty infrared list all give false.
        if (null == k || null == k.getInfrareds() || k.getInfrareds().size() == 0)
            return false;
        for (InfraredKey ir : k.getInfrareds()) {
            // An entry whose key type code lies in 0..9 passes with no further test. An entry
            // outside that range passes only when its type is KeyType.digital. Null entries are
            // skipped, so a list holding only nulls returns true. Example: codes 3 and 7 give
            // true, and codes 3 and 15 give false unless the type with code 15 is digital.
            if (ir != null && (ir.getKeyType().getCode() < 0 || ir.getKeyType().getCode() > 9)) {
                if (ir.getKeyType() == KeyType.digital)
                    continue;
                else
                    return false;
            }
        }
        return true;
    }

    /**
     * Joins the type codes of the keys RemoteUtils.splitKeysBySource derives from k, skipping
     * digital keys and null entries. No separator is inserted, so split keys with codes 1 and 12
     * give "112". The empty string comes back for a null key, missing or empty infrareds, or no
     * split keys.
     */
    public static String getKeyTypeCode(RemoteKey k) {
        String s = "";
        if (null == k || null == k.getInfrareds() || k.getInfrareds().size() == 0)
            return s;

        List<RemoteKey> mirKeys = RemoteUtils.splitKeysBySource(k);

        if (mirKeys.size() == 0)
            return s;
        for (RemoteKey ir : mirKeys) {
            if (ir != null && ir.getKeyType() != KeyType.digital)
                s += ir.getKeyType().getCode();
        }
        return s;
    }

    /**
     * Makes every key position on the remote share one size. The size is that of the first
     * position of the first key that has positions, has a non-null type and is not shutter_one,
     * memorykey, Favorites or one of the five menu keys. When no such key exists the size is 4.
     * Example: if the first eligible key's first position has size 2, every position of every key
     * becomes 2, the excluded types included.
     */
    public static void repairKeyPositions(Remote remote) {
        if (remote == null || remote.getKeys() == null) {
            Logger.info("DataBaseManager", "repairKeyPositions.........remote == null || remote.getKeys() == null");
            return;
        }

        int size = 4;
        for (RemoteKey k : remote.getKeys()) {
            if (k != null && k.getPositions() != null && k.getPositions().size() > 0) {
                if (k.getKeyType() != null && k.getKeyType() != KeyType.shutter_one && k.getKeyType() != KeyType.memorykey
                        && k.getKeyType() != KeyType.Favorites && k.getKeyType() != KeyType.menu_left && k.getKeyType() != KeyType.menu_right
                        && k.getKeyType() != KeyType.menu_down && k.getKeyType() != KeyType.menu_up && k.getKeyType() != KeyType.menu_ok) {

                    size = k.getPositions().get(0).getSize();
                    break;
                }
            }
        }
        // Runs as a second pass so the size is fixed before any position changes; keys without
        // positions and null positions are skipped.
        for (RemoteKey k : remote.getKeys()) {
            if (k != null && k.getPositions() != null && k.getPositions().size() > 0) {
                for (KeyPosition p : k.getPositions()) {
                    if (p != null) {
                        p.setSize(size);
                    }
                }
            }
        }
    }

    /**
     * A key counts as usable in the wind-direction choice of fillDisableAndFeatureKeys when its
     * protocol is above zero or its infrared list is non-empty; a null key never counts.
     */
    private static boolean hasProtocolOrInfrareds(RemoteKey remoteKey) {
        boolean has = false;

        if (remoteKey != null) {
            if (remoteKey.getProtocol() > 0)
                has = true;
            else if (remoteKey.getInfrareds() != null && !remoteKey.getInfrareds().isEmpty())
                has = true;
        }
        return has;
    }

    /**
     * Per-remote flag in the "tv_switch_channel" preferences. A remote with no stored value counts
     * as enabled, disableTvSwitchChannel writes false, and removeRoomConfig writes true again.
     */
    public static boolean isTvSwitchChannelEnabled(String remoteId) {
        SharedPreferences roomConfFileSp = PrefsProvider.getInstance().getPreferences("tv_switch_channel");
        return roomConfFileSp.getBoolean(remoteId, true);
    }

    public static void disableTvSwitchChannel(String remoteId) {
        SharedPreferences roomConfFileSp = PrefsProvider.getInstance().getPreferences("tv_switch_channel");
        SharedPreferences.Editor editor = roomConfFileSp.edit();
        // commit writes the value synchronously and blocks until it is stored, unlike apply.
        editor.putBoolean(remoteId, false).commit();
    }

    /**
     * Decides whether fillRemoteKeyPositions replaces every key's positions with the model's
     * default ones. It returns false for a null remote or key list, and otherwise only when the
     * DIY resolution is null or matches this device (or the machine type is other or ir_switch)
     * and at least one key already has positions. A remote laid out at a different resolution with
     * any other machine type gets true even when its keys have positions, so its stored layout is
     * replaced.
     */
    private boolean isDefaultModelUsable(Remote remote) {
        if (remote == null || remote.getKeys() == null) {
            return false;
        }
        Logger.warn("DataBaseManager", "" + remote.getDiyResolution());
        // remote.getMachine() is dereferenced when the resolution test fails, so the remote must
        // have a machine by then; a null key in the list would also fail inside the loop below.
        if (remote.getDiyResolution() == null || ScreenAdapter.getInstance(context).isLocalResolution(remote.getDiyResolution())
                || remote.getMachine().getMachineType() == MachineType.other
                || remote.getMachine().getMachineType() == MachineType.ir_switch) {
            // the default model applies only while no key carries positions of its own
            for (RemoteKey key : remote.getKeys()) {
                if (key.getPositions() != null && key.getPositions().size() > 0) {
                    return false;
                }
            }
            return true;
        }
        Logger.error("DataBaseManager", "useDefaultModel...............判断遥控器是否填充坐标...不是其他、红外开关的电器类型，分辨率不是当前手机分辨率。。。强制采用标准坐标");
        // Reached only when the layout was made at another resolution and the machine type is
        // neither other nor ir_switch; the model's default positions are then used in place of the
        // stored ones.
        return true;
    }

    /**
     * Returns a new list on each call, so callers may change it freely. The order is fixed:
     * memorykey, memorykey_one, memorykey_two, Favorites, Custom, Numbers.
     */
    public static List<KeyType> getMemoryKeyTypes() {
        List<KeyType> keyTypes = new ArrayList<KeyType>();
        keyTypes.add(KeyType.memorykey);
        keyTypes.add(KeyType.memorykey_one);
        keyTypes.add(KeyType.memorykey_two);
        keyTypes.add(KeyType.Favorites);
        keyTypes.add(KeyType.Custom);
        keyTypes.add(KeyType.Numbers);

        return keyTypes;
    }

    /**
     * Returns -1 for a null request. Otherwise it returns the helper's next key type for the
     * request's machine type, excluding every type found in the ok marks or the failed keys.
     * Example: ok marks for types 1 and 5 plus failed key 8 give the exclusion list [1, 5, 8].
     * Duplicates are kept, and the list stays null when both sources are empty.
     */
    public final int getNextExactMatchingKeyType(MatchRequest exactRequest) {
        if (exactRequest == null) {
            return -1;
        }

        int nextKeyType = -1;

        Logger.warn("RemoteSQLiteHelper", "getNextExactMatchingKeyType.............pageInfo = ");
        // key types already confirmed or failed are excluded from the next suggestion
        List<Integer> testedKeyTypes = null;
        if (exactRequest.getOkMarks() != null && exactRequest.getOkMarks().size() > 0) {
            for (KeyMark okMark : exactRequest.getOkMarks()) {
                if (okMark != null) {
                    if (testedKeyTypes == null) {
                        testedKeyTypes = new ArrayList<Integer>();
                    }
                    testedKeyTypes.add(okMark.getKey_type());
                }
            }
        }
        if (exactRequest.getFailedKeys() != null && exactRequest.getFailedKeys().size() > 0) {
            for (Integer failedKey : exactRequest.getFailedKeys()) {
                int keyType = failedKey;
                if (testedKeyTypes == null) {
                    testedKeyTypes = new ArrayList<Integer>();
                }
                testedKeyTypes.add(keyType);
            }
        }

        // The exclusion list goes to the helper unchanged, so the helper receives null when
        // nothing has been tested yet.
        nextKeyType = remoteHelper.getNextMatchingKeyType(exactRequest.getMachineType(), testedKeyTypes);
        // Closed once the result is read; most methods in this class close their helper this way
        // before they return.
        remoteHelper.close();

        return nextKeyType;
    }

    /**
     * Same flow as getNextExactMatchingKeyType, but the excluded types come only from the
     * request's marks. Null marks are skipped, and a null request returns -1.
     */
    public final int getNextExactMatchingKeyTypeByMarks(MarksRequest request) {
        if (request == null) {
            return -1;
        }

        int nextKeyType = -1;

        Logger.warn("RemoteSQLiteHelper", "getNextExactMatchingKeyType.............pageInfo = ");
        List<Integer> testedKeyTypes = null;
        if (request.getMarks() != null && request.getMarks().size() > 0) {
            for (MarkInfo mark : request.getMarks()) {
                if (mark != null) {
                    if (testedKeyTypes == null) {
                        testedKeyTypes = new ArrayList<Integer>();
                    }
                    testedKeyTypes.add(mark.getKeyType());
                }
            }
        }

        nextKeyType = remoteHelper.getNextMatchingKeyType(request.getMachineType(), testedKeyTypes);
        remoteHelper.close();

        return nextKeyType;
    }

    /**
     * Counts remotes whose combined search text holds every keyword. full_name joins the brand
     * names in four languages, both pinyin columns, the two machine type names, the serial number
     * and the author's nick name (empty when no user row joins). A keyword can therefore match any
     * of those parts.
     */
    public final int getSearchRemotesCount(SearchParam searchParam) {
        int count = 0;
        String sql = "SELECT tc.id,tc.note,tc.machine_id,tc.author_id,tc.usedTimes,tc.praise_times,tc.criticize_times,tbb.brand_cn||tbb.brand_tw||tbb.brand_en||tbb.brand_other||tbb.py||tbb.pinyin||tmi.typeName||tmi.enTypeName||tmc.serialnumber||ifnull(tu.nickName,'') AS full_name FROM tb_controller tc LEFT JOIN tb_user tu ON tc.author_id=tu.id INNER JOIN tb_machine tmc ON tc.machine_id = tmc.id INNER JOIN tb_brand tbb ON tmc.brand_number=tbb.brand_number INNER JOIN tb_machine_info tmi ON tmc.machineType=tmi.machine_type "
                + " group by tc.id";
        List<String> args = new ArrayList<String>();
        // Keywords come from PinyinUtils.splitKeywords. When it returns null or an empty list, no
        // having clause is added and every grouped controller is counted.
        List<String> keywords = PinyinUtils.splitKeywords(searchParam.getKeyword());
        if (keywords != null && keywords.size() > 0) {
            // The keyword test is applied after grouping, in a having clause on the full_name
            // alias. Example: keywords "sony" and "tv" append "full_name like ? and full_name like
            // ?" with args "%sony%" and "%tv%", so both must occur.
            sql = sql + " having ";
            for (int i = 0; i < keywords.size(); i++) {
                args.add("%" + keywords.get(i) + "%");
                if (i < keywords.size() - 1) {
                    sql = sql + " full_name like ? and";
                } else {
                    sql = sql + " full_name like ?";
                }
            }
        }
        // Only the keyword patterns are bound; with no keywords the argument array is empty and
        // the SQL holds no placeholders.
        Cursor cursor = remoteHelper.getSQLiteDatabase().rawQuery(sql, args.toArray(new String[0]));
        Logger.error("RemoteSQLiteHelper", "getSearchRemotesCount...########........mCursor.count = " + cursor.getCount() + "" + sql);
        // The count is the number of result rows, one per controller because of the group by. An
        // empty result leaves it at 0, and both branches close the cursor.
        if (cursor.moveToFirst()) {
            count = cursor.getCount();
            cursor.close();
        } else {
            cursor.close();
        }
        remoteHelper.close();
        return count;
    }

    public final Remote getRemoteById(String id) {
        Remote remote = remoteHelper.getRemoteById(id);
        remoteHelper.close();
        return remote;
    }

    /**
     * Finds the city's province in the TV database, then the remote brand whose name is that
     * province's name. It returns null when the city is null, no province row matches, or the
     * remote helper finds no such brand. Both helpers are touched and closed only when the city is
     * non-null.
     */
    public final Brand getBrandByTvProvince(City city) {

        Brand tvBrand = null;

        if (city != null) {
            int provinceId = city.getProvince_id();
            Logger.warn("TvForenoticeSQLiteHelper", "getProvince.......#######......................");
            String sql = "select * from tb_province where province_id=" + provinceId;
            Cursor cursor = tvHelper.getSQLiteDatabase().rawQuery(sql, null);
            Province province = null;
            // If several rows share the province id, the fields of the last row read are kept.
            while (cursor.moveToNext()) {
                province = new Province();
                province.setId(cursor.getInt(cursor.getColumnIndex("id")));
                province.setProvince_id(cursor.getInt(cursor.getColumnIndex("province_id")));
                province.setProvince_name(cursor.getString(cursor.getColumnIndex("province_name")));
            }
            cursor.close();
            if (province != null) {
                // The brand lookup runs only when a province was found, so a brand named exactly
                // after the province must exist for a non-null result.
                tvBrand = remoteHelper.getBrandByName(province.getProvince_name());
            }
            remoteHelper.close();
            tvHelper.close();
        }
        return tvBrand;
    }

    /**
     * Returns null when the address or its province or city is missing, or when either name is
     * empty once spaces are stripped; otherwise it returns the TV helper's city for that province
     * and city name.
     */
    public final City getCityByAddress(Address address) {
        City city = null;

        if (address == null || address.getProvince() == null || address.getCity() == null) {
            return null;
        }
        String province_str = address.getProvince().replace("", "").replace("", "").replace(" ", "");
        String city_str = address.getCity().replace("", "").replace("", "").replace(" ", "");

        if (province_str.length() != 0 && city_str.length() != 0) {
            city = tvHelper.getLocateCity(province_str, city_str);

            tvHelper.close();
        }
        return city;
    }

    /**
     * Pages through the remotes matching the query and attaches their test keys and infrareds;
     * remotes without test keys are dropped.
     */
    public final List<Remote> getMatchedRemotes(RemoteSearchQuery searchQuery) {
        // Brand placeholders are built only when match_type is not 0 and brand numbers were given.
        // Their values enter queryArgs before the keyword value, which matches the SQL, where the
        // brand_number test comes before serialnumber like ?. Example: brands [12, 34] give
        // "(?,?)" with args ["12", "34"].
        StringBuilder brandNumbers = new StringBuilder();
        List<String> queryArgs = new ArrayList<String>();
        if (searchQuery.getMatch_type() != 0 && searchQuery.getBrand_numbers() != null && searchQuery.getBrand_numbers().size() > 0) {
            brandNumbers.append("(");
            int size = searchQuery.getBrand_numbers().size();
            for (int i = 0; i < size; i++) {
                brandNumbers.append("?");
                queryArgs.add(String.valueOf(searchQuery.getBrand_numbers().get(i)));
                if (i < size - 1) {
                    brandNumbers.append(",");
                }
            }
            brandNumbers.append(")");
        }
        // Base filter: controllers that own at least one key and have ctr_source_type 0.
        String baseSql = "select * from tb_controller where id in(select distinct controller_id from tb_key) and ctr_source_type=0";
        String sql;
        if (searchQuery.getKeyword() != null && !searchQuery.getKeyword().equals("")) {
            queryArgs.add("%" + searchQuery.getKeyword() + "%");
            // match_type 0 ignores brands, 1 keeps only the listed brands, and any other value
            // excludes them. In each case a machine type equal to MachineType.ALL's code drops the
            // machineType test. A non-empty keyword is matched anywhere in the serial number.
            switch (searchQuery.getMatch_type()) {
                case 0:
                    sql = searchQuery.getMachineType() == MachineType.ALL.getCode()
                            ? baseSql + " and machine_id in ( select id from tb_machine where serialnumber like ?)"
                            : baseSql + " and machine_id in ( select id from tb_machine where machineType="
                            + searchQuery.getMachineType() + " and serialnumber like ?)";
                    break;
                case 1:
                    sql = searchQuery.getMachineType() == MachineType.ALL.getCode()
                            ? baseSql + " and machine_id in ( select id from tb_machine where brand_number in "
                            + brandNumbers.toString() + " and serialnumber like ?)"
                            : baseSql + " and machine_id in ( select id from tb_machine where machineType="
                            + searchQuery.getMachineType() + " and brand_number in " + brandNumbers.toString()
                            + " and serialnumber like ?)";
                    break;
                default:
                    sql = searchQuery.getMachineType() == MachineType.ALL.getCode()
                            ? baseSql + " and machine_id in ( select id from tb_machine where brand_number not in "
                            + brandNumbers.toString() + " and serialnumber like ?)"
                            : baseSql + " and machine_id in ( select id from tb_machine where machineType="
                            + searchQuery.getMachineType() + " and brand_number not in " + brandNumbers.toString()
                            + " and serialnumber like ?)";
                    break;
            }
        } else {
            switch (searchQuery.getMatch_type()) {
                case 0:
                    sql = searchQuery.getMachineType() == MachineType.ALL.getCode()
                            ? baseSql
                            : baseSql + " and machine_id in ( select id from tb_machine where machineType="
                            + searchQuery.getMachineType() + ")";
                    break;
                case 1:
                    sql = searchQuery.getMachineType() == MachineType.ALL.getCode()
                            ? baseSql + " and machine_id in ( select id from tb_machine where brand_number in "
                            + brandNumbers.toString() + ")"
                            : baseSql + " and machine_id in ( select id from tb_machine where machineType="
                            + searchQuery.getMachineType() + " and brand_number in " + brandNumbers.toString() + ")";
                    break;
                default:
                    sql = searchQuery.getMachineType() == MachineType.ALL.getCode()
                            ? baseSql + " and machine_id in ( select id from tb_machine where brand_number not in "
                            + brandNumbers.toString() + ")"
                            : baseSql + " and machine_id in ( select id from tb_machine where machineType="
                            + searchQuery.getMachineType() + " and brand_number not in " + brandNumbers.toString() + ")";
                    break;
            }
        }
        // Page n of size s skips n times s rows, so page_index counts from 0: index 2 with size 20
        // gives "limit 40,20". Remotes with the highest usedTimes come first, and markRemoteUsed
        // raises that count.
        String pagedSql = sql + " order by usedTimes desc,ctr_source_type desc limit " + searchQuery.getPage_index() * searchQuery.getPage_size()
                + "," + searchQuery.getPage_size();
        Logger.warn("RemoteSQLiteHelper", "#############...........sql = " + pagedSql);
        List<Remote> remotes = new ArrayList<Remote>();
        // All machines and all users are read into maps first, so each result row is joined in
        // memory by id instead of by one query per row.
        Map<String, RemoteDevice> machines = remoteHelper.getMachinesByQuery(null);
        Map<String, User> users = remoteHelper.getAllUsers();
        Cursor cursor = remoteHelper.getSQLiteDatabase().rawQuery(pagedSql, queryArgs.toArray(new String[0]));
        while (cursor.moveToNext()) {
            Remote remote = new Remote();
            remote.setId(cursor.getString(cursor.getColumnIndex("id")));
            remote.setName(cursor.getString(cursor.getColumnIndex("name")));
            remote.setMachine_id(cursor.getString(cursor.getColumnIndex("machine_id")));
            remote.setUploaded(cursor.getInt(cursor.getColumnIndex("uploaded")) == 1);
            remote.setCtr_source_type(cursor.getInt(cursor.getColumnIndex("ctr_source_type")));
            remote.setMachine(machines.get(remote.getMachine_id()));
            String author_id = cursor.getString(cursor.getColumnIndex("author_id"));
            // A null or empty author id becomes User.defaultId before the user lookup, so such
            // remotes get that user's record if the map holds it.
            if (author_id == null || author_id.equals("")) {
                author_id = User.defaultId;
            }
            remote.setAuthor_id(author_id);
            remote.setAuthor(users.get(remote.getAuthor_id()));
            remotes.add(remote);
        }
        cursor.close();
        Logger.info("RemoteSQLiteHelper", "" + remotes.size() + ", want_test_infrareds=true");
        // Test keys and infrareds are loaded only when the page holds remotes; an empty page is
        // returned as it is.
        if (remotes.size() > 0) {
            Logger.info("RemoteSQLiteHelper", "getMatchedRemotes......需要匹配测试信号");
            // Remote ids are quoted and inlined into an in list, for example "('a1','b2')", rather
            // than bound as arguments.
            StringBuilder remoteIds = new StringBuilder("(");
            for (int i = 0; i < remotes.size(); i++) {
                Remote remote = remotes.get(i);
                if (i < remotes.size() - 1) {
                    remoteIds.append("'" + remote.getId() + "',");
                } else {
                    remoteIds.append("'" + remote.getId() + "'");
                }
            }
            remoteIds.append(")");
            String testKeySql;
            // With machine type -1 every key of the page's remotes is loaded. Otherwise only keys
            // whose type appears in tb_controller_epitome for that machine type are loaded,
            // ordered per remote by the epitome priority.
            if (searchQuery.getMachineType() == -1) {
                testKeySql = "select * from tb_key where controller_id in " + remoteIds.toString() + " order by controller_id";
            } else {
                testKeySql = "select tk.* from tb_key tk inner join tb_controller_epitome tce on tk.keyType=tce.key_type where tce.machine_type="
                        + searchQuery.getMachineType() + " and tk.controller_id in " + remoteIds.toString()
                        + " order by tk.controller_id,tce.priority;";
            }
            Logger.error("RemoteSQLiteHelper", "getMatchedRemotes.......test_key_sql = " + testKeySql);
            Cursor keyCursor = remoteHelper.getSQLiteDatabase().rawQuery(testKeySql, null);
            // Keys are grouped by controller id and also kept in one flat list. The flat list
            // drives the infrared query, and both structures hold the same key objects, so
            // infrareds attached through the list are visible through the map.
            Map<String, List<RemoteKey>> remoteKeyMap = new HashMap<String, List<RemoteKey>>();
            List<RemoteKey> testKeys = new ArrayList<RemoteKey>();
            while (keyCursor.moveToNext()) {
                RemoteKey key = new RemoteKey();
                key.setId(keyCursor.getString(keyCursor.getColumnIndex("id")));
                key.setName(keyCursor.getString(keyCursor.getColumnIndex("name")));
                key.setKeyType(KeyType.fromCode(keyCursor.getInt(keyCursor.getColumnIndex("keyType"))));
                key.setDisplayText(keyCursor.getString(keyCursor.getColumnIndex("displayText")));
                key.setController_id(keyCursor.getString(keyCursor.getColumnIndex("controller_id")));
                key.setController_src_id(keyCursor.getString(keyCursor.getColumnIndex("controller_src_id")));
                key.setRemarks(keyCursor.getString(keyCursor.getColumnIndex("remarks")));
                key.setProtocol(keyCursor.getInt(keyCursor.getColumnIndex("protocol")));
                List<RemoteKey> keys = remoteKeyMap.get(key.getController_id());
                if (keys == null) {
                    keys = new ArrayList<RemoteKey>();
                    remoteKeyMap.put(key.getController_id(), keys);
                }
                keys.add(key);
                testKeys.add(key);
            }
            keyCursor.close();
            // With no test keys the infrared query is skipped, and every remote is then dropped by
            // the loop below.
            if (testKeys.size() > 0) {
                StringBuilder keyIds = new StringBuilder("(");
                for (int i = 0; i < testKeys.size(); i++) {
                    RemoteKey key = testKeys.get(i);
                    if (i < testKeys.size() - 1) {
                        keyIds.append("'" + key.getId() + "',");
                    } else {
                        keyIds.append("'" + key.getId() + "'");
                    }
                }
                // append(")") closes the list and returns the builder, so the in list is complete
                // when it becomes text.
                String test_infrared_sql = "select * from tb_infrared where key_id in " + keyIds.append(")").toString();
                Logger.error("RemoteSQLiteHelper", "getMatchedRemotes.............test_infrared_sql = " + test_infrared_sql);
                Cursor infraredCursor = remoteHelper.getSQLiteDatabase().rawQuery(test_infrared_sql, null);
                Map<String, List<InfraredKey>> test_infrared_map = new HashMap<String, List<InfraredKey>>();
                while (infraredCursor.moveToNext()) {
                    InfraredKey ir = new InfraredKey();
                    ir.setId(infraredCursor.getString(infraredCursor.getColumnIndex("id")));
                    ir.setKey_id(infraredCursor.getString(infraredCursor.getColumnIndex("key_id")));
                    ir.setKey_src_id(infraredCursor.getString(infraredCursor.getColumnIndex("key_src_id")));
                    ir.setInfraredValues(infraredCursor.getBlob(infraredCursor.getColumnIndex("infraredValue")));
                    ir.setFunctionType(infraredCursor.getInt(infraredCursor.getColumnIndex("functionType")));
                    ir.setRemarks(infraredCursor.getString(infraredCursor.getColumnIndex("remarks")));
                    ir.setPriority(infraredCursor.getInt(infraredCursor.getColumnIndex("priority")));
                    ir.setFreq(infraredCursor.getInt(infraredCursor.getColumnIndex("freq")));
                    ir.setQuality(infraredCursor.getInt(infraredCursor.getColumnIndex("quality")));
                    ir.setNote(infraredCursor.getString(infraredCursor.getColumnIndex("note")));
                    List<InfraredKey> irs = test_infrared_map.get(ir.getKey_id());
                    if (irs == null) {
                        irs = new ArrayList<InfraredKey>();
                        test_infrared_map.put(ir.getKey_id(), irs);
                    }
                    irs.add(ir);
                }
                infraredCursor.close();
                Logger.error("RemoteSQLiteHelper", "getMatchedRemotes................test_infrared_map = " + test_infrared_map);
                // Only keys that have rows in the map get a list; a key with no infrared rows is
                // left untouched.
                for (RemoteKey key : testKeys) {
                    if (key != null && test_infrared_map.get(key.getId()) != null) {
                        key.setInfrareds(test_infrared_map.get(key.getId()));
                        Logger.warn("RemoteSQLiteHelper", "getMatchedRemotes................key.infrareds.size = " + key.getInfrareds().size());
                    }
                }
            }
            Logger.error("RemoteSQLiteHelper", "getMatchedRemotes................remote_key_map = " + remoteKeyMap);
            // Walks backwards so that remove(i) never shifts an entry still to be visited. A
            // remote with no test keys is dropped, so a page can hold fewer remotes than
            // page_size.
            for (int i = remotes.size() - 1; i >= 0; i--) {
                Remote remote = remotes.get(i);
                remote.setKeys(remoteKeyMap.get(remote.getId()));
                if (remote.getKeys() != null && remote.getKeys().size() != 0) {
                    Logger.warn("RemoteSQLiteHelper", "getMatchedRemotes................remote.keys.size = " + remote.getKeys().size());
                } else {
                    remotes.remove(i);
                    Logger.info("RemoteSQLiteHelper", "getMatchedRemotes.........从结果中移除 ——>> remote.keys.size = 0");
                }
            }
        }
        Logger.warn("RemoteSQLiteHelper", "getMatchedRemotes................remotes.size = " + remotes.size());
        remoteHelper.close();
        return remotes;
    }

    public final List<KeyType> getKeyTypesForMachine(MachineType machineType) {
        List<KeyType> keys = remoteHelper.getKeyTypesByCtrType(machineType);
        remoteHelper.close();
        return keys;
    }

    /**
     * Positions of a model's keys at the given resolution, keyed by key type code plus remarks.
     */
    public final Map<String, List<KeyPosition>> getModelPositions(String modelId, String latestResolution) {
        Map<String, List<KeyPosition>> positions = new HashMap<String, List<KeyPosition>>();
        // Both values pass through String.valueOf, so a null model id or resolution becomes the
        // text "null" and matches only a row stored with that text.
        String sql = "select * from tb_model_position where model_id=? and resolution=?";
        Cursor cursor = remoteHelper.getSQLiteDatabase().rawQuery(sql, new String[]{String.valueOf(modelId), String.valueOf(latestResolution)});
        Logger.warn("RemoteSQLiteHelper", "getModelPositions....mCursor.count=" + cursor.getCount() + "...sql=" + sql);
        while (cursor.moveToNext()) {
            KeyPosition position = new KeyPosition();
            KeyType keyType = KeyType.fromCode(cursor.getInt(cursor.getColumnIndex("keyType")));
            position.setRow(cursor.getInt(cursor.getColumnIndex("row")));
            position.setClmn(cursor.getInt(cursor.getColumnIndex("column")));
            position.setScreenNum(cursor.getInt(cursor.getColumnIndex("screenNum")));
            position.setVerOrHoz(cursor.getInt(cursor.getColumnIndex("verOrHoz")));
            String remarks = cursor.getString(cursor.getColumnIndex("remarks"));
            // A null remarks is stored as "", so the map key for a type without remarks is the
            // bare code.
            if (remarks == null) {
                remarks = "";
            }
            position.setRemarks(remarks);
            position.setSize(cursor.getInt(cursor.getColumnIndex("size")));
            // The map key is the type code followed by the remarks: code 30 with remarks "" gives
            // "30", and with remarks "2" gives "302". fillRemoteKeyPositions builds keys the same
            // way, using remarks only for memory keys. Rows with the same key are gathered into
            // one list in row order.
            List<KeyPosition> existing = positions.get(keyType.getCode() + remarks);
            if (existing != null) {
                existing.add(position);
                continue;
            }
            List<KeyPosition> created = new ArrayList<KeyPosition>();
            created.add(position);
            positions.put(keyType.getCode() + remarks, created);
            Logger.warn("RemoteSQLiteHelper", "" + keyType.toString() + "" + created.size() + "");
        }
        cursor.close();
        remoteHelper.close();
        return positions;
    }

    /**
     * Deletes the remote together with its keys, their infrareds and positions, and its scene
     * mappings. The infrared and position deletes find their rows through tb_key, so they must run
     * before tb_key is emptied. The controller row can go first because none of the later
     * statements reads it. The method returns true in every case, even for a null remote.
     */
    public final boolean deleteControllerData(Remote remote) {
        if (remote != null) {
            Object[] idArgs = new Object[]{String.valueOf(remote.getId())};
            remoteHelper.getSQLiteDatabase().execSQL("delete from tb_controller where id=?", idArgs);
            remoteHelper.getSQLiteDatabase().execSQL("delete from tb_infrared where key_id in (select id from tb_key where controller_id=?)", idArgs);
            remoteHelper.getSQLiteDatabase().execSQL("delete from tb_key_position where key_id in (select id from tb_key where controller_id=?)", idArgs);
            remoteHelper.getSQLiteDatabase().execSQL("delete from tb_key where controller_id=?", idArgs);
            remoteHelper.getSQLiteDatabase().execSQL("delete from tb_scene_controller where controller_id=?", idArgs);
        }
        remoteHelper.close();
        return true;
    }

    /**
     * Keeps one row of setting_type 1 per device model: the old row is deleted and the new volume
     * inserted. getLocalZazaVolume reads these rows back.
     */
    public final void setMaxVolume(int maxVolume) {
        Logger.warn("RemoteSQLiteHelper", "setMaxValume..........saveUserVolumeSetting=" + maxVolume);
        String device = Build.MODEL;
        remoteHelper.getSQLiteDatabase().execSQL("delete from tb_zaza_volume_setting where device=? and setting_type=1", new Object[]{String.valueOf(device)});
        // The volume is an int concatenated into the SQL; only the device name is bound.
        String sql = "insert into tb_zaza_volume_setting(volume,device,setting_type) values (" + maxVolume + ",?,1)";
        remoteHelper.getSQLiteDatabase().execSQL(sql, new Object[]{String.valueOf(device)});
        remoteHelper.close();
    }

    /**
     * Hands the notice to the helper's saveSysNotice and closes the helper; nothing about scenes
     * or remotes is written here.
     */
    public final void saveSceneRemoteMapping(Notice notice) {
        remoteHelper.saveSysNotice(notice);
        remoteHelper.close();
    }

    /**
     * Saves with the flag false; saveOrUpdateDownloadedRemote calls the same helper method with
     * true for the authors of downloaded remotes.
     */
    public final void saveUser(User user) {
        remoteHelper.saveUser(user, false);
        remoteHelper.close();
    }


    /**
     * Completes a remote's key list in place with one new key for each key type its machine type
     * defines that the remote lacks, then for air conditioners settles the wind-direction keys.
     * getAllScenes, fillSceneRemoteData and loadScenes rely on this change to remote.getKeys(). A
     * null remote, key list or machine, or a machine type with no cached key types, returns with
     * nothing changed.
     */
    public final void fillDisableAndFeatureKeys(Remote remote) {

        Logger.warn("DataBaseManager", "fillDisableAndFeatureKeys................................remote = " + remote);

        if (remote == null || remote.getKeys() == null || remote.getMachine() == null) {
            Logger.info("DataBaseManager", "fillDisableAndFeatureKeys..................remote==null||remote.getKeys()==null||remote.getMachine()==null");
            return;
        }

        // The key types of all machine types are loaded on first use and then served from memory
        // for every later remote.
        if (machineKeyTypeCache == null) {
            machineKeyTypeCache = remoteHelper.getAllMachineKeyTypes();
            remoteHelper.close();
        }

        List<KeyType> keyTypes = new ArrayList<KeyType>();
        // These are the types already present. Each missing type gets exactly one new key, and
        // duplicates already on the remote are kept.
        for (RemoteKey k : remote.getKeys()) {
            if (k != null && k.getKeyType() != null) {
                keyTypes.add(k.getKeyType());
            }
        }
        List<KeyType> actualKeyTypes = machineKeyTypeCache.get(remote.getMachine().getMachineType());
        Logger.warn("DataBaseManager", "" + (actualKeyTypes == null ? null : actualKeyTypes.size()));
        if (actualKeyTypes == null || actualKeyTypes.size() == 0) {
            Logger.info("DataBaseManager", "fillDisableAndFeatureKeys............................keyTypes == null || keyTypes.size() == 0.");
            return;
        }
        RemoteKey customKey = null;
        // Example: if the machine type defines types A, B and Custom and the remote has only A, a
        // key of type B is appended now and the Custom key is held back.
        for (KeyType keyType : actualKeyTypes) {
            if (keyTypes.contains(keyType))
                continue;
            RemoteKey newKey = createKeyForController(remote.getId(), keyType);
            if (newKey != null) {
                // The Custom key is held back rather than appended now, and is added after the air
                // conditioner pass so it ends up last in the list.
                if (newKey.getKeyType() == KeyType.Custom) {
                    Logger.error("DataBaseManager", "fillDisableAndFeatureKeys....................此键是Custom键，留到最后添加");
                    customKey = newKey;
                } else {
                    remote.getKeys().add(newKey);
                }
            }
        }

        if (remote.getMachine().getMachineType() == MachineType.air_conditioner) {
            // keep only one of the two wind direction keys: the first one with a protocol or infrareds wins
            boolean handled = false;
            for (RemoteKey key : remote.getKeys()) {
                Logger.warn("DataBaseManager", "fillDisableAndFeatureKeys................key -> " + key);
                if (key.getKeyType() == KeyType.wind_vertical && hasProtocolOrInfrareds(key)) {
                    Logger.verbose("DataBaseManager", "");

                    // Searches from the end, so only the last air_wind_direct key is removed and
                    // any earlier one stays.
                    for (int i = remote.getKeys().size() - 1; i >= 0; --i) {
                        RemoteKey tmpKey = remote.getKeys().get(i);

                        if (tmpKey.getKeyType() == KeyType.air_wind_direct) {
                            Logger.error("DataBaseManager", "fillDisableAndFeatureKeys................移除按钮 tmpKey -> " + tmpKey);
                            remote.getKeys().remove(tmpKey);
                            break;
                        }
                    }
                    handled = true;
                    // The break leaves the enhanced for loop immediately after the list was
                    // changed, before its iterator can detect the change and throw
                    // ConcurrentModificationException.
                    break;
                } else if (key.getKeyType() == KeyType.air_wind_direct && hasProtocolOrInfrareds(key)) {
                    Logger.verbose("DataBaseManager", "");
                    for (int i = remote.getKeys().size() - 1; i >= 0; --i) {
                        RemoteKey tmpKey = remote.getKeys().get(i);

                        if (tmpKey.getKeyType() == KeyType.wind_vertical) {
                            Logger.error("DataBaseManager", "fillDisableAndFeatureKeys................移除按钮 tmpKey -> " + tmpKey);
                            remote.getKeys().remove(tmpKey);
                            break;
                        }
                    }

                    handled = true;
                    break;
                }
            }
            // When no wind key has a protocol or infrareds, every wind_horizontal and
            // wind_vertical key is removed, walking backwards so that no entry is skipped;
            // air_wind_direct keys are kept.
            if (!handled) {
                for (int i = remote.getKeys().size() - 1; i >= 0; --i) {
                    RemoteKey key = remote.getKeys().get(i);

                    if (key.getKeyType() == KeyType.wind_horizontal || key.getKeyType() == KeyType.wind_vertical) {
                        remote.getKeys().remove(key);
                    }
                }
            }
        }

        if (customKey != null && remote != null && remote.getKeys() != null) {
            remote.getKeys().add(customKey);
        }

        for (RemoteKey key : remote.getKeys()) {
            Logger.warn("DataBaseManager", "fillDisableAndFeatureKeys.............key -> " + key + ",keyType = " + key.getKeyType()
                    + ",positions.size = " + (key.getPositions() == null ? "null" : key.getPositions().size()));
        }

        Logger.error("DataBaseManager", "fillDisableAndFeatureKeys..................填充后的按键数量 -> " + remote.getKeys().size());
    }

    /**
     * Saves a DIY remote. First its machine is matched in tb_machine by type, serial number, brand
     * number and remarks, and is reused if found or inserted if not. With uploading false a new
     * controller row is inserted and its keys are written under the returned id. With uploading
     * true the remote either gets new ids for the current user, when it is someone else's and has
     * no mender, or is unbound and has its keys and infrareds saved under its current id.
     */
    public final void saveDiy(Remote remote, boolean uploading) {
        RemoteDevice realMachine = null;
        RemoteDevice machine = remote.getMachine();
        RemoteDevice foundMachine = new RemoteDevice();
        // The machine type code is inlined. Serial, brand number and remarks are bound through
        // String.valueOf, so null values become the text "null". machine.getBrand() must not be
        // null here.
        String machineSql = "select * from tb_machine where machineType=" + machine.getMachineType().getCode() + " and serialnumber=? and brand_number = ? and remarks=?";
        Logger.info("RemoteSQLiteHelper", "getRealMachine....sql=" + machineSql);
        Cursor cursor = remoteHelper.getSQLiteDatabase().rawQuery(machineSql, new String[]{String.valueOf(machine.getSerialnumber()),
                String.valueOf(machine.getBrand().getBrand_number()), String.valueOf(machine.getRemarks())});
        // When several machines match, the fields of the last row read win, because foundMachine
        // is one object overwritten on each row.
        if (cursor.getCount() == 0) {
            cursor.close();
        } else {
            while (cursor.moveToNext()) {
                foundMachine.setId(cursor.getString(cursor.getColumnIndex("id")));
                foundMachine.setBrand(remoteHelper.getBrandByNumber(cursor.getString(cursor.getColumnIndex("brand_number"))));
                foundMachine.setMachineType(MachineType.fromCode(cursor.getInt(cursor.getColumnIndex("machineType"))));
                foundMachine.setSerialnumber(cursor.getString(cursor.getColumnIndex("serialnumber")));
                foundMachine.setBrand_number(cursor.getString(cursor.getColumnIndex("brand_number")));
                foundMachine.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                foundMachine.setDeleted(cursor.getInt(cursor.getColumnIndex("deleted")) == 1);
            }
            cursor.close();
            realMachine = foundMachine;
        }

        Logger.info("DataBaseManager", "saveDiy.....diyRemote.id=" + remote.getId() + ",diyRemote.name=" + remote.getName());
        if (realMachine == null) {
            Logger.warn("DataBaseManager", "saveDiy......................realMachine==null........");

            // insertMachine returns the id the machine was stored under. Both the machine object
            // and the remote take it, so the controller row written later points at the stored
            // machine.
            String newMachineId = remoteHelper.insertMachine(remote.getMachine());

            remote.getMachine().setId(newMachineId);
            remote.setMachine_id(newMachineId);
        } else {
            Logger.info("DataBaseManager", "saveDiy.............采用数据库已有电器信息.........realMachine==realMachine");
            String fRealmahineID = realMachine.getId();

            // The caller's machine object is replaced by the stored one, so any field in which the
            // two differ takes the stored value.
            remote.setMachine(realMachine);
            remote.getMachine().setId(fRealmahineID);
            remote.setMachine_id(fRealmahineID);

            Logger.error("DataBaseManager", "diyCtr.mahineName=" + remote.getMachine().getBrand() + ",serialNumber=" + remote.getMachine().getSerialnumber()
                    + ",realmachine.remarks=" + realMachine.getRemarks() + ",real.brand=" + realMachine.getBrand());

        }

        // Set only by the insert path; both uploading paths leave it empty, so the log below shows
        // an id only for a fresh insert.
        String new_remote_id;
        if (uploading) {
            User user = VariableManager.getInstance().getUserInfo();
            // Re-identification needs auto login, user info, a user who is not the author and an
            // empty mender id. Once mender_id is set to the user below, a later save of the same
            // remote takes the else branch.
            if (VariableManager.getInstance().isUserAutoLogin() && user != null && !user.getId().equals(remote.getAuthor_id())
                    && (remote.getMender_id() == null || remote.getMender_id().equals(""))) {
                // the remote belongs to someone else: give it and its machine new ids owned by the current user
                Logger.info("DataBaseManager", "");
                Logger.warn("DataBaseManager", "rebuildRemoteIDs...............remote=" + remote.getName());

                String oldRemoteId = remote.getId();
                String oldMachineId = remote.getMachine_id();

                // The old remote and machine ids are saved before RemoteUtils.rebuildRemoteIds
                // changes the remote's ids, because replaceMachine, deleteRemote,
                // replaceRemoteIdInScenes, updateSceneRemote and updateDiyRemote are all given the
                // old ids.
                RemoteUtils.rebuildRemoteIds(remote);
                RemoteStateManager.getInstance().setDisplayedRemote(remote);
                remote.setName(RemoteUtils.getRemoteName(remote));
                remote.setUsedTimes(0);

                // The machine also gets a fresh id, and replaceMachine below receives both the
                // machine under its new id and the old id.
                String newMachineId = RemoteUtils.generateId();

                remote.getMachine().setId(newMachineId);
                remote.setMachine_id(newMachineId);
                remote.setMender_id(user.getId());
                remote.setApp_version(application.getVersionCode());

                // The sequence runs as follows: keys are written under the new remote id, the
                // machine is replaced, the old remote is deleted, and scene mappings are repointed
                // from the old id. refreshRemotesAfterLogin, saveDiyRemoteWithUpload and
                // saveDiyRemote repeat the same sequence.
                remoteHelper.replaceRemoteKeys(remote);
                remoteHelper.replaceMachine(remote.getMachine(), oldMachineId);
                remoteHelper.deleteRemote(oldRemoteId);
                remoteHelper.replaceRemoteIdInScenes(oldRemoteId, remote);

                // The source type is oppo_831s_diy while a device of type IE_UART0 is connected
                // and local_diy otherwise; each branch of this method repeats the same test.
                if (DeviceManager.getInstance().isDevConnected() && DeviceManager.getInstance().getDeviceType() == DeviceType.IE_UART0) {
                    remote.setCtr_source_type(RemoteSource.oppo_831s_diy.getCode());
                } else {
                    remote.setCtr_source_type(RemoteSource.local_diy.getCode());
                }
                RemoteStateManager.getInstance().updateSceneRemote(oldRemoteId, remote);

                remoteHelper.updateDiyRemote(remote, oldRemoteId);

                // Only for multi-model air conditioners is RemoteStateManager.refreshAirState
                // given the old and the new id. remote.getModel() must be non-null when the
                // machine is an air conditioner.
                if (remote.getMachine().getMachineType() == MachineType.air_conditioner && remote.getModel().isMultiModel())
                    RemoteStateManager.getInstance().refreshAirState(oldRemoteId, remote.getId());
            } else {
                Logger.warn("DataBaseManager", "");

                if (DeviceManager.getInstance().isDevConnected() && DeviceManager.getInstance().getDeviceType() == DeviceType.IE_UART0) {
                    remote.setCtr_source_type(RemoteSource.oppo_831s_diy.getCode());
                } else {
                    remote.setCtr_source_type(RemoteSource.local_diy.getCode());
                }

                if (null == remote.getMender_id() || "".equals(remote.getMender_id())) {
                    if (!VariableManager.getInstance().isUserAutoLogin()) {
                        Logger.error("DataBaseManager", "");
                        remote.setMender_id("");
                    } else {
                        remote.setMender_id("");
                    }
                }

                // In this path the remote keeps its id; unbindRemote runs first, then
                // saveKeysAndInfrareds.
                remoteHelper.unbindRemote(remote);

                remoteHelper.saveKeysAndInfrareds(remote);
            }

            // Both uploading paths reset the trial record under the remote's final id, which is
            // the new id after re-identification.
            VariableManager.getInstance().resetRemoteTrial(remote.getId());
            Logger.error("DataBaseManager", "saveDiy........recover=" + uploading + "");
            new_remote_id = "";
        } else {
            Logger.error("DataBaseManager", "saveDiy........recover=" + uploading + "");

            if (DeviceManager.getInstance().isDevConnected() && DeviceManager.getInstance().getDeviceType() == DeviceType.IE_UART0) {
                remote.setCtr_source_type(RemoteSource.oppo_831s_diy.getCode());
            } else {
                remote.setCtr_source_type(RemoteSource.local_diy.getCode());
            }

            // insertController returns the stored id, which replaces the remote's id before its
            // keys are written, so tb_key rows point at the inserted controller.
            new_remote_id = remoteHelper.insertController(remote);

            remote.setId(new_remote_id);

            remoteHelper.replaceRemoteKeys(remote);
        }

        Logger.info("DataBaseManager", "saveDiy.....new_remote_id=" + new_remote_id + "...diyRemote.name=" + remote.getName() + ",diyRemote.note=" + remote.getNote());

        remoteHelper.close();
    }

    /**
     * Moves a machine onto the brand exBrand. The brand row under the machine's current brand
     * number is deleted, the machine row is repointed at exBrand's number, and exBrand is written
     * with replace, which inserts it or overwrites a row that conflicts on a unique key. A null
     * exBrand returns with nothing changed. remoteDevice must not be null.
     */
    public final void resetControllerBrand(Brand exBrand, RemoteDevice remoteDevice) {
        if (exBrand == null) {
            Logger.error("DataBaseManager", "resetControllerBrand.................重置品牌编号的遥控器集合为空");
            return;
        }

        Logger.warn("RemoteSQLiteHelper", "resetControllerBrand...................exBrande=" + exBrand);
        Logger.warn("RemoteSQLiteHelper", "saveBrand.............................删除本地临时品牌数据 ");
        remoteHelper.getSQLiteDatabase().execSQL("delete from tb_brand where brand_number=?", new Object[]{String.valueOf(remoteDevice.getBrand_number())});
        remoteHelper.getSQLiteDatabase().execSQL("update tb_machine set brand_number =? where id = ?",
                new Object[]{String.valueOf(exBrand.getBrand_number()), String.valueOf(remoteDevice.getId())});
        ContentValues values = new ContentValues();
        // Null names are written as empty strings. In SQLite a NULL anywhere in a || chain makes
        // the whole result NULL, so a null column would leave this brand's full_name NULL and
        // unmatched by any keyword in searchRemotes and getSearchRemotesCount.
        values.put("brand_number", exBrand.getBrand_number() == null ? "" : exBrand.getBrand_number());
        values.put("brand_cn", exBrand.getBrand_cn() == null ? "" : exBrand.getBrand_cn());
        values.put("brand_tw", exBrand.getBrand_tw() == null ? "" : exBrand.getBrand_tw());
        values.put("brand_en", exBrand.getBrand_en() == null ? "" : exBrand.getBrand_en());
        values.put("brand_other", exBrand.getBrand_other() == null ? "" : exBrand.getBrand_other());
        // pinyin comes from the simplified name, else from the traditional one
        String shortPinyin = "";
        if (exBrand.getBrand_cn() == null || exBrand.getBrand_cn().equals("")) {
            if (exBrand.getBrand_tw() != null && !exBrand.getBrand_tw().equals("")) {
                shortPinyin = PinyinUtils.toLetters(exBrand.getBrand_tw());
            }
        } else {
            shortPinyin = PinyinUtils.toLetters(exBrand.getBrand_cn());
        }
        // py holds the PinyinUtils.toLetters output and pinyin holds the toPinyin output of the
        // same name. When neither the simplified nor the traditional name is set, both stay empty.
        values.put("py", shortPinyin);
        String pinyin = "";
        if (exBrand.getBrand_cn() == null || exBrand.getBrand_cn().equals("")) {
            if (exBrand.getBrand_tw() != null && !exBrand.getBrand_tw().equals("")) {
                pinyin = PinyinUtils.toPinyin(exBrand.getBrand_tw());
            }
        } else {
            pinyin = PinyinUtils.toPinyin(exBrand.getBrand_cn());
        }
        values.put("pinyin", pinyin);
        remoteHelper.getSQLiteDatabase().replace("tb_brand", "", values);
        // Usage is recorded for the brand object held by remoteDevice and its machine type; this
        // method does not change that object to exBrand.
        remoteHelper.recordBrandUsage(remoteDevice.getBrand(), remoteDevice.getMachineType());
        remoteHelper.close();
    }

    /**
     * Deletes the scene row and its remote mappings; the remotes themselves stay in tb_controller.
     */
    public final void deleteScene(RemoteScene scene) {
        String sceneId = scene.getId();
        String sql = "delete from tb_scene where id='" + sceneId + "'";
        remoteHelper.getSQLiteDatabase().execSQL(sql);
        String mappingSql = "delete from tb_scene_controller where scene_id=?";
        remoteHelper.getSQLiteDatabase().execSQL(mappingSql, new Object[]{String.valueOf(sceneId)});
        remoteHelper.close();
    }

    /**
     * Adds a remote to a scene. When the scene has no id, insertScene stores the scene first and
     * its returned id is set on the scene, so the mapping written next uses that id. A null remote
     * is still passed to the helper but skips the trial and widget steps.
     */
    public final void addRemoteToScene(RemoteScene latestScene, Remote k_remote) {
        Logger.warn("DataBaseManager", "");

        if (latestScene.getId() == null)
            latestScene.setId(remoteHelper.insertScene(latestScene));

        remoteHelper.addRemoteToScene(latestScene, k_remote);

        if (null != k_remote) {
            // Marks that remote configuration is no longer empty; saveScenes sets the same flag
            // for each remote it maps.
            VariableManager.getInstance().setEmptyRemoteConfig(false);
            VariableManager.getInstance();
            String remoteId = k_remote.getId();
            Logger.warn("VariableManager", "addRemoteTrialRec..........remote_id = " + remoteId);
            if (remoteId == null) {
                Logger.info("VariableManager", "addRemoteTrialRec..........remote_id = null");
            } else if (VariableManager.getRemoteTrialTime(remoteId) == 0L) {
                Logger.verbose("VariableManager", "addRemoteTrialRec..........未添加过试用信息");
                PrefsProvider.getInstance().getRemoteTrialPrefs().edit().putLong(remoteId, new Date().getTime()).commit();
            } else {
                Logger.error("VariableManager", "addRemoteTrialRec..........已添加过试用信息");
            }

            // The remote id is registered for widgets, then WidgetSendHelper rebuilds its remote
            // list.
            VariableManager.getInstance().addWidgetRemoteId(k_remote.getId());
            WidgetSendHelper.getInstance().initWidgetRemotes();
        }

        remoteHelper.close();
    }

    /**
     * Counts one more use of the remote, so the library lists the most used remotes first.
     */
    public final void markRemoteUsed(Remote remote) {
        if (remote == null || remote.getId() == null) {
            return;
        }
        String sql = "update tb_controller set usedTimes = usedTimes + 1, lastUseTime = ? where id = ?";
        // The increment happens inside the SQL, so no prior read is needed. lastUseTime is written
        // as text in yyyy-MM-dd HH:mm:ss form using the device's default time zone. A remote
        // without a stored row changes nothing.
        remoteHelper.getSQLiteDatabase().execSQL(sql, new Object[]{new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), remote.getId()});
        remoteHelper.close();
    }

    /**
     * Renames the scene by id; a scene with no stored row changes nothing.
     */
    public final void updateSceneName(RemoteScene scene, String scene_name) {
        String sql = "update tb_scene set name = ? where id = ?";
        remoteHelper.getSQLiteDatabase().execSQL(sql, new Object[]{scene_name, scene.getId()});
        remoteHelper.close();
    }

    public final void saveRoomConfig(RoomConfig roomConfig) {
        tvHelper.saveRoomConfig(roomConfig);
        tvHelper.close();
    }

    /**
     * The record is stored and the TV helper closed before TvForenoticeManager is asked to upload
     * watch records, so the upload starts only after the new record is saved.
     */
    public final void saveTvWatchRecord(TvWatchRecord watchRec) {
        tvHelper.saveWatchRec(watchRec);
        tvHelper.close();
        TvForenoticeManager.getInstance(context).uploadWatchRecords();
    }

    /**
     * Keeps one row per standard id and map id: any existing row for the pair is deleted and the
     * new controller inserted inside one transaction, so both statements take effect together. The
     * remote helper is not closed afterwards.
     */
    public final void saveStandardRemote(String standardId , String controllerId , int mapId){
        SQLiteDatabase db = remoteHelper.getSQLiteDatabase();
        db.beginTransaction();
        db.execSQL("delete from tb_standard_remote where standard_id = ? and map_id = ?",
                new Object[]{String.valueOf(standardId), String.valueOf(mapId)});
        db.execSQL("insert into tb_standard_remote (controller_id,standard_id,map_id) values (?,?,?)",
                new Object[]{String.valueOf(controllerId), String.valueOf(standardId), String.valueOf(mapId)});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Inserts each scene and its remote mappings. insertScene's return value is ignored, so the
     * mappings use whatever id the scene object already holds. Scenes without a remote list are
     * stored without mappings. A null or empty list returns before the helper is used.
     */
    public final void saveScenes(List<RemoteScene> scenes) {

        if (scenes == null || scenes.size() == 0) {
            return;
        }
        for (RemoteScene scene : scenes) {
            remoteHelper.insertScene(scene);
            if (scene.getRemotes() == null) {
                continue;
            }
            for (Remote remote : scene.getRemotes()) {
                remoteHelper.addRemoteToScene(scene, remote);
                VariableManager.getInstance().setEmptyRemoteConfig(false);
            }
        }
        remoteHelper.close();
    }

    /**
     * Reports whether a DIY remote already exists for the machine's brand, serial number and type,
     * and also its remarks when the type is other. Only local_diy controllers count whose author
     * is the fixed all-zero id or the local user. A brand without a number is first resolved by
     * its names. When no brand row matches, the machine gets a new random brand number and false
     * is returned at once, since no stored machine can use a number that has just been made.
     */
    public final boolean existDiyedMachine(RemoteDevice currentMachine) {
        User localUser = remoteHelper.getLocalUser();

        // a brand without a number was typed in by the user: look it up by its names first
        if (currentMachine.getBrand().getBrand_number() == null) {
            Brand brandUser = currentMachine.getBrand();
            Brand realBrand = new Brand();
            String whereCon = "";
            List<String> brandArgs = new ArrayList<String>();
            // Each non-empty name adds one equality joined with "and". Example: cn "A" and en "B"
            // build "brand_cn=? and brand_en=? and " with args ["A", "B"], and the trailing "and "
            // (four characters) is cut below. brand_other is added without a trailing "and".
            if (null != brandUser.getBrand_cn() && !"".equals(brandUser.getBrand_cn())) {
                whereCon = "brand_cn=? and ";
                brandArgs.add(brandUser.getBrand_cn());
            }
            if (null != brandUser.getBrand_tw() && !"".equals(brandUser.getBrand_tw())) {
                whereCon = whereCon + "brand_tw=? and ";
                brandArgs.add(brandUser.getBrand_tw());
            }
            if (null != brandUser.getBrand_en() && !"".equals(brandUser.getBrand_en())) {
                whereCon = whereCon + "brand_en=? and ";
                brandArgs.add(brandUser.getBrand_en());
            }
            if (null != brandUser.getBrand_other() && !"".equals(brandUser.getBrand_other())) {
                whereCon = whereCon + "brand_other=? ";
                brandArgs.add(brandUser.getBrand_other());
            }
            Logger.warn("RemoteSQLiteHelper", "sql=select * from tb_brand where ,where=" + whereCon);
            if (whereCon.endsWith("and ")) {
                whereCon = whereCon.substring(0, whereCon.length() - 4);
            }
            Logger.warn("RemoteSQLiteHelper", "exeSql = select * from tb_brand where " + whereCon);
            Cursor brandCursor = remoteHelper.getSQLiteDatabase().rawQuery("select * from tb_brand where " + whereCon, brandArgs.toArray(new String[0]));

            // Only the first matching brand is used. It replaces the machine's brand object, which
            // brings its brand number along for the controller query below.
            if (brandCursor.moveToNext()) {
                realBrand.setId(brandCursor.getInt(brandCursor.getColumnIndex("id")));
                realBrand.setBrand_number(brandCursor.getString(brandCursor.getColumnIndex("brand_number")));
                realBrand.setBrand_cn(brandCursor.getString(brandCursor.getColumnIndex("brand_cn")));
                realBrand.setBrand_tw(brandCursor.getString(brandCursor.getColumnIndex("brand_tw")));
                realBrand.setBrand_en(brandCursor.getString(brandCursor.getColumnIndex("brand_en")));
                realBrand.setBrand_other(brandCursor.getString(brandCursor.getColumnIndex("brand_other")));
                brandCursor.close();
            } else {
                brandCursor.close();
                realBrand = null;
            }
            if (realBrand == null) {
                // The new number is a UUID without dashes, 32 hex characters. It is written onto
                // the caller's brand object, so the caller sees it after false is returned.
                currentMachine.getBrand().setBrand_number(UUID.randomUUID().toString().replace("-", ""));
                remoteHelper.close();
                return false;
            } else {
                currentMachine.setBrand(realBrand);
            }

        }

        String sql = "";
        List<String> args = new ArrayList<String>();
        // For every machine type except other, brand, serial and type identify the machine; for
        // other the remarks must match too. The local user's id is added to args before the brand
        // number because author_id=? comes before the machine subquery in the SQL.
        if (currentMachine.getMachineType() != MachineType.other) {
            if (localUser == null) {
                sql = "select * from tb_controller where ctr_source_type=" + RemoteSource.local_diy.getCode()
                        + " and author_id='0000000000000000000000000000000' and machine_id in ( select id from tb_machine where brand_number=?"
                        + " and serialnumber=? and machineType=" + currentMachine.getMachineType().getCode() + ")";
            } else {
                sql = "select * from tb_controller where ctr_source_type=" + RemoteSource.local_diy.getCode()
                        + " and (author_id='0000000000000000000000000000000' or author_id=?"
                        + ") and machine_id in ( select id from tb_machine where brand_number=?"
                        + " and serialnumber=? and machineType=" + currentMachine.getMachineType().getCode() + ")";
                args.add(String.valueOf(localUser.getId()));
            }
            args.add(String.valueOf(currentMachine.getBrand().getBrand_number()));
            args.add(String.valueOf(currentMachine.getSerialnumber()));
        } else {
            if (localUser == null) {
                sql = "select * from tb_controller where ctr_source_type=" + RemoteSource.local_diy.getCode()
                        + " and author_id='0000000000000000000000000000000' and machine_id in ( select id from tb_machine where brand_number=?"
                        + " and serialnumber=? and machineType=" + currentMachine.getMachineType().getCode() + " and remarks=?)";
            } else {
                sql = "select * from tb_controller where ctr_source_type=" + RemoteSource.local_diy.getCode()
                        + " and (author_id='0000000000000000000000000000000' or author_id=?"
                        + ") and machine_id in ( select id from tb_machine where brand_number=?"
                        + " and serialnumber=? and machineType=" + currentMachine.getMachineType().getCode() + " and remarks=?)";
                args.add(String.valueOf(localUser.getId()));
            }
            args.add(String.valueOf(currentMachine.getBrand().getBrand_number()));
            args.add(String.valueOf(currentMachine.getSerialnumber()));
            args.add(String.valueOf(currentMachine.getRemarks()));
        }

        Cursor cursor = remoteHelper.getSQLiteDatabase().rawQuery(sql, args.toArray(new String[0]));

        boolean exist = false;

        Logger.verbose("RemoteSQLiteHelper", "existDiyedMachine............sql=" + sql);
        Logger.info("RemoteSQLiteHelper", "existDiyedMachine............mCursor.count=" + cursor.getCount());

        // Any matching controller row counts as an existing DIY remote; the rows themselves are
        // not read.
        if (cursor.getCount() > 0) {
            exist = true;
            cursor.close();
        } else {
            cursor.close();
        }

        remoteHelper.close();

        return exist;
    }

    public final boolean saveFanLayout(String remote_id, List<RemoteKeyInfo> keyInfos) {
        boolean result = remoteHelper.saveAirFanLayout(remote_id, keyInfos);
        remoteHelper.close();
        return result;
    }

    /**
     * Counts the controllers getMatchedRemotes filters, with the same placeholders and argument
     * order, but with no paging and no test-key step. getMatchedRemotes drops remotes that lack
     * test keys for the machine type, so all its pages together can hold fewer remotes than this
     * count.
     */
    public final int getMatchedRemoteCount(RemoteSearchQuery searchQuery) {
        StringBuilder brandNumbers = new StringBuilder();
        List<String> queryArgs = new ArrayList<String>();
        if (searchQuery.getMatch_type() != 0 && searchQuery.getBrand_numbers() != null && searchQuery.getBrand_numbers().size() > 0) {
            brandNumbers.append("(");
            int size = searchQuery.getBrand_numbers().size();
            for (int i = 0; i < size; i++) {
                brandNumbers.append("?");
                queryArgs.add(String.valueOf(searchQuery.getBrand_numbers().get(i)));
                if (i < size - 1) {
                    brandNumbers.append(",");
                }
            }
            brandNumbers.append(")");
        }
        String baseSql = "select count(1) as matched_count from tb_controller where id in(select distinct controller_id from tb_key) and ctr_source_type=0";
        String sql;
        if (searchQuery.getKeyword() != null && !searchQuery.getKeyword().equals("")) {
            queryArgs.add("%" + searchQuery.getKeyword() + "%");
            switch (searchQuery.getMatch_type()) {
                case 0:
                    sql = searchQuery.getMachineType() == MachineType.ALL.getCode()
                            ? baseSql + " and machine_id in ( select id from tb_machine where serialnumber like ?)"
                            : baseSql + " and machine_id in ( select id from tb_machine where machineType="
                            + searchQuery.getMachineType() + " and serialnumber like ?)";
                    break;
                case 1:
                    sql = searchQuery.getMachineType() == MachineType.ALL.getCode()
                            ? baseSql + " and machine_id in ( select id from tb_machine where brand_number in "
                            + brandNumbers.toString() + " and serialnumber like ?)"
                            : baseSql + " and machine_id in ( select id from tb_machine where machineType="
                            + searchQuery.getMachineType() + " and brand_number in " + brandNumbers.toString()
                            + " and serialnumber like ?)";
                    break;
                default:
                    sql = searchQuery.getMachineType() == MachineType.ALL.getCode()
                            ? baseSql + " and machine_id in ( select id from tb_machine where brand_number not in "
                            + brandNumbers.toString() + " and serialnumber like ?)"
                            : baseSql + " and machine_id in ( select id from tb_machine where machineType="
                            + searchQuery.getMachineType() + " and brand_number not in " + brandNumbers.toString()
                            + " and serialnumber like ?)";
                    break;
            }
        } else {
            switch (searchQuery.getMatch_type()) {
                case 0:
                    sql = searchQuery.getMachineType() == MachineType.ALL.getCode()
                            ? baseSql
                            : baseSql + " and machine_id in ( select id from tb_machine where machineType="
                            + searchQuery.getMachineType() + ")";
                    break;
                case 1:
                    sql = searchQuery.getMachineType() == MachineType.ALL.getCode()
                            ? baseSql + " and machine_id in ( select id from tb_machine where brand_number in "
                            + brandNumbers.toString() + ")"
                            : baseSql + " and machine_id in ( select id from tb_machine where machineType="
                            + searchQuery.getMachineType() + " and brand_number in " + brandNumbers.toString() + ")";
                    break;
                default:
                    sql = searchQuery.getMachineType() == MachineType.ALL.getCode()
                            ? baseSql + " and machine_id in ( select id from tb_machine where brand_number not in "
                            + brandNumbers.toString() + ")"
                            : baseSql + " and machine_id in ( select id from tb_machine where machineType="
                            + searchQuery.getMachineType() + " and brand_number not in " + brandNumbers.toString() + ")";
                    break;
            }
        }
        Cursor cursor = remoteHelper.getSQLiteDatabase().rawQuery(sql, queryArgs.toArray(new String[0]));
        int count;
        // An aggregate with no group by yields exactly one row, so moveToFirst succeeds whenever
        // the query runs and the else branch only guards against an empty cursor.
        if (cursor.moveToFirst()) {
            count = cursor.getInt(cursor.getColumnIndex("matched_count"));
        } else {
            count = 0;
        }
        cursor.close();
        Logger.warn("RemoteSQLiteHelper", "getMatchedRemoteCount.........matchedCount = " + count);
        remoteHelper.close();
        return count;
    }

    /**
     * Loads through the helper's getRemote, whereas getRemoteById, reloadRemote and
     * getRemoteWithKeys use its getRemoteById.
     */
    public final Remote getRemoteDetail(String id) {
        Remote remote = remoteHelper.getRemote(id);
        remoteHelper.close();
        return remote;
    }

    /**
     * Loads every scene with full remotes in a fixed number of queries. Scenes, used remotes,
     * scene-to-remote id lists, infrareds, positions, machines, users, models, styles and keys are
     * each read once into maps and then joined in memory. Infrareds, positions and machines are
     * read only for controllers listed in tb_scene_controller.
     */
    public final List<RemoteScene> getAllScenes() {
        Date stamp = new Date();
        Logger.verbose("DataBaseManager", "");

        List<RemoteScene> scenes = remoteHelper.getAllScenes();

        // Remotes keyed by id; a remote listed in several scenes is put into each scene's list as
        // this same object.
        Map<String, Remote> allUsedConrollers = remoteHelper.getUsedRemotes();
        Date stamp3 = new Date();
        Logger.info("DataBaseManager", "getAllScenes...........allUsedConrollers.size=" + allUsedConrollers.size() + "" + (stamp3.getTime() - stamp.getTime()));

        Map<String, List<String>> allSceneRemoteMaps = remoteHelper.getSceneRemoteMap();

        // The query orders infrared rows by key_id, then priority, key type, function type and
        // remarks.
        Map<String, List<InfraredKey>> allUsedInfrareds = remoteHelper.getInfraredsByQuery("select * from tb_infrared where key_id in(select id from tb_key where controller_id in (select controller_id from tb_scene_controller)) order by key_id,priority,keyType,functionType asc,remarks");
        Date stamp8 = new Date();
        Logger.info("DataBaseManager", "getAllScenes...........allUsedInfrareds.size=" + allUsedInfrareds.size() + "" + (stamp8.getTime() - stamp.getTime()));

        Map<String, List<KeyPosition>> allKeyPositions = remoteHelper
                .getPositionsByQuery("select * from tb_key_position where key_id in(select id from tb_key where controller_id in (select controller_id from tb_scene_controller))");
        Map<String, RemoteDevice> allMachines = remoteHelper.getMachinesByQuery("select * from tb_machine where id in (select machine_id from tb_controller where id in(select controller_id from tb_scene_controller))");
        Map<String, User> allKusers = remoteHelper.getAllUsers();
        Date stamp4 = new Date();
        Logger.info("DataBaseManager", "getAllScenes...........allMachines.size=" + allMachines.size() + "" + (stamp4.getTime() - stamp.getTime()));

        Map<String, RemoteModel> allRemoteModels = remoteHelper.getControllerModels();
        Date stamp5 = new Date();
        Logger.info("DataBaseManager", "getAllScenes...........allCtrModels.size=" + allRemoteModels.size() + "" + (stamp5.getTime() - stamp.getTime()));

        Map<String, SkinStyle> allStyles = remoteHelper.getSceneControllerStyles();
        Date stamp6 = new Date();
        Logger.info("DataBaseManager", "getAllScenes...........allStyles.size=" + allStyles.size() + "" + (stamp6.getTime() - stamp.getTime()));

        Map<String, List<RemoteKey>> allRemoteKeys = remoteHelper.getAllCtrKeys();
        Date stamp7 = new Date();
        Logger.info("DataBaseManager", "getAllScenes...........allCtrKeys.size=" + allRemoteKeys.size() + "" + (stamp7.getTime() - stamp.getTime()));

        // Every used remote gets its model, machine and author. A remote without an entry in
        // allRemoteKeys stops after that and gets no keys.
        for (Map.Entry<String, Remote> entry : allUsedConrollers.entrySet()) {
            Remote remote = entry.getValue();

            Logger.verbose("DataBaseManager", "ctr.name=" + remote.getName() + ",ctr.mahine_id=" + remote.getMachine_id() + ",ctr.model_id=" + remote.getModel_id());

            remote.setModel(allRemoteModels.get(remote.getModel_id()));
            remote.setMachine(allMachines.get(remote.getMachine_id()));

            if (remote.getAuthor_id() == null || remote.getAuthor_id().equals("")) {
                remote.setAuthor_id(User.defaultId);
            }
            remote.setAuthor(allKusers.get(remote.getAuthor_id()));

            List<RemoteKey> ks = allRemoteKeys.get(remote.getId());

            if (ks == null) {
                continue;
            }

            remote.setKeys(ks);

            // Called before positions and infrareds from the bulk maps are attached to the keys in
            // ks.
            fillDisableAndFeatureKeys(remote);

            Date stamp9 = new Date();
            Logger.info("DataBaseManager", "getAllScenes......ctr.keys.size=" + ks.size() + "....匹配遥控器信息.用时：" + (stamp9.getTime() - stamp.getTime()));

            Date stamp10 = new Date();
            Logger.info("DataBaseManager", "getAllScenes..........匹配按钮信号.用时：" + (stamp10.getTime() - stamp.getTime()));
            // Every key in ks gets its positions and infrareds from the maps by key id. A key with
            // no rows gets null, which also replaces anything it held before.
            for (int i = ks.size() - 1; i >= 0; i--) {
                RemoteKey k = ks.get(i);

                k.setPositions(allKeyPositions.get(k.getId()));

                k.setInfrareds(allUsedInfrareds.get(k.getId()));
            }
        }

        Logger.info("DataBaseManager", "getAllScenes..........匹配遥控器信息.用时：" + (new Date().getTime() - stamp.getTime()));

        // Scenes with no mapping entry keep whatever remote list getAllScenes returned for them.
        // Mapped ids missing from allUsedConrollers are skipped.
        for (RemoteScene scene : scenes) {

            List<Remote> remotes = null;

            List<String> remoteIds = allSceneRemoteMaps.get(scene.getId());
            if (remoteIds == null) {
                continue;
            }

            remotes = new ArrayList<Remote>();

            for (String r_id : remoteIds) {
                Remote r = allUsedConrollers.get(r_id);
                if (r == null)
                    continue;
                // Styles are keyed by scene id followed by remote id, and a style must exist for
                // every mapping. r is the shared object from allUsedConrollers, so a remote in two
                // scenes ends with the style of the later scene in both lists;
                // getScenesWithRemotes gives each scene its own clone instead.
                SkinStyle style = allStyles.get(scene.getId() + r_id);
                r.setStyle(style.getCode());
                remotes.add(r);
            }

            scene.setRemotes(remotes);
        }

        Logger.info("DataBaseManager", "getAllScenes..........匹配场景与遥控器用时：" + (new Date().getTime() - stamp.getTime()));
        remoteHelper.close();
        Logger.verbose("DataBaseManager", "场景，遥控器等数据加载完成....用时：" + (new Date().getTime() - stamp.getTime()));
        return scenes;
    }

    public final List<City> getTvEntitiesByProvince(int region_id) {
        List<City> entities = tvHelper.getCities(region_id);
        tvHelper.close();
        return entities;
    }

    /**
     * Returns one page of remotes under the same keyword filter as getSearchRemotesCount, on the
     * same joined text. Results are ordered by source type descending, then brand pinyin, serial
     * number and praise count descending. page_index counts from 0, as in getMatchedRemotes.
     */
    public final List<Remote> searchRemotes(SearchParam searchParam) {
        String sql = "SELECT tc.id,tc.name,tc.note,tc.machine_id,tc.author_id,tc.usedTimes,tc.praise_times,tc.criticize_times,tc.uploaded,tc.ctr_source_type,tbb.brand_cn||tbb.brand_tw||tbb.brand_en||tbb.brand_other||tbb.py||tbb.pinyin||tmi.typeName||tmi.enTypeName||tmc.serialnumber||ifnull(tu.nickName,'') AS full_name FROM tb_controller tc LEFT JOIN tb_user tu ON tc.author_id=tu.id INNER JOIN tb_machine tmc ON tc.machine_id = tmc.id INNER JOIN tb_brand tbb ON tmc.brand_number=tbb.brand_number INNER JOIN tb_machine_info tmi ON tmc.machineType=tmi.machine_type "
                + " group by tc.id";
        List<String> args = new ArrayList<String>();
        List<String> keywords = PinyinUtils.splitKeywords(searchParam.getKeyword());
        if (keywords != null && keywords.size() > 0) {
            sql = sql + " having ";
            for (int i = 0; i < keywords.size(); i++) {
                args.add("%" + keywords.get(i) + "%");
                if (i < keywords.size() - 1) {
                    sql = sql + " full_name like ? and";
                } else {
                    sql = sql + " full_name like ?";
                }
            }
        }
        String pagedSql = sql + " order by tc.ctr_source_type desc,tbb.pinyin,tmc.serialnumber,tc.praise_times desc limit "
                + searchParam.getPage_index() * searchParam.getPage_size() + "," + searchParam.getPage_size();
        Logger.warn("RemoteSQLiteHelper", "#############...........sql = " + pagedSql);
        List<Remote> remotes = new ArrayList<Remote>();
        Map<String, RemoteDevice> machines = remoteHelper.getMachinesByQuery(null);
        Map<String, User> users = remoteHelper.getAllUsers();
        Cursor cursor = remoteHelper.getSQLiteDatabase().rawQuery(pagedSql, args.toArray(new String[0]));
        while (cursor.moveToNext()) {
            Remote remote = new Remote();
            remote.setId(cursor.getString(cursor.getColumnIndex("id")));
            remote.setName(cursor.getString(cursor.getColumnIndex("name")));
            remote.setMachine_id(cursor.getString(cursor.getColumnIndex("machine_id")));
            remote.setUploaded(cursor.getInt(cursor.getColumnIndex("uploaded")) == 1);
            remote.setCtr_source_type(cursor.getInt(cursor.getColumnIndex("ctr_source_type")));
            remote.setMachine(machines.get(remote.getMachine_id()));
            String author_id = cursor.getString(cursor.getColumnIndex("author_id"));
            // Every search result is given visibility 1.
            remote.setVisibility(1);
            if (author_id == null || author_id.equals("")) {
                author_id = User.defaultId;
            }
            remote.setAuthor_id(author_id);
            remote.setAuthor(users.get(remote.getAuthor_id()));
            remotes.add(remote);
        }
        cursor.close();
        remoteHelper.close();
        return remotes;
    }

    /**
     * Returns the machine type's key types from the helper first, followed by every other type
     * from getSortedKeyTypes in that method's order, with no duplicates added. getSortedKeyTypes
     * closes the helper itself, and the helper is closed again after the loop.
     */
    public final List<KeyType> getKeyTypesWithExtra(MachineType machineType) {
        List<KeyType> keyTypes = remoteHelper.getKeyTypesByCtrType(machineType);
        for (KeyType key : getSortedKeyTypes()) {
            if (key != null && !keyTypes.contains(key)) {
                keyTypes.add(key);
            }
        }
        remoteHelper.close();
        return keyTypes;
    }

    /**
     * Removes only the mapping row; the remote stays stored. Both ids are quoted into the SQL.
     */
    public final void removeRemoteFromScene(RemoteScene scene, Remote k_remote) {
        String sql = "delete from tb_scene_controller where scene_id='" + scene.getId() + "' and controller_id='"
                + k_remote.getId() + "'";
        remoteHelper.getSQLiteDatabase().execSQL(sql);
        remoteHelper.close();
    }

    /**
     * Disables every room config first, then enables the given one by id, so afterwards only that
     * config's row is enabled. A null config leaves all of them disabled.
     */
    public final void enableRoomConfig(RoomConfig p) {
        Logger.warn("TvForenoticeSQLiteHelper", "enableRoomConfig.......#######......................");
        tvHelper.getSQLiteDatabase().execSQL("update tb_room_config set enable=0 where enable=1");
        if (p != null) {
            tvHelper.getSQLiteDatabase().execSQL("update tb_room_config set enable=1 where id=" + p.getId());
        }
        tvHelper.close();
    }

    /**
     * Binds both values and leaves the remote helper open, unlike most methods here.
     */
    public final void updateMachineSerial(String id, String serialNumber) {
        remoteHelper.getSQLiteDatabase().execSQL("update tb_machine set serialnumber=? where id=?", new Object[]{serialNumber, id});
    }

    /**
     * Removes the row for the exact standard, controller and map combination; like
     * saveStandardRemote it leaves the helper open.
     */
    public final void deleteStandardRemote(String standardId , String controllerId , int mapId){
        remoteHelper.getSQLiteDatabase().execSQL("delete from tb_standard_remote where standard_id = ? and controller_id =? and map_id =?",
                new Object[]{String.valueOf(standardId), String.valueOf(controllerId), String.valueOf(mapId)});
    }

    /**
     * Replaces every room config with the given list: tb_room_config and tb_channel_num are
     * emptied, then each config is saved again. A null or empty list returns before anything is
     * deleted, so this method cannot be used to clear the tables.
     */
    public final void deleteAllRoomConfigs(List<RoomConfig> roomConfigs) {

        if (roomConfigs == null || roomConfigs.size() <= 0) {
            return;
        }
        Logger.warn("TvForenoticeSQLiteHelper", "deleteAllRoomConfigs.......#######......................");
        tvHelper.getSQLiteDatabase().execSQL("delete from tb_room_config");
        tvHelper.getSQLiteDatabase().execSQL("delete from tb_channel_num");
        for (RoomConfig config : roomConfigs) {
            tvHelper.saveRoomConfig(config);
        }
        tvHelper.close();
    }

    /**
     * Counts mapping rows, so a remote placed in two scenes is counted twice.
     */
    public final int getSceneRemoteCount() {
        int rows = 0;
        Cursor cursor = remoteHelper.getSQLiteDatabase().rawQuery("select count(1) as remote_count from tb_scene_controller", null);

        while (cursor.moveToNext()) {
            rows = cursor.getInt(cursor.getColumnIndex("remote_count"));
        }

        cursor.close();
        remoteHelper.close();
        return rows;
    }

    /**
     * Reloads by the remote's id only; the remote passed in is not changed.
     */
    public final Remote reloadRemote(Remote remote) {
        Remote ctr = remoteHelper.getRemoteById(remote.getId());
        remoteHelper.close();
        return ctr;
    }

    public final RemoteModel getControllerModel(String ctrModelId) {
        RemoteModel controllerModel = remoteHelper.getControllerModel(ctrModelId);
        remoteHelper.close();
        return controllerModel;
    }

    /**
     * Key types for matching a machine type, in priority order; the machine type is inlined as an
     * integer.
     */
    public final List<KeyType> getMatchKeyTypes(int machineType) {
        Cursor cursor = remoteHelper.getSQLiteDatabase().rawQuery("select * from tb_remote_match where machine_type=" + machineType + " order by priority", null);
        List<KeyType> keyTypes = new ArrayList<KeyType>();
        while (cursor.moveToNext()) {
            keyTypes.add(KeyType.fromCode(cursor.getInt(cursor.getColumnIndex("key_type"))));
        }
        cursor.close();
        remoteHelper.close();
        return keyTypes;
    }

    /**
     * Returns the models of the machine type, leaving out modelType -1, sorted by model type
     * ascending. Each column is copied into the model field of the same name.
     */
    public final List<RemoteModel> getControllerModels(MachineType machineType) {
        List<RemoteModel> models = new ArrayList<RemoteModel>();
        String sql = "select * from tb_controller_model where machineType = " + machineType.getCode()
                + " and modelType!=-1 order by modelType asc";
        Logger.error("RemoteSQLiteHelper",
                "select * from tb_controller_model where machineType = " + machineType.getCode()
                        + " and modelType!=-1 order by modelType asc");
        Cursor cursor = remoteHelper.getSQLiteDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            RemoteModel model = new RemoteModel();
            model.setId(cursor.getString(cursor.getColumnIndex("id")));
            model.setBackgroundImg_path(cursor.getString(cursor.getColumnIndex("backgroundImg_path")));
            model.setMachineType(MachineType.fromCode(cursor.getInt(cursor.getColumnIndex("machineType"))));
            model.setDefault_show(cursor.getInt(cursor.getColumnIndex("default_show")));
            model.setCtrModelType(ControllerModelType.fromCode(cursor.getInt(cursor.getColumnIndex("modelType"))));
            model.setDeleted(cursor.getInt(cursor.getColumnIndex("deleted")) == 1);
            model.setModel_layout(cursor.getString(cursor.getColumnIndex("model_layout")));
            model.setMultiModel(cursor.getInt(cursor.getColumnIndex("isMultiModel")) == 1);
            model.setName(cursor.getString(cursor.getColumnIndex("name")));
            model.setEnName(cursor.getString(cursor.getColumnIndex("enName")));
            model.setTwName(cursor.getString(cursor.getColumnIndex("twName")));
            model.setStyle(SkinStyle.fromCode(cursor.getInt(cursor.getColumnIndex("style"))));
            models.add(model);
        }
        cursor.close();
        remoteHelper.close();
        return models;
    }

    /**
     * Inserts a key row and all its infrared rows in one transaction, without deleting anything
     * first; saveKey is the variant that removes existing rows. The key's type and every
     * infrared's type must be non-null because their codes are read.
     */
    public final void insertKey(RemoteKey newKey) {
        SQLiteDatabase db = remoteHelper.getSQLiteDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("id", newKey.getId());
        values.put("controller_id", newKey.getController_id());
        values.put("controller_src_id", newKey.getController_src_id());
        values.put("name", newKey.getName());
        values.put("keyType", Integer.valueOf(newKey.getKeyType().getCode()));
        values.put("displayText", newKey.getDisplayText());
        values.put("remarks", newKey.getRemarks());
        values.put("protocol", Integer.valueOf(newKey.getProtocol()));
        // SQLiteDatabase.insert reports a failed insert such as a duplicate id by returning -1
        // rather than throwing, and the return value is not checked here.
        db.insert("tb_key", null, values);
        if (newKey.getInfrareds() != null) {
            for (InfraredKey ir : newKey.getInfrareds()) {
                Logger.warn("RemoteSQLiteHelper", "saveDownloadedRemoteData.........ir=" + ir.toString());
                ContentValues irValues = new ContentValues();
                irValues.put("id", ir.getId());
                irValues.put("key_id", ir.getKey_id());
                irValues.put("key_src_id", ir.getKey_src_id());
                irValues.put("keyType", Integer.valueOf(ir.getKeyType().getCode()));
                irValues.put("functionType", Integer.valueOf(ir.getFunctionType()));
                irValues.put("infraredValue", ir.getInfraredValues());
                irValues.put("priority", Integer.valueOf(ir.getPriority()));
                irValues.put("freq", Integer.valueOf(ir.getFreq()));
                irValues.put("quality", Integer.valueOf(ir.getQuality()));
                irValues.put("remarks", ir.getRemarks());
                irValues.put("note", ir.getNote());
                db.insert("tb_infrared", null, irValues);
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        remoteHelper.close();
    }

    /**
     * Writes the remote's current style onto its mapping in the scene; the style and both ids go
     * straight into the SQL.
     */
    public final void updateSceneRemoteStyle(RemoteScene scene, Remote k_remote) {
        String sql = "update tb_scene_controller set style=" + k_remote.getStyle() + " where scene_id='" + scene.getId()
                + "' and controller_id='" + k_remote.getId() + "'";
        remoteHelper.getSQLiteDatabase().execSQL(sql);
        remoteHelper.close();
    }

    /**
     * Passes the config to the TV helper's deleteRoomConfig; removeRoomConfig calls this after
     * dropping the config's cache entry.
     */
    public final void updateRoomConfig(RoomConfig mRemote_Multi_room) {
        tvHelper.deleteRoomConfig(mRemote_Multi_room);
        tvHelper.close();
    }

    /**
     * Fills in model, keys, positions and infrareds for remotes already placed in scenes that
     * still have no keys. Machine and author are not set here, unlike getAllScenes. The bulk maps
     * cover only controllers listed in tb_scene_controller.
     */
    public final void fillSceneRemoteData(List<RemoteScene> scenes) {
        if (scenes == null || scenes.size() == 0) {
            Logger.info("DataBaseManager", "fillSceneRemoteDate..................scenes==null||scenes.size()==0");
            return;
        }
        Date stamp = new Date();
        Logger.verbose("DataBaseManager", "");

        Map<String, List<InfraredKey>> allUsedInfrareds = remoteHelper
                .getInfraredsByQuery("select * from tb_infrared where key_id in(select id from tb_key where controller_id in (select controller_id from tb_scene_controller)) order by key_id,priority,keyType,functionType asc,remarks");
        Date stamp8 = new Date();
        Logger.info("DataBaseManager", "fillSceneRemoteDate...........allUsedInfrareds.size=" + allUsedInfrareds.size() + "" + (stamp8.getTime() - stamp.getTime()));

        Map<String, List<KeyPosition>> allKeyPositions = remoteHelper
                .getPositionsByQuery("select * from tb_key_position where key_id in(select id from tb_key where controller_id in (select controller_id from tb_scene_controller))");

        Map<String, RemoteModel> allRemoteModels = remoteHelper.getControllerModels();
        Date stamp5 = new Date();
        Logger.info("DataBaseManager", "fillSceneRemoteDate...........allRemoteModels.size=" + allRemoteModels.size() + "" + (stamp5.getTime() - stamp.getTime()));

        Map<String, SkinStyle> allStyles = remoteHelper.getSceneControllerStyles();
        Date stamp6 = new Date();
        Logger.info("DataBaseManager", "fillSceneRemoteDate...........allStyles.size=" + allStyles.size() + "" + (stamp6.getTime() - stamp.getTime()));

        Map<String, List<RemoteKey>> allRemoteKeys = remoteHelper.getAllCtrKeys();
        Date stamp7 = new Date();
        Logger.info("DataBaseManager", "fillSceneRemoteDate...........allRemoteKeys.size=" + allRemoteKeys.size() + "" + (stamp7.getTime() - stamp.getTime()));

        final int size = scenes.size();

        for (int i = 0; i < size; i++) {

            // The size is read once before the loop, and these checks stop the loop if the list is
            // shorter than that size or empty.
            if (scenes == null || scenes.size() <= 0)
                break;
            if (i >= scenes.size())
                break;

            RemoteScene scene = scenes.get(i);
            if (scene == null || scene.getRemotes() == null)
                continue;

            for (Remote remote : scene.getRemotes()) {
                if (remote == null) {
                    continue;
                }
                // remotes that already have keys are left as they are
                if (remote.getKeys() != null && remote.getKeys().size() != 0) {
                    continue;
                }
                Logger.verbose("DataBaseManager", "remote.name=" + remote.getName() + ",remote.mahine_id=" + remote.getMachine_id() + ",remote.model_id=" + remote.getModel_id());
                // The model comes from the map by model id, and a missing model sets null.
                remote.setModel(allRemoteModels.get(remote.getModel_id()));
                List<RemoteKey> ks = allRemoteKeys.get(remote.getId());

                if (ks == null) {
                    continue;
                }

                remote.setKeys(ks);

                fillDisableAndFeatureKeys(remote);

                Date stamp9 = new Date();
                Logger.info("DataBaseManager", "fillSceneRemoteDate......remote.keys.size=" + ks.size() + "....匹配遥控器信息.用时：" + (stamp9.getTime() - stamp.getTime()));
                Logger.info("DataBaseManager", "fillSceneRemoteDate..........匹配按钮信号.用时：" + (new Date().getTime() - stamp.getTime()));

                // Positions and infrareds are assigned after fillDisableAndFeatureKeys, from the
                // maps by key id; a key with no rows gets null.
                for (int j = ks.size() - 1; j >= 0; j--) {
                    RemoteKey k = ks.get(j);

                    k.setPositions(allKeyPositions.get(k.getId()));
                    k.setInfrareds(allUsedInfrareds.get(k.getId()));
                }
            }
        }

        Logger.info("DataBaseManager", "fillSceneRemoteDate..........匹配遥控器信息.用时：" + (new Date().getTime() - stamp.getTime()));

        remoteHelper.close();

        Logger.verbose("DataBaseManager", "填充遥控器等数据完成....用时：" + (new Date().getTime() - stamp.getTime()));
    }

    /**
     * Returns the check count stored for the token. With several rows the last one read wins, and
     * with none the result is 0.
     */
    public final int getDevCheckedTimes(String localToken) {
        String sql = "select * from tb_dev_check_info where guid=?";
        Cursor cursor = remoteHelper.getSQLiteDatabase().rawQuery(sql, new String[]{String.valueOf(localToken)});
        int checkedTimes = 0;
        while (cursor.moveToNext()) {
            checkedTimes = cursor.getInt(cursor.getColumnIndex("checkedTimes"));
        }
        cursor.close();
        Logger.debug("RemoteSQLiteHelper", "getDevCheckedTimes............checkedTimes=" + checkedTimes);
        remoteHelper.close();
        return checkedTimes;
    }

    /**
     * All key types except memorykey, with the base shapes moved to the end.
     */
    public final List<KeyType> getSortedKeyTypes() {
        List<KeyType> keyTypes = new ArrayList<KeyType>();
        List<KeyType> baseKeyTypes = new ArrayList<KeyType>();
        // Distinct key types across all machine types, ascending by code. The base shapes are
        // collected separately and appended, so they keep ascending order among themselves at the
        // end of the list.
        Cursor cursor = remoteHelper.getSQLiteDatabase().rawQuery("select distinct keyType from tb_keytype_ctrtype order by keyType", null);
        while (cursor.moveToNext()) {
            KeyType keyType = KeyType.fromCode(cursor.getInt(cursor.getColumnIndex("keyType")));
            if (keyType != KeyType.base_oval
                    && keyType != KeyType.base_oval_blue
                    && keyType != KeyType.base_oval_cyan
                    && keyType != KeyType.base_oval_green
                    && keyType != KeyType.base_oval_orange
                    && keyType != KeyType.base_oval_purple
                    && keyType != KeyType.base_oval_red
                    && keyType != KeyType.base_oval_yellow
                    && keyType != KeyType.base_round
                    && keyType != KeyType.base_square) {
                if (keyType != KeyType.memorykey) {
                    keyTypes.add(keyType);
                }
            } else {
                baseKeyTypes.add(keyType);
            }
        }
        keyTypes.addAll(baseKeyTypes);
        cursor.close();
        remoteHelper.close();
        return keyTypes;
    }

    public final List<Brand> getSelectionBrands(MachineType machineType) {
        Logger.warn("DataBaseManager", "getSelectionBrands...........");
        List<Brand> brands = remoteHelper.getBrandsByMachineType(machineType);
        remoteHelper.close();
        return brands;
    }

    /**
     * A null id list is treated as empty, and an empty list returns null rather than an empty
     * list. Otherwise there is one helper lookup per id, and the results come back in the order of
     * the ids.
     */
    public final List<Remote> getRemotesByIds(List<String> remoteIds) {

        if (remoteIds == null) {
            remoteIds = new ArrayList<String>();
        }
        if (remoteIds.size() == 0)
            return null;
        List<Remote> remotes = new ArrayList<Remote>();
        for (String id : remoteIds) {
            remotes.add(remoteHelper.getSimpleRemote(id));
        }
        remoteHelper.close();
        return remotes;
    }

    /**
     * Deletes the key row and its infrared rows by key id; tb_key_position is not touched here. A
     * null key or id skips both deletes but still closes the helper.
     */
    public final void deleteFavoriteKey(RemoteKey k_key) {
        if (k_key != null && k_key.getId() != null) {
            Logger.error("RemoteSQLiteHelper", "deleteFavoriteKey............key.displayText = " + k_key.getDisplayText());
            remoteHelper.getSQLiteDatabase().execSQL("delete from tb_key where id = ?", new Object[]{k_key.getId()});
            remoteHelper.getSQLiteDatabase().execSQL("delete from tb_infrared where key_id = ?", new Object[]{k_key.getId()});
        }
        remoteHelper.close();
    }

    public final Notice getLocalNotice() {
        Notice notice = remoteHelper.getLocalNotice();
        remoteHelper.close();
        return notice;
    }

    public final Brand getBrandByMachineType(MachineType machineType) {
        Logger.warn("DataBaseManager", "getSelectionBrands...........");
        Brand brand = remoteHelper.getFirstBrandByMachineType(machineType);
        remoteHelper.close();
        return brand;
    }

    /**
     * Sets the uploaded flag that checkNeedDownloadRemote reads for local_diy remotes.
     */
    public final void markUploaded(Remote remote) {
        remoteHelper.getSQLiteDatabase().execSQL("update tb_controller set uploaded=1 where id=?", new Object[]{String.valueOf(remote.getId())});
        remoteHelper.close();
    }

    /**
     * Replaces a key: rows in tb_key and tb_infrared with its id are deleted, then the key and its
     * infrareds are inserted. The two deletes run before beginTransaction and are not part of the
     * transaction.
     */
    public final void saveKey(RemoteKey newKey) {
        Logger.error("RemoteSQLiteHelper", "saveKey...........newKey = ");
        SQLiteDatabase db = remoteHelper.getSQLiteDatabase();
        db.execSQL("delete from tb_key where id=?", new Object[]{String.valueOf(newKey.getId())});
        db.execSQL("delete from tb_infrared where key_id=?", new Object[]{String.valueOf(newKey.getId())});
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("id", newKey.getId());
        values.put("controller_id", newKey.getController_id());
        values.put("controller_src_id", newKey.getController_src_id());
        values.put("name", newKey.getName());
        values.put("keyType", Integer.valueOf(newKey.getKeyType().getCode()));
        values.put("displayText", newKey.getDisplayText());
        values.put("remarks", newKey.getRemarks());
        values.put("protocol", Integer.valueOf(newKey.getProtocol()));
        db.insert("tb_key", null, values);
        if (newKey.getInfrareds() != null) {
            for (InfraredKey ir : newKey.getInfrareds()) {
                Logger.warn("RemoteSQLiteHelper", "saveDownloadedRemoteData.........ir=" + ir.toString());
                ContentValues irValues = new ContentValues();
                irValues.put("id", ir.getId());
                irValues.put("key_id", ir.getKey_id());
                irValues.put("key_src_id", ir.getKey_src_id());
                irValues.put("keyType", Integer.valueOf(ir.getKeyType().getCode()));
                irValues.put("functionType", Integer.valueOf(ir.getFunctionType()));
                irValues.put("infraredValue", ir.getInfraredValues());
                irValues.put("priority", Integer.valueOf(ir.getPriority()));
                irValues.put("freq", Integer.valueOf(ir.getFreq()));
                irValues.put("quality", Integer.valueOf(ir.getQuality()));
                irValues.put("remarks", ir.getRemarks());
                irValues.put("note", ir.getNote());
                db.insert("tb_infrared", null, irValues);
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        remoteHelper.close();
    }

    /**
     * Counts one more check for the given token, at most once a day.
     *
     * @param token 指定的标识
     */
    public final void updateLocalCheckTime(String token) {
        String sql = "select * from tb_dev_check_info where guid=?";
        Cursor cursor = remoteHelper.getSQLiteDatabase().rawQuery(sql, new String[]{String.valueOf(token)});
        int checkedTimes = 0;
        long lastCheckedTime = 0L;
        // The last row read wins. With no row both values stay 0, so the time test below passes,
        // but the update matches no row and no row is created.
        while (cursor.moveToNext()) {
            checkedTimes = cursor.getInt(cursor.getColumnIndex("checkedTimes"));
            lastCheckedTime = cursor.getLong(cursor.getColumnIndex("lastCheckedTime"));
        }
        cursor.close();
        long now = new Date().getTime();
        Logger.warn("RemoteSQLiteHelper",
                "updateLocalCheck.....lastCheckedTime=" + lastCheckedTime + ",now=" + now + "" + (now - lastCheckedTime)
                        + "");
        // 86400000 ms is 24 hours, and the test is strict, so a call exactly 24 hours after the
        // last check changes nothing. Example: last check at t and a call at t + 86400001 raise
        // checkedTimes by 1 and set lastCheckedTime to the new time.
        if (now - lastCheckedTime > 86400000L) {
            String updateSql = "update tb_dev_check_info set checkedTimes=" + (checkedTimes + 1) + ", lastCheckedTime=" + now
                    + " where guid=?";
            remoteHelper.getSQLiteDatabase().execSQL(updateSql, new Object[]{String.valueOf(token)});
        }
        remoteHelper.close();
    }

    /**
     * A null remote or id gives null without touching the database; otherwise the helper's
     * findRemoteId result for that id is returned.
     */
    public final String getRemoteStoredId(Remote k_remote) {

        String remoteId = null;

        if (k_remote != null && k_remote.getId() != null) {

            remoteId = remoteHelper.findRemoteId(k_remote.getId());

            remoteHelper.close();
        }

        return remoteId;
    }

    /**
     * Builds in-memory test keys for automatic matching: one key per key type listed in
     * tb_controller_epitome for the machine type, in priority order. All keys share one freshly
     * generated controller id, and nothing is written to the database.
     */
    public final List<RemoteKey> getAutoMatchTestKeys(MachineType machineType) {

        Cursor cursor = remoteHelper.getSQLiteDatabase().rawQuery("select * from tb_controller_epitome where machine_type=" + machineType.getCode() + " order by priority",
                null);
        List<KeyType> keyTypes = new ArrayList<KeyType>();
        while (cursor.moveToNext()) {
            keyTypes.add(KeyType.fromCode(cursor.getInt(cursor.getColumnIndex("key_type"))));
        }
        cursor.close();

        if (keyTypes.size() == 0) {
            // no test keys configured: fall back to six round keys
            keyTypes.add(KeyType.base_round);
            keyTypes.add(KeyType.base_round);
            keyTypes.add(KeyType.base_round);
            keyTypes.add(KeyType.base_round);
            keyTypes.add(KeyType.base_round);
            keyTypes.add(KeyType.base_round);
        }

        List<RemoteKey> ks = new ArrayList<RemoteKey>();
        // A single controller id is generated for the whole set, so every test key points at the
        // same id, which belongs to no stored controller.
        String remoteId = RemoteUtils.generateId();

        for (KeyType keyType : keyTypes) {
            RemoteKey k = createKeyForController(remoteId, keyType);
            k.setRemarks("AUTO_MATCH_TEST_KEY");
            ks.add(k);
        }

        remoteHelper.close();

        return ks;
    }

    /**
     * True when at least one dev check row has adType 0.
     */
    public final boolean hasAdCheckRecords() {
        boolean hasAdChecks = false;
        Cursor cursor = remoteHelper.getSQLiteDatabase().rawQuery("select * from tb_dev_check_info where adType=0", null);

        hasAdChecks = (cursor.getCount() > 0);

        cursor.close();

        remoteHelper.close();

        return hasAdChecks;
    }

    /**
     * Uses the same helper lookup as getRemoteStoredId and reports whether it returned a non-empty
     * string.
     */
    public final boolean hasRemoteMender(String remoteId) {
        String menderId = remoteHelper.findRemoteId(remoteId);
        remoteHelper.close();
        return (menderId != null && !menderId.equals(""));
    }

    /**
     * After login, hands the anonymous DIY remotes to the logged-in user and gives
     * the remotes of other authors new ids owned by that user.
     */
    public final void refreshRemotesAfterLogin() {
        Logger.warn("DataBaseManager", "refrash_remotes_after_login...........##############################################################################################################################....");
        User localOwner = null;
        if (VariableManager.getInstance().isUserAutoLogin()) {
            localOwner = VariableManager.getInstance().getUserInfo();
        }

        // First phase, only with auto login and user info. Every controller whose author_id is the
        // fixed all-zero id gets the user as author, an empty mender id and a name from
        // RemoteUtils.getRemoteName, and all these rows are updated in one transaction.
        if (localOwner != null) {
            Logger.verbose("RemoteSQLiteHelper", "refrashEmptyUserDIYs..............");
            SQLiteDatabase db = remoteHelper.getSQLiteDatabase();
            List<Remote> emptyDIYCtrs = new ArrayList<Remote>();

            // The rows are read and the cursor closed before the transaction begins; the machines
            // and users maps are loaded in bulk so each row is joined in memory.
            Cursor _cursor = remoteHelper.getSQLiteDatabase().rawQuery("select * from tb_controller where author_id = '0000000000000000000000000000000'", null);

            final Map<String, RemoteDevice> ctrMachines = remoteHelper
                    .getMachinesByQuery("select distinct * from tb_machine where id in (select machine_id from tb_controller where author_id = '0000000000000000000000000000000')");
            final Map<String, User> allKusers = remoteHelper.getAllUsers();

            while (_cursor.moveToNext()) {
                Remote remote = new Remote();
                remote.setId(_cursor.getString(_cursor.getColumnIndex("id")));
                remote.setName(_cursor.getString(_cursor.getColumnIndex("name")));
                remote.setMachine_id(_cursor.getString(_cursor.getColumnIndex("machine_id")));
                remote.setUploaded((_cursor.getInt(_cursor.getColumnIndex("uploaded")) == 1));
                remote.setCtr_source_type(_cursor.getInt(_cursor.getColumnIndex("ctr_source_type")));

                String author_id = _cursor.getString(_cursor.getColumnIndex("author_id"));

                if (author_id == null || author_id.equals(""))
                    author_id = User.defaultId;

                remote.setAuthor_id(author_id);

                remote.setMachine(ctrMachines.get(remote.getMachine_id()));
                remote.setAuthor(allKusers.get(remote.getAuthor_id()));
                emptyDIYCtrs.add(remote);
            }

            _cursor.close();

            Logger.verbose("RemoteSQLiteHelper", "refrashEmptyUserDIYs..............emptyDIYCtrs.size=" + emptyDIYCtrs.size());

            db.beginTransaction();

            for (Remote remote : emptyDIYCtrs) {
                remote.setAuthor_id(localOwner.getId());
                remote.setAuthor(localOwner);
                remote.setMender_id("");
                getInstance();
                // The name is computed after the author fields were changed on the object, so
                // RemoteUtils.getRemoteName sees the new author.
                String ctrName = RemoteUtils.getRemoteName(remote);
                ContentValues values = new ContentValues();
                values.put("name", ctrName);
                values.put("mender_id", remote.getMender_id());
                values.put("author_id", remote.getAuthor_id());

                // Only name, mender_id and author_id are written back; the other columns of the
                // row stay as stored.
                db.update("tb_controller", values, "id=?", new String[]{remote.getId()});

                Logger.warn("RemoteSQLiteHelper", "refrashEmptyUserDIYs..............ctr.name=" + remote.getName());
            }

            Logger.verbose("RemoteSQLiteHelper", "refrashEmptyUserDIYs..............setTransactionSuccessful");
            db.setTransactionSuccessful();
            Logger.verbose("RemoteSQLiteHelper", "refrashEmptyUserDIYs..............endTransaction");
            db.endTransaction();
        }

        // Second phase, which runs whether or not the first one did. Each remote from
        // getNeedRefreshRemotes whose author differs from the current user is re-identified with
        // the same sequence as saveDiy. cu and ctr.getAuthor() are dereferenced, so user info must
        // be present and each remote must carry an author here.
        List<Remote> ctrs = remoteHelper.getNeedRefreshRemotes();

        Logger.warn("DataBaseManager", "refrash_remotes_after_login..............ctrs.size=" + ctrs.size());

        User cu = VariableManager.getInstance().getUserInfo();

        for (Remote ctr : ctrs) {
            Logger.warn("DataBaseManager",
                    "refrash_remotes_after_login.....VariableManager.getInstance().getUser()=" + cu + "...ctr.name=" + ctr.getName() + ",ctr.mender_id=" + ctr.getMender_id()
                            + ",ctr.author_id=" + ctr.getAuthor().getNickName());
            if (ctr.getAuthor_id() != null && !ctr.getAuthor_id().equals(cu.getId())) {

                String oldCtrId = ctr.getId();
                String oldMachineId = ctr.getMachine_id();

                RemoteUtils.rebuildRemoteIds(ctr);
                RemoteStateManager.getInstance().setDisplayedRemote(ctr);

                ctr.setName(RemoteUtils.getRemoteName(ctr));
                ctr.setUsedTimes(0);

                String newMachineId = RemoteUtils.generateId();

                ctr.getMachine().setId(newMachineId);
                ctr.setMachine_id(newMachineId);
                ctr.setMender_id(cu.getId());
                ctr.setApp_version(application.getVersionCode());

                remoteHelper.replaceRemoteKeys(ctr);
                remoteHelper.replaceMachine(ctr.getMachine(), oldMachineId);
                remoteHelper.deleteRemote(oldCtrId);
                remoteHelper.replaceRemoteIdInScenes(oldCtrId, ctr);

                // Besides keys, machine and scenes, the standard-remote and fan-layout rows are
                // moved to the new controller id, so they stay attached once the old remote is
                // deleted.
                remoteHelper.getSQLiteDatabase().execSQL(
                        "update tb_standard_remote set controller_id='" + ctr.getId() + "' where controller_id='" + oldCtrId + "'");

                remoteHelper.getSQLiteDatabase().execSQL(
                        "update tb_air_fan_layout set controller_id=? where controller_id=?",
                        new Object[]{String.valueOf(ctr.getId()), String.valueOf(oldCtrId)});

                // A remote whose source is oppo_831s_diy keeps that source; any other source
                // becomes local_diy.
                if (ctr.getCtr_source_type() != RemoteSource.oppo_831s_diy.getCode()) {
                    ctr.setCtr_source_type(RemoteSource.local_diy.getCode());
                }

                remoteHelper.updateDiyRemote(ctr, oldCtrId);

                if (ctr.getMachine().getMachineType() == MachineType.air_conditioner && ctr.getModel().isMultiModel()) {
                    RemoteStateManager.getInstance().refreshAirState(oldCtrId, ctr.getId());
                }
                // Widget and trial records are moved to the new id as well.
                VariableManager.getInstance().refreshWidgetRemoteId(oldCtrId, ctr.getId());
                VariableManager.getInstance().resetRemoteTrial(ctr.getId());
            }
        }
        // Widgets are cleared and rebuilt, and scenes are reloaded through getAllScenes and handed
        // to RemoteStateManager, so in-memory state uses the new ids.
        WidgetSendHelper.getInstance().clearRemotes();
        WidgetSendHelper.getInstance().initWidgetRemotes();

        List<RemoteScene> scenes = getAllScenes();
        RemoteStateManager.getInstance().setScenes(scenes);

        remoteHelper.close();
    }

    /**
     * Stores a downloaded remote. Its name is cleared when RemoteUtils.isRemoteEditableBy says the
     * current user may not edit it. isRemoteDownloaded is true when no keys are stored for the
     * remote, and then the remote is deleted and saved again. Otherwise every stored row of the
     * remote is deleted by SQL and the machine, the remote and its data are added back, followed
     * by the author.
     */
    public final void saveOrUpdateDownloadedRemote(Remote k_remote) {
        if (k_remote == null) {
            return;
        }

        if (k_remote.getModel_id().equals("")) {
            k_remote.setModel_id("");
        } else if (k_remote.getModel_id().equals("")) {
            k_remote.setModel_id("");
        }

        User currentUser = VariableManager.getInstance().getUserInfo();

        if (!RemoteUtils.isRemoteEditableBy(currentUser, k_remote)) {
            k_remote.setName("");
        }

        if (this.isRemoteDownloaded(k_remote)) {
            remoteHelper.deleteRemote(k_remote);
            remoteHelper.saveDownloadedRemote(k_remote);
        } else {
            Logger.info("RemoteSQLiteHelper",
                    "deleteRemote.........删除之前下载的遥控器数据 ： ctr.id="
                            + k_remote.getId() + ",ctr.name=" + k_remote.getName());
            // Infrareds and positions are deleted before tb_key because they find their rows
            // through it; the machine row is deleted by the remote's machine id.
            SQLiteDatabase db = remoteHelper.getSQLiteDatabase();
            Object[] remoteIdArgs = new Object[]{String.valueOf(k_remote.getId())};
            db.execSQL("delete from tb_infrared where key_id in (select id from tb_key where controller_id=?)", remoteIdArgs);
            db.execSQL("delete from tb_key_position where key_id in (select id from tb_key where controller_id=?)", remoteIdArgs);
            db.execSQL("delete from tb_key where controller_id=?", remoteIdArgs);
            db.execSQL("delete from tb_scene_controller where controller_id=?", remoteIdArgs);
            db.execSQL("delete from tb_machine where id =?", new Object[]{String.valueOf(k_remote.getMachine_id())});
            db.execSQL("delete from tb_controller where id =?", remoteIdArgs);

            remoteHelper.deleteRemote(k_remote);

            // The machine is stored before the remote is added, so the remote's machine_id points
            // at a row that exists.
            remoteHelper.saveDownloadedMachine(k_remote.getMachine());

            remoteHelper.addDownloadedRemote(k_remote);

            remoteHelper.saveDownloadedRemote(k_remote);

            Logger.warn("DataBaseManager", "saveOrUpdateDownLoadedCtr.........saveAuthor...author=" + k_remote.getAuthor());
            // The author is saved only when it has an id that is neither empty nor User.defaultId
            // and it is not the current user; saveUser is called with true here.
            if (k_remote.getAuthor() != null && (k_remote.getAuthor_id() != null && !k_remote.getAuthor_id().equals("") && !k_remote.getAuthor_id().equals(User.defaultId))) {
                Logger.info("DataBaseManager",
                        "saveOrUpdateDownLoadedCtr.........author.id=" + k_remote.getAuthor().getId() + ",author.name=" + k_remote.getAuthor().getNickName() + ",author.email="
                                + k_remote.getAuthor().getEmail());
                Logger.info("DataBaseManager", "saveOrUpdateDownLoadedCtr........保存到数据库");
                if (currentUser == null || !k_remote.getAuthor().getId().equals(currentUser.getId()))
                    remoteHelper.saveUser(k_remote.getAuthor(), true);
            }
        }

        remoteHelper.close();
    }

    /**
     * A remote needs downloading unless a row exists whose source is _default or download, or
     * local_diy with uploaded set, and that remote has keys stored. A remote with a row but no
     * keys is downloaded again.
     */
    public final boolean checkNeedDownloadRemote(String remote_id) {
        boolean need_download = true;

        Logger.info("RemoteSQLiteHelper", "checkNeedDowloadRemote......同步云侧配置时检查指定遥控器是需要下载....remote_id=" + remote_id);

        // The source codes are inlined into the SQL; only the remote id is bound.
        String sql = "select id from tb_controller where id=? and ( ctr_source_type=" + RemoteSource._default.getCode() + " or ctr_source_type=" + RemoteSource.download.getCode()
                + " or ( ctr_source_type=" + RemoteSource.local_diy.getCode() + " and uploaded=1))";

        Cursor cursor = remoteHelper.getSQLiteDatabase().rawQuery(sql, new String[]{String.valueOf(remote_id)});

        if (cursor.getCount() > 0) {
            need_download = false;
        }

        cursor.close();

        if (!need_download) {
            if (remoteHelper.isKeysEmpty(remote_id)) {
                need_download = true;
            }
        }
        Logger.verbose("RemoteSQLiteHelper", "checkNeedDowloadRemote......同步云侧配置时检查指定遥控器是需要下载....need_download=" + need_download);

        remoteHelper.close();
        return need_download;
    }

    public final User getCurrentUser() {
        User user = remoteHelper.getLocalUser();
        remoteHelper.close();
        return user;
    }

    public final List<TvChannel> getTvProgramsByName(String keyword) {
        List<TvChannel> chls = tvHelper.searchChannels(keyword);
        tvHelper.close();
        return chls;
    }

    /**
     * Assigns default key positions from the remote's model at the current resolution level.
     * isDefaultModelUsable decides whether every key's positions are replaced. When it says no,
     * only Favorites, Numbers and Custom keys that have no positions get defaults, and all other
     * keys keep theirs. A null or empty key list returns with nothing changed.
     */
    public final void fillRemoteKeyPositions(Remote remote) {
        if (remote == null || remote.getKeys() == null || remote.getKeys().isEmpty()) {
            return;
        }

        if (modelPositionCache == null) {
            modelPositionCache = new HashMap<String, Map<String, List<KeyPosition>>>();
        }

        // Evaluated before the positions are loaded; it reads only the remote's resolution,
        // machine type and existing key positions.
        boolean useDefaultModel = isDefaultModelUsable(remote);

        // Positions are cached per model id. A miss reads tb_model_position through
        // getModelPositions, which closes the helper, and the result is stored even when empty.
        Map<String, List<KeyPosition>> positions = modelPositionCache.get(remote.getModel_id());
        if (positions == null) {
            positions = getModelPositions(remote.getModel_id(), ScreenAdapter.getInstance(context).getResolutionLevel());
            modelPositionCache.put(remote.getModel_id(), positions);
        }
        Map<String, List<KeyPosition>> typePositions = new HashMap<String, List<KeyPosition>>();

        // The lists are copied without null entries, so the cached lists are never handed to keys.
        // The KeyPosition objects inside are still the cached ones, so changing one, as
        // repairKeyPositions does with setSize, also changes the cache.
        Set<Map.Entry<String, List<KeyPosition>>> entrySet = positions.entrySet();

        if (entrySet != null) {
            for (Map.Entry<String, List<KeyPosition>> entry : entrySet) {
                if (entry == null || entry.getValue() == null) {
                    continue;
                }
                List<KeyPosition> tmps = new ArrayList<KeyPosition>();
                for (KeyPosition k : entry.getValue()) {
                    if (k == null) {
                        continue;
                    }
                    tmps.add(k);
                }
                typePositions.put(entry.getKey(), tmps);
            }
        }

        Logger.info("DataBaseManager", "" + typePositions.size());

        for (RemoteKey k : remote.getKeys()) {
            String key = k.getRemarks();

            if (key == null) {
                key = "";
            }
            // Memory keys look up type code plus remarks, matching the keys getModelPositions
            // builds, and only when the default model applies.
            if (k.getKeyType() == KeyType.memorykey) {
                if (useDefaultModel) {
                    k.setPositions(typePositions.get(k.getKeyType().getCode() + key));
                }
            } else {
                // Other keys use the bare code, which matches only model rows with empty remarks.
                // When the default model applies, a type without model positions gets null, which
                // clears the key's existing positions.
                if (useDefaultModel) {
                    k.setPositions(typePositions.get("" + k.getKeyType().getCode()));
                } else if (k.getPositions() == null || k.getPositions().size() == 0) {
                    if (k.getKeyType() == KeyType.Favorites || k.getKeyType() == KeyType.Numbers || k.getKeyType() == KeyType.Custom) {
                        k.setPositions(typePositions.get("" + k.getKeyType().getCode()));
                    }
                }
            }
        }
        remote.getMachine().getMachineType();
    }

    /**
     * Returns 90 when no row exists for this device model. Rows are ordered by setting_type
     * descending and the last one read wins, so the row with the lowest setting_type decides.
     */
    public final int getLocalZazaVolume() {
        int zazaVolume = 90;

        // Build.MODEL is quoted into the SQL rather than bound.
        String sql = "select * from tb_zaza_volume_setting where device='" + Build.MODEL + "' order by setting_type desc";

        Cursor cursor = remoteHelper.getSQLiteDatabase().rawQuery(sql, null);

        Logger.warn("RemoteSQLiteHelper", "getLocalZazaVolumeSetting..........sql=" + sql + ",mCursor.count=" + cursor.getCount());

        while (cursor.moveToNext()) {
            zazaVolume = cursor.getInt(cursor.getColumnIndex("volume"));
        }
        cursor.close();

        Logger.warn("RemoteSQLiteHelper", "getLocalZazaVolumeSetting..........volume=" + zazaVolume);

        remoteHelper.close();

        return zazaVolume;
    }

    /**
     * Returns the room config for a remote, served from roomConfigCache when the cached entry has
     * a channel list. A reload also loads the remote with its keys when the config names a remote
     * id but holds no remote, marks every channel enabled, and caches the result under the
     * requested id. tvHelper.getConfigByRemoteId must not return null.
     */
    public final RoomConfig getRoomConfig(String remoteId) {
        /**
         * 1、优先在内存中检索已配置 RoomConfig
         */
        RoomConfig roomConfig = roomConfigCache.get(remoteId);
        /**
         * 2、如果不存在，或没有频道列表，则在数据库中检索一次
         */
        if (roomConfig == null || roomConfig.getChannelNums() == null) {
            roomConfig = tvHelper.getConfigByRemoteId(remoteId);
            tvHelper.close();
            if (roomConfig.getRemote() == null && roomConfig.getRemote_id() != null) {
                Remote remote = getRemoteWithKeys(roomConfig.getRemote_id());

                roomConfig.setRemote(remote);
            }

            if (roomConfig.getChannelNums() != null) {
                for (ChannelNum cn : roomConfig.getChannelNums()) {
                    cn.setEnable(true);
                }
            }
            // The reloaded config is cached even when its channel list is still null, so the next
            // call reads the database again for it.
            roomConfigCache.put(remoteId, roomConfig);
        }

        return roomConfig;
    }

    /**
     * Nine memory keys for the given remote; only the first one gets the default display text.
     */
    public final List<RemoteKey> createMemoryKeys(Remote remote) {
        List<RemoteKey> memoryKeys = new ArrayList<RemoteKey>();

        // Nine memorykey keys are made through createDefaultKey, each with its own random id, an
        // empty infrared and the remote's id as controller id; the display text comes from the
        // app's string resources.
        RemoteKey vk = createDefaultKey(KeyType.memorykey, remote);
        vk.setRemarks("" + "");
        vk.setDisplayText(context.getString(R.string.memory_key_default_name));
        memoryKeys.add(vk);

        RemoteKey vk2 = createDefaultKey(KeyType.memorykey, remote);
        vk2.setRemarks("" + "");
        memoryKeys.add(vk2);

        RemoteKey vk3 = createDefaultKey(KeyType.memorykey, remote);
        vk3.setRemarks("" + "");
        memoryKeys.add(vk3);

        RemoteKey vk4 = createDefaultKey(KeyType.memorykey, remote);
        vk4.setRemarks("" + "");
        memoryKeys.add(vk4);

        RemoteKey vk5 = createDefaultKey(KeyType.memorykey, remote);
        vk5.setRemarks("" + "");
        memoryKeys.add(vk5);

        RemoteKey vk6 = createDefaultKey(KeyType.memorykey, remote);
        vk6.setRemarks("" + "");
        memoryKeys.add(vk6);

        RemoteKey vk7 = createDefaultKey(KeyType.memorykey, remote);
        vk7.setRemarks("" + "");
        memoryKeys.add(vk7);

        RemoteKey vk8 = createDefaultKey(KeyType.memorykey, remote);
        vk8.setRemarks("" + "");
        memoryKeys.add(vk8);

        RemoteKey vk9 = createDefaultKey(KeyType.memorykey, remote);
        vk9.setRemarks("" + "");
        memoryKeys.add(vk9);

        return memoryKeys;
    }

    /**
     * Loads scenes with shallow remotes. The mappings are read directly, the distinct controller
     * ids are loaded in one helper call, and getMappingRemotes gives each scene clones that carry
     * the mapping's style.
     */
    public final List<RemoteScene> getScenesWithRemotes() {

        List<RemoteScene> scenes = remoteHelper.getScenes();

        List<SceneController> scene_remote_mappings = new ArrayList<SceneController>();

        Cursor mCursor = remoteHelper.getSQLiteDatabase().rawQuery("select * from tb_scene_controller", null);

        while (mCursor.moveToNext()) {
            SceneController map = new SceneController();
            map.setId(mCursor.getString(mCursor.getColumnIndex("id")));
            map.setScene_id(mCursor.getString(mCursor.getColumnIndex("scene_id")));
            map.setController_id(mCursor.getString(mCursor.getColumnIndex("controller_id")));


            Logger.verbose("RemoteSQLiteHelper", "getSceneRemoteMappings...........Device = " + DeviceUtil.getDeviceModel());
            // On devices whose model name contains "X6" every mapping gets the black style
            // whatever is stored.
            if (DeviceUtil.getDeviceModel().contains("X6")) {
                map.setStyle(SkinStyle.black.getCode());
            } else {
                int style_id = mCursor.getInt(mCursor.getColumnIndex("style"));
                map.setStyle(style_id);
            }

            scene_remote_mappings.add(map);
        }

        mCursor.close();

        Logger.warn("DataBaseManager", "loadScenes..........@@@@@@@@@..............scene_remote_mappings.size=" + scene_remote_mappings.size());

        List<String> scene_controller_ids = new ArrayList<String>();

        // Keeps each controller id once, in first-seen order, before the single bulk load.
        for (SceneController map : scene_remote_mappings) {
            if (scene_controller_ids.contains(map.getController_id()))
                continue;
            scene_controller_ids.add(map.getController_id());
        }

        List<Remote> remotes = remoteHelper.getRemotesByIds(scene_controller_ids);

        remoteHelper.close();

        for (RemoteScene scene : scenes) {
            scene.setRemotes(getMappingRemotes(scene, remotes, scene_remote_mappings));
        }
        return scenes;
    }

    /**
     * Removes a remote's room config. getRoomConfig loads it from the cache or the database, the
     * cache entry is dropped, the remote's channel-switch flag is set back to true, and the config
     * is deleted through updateRoomConfig.
     */
    public final void removeRoomConfig(String remote_id) {
        RoomConfig roomConfig = getRoomConfig(remote_id);
        Logger.info("DataBaseManager", "del roomconfig, remote id is " + remote_id + ",config is " + roomConfig);
        if (roomConfig != null) {
            roomConfigCache.remove(remote_id);

            PrefsProvider.getInstance().getPreferences("tv_switch_channel").edit().putBoolean(remote_id, true).commit();

            updateRoomConfig(roomConfig);
        }
    }

    /**
     * Returns the helper's isKeysEmpty result, true when the remote has no keys stored;
     * saveOrUpdateDownloadedRemote branches on this value.
     */
    public final boolean isRemoteDownloaded(Remote k_remote) {
        boolean isKeysEmpty = remoteHelper.isKeysEmpty(k_remote.getId());
        remoteHelper.close();
        return isKeysEmpty;
    }

    /**
     * Empties every scene and every mapping; remotes stay stored.
     */
    public final void clearScenes() {
        remoteHelper.getSQLiteDatabase().execSQL("delete from tb_scene");
        remoteHelper.getSQLiteDatabase().execSQL("delete from tb_scene_controller");
        remoteHelper.close();
    }

    /**
     * Saves an edited DIY remote. It is marked not uploaded and stamped with the local resolution
     * before anything else, so both paths store these values. With auto login, a current user who
     * is not the author and no mender, the remote is re-identified as in saveDiy, renamed and
     * recorded as the displayed remote; otherwise its source becomes local_diy and its key
     * positions are saved under the current id.
     */
    public final void saveDiyRemoteWithUpload(Remote remote) {
        User currentUser = VariableManager.getInstance().getUserInfo();
        remote.setUploaded(false);
        remote.setDiyResolution(ScreenAdapter.getInstance(context).getLocalResolution());
        if (VariableManager.getInstance().isUserAutoLogin() && currentUser != null && !currentUser.getId().equals(remote.getAuthor_id())
                && (remote.getMender_id() == null || remote.getMender_id().equals(""))) {
            Logger.info("DataBaseManager", "");
            Logger.warn("DataBaseManager", "rebuildRemoteIDs...............remote=" + remote.getName());

            String oldCtrId = remote.getId();
            String oldMachineId = remote.getMachine_id();

            RemoteUtils.rebuildRemoteIds(remote);
            // The displayed remote id and a type of 0 are saved through IControlApplication,
            // whereas saveDiy uses RemoteStateManager.setDisplayedRemote.
            IControlApplication.saveDisplayedRemoteId(remote.getId());
            IControlApplication.saveDisplayedRemoteType(0);
            remote.setName(RemoteUtils.getRemoteName(remote));
            remote.setUsedTimes(0);

            String newMachineId = RemoteUtils.generateId();

            remote.getMachine().setId(newMachineId);
            remote.setMachine_id(newMachineId);
            remote.setMender_id(currentUser.getId());
            remote.setApp_version(application.getVersionCode());

            remoteHelper.replaceRemoteKeys(remote);
            remoteHelper.replaceMachine(remote.getMachine(), oldMachineId);
            remoteHelper.deleteRemote(oldCtrId);
            remoteHelper.replaceRemoteIdInScenes(oldCtrId, remote);

            remote.setCtr_source_type(RemoteSource.local_diy.getCode());

            RemoteStateManager.getInstance().updateSceneRemote(oldCtrId, remote);

            remoteHelper.updateDiyRemote(remote, oldCtrId);

            if (remote.getMachine().getMachineType() == MachineType.air_conditioner && remote.getModel().isMultiModel())
                RemoteStateManager.getInstance().refreshAirState(oldCtrId, remote.getId());
        } else {
            Logger.warn("DataBaseManager", "");
            remote.setCtr_source_type(RemoteSource.local_diy.getCode());

            if (null == remote.getMender_id() || "".equals(remote.getMender_id())) {
                if (remote.getAuthor_id() != null && !remote.getAuthor_id().equals("0000000000000000000000000000000")) {
                    if (!VariableManager.getInstance().isUserAutoLogin()) {
                        Logger.error("DataBaseManager", "");
                        remote.setMender_id("");
                    } else {
                        remote.setMender_id("");
                    }
                } else {
                    remote.setMender_id("");
                }
            }
            remoteHelper.saveKeyPositions(remote);
            Logger.error("DataBaseManager", "" + remote.getMender_id());
        }
        // Both paths reset the trial record under the remote's final id.
        VariableManager.getInstance().resetRemoteTrial(remote.getId());
        remoteHelper.close();
    }

    /**
     * Returns the helper's uploadable remotes, not every stored remote.
     */
    public final List<Remote> getAllRemotes() {
        List<Remote> remotes = remoteHelper.getUploadableRemotes();
        remoteHelper.close();
        return remotes;
    }


    /**
     * Same as saveDiyRemoteWithUpload except that the local resolution is stamped only on the
     * re-identification path, the name is not recomputed there, and the other path unbinds the
     * remote instead of saving key positions.
     */
    public final void saveDiyRemote(Remote remote) {
        User currentUser = VariableManager.getInstance().getUserInfo();
        remote.setUploaded(false);
        if (VariableManager.getInstance().isUserAutoLogin() && currentUser != null && !currentUser.getId().equals(remote.getAuthor_id())
                && (remote.getMender_id() == null || remote.getMender_id().equals(""))) {
            Logger.info("DataBaseManager", "");
            Logger.warn("DataBaseManager", "rebuildRemoteIDs...............remote=" + remote.getName());

            String oldCtrId = remote.getId();
            String oldMachineId = remote.getMachine_id();

            RemoteUtils.rebuildRemoteIds(remote);
            IControlApplication.saveDisplayedRemoteId(remote.getId());
            IControlApplication.saveDisplayedRemoteType(0);
            remote.setUsedTimes(0);

            String newMachineId = RemoteUtils.generateId();

            remote.getMachine().setId(newMachineId);
            remote.setMachine_id(newMachineId);
            remote.setMender_id(currentUser.getId());
            remote.setApp_version(application.getVersionCode());

            remote.setDiyResolution(ScreenAdapter.getInstance(context).getLocalResolution());
            remoteHelper.replaceRemoteKeys(remote);
            remoteHelper.replaceMachine(remote.getMachine(), oldMachineId);
            remoteHelper.deleteRemote(oldCtrId);
            remoteHelper.replaceRemoteIdInScenes(oldCtrId, remote);

            remote.setCtr_source_type(RemoteSource.local_diy.getCode());

            RemoteStateManager.getInstance().updateSceneRemote(oldCtrId, remote);

            remoteHelper.updateDiyRemote(remote, oldCtrId);

            if (remote.getMachine().getMachineType() == MachineType.air_conditioner && remote.getModel().isMultiModel())
                RemoteStateManager.getInstance().refreshAirState(oldCtrId, remote.getId());
        } else {
            Logger.warn("DataBaseManager", "");
            remote.setCtr_source_type(RemoteSource.local_diy.getCode());

            if (null == remote.getMender_id() || "".equals(remote.getMender_id())) {
                if (remote.getAuthor_id() != null && !remote.getAuthor_id().equals("0000000000000000000000000000000")) {
                    if (!VariableManager.getInstance().isUserAutoLogin()) {
                        Logger.error("DataBaseManager", "");
                        remote.setMender_id("");
                    } else {
                        remote.setMender_id("");
                    }
                } else {
                    remote.setMender_id("");
                }
            }
            remoteHelper.unbindRemote(remote);
            Logger.error("DataBaseManager", "" + remote.getMender_id());
        }
        VariableManager.getInstance().resetRemoteTrial(remote.getId());
        remoteHelper.close();
    }

    /**
     * Same helper call as getRemoteById; getRoomConfig uses this one to attach the remote to a
     * reloaded config.
     */
    public final Remote getRemoteWithKeys(String id) {
        Remote remote = remoteHelper.getRemoteById(id);
        remoteHelper.close();

        return remote;
    }

    public final List<TvChannel> getAllTvInfos() {
        List<TvChannel> tvChannels = tvHelper.getAllChannels();
        tvHelper.close();
        return tvChannels;
    }

    /**
     * Passes the remote to the helper's fillRemote and closes the helper; no delete statement is
     * issued here.
     */
    public final void deleteRemoteFromDb(Remote remote) {
        remoteHelper.fillRemote(remote);
        remoteHelper.close();
    }

    /**
     * Same helper lookup as getRemotesByIds makes for each id.
     */
    public final Remote loadRemote(String remoteId) {
        Remote remote = remoteHelper.getSimpleRemote(remoteId);
        remoteHelper.close();
        return remote;
    }

    public final List<RoomConfig> getAllRoomConfigs() {
        List<RoomConfig> configs = tvHelper.getConfigs();
        tvHelper.close();
        return configs;
    }

    /**
     * Provinces in the order of their py column.
     */
    public final List<Province> getProvinces() {
        Logger.warn("TvForenoticeSQLiteHelper", "getProvinces.......#######......................");
        List<Province> provinces = new ArrayList<Province>();
        Cursor cursor = tvHelper.getSQLiteDatabase().rawQuery("select * from tb_province order by py", null);
        while (cursor.moveToNext()) {
            Province province = new Province();
            province.setId(cursor.getInt(cursor.getColumnIndex("id")));
            province.setProvince_id(cursor.getInt(cursor.getColumnIndex("province_id")));
            province.setProvince_name(cursor.getString(cursor.getColumnIndex("province_name")));
            provinces.add(province);
        }
        cursor.close();
        tvHelper.close();
        return provinces;
    }

    /**
     * Loads the scenes with their remotes; only the given remote (or the first one when
     * remoteId is null) gets its keys filled.
     */
    public final List<RemoteScene> loadScenes(String remoteId) {
        Logger.warn("DataBaseManager", "");
        Date stamp = new Date();
        List<RemoteScene> scenes = remoteHelper.getAllScenes();

        Map<String, Remote> allUsedConrollers = remoteHelper.getUsedRemotes();

        Map<String, List<String>> allSceneRemoteMaps = remoteHelper.getSceneRemoteMap();

        Map<String, SkinStyle> allStyles = remoteHelper.getSceneControllerStyles();

        Map<String, RemoteDevice> allMachineInfos = remoteHelper.getMachinesByQuery("select * from tb_machine where id in (select machine_id from tb_controller where id in(select controller_id from tb_scene_controller))");

        Map<String, User> allKusers = remoteHelper.getAllUsers();

        Remote _simpleRemote = null;

        Set<Map.Entry<String, Remote>> entrySet = allUsedConrollers.entrySet();

        // With a null remoteId, the first entry in the map's iteration order is taken, so which
        // remote gets filled depends on that order.
        if (entrySet != null) {
            for (Map.Entry<String, Remote> entry : entrySet) {
                if (entry == null || entry.getValue() == null || entry.getValue().getId() == null) {
                    continue;
                }

                if (remoteId == null) {
                    _simpleRemote = entry.getValue();
                    break;
                } else {
                    if (entry.getValue().getId().equals(remoteId)) {
                        _simpleRemote = entry.getValue();
                        break;
                    }
                }
            }
        }
        // When no remote matched, _simpleRemote is null; fillDisableAndFeatureKeys returns at once
        // on null.
        remoteHelper.fillRemote(_simpleRemote);
        fillDisableAndFeatureKeys(_simpleRemote);

        for (RemoteScene scene : scenes) {

            List<Remote> remotes = null;

            List<String> remoteIds = allSceneRemoteMaps.get(scene.getId());
            if (remoteIds == null) {
                continue;
            }

            remotes = new ArrayList<Remote>();

            for (String r_id : remoteIds) {
                Remote r = allUsedConrollers.get(r_id);
                if (r == null)
                    continue;
                // Every scene remote gets its machine and author here, including those whose keys
                // are not filled.
                RemoteDevice machine = allMachineInfos.get(r.getMachine_id());
                r.setMachine(machine);
                if (r.getAuthor_id() == null || r.getAuthor_id().equals("")) {
                    r.setAuthor_id(User.defaultId);
                }
                r.setAuthor(allKusers.get(r.getAuthor_id()));

                // As in getAllScenes, r is the shared object, so a remote in several scenes ends
                // with the style of the last scene processed.
                SkinStyle style = allStyles.get(scene.getId() + r_id);
                r.setStyle(style.getCode());
                remotes.add(r);
            }

            scene.setRemotes(remotes);
        }

        remoteHelper.close();

        Logger.info("DataBaseManager", "loadScenes......##########################..................加载场景及遥控器基础数据完成，用时：" + (new Date().getTime() - stamp.getTime()));

        return scenes;
    }

    /**
     * Channel remotes, each given its machine from all of tb_machine and its author from all users
     * by author id.
     */
    public final List<Remote> getRemotesWithDetails() {
        List<Remote> k_remotes = new ArrayList<Remote>();

        k_remotes.addAll(remoteHelper.getChannelRemotes());

        Map<String, RemoteDevice> machines = remoteHelper.getMachinesByQuery("select * from tb_machine");

        Map<String, User> kusers = remoteHelper.getAllUsers();

        if (k_remotes != null && k_remotes.size() != 0) {
            for (Remote r : k_remotes) {
                r.setMachine(machines.get(r.getMachine_id()));
                r.setAuthor(kusers.get(r.getAuthor_id()));
            }
        }
        remoteHelper.close();

        return k_remotes;
    }

    /**
     * Test keys of the given remote with their infrareds, ordered by test priority.
     */
    public final List<RemoteKey> loadTestKeys(String controllerId) {

        List<RemoteKey> testKeys = null;

        String sql = "";
        // A null or empty id returns null without a query. Null is also returned when the remote
        // has no test keys, so callers must handle it.
        if (controllerId == null || "".equals(controllerId)) {
            remoteHelper.close();
            return null;
        } else
            sql = "select distinct tk.id,tk.controller_id,tk.controller_src_id,tk.name,tk.keyType,tk.displayText,tk.remarks,tk.protocol " +
                    "from tb_key tk inner join tb_controller_epitome tce on tk.keyType=tce.key_type where tce.machine_type in (select machineType from " +
                    "tb_machine where id in (select machine_id from tb_controller where " +
                    " id = ?))" +
                    " and tk.controller_id = ? order by tk.controller_id,tce.priority;";

        SQLiteDatabase db = remoteHelper.getSQLiteDatabase();

        // Both placeholders take the same id: one finds the machine type through tb_controller,
        // and the other limits keys to this controller. distinct removes repeated rows for the
        // same key.
        Cursor cursor = db.rawQuery(sql, new String[]{controllerId, controllerId});
        Logger.warn("RemoteSQLiteHelper", "loadTestKeys....................cursor.count = " + cursor.getCount() + "....sql = " + sql);
        while (cursor.moveToNext()) {
            RemoteKey key = new RemoteKey();
            key.setId(cursor.getString(cursor.getColumnIndex("id")));
            key.setName(cursor.getString(cursor.getColumnIndex("name")));
            key.setKeyType(KeyType.fromCode(cursor.getInt(cursor.getColumnIndex("keyType"))));
            key.setDisplayText(cursor.getString(cursor.getColumnIndex("displayText")));
            key.setController_id(cursor.getString(cursor.getColumnIndex("controller_id")));
            key.setController_src_id(cursor.getString(cursor.getColumnIndex("controller_src_id")));
            key.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
            key.setProtocol(cursor.getInt(cursor.getColumnIndex("protocol")));

            if (testKeys == null) {
                testKeys = new ArrayList<RemoteKey>();
            }

            Logger.warn("RemoteSQLiteHelper", "loadTestKeys........................key = " + key.getKeyType());

            testKeys.add(key);
        }
        cursor.close();

        if (testKeys != null && testKeys.size() > 0) {
            StringBuilder key_id_sb = new StringBuilder("(");
            for (int i = 0; i < testKeys.size(); i++) {
                RemoteKey key = testKeys.get(i);
                if (i < testKeys.size() - 1) {
                    key_id_sb.append("'" + key.getId() + "',");
                } else {
                    key_id_sb.append("'" + key.getId() + "'");
                }
            }
            key_id_sb.append(")");
            String test_infrared_sql = "select * from tb_infrared where key_id in " + key_id_sb.toString();
            Logger.error("RemoteSQLiteHelper", "getMatchedRemotes.............test_infrared_sql = " + test_infrared_sql);
            Cursor test_infrared_cursor = db.rawQuery(test_infrared_sql, null);
            Map<String, List<InfraredKey>> test_infrared_map = new HashMap<String, List<InfraredKey>>();
            while (test_infrared_cursor.moveToNext()) {
                InfraredKey ir = new InfraredKey();
                ir.setId(test_infrared_cursor.getString(test_infrared_cursor.getColumnIndex("id")));
                ir.setKey_id(test_infrared_cursor.getString(test_infrared_cursor.getColumnIndex("key_id")));
                ir.setKey_src_id(test_infrared_cursor.getString(test_infrared_cursor.getColumnIndex("key_src_id")));
                ir.setInfraredValues(test_infrared_cursor.getBlob(test_infrared_cursor.getColumnIndex("infraredValue")));
                ir.setFunctionType(test_infrared_cursor.getInt(test_infrared_cursor.getColumnIndex("functionType")));
                ir.setRemarks(test_infrared_cursor.getString(test_infrared_cursor.getColumnIndex("remarks")));
                ir.setPriority(test_infrared_cursor.getInt(test_infrared_cursor.getColumnIndex("priority")));
                ir.setFreq(test_infrared_cursor.getInt(test_infrared_cursor.getColumnIndex("freq")));
                ir.setQuality(test_infrared_cursor.getInt(test_infrared_cursor.getColumnIndex("quality")));
                ir.setNote(test_infrared_cursor.getString(test_infrared_cursor.getColumnIndex("note")));

                List<InfraredKey> irs = test_infrared_map.get(ir.getKey_id());

                if (irs == null) {
                    irs = new ArrayList<InfraredKey>();
                    test_infrared_map.put(ir.getKey_id(), irs);
                }
                irs.add(ir);
            }
            test_infrared_cursor.close();

            Logger.error("RemoteSQLiteHelper", "getMatchedRemotes................test_infrared_map = " + test_infrared_map);

            // Keys without infrared rows get null.
            for (RemoteKey key : testKeys) {
                key.setInfrareds(test_infrared_map.get(key.getId()));
            }
            // Runs after the infrareds are attached, on the list that is returned.
            DuplicateKeyRemover.removeDuplicateKeys(testKeys);
        }

        remoteHelper.close();

        return testKeys;
    }

    public final List<TvWatchRecord> getTvWatchRecords() {
        List<TvWatchRecord> recs = tvHelper.getCachedWatchRecs();
        tvHelper.close();
        return recs;
    }

    /**
     * Fan layout entries of the remote in row order; rows with a null key id are skipped.
     */
    public final List<RemoteKeyInfo> getFanLayout(String remote_id) {
        List<RemoteKeyInfo> infos = new ArrayList<RemoteKeyInfo>();

        String sql = "select * from tb_air_fan_layout where controller_id =?";

        SQLiteDatabase db = remoteHelper.getSQLiteDatabase();

        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(remote_id)});

        while (c.moveToNext()) {
            int key_type = c.getInt(c.getColumnIndex("key_type"));
            String key_id = c.getString(c.getColumnIndex("key_id"));
            int row = c.getInt(c.getColumnIndex("row"));
            int column = c.getInt(c.getColumnIndex("column"));
            int size = c.getInt(c.getColumnIndex("size"));

            if (key_id != null) {
                RemoteKeyInfo air_remote = new RemoteKeyInfo(key_type, row, column, size, key_id);

                infos.add(air_remote);
            }
        }

        c.close();

        remoteHelper.close();

        return infos;
    }

    public final void deleteWatchRecords() {
        Logger.warn("TvForenoticeSQLiteHelper", "deleteWatchRecs.......#######......................");
        // Only records with an out time are deleted; records whose out time is null or empty stay.
        tvHelper.getSQLiteDatabase().execSQL("delete from tb_watch_rec where out_time is not null and out_time!=''");
        tvHelper.close();
    }

    /**
     * Passes the scene id to the helper's deleteAirFanLayout; no scene row is deleted here.
     */
    public final void deleteSceneRemotes(String sceneId) {
        remoteHelper.deleteAirFanLayout(sceneId);
        remoteHelper.close();
    }

    /**
     * Ids of controllers with app_version below 0 whose machine type code is 2, together with
     * every controller that owns a key with protocol above 0; distinct keeps each id once.
     */
    public final List<String> getProtocolAirIds() {
        List<String> fetchedIDs = new ArrayList<String>();

        String sql = "select distinct id from tb_controller where (app_version<0 and machine_id in (select id from tb_machine where machineType=2)) or id in(select controller_id from tb_key where protocol>0)";

        Logger.warn("RemoteSQLiteHelper", "getProtocolAirIds......#############...........sql = " + sql);

        SQLiteDatabase db = remoteHelper.getSQLiteDatabase();

        Cursor mCursor = db.rawQuery(sql, null);

        while (mCursor.moveToNext()) {
            String fetchedId = mCursor.getString(mCursor.getColumnIndex("id"));
            if (fetchedId != null) {
                fetchedIDs.add(fetchedId);
            }
        }

        mCursor.close();

        remoteHelper.close();

        return fetchedIDs;

    }

    /**
     * The map_id column is stored in the record's machineType field. The helper is left open.
     */
    public final List<UploadedRecord> getStandardRemotes(String standardId){
        List<UploadedRecord> standardRecords = new ArrayList<UploadedRecord>();

        String sql = "select * from tb_standard_remote where standard_id =?";

        SQLiteDatabase db = remoteHelper.getSQLiteDatabase();

        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(standardId)});

        while (c.moveToNext()) {
            UploadedRecord uploadedRecord = new UploadedRecord();
            uploadedRecord.remoteId = c.getString(c.getColumnIndex("controller_id"));
            uploadedRecord.machineType = c.getInt(c.getColumnIndex("map_id"));
            standardRecords.add(uploadedRecord);
        }

        c.close();

        return standardRecords;
    }

    /**
     * map_id values of the standard in row order; duplicates are kept and the helper is left open.
     */
    public final List<String> getStandardMapIds(String standardId){
        List<String> mapIds = new ArrayList<>();

        String sql = "select * from tb_standard_remote where standard_id =?";

        SQLiteDatabase db = remoteHelper.getSQLiteDatabase();

        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(standardId)});

        while (c.moveToNext()) {
            String mapId = c.getString(c.getColumnIndex("map_id"));
            mapIds.add(mapId);
        }

        c.close();

        return mapIds;
    }

    /**
     * Controller ids of every standard-remote row, repeated when a controller appears in several
     * rows; the helper is left open.
     */
    public final List<String> getStandardRemoteControllerIds(){
        List<String> controllerIds = new ArrayList<>();

        String sql = "select * from tb_standard_remote";

        SQLiteDatabase db = remoteHelper.getSQLiteDatabase();

        Cursor c = db.rawQuery(sql, null);

        while (c.moveToNext()) {
            String mapId = c.getString(c.getColumnIndex("controller_id"));
            controllerIds.add(mapId);
        }

        c.close();

        return controllerIds;
    }

    /**
     * Math.random() lies in [0, 1), so the product plus one lies in [1, 63). Truncation to int
     * gives a whole number from 1 to 62, each about equally likely, and that number is passed to
     * getVoiceTip.
     */
    public final MachineData getRandomRemote(){
        Double dd=  Math.random()*62+1;
        int d = (int)dd.doubleValue();
        Log.e("",d+"ddddddddddd");
        MachineData machineData = remoteHelper.getVoiceTip(d);
        remoteHelper.close();
        return machineData;
    }
}
