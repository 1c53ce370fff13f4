/*
 * Lookup table indexed by Language ordinal: SIMPLIFIED_CHINESE maps to 1, TRADITIONAL_CHINESE to
 * 2, and every other constant stays 0. It is filled once when the class initialises.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.entity.Language;

// 语言枚举序号到 switch 分支编号的映射表
final class LanguageSwitchMap {
	static final int[] $SwitchMap$com$ixtetro$icontrol$entity$Language = new int[Language.values().length];

	static {
		// Each assignment has its own try, so a NoSuchFieldError for one constant still lets the
		// other entry be set.
		try {
			$SwitchMap$com$ixtetro$icontrol$entity$Language[Language.SIMPLIFIED_CHINESE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$ixtetro$icontrol$entity$Language[Language.TRADITIONAL_CHINESE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
