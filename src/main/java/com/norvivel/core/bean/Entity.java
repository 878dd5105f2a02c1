package com.norvivel.core.bean;

/**
 * A Result that carries an id.
 */
public class Entity extends Result {

	private static final long serialVersionUID = 1L;
	protected Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
