/*
 * Checks the text from a profile edit dialog and, if it passes, sends it as either the nickname or
 * the signature. An empty field or one over 20 characters gets an error and focus, a toast is
 * shown, and no request is made. The field that is not being changed is sent as an empty string.
 */
package com.zennorix.health.ui.fragment;

import android.content.DialogInterface;

import com.zennorix.health.service.ServerApi;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.norvivel.core.AppContext;

class SaveProfileClickListener implements DialogInterface.OnClickListener {
	final MyInfoFragment fragment;
	final MaterialEditText editText;
	final String title;
	final boolean isNickname;

	SaveProfileClickListener(MyInfoFragment fragment, MaterialEditText editText, String title, boolean isNickname) {
		this.fragment = fragment;
		this.editText = editText;
		this.title = title;
		this.isNickname = isNickname;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		String message = null;
		// Example: a length of 0 fails, 20 passes and 21 fails.
		if (editText.length() == 0) {
			message = "请输入" + title;
			editText.setError(message);
			editText.requestFocus();
		} else if (editText.length() > 20) {
			message = "最多只能输入20个字符";
			editText.setError(message);
			editText.requestFocus();
		}
		if (message != null) {
			AppContext.showToast(message);
			return;
		}
		final String newValue = editText.getText().toString();
		String nickname = "";
		String signature = "";
		if (isNickname) {
			nickname = newValue;
		} else {
			signature = newValue;
		}
		// The wait dialog shown here is hidden by SaveProfileCallback.
		fragment.showWaitDialog();
		ServerApi.updateUserInfo(nickname, signature, new SaveProfileCallback(this, newValue));
	}
}
