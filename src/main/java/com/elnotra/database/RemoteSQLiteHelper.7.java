package com.elnotra.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.ControllerModelType;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteDevice;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteModel;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Data access for remotes and the tables that hang off them: keys, infrared signals, key
 * positions, controller models, users and scene styles. Every query goes through
 * getSQLiteDatabase().
 */
public final class RemoteSQLiteHelper extends SQLiteOpenHelper {
    private static boolean initialized;
    public static final byte[] ZERO_BYTES = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private SQLiteDatabase database;
    private SimpleDateFormat dateFormat;

    /**
     * Loads the controller model with the given id.
     */
    public RemoteModel getControllerModel(String modelId) {
        String sql = "select * from tb_controller_model where id = ?";
        // A null modelId becomes the string "null" through String.valueOf. It is bound as text and
        // finds no row.
        Cursor mCursor = getSQLiteDatabase().rawQuery(sql, new String[]{String.valueOf(modelId)});
        // If no row matches, the result is a blank RemoteModel and never null. If several rows
        // matched, the last one's values would win.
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
        final Map<String, Remote> ctrs = new HashMap<String, Remote>();
        // Only remotes referenced by at least one tb_scene_controller row are returned.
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
            // This follows the same rule as getRemote: a failed parse leaves that date and the
            // ones after it unset, and reading continues.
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
            // The result is keyed by controller id.
            ctrs.put(ctr.getId(), ctr);
        }
        mCursor.close();
        return ctrs;
    }

    /**
     * 添加已下载遥控器
     * @param remote
     */
    public void addDownLoadedRemote(Remote remote) {
        if (remote != null) {
            Logger.warn("RemoteSQLiteHelper", "addDownLoadedRemote.............remote.id=" + remote.getId() + ",remote.name=" + remote.getName());
            ContentValues values = new ContentValues();
            values.put("id", remote.getId());
            values.put("name", remote.getName());
            values.put("style", remote.getStyle());
            values.put("displayImg_path", remote.getBackgroundImg_path());
            values.put("backgroundImg_path", remote.getDisplayImg_path());
            // The stored source type is always either oppo_831s or download. Every other incoming
            // type becomes download.
            if (remote.getCtr_source_type() != RemoteSource.oppo_831s.getCode())
                values.put("ctr_source_type", RemoteSource.download.getCode());
            else
                values.put("ctr_source_type", RemoteSource.oppo_831s.getCode());
            values.put("displayText", remote.getDisplayText());
            values.put("note", remote.getNote());
            values.put("usedTimes", remote.getUsedTimes());
            // With no create time, the column is left out. If formatting throws an Exception, the
            // current time is used instead.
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

            // lastUseTime and lastUpdateTime are always set to the time of the insert, whatever
            // the remote carries.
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
            // A newly added remote always starts as not uploaded and not deleted.
            values.put("uploaded", false);
            values.put("deleted", false);
            values.put("app_version", remote.getAppVersion());
            values.put("uei", remote.isUei());
            // This is a plain insert, not a replace. On a conflicting id, SQLiteDatabase.insert
            // logs the error and returns -1 instead of throwing.
            getSQLiteDatabase().insert("tb_controller", null, values);
        }
    }
    /**
     * findRemoteId
     * Returns the stored id, or null when the remote exists but has no keys.
     */
    public String findRemoteId(String remote_id) {
        // If no row matches, the method returns "" rather than null. Null is returned only when
        // the row exists but countKeys reports zero keys.
        String id = "";
        String sql = "select * from tb_controller where id=?";
        Logger.debug("RemoteSQLiteHelper", sql);
        Cursor mCursor = getSQLiteDatabase().rawQuery(sql, new String[]{String.valueOf(remote_id)});
        if (mCursor.moveToNext()) {
            id = mCursor.getString(mCursor.getColumnIndex("id") );
        }
        mCursor.close();
        // The empty string skips the key count, so a missing remote never reaches countKeys.
        if (id != null && !id.equals("") &&  countKeys(id) == 0)
            return null;
        return id;
    }

    /**
     * Loads all users, plus the empty and the default user.
     */
    public Map<String, User>    getAllUsers() {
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
        // These two entries are added after the table rows, so they replace any stored user with
        // the same id.
        users.put("0000000000000000000000000000000", User.getEmptyUser());
        users.put(User.defaultId, User.getDefaultUser());
        return users;
    }

    public void replaceRemoteKeys(Remote diyCtr) {
        SQLiteDatabase database = getSQLiteDatabase();
        database.beginTransaction();
        // Positions are deleted for every key of this remote, including the key types named in the
        // "not in" lists below. Positions go first because the subquery finds them through tb_key
        // rows, which the third statement removes.
        database.execSQL("delete from tb_key_position where key_id in(select id from tb_key where controller_id=?)", new Object[]{String.valueOf(diyCtr.getId())});
        // Infrared rows and key rows of the key types 815, 816 and -90 are kept. Those keys keep
        // their signals but have lost their positions unless the loop below adds them again.
        // Infrared rows are deleted before tb_key for the same reason as above: the subquery needs
        // the key rows.
        database.execSQL("delete from tb_infrared where key_id in (select id from tb_key where controller_id=? and keyType not in (815,816,-90))", new Object[]{String.valueOf(diyCtr.getId())});
        database.execSQL("delete from tb_key where controller_id=? and keyType not in (815,816,-90)", new Object[]{String.valueOf(diyCtr.getId())});

        Logger.info("RemoteSQLiteHelper", "insertPositions..... diyCtr.getKeys().size()="+diyCtr.getKeys().size());
        // A key with no infrared entries is skipped completely. It gets no tb_key row and no
        // positions, so after this call it is gone from the remote.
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
            database.insert("tb_key", null, values);
            if(key.getInfrareds() != null) {
                for (InfraredKey infrared : key.getInfrareds()) {
                    ContentValues values2 = new ContentValues();
                    // Infrared and position rows always get a new id: a random UUID with its
                    // hyphens removed, leaving 32 hex characters. Running this again creates new
                    // rows and never updates existing ones.
                    values2.put("id", UUID.randomUUID().toString().replace("-", ""));
                    values2.put("key_id", key.getId());
                    values2.put("keyType", infrared.getKeyType().getCode());
                    values2.put("functionType", infrared.getFunctionType());
                    values2.put("infraredValue", infrared.getInfraredValues());
                    values2.put("priority", infrared.getPriority());
                    values2.put("freq", infrared.getFreq());
                    values2.put("quality", infrared.getQuality());
                    values2.put("remarks", infrared.getRemarks());
                    values2.put("note", infrared.getNote());
                    database.insert("tb_infrared", null, values2);
                }
            }
            if(key.getPositions() != null ) {
                for (KeyPosition pos : key.getPositions()) {
                    ContentValues values3 = new ContentValues();
                    values3.put("id", UUID.randomUUID().toString().replace("-", ""));
                    values3.put("key_id", key.getId());
                    values3.put("column", pos.getClmn());
                    values3.put("row", pos.getRow());
                    values3.put("screenNum", pos.getScreenNum());
                    values3.put("verOrHoz", pos.getVerOrHoz());
                    Logger.info("RemoteSQLiteHelper", "key.keytype="+key.getKeyType().toString() + ",size=" + pos.getSize());
                    values3.put("remarks", pos.getRemarks());
                    // A position size of 0 is stored as 4. Any other value is stored as it is.
                    if (pos.getSize() == 0)
                        values3.put("size", 4);
                    else
                        values3.put("size", pos.getSize());
                    database.insert("tb_key_position", null, values3);
                }
            }
        }
        // After this mark, endTransaction commits all the deletes and inserts above as one unit.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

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
            // The result is keyed by model id.
            map.put(ctrModel.getId(), ctrModel);
        }
        mCursor.close();
        return map;
    }

    /**
     * 根据遥控器ID，更新所有键的信号
     */
    public void saveKeysAndInfrareds(Remote diyCtr) {
        // A null remote or a null key list writes nothing, and nothing is deleted.
        if(diyCtr == null || diyCtr.getKeys() == null)
            return;

        Logger.info("RemoteSQLiteHelper", "saveKeysAndInfrareds..... remote.getKeys().size()="+diyCtr.getKeys().size());
        SQLiteDatabase database = getSQLiteDatabase();
        database.beginTransaction();
        // Unlike replaceRemoteKeys, this does not touch tb_key_position. Keys are inserted again
        // with their own getId(), so existing positions still point at matching key ids.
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
            database.insert("tb_key", null, values);
            if(key.getInfrareds() != null) {
                for (InfraredKey infrared : key.getInfrareds()) {
                    // Null entries and entries without values are skipped, but the key row above
                    // has already been written. Such a key can end up with fewer signals than it
                    // was given, or none.
                    if(infrared == null || infrared.getInfraredValues() == null) {
                        Logger.info("RemoteSQLiteHelper",
                                "saveKeysAndInfrareds........保存信号.......infrared==null||infrared.getInfraredValues()==null");
                        continue;
                    }

                    ContentValues values2 = new ContentValues();
                    values2.put("id", UUID.randomUUID().toString().replace("-", ""));
                    values2.put("key_id", key.getId());
                    values2.put("keyType", infrared.getKeyType().getCode());
                    values2.put("functionType", infrared.getFunctionType());
                    values2.put("infraredValue", infrared.getInfraredValues());
                    values2.put("priority", infrared.getPriority());
                    values2.put("freq", infrared.getFreq());
                    values2.put("quality", infrared.getQuality());
                    values2.put("remarks", infrared.getRemarks());
                    values2.put("note", infrared.getNote());
                    database.insert("tb_infrared", null, values2);
                    Logger.verbose("RemoteSQLiteHelper",
                            "saveKeysAndInfrareds........保存信号.......infrared.length = " +infrared.getInfraredValues().length);
                }
            }
        }

        database.setTransactionSuccessful();
        database.endTransaction();

    }

    public void deleteRemote(String remote_id) {
        if(remote_id != null) {
            SQLiteDatabase     database = getSQLiteDatabase();
            // Child rows are deleted before tb_key because both subqueries look up key ids in it.
            // The controller row goes last. There is no transaction, so each statement commits on
            // its own.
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
        Remote remote = null;
        // A remote with no keys is treated as absent. The method returns null without reading
        // tb_controller.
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
                // On a device whose model string contains "X6", the style is always black and the
                // stored style column is ignored.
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
                // The three dates are parsed in order. If one fails, it and every date after it
                // stay unset. For example, a bad createTime also leaves lastUpdateTime unset. The
                // rest of the remote is still filled in.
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
                // A null or empty author_id falls back to User.defaultId. getAllUsers maps that id
                // to the default user.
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
        final Map<String, SkinStyle> map = new HashMap<String, SkinStyle>();
        String sql = "select * from tb_scene_controller";
        Cursor mCursor = getSQLiteDatabase().rawQuery(sql, null);
        while (mCursor.moveToNext()) {
            String scene_id = mCursor.getString(mCursor.getColumnIndex("scene_id") );
            String controller_id = mCursor.getString(mCursor.getColumnIndex("controller_id") );
            SkinStyle style;
            Logger.verbose("RemoteSQLiteHelper", "getStyles...........Device = " + DeviceUtil.getDeviceModel());
            // On a device whose model string contains "X6", every scene controller gets the black
            // style.
            if(DeviceUtil.getDeviceModel().contains("X6")) {
                style = SkinStyle.black;
            }
            else {
                style = SkinStyle.fromCode(mCursor.getInt(mCursor.getColumnIndex("style")));
            }
            // The key is scene id and controller id joined with no separator. Lookups must build
            // the key the same way.
            map.put(scene_id + controller_id, style);
        }
        mCursor.close();
        return map;
    }

}
