package com.norvivel.core.utils;

/**
 * 集合元素的判断条件, 见 CollectionUtils.filter / anyMatch
 */
public interface ItemPredicate {

	boolean evaluate(Object item);
}
