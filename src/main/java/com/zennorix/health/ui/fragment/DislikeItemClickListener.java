/*
 * Toggles a dislike reason in DislikePopup's params map when a grid cell is tapped, then refreshes
 * the popup title and button. Cells 0 and 1 are stored under their own text. Cell 2 is a single
 * source value under "来源" with its "来源:" prefix stripped. Later cells collect into a list under
 * "标签".
 */
package com.zennorix.health.ui.fragment;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zennorix.health.R;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

class DislikeItemClickListener implements AdapterView.OnItemClickListener {
	final DislikePopup popup;

	DislikeItemClickListener(DislikePopup popup) {
		this.popup = popup;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TextView tv = (TextView) view
				.findViewById(R.id.textview);
		// For cells 0 and 1 the cell text is itself the map key, so two such cells with the same
		// text share one entry.
		String option = tv.getText().toString();
		if (tv.isSelected()) {
			tv.setSelected(false);
			popup.params.remove(option);
			if (position < 2) {
				popup.params.remove(option);
			} else if (position == 2) {// 来源，只能取一个
				popup.params.remove("来源");
			} else {
				List<String> tags = (List<String>) popup.params.get("标签");
				tags.remove(option);
				if (CollectionUtils.isEmpty(tags)) {
					popup.params.remove("标签");
				} else {
					popup.params.put("标签", tags);
				}
			}
		} else {
			tv.setSelected(true);
			if (position < 2) {
				popup.params.put(option, option);
			} else if (position == 2) {
				popup.params.put("来源", StringUtils.replace(option,
						"来源:", ""));
			} else {
				List<String> tags = (List<String>) popup.params
						.get("标签");
				// A missing or empty tag list is replaced by a new list before the tag is added.
				if (CollectionUtils.isEmpty(tags)) {
					tags = ListUtils.newArrayList();
				}
				tags.add(option);
				popup.params.put("标签", tags);
			}
		}
		if (popup.params.size() > 0) {
			// 将数字设置为红色
			List<String> tags = (List<String>) popup.params.get("标签");
			// Each tag counts as one reason, but the "标签" key is already counted once. Example:
			// keys "A" and "标签" with tags [x, y, z] give 2 + (3 - 1) = 4.
			int size = popup.params.size();
			if (CollectionUtils.isNotEmpty(tags)) {
				size += (tags.size() - 1);
			}
			String tip = "已选<font color='red'>" + size
					+ "</font>理由";
			popup.titleView.setText(Html.fromHtml(tip));
			popup.okButton.setText("确 定");
		} else {
			popup.titleView.setText(popup.getContext().getString(
					R.string.dislike_dlg_title));
			popup.okButton.setText("不感兴趣");
		}
	}
}
