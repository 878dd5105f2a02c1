/*
 * Dialog button that finishes UserExtendInfoFragment's activity at once. The button index is
 * ignored, so any button it is set on closes the screen.
 */
package com.zennorix.health.ui.fragment;

import android.content.DialogInterface;

class UserExtendInfoExitDialogListener implements DialogInterface.OnClickListener
{
  final UserExtendInfoFragment fragment;

  UserExtendInfoExitDialogListener(UserExtendInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    fragment.getActivity().finish();
  }
}
