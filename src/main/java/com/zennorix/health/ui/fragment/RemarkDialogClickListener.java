/*
 * Validates the text typed into the remark dialog. When valid, the text is stored on the order as
 * its memo, logged, and shown in the remarks view. Empty or over-long input instead marks the
 * field with an error, focuses it, and toasts the same message.
 */
package com.zennorix.health.ui.fragment;

import android.content.DialogInterface;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.norvivel.core.AppContext;
import com.norvivel.core.utils.AppLog;

class RemarkDialogClickListener implements DialogInterface.OnClickListener {
    final OrderConfirmFragment orderConfirmFragment;
    final MaterialEditText remarkEditText;
    final String hintText;

    RemarkDialogClickListener(OrderConfirmFragment fragment, MaterialEditText editText,String text) {
        this.orderConfirmFragment = fragment;
        this.remarkEditText = editText;
        this.hintText = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // length() counts the characters in the field: 0 fails, 1 to 50 pass, 51 or more fail, so
        // a 50-character remark is accepted.
        if (remarkEditText.length() == 0) {
            remarkEditText.setError("请输入" + hintText);
            remarkEditText.requestFocus();
            AppContext.showToast("请输入" + hintText);
        } else if (remarkEditText.length() > 50) {
            remarkEditText.setError("最多只能输入50个字符");
            remarkEditText.requestFocus();
            AppContext.showToast("最多只能输入50个字符");
        } else {
            String remark = remarkEditText.getText().toString();
            orderConfirmFragment.order.setMemo(remark);
            AppLog.log(remark);
            orderConfirmFragment.remarks.setText(remark);
        }
    }
}
