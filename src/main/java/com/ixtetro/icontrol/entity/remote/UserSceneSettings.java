/*
 * Stores a user's scene setup as one JSON string, along with an app version and a user id. It
 * converts between that string and a list of RemoteScene objects with fastjson. @JSONType fixes
 * the order of the serialized keys.
 */
package com.ixtetro.icontrol.entity.remote;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.ixtetro.IJsonable;

import java.util.List;

@JSONType(orders = {"app_version", "user_id", "settings"})
public class UserSceneSettings implements IJsonable {

    @JSONField(name = "app_version")
    private int app_version;
    @JSONField(name = "user_id")
    private String user_id;

    /*
    以json格式，记录用户设置的场景、场景关联的遥控器信息
     */
    @JSONField(name = "settings")
    private String settings;

    // Parses the stored string again on every call, so each call returns new objects. Changes to
    // those objects are kept only after they are passed back through setSettings(List). Returns
    // null when no settings are stored.
    public List<RemoteScene> analyzeSceneRemoteSettings() {
        if (settings == null) {
            return null;
        }

        return JSON.parseObject(settings, new SceneSettingsTypeRef(this));
    }

    public int getApp_version() {
        return app_version;
    }

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSettings() {
        return settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    // Serializes the list at once and replaces the stored string, so later changes to the list are
    // not saved.
    public void setSettings(List<RemoteScene> settings) {
        this.settings = JSON.toJSONString(settings);

    }
}
