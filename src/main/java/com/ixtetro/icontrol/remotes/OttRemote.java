package com.ixtetro.icontrol.remotes;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.elnotra.ott.OttClient;
import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.entity.remote.RemoteBase;

/**
 * The client is left out of JSON. A parsed OttRemote gets its client rebuilt from id and name.
 */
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
    @JSONField(name = "isconnected")
    private boolean connected = true;

    // The host doubles as the id, which equality and every stored list key on.
    public OttRemote(OttClient paramOttClient) {
        setCategory(RemoteBase.REMOTE_CATEGORY_WIFI_BOX);
        this.remoteId = paramOttClient.getHost();
        this.remoteName = paramOttClient.getName();
        this.mac = paramOttClient.getMac();
    }

    public OttRemote() {
    }

    // Equality compares ids only and ignores name, mac and connection state. The list contains and
    // remove calls in OttRemoteUtils rely on this.
    @Override
    public boolean equals(Object paramObject) {
        if ((paramObject instanceof OttRemote)) {
            String str = ((OttRemote) paramObject).getId();
            return str.equals(this.remoteId);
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

    public void setConnected(boolean paramBoolean) {
        this.connected = paramBoolean;
    }

    public void setId(String paramString) {
        this.remoteId = paramString;
    }


    public void setMac(String paramString) {
        this.mac = paramString;
    }

    // Keeps the name of an already created client in step. A client that does not exist yet picks
    // up the name in getOtt.
    public void setName(String paramString) {
        this.remoteName = paramString;
        if (this.ottBox != null)
            this.ottBox.setName(paramString);
    }

    public void setOtt(OttClient paramOttClient) {
        this.ottBox = paramOttClient;
    }
}
