/*
 * Null-tolerant collection helpers: conversions between String arrays, sets and lists, frequency
 * counting, order-free comparison of collections, in-place filtering and linear index lookups.
 * Most methods treat a null collection like an empty one and return an empty array, -1, false or
 * null instead of throwing. The resource-array mapping methods pair two parallel text arrays by
 * position: indexOf finds target in one array, and the entry at the same index is read from the
 * other.
 */
package com.norvivel.core.utils;

import android.content.Context;

import com.norvivel.core.bean.LabelValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionUtils {

	/**
	 * Shared Integer used as the count for an element's first occurrence in countOccurrences; each
	 * later count is a new Integer.
	 */
	private static Integer one = new Integer(1);

	/**
	 * 将String[]转为List
	 *
	 * @param values
	 * @return
	 */
	public static List<String> toList(String[] values) {
		List<String> list = new ArrayList<String>();
		if (values != null) {
			for (String value : values) {
				list.add(value);
			}
		}
		return list;
	}

	public static String[] setToArray(Set<String> dicset){

		// Starts as a zero-length array, so null or empty input returns an empty array rather than
		// null.
		String[] array = new String[0];

		if(isNotEmpty(dicset)){

			// Sized from size() before iterating; the set must not change during the copy or the
			// index would run past the end.
			array = new String[dicset.size()];

			int i = 0;

			Iterator<String> it = dicset.iterator();

			while (it.hasNext()){
				array[i++] = it.next();
			}
		}

		return array;

	}

	public static String[] listToArray(List<String> strings){

		String[] array = new String[0];

		// Same pattern as setToArray: null or empty gives a zero-length array, and elements keep
		// list order.
		if(isNotEmpty(strings)){

			array = new String[strings.size()];

			int i = 0;

			Iterator<String> it = strings.iterator();

			while (it.hasNext()){
				array[i++] = it.next();
			}
		}

		return array;

	}

	/**
	 * Maps each distinct element to how often it appears, e.g. [a, b, a] gives {a=2, b=1}.
	 * Elements are grouped by equals and hashCode, a null element counts under the null key, and a
	 * null collection throws NullPointerException.
	 */
	public static Map countOccurrences(Collection<?> collection) {
		Map map = new HashMap();

		for (Object obj : collection) {
			Integer count = (Integer) map.get(obj);

			if (count == null)
				map.put(obj, one);
			else
				map.put(obj, new Integer(count.intValue() + 1));
		}

		return map;
	}

	/**
	 * 检查a、b两个集合是否有相同的元素
	 *
	 * @param a
	 * @param b
	 * @return true：b中包含a中的所有元素；false：b中不包含a中所有的元素
	 */
	public static boolean hasSameElementCounts(Collection<?> a, Collection<?> b) {
		// Returns true only when both collections hold the same elements with the same counts in
		// any order, e.g. [a, a, b] and [b, a, a] match but [a, a, b] and [a, b, b] do not.
		// Unequal sizes exit early.
		if (a.size() != b.size()) {
			return false;
		}

		Map ma = CollectionUtils.countOccurrences(a);
		Map mb = CollectionUtils.countOccurrences(b);

		// With equal distinct-key counts, checking every key of ma against mb is enough: a key
		// absent from mb reads as 0 and fails the comparison.
		if (ma.size() != mb.size()) {
			return false;
		}

		Iterator it = ma.keySet().iterator();

		while (it.hasNext()) {
			Object key = it.next();

			int freqa = getCount(key, ma);
			int freqb = getCount(key, mb);

			if (freqa != freqb) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Reads a count from a countOccurrences map, with 0 for keys that are absent.
	 */
	private static final int getCount(Object obj, Map map) {
		Integer count = (Integer) map.get(obj);

		if (count != null) {
			return count.intValue();
		}

		return 0;
	}

	/**
	 * 遍历集合，按指定的规则过滤掉不满足条件的元素
	 * @param items
	 * @param predicate
	 */
	public static void filter(Collection<?> items, ItemPredicate predicate){
		// Removes each element the predicate rejects through the iterator, so the collection must
		// support Iterator.remove; a null collection or predicate changes nothing.
		if(items != null && predicate != null){

			Iterator<?> iter = items.iterator();

			while (iter.hasNext()){
				if(!predicate.evaluate(iter.next())){
					iter.remove();
				}
			}

		}
	}

	/**
	 * isEmpty and isNotEmpty both delegate here, so null always counts as empty.
	 */
	public static boolean isNullOrEmpty(Collection<?> collection){

		return  collection == null || collection.isEmpty();

	}

	public static boolean isEmpty(Collection<?> collection){

		return isNullOrEmpty(collection);

	}

	public static boolean isNotEmpty(Collection<?> collection){

		return !isNullOrEmpty(collection);

	}

	/**
	 * @param items
	 * @param predicate the predicate contains judgment logic
	 * @return true if any item matches the predicate
	 */
	public static boolean anyMatch(Collection<?> items, ItemPredicate predicate){

		// Stops at the first match; null arguments or an empty collection give false.
		if(items != null && predicate != null){
			for (Object item : items) {
				if(predicate.evaluate(item))
					return true;
			}
		}
		return false;
	}

    /**
     * Returns the index of the first element equal to target, or -1 when none matches or either
     * argument is null.
     */
    public static int indexOf(final CharSequence[] sources,final String target){

        if(sources != null && target != null){
            for (int i = 0; i < sources.length; i++) {
                if(sources[i].equals(target)){
                    return i;
                }
            }
        }

        return -1;
    }

	/**
	 * Matches on each LabelValue's label; the first hit wins.
	 */
	public static int indexOfLabel(List<LabelValue> sources, final String target){

		if(isNotEmpty(sources) && target != null){
			for (int i = 0; i < sources.size(); i++) {
				if(sources.get(i).getLabel().equals(target)){
					return i;
				}
			}
		}

		return -1;
	}

	public static int indexOfString(List<String> sources, final String target){

		if(sources != null && target != null){
			for (int i = 0; i < sources.size(); i++) {
				if(sources.get(i).equals(target)){
					return i;
				}
			}
		}

		return -1;

	}

	/**
	 * Unlike indexOfString, compares through StringUtils.equals with target as the first argument.
	 */
	public static boolean containsString(List<String> sources, final String target){

		if(sources != null && target != null){
			for (int i = 0; i < sources.size(); i++) {
				if(StringUtils.equals(target,sources.get(i))){
					return true;
				}
			}
		}

		return false;

	}

    /**
     * Translates between two parallel resource arrays: finds target in targetArray and returns
     * srcArray's entry at that index, e.g. target at index 1 of targetArray gives srcArray[1].
     * Returns null when target is absent.
     */
    public static CharSequence mapTextArrayValue(Context context,int srcArray,int targetArray,final String target){
        int index = indexOf(context.getResources().getTextArray(targetArray),target);

        CharSequence res = null;

        if(index != -1){
            res = context.getResources().getTextArray(srcArray)[index];
        }

        return res;
    }

	/**
	 * Reverse direction of mapTextArrayValue: target is looked up in srcArray and targetArray's
	 * entry at that index is returned, or null.
	 */
	public static CharSequence reverseMapTextArrayValue(Context context,int srcArray,int targetArray,final String target){
		int index = indexOf(context.getResources().getTextArray(srcArray),target);

		CharSequence res = null;

		if(index != -1){
			res = context.getResources().getTextArray(targetArray)[index];
		}

		return res;
	}

    /**
     * Position of target in the resource array, or -1 when absent.
     */
    public static int indexOfTextArrayValue(Context context,int arrayId,final String target){
        int index = indexOf(context.getResources().getTextArray(arrayId),target);

        return index == -1 ? -1 : index;
    }
	
}
