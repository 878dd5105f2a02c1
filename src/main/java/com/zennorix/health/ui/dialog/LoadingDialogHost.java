/*
 * Lets a fragment ask its host for a progress dialog or a wait dialog, with a default or given
 * message, and close each kind with its matching call.
 */
package com.zennorix.health.ui.dialog;

import android.app.ProgressDialog;

import com.norvivel.core.widget.dialog.WaitDialog;

/**
 * 能显示加载/等待对话框的宿主（Activity），Fragment 通过它显示对话框
 */
public interface LoadingDialogHost {

    ProgressDialog showLoadingDialog();

    ProgressDialog showProgressDialog(int message);

    ProgressDialog showProgressDialog(String message);

    void dismissProgressDialog();

    WaitDialog showWaitDialog(String message);

    WaitDialog showWaitDialog();

    void hideWaitDialog();
}
