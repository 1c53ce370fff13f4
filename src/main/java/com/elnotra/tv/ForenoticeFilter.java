package com.elnotra.tv;

import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Picks, from a list of programmes, the ones related to a given programme: those of the same kind
 * (sharing a type code in pp) that have not ended yet, other than the programme itself, earliest
 * first.
 */
final class ForenoticeFilter {

	/**
	 * @param fores programmes to choose from (may be null)
	 * @param fore  the programme to find related ones for
	 * @param count the most programmes returned
	 * @return the related programmes, never null
	 */
	final List<Forenotice> filter(List<Forenotice> fores, Forenotice fore, int count) {
		List<Forenotice> related = new ArrayList<Forenotice>();
		if (fores == null || fore == null) {
			return related;
		}
		List<String> types = getTypes(fore);
		if (types.size() == 0) {
			return related;
		}
		Date now = new Date();
		for (Forenotice other : fores) {
			if (other == null || other.getId() == fore.getId() || other.getEt() == null || !other.getEt().after(now)) {
				continue;
			}
			for (String type : getTypes(other)) {
				if (types.contains(type)) {
					related.add(other);
					break;
				}
			}
		}
		Collections.sort(related, new ForenoticeTimeComparator());
		return related.size() > count ? new ArrayList<Forenotice>(related.subList(0, Math.max(count, 0))) : related;
	}

	/**
	 * The type codes listed in pp, which is a comma separated list such as ", 92, 93,".
	 */
	private static List<String> getTypes(Forenotice fore) {
		List<String> types = new ArrayList<String>();
		if (fore.getPp() != null) {
			for (String type : fore.getPp().split(",")) {
				if (type.trim().length() > 0) {
					types.add(type.trim());
				}
			}
		}
		return types;
	}
}
