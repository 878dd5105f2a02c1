/*
 * Fills the avatar, nickname and day-count signature of BBSMyHomeViewPageFragment from the
 * user-info reply. Any exception, such as one from a null reply, is printed, and the header keeps
 * its previous content.
 */
package com.zennorix.health.ui.fragment.viewpage;

import com.zennorix.health.bean.RespUserInfo;
import com.norvivel.core.services.http.JsonResponseHandler;

class UserInfoCallback extends JsonResponseHandler<RespUserInfo> {
	final BBSMyHomeViewPageFragment fragment;

	UserInfoCallback(BBSMyHomeViewPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccessData(int status, RespUserInfo response) {
		try {
			this.fragment.avatarView.setAvatarUrl(response.getPortrait());
			this.fragment.nameView.setText(response.getNickname());
			this.fragment.signatureView.setText("已在江湖混迹了" + response.getDays() + "天");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
