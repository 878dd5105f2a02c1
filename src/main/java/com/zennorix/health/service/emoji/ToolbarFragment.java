package com.zennorix.health.service.emoji;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 详情页底部工具栏: 写评论、查看评论(带数量)、点赞(带数量)、收藏、分享。点击交给OnActionClickListener。
 */
public class ToolbarFragment extends Fragment implements View.OnClickListener {

    public static final int ACTION_WRITE_COMMENT = 0;
    public static final int ACTION_VIEW_COMMENT = 1;
    public static final int ACTION_PRAISE = 2;
    public static final int ACTION_FAVORITE = 3;
    public static final int ACTION_SHARE = 4;

    private static final String[] LABELS = {"说点什么吧", "评论", "赞", "收藏", "分享"};

    private final TextView[] actions = new TextView[LABELS.length];
    private OnActionClickListener listener;
    private int commentCount;
    private int praised;
    private int praiseCount;
    private boolean commentVisible = false;
    private int emojiKeyboardHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        LinearLayout bar = new LinearLayout(ctx);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xfff5f5f5);
        for (int i = 0; i < LABELS.length; i++) {
            TextView tv = new TextView(ctx);
            tv.setTag(i);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(12, 24, 12, 24);
            tv.setOnClickListener(this);
            bar.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i == 0 ? 3 : 1));
            actions[i] = tv;
        }
        resetState();
        return bar;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onActionClick((Integer) v.getTag());
        }
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    /**
     * 记下软键盘高度(由DetailActivity测得)。
     */
    public void setEmojiKeyboardHeight(int height) {
        emojiKeyboardHeight = height;
    }

    /**
     * 按当前数据重新显示所有按钮。
     */
    public void resetState() {
        if (actions[0] == null) {
            return;
        }
        for (int i = 0; i < LABELS.length; i++) {
            actions[i].setText(LABELS[i]);
            actions[i].setEnabled(true);
        }
        showCommentBadge(commentCount);
        showCount(praised, praiseCount);
        setCommentVisible(commentVisible);
    }

    public void showCommentBadge(int count) {
        commentCount = count;
        if (actions[ACTION_VIEW_COMMENT] != null) {
            actions[ACTION_VIEW_COMMENT].setText(count > 0 ? "评论 " + count : LABELS[ACTION_VIEW_COMMENT]);
        }
    }

    /**
     * 收藏状态(详情的favorite==1为已收藏)。
     */
    public void setCommentVisible(boolean visible) {
        commentVisible = visible;
        if (actions[0] != null) {
            actions[ACTION_FAVORITE].setText(visible ? "已收藏" : LABELS[ACTION_FAVORITE]);
        }
    }

    /**
     * 点赞状态(praised==1为已赞)和点赞数。
     */
    public void showCount(int praised, int praiseCount) {
        this.praised = praised;
        this.praiseCount = praiseCount;
        TextView tv = actions[ACTION_PRAISE];
        if (tv != null) {
            tv.setText(praiseCount > 0 ? LABELS[ACTION_PRAISE] + " " + praiseCount : LABELS[ACTION_PRAISE]);
            tv.setTextColor(praised == 1 ? 0xfff51d2e : 0xff666666);
        }
    }

    public interface OnActionClickListener {
        void onActionClick(int action);
    }
}
