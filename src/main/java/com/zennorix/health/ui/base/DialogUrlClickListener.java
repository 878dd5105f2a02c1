package com.zennorix.health.ui.base;

import android.content.DialogInterface;

import com.norvivel.core.utils.WebFontUtils;

class DialogUrlClickListener implements DialogInterface.OnClickListener {
    final BaseListHeaderFragment fragment;
    DialogUrlClickListener(BaseListHeaderFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The chosen index is saved first so later pages reapply it, then applied to the current
        // page where it has a web view (评论详情 has none).
        WebFontUtils.saveFontSize(which);
        if (fragment.webView != null)
            fragment.webView.loadUrl(WebFontUtils.getFontSizeScript(which));
        fragment.fontSizeDialog.dismiss();
    }
}
