/*
 * Drives a search screen that shows past keywords and hot keywords and opens a results screen for
 * a chosen keyword. initView attaches text, editor-action and button listeners to the search box,
 * then calls initData. initData binds the history adapter, loads the stored history, and shows hot
 * keywords from the cache or requests them from the server. Keyword history lives in a static list
 * shared across instances and is persisted as JSON in preferences under 'history'; saveHistory and
 * clearHistory keep that list and the stored value in step.
 */
package com.zennorix.health.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.AppConfig;
import com.zennorix.health.R;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.adapter.SearchHistoryAdapter;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.base.BaseSearchFragment;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.SetUtils;
import com.norvivel.core.utils.StringUtils;
import me.gujun.android.taggroup.TagGroup;

import java.util.List;
import java.util.Set;

public class SearchFragment extends BaseSearchFragment {


    /**
     * Static, so keywords written by saveHistory are visible to every instance. loadHistory
     * replaces this list with a freshly parsed one that may end with the clear label.
     */
    public static List<String> historyKeywords = ListUtils.newList();
    /**
     * Cache key that initData reads for a previously stored hot-keyword list.
     */
    private static final String HOT_KEYS_KEY = "hot_keies";
    /**
     * Catalog of the search opened from the index page.
     */
    public static final String TYPE_COMMON = "index";

    @Bind(R.id.lv_history)
    ListView lvHistory;
    @Bind(R.id.ll_hot_view)
    LinearLayout lvHotView;
    @Bind(R.id.ll_history_view)
    LinearLayout lvHistoryView;
    @Bind(R.id.ll_empty)
    LinearLayout empty;
    @Bind(R.id.tlv_hot_tagView)
    TagGroup hotKeyTagListView;

    SearchHistoryAdapter historyAdapter = null;
    List<String> hotKeys = ListUtils.newList();
    /**
     * Handles the hot-keyword request, which is made only when the cache has no entry.
     */
    private JsonResponseHandler<Result> requestCallback2 = new HotKeywordsCallback(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchButton.setOnClickListener(new SearchButtonClick(this));
        initData();
    }

    @Override
    protected String getCacheKeyPrefix() {
        return "";
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void search(String kw, String mType) {
        // An empty keyword only shows a toast; otherwise focus leaves the search box before
        // navigation.
        if (StringUtils.isEmpty(kw))
            AppContext.showToast("请输入搜索内容");
        else {
            searchEdit.clearFocus();
            Navigator.openSearch(getActivity(), catalog, kw, mType);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 5 with RESULT_OK copies the returned 'key' extra into the search box;
        // every result is still passed to the superclass.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            String keyword = data.getStringExtra("key");
            searchEdit.setText(keyword);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData() {
        // The adapter starts over the current static list, and loadHistory then swaps in the
        // stored list.
        historyAdapter = new SearchHistoryAdapter(getActivity(), this, historyKeywords, R.layout.list_cell_search_history_item);
        lvHistory.setAdapter(historyAdapter);
        loadHistory();
        // A cached hot-key list is used as is and no request is sent; the server is called only on
        // a cache miss.
        Object hotKeysData = cacheManager.readObject(HOT_KEYS_KEY);
        if (hotKeysData != null) {
            hotKeys = (List<String>) hotKeysData;
            updateHotKeysView();
        }
        else{
            ServerApi.getHotKeywords(requestCallback2);
        }
    }

    private void loadHistory() {
        String userKey = "history";
        String keywordHistoryData = AppContext.getPref(AppConfig.HISTORY_PREFS_NAME, userKey, "");
        // When nothing is stored, the history section keeps its layout visibility and the adapter
        // keeps its current items.
        if (!StringUtils.isEmpty(keywordHistoryData)) {
            lvHistoryView.setVisibility(View.VISIBLE);
            historyKeywords = JSON.parseArray(keywordHistoryData, String.class);
            // Example: stored ["a","b"] becomes ["a","b", CLEAR_HISTORY_LABEL], so the last row is
            // the clear entry.
            if (CollectionUtils.isNotEmpty(historyKeywords))
                historyKeywords.add(AppConfig.CLEAR_HISTORY_LABEL);
            historyAdapter.setHistoryItems(historyKeywords);
            historyAdapter.notifyDataSetChanged();
        }
    }

    public static void saveHistory(String keyword) {
        // Merges the new keyword with the existing history through a set, so duplicates collapse
        // and the saved order follows the set's iteration. Example: history ["a","b", clear label]
        // plus keyword "a" gives the set {a, b}, which is saved as two entries.
        Set<String> historyKeywordSet = SetUtils.newSet();
        if (CollectionUtils.isNullOrEmpty(historyKeywords))
            historyKeywords = ListUtils.newList();
        historyKeywordSet.add(keyword);
        historyKeywordSet.addAll(historyKeywords);
        // Removing the label here keeps the clear entry that loadHistory appends out of the saved
        // value.
        historyKeywordSet.remove(AppConfig.CLEAR_HISTORY_LABEL);
        historyKeywords = ListUtils.setToList(historyKeywordSet);
        AppContext.setPref(AppConfig.HISTORY_PREFS_NAME, "history", JSON.toJSONString(historyKeywords));

    }

    public void clearHistory() {
        // Clears the stored value and the in-memory list together, then empties the adapter and
        // hides the history section.
        AppContext.setPref(AppConfig.HISTORY_PREFS_NAME, "history", null);
        historyKeywords = ListUtils.newList();
        historyAdapter.setHistoryItems(historyKeywords);
        AppLog.d("buildHistory-->" + historyKeywords);
        historyAdapter.notifyDataSetChanged();
        lvHistoryView.setVisibility(View.GONE);
    }

    final void updateHotKeysView() {
        //判断是有有热词，没有并且有历史记录是，空图标显示为true
        if (CollectionUtils.isNullOrEmpty(hotKeys) && CollectionUtils.isNotEmpty(historyKeywords)) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
        // An empty hot-key list leaves lvHotView at its current visibility and sets no tags.
        if (!CollectionUtils.isNullOrEmpty(hotKeys)) {
            lvHotView.setVisibility(View.VISIBLE);
            hotKeyTagListView.setTags(hotKeys);
            hotKeyTagListView.setOnTagClickListener(new SearchTagClickListener(this));
        }
    }


}
