/*
 * A title-less dialog with an optional icon, a message and one button. Tapping the button or
 * touching outside the window dismisses it.
 */
package com.zennorix.health.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorix.health.R;

/**
 * 提示对话框：图标、消息和一个关闭按钮
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

    private final ImageView iconView;
    private final TextView messageView;
    private final Button button;

    public MessageDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        setCanceledOnTouchOutside(true);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        messageView = (TextView) findViewById(R.id.tv_message);
        button = (Button) findViewById(R.id.btn_ok);
        button.setOnClickListener(this);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * 0 表示不显示图标
     */
    public void setIcon(int iconId) {
        // 0 collapses the icon with GONE, so the message takes its space. Any other id shows the
        // icon again, which undoes an earlier 0.
        if (iconId == 0) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconId);
        }
    }

    public void setButtonText(int textId) {
        // 0 keeps the label the layout gives the button.
        if (textId != 0) {
            button.setText(textId);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
