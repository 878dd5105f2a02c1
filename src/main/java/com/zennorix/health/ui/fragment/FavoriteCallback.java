/*
 * Shows the outcome of a choice made through FavoriteClickListener. The listener's action picks a
 * label for the toast. The Result's "flag" attribute picks the wording: "true" means added, or
 * deleted for the "deleted" action, and any other value means removed or restored.
 */
package com.zennorix.health.ui.fragment;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.StringUtils;

class FavoriteCallback extends JsonResponseHandler<Result> {
	final FavoriteClickListener listener;
	
	FavoriteCallback(FavoriteClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onSuccessData(int statusCode, Result r) {
		super.onSuccessData(statusCode, r);
		String tip = "";
		// Actions without a matching case, and "deleted", keep the empty label.
		switch (listener.action) {
		case "recommend":
			tip = "推荐频道";
			break;
		case "best":
			tip = "荐";
			break;
		case "hot":
			tip = "热";
			break;
		case "deleted":
			break;
		}
		if (r != null && r.OK()) {
			// Any flag value other than "true" is treated as the off state.
			String flag = (String) r.getAttrs().get("flag");

			if (StringUtils.equals(listener.action,
					"deleted")) {
				if (StringUtils.equals("true",
						flag)) {
					AppContext.showToast("该资讯已删除");
				} else {
					AppContext.showToast("该资讯已恢复");
				}
			} else {
				if (StringUtils.equals("true",
						flag)) {
					AppContext.showToast("该资讯已加入" + tip);
				} else {
					AppContext.showToast("该资讯已移除" + tip);
				}
			}
		}
	}
}
