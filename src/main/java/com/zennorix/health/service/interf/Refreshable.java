/*
 * Single-method hook for anything that can reload its content.
 */
package com.zennorix.health.service.interf;

public interface Refreshable {
	public void refresh();
}
