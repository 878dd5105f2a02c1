/*
 * Asks for confirmation before deleting the post in BBSDetailFragment. The deletion runs only from
 * BBSDeletePostConfirmListener, which the dialog is given and which reaches the fragment through
 * this listener's field.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import com.norvivel.core.utils.DialogHelper;

class BBSDeletePostClickListener implements View.OnClickListener {
    final BBSDetailFragment fragment;

    BBSDeletePostClickListener(BBSDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.getConfirmDialog(fragment.getActivity(), "确定删除本话题吗?", new BBSDeletePostConfirmListener(
                this)).show();
    }
}
