package com.norvivel.core.widget.dialog;

import android.content.Context;

/**
 * Wait dialog shown while a list operation (such as a delete) runs.
 */
public class LoadingDialog extends WaitDialog {

	public LoadingDialog(Context context, String message) {
		super(context, message);
	}
}
