/*
 * Dialog button that moves input focus to UserExtendInfoFragment's nickname field, whichever
 * button index was pressed.
 */
package com.zennorix.health.ui.fragment;

import android.content.DialogInterface;

class UserExtendInfoFocusDialogListener implements DialogInterface.OnClickListener
{
  final UserExtendInfoFragment fragment;

  UserExtendInfoFocusDialogListener(UserExtendInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    fragment.mNickname.requestFocus();
  }
}
