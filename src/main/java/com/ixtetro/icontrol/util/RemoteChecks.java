package com.ixtetro.icontrol.util;

import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

/**
 * 遥控器参数健康性checks
 */
public final class RemoteChecks {

    /**
     * Checks whether the remote is an air conditioner remote with the special model id
     * or with at least one key that has a protocol.
     */
    public static boolean isAirConditionerRemote(Remote remote) {

        // Returns false instead of throwing for a null remote or one without a machine, because
        // every later step reads the machine.
        if (remote == null || remote.getMachine() == null)
            return false;

        // check machine type
        if (remote.getMachine().getMachineType() != MachineType.air_conditioner)
            return false;

        /*
        special air conditioner model id
         */
        if (remote.getModel_id() != null && remote.getModel_id().equals("c5c0c5cbeb034a29834c43d70737f9b3"))
            return true;

        // A remote with the model id above passes even with no keys. Otherwise at least one
        // non-null key with a protocol above zero is needed, and null keys are skipped.
        if (remote.getKeys() != null && remote.getKeys().size() > 0) {
            for (RemoteKey key : remote.getKeys()) {
                // check protocol
                if (key != null && key.getProtocol() > 0)
                    return true;
            }
        }
        return false;
    }

    //是否是可用的遥控器
    public static boolean isUsableRemote(Remote remote) {

        /*
        check this param
         */
        if (remote == null || remote.getMachine() == null || remote.getModel_id() == null || remote.getKeys() == null || remote.getKeys().size() == 0)
            return false;


        // Unlike isAirConditionerRemote, any machine type passes here. A null model id or an empty
        // key list fails before any key is looked at.
        for (RemoteKey remoteKey : remote.getKeys()) {
            // check protocol
            if (remoteKey != null && remoteKey.getProtocol() > 0)
                return true;
        }
        return false;
    }
}
