/*
 * Collects the distinct String values of one bean property across a list, reading each value
 * through its public getter by reflection.
 */
package com.elnotra.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class PropertyListHelper {
	/**
	 * For a property called name the method calls getName; any lookup or call failure, or an empty
	 * name, prints the trace and returns null.
	 */
	private static Object invokeGetter(String name, Object bean) {
		Object value = null;
		try {
			name = "get" + name.substring(0, 1).toUpperCase()
					+ name.substring(1);
			Method method = bean.getClass().getMethod(name);
			value = method.invoke(bean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Keeps first-seen order and at most one null; a property value that is not a String makes the
	 * cast throw ClassCastException.
	 */
	public static <T> List<String> collectDistinctValues(List<T> list,
			String propertyName) {
		List<String> valueList = new ArrayList<String>();
		for (T t : list) {
			String val = (String) invokeGetter(propertyName, t);
			if (valueList.contains(val) == false) {
				valueList.add(val);
			}
		}
		return valueList;
	}
}
