/*
 * Gives a pager the view reuse that list adapters have. destroyItem detaches a page and hands its
 * view to a ViewRecycler under its view type. instantiateItem asks the recycler for a scrap view
 * of the same type and passes it to getView as convertView. Positions whose type is NO_TYPE skip
 * reuse in both directions.
 */
package com.zennorix.health.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

	static final int NO_TYPE = -1;

	private final ViewRecycler viewRecycler;

	public RecyclingPagerAdapter() {
		this(new ViewRecycler());
	}

	RecyclingPagerAdapter(ViewRecycler pageViewRecycler) {
		viewRecycler = pageViewRecycler;
		// The constructor calls getViewTypeCount, so a subclass override runs before the
		// subclass's own fields are set and must not depend on them.
		viewRecycler.setViewTypeCount(getViewTypeCount());
	}

	@Override
	public void notifyDataSetChanged() {
		// Active views are moved to scrap before the pager is told to refresh, so pages built
		// again after the change can reuse them.
		viewRecycler.moveActiveViewsToScrap();
		super.notifyDataSetChanged();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		int viewType = getItemViewType(position);
		View view = null;
		if (viewType != NO_TYPE) {
			View scrapView = viewRecycler.obtainScrapView(position, viewType);
			view = getView(position, scrapView, container);
		} else {
			view = getView(position, null, container);
		}
		container.addView(view);
		return view;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		int viewType = getItemViewType(position);
		if (viewType != NO_TYPE) {
			viewRecycler.addScrapView(view, position, viewType);
		}
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// The page object returned by instantiateItem is the view itself, so matching uses
		// identity.
		return view == object;
	}

	public abstract View getView(int position, View convertView, ViewGroup container);

	public int getViewTypeCount() {
		return 1;
	}

	public int getItemViewType(int position) {
		return 0;
	}

}
