/*
 * Lists messages as rows of a title and the friendly form of their accept time. Read messages are
 * coloured with the theme's info text colour and unread ones with its normal text colour. Rows
 * reuse a tagged ViewHolder across recycled views.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.helper.ThemeColors;
import com.zennorix.health.bean.Message;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.fragment.UserMessagesFragment;
import com.norvivel.core.utils.StringUtils;

public class UserMessageAdapter extends BaseListAdapter<Message> {


    UserMessagesFragment fragment;

    public UserMessageAdapter() {
    }

    public UserMessageAdapter(UserMessagesFragment frag) {
        fragment = frag;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        final Message item = items.get(position);
        ViewHolder viewHolder;
        // Null or untagged views get a new layout, with a new holder stored as the tag. Tagged
        // views reuse their holder without any id lookups.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getInflater(parent.getContext()).inflate(R.layout.list_cell_user_message_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(item.getTitle());
        viewHolder.time.setText(StringUtils.friendlyTime(item.getAcceptTimes()));
        // The colour is set in both branches because a recycled row keeps the colour of the
        // message it last showed. Colours are resolved through the parent's context resources on
        // each call.
        if (item.getReaded()) {
            viewHolder.title.setTextColor(parent.getContext().getResources()
                    .getColor(ThemeColors.getInfoTextColor()));
        }else{
            viewHolder.title.setTextColor(parent.getContext().getResources()
                    .getColor(ThemeColors.getTextColor()));
        }
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.tv_topic_title)
        TextView title;

        @Bind(R.id.tv_topic_time)
        TextView time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected boolean isFooterBackgroundEnabled() {
        return false;
    }
}
