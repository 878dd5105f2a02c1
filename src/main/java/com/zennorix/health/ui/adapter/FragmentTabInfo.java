/*
 * Value holder for one tab's tag, title, fragment class and argument Bundle. The fields are final,
 * but the Bundle itself stays mutable.
 */
package com.zennorix.health.ui.adapter;

import android.os.Bundle;

final public class FragmentTabInfo {
	
	public final String tag;
	public final String title;
	public final Class<?> fragmentClass;
	public final Bundle args;

	public FragmentTabInfo(String tag, String title, Class<?> clss,Bundle args) {
		this.tag = tag;
		this.title = title;
		this.fragmentClass = clss;
		this.args = args;
	}

}
