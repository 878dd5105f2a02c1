package com.norvivel.core.base;

import android.widget.BaseAdapter;

/**
 * Base of the app's list and grid adapters.
 */
public abstract class SimpleBaseAdapter extends BaseAdapter {
}
