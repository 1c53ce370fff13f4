/*
 * Cleans a remote's key list in place. Keys that are null, or that lack a type or infrared
 * signals, are removed. Of the remaining keys only one per key type survives, except memory keys,
 * which may repeat.
 */
package com.elnotra.util;

import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DuplicateKeyRemover {

    public static void removeDuplicateKeys(List<RemoteKey> keys) {

        // An empty list returns at once, while a null list throws.
        if (keys.size() == 0) {
            return;
        }

        Map<KeyType, RemoteKey> keyMap = new HashMap<KeyType, RemoteKey>();

        // Walking backwards keeps remove(i) from shifting entries not yet visited, and it makes
        // the last occurrence win: [vol_up A, power, vol_up B] becomes [power, vol_up B].
        for (int i = keys.size() - 1; i >= 0; i--) {

            RemoteKey key = keys.get(i);

            //移除没有红外值或没有类型的无效键值
            if (key == null || key.getKeyType() == null || key.getInfrareds() == null || key.getInfrareds().size() == 0) {

                keys.remove(i);

                continue;

            } else {

                KeyType keyType = key.getKeyType();

                //过滤备忘键
                if (keyType == KeyType.memorykey || keyType == KeyType.memorykey_one || keyType == KeyType.memorykey_two) {

                    continue;
                }

                //过滤重复键值
                else if (keyMap.get(keyType) == null) {

                    keyMap.put(keyType, key);

                } else {

                    keys.remove(i);
                }
            }
        }

        keyMap.clear();
    }
}
