/*
 * Extends the base refresh-fragment binder to also bind ReceiverFragment's listview field. bind
 * and unbind delegate to the superclass first, so inherited fields are handled before listview is
 * set or cleared.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.ui.base.BaseRefreshFragment$$ViewBinder;

public class ReceiverFragment$$ViewBinder<T extends ReceiverFragment> extends BaseRefreshFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.listview = null;
  }
}
