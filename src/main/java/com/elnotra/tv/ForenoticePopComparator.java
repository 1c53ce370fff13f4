package com.elnotra.tv;

import com.elnotra.tv.category.ForenoticeType;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.Comparator;

/**
 * Orders the popular programmes kept by PopForenoticeFilter: movies first, then teleplays, then
 * kids' programmes (by the type codes in pp), and within one type by start time.
 */
final class ForenoticePopComparator implements Comparator<Forenotice> {

	private static final ForenoticeType[] ORDER = {ForenoticeType.Movie, ForenoticeType.Teleplay, ForenoticeType.Kids};

	private final ForenoticeTimeComparator timeComparator = new ForenoticeTimeComparator();

	@Override
	public final int compare(Forenotice lhs, Forenotice rhs) {
		int diff = rank(lhs) - rank(rhs);
		if (diff != 0) {
			return diff;
		}
		return timeComparator.compare(lhs, rhs);
	}

	/**
	 * Index in ORDER of the first type whose code pp lists, or ORDER.length for none.
	 */
	private static int rank(Forenotice fore) {
		if (fore.getPp() != null) {
			String pp = "," + fore.getPp().replace(" ", "") + ",";
			for (int i = 0; i < ORDER.length; i++) {
				if (pp.contains("," + ORDER[i].getCode() + ",")) {
					return i;
				}
			}
		}
		return ORDER.length;
	}
}
