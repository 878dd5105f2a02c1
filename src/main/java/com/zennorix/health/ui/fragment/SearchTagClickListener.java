package com.zennorix.health.ui.fragment;

import com.norvivel.core.widget.TagGroup;

class SearchTagClickListener implements TagGroup.OnTagClickListener {

    final SearchFragment fragment;

    SearchTagClickListener(SearchFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onTagClick(String s) {
        // Tag text is searched untrimmed, with source "direct".
        fragment.search(s,"direct");
    }
}
