package com.elnotra.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.elnotra.util.PropertyListHelper;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.elnotra.view.remotelayout.RemoteKeyInfo;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteDevice;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 数据库操作帮助类
 */
public final class RemoteSQLiteHelper extends SQLiteOpenHelper {

    private static boolean initialized;

    public static final byte[] ZERO_BYTES = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private SimpleDateFormat dateFormat;

    private Context context;

    private SQLiteDatabase database;

    /**
     * 用新机器替换旧机器
     *
     * @param newMachine   新机器
     * @param oldMachineId 旧机器ID
     */
    public void replaceMachine(RemoteDevice newMachine, String oldMachineId) {
        String sql = "update tb_controller set machine_id=? where machine_id=?";
        this.getSQLiteDatabase().execSQL(sql, new Object[]{String.valueOf(newMachine.getId()), String.valueOf(oldMachineId)});
        getSQLiteDatabase().execSQL("delete from  tb_machine where id=?", new Object[]{String.valueOf(oldMachineId)});

        ContentValues cv = new ContentValues();
        cv.put("", newMachine.getId());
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
        try {
            String sql = "delete from tb_air_fan_layout where controller_id = ?";
            getSQLiteDatabase().execSQL(sql, new Object[]{String.valueOf(remoteId)});
            SQLiteDatabase db = getSQLiteDatabase();
            db.beginTransaction();
            for (RemoteKeyInfo k : keyInfos) {
                sql = "insert into tb_air_fan_layout (controller_id,key_type,size,row,column,key_id) values (?,?,?,?,?,?)";
                db.execSQL(sql, new Object[]{
                        String.valueOf(remoteId),
                        String.valueOf(k.getKeyType().getCode()),
                        String.valueOf(k.getBounds().getSize()),
                        String.valueOf(k.getBounds().getRow()),
                        String.valueOf(k.getBounds().getColumn()),
                        String.valueOf(k.getLabel())});
            }
            db.setTransactionSuccessful();
            db.endTransaction();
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
        String machineSql = "select * from tb_machine where id in(select machine_id from tb_controller where ctr_source_type = "
                + RemoteSource.local_diy.getCode() + ")";

        Logger.debug("RemoteSQLiteHelper", "#############...getUploadableRemotess.....sql = " + sql);

        Map<String, RemoteDevice> machines = getMachinesByQuery(machineSql);

        Map<String, User> users = getAllUsers();

        Cursor cursor = getSQLiteDatabase().rawQuery(sql, new String[]{String.valueOf(user.getId()), String.valueOf(user.getId())});
        while (cursor.moveToNext()) {
            Remote r = new Remote();
            r.setId(cursor.getString(cursor.getColumnIndex("")));
            r.setName(cursor.getString(cursor.getColumnIndex("name")));
            Logger.info("RemoteSQLiteHelper", "getUploadableRemotes...........Device = " + DeviceUtil.getDeviceInfo());
            if (DeviceUtil.getDeviceInfo().contains("")) {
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

            int uei = cursor.getInt(cursor.getColumnIndex(""));
            r.setUei(uei == 1);

            if (author_id == null || author_id.equals(""))
                author_id = User.defaultId;
            r.setAuthor_id(author_id);
            r.setAuthor(users.get(r.getAuthor_id()));

            allRemotes.add(r);
        }
        cursor.close();
        Map<String, List<RemoteKey>> keys = loadKeysByControllerIds(PropertyListHelper.collectDistinctValues(allRemotes, ""));

        for (Remote r : allRemotes) {
            r.setKeys(keys.get(r.getId()));
        }

        return allRemotes;
    }

    public List<Brand> getBrandsByMachineType(MachineType machineType) {
        Logger.debug("RemoteSQLiteHelper", "getSelectionBrands.........machineType=" + machineType);
        List<Brand> selBrands = new ArrayList<Brand>();

        Map<String, Brand> list = new HashMap<String, Brand>();
        List<Brand> languageBrands = queryLanguageBrands(machineType, list, 0);
        selBrands.addAll(languageBrands);
        return selBrands;
    }

    public Map<String, RemoteDevice> getMachinesByQuery(String sql) {
        Logger.debug("RemoteSQLiteHelper", "getSpecifiedMachines......begin");
        Map<String, RemoteDevice> machines = new HashMap<String, RemoteDevice>();
        Map<String, Brand> brands = getAllBrand();
        String realSql = sql == null || sql.equals("") ? "select * from tb_machine" : sql;
        Cursor cursor = getSQLiteDatabase().rawQuery(realSql, null);
        while (cursor.moveToNext()) {
            RemoteDevice machine = new RemoteDevice();
            machine.setId(cursor.getString(cursor.getColumnIndex("")));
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
        updateDiyRemote(localRemote, null);
    }

    /**
     * 保存从服务器端下载到的遥控器的机器信息
     *
     * @param machine 机器信息对应的{@link RemoteDevice}对象
     */
    public void saveDownloadedMachine(RemoteDevice machine) {
        if (machine == null)
            return;

        Logger.debug("RemoteSQLiteHelper", "saveDownLoadCtrMachine.............machine.id=" + machine.getId() + ",machine.name=" + machine.getBrand() + "-" + machine.getSerialnumber());

        //要保存的机器
        ContentValues cv = new ContentValues();
        cv.put("", machine.getId());
        cv.put("brand_number", machine.getBrand_number() == null ? "-1" : machine.getBrand_number());
        cv.put("machineType", machine.getMachineType().getCode());
        cv.put("serialnumber", machine.getSerialnumber());
        cv.put("remarks", machine.getRemarks());
        cv.put("deleted", false);
        getSQLiteDatabase().insert("tb_machine", "", cv);

        saveBrand(machine.getBrand());
        recordBrandUsage(machine.getBrand(), machine.getMachineType());
    }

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
        List<RemoteScene> scenes = new ArrayList<RemoteScene>();

        String sql = "select * from tb_scene order by display_index ASC";
        Cursor cursor = getSQLiteDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            RemoteScene s = new RemoteScene();
            s.setId(cursor.getString(cursor.getColumnIndex("")));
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

    public Map<String, List<InfraredKey>> getInfraredsByQuery(String queryStr) {
        Map<String, List<InfraredKey>> infrareds = new HashMap<String, List<InfraredKey>>();
        Cursor cursor = getSQLiteDatabase().rawQuery(queryStr, null);

        while (cursor.moveToNext()) {
            InfraredKey ir = new InfraredKey();

            ir.setId(cursor.getString(cursor.getColumnIndex("")));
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
     * 获取所有场景关联的遥控器列表，一个场景关联多个遥控器，一个遥控器可以被多个场景关联
     *
     * @return 包含所有场景关联的遥控器列表
     */
    public Map<String, List<String>> getSceneRemoteMap() {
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

    public Map<String, List<KeyPosition>> getPositionsByQuery(String queryStr) {
        Map<String, List<KeyPosition>> positions = new HashMap<String, List<KeyPosition>>();
        Cursor cursor = getSQLiteDatabase().rawQuery(queryStr, null);

        while (cursor.moveToNext()) {
            KeyPosition pos = new KeyPosition();

            pos.setId(cursor.getString(cursor.getColumnIndex("")));
            pos.setClmn(cursor.getInt(cursor.getColumnIndex("column")));
            pos.setKey_id(cursor.getString(cursor.getColumnIndex("key_id")));
            pos.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
            pos.setRow(cursor.getInt(cursor.getColumnIndex("row")));
            pos.setScreenNum(cursor.getInt(cursor.getColumnIndex("screenNum")));
            pos.setSize(cursor.getInt(cursor.getColumnIndex("size")));
            pos.setVerOrHoz(cursor.getInt(cursor.getColumnIndex("")));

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
                cv.put("", key.getId());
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
                        if (ir == null || ir.getInfraredValues() == null) {
                            Logger.warn("RemoteSQLiteHelper", "saveDownloadedRemoteData.........ir = null || ir.getInfraredValues() = null");
                            continue;
                        }

                        Logger.debug("RemoteSQLiteHelper", "saveDownloadedRemoteData.........ir=" + ir.toString());

                        cv = new ContentValues();
                        cv.put("", ir.getId());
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
                if ((remote.getMachine() != null && (remote.getMachine().getMachineType() == MachineType.other || remote.getMachine().getMachineType() == MachineType.ir_switch)
                        || remote.getApp_version() > 230) && key.getPositions() != null) {

                    for (KeyPosition pos : key.getPositions()) {
                        Logger.debug("RemoteSQLiteHelper", "saveDownloadedCtrData.........pos=" + pos.toString());
                        cv = new ContentValues();
                        cv.put("", pos.getId());
                        cv.put("key_id", pos.getKey_id());
                        cv.put("row", pos.getRow());
                        cv.put("column", pos.getClmn());
                        cv.put("screenNum", pos.getScreenNum());
                        cv.put("", pos.getVerOrHoz());
                        cv.put("remarks", pos.getRemarks());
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
}
