/*
 * Creates new empty mutable HashMaps, typed either as HashMap or as the Map interface.
 */
package com.norvivel.core.utils;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {

	public static <K, V> HashMap<K, V> newHashMap() {
		return new HashMap<K, V>();
	}

	public static <K, V> Map<K, V> newMap() {
		return new HashMap<K, V>();
	}
}
