/*
 * Creates an empty LinkedHashSet, so iteration follows insertion order.
 */
package com.norvivel.core.utils;

import java.util.LinkedHashSet;
import java.util.Set;

public class SetUtils {

	/** 保持加入顺序的 Set */
	public static <T> Set<T> newSet() {
		return new LinkedHashSet<T>();
	}
}
