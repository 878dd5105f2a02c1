package com.norvivel.core;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * Stack of the open activities, for finishing them by class or all at once on exit.
 */
public class AppManager {

	private static final Stack<Activity> activities = new Stack<Activity>();
	private static AppManager instance;

	private AppManager() {
	}

	public static synchronized AppManager getInstance() {
		if (instance == null)
			instance = new AppManager();
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Drops the activities that have finished themselves.
	 */
	public void onFinish() {
		Iterator<Activity> it = activities.iterator();
		while (it.hasNext()) {
			if (it.next().isFinishing())
				it.remove();
		}
	}

	public void finishActivity(Class<?> cls) {
		Iterator<Activity> it = activities.iterator();
		while (it.hasNext()) {
			Activity activity = it.next();
			if (activity.getClass().equals(cls)) {
				it.remove();
				activity.finish();
			}
		}
	}

	public void appExit(Context context) {
		while (!activities.isEmpty())
			activities.pop().finish();
	}
}
