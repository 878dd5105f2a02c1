/*
 * Anchored popup that lists a post's dislike tags in a grid and lets the user pick reasons before
 * submitting them. onCreateView inflates the layout and keeps its views. onViewCreated fills the
 * grid from post.getDisLikeTags(), and setUiBeforShow wires the confirm button and item clicks.
 * onLayoutObtain places the arrow and the main layout around the anchor point mX, mY that
 * setAnchor computes. Selected reasons build up in params, which DislikeItemClickListener edits
 * and DislikeSubmitClickListener reads. The server reply goes to requestCallback, which passes the
 * post to submitListener on success.
 */
package com.zennorix.health.ui.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zennorix.health.R;
import com.zennorix.health.bean.Post;
import com.zennorix.health.ui.widget.NoScrollGridView;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.MapUtils;
import com.norvivel.core.utils.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DislikePopup extends com.flyco.dialog.widget.internal.InternalBasePopup<DislikePopup> {

	private final static String NOT_INTERESTED = "不感兴趣";
	private NoScrollGridView itemGrid;
	private ImageView topArrow;
	private ImageView bottomArrow;
	protected LinearLayout mainLayout;
	protected RelativeLayout.LayoutParams mainLayoutParams;

	/**
	 * One callback instance is shared by every submit made from this popup.
	 */
	JsonResponseHandler<Result> requestCallback = new DislikeRequestCallback(this);
	/**
	 * Keys are reason texts, "来源" for a single source string, or "标签" for a List<String> of tags.
	 * The values are of mixed types, so they are stored as Object.
	 */
	Map<String, Object> params = MapUtils.newHashMap();
	TextView okButton;
	TextView titleView;

	private SimpleAdapter adapter;
	DislikeSubmitListener submitListener;
	Post post;
	
	/**
	 * Routes the base class's anchor setter through setAnchor so that mX and mY are computed here.
	 */
	@Override
	public DislikePopup anchorView(View anchor) {
		return setAnchor(anchor);
	}

	public DislikePopup(Context context,Post post) {
		super(context);
		this.post=post;
	}

	@Override
	public View onCreateView() {
		View inflate = View.inflate(mContext, R.layout.dislike_popup_layout, null);
		okButton = (TextView) inflate.findViewById(R.id.title_ok_btn);
		titleView = (TextView) inflate.findViewById(R.id.dislike_dialog_title);
		itemGrid = (NoScrollGridView) inflate.findViewById(R.id.dislike_item_gridview);
		topArrow = (ImageView) inflate.findViewById(R.id.top_arrow);
		bottomArrow = (ImageView) inflate.findViewById(R.id.bottom_arrow);
		mainLayout = (LinearLayout) inflate.findViewById(R.id.dislike_dialog_main_layout);
		// Kept so setUiBeforShow() can reapply the same params to mainLayout.
		mainLayoutParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
		// The root fills its container so that mainLayout can be placed by absolute x and y in
		// onLayoutObtain.
		inflate.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		return inflate;
	}

	@Override
	public void onViewCreated(View anchor) {
		super.onViewCreated(anchor);
		// Each item map's "text" value is bound to R.id.textview in dislike_item_layout.
		String[] fromStr = { "text" };
		int[] toViews = { R.id.textview };
		adapter = new SimpleAdapter(getContext(), buildDislikeItems(),
				R.layout.dislike_item_layout, fromStr, toViews); 
		itemGrid.setAdapter(adapter);
	}

	@Override
	public void setUiBeforShow() {
		mainLayout.setLayoutParams(mainLayoutParams);
		// 点击确认按钮
		okButton.setOnClickListener(new DislikeSubmitClickListener(this));

		// 点击某个item
		itemGrid.setOnItemClickListener(new DislikeItemClickListener(this));
	}

	@Override
	public void onLayoutObtain() {
		float windowHeight = NetworkUtils.getScreenHeight();
		float animHeight = getContext().getResources().getDimension(R.dimen.space_80);

		// The popup goes below the anchor when the space under mY, minus a reserved animation
		// height, fits the layout plus the top arrow. Example: screen 1920, mY 1500 and animHeight
		// 160 leave 260, so a 300-pixel layout goes above the anchor instead.
		if (windowHeight - mY - animHeight > mainLayout.getHeight()
				+ topArrow.getHeight()) {
			float arrowHeight = getContext().getResources().getDimension(R.dimen.space_5);
			// The top arrow sits at the anchor point, and the layout starts right beneath it.
			topArrow.setVisibility(View.VISIBLE);
			bottomArrow.setVisibility(View.GONE);
			com.nineoldandroids.view.ViewHelper.setX(topArrow, mX - topArrow
					.getWidth() / 2);
			com.nineoldandroids.view.ViewHelper.setY(topArrow,
					mY - (int) arrowHeight);
			com.nineoldandroids.view.ViewHelper.setY(mainLayout, mY
					- (int) arrowHeight + topArrow.getHeight());
		} else {
			// Above the anchor, the layout's bottom edge rests on the bottom arrow, which is
			// lifted by the larger space_30 gap.
			float arrowHeight = getContext().getResources().getDimension(R.dimen.space_30);
			topArrow.setVisibility(View.GONE);
			bottomArrow.setVisibility(View.VISIBLE);
			com.nineoldandroids.view.ViewHelper.setX(bottomArrow,
					mX - topArrow.getWidth() / 2);
			com.nineoldandroids.view.ViewHelper.setY(bottomArrow, mY
					- topArrow.getHeight() - (int) arrowHeight);
			com.nineoldandroids.view.ViewHelper.setY(mainLayout, mY
					- topArrow.getHeight() - (int) arrowHeight
					- mainLayout.getHeight());
		}
		// Free space from mX to each screen side, minus the layout's side margins.
		int marginLeft = mX - mainLayoutParams.leftMargin;
		int marginRight = mDisplayMetrics.widthPixels - mX
				- mainLayoutParams.rightMargin;
		int initX = 0;
		int popupWidth = mainLayout.getWidth();
		// Centers on mX when half the width fits on both sides. Otherwise it pins to the tighter
		// side's margin. Example: width 300, marginLeft 100, marginRight 500 gives initX =
		// leftMargin.
		if (popupWidth / 2 <= marginLeft && popupWidth / 2 <= marginRight) {
			initX = mX - popupWidth / 2;
		} else {
			if (marginLeft <= marginRight) {
				initX = mainLayoutParams.leftMargin;
			} else {
				initX = mDisplayMetrics.widthPixels
						- (mainLayoutParams.rightMargin + popupWidth);
			}
		}
		com.nineoldandroids.view.ViewHelper.setX(mainLayout, initX);
	}

	/**
	 * Builds one single-entry map per dislike tag, in the post's order. An empty tag list gives an
	 * empty grid.
	 */
	public List<Map<String, Object>> buildDislikeItems() {
		List<Map<String, Object>> itemMapList = ListUtils.newArrayList();
		for (int i = 0; i < post.getDisLikeTags().size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("text", post.getDisLikeTags().get(i));
			itemMapList.add(map);
		}
		return itemMapList;
	}
	
	public DislikePopup setAnchor(View anchor) {

		// A null anchor leaves mAnchorView, mX and mY as they were.
		if (anchor != null) {
			mAnchorView = anchor;
			int[] location = new int[2];
			mAnchorView.getLocationOnScreen(location);
			// mX becomes the anchor's horizontal center on screen.
			mX = location[0] + anchor.getWidth() / 2;
			// For Gravity.TOP, mY is taken from the anchor's top edge. Otherwise it is taken from
			// its bottom edge.
			if (mGravity == Gravity.TOP) {
				// The status bar height is subtracted so that y is measured from below the status
				// bar, and a 1 dp gap separates the popup from the anchor.
				mY = location[1] - com.flyco.dialog.utils.StatusBarUtils.getHeight(mContext) - dp2px(1);
			} else {
				mY = location[1] - com.flyco.dialog.utils.StatusBarUtils.getHeight(mContext) + anchor.getHeight()
						+ dp2px(1);
			}
		}
		return this;
	}
	
	/**
	 * Receives the post after the server accepts a dislike submission.
	 */
	public interface DislikeSubmitListener {
		void onSubmit(Post post);
	}

	/**
	 * 不喜欢提交对话框
	 * @param listener
	 */
	public void setDislikeSubmitListener(DislikeSubmitListener listener) {
		// Only one listener is kept, and a later call replaces it.
		submitListener = listener;
		
	}

}
