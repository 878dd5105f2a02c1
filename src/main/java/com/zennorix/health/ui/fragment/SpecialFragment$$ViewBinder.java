/*
 * Binds the topic screen's views. After the base list binder runs, the required iv_back and
 * tit_share views are cast to ImageButton and stored in back and share. Unbind clears both after
 * the parent's unbind.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.ui.base.BaseListFragment$$ViewBinder;

public class SpecialFragment$$ViewBinder<T extends SpecialFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    target.back = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'back'"), R.id.iv_back, "field 'back'");
    target.share = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.tit_share, "field 'share'"), R.id.tit_share, "field 'share'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.back = null;
    target.share = null;
  }
}
