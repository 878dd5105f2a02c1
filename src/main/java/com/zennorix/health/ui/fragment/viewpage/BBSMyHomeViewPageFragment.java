/*
 * Shows a user's forum home: a collapsing header with image, overlay, avatar, name and signature
 * above a two-tab pager of the user's posts and follows. setupPages reads the user id from the
 * arguments and passes it to both pages. initContent finds the header views, places the header at
 * scroll 0 once the tab strip is laid out, and starts LoadUserInfoTask, whose request answers
 * through UserInfoCallback. Child pages report scrolling to onScrollChanged; only the visible
 * page's list moves the header, and the capped offset is pushed to the other pages so they stay
 * aligned.
 */
package com.zennorix.health.ui.fragment.viewpage;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespUserInfo;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.adapter.ViewPageFragmentAdapter;
import com.zennorix.health.ui.base.BaseViewPagerFragment;
import com.zennorix.health.ui.fragment.BBSMyFollowFragment;
import com.zennorix.health.ui.fragment.BBSMyPublishFragment;
import com.zennorix.health.ui.widget.AvatarView;
import com.zennorix.health.ui.widget.CustomViewPager;
import com.zennorix.health.ui.widget.flexibleFragment.FlexibleSpaceWithImageBaseFragment;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

import java.lang.ref.WeakReference;

public class BBSMyHomeViewPageFragment extends BaseViewPagerFragment {

	private static final float MAX_SCROLL_RATIO = 0.3F;

	/**
	 * Shared with LoadUserInfoTask, which passes it to ServerApi.getUserInfo; the reply fills the
	 * header views through it.
	 */
	protected JsonResponseHandler<RespUserInfo> userInfoCallback = new UserInfoCallback(this);

	/**
	 * Boxed so that null means the fragment had no arguments, in which case createPageArgs leaves
	 * out uid.
	 */
	private Long userId;

	AvatarView	avatarView;

	TextView	nameView;
	TextView	signatureView;

	private View	rootView;

	/**
	 * Pixel sizes set in initContent; onScrollChanged uses them to cap the scroll offset at
	 * imageHeight - tabHeight.
	 */
	private int		imageHeight;
	private int		tabHeight;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_my_bbs_home, null);
	}

	@Override
	protected void setupPages(ViewPageFragmentAdapter pa) {
		Bundle bd = getArguments();
		if (bd != null) {
			// If arguments exist but hold no id key, Bundle.getLong yields 0, so userId becomes 0
			// rather than null.
			userId = bd.getLong("id");
		}

		// The array needs at least two entries, one title for each tab added below.
		String[] pageNames = getResources().getStringArray(R.array.bbsmy);

		pa.addTab(pageNames[0], "mypublish", BBSMyPublishFragment.class,
				createPageArgs(0));
		pa.addTab(pageNames[1], "myfllow", BBSMyFollowFragment.class,
				createPageArgs(1));

		((CustomViewPager) viewPager).setPagingEnabled(false);
	}

	/**
	 * BBSType 0 marks the publish tab and 1 the follow tab, matching the calls in setupPages;
	 * userId must already be read.
	 */
	private Bundle createPageArgs(int BBSType) {
		Bundle args = new Bundle();
		args.putInt("bbs_type", BBSType);
		if (userId != null) {
			args.putLong("uid", userId);
		}
		return args;
	}

	@Override
	protected void prepareTabs() {
		viewPager.setOffscreenPageLimit(0);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void initContent(View rootView) {
		super.initView(rootView);
		this.rootView = rootView;
		imageHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
		tabHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);

		avatarView = (AvatarView) rootView.findViewById(R.id.iv_avatar);
		nameView = (TextView) rootView.findViewById(R.id.tv_name);
		signatureView = (TextView) rootView.findViewById(R.id.tv_signature);

		// updateHeader reads the overlay's measured height, which is 0 before layout, so the first
		// positioning at scroll 0 waits until the tab strip has been laid out.
		ScrollUtils.addOnGlobalLayoutListener(tabStrip, new Runnable() {
			@Override
			public void run() {
				BBSMyHomeViewPageFragment.this.updateHeader(0, false);
			}

		});

		// Must run after the avatar, name and signature views are found, because the reply writes
		// into them through userInfoCallback.
		new LoadUserInfoTask(getActivity()).execute();

	}

	// Moves the header image, overlay, user info and tab strip for the given scroll offset.
	private void updateHeader(int mCurScroll, boolean animated) {
		int imageHeight = this.getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
		int tabHeight = this.getResources().getDimensionPixelSize(R.dimen.tab_height);
		View mImageView = rootView.findViewById(R.id.iv_image);
		View mOverlayView = rootView.findViewById(R.id.v_overlay);
		LinearLayout mUserInfoList = (LinearLayout) rootView.findViewById(R.id.ll_userinfo);
		// Since getActionBarHeight returns 0, this equals imageHeight, for example 300 px.
		float scrollRate = (float) (imageHeight - this.getActionBarHeight());
		// Negative when the overlay is taller than the tab: a tab of 48 and an overlay of 300 give
		// -252, the furthest the overlay, image and user info may move up.
		int maxTranslation = tabHeight - mOverlayView.getHeight();
		ViewHelper.setTranslationY(mOverlayView, ScrollUtils.getFloat((float) (-mCurScroll),
				(float) maxTranslation, 0.0F));
		// The image moves at half speed for a parallax effect: a scroll of 100 moves it by -50
		// while the overlay moves by -100. Integer division truncates, so a scroll of 101 also
		// gives -50.
		ViewHelper.setTranslationY(mImageView, ScrollUtils.getFloat((float) (-mCurScroll / 2), (float) maxTranslation, 0.0F));
		// The overlay fades in linearly: a scroll of 100 out of 300 gives alpha 0.33, and it is
		// fully opaque at 300 and above.
		float mOverlayAlpha = ScrollUtils.getFloat((float) mCurScroll / scrollRate, 0.0F, 1.0F);
		ViewHelper.setAlpha(mOverlayView, mOverlayAlpha);
		float userInfoScale = ScrollUtils.getFloat((scrollRate - (float) mCurScroll - (float) tabHeight) / scrollRate, 0.0F, 0.3F);
		userInfoScale += 1.0F;
		centerUserInfo(mUserInfoList);
		// Pivots at the top edge; the horizontal pivot is set by centerUserInfo just above.
		ViewHelper.setPivotY(mUserInfoList, 0.0F);
		int userInfoTop = imageHeight - tabHeight - this.getActionBarHeight() - mCurScroll;
		ViewHelper.setTranslationY(mUserInfoList, ScrollUtils.getFloat((float) (-mCurScroll), (float) maxTranslation, 0.0F));
		// Stops any running tab strip animation so that it cannot finish later and override the
		// position set here.
		ViewPropertyAnimator.animate(tabStrip).cancel();
		// At scroll 0 the tab strip rests imageHeight - tabHeight below the top, and it reaches 0
		// once the scroll equals that value. With 300 and 48, a scroll of 100 gives 152.
		float titleTranslationY = ScrollUtils.getFloat((float) (-mCurScroll + this.imageHeight - this.tabHeight), 0.0F, (float) (this.imageHeight - this.tabHeight));
		if (animated) {
			ViewPropertyAnimator.animate(this.tabStrip).translationY(titleTranslationY)
					.setDuration(200L).start();
		} else {
			ViewHelper.setTranslationY(this.tabStrip, titleTranslationY);
		}

	}

	/**
	 * In right-to-left layouts the pivot is placed at the right edge, which is the view's width;
	 * otherwise it is at the left edge.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void centerUserInfo(View mInfoList) {
		LinearLayout mUserInfoList = (LinearLayout) rootView.findViewById(R.id.ll_userinfo);
		Configuration config = getResources().getConfiguration();
		// Other layout directions and API levels below 17 reset the shift to 0.
		if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT && config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
			int shiftDistance = mInfoList.getWidth();
			ViewHelper.setPivotX(mUserInfoList, (float) shiftDistance);
		} else {
			ViewHelper.setPivotX(mUserInfoList, 0.0F);
		}
	}

	// The looked-up size is not used; no action bar offset is applied.
	protected int getActionBarHeight() {
		TypedValue tv = new TypedValue();
		int[] attrs = new int[] { R.attr.actionBarSize };
		TypedArray values = this.getActivity().obtainStyledAttributes(tv.data, attrs);
		values.getDimensionPixelSize(0, -1);
		// Returns the TypedArray to its shared pool, so it must not be read after this call.
		values.recycle();
		return 0;
	}

	/**
	 * Only the request runs in the background. The user data arrives through userInfoCallback, not
	 * through the task's result.
	 */
	private class LoadUserInfoTask extends AsyncTask {

		private final WeakReference<Context> contextRef;

		private LoadUserInfoTask(Context context) {
			// The context is held weakly so that a pending task does not keep the activity alive.
			this.contextRef = new WeakReference<>(context);
		}

		protected RespUserInfo fetchUserInfo(String... params) {

			ServerApi.getUserInfo(userInfoCallback, userId);

			return null;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return fetchUserInfo();
		}

		protected void handleUserInfo(RespUserInfo result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleUserInfo((RespUserInfo) result);
		}
	}

	public void onScrollChanged(int scrollY, Scrollable friendScrollView) {
		// instantiateItem returns the fragment already created for the current position, so this
		// finds the page on screen.
		Fragment fragment = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
		if (fragment != null) {
			View currentView = fragment.getView();
			if (currentView != null) {
				Scrollable currentfriendScrollView = (Scrollable) currentView.findViewById(R.id.listview);

				// Identity check: scroll events from lists on pages that are not shown are
				// ignored, so only the visible page drives the header.
				if (currentfriendScrollView != null && currentfriendScrollView == friendScrollView) {
					// Caps the offset at the fully collapsed header, for example 300 - 48 = 252; a
					// scroll of 400 moves the header just as 252 does.
					int adjustedScrollY = Math.min(scrollY, imageHeight - tabHeight);
					updateHeader(adjustedScrollY, false);
					propagateScroll(adjustedScrollY);
				}
			}
		}
	}

	private void propagateScroll(int adjustedScrollY) {
		// Records the offset in the adapter before the other pages are updated.
		pagerAdapter.setCurrentPosition(adjustedScrollY);
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			if (i == viewPager.getCurrentItem()) {
				continue;
			} else {
				// Each page class must extend FlexibleSpaceWithImageBaseFragment or this cast
				// fails. Pages that have no view yet are skipped below.
				FlexibleSpaceWithImageBaseFragment fragment = (FlexibleSpaceWithImageBaseFragment) viewPager.getAdapter().instantiateItem(viewPager, i);
				if (fragment != null) {
					if (fragment.getView() == null) {
						continue;
					}
					fragment.applyScrollPosition(adjustedScrollY, imageHeight);
					fragment.applyScrollY(adjustedScrollY);
				}
			}
		}
	}
}
