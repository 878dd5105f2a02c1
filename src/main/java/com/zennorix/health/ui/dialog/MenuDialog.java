/*
 * Shows a title-less dialog pinned to the bottom of the window with three tappable items, and
 * reports the tapped one to a single listener.
 */
package com.zennorix.health.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zennorix.health.R;

/**
 * 底部菜单对话框，菜单项为 menu1、menu2、menu3
 */
public class MenuDialog extends Dialog implements View.OnClickListener {

    /**
     * The tapped view is cast to TextView, so menu1 to menu3 in dialog_menu must be TextViews or
     * the cast throws.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(TextView item);
    }

    private OnMenuItemClickListener listener;

    public MenuDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_menu);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.menu1).setOnClickListener(this);
        findViewById(R.id.menu2).setOnClickListener(this);
        findViewById(R.id.menu3).setOnClickListener(this);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With a listener set, the dialog stays open and closing is left to the listener. With
        // none, any tap only dismisses it.
        if (listener != null) {
            listener.onMenuItemClick((TextView) v);
        } else {
            dismiss();
        }
    }
}
