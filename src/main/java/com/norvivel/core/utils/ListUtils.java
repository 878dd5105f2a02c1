/*
 * Creates mutable ArrayLists, empty or copied from an array or collection; a null array or
 * collection gives a new empty list.
 */
package com.norvivel.core.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ListUtils {

	public static <T> ArrayList<T> newArrayList() {
		return new ArrayList<T>();
	}

	public static <T> List<T> newList() {
		return new ArrayList<T>();
	}

	public static <T> ArrayList<T> toArrayList(T[] values) {
		// Arrays.asList is a fixed-size view over the array, so it is copied into a list that can
		// grow and is detached from the array.
		return values == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(values));
	}

	public static <T> List<T> toList(T[] values) {
		return toArrayList(values);
	}

	public static <T> List<T> setToList(Collection<T> set) {
		return set == null ? new ArrayList<T>() : new ArrayList<T>(set);
	}
}
