/*
 * Subclassing TypeReference fixes the generic type Page<RespIndex.Daily> so fastjson can parse a
 * daily page. The fragment reference adds no behaviour.
 */
package com.zennorix.health.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.bean.RespIndex;
import com.norvivel.core.bean.Page;

 class DailyPageTypeReference extends TypeReference<Page<RespIndex.Daily>> {
    final DailyFragment fragment;

     DailyPageTypeReference(DailyFragment fragment) {
         this.fragment = fragment;
     }
 }
