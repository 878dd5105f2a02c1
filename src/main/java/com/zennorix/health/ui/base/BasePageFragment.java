/*
 * List fragment variant whose data arrives as a Page. loadData passes a cached object or a network
 * response into processResponse, which parses with parsePage for cache or parsePageJson for
 * strings. It records the refresh time for page 1 and, when parsing succeeds, fills the adapter
 * through handlePage and hands fresh network pages to PageLoadRunnable via KJAsyncTask.
 */
package com.zennorix.health.ui.base;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AdapterView;

import com.zennorix.health.ui.widget.EmptyLayout;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;
import com.norvivel.core.services.KJAsyncTask;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.StringUtils;

import java.io.Serializable;

/**
 * pageFragmentをまとめて
 *
 * @param <T>
 */
@SuppressLint("NewApi")
public abstract class BasePageFragment<T extends Entity>
        extends BaseListFragment<T>
        implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    protected JsonResponseHandler pageCallback = new BasePageHttpHandler(this);

    /**
     * Unlike the base version, this does not change mState.
     */
    @Override
    protected void loadData(boolean isRefresh) {
        //load cache
        Object bean = cacheManager.readObject(getCacheKey());
        // Cached objects reach processResponse as Serializable with isCache true; network
        // responses are expected as a String with isCache false.
        if (bean != null && !isRefresh) {
            processResponse(bean, true);
        } else {
            // リクックデーター
            requestData();
        }
    }

    protected void processResponse(Object responseString, boolean isCache) {
        Page<T> result;
        if (isCache) {
            result = parsePage((Serializable) responseString);
        } else {
            result = parsePageJson((String) responseString);
        }
        // The page 1 refresh time is saved before the isAdded check, so it is recorded even if the
        // fragment has detached or parsing failed.
        if (pageIndex == 1 && isCacheEnabled()) {
            //リクオスト時間を保存
            AppContext.setRefreshTime(getCacheKey(), StringUtils.getCurrentTime());
        }
        // A detached fragment's views are left untouched.
        if (this.isAdded()) {
            if (mState == STATE_LOADING) {
                onPageStart();
            }
            //　データーNG
            if (result == null || !result.OK()) {
                onLoadFailed(null);
            } else {
                handlePage(result);
                finishRefresh();
                // Only fresh network pages go to PageLoadRunnable; a page read from cache does
                // not.
                if (!isCache) {
                    PageLoadRunnable pageLoadRunnable = new PageLoadRunnable(this, result);
                    KJAsyncTask.execute(pageLoadRunnable);
                }
            }
        }
    }

    protected void handlePage(Page<T> result) {
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (pageIndex == 1) {
            adapter.clearItems();
        }

        // Duplicates are removed from the page's own list in place, as in handleList. With page
        // size 20, a page of 20 where 3 repeat leaves 17 and gives TYPE_NO_MORE.
        for (int i = 0; i < result.getResult().size(); i++) {
            if (isDuplicate(adapter.getItems(), result.getResult().get(i))) {
                result.getResult().remove(i);
                i--;
            }
        }
        int state = 0;
        if (adapter.getCount() + result.getResult().size() == 0) {
            state = 0;
        } else if (result.getResult().size() == 0 || (result.getResult().size() < getPageSize())) {
            state = BaseListAdapter.TYPE_NO_MORE;
            adapter.notifyDataSetChanged();
        } else {
            state = BaseListAdapter.TYPE_LOADING_MORE;
        }
        adapter.setListType(state);
        adapter.addItems(result.getResult());
        if (adapter.getCount() == 1) {
            if (shouldShowNoData()) {
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                adapter.setListType(0);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
