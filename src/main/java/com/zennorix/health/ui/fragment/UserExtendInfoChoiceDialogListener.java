/*
 * Item listener for the avatar source dialog. The tapped item's position is passed unchanged to
 * chooseAvatarSource, so item order decides the source.
 */
package com.zennorix.health.ui.fragment;

import android.content.DialogInterface;

class UserExtendInfoChoiceDialogListener implements DialogInterface.OnClickListener
{
  final UserExtendInfoFragment fragment;

  UserExtendInfoChoiceDialogListener(UserExtendInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    fragment.chooseAvatarSource(paramInt);
  }
}
