/*
 * Lists reading-history entries as rows of a title and a friendly creation time. It uses the same
 * tag-based holder reuse as the other user list adapters here.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespReadingHistory;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.fragment.UserMessagesFragment;
import com.norvivel.core.utils.StringUtils;

public class UserHistoryAdapter extends BaseListAdapter<RespReadingHistory> {

    UserMessagesFragment fragment;

    public UserHistoryAdapter() {
    }

    public UserHistoryAdapter(UserMessagesFragment frag) {
        fragment = frag;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        final RespReadingHistory item = items.get(position);
        ViewHolder viewHolder;
        // Views without a tag are inflated and tagged; tagged views are reused as they are. Every
        // field must therefore be set on each call to overwrite the previous item's values.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getInflater(parent.getContext()).inflate(R.layout.list_cell_user_history_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        viewHolder.title.setText(item.getTitle());
        viewHolder.time.setText(StringUtils.friendlyTime(item.getCreateTime()));
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.tv_history_title)
        TextView title;

        @Bind(R.id.tv_history_time)
        TextView time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reports false to the base adapter's footer-background hook.
     */
    @Override
    protected boolean isFooterBackgroundEnabled() {
        return false;
    }
}
