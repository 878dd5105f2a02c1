/*
 * Shows favourites as rows of a title and a friendly creation time. Each row's view and its tagged
 * ViewHolder are reused when the list recycles the row. Titles of items in one particular group
 * are prefixed with their type in brackets.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.bean.Favorite;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.fragment.UserFavsFragment;
import com.norvivel.core.utils.StringUtils;

public class UserFavAdapter extends BaseListAdapter<Favorite> {

    UserFavsFragment fragment;

    public UserFavAdapter() {
    }

    public UserFavAdapter(UserFavsFragment frag) {
        fragment = frag;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        final Favorite item = items.get(position);
        ViewHolder viewHolder;
        // A null or untagged view is inflated fresh and tagged with its holder, so later calls can
        // skip the id lookups.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getInflater(parent.getContext()).inflate(R.layout.list_cell_user_fav_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Example: in that group, type "X" and title "Y" give "[X]Y"; other groups show the title
        // alone. Both branches call setText, so recycled rows never keep an old title.
        if (StringUtils.equals(item.getGroup(), "健康手册")) {
            viewHolder.title.setText("[" + item.getTypeStr() + "]" + item.getTitle());
        } else {
            viewHolder.title.setText(item.getTitle());
        }
        viewHolder.time.setText(StringUtils.friendlyTime(item.getCreateTime()));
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
