/*
 * Font-size dialog listener for a CommonDetailFragment. The chosen item index is saved through
 * WebFontUtils, applied to the current web view as a script URL, and then the dialog is dismissed.
 */
package com.zennorix.health.ui.base;

import android.content.DialogInterface;

import com.norvivel.core.utils.WebFontUtils;

class DetailDialogClickListener implements DialogInterface.OnClickListener {
    final CommonDetailFragment fragment;

    DetailDialogClickListener(CommonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebFontUtils.saveFontSize(which);
        fragment.webView.loadUrl(WebFontUtils.getFontSizeScript(which));
        fragment.fontDialog.dismiss();
    }
}
