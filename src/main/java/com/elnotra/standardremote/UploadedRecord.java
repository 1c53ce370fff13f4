/*
 * One saved upload; containsRemote compares remoteId against remote ids.
 */
package com.elnotra.standardremote;

import com.ixtetro.icontrol.entity.remote.Remote;

public final class UploadedRecord {

    public String remoteId;
    public int machineType;
    public Remote remote;

}
