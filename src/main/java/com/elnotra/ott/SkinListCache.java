/*
 * Keeps loaded skin lists in a static map keyed by skin type code. A later put for the same type
 * replaces the stored list, and a type never stored returns null.
 */
package com.elnotra.ott;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SkinListCache {
	private static Map<Integer, List<SkinItem>> skinCache = new HashMap<Integer, List<SkinItem>>();
	
	public static List<SkinItem> getSkinList(int skinType) {
		return skinCache.get(Integer.valueOf(skinType));
	}
	
	public static void putSkinList(int skinType, List<SkinItem> list) {
		skinCache.put(Integer.valueOf(skinType), list);
	}
}
