/*
 * Returns AlertDialog builders, and a ProgressDialog, preset with message, items and fixed Chinese
 * button labels; callers must still call show() themselves. A null listener on a button lets it
 * simply close the dialog.
 */
package com.norvivel.core.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogHelper {

	public static AlertDialog.Builder getDialog(Context context) {
		return new AlertDialog.Builder(context);
	}

	public static AlertDialog.Builder getMessageDialog(Context context, String message) {
		// The single OK button has no listener, so it only closes the dialog.
		return getDialog(context).setMessage(message).setPositiveButton("确定", null);
	}

	public static AlertDialog.Builder getConfirmDialog(Context context, String message,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		return getDialog(context).setMessage(message).setPositiveButton("确定", okListener)
				.setNegativeButton("取消", cancelListener);
	}

	public static AlertDialog.Builder getConfirmDialog(Context context, String message,
			DialogInterface.OnClickListener okListener) {
		// The cancel button gets no listener and only closes the dialog.
		return getConfirmDialog(context, message, okListener, null);
	}

	public static AlertDialog.Builder getCustomDialog(Context context, View view, String title,
			DialogInterface.OnClickListener okListener) {
		return getDialog(context).setTitle(title).setView(view).setPositiveButton("确定", okListener)
				.setNegativeButton("取消", null);
	}

	public static AlertDialog.Builder getSelectDialog(Context context, String title, String[] items,
			DialogInterface.OnClickListener listener) {
		// Tapping an item calls the listener with its index and closes the list.
		return getDialog(context).setTitle(title).setItems(items, listener);
	}

	public static AlertDialog.Builder getSingleChoiceDialog(Context context, String[] items, int checkedItem,
			DialogInterface.OnClickListener listener) {
		// A checkedItem of -1 leaves every row unchecked; picking a row does not close the dialog,
		// so the listener must dismiss it.
		return getDialog(context).setSingleChoiceItems(items, checkedItem, listener).setNegativeButton("取消", null);
	}

	public static ProgressDialog getWaitDialog(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		// Only touches outside the dialog are ignored; the back key can still cancel it.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
