/*
 * Handles the portrait dialog choice. Item 0 starts picking a new portrait, and any other item
 * opens a preview of the user's current portrait URL through Navigator.
 */
package com.zennorix.health.ui.fragment;

import android.content.DialogInterface;

import com.zennorix.health.ui.Navigator;

class PortraitDialogClickListener implements DialogInterface.OnClickListener {
	final MyInfoFragment fragment;

	PortraitDialogClickListener(MyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			fragment.pickPortrait();
		} else {
			Navigator.showImagePreview(fragment.getActivity(),
					fragment.user.getPortraitUrl());
		}
	}
}
