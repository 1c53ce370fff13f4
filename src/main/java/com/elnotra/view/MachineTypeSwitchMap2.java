package com.elnotra.view;

import com.ixtetro.icontrol.entity.remote.MachineType;

/**
 * Maps each MachineType ordinal to a case number 1-11; any unlisted ordinal stays 0.
 */
final class MachineTypeSwitchMap2 {

	/**
	 * Sized to the enum's constant count when the class is loaded.
	 */
	static final int[] $SwitchMap$com$ixtetro$icontrol$entity$remote$MachineType = new int[MachineType.values().length];
	static {
		// Each slot is set in its own try, so a constant missing at run time throws
		// NoSuchFieldError. It is caught, that slot keeps 0, and the other slots are still filled.
		try {
			$SwitchMap$com$ixtetro$icontrol$entity$remote$MachineType[MachineType.tv
					.ordinal()] = 1;
		} catch (NoSuchFieldError ex) {
		}
		try {
			$SwitchMap$com$ixtetro$icontrol$entity$remote$MachineType[MachineType.DVx_VCx_CD_AV
					.ordinal()] = 2;
		} catch (NoSuchFieldError ex) {
		}
		try {
			$SwitchMap$com$ixtetro$icontrol$entity$remote$MachineType[MachineType.air_conditioner
					.ordinal()] = 3;
		} catch (NoSuchFieldError ex) {
		}
		try {
			$SwitchMap$com$ixtetro$icontrol$entity$remote$MachineType[MachineType.camera
					.ordinal()] = 4;
		} catch (NoSuchFieldError ex) {
		}
		try {
			$SwitchMap$com$ixtetro$icontrol$entity$remote$MachineType[MachineType.fan
					.ordinal()] = 5;
		} catch (NoSuchFieldError ex) {
		}
		try {
			$SwitchMap$com$ixtetro$icontrol$entity$remote$MachineType[MachineType.projector
					.ordinal()] = 6;
		} catch (NoSuchFieldError ex) {
		}
		try {
			$SwitchMap$com$ixtetro$icontrol$entity$remote$MachineType[MachineType.STB
					.ordinal()] = 7;
		} catch (NoSuchFieldError ex) {
		}
		try {
			$SwitchMap$com$ixtetro$icontrol$entity$remote$MachineType[MachineType.ir_switch
					.ordinal()] = 8;
		} catch (NoSuchFieldError ex) {
		}
		try {
			$SwitchMap$com$ixtetro$icontrol$entity$remote$MachineType[MachineType.amplifier
					.ordinal()] = 9;
		} catch (NoSuchFieldError ex) {
		}
		try {
			$SwitchMap$com$ixtetro$icontrol$entity$remote$MachineType[MachineType.IPTV
					.ordinal()] = 10;
		} catch (NoSuchFieldError ex) {
		}
		try {
			$SwitchMap$com$ixtetro$icontrol$entity$remote$MachineType[MachineType.OttBox
					.ordinal()] = 11;
		} catch (NoSuchFieldError ex) {
		}
	}
}
