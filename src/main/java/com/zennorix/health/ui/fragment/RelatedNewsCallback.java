package com.zennorix.health.ui.fragment;

import com.zennorix.health.bean.RespSearch;
import com.norvivel.core.services.http.JsonResponseHandler;

/**
 * Hands the search hits for a news title to the detail page as related news.
 */
class RelatedNewsCallback extends JsonResponseHandler<RespSearch> {
    final NewsDetailFragment fragment;

    RelatedNewsCallback(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, RespSearch result) {
        if (result.OK() && result.getNews() != null && fragment.isAdded()) {
            fragment.showRelated(result.getNews().getResult());
        }
    }
}
