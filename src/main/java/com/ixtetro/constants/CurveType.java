/*
 * Three curve kinds with codes 0 to 2; JsonRequestBuilder picks a stream id by identity, not by
 * code.
 */
package com.ixtetro.constants;

public enum CurveType {
	TIMER_TASK(0),	// 定时
	CONST_TEMP(1),	// 恒温
	SLEEP_CURVE(2); // 睡眠曲线
	
	
	int value = 0;
	
	CurveType(int value) {
		this.value = value;
	}
}
