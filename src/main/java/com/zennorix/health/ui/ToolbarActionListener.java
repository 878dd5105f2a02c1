/*
 * Routes clicks from the detail page's bottom toolbar. Writing a comment swaps the activity's
 * emoji fragment into the emoji_keyboard container. Every other action goes to the activity's
 * current fragment, and only when that fragment is a CommonDetailFragment.
 */
package com.zennorix.health.ui;

import com.zennorix.health.R;
import com.zennorix.health.service.emoji.ToolbarFragment;
import com.zennorix.health.ui.base.CommonDetailFragment;

/**
 * 详情页底部工具栏：写评论打开表情键盘，其余动作交给详情片段
 */
class ToolbarActionListener implements ToolbarFragment.OnActionClickListener {

    final DetailActivity activity;

    ToolbarActionListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick(int action) {
        if (action == ToolbarFragment.ACTION_WRITE_COMMENT) {
            // replace drops whatever sat in emoji_keyboard before. This branch returns ahead of
            // the type check, so it works whatever fragment the detail page shows.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.emoji_keyboard, activity.emojiFragment).commit();
            return;
        }
        if (!(activity.currentFragment instanceof CommonDetailFragment)) {
            return;
        }
        CommonDetailFragment fragment = (CommonDetailFragment) activity.currentFragment;
        // Action codes not listed here do nothing, with no feedback.
        switch (action) {
            case ToolbarFragment.ACTION_VIEW_COMMENT:
                fragment.reloadData();
                break;
            case ToolbarFragment.ACTION_PRAISE:
                fragment.onCommentClick(null);
                break;
            case ToolbarFragment.ACTION_FAVORITE:
                fragment.refreshDetail();
                break;
            case ToolbarFragment.ACTION_SHARE:
                fragment.showShareDialog();
                break;
        }
    }
}
