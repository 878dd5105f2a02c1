/*
 * Binds the drawer fragment's three menu item views by id when bind runs. Each is required, so a
 * missing view fails the bind, and unbind sets all three to null. The fields are plain Views, so
 * no cast is needed.
 */
package com.zennorix.health.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

// Generated code from Butter Knife. Do not modify!
public class NavigationDrawerFragment$$ViewBinder<T extends com.zennorix.health.ui.NavigationDrawerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_item_quests, "field 'mMenu_item_quests'");
    target.mMenu_item_quests = view;
    view = finder.findRequiredView(source, R.id.menu_item_setting, "field 'mMenu_item_setting'");
    target.mMenu_item_setting = view;
    view = finder.findRequiredView(source, R.id.menu_item_theme, "field 'mMenu_item_theme'");
    target.mMenu_item_theme = view;
  }

  @Override public void unbind(T target) {
    target.mMenu_item_quests = null;
    target.mMenu_item_setting = null;
    target.mMenu_item_theme = null;
  }
}
