package com.norvivel.core.bean;

import java.io.Serializable;

/**
 * A label shown to the user and the value behind it.
 */
public class LabelValue implements Serializable {

	private static final long serialVersionUID = 1L;
	private String label;
	private String value;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
