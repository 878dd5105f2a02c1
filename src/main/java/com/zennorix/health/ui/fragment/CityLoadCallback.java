/*
 * Shows city search results. A non-null OK response replaces the search list with its converted
 * items, hides the progress bar and calls searchCancel(true).
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import com.zennorix.health.bean.RespCity;
import com.norvivel.core.services.http.JsonResponseHandler;

 class CityLoadCallback extends JsonResponseHandler<RespCity> {
    final CityFragment fragment;

     CityLoadCallback(CityFragment fragment) {
         this.fragment = fragment;
     }

    @Override
    public void onSuccessData(int statusCode, RespCity entity) {
        super.onSuccessData(statusCode, entity);
        if (entity != null && entity.OK()) {
            fragment.progressBar.setVisibility(View.GONE);
            // Clearing first keeps only the latest response. A null or failed response leaves the
            // previous list and the progress bar untouched in this method.
            fragment.searchResults.clear();
            fragment.searchResults.addAll(fragment.convertList(entity.getItems()));
            fragment.searchAdapter.notifyDataSetChanged();
            fragment.searchCancel(true);
        }
    }
}
