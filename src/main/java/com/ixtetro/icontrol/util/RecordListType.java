package com.ixtetro.icontrol.util;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.icontrol.entity.RemoteUsage;

import java.util.List;

/**
 * Subclassing TypeReference keeps List<RemoteUsage> at runtime, so fastjson can parse stored JSON
 * into that element type.
 */
final class RecordListType extends TypeReference<List<RemoteUsage>> {
	final RecordsReader owner;

	RecordListType(RecordsReader owner) {
		this.owner = owner;
	}
}
