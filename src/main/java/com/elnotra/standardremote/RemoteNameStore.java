/*
 * Process-wide holder of saved remote names. The first getInstance call creates it and loads the
 * list from a JSON string in the state-variable preferences. addName and removeName rewrite that
 * string and broadcast intent_action_update_bt. getNames returns the live list, so callers see
 * later changes.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.PrefsProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存标准遥控器名称列表
 * 这是一个单例类
 */
public class RemoteNameStore {
    /**
     * 上下文Context
     */
    private Context context;

    /**
     * 设备名称列表
     */
    private List<String> names;

    /**
     * 单例设计模式
     * 保证只有一个实例对象存在
     */
    private static RemoteNameStore instance = null;

    /**
     * 调用构造函数，创建RemoteNameStore实例对象
     */
    private RemoteNameStore(Context context) {
        this.names = new ArrayList<String>();
        this.context = context;
    }

    /**
     * 获取单例，首次创建时从配置中读取名称列表
     *
     * @param context Context
     * @return RemoteNameStore实例
     */
    public static RemoteNameStore getInstance(Context context) {
        // The null check happens once, outside the lock. The context from the first call is kept
        // for every later broadcast, and contexts passed later are ignored.
        if (instance == null) {
            synchronized (RemoteNameStore.class) {
                instance = new RemoteNameStore(context);
                PrefsProvider provider = PrefsProvider.getInstance();
                SharedPreferences prefs = provider.getStateVariablePrefs();
                String remotesJson = prefs.getString("vaiable_standard_list", "");
                // A missing or empty preference keeps the empty ArrayList. Otherwise the parsed
                // JSON array replaces it, for example ["A","B"] gives the names A and B.
                if (remotesJson != null && remotesJson.length() > 0) {
                    instance.names = JSON.parseObject(remotesJson, List.class);
                }
            }
        }
        return instance;
    }

    /**
     * 获取设备名字列表
     *
     * @return 设备名字列表
     */
    public final List<String> getNames() {
        return names;
    }

    /**
     * 新增一个名字并保存到配置文件
     *
     * @param name 增加的设备名称
     * @return 总是返回true
     */
    public final boolean addName(String name) {
        // A duplicate name is not added again, but the list is still saved and the broadcast is
        // still sent.
        if (!names.contains(name)) {
            names.add(name);
        }
        String json = JSON.toJSONString(names);
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putString("vaiable_standard_list", json).commit();
        Intent intent = new Intent("intent_action_update_bt");
        this.context.sendBroadcast(intent);

        return true;
    }

    /**
     * 删除一个名字并修改配置文件
     *
     * @param name 要删除的名字
     * @return 总是返回true
     */
    public final boolean removeName(String name) {
        // Removing a name that is absent changes nothing in the list, yet the save and broadcast
        // still happen.
        names.remove(name);
        String json = JSON.toJSONString(names);
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putString("vaiable_standard_list", json).commit();
        Intent intent = new Intent("intent_action_update_bt");
        this.context.sendBroadcast(intent);

        return true;
    }
}
