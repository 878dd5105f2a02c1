/*
 * Notification toggle for SettingsFragment: it stores the state under "KEY_NOTIFICATION", then
 * starts or stops push through AppHelper to match.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.helper.AppHelper;
import com.zennorix.health.ui.widget.togglebutton.ToggleButton;
import com.norvivel.core.AppContext;

class SettingsNotificationToggleListener implements ToggleButton.OnToggleChangeListener
{
  final SettingsFragment fragment;

  SettingsNotificationToggleListener(SettingsFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onToggleChanged(boolean checked)
  {
    // The flag is saved first, so it is already recorded if the push start or stop call throws.
    AppContext.set("KEY_NOTIFICATION", checked);
    if (checked)
      AppHelper.startPush(fragment.getActivity());
    else
      AppHelper.stopPush(fragment.getActivity());
  }
}
