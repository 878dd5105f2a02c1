/*
 * Reflection helpers that read the first generic type argument from a class's superclass chain, or
 * the component type of an array.
 */
package com.norvivel.core.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtils {

	/**
	 * 沿父类向上查找第一个带类型参数的父类, 返回其第一个类型参数的 Class; 找不到时返回 Object.class
	 */
	public static Class getSuperclassGenericType(Class clazz) {
		for (Class c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			Type type = c.getGenericSuperclass();
			if (type instanceof ParameterizedType) {
				// Only the first argument counts. A type variable or wildcard there matches
				// neither branch, so the walk moves up a level. For a superclass of
				// Base<List<String>>, the result is List.
				Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
				if (arg instanceof Class)
					return (Class) arg;
				if (arg instanceof ParameterizedType)
					return (Class) ((ParameterizedType) arg).getRawType();
			}
		}
		return Object.class;
	}

	/** 列表元素类型(如 BaseListFragment<T> 的 T) */
	public static Class getGenericType(Class clazz) {
		return getSuperclassGenericType(clazz);
	}

	/** 数组的元素类型, 其他类型返回 Object.class */
	public static Class getElementType(Class clazz) {
		return clazz.isArray() ? clazz.getComponentType() : Object.class;
	}
}
