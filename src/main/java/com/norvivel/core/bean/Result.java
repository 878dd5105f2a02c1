package com.norvivel.core.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Common reply of the server: ok flag, reason text for the user and extra attributes.
 */
public class Result implements Serializable {

	private static final long serialVersionUID = 1L;
	private boolean ok;
	private String reason;
	private Map<String, Object> attrs;

	public boolean OK() {
		return ok;
	}

	public boolean isOk() {
		return ok;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Map<String, Object> getAttrs() {
		return attrs;
	}

	public void setAttrs(Map<String, Object> attrs) {
		this.attrs = attrs;
	}
}
