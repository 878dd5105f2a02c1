/*
 * Stores the double-click-exit toggle under "KEY_DOUBLE_CLICK_EXIT" via AppContext.set on each
 * change; nothing else reacts here.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.ui.widget.togglebutton.ToggleButton;
import com.norvivel.core.AppContext;

class SettingsDoubleClickExitToggleListener implements ToggleButton.OnToggleChangeListener
{
  final SettingsFragment fragment;

  SettingsDoubleClickExitToggleListener(SettingsFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onToggleChanged(boolean checked)
  {
    AppContext.set("KEY_DOUBLE_CLICK_EXIT", checked);
  }
}
