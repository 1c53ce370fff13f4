/*
 * Subclass that lets fastjson keep the generic type List<String> when parsing JSON into a list.
 */
package com.elnotra.util;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

final class StringListTypeReference extends TypeReference<List<String>> {
	final VariableManager owner;
 
		StringListTypeReference(VariableManager variablemanager) {
			this.owner = variablemanager;
		}

	}
