/*
 * Binds the views and click handlers of a DiscoverFragment with ButterKnife. bind finds each
 * required view in source, casts it to the type of the matching target field, and stores it there.
 * Six views also get a click listener built from this binder and the target; their ids are the
 * same ones listed in DiscoverFragment's @OnClick. unbind is the counterpart and clears the bound
 * fields, so bind must run before the fragment uses them.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder lets the same code look views up in whatever source is passed in, such as an
   * inflated root view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is missing from the layout, and the quoted
    // description goes into that error message.
    view = finder.findRequiredView(source, R.id.frag_guide_list, "field 'mGrid'");
    target.mGrid = finder.castView(view, R.id.frag_guide_list, "field 'mGrid'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    // The error layout is both stored in a field and made clickable, so tapping the empty or error
    // state reaches the fragment's click handling.
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout' and method 'onClick'");
    target.mEmptyLayout = finder.castView(view, R.id.error_layout, "field 'mEmptyLayout'");
    view.setOnClickListener(new DiscoverBannerClickListener(this, target));
    // The city label is treated the same way: it is kept as a field and also gets a click
    // listener.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'cityBtn' and method 'onClick'");
    target.cityBtn = finder.castView(view, R.id.tv_city, "field 'cityBtn'");
    view.setOnClickListener(new DiscoverSearchClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_realyTmp, "field 'realyTemp'");
    target.realyTemp = finder.castView(view, R.id.tv_realyTmp, "field 'realyTemp'");
    view = finder.findRequiredView(source, R.id.tv_weather, "field 'tvWeather'");
    target.tvWeather = finder.castView(view, R.id.tv_weather, "field 'tvWeather'");
    view = finder.findRequiredView(source, R.id.tv_pm_level, "field 'pmLevel'");
    target.pmLevel = finder.castView(view, R.id.tv_pm_level, "field 'pmLevel'");
    view = finder.findRequiredView(source, R.id.tv_temp, "field 'tvTemp'");
    target.tvTemp = finder.castView(view, R.id.tv_temp, "field 'tvTemp'");
    view = finder.findRequiredView(source, R.id.iv_weather_icon, "field 'weatherIcon'");
    target.weatherIcon = finder.castView(view, R.id.iv_weather_icon, "field 'weatherIcon'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'bottomView'");
    target.bottomView = finder.castView(view, R.id.ll_bottom, "field 'bottomView'");
    view = finder.findRequiredView(source, R.id.tv_restrict, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.tv_restrict, "field 'tvLimit'");
    view = finder.findRequiredView(source, R.id.txtSearch, "field 'txtSearch'");
    target.txtSearch = finder.castView(view, R.id.txtSearch, "field 'txtSearch'");
    view = finder.findRequiredView(source, R.id.tv_bbs_desc, "field 'bbsDesc'");
    target.bbsDesc = finder.castView(view, R.id.tv_bbs_desc, "field 'bbsDesc'");
    // These four views are never stored in a field; the binder only attaches a click listener to
    // each.
    view = finder.findRequiredView(source, R.id.ll_bmitest, "method 'onClick'");
    view.setOnClickListener(new DiscoverMoreClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_koudaiTest, "method 'onClick'");
    view.setOnClickListener(new DiscoverMenuClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_weather_detail, "method 'onClick'");
    view.setOnClickListener(new DiscoverTabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_bbs, "method 'onClick'");
    view.setOnClickListener(new DiscoverRefreshClickListener(this, target));
  }

  /**
   * Sets all thirteen fields assigned in bind back to null. The click listeners attached in bind
   * stay on their views.
   */
  @Override public void unbind(T target) {
    target.mGrid = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyLayout = null;
    target.cityBtn = null;
    target.realyTemp = null;
    target.tvWeather = null;
    target.pmLevel = null;
    target.tvTemp = null;
    target.weatherIcon = null;
    target.bottomView = null;
    target.tvLimit = null;
    target.txtSearch = null;
    target.bbsDesc = null;
  }
}
