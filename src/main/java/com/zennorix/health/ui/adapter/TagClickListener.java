/*
 * Opens the detail page for a tapped tag, passing the tag title, the id looked up for it in the
 * title-to-id map, and the adapter's guideType; a title not in the map gives a null id.
 */
package com.zennorix.health.ui.adapter;

import com.zennorix.health.ui.Navigator;
import me.gujun.android.taggroup.TagGroup;

import java.util.Map;

class TagClickListener implements TagGroup.OnTagClickListener {
    final GuideTypeTagAdapter adapter;
    final Map tagMap;

    TagClickListener(GuideTypeTagAdapter adapter, Map tagMap) {
        this.adapter = adapter;
        this.tagMap = tagMap;
    }

    @Override
    public void onTagClick(String tag) {
        Navigator.showDetail(adapter.context, tag,
                (Long) this.tagMap.get(tag),
                adapter.guideType);
    }

}
