/*
 * Confirm handler for clearing the app cache from SettingsFragment. After the clear, it sets the
 * size label to "0KB" directly instead of measuring the cache again.
 */
package com.zennorix.health.ui.fragment;

import android.content.DialogInterface;

import com.zennorix.health.ui.Navigator;

class SettingsClearCacheDialogListener implements DialogInterface.OnClickListener
{
  final SettingsFragment fragment;

  SettingsClearCacheDialogListener(SettingsFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Navigator.clearAppCache(fragment.getActivity());
    fragment.mTvCacheSize.setText("0KB");
  }
}
