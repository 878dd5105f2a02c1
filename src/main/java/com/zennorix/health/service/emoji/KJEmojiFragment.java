/*
 * Builds the comment input bar in code: a collapse button, an emoji toggle, a text field and a
 * send button, with an eight-column emoji grid below that starts hidden. Toggling swaps between
 * the grid and the soft keyboard, tapping the field hides the grid, and picking an emoji inserts
 * it at the cursor. Send and collapse reach the host Activity only when it implements
 * InputBarListener. The host can also call onPublishStart and onPublishEnd around a post.
 */
package com.zennorix.health.service.emoji;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennorix.health.service.interf.InputBarListener;

/**
 * 详情页底部的评论输入栏: 收起(回到工具栏)、输入框、表情键盘切换、发送。发送时把内容交给宿主Activity的InputBarListener。
 */
public class KJEmojiFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private EditText editText;
    private TextView toolbarButton;
    private TextView emojiButton;
    private Button sendButton;
    private GridView emojiGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xfff5f5f5);
        LinearLayout bar = new LinearLayout(ctx);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        toolbarButton = new TextView(ctx);
        toolbarButton.setText("收起");
        toolbarButton.setPadding(16, 0, 0, 0);
        toolbarButton.setOnClickListener(this);
        emojiButton = new TextView(ctx);
        emojiButton.setText(Emoji.ALL[0].getValue());
        emojiButton.setTextSize(22);
        emojiButton.setPadding(16, 0, 16, 0);
        emojiButton.setOnClickListener(this);
        editText = new EditText(ctx);
        editText.setHint("说点什么吧");
        editText.setOnClickListener(this);
        sendButton = new Button(ctx);
        sendButton.setText("发送");
        sendButton.setOnClickListener(this);
        bar.addView(toolbarButton);
        bar.addView(emojiButton);
        // Zero width with weight 1 lets the text field take all the width the three buttons leave.
        bar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sendButton);
        emojiGrid = new GridView(ctx);
        emojiGrid.setNumColumns(8);
        String[] values = new String[Emoji.ALL.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = Emoji.ALL[i].getValue();
        }
        emojiGrid.setAdapter(new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1, values));
        emojiGrid.setOnItemClickListener(this);
        // Hidden until the toggle opens it, so the bar first shows as a single row.
        emojiGrid.setVisibility(View.GONE);
        root.addView(bar);
        root.addView(emojiGrid);
        return root;
    }

    @Override
    public void onClick(View v) {
        if (v == emojiButton) {
            // If the grid is open, close it and bring the soft keyboard back to the field. If it
            // is closed, hide the soft keyboard first, then show the grid in its place.
            if (isEmojiKeyboardVisible()) {
                hideEmojiKeyboard();
                showSoftKeyboard(true);
            } else {
                showSoftKeyboard(false);
                emojiGrid.setVisibility(View.VISIBLE);
            }
        } else if (v == editText) {
            hideEmojiKeyboard();
        } else if (v == sendButton && getActivity() instanceof InputBarListener) {
            ((InputBarListener) getActivity()).onInputChanged(editText.getText());
        } else if (v == toolbarButton && getActivity() instanceof InputBarListener) {
            // Both keyboards are closed before the host swaps the bar back to the toolbar.
            onPublishStart();
            ((InputBarListener) getActivity()).showToolbar();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getSelectionStart can be -1 when the field has no cursor; clamping to 0 then puts the
        // emoji at the start. The position maps straight to Emoji.ALL because the grid adapter was
        // built from it in the same order.
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), Emoji.ALL[position].getValue());
    }

    private void showSoftKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Showing requests focus first so the keyboard attaches to this field; hiding uses the
        // field's window token.
        if (show) {
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public boolean isEmojiKeyboardVisible() {
        // False before onCreateView has built the grid.
        return emojiGrid != null && emojiGrid.getVisibility() == View.VISIBLE;
    }

    public void hideEmojiKeyboard() {
        if (emojiGrid != null) {
            emojiGrid.setVisibility(View.GONE);
        }
    }

    /**
     * 输入框; 其tag保存回复对象，为空时是发表新评论。
     */
    public EditText getEditText() {
        return editText;
    }

    public void onPublishStart() {
        hideEmojiKeyboard();
        showSoftKeyboard(false);
    }

    public void onPublishEnd() {
        // Clears the text and the reply target and restores the default hint, so the next post is
        // a new comment.
        editText.setText("");
        editText.setTag(null);
        editText.setHint("说点什么吧");
    }
}
