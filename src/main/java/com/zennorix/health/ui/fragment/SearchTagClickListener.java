/*
 * Runs a "direct" search in SearchFragment with the tapped tag's text, without trimming it.
 */
package com.zennorix.health.ui.fragment;

import me.gujun.android.taggroup.TagGroup;

class SearchTagClickListener implements TagGroup.OnTagClickListener {

    final SearchFragment fragment;

    SearchTagClickListener(SearchFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onTagClick(String s) {
        fragment.search(s,"direct");
    }
}
