/*
 * Looks up the fragment's two channel grids and its edit button by resource id and casts them into
 * its fields. The edit button's clicks go to a listener built from this binder and the fragment.
 * unbind clears the three fields so the fragment stops holding the views.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class NewsChannelFragment$$ViewBinder<T extends com.zennorix.health.ui.fragment.NewsChannelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.userGridView, "field 'userGridView'");
    target.userGridView = finder.castView(view, R.id.userGridView, "field 'userGridView'");
    view = finder.findRequiredView(source, R.id.otherGridView, "field 'otherGridView'");
    target.otherGridView = finder.castView(view, R.id.otherGridView, "field 'otherGridView'");
    view = finder.findRequiredView(source, R.id.channel_edit_btn, "field 'editBtn' and method 'onClick'");
    target.editBtn = finder.castView(view, R.id.channel_edit_btn, "field 'editBtn'");
    view.setOnClickListener(
      new NewsChannelBindingClickListener(this, target)

    );
  }

  @Override public void unbind(T target) {
    target.userGridView = null;
    target.otherGridView = null;
    target.editBtn = null;
  }
}
