/*
 * Single-method callback that receives an untyped result object.
 */
package com.zennorix.health.service.interf;

public interface ResultCallback {
	public void onResult(Object ret);
}
