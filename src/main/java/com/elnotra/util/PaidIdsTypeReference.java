/*
 * Captures the List<String> type so fastjson can parse a JSON array into a typed list of strings.
 */
package com.elnotra.util;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

final class PaidIdsTypeReference extends TypeReference<List<String>> {

	final VariableManager manager;

	PaidIdsTypeReference(VariableManager manager) {
		this.manager = manager;
	}

}
