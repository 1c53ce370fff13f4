package com.ixtetro.icontrol.util;

import com.ixtetro.icontrol.entity.remote.MachineType;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a machine type to a fixed list of integer key codes. Each call builds a new ArrayList in
 * the order the codes are added, so callers may change it freely. A type without a case gets null,
 * and a null machineType makes the switch throw NullPointerException.
 */
public final class RemoteCodeMapper {

	/**
	 * Code 800 appears in every list built here.
	 */
	public static List<Integer> getCodesForType(MachineType machineType) {
		List<Integer> codes = null;
		switch (machineType) {
		// 24 codes: digits 0 to 9 followed by 14 codes in the 800s.
		case tv:
			codes = new ArrayList<Integer>();
			codes.add(Integer.valueOf(0));
			codes.add(Integer.valueOf(1));
			codes.add(Integer.valueOf(2));
			codes.add(Integer.valueOf(3));
			codes.add(Integer.valueOf(4));
			codes.add(Integer.valueOf(5));
			codes.add(Integer.valueOf(6));
			codes.add(Integer.valueOf(7));
			codes.add(Integer.valueOf(8));
			codes.add(Integer.valueOf(9));
			codes.add(Integer.valueOf(800));
			codes.add(Integer.valueOf(804));
			codes.add(Integer.valueOf(801));
			codes.add(Integer.valueOf(822));
			codes.add(Integer.valueOf(823));
			codes.add(Integer.valueOf(817));
			codes.add(Integer.valueOf(818));
			codes.add(Integer.valueOf(819));
			codes.add(Integer.valueOf(820));
			codes.add(Integer.valueOf(821));
			codes.add(Integer.valueOf(807));
			codes.add(Integer.valueOf(808));
			codes.add(Integer.valueOf(809));
			codes.add(Integer.valueOf(810));
			break;
		// The shortest list, with 4 codes.
		case air_conditioner:
			codes = new ArrayList<Integer>();
			codes.add(Integer.valueOf(800));
			codes.add(Integer.valueOf(832));
			codes.add(Integer.valueOf(811));
			codes.add(Integer.valueOf(812));
			break;
		// 10 codes with no digits, ending with 813 and 814.
		case projector:
			codes = new ArrayList<Integer>();
			codes.add(Integer.valueOf(800));
			codes.add(Integer.valueOf(804));
			codes.add(Integer.valueOf(822));
			codes.add(Integer.valueOf(817));
			codes.add(Integer.valueOf(818));
			codes.add(Integer.valueOf(819));
			codes.add(Integer.valueOf(820));
			codes.add(Integer.valueOf(821));
			codes.add(Integer.valueOf(813));
			codes.add(Integer.valueOf(814));
			break;
		// 22 codes; this list matches the IPTV list in both content and order.
		case STB:
			codes = new ArrayList<Integer>();
			codes.add(Integer.valueOf(0));
			codes.add(Integer.valueOf(1));
			codes.add(Integer.valueOf(2));
			codes.add(Integer.valueOf(3));
			codes.add(Integer.valueOf(4));
			codes.add(Integer.valueOf(5));
			codes.add(Integer.valueOf(6));
			codes.add(Integer.valueOf(7));
			codes.add(Integer.valueOf(8));
			codes.add(Integer.valueOf(9));
			codes.add(Integer.valueOf(800));
			codes.add(Integer.valueOf(804));
			codes.add(Integer.valueOf(806));
			codes.add(Integer.valueOf(817));
			codes.add(Integer.valueOf(818));
			codes.add(Integer.valueOf(819));
			codes.add(Integer.valueOf(820));
			codes.add(Integer.valueOf(821));
			codes.add(Integer.valueOf(807));
			codes.add(Integer.valueOf(808));
			codes.add(Integer.valueOf(809));
			codes.add(Integer.valueOf(810));
			break;
		// 12 codes, including the 824 to 829 group that no other type uses.
		case DVx_VCx_CD_AV:
			codes = new ArrayList<Integer>();
			codes.add(Integer.valueOf(800));
			codes.add(Integer.valueOf(804));
			codes.add(Integer.valueOf(818));
			codes.add(Integer.valueOf(819));
			codes.add(Integer.valueOf(820));
			codes.add(Integer.valueOf(821));
			codes.add(Integer.valueOf(817));
			codes.add(Integer.valueOf(826));
			codes.add(Integer.valueOf(824));
			codes.add(Integer.valueOf(825));
			codes.add(Integer.valueOf(828));
			codes.add(Integer.valueOf(829));
			break;
		// 9 codes, all in the 800s.
		case amplifier:
			codes = new ArrayList<Integer>();
			codes.add(Integer.valueOf(800));
			codes.add(Integer.valueOf(804));
			codes.add(Integer.valueOf(809));
			codes.add(Integer.valueOf(810));
			codes.add(Integer.valueOf(817));
			codes.add(Integer.valueOf(818));
			codes.add(Integer.valueOf(819));
			codes.add(Integer.valueOf(820));
			codes.add(Integer.valueOf(821));
			break;
		// Kept identical to the STB list; change both together if one must stay equal to the
		// other.
		case IPTV:
			codes = new ArrayList<Integer>();
			codes.add(Integer.valueOf(0));
			codes.add(Integer.valueOf(1));
			codes.add(Integer.valueOf(2));
			codes.add(Integer.valueOf(3));
			codes.add(Integer.valueOf(4));
			codes.add(Integer.valueOf(5));
			codes.add(Integer.valueOf(6));
			codes.add(Integer.valueOf(7));
			codes.add(Integer.valueOf(8));
			codes.add(Integer.valueOf(9));
			codes.add(Integer.valueOf(800));
			codes.add(Integer.valueOf(804));
			codes.add(Integer.valueOf(806));
			codes.add(Integer.valueOf(817));
			codes.add(Integer.valueOf(818));
			codes.add(Integer.valueOf(819));
			codes.add(Integer.valueOf(820));
			codes.add(Integer.valueOf(821));
			codes.add(Integer.valueOf(807));
			codes.add(Integer.valueOf(808));
			codes.add(Integer.valueOf(809));
			codes.add(Integer.valueOf(810));
			break;
		// 13 codes; the only list with values above 900 (1010, 1011, 1800).
		case OttBox:
			codes = new ArrayList<Integer>();
			codes.add(Integer.valueOf(800));
			codes.add(Integer.valueOf(804));
			codes.add(Integer.valueOf(806));
			codes.add(Integer.valueOf(809));
			codes.add(Integer.valueOf(810));
			codes.add(Integer.valueOf(817));
			codes.add(Integer.valueOf(818));
			codes.add(Integer.valueOf(819));
			codes.add(Integer.valueOf(820));
			codes.add(Integer.valueOf(821));
			codes.add(Integer.valueOf(1011));
			codes.add(Integer.valueOf(1010));
			codes.add(Integer.valueOf(1800));
			break;
		// Every other value leaves codes null.
		default:
			break;
		}
		return codes;
	}
}
