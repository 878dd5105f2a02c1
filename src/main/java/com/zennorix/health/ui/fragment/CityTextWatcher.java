/*
 * Runs a city search after each edit of the search box. Non-empty text shows the progress bar and
 * sends the text to the server, and replies go to the fragment's searchCallback. Empty text leaves
 * search mode.
 */
package com.zennorix.health.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zennorix.health.service.ServerApi;
import com.norvivel.core.utils.StringUtils;

 class CityTextWatcher implements TextWatcher {
    final CityFragment fragment;

     CityTextWatcher(CityFragment fragment) {
         this.fragment = fragment;
     }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = fragment.edtCity.getText().toString();
        // Each edit that leaves text sends a new request. This watcher applies no delay and
        // cancels nothing.
        if (StringUtils.isNotEmpty(keyword)) {
            fragment.progressBar.setVisibility(View.VISIBLE);
            ServerApi.searchCity(keyword, fragment.searchCallback);
        } else {
            // Clearing the box calls searchCancel(false), while a successful search reply calls
            // searchCancel(true).
            fragment.searchCancel(false);
        }
    }
}
