package com.zennorix.health.bean;

import com.norvivel.core.bean.Result;

import java.io.Serializable;
import java.util.List;

/**
 * Items are bounded to Result, and implementations must be Serializable.
 */
public interface ListEntity<T extends Result> extends Serializable {
    List<T> getList();
}
