package com.norvivel.core.services.helper;

import android.app.Activity;

/**
 * Loader of T-typed data bound to one activity.
 */
public class ServiceLoader<T> {

	protected final Activity activity;

	public ServiceLoader(Activity activity) {
		this.activity = activity;
	}
}
