/*
 * Saves the toggle state under "KEY_LOAD_IMAGE" through AppContext.set each time it flips, with no
 * confirm step.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.ui.widget.togglebutton.ToggleButton;
import com.norvivel.core.AppContext;

class SettingsCacheToggleListener implements ToggleButton.OnToggleChangeListener
{
  final SettingsFragment fragment;

  SettingsCacheToggleListener(SettingsFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onToggleChanged(boolean checked)
  {
    AppContext.set("KEY_LOAD_IMAGE", checked);
  }
}
