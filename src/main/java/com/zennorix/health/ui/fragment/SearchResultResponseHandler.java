/*
 * Parses a raw search reply for SearchResultFragment into fragment.searchResponse. It then builds
 * result items, sets highlight keywords on the adapter, shows the items and saves the key to
 * history. A transport failure or an exception while parsing shows the no-data layout.
 */
package com.zennorix.health.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.bean.RespSearch;
import com.zennorix.health.ui.adapter.SearchResultAdapter;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;

import java.util.List;

import org.apache.http.Header;

class SearchResultResponseHandler extends JsonResponseHandler
{
  final SearchResultFragment fragment;

  SearchResultResponseHandler(SearchResultFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onFailure(int paramInt, Header[] headers, String message, Throwable throwable)
  {
      fragment.mErrorLayout.setErrorType(EmptyLayout.NODATA);
  }

  public void onSuccess(int paramInt, Header[] headers, String paramString)
  {
    try
    {
      // Defaults to a one-item list holding the typed key, for example ["tea"] when searchKey is
      // "tea".
      List<String> localList = ListUtils.toList(new String[] { fragment.searchKey });
      fragment.searchResponse = JSON.parseObject(paramString, RespSearch.class);
      // A null body, a non-OK status or a null news result goes to onLoadFailed; a null getNews()
      // throws and lands in the catch.
      if ((fragment.searchResponse == null) || (!fragment.searchResponse.OK()) || (fragment.searchResponse.getNews().getResult() == null))
      {
          fragment.onLoadFailed(null);
      }
      else
      {
          fragment.buildSearchItems();
        // Highlight the server's analyzed keywords, falling back to the raw search key
        if (CollectionUtils.isNotEmpty(fragment.searchResponse.getLuceneKey()))
          localList = fragment.searchResponse.getLuceneKey();
          ((SearchResultAdapter)fragment.adapter).setKeywords(localList);
          // The lucene check guards only the assignment above; setKeywords and these calls run on
          // every usable reply.
          fragment.onDataLoaded(fragment.searchItems);
          fragment.finishRefresh();
        SearchFragment.saveHistory(fragment.searchKey);
      }
      // The toolbar is shown on both the loaded and load-failed paths, but not after a caught
      // exception.
      fragment.showToolbar();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      fragment.mErrorLayout.setErrorType(EmptyLayout.NODATA);
    }
  }
}
