package com.elnotra.tv;

import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.Comparator;

/**
 * Orders programmes by start time (getPt), earliest first; a programme without a start time goes
 * last.
 */
final class ForenoticeTimeComparator implements Comparator<Forenotice> {

	@Override
	public final int compare(Forenotice lhs, Forenotice rhs) {
		if (lhs.getPt() == null) {
			return rhs.getPt() == null ? 0 : 1;
		}
		if (rhs.getPt() == null) {
			return -1;
		}
		return lhs.getPt().compareTo(rhs.getPt());
	}
}
