package com.norvivel.core.bean;

import java.util.List;

/**
 * One page of a list reply.
 */
public class Page<T> extends Result {

	private static final long serialVersionUID = 1L;
	private List<T> result;

	public List<T> getResult() {
		return result;
	}

	public void setResult(List<T> result) {
		this.result = result;
	}
}
