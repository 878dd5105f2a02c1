/*
 * Shows paged search results for a key that comes from the fragment arguments or is typed into the
 * search box. Loading never starts on its own. The search layout, the search button, the keyboard
 * search action or a "direct" search source resets pageIndex to 1 and calls requestData, which
 * sends searchKey, catalog and paging to ServerApi with searchCallback. searchResponse holds the
 * latest reply, buildSearchItems flattens it into searchItems, and onDataLoaded feeds a list into
 * the adapter and picks its footer type. Taps open a detail screen chosen by item type and record
 * the item as read.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import butterknife.OnClick;

import com.zennorix.health.AppConfig;
import com.zennorix.health.R;
import com.zennorix.health.bean.RespSearch;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.adapter.SearchResultAdapter;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.base.BaseSearchFragment;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.norvivel.core.AppManager;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

public class SearchResultFragment
        extends
        BaseSearchFragment<RespSearch> {
    /**
     * Holds the flattened rows from buildSearchItems; the same list object is cleared and refilled
     * on each build.
     */
    List<RespSearch.SearchData> searchItems = ListUtils.newArrayList();
    String searchKey;
    /**
     * Only the value "direct" has an effect: it starts a search as soon as the views are set up.
     */
    String searchSource2;
    /**
     * Holds the latest search reply; onDataLoaded and buildSearchItems both read it, so it must be
     * set before either runs.
     */
    RespSearch searchResponse;
    protected JsonResponseHandler searchCallback = new SearchResultResponseHandler(
            this);

    /**
     * The adapter gets the searchKey value current at creation; later edits reassign the field but
     * not the adapter's copy.
     */
    @Override
    protected SearchResultAdapter createAdapter() {
        return new SearchResultAdapter(getActivity(), catalog,
                searchKey);
    }

    @Override
    protected void requestData() {
        ServerApi.search(searchKey, catalog,
                PAGE_SIZE, pageIndex, searchCallback);
    }

    @Override
    protected String getCacheKeyPrefix() {
        return "";
    }

    /**
     * Returning false keeps the fragment idle until one of the triggers set in initView fires.
     */
    @Override
    protected boolean shouldLoadOnStart() {
        return false;
    }

    /**
     * Precondition: searchResponse and its news part are non-null. The footer type is judged from
     * the raw result count in searchResponse, not from the size of items, so headers and footers
     * added by buildSearchItems do not change it.
     */
    protected void onDataLoaded(List<RespSearch.SearchData> items) {
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        // On the first page the old rows are dropped, so a new search replaces the list rather
        // than appending to it.
        if (pageIndex == 1) {
            adapter.clearItems();
        }

        int listType;
        if (adapter.getCount()
                + searchResponse.getNews().getResult().size() == 0) {
            listType = 0;
        } else {
            // If getPageSize() returns 20, a response of 7 results gives TYPE_NO_MORE and one of 20
            // gives TYPE_LOADING_MORE. An empty adapter with no results gives 0.
            if (searchResponse.getNews().getResult().size() == 0 || searchResponse
                    .getNews().getResult().size() < getPageSize()) {
                listType = BaseListAdapter.TYPE_NO_MORE;
                adapter.notifyDataSetChanged();
            } else {
                listType = BaseListAdapter.TYPE_LOADING_MORE;
            }
        }
        adapter.setListType(listType);

        adapter.addItems(items);

        // 内容不足一页时不显示底部“正在加载更多”界面
        if (adapter.getCount() == 1) {
            // With exactly one entry in the adapter, either the no-data layout is shown or the
            // footer type is reset to 0 and the list is redrawn.
            if (shouldShowNoData()) {
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                adapter.setListType(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both searchKey and searchSource2 stay null, so no text is prefilled
        // and no search starts.
        Bundle args = getArguments();
        if (args != null) {
            searchKey = args.getString("search_key");
            searchSource2 = args.getString("search_source");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        searchEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int
                    start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search triggers below send whatever the box holds now.
                searchKey = s.toString().trim();
            }
        });
        // 在跳转到该界面时显示搜索关键字
        if (StringUtils.isNotEmpty(searchKey)) {
            // The watcher is already attached, so this setText also runs afterTextChanged and
            // stores the trimmed key back into searchKey.
            searchEdit.setText(searchKey);
            Editable etext = searchEdit.getText();
            // Places the cursor after the last character so typing continues at the end.
            Selection.setSelection(etext, etext.length());

        }

        searchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting to page 1 makes the reply replace the current list.
                pageIndex = 1;
                requestData();

            }
        });
        // 实现搜索键功能
        searchEdit.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view,
                                          int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions lets the
                // editor handle them normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    requestData();
                    return true;
                }
                return false;
            }
        });

        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pageIndex = 1;
                requestData();

            }
        });

        // With a "direct" source the first page is requested here, after all listeners are
        // attached.
        if (StringUtils.equals(searchSource2, "direct")) {
            pageIndex = 1;
            requestData();
        }

    }

    @Override
    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                AppManager.getInstance().onFinish();
                break;
        }
    }

    /**
     * 重新构建item
     */
    final void buildSearchItems() {
        // Precondition: searchResponse is set. On page 1 the rows are grouped. Each qalist item
        // becomes a header with the item's title, followed by its questions. Each wiki item
        // becomes a header with a fixed title, followed by its wiki entries. News items are kept
        // as they are, and other types are dropped. A news item that follows a group gets a footer
        // row first. Example: qalist with q1 and q2, then news A, gives header 10001, q1, q2,
        // footer 10000, A. Later pages add the raw results unchanged.
        searchItems.clear(); // 清楚以前的数据
        List<RespSearch.SearchData> newsItems = searchResponse
                .getNews().getResult();
        if (pageIndex == 1) {
            if (CollectionUtils.isNotEmpty(newsItems)) {
                boolean hasSub = false;
                for (RespSearch.SearchData item : newsItems) {
                    // 加入item
                    if (StringUtils.equals(item.getType(), "news")) {
                        // 表示之前有子列表
                        if (CollectionUtils.isNotEmpty(searchItems) && hasSub) {
                            // hasSub is set only by a qalist or wiki group and is cleared once its
                            // footer is written, so several news items after one group get a
                            // single footer.
                            RespSearch.SearchData subFooter = new RespSearch.SearchData(
                                    10000L,
                                    "资讯",
                                    item.getType(), "footer");
                            searchItems.add(subFooter);
                            hasSub = false;
                        }

                        searchItems.add(item);
                    }
                    // 加入item 问答列表
                    else if (StringUtils.equals(item.getType(),
                            "qalist")) {
                        RespSearch.SearchData header = new RespSearch.SearchData(
                                10001L,
                                item.getTitle(),
                                item.getType(), "header");
                        searchItems.add(header);
                        for (RespSearch.SearchData qaitem : item
                                .getQuestions()) {
                            searchItems.add(qaitem);
                        }
                        hasSub = true;
                    }
                    // 加入item 百科列表
                    else if (StringUtils.equals(item.getType(),
                            "wiki")) {
                        RespSearch.SearchData header = new RespSearch.SearchData(
                                10002L,
                                "热门百科",
                                item.getType(), "header");

                        searchItems.add(header);
                        for (RespSearch.SearchData wikiItem : item
                                .getWiki()) {
                            searchItems.add(wikiItem);
                        }
                        hasSub = true;
                    }

                }
            }

        } else {
            searchItems.addAll(newsItems);
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The position is used as the adapter index directly, and the cast assumes every adapter
        // row is a SearchData.
        RespSearch.SearchData news = (RespSearch.SearchData) adapter.getItemAt(position);
        if (news != null) {

            // news and question rows open the news detail built by toNews, and bbs rows open a
            // post by id. Every other type goes to the generic detail screen with its type.
            switch (news.getType()){
                case "news":
                case "question":
                    Navigator.showNewsDetail(getActivity(), news.toNews());
                    break;
                case "bbs":
                    Navigator.showPostDetail(getActivity(), news.getId());
                    break;
                default:
                    Navigator.showDetail(getActivity(),"",news.getId(),news.getType());
                    break;
            }
            // 放入已读列表
            loadDetailAsync(view, AppConfig.READED_NEWS_FILE,
                    news.getId() + "");
        }
    }

}
