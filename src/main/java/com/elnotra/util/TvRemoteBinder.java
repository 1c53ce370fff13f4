/*
 * Links a TV remote to a set-top box remote by copying TV key signals into the box remote and
 * saving them. The box remote's power_second key receives copies of the TV power key's infrared
 * signals. Each TV vol_up or vol_down key yields a new base_oval key appended to the box remote's
 * key list. Every copied signal gets a fresh id, points at its new key through key_id and at the
 * TV key through key_src_id, and every written key records both remote ids.
 */
package com.elnotra.util;

import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 为机顶盒外接电视功能提供遥控器的适配
 *
 */
public class TvRemoteBinder {
    private static final String TAG = TvRemoteBinder.class.getName();

    /**
     * 将电视遥控器和机顶盒遥控器链接在一起，主要是第二电源键及音量键
     *
     * @param box_remote 机顶盒遥控器
     * @param tv_remote  电视遥控器
     */
    public static void bindTvRemote(Remote box_remote, Remote tv_remote) {
        // Nothing happens if either remote or either key list is null.
        if (box_remote == null || tv_remote == null)
            return;
        if (box_remote.getKeys() == null || tv_remote.getKeys() == null)
            return;
        //1 在机顶盒中找出 第二电源键
        RemoteKey second_power_key = null;
        // Only the first power_second key found is used; without one the method returns before any
        // TV key is read.
        for (RemoteKey key : box_remote.getKeys()) {
            if (key != null && key.getKeyType() == KeyType.power_second) {
                second_power_key = key;
                break;
            }
        }
        if (second_power_key == null)
            return;
        //2 找出 电视遥控器的电源键/音量+/音量-
        for (RemoteKey key : tv_remote.getKeys()) {
            // For all three key types, keys with a null or empty signal list are skipped.
            if (key != null && key.getKeyType() == KeyType.power && key.getInfrareds() != null && key.getInfrareds().size() > 0) {
                //3.1 找出此遥控器的电源键信号，付给“第二电源键”
                Logger.e(TAG, "boundTvRemote......找出此遥控器的电源键信号，付给“第二电源键”");
                List<InfraredKey> infraredKeys = new ArrayList<>();
                for (InfraredKey infraredKey : key.getInfrareds()) {
                    // Null signals and signals without infrared values are dropped, so [a, null]
                    // yields one copy; if every signal is dropped the key still gets an empty
                    // list.
                    if (infraredKey == null || infraredKey.getInfraredValues() == null)
                        continue;
                    InfraredKey _infraredKey = infraredKey.copy();
                    _infraredKey.setId(RemoteUtils.generateId());
                    _infraredKey.setKey_id(second_power_key.getId());
                    _infraredKey.setKey_src_id(key.getId());
                    infraredKeys.add(_infraredKey);
                }
                // The second power key's signals are replaced, not merged. If the TV remote has
                // several power keys with signals, each one overwrites the list and saves again,
                // so the last one remains.
                second_power_key.setInfrareds(infraredKeys);
                second_power_key.setController_id(box_remote.getId());
                second_power_key.setController_src_id(tv_remote.getId());
                DatabaseManager.getInstance().saveKey(second_power_key);
            } else if (key != null && key.getInfrareds() != null && key.getInfrareds().size() > 0 && key.getKeyType() == KeyType.vol_up) {
                //3.2 生成一个自定义键到当前遥控器中
                Logger.e(TAG, "boundTvRemote......组合音量+到当前遥控器中：生成一个自定义键");
                // The new key gets its generated id first so the copied signals can use it as
                // their key_id.
                RemoteKey _key = new RemoteKey();
                _key.setId(RemoteUtils.generateId());
                List<InfraredKey> infraredKeys = new ArrayList<>();
                for (InfraredKey infraredKey : key.getInfrareds()) {
                    if (infraredKey == null || infraredKey.getInfraredValues() == null)
                        continue;
                    InfraredKey _infraredKey = infraredKey.copy();
                    _infraredKey.setId(RemoteUtils.generateId());
                    _infraredKey.setKey_id(_key.getId());
                    _infraredKey.setKey_src_id(key.getId());
                    infraredKeys.add(_infraredKey);
                }
                _key.setInfrareds(infraredKeys);
                _key.setController_id(box_remote.getId());
                // The new key is typed base_oval and labelled in Simplified Chinese or English,
                // depending on Language.detectLanguage().
                _key.setKeyType(KeyType.base_oval);
                if (Language.detectLanguage() == Language.SIMPLIFIED_CHINESE)
                    _key.setDisplayText("电视音量+");
                else
                    _key.setDisplayText("TV vol+");
                _key.setController_src_id(tv_remote.getId());
                // The box remote's key list must be mutable, because the new key is appended to it
                // as well as saved.
                box_remote.getKeys().add(_key);
                DatabaseManager.getInstance().saveKey(_key);
            } else if (key != null && key.getInfrareds() != null && key.getInfrareds().size() > 0 && key.getKeyType() == KeyType.vol_down) {
                //3.3 生成一个自定义键到当前遥控器中
                Logger.e(TAG, "boundTvRemote......组合音量-到当前遥控器中：生成一个自定义键");
                // Same steps as the volume up branch, but for vol_down and with a volume down
                // label.
                RemoteKey _key = new RemoteKey();
                _key.setId(RemoteUtils.generateId());
                List<InfraredKey> infraredKeys = new ArrayList<>();
                for (InfraredKey infraredKey : key.getInfrareds()) {
                    if (infraredKey == null || infraredKey.getInfraredValues() == null)
                        continue;
                    InfraredKey _infraredKey = infraredKey.copy();
                    _infraredKey.setId(RemoteUtils.generateId());
                    _infraredKey.setKey_id(_key.getId());
                    _infraredKey.setKey_src_id(key.getId());
                    infraredKeys.add(_infraredKey);
                }
                _key.setInfrareds(infraredKeys);
                _key.setController_id(box_remote.getId());
                _key.setKeyType(KeyType.base_oval);
                if (Language.detectLanguage() == Language.SIMPLIFIED_CHINESE)
                    _key.setDisplayText("电视音量-");
                else
                    _key.setDisplayText("TV vol-");
                _key.setController_src_id(tv_remote.getId());
                box_remote.getKeys().add(_key);
                DatabaseManager.getInstance().saveKey(_key);
            }
        }

    }

}
