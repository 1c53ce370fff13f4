/*
 * Builds the ordered list of device types to try for the current phone. It always starts with
 * LATTICE_IRS and adds TYD when the application owner is TYD. It then appends types from the first
 * model branch that matches and finally makes sure IE_UART and IE_UART2 are present. Several
 * branches read a Samsung device type from VariableManager and fall back to fixed types when none
 * is stored.
 */
package com.elnotra.dev;

import android.os.Build;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class DevicePriorityHelper {
    public static List<DeviceType> getPriorDevices() {
        String model = Build.MODEL;
        Logger.e("PhoneModelHelper", "getPriorDeviceByModel....#############...........model = " + model + " , IControlApplication.APPOWNER = +IControlApplication.APPOWNER");
        // With no model the caller gets null instead of a list, so callers must handle null as
        // well as a non-empty list.
        if (model == null) {
            return null;
        }
        // The model is upper-cased so that upper-case literals such as "OPPO" match whatever case
        // Build.MODEL uses.
        model = model.toUpperCase();
        List<DeviceType> priorDevs = new ArrayList<>();
        priorDevs.add(DeviceType.LATTICE_IRS);
        switch (IControlApplication.appOwner) {
            case TYD:
                priorDevs.add(DeviceType.TYD);
                break;
            default:
                break;
        }
        // Only the first matching branch contributes types, so the order of these checks decides
        // which rule wins when a model matches more than one.
        if (model.contains("") || model.contains("")) {
            priorDevs.add(DeviceType.SAMSUNG);
            VariableManager.getInstance();
            DeviceType samsungType = VariableManager.getSamsungDevice();
            // A stored Samsung type replaces the branch's fixed fallbacks entirely; for example,
            // in this branch a stored type gives SAMSUNG followed by that type, with no SAMSUNG44
            // or GOOGLE.
            if (samsungType != null) {
                priorDevs.add(samsungType);
            } else {
                priorDevs.add(DeviceType.SAMSUNG44);
                priorDevs.add(DeviceType.GOOGLE);
            }
        } else if (model.contains("")) {
            VariableManager.getInstance();
            DeviceType samsungType = VariableManager.getSamsungDevice();
            if (samsungType != null) {
                priorDevs.add(samsungType);
            } else {
                priorDevs.add(DeviceType.GOOGLE);
            }
        } else if (model.contains("")) {
            VariableManager.getInstance();
            DeviceType samsungType = VariableManager.getSamsungDevice();
            if (samsungType != null) {
                priorDevs.add(samsungType);
            } else {
                priorDevs.add(DeviceType.SAMSUNG44);
            }
        } else if (model.contains("")) {
            VariableManager.getInstance();
            DeviceType samsungType = VariableManager.getSamsungDevice();
            if (samsungType != null) {
                priorDevs.add(samsungType);
            } else {
                priorDevs.add(DeviceType.HTC);
                priorDevs.add(DeviceType.HTC_MIXED);
                priorDevs.add(DeviceType.HTC_MIXED2);
            }
        } else if (model.contains("")) {
            priorDevs.add(DeviceType.IE_UART2);
        } else if (model.contains("")) {
            priorDevs.add(DeviceType.HUAWEI);
        } else if (model.contains("")) {
            priorDevs.add(DeviceType.HONOR7);
        } else if (model.contains("")) {
            priorDevs.add(DeviceType.LATTICE_ZTE);
            priorDevs.add(DeviceType.LATTICE_ZTEHS);
        } else if (model.contains("")) {
            priorDevs.add(DeviceType.LATTICE_ZTE);
            priorDevs.add(DeviceType.GOOGLE);
        } else if (model.contains("") || model.contains("OPPO")) {
            priorDevs.add(DeviceType.LATTICE_OPPO);
        } else if (model.contains("")) {
            Logger.debug("PhoneModelHelper", "getPriorDeviceByModel.......#######......是小米手机 ");
            priorDevs.add(DeviceType.GOOGLE);
        } else if (model.contains("NOMI")) {
            priorDevs.add(DeviceType.TYD);
        }
        // Both UART types are added only if missing, so a model branch that already added IE_UART2
        // keeps it at its earlier position instead of getting a second entry at the end.
        if (!priorDevs.contains(DeviceType.IE_UART)) {
            priorDevs.add(DeviceType.IE_UART);
        }
        if (!priorDevs.contains(DeviceType.IE_UART2)) {
            priorDevs.add(DeviceType.IE_UART2);
        }
        Logger.debug("PhoneModelHelper", "getPriorDeviceByModel........获取优先的设备类型以调整驱动检查顺序........priorDevs = ");
        return priorDevs;
    }
}
