/*
 * Binds the type list and the content list of a PackageFragment after the base refresh-fragment
 * binder has bound its own views, and clears both after the base unbind.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.ui.base.BaseRefreshFragment$$ViewBinder;

public class PackageFragment$$ViewBinder<T extends PackageFragment> extends BaseRefreshFragment$$ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Calling super first lets the base binder fill its inherited fields before these two
		// lookups run.
		super.bind(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.lv_guide_type, "field 'lvType'");
		target.lvType = finder.castView(view, R.id.lv_guide_type, "field 'lvType'");
		view = finder.findRequiredView(source, R.id.lv_guide_content, "field 'felvContent'");
		target.felvContent = finder.castView(view, R.id.lv_guide_content, "field 'felvContent'");
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);

		target.lvType = null;
		target.felvContent = null;
	}
}
