/*
 * Passes the index of the chosen dialog item straight to MyInfoFragment.updateGeder, so the order
 * of the dialog's items defines the gender value.
 */
package com.zennorix.health.ui.fragment;

import android.content.DialogInterface;

class GenderDialogClickListener implements DialogInterface.OnClickListener {
	final MyInfoFragment fragment;

	GenderDialogClickListener(MyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.updateGeder(which);
	}
}
