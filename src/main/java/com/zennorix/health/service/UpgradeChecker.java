/*
 * Checks the server for a newer app build and offers the upgrade. checkForUpdate sends
 * ServerApi.checkUpdate with an UpgradeCheckCallback, which stores version and calls
 * onVersionLoaded; that shows a dialog whose buttons are UpgradeConfirmListener and
 * UpgradeCancelListener. The manual flag decides whether the progress dialog, the already-latest
 * message and network errors appear; automatic checks show nothing unless an update exists.
 */
package com.zennorix.health.service;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.zennorix.health.bean.Version;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.DialogHelper;
import com.norvivel.core.utils.NetworkUtils;

/**
 * 应用升级检查
 */
public class UpgradeChecker {

	Context context;
	Version version;
	boolean manual = false;
	private ProgressDialog progressDialog;
	/**
	 * Built once along with the checker and bound to it, so repeated checkForUpdate calls reuse
	 * the same callback.
	 */
	private JsonResponseHandler<Version> callback = new UpgradeCheckCallback(
			this);

	public UpgradeChecker(Context context, boolean manualCheck) {
		this.context = context;
		this.manual = manualCheck;
	}

	/**
	 * 是否存在升级版本
	 */
	public boolean isUpdateAvailable() {
		// Example: installed code 12 and server vcode 13 give true; equal codes, or no loaded
		// version, give false.
		return version != null
				&& NetworkUtils.getVersionCode(AppContext.getInstance()
						.getPackageName()) < version.getVcode();
	}
	
	/**
	 * 检查升级版本
	 */
	public void checkForUpdate() {
		if (manual) {
			showProgress();
		}
		ServerApi.checkUpdate(callback);
	}

	void onVersionLoaded() {
		if (isUpdateAvailable()) {
			showUpdateDialog();
		} else if (manual) {
			showLatestVersionToast();
		}
	}

	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = DialogHelper.getWaitDialog(context,
					"正在获取新版本信息...");
		}
		progressDialog.show();
	}

	void hideProgress() {
		// Does nothing when no dialog was ever created, as in automatic checks.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	private void showUpdateDialog() {
		if (version != null) {
			AlertDialog.Builder dialogBuilder = DialogHelper.getConfirmDialog(context,
					version.getImproved(), new UpgradeConfirmListener(this),
					new UpgradeCancelListener(this));
			dialogBuilder.setTitle("发现新版本");
			dialogBuilder.show();
		}
	}

	private void showLatestVersionToast() {
		DialogHelper.getMessageDialog(context, "已经是新版本了")
				.show();
	}

	void showNetworkError() {
		DialogHelper.getMessageDialog(context,
				"网络异常，无法获取新版本信息").show();
	}
}
