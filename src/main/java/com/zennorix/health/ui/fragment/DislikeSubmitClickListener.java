/*
 * Sends the dislike choice for the popup's post and then dismisses the popup. While the button
 * still reads "不感兴趣", no reason is selected and only that text is sent. Otherwise every params key
 * is joined as the reasons, and the source and tag list are passed as separate fields.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import com.zennorix.health.service.ServerApi;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

class DislikeSubmitClickListener implements View.OnClickListener {
	final DislikePopup popup;

	DislikeSubmitClickListener(DislikePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {

		if (StringUtils.equals("不感兴趣",
				popup.okButton.getText().toString())) {
			ServerApi.dislikeNews(popup.post.getId(), "不感兴趣", null, null,
					popup.requestCallback);
		} else {
			// Example: keys "A", "来源" and "标签" join to a text such as "A,来源,标签", in the map's
			// iteration order.
			String reasons = StringUtils.join(popup.params.keySet(), ",");
			String tag = (String) popup.params.get("来源");
			@SuppressWarnings("unchecked")
			List<String> tags = (List<String>) popup.params.get("标签");
			String tagNames = CollectionUtils.isNotEmpty(tags) ? StringUtils
					.join(tags, ",") : null;
			ServerApi.dislikeNews(popup.post.getId(), reasons, tag, tagNames, popup.requestCallback);
		}

		// The popup closes without waiting for the reply, which requestCallback handles later.
		popup.dismiss();
	}
}
