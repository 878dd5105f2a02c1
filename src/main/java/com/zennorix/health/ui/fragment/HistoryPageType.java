/*
 * fastjson TypeReference that captures Page<RespReadingHistory>, so server JSON for
 * UserHistoryFragment parses into a typed page of reading-history entries.
 */
package com.zennorix.health.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.bean.RespReadingHistory;
import com.norvivel.core.bean.Page;

class HistoryPageType extends TypeReference<Page<RespReadingHistory>> {
    final UserHistoryFragment fragment;

    HistoryPageType(UserHistoryFragment fragment) {
        this.fragment = fragment;
    }
}
