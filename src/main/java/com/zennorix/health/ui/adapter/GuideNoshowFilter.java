/*
 * Predicate for CollectionUtils.filter that is true for guides not flagged noshow; any object that
 * is not a Guide fails the cast with ClassCastException.
 */
package com.zennorix.health.ui.adapter;

import com.zennorix.health.bean.RespDisIndex;
import com.norvivel.core.utils.ItemPredicate;

class GuideNoshowFilter implements ItemPredicate {
    final GuideGridAdapter adapter;

    GuideNoshowFilter(GuideGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean evaluate(Object object) {
        RespDisIndex.Guide guide = (RespDisIndex.Guide) object;
        return !guide.isNoshow();
    }

}
