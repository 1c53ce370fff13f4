/*
 * Represents a box remote with category REMOTE_CATEGORY_WIFI_BOX that can be saved per scene,
 * built either from a reached OttClient or by fastjson from stored JSON. Its identity is the id,
 * which the OttClient constructor takes from the client's host, and equals compares only that id,
 * so contains and remove calls in OttRemoteUtils match entries by host. The ott client is left out
 * of JSON and rebuilt on demand from id and name.
 */
package com.ixtetro.icontrol.remotes;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.elnotra.ott.OttClient;
import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.entity.remote.RemoteBase;

@JSONType(ignores = {"ott"})
public class OttRemote extends RemoteBase
        implements IJsonable {
    @JSONField(name = "name")
    private String remoteName;
    @JSONField(name = "id")
    private String remoteId;
    @JSONField(name = "ott")
    private OttClient ottBox;

    @JSONField(name = "mac")
    private String mac;
    // Defaults to true, so remotes built from a client, or parsed from JSON without isconnected,
    // start as connected.
    @JSONField(name = "isconnected")
    private boolean connected = true;

    public OttRemote(OttClient ottClient) {
        setCategory(RemoteBase.REMOTE_CATEGORY_WIFI_BOX);
        this.remoteId = ottClient.getHost();
        this.remoteName = ottClient.getName();
        this.mac = ottClient.getMac();
    }

    public OttRemote() {
    }

    @Override
    public boolean equals(Object obj) {
        if ((obj instanceof OttRemote)) {
            return ((OttRemote) obj).getId().equals(this.remoteId);
        }
        return false;
    }

    @Override
    public String getId() {
        return this.remoteId;
    }

    public String getMac() {
        return this.mac;
    }

    @Override
    public String getName() {
        return this.remoteName;
    }

    public OttClient getOtt() {
        if (this.ottBox == null)
            this.ottBox = new OttClient(this.remoteId, this.remoteName);
        return this.ottBox;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setId(String id) {
        this.remoteId = id;
    }


    public void setMac(String mac) {
        this.mac = mac;
    }

    // Keeps an already built client's name in step; if no client exists yet, getOtt later builds
    // one with the new name.
    public void setName(String name) {
        this.remoteName = name;
        if (this.ottBox != null)
            this.ottBox.setName(name);
    }

    public void setOtt(OttClient ottClient) {
        this.ottBox = ottClient;
    }
}
