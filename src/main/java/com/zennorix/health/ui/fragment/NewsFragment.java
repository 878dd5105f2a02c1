/*
 * Pages of posts for the channel come from ServerApi.getNewsList through pageCallback and are
 * parsed from JSON or from a cached Serializable, with one cache per channel. processResponse
 * wraps the base handling: it copies the shown items, lets the base class apply the response, then
 * compares a fresh first page with that copy. The notice views are looked up in onCreateView;
 * showNotify animates them in, and the shared handler with hideNotifyRunnable carries the hide,
 * which onDestroyView cancels. Item clicks open a topic or news detail and record the post id as
 * read.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.AppConfig;
import com.zennorix.health.R;
import com.zennorix.health.bean.Post;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.adapter.NewsListAdapter;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.base.BasePageFragment;
import com.norvivel.core.bean.Page;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表: one page per channel, the channel code comes in BUNDLE_KEY_CATALOG. After a fresh first
 * page a notice bar slides in with the number of new items, pulses and slides out again.
 */
public class NewsFragment extends BasePageFragment<Post> {

    private static final String CACHE_KEY_PREFIX = "news_list_";

    View rootView;
    View notifyView;
    TextView notifyTextView;
    /**
     * Shared by showNotify and onDestroyView so both remove the same pending hide.
     */
    final Handler handler = new Handler();
    final Runnable hideNotifyRunnable = new HideNotifyRunnable(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rootView = view.findViewById(R.id.ll_news_notify);
        notifyView = view.findViewById(R.id.rl_news_notify);
        notifyTextView = (TextView) view.findViewById(R.id.tv_news_notify);
        return view;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new NewsListAdapter(getActivity(), this);
    }

    @Override
    protected void requestData() {
        ServerApi.getNewsList(catalog, pageIndex, getPageSize(), pageCallback);
    }

    @Override
    protected Page<Post> parsePageJson(String json) {
        // PostPageTypeReference carries the generic Page<Post> type that a plain class literal
        // would lose.
        return JSON.parseObject(json, new PostPageTypeReference(this));
    }

    @Override
    protected Page<Post> parsePage(Serializable serializable) {
        // Unchecked cast of the cached object to Page<Post>.
        return (Page<Post>) serializable;
    }

    @Override
    protected String getCacheKeyPrefix() {
        // One cache per channel, e.g. catalog "1" gives "news_list_1".
        return CACHE_KEY_PREFIX + catalog;
    }

    /**
     * A first page fresh from the server counts the posts that were not shown before and
     * announces them.
     */
    @Override
    protected void processResponse(Object response, boolean isCache) {
        // Copied before the base class applies the response, so it holds the items that were shown
        // before.
        List<Post> old = new ArrayList<Post>(adapter.getItems());
        super.processResponse(response, isCache);
        // Only a fresh first page counts: cached data, later pages, a detached fragment or an
        // empty previous list on the very first load give no notice.
        if (isCache || pageIndex != 1 || !isAdded() || old.isEmpty()) {
            return;
        }
        int count = 0;
        for (Object item : adapter.getItems()) {
            // Counts items that isDuplicate does not find in the copy, e.g. with 10 shown and a
            // new page holding 3 unseen posts, the notice says 3.
            if (!isDuplicate(old, (Post) item)) {
                count++;
            }
        }
        if (count > 0) {
            showNotify("为您推荐了" + count + "条新资讯");
        }
    }

    void showNotify(String text) {
        // A pending hide from an earlier notice is cancelled so it cannot cut the new one short.
        handler.removeCallbacks(hideNotifyRunnable);
        notifyTextView.setText(text);
        rootView.setVisibility(View.VISIBLE);
        // Starts one bar height above its place and slides down to 0; the listener set below then
        // gets the animation events.
        rootView.setTranslationY(-notifyView.getHeight());
        rootView.animate().translationY(0)
                .setListener(new NotifyPulseAnimatorListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Post post = (Post) adapter.getItemAt(position);
        if (post != null) {
            if ("topic".equals(post.getType())) {
                Navigator.showTopicDetail(getActivity(), post.getId());
            } else {
                Navigator.showNewsDetail(getActivity(), post);
            }
            // 放入已读列表
            loadDetailAsync(view, AppConfig.READED_NEWS_FILE, post.getId() + "");
        }
    }

    @Override
    public void onDestroyView() {
        // The queued hide is dropped so it does not run against views that are gone.
        handler.removeCallbacks(hideNotifyRunnable);
        super.onDestroyView();
    }
}
