/*
 * Extends the base search-fragment binder to bind five SearchFragment views: the history list, the
 * hot-keyword and history containers, the empty-state container and the tag group. bind calls the
 * superclass first so inherited views are bound, then looks up each id as a required view and
 * casts it to the field's type. unbind clears the same five fields after the superclass clears its
 * own.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.ui.base.BaseSearchFragment$$ViewBinder;
import me.gujun.android.taggroup.TagGroup;

public class SearchFragment$$ViewBinder<T extends SearchFragment> extends BaseSearchFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_history, "field 'lvHistory'");
    target.lvHistory = finder.castView(view, R.id.lv_history, "field 'lvHistory'");
    // The ll_hot_view container is bound into the field named lvHotView.
    view = finder.findRequiredView(source, R.id.ll_hot_view, "field 'lvHotView'");
    target.lvHotView = finder.castView(view, R.id.ll_hot_view, "field 'lvHotView'");
    view = finder.findRequiredView(source, R.id.ll_history_view, "field 'lvHistoryView'");
    target.lvHistoryView = finder.castView(view, R.id.ll_history_view, "field 'lvHistoryView'");
    // The ll_empty id goes into the field named empty, which updateHotKeysView shows or hides.
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.ll_empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.tlv_hot_tagView, "field 'hotKeyTagListView'");
    target.hotKeyTagListView = finder.castView(view, R.id.tlv_hot_tagView, "field 'hotKeyTagListView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lvHistory = null;
    target.lvHotView = null;
    target.lvHistoryView = null;
    target.empty = null;
    target.hotKeyTagListView = null;
  }
}
