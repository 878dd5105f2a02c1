/*
 * Short-named entry points for dialogs: most forward to DialogHelper, while WaitDialog and
 * LoadingDialog are built directly from the context and message. Each returns the builder or
 * dialog without showing it.
 */
package com.norvivel.core.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norvivel.core.widget.dialog.LoadingDialog;
import com.norvivel.core.widget.dialog.WaitDialog;

public class DialogUtils {

	public static AlertDialog.Builder confirm(Context context, String message, DialogInterface.OnClickListener okListener) {
		return DialogHelper.getConfirmDialog(context, message, okListener);
	}

	public static AlertDialog.Builder getMessageDialog(Context context, String message) {
		return DialogHelper.getMessageDialog(context, message);
	}

	public static AlertDialog.Builder showItemsDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
		// Unlike DialogHelper.getSelectDialog, this item list has no title.
		return DialogHelper.getDialog(context).setItems(items, listener);
	}

	public static ProgressDialog createProgressDialog(Context context, String message) {
		return DialogHelper.getWaitDialog(context, message);
	}

	public static WaitDialog createWaitDialog(Context context, String message) {
		return new WaitDialog(context, message);
	}

	public static LoadingDialog createLoadingDialog(Context context, String message) {
		return new LoadingDialog(context, message);
	}
}
