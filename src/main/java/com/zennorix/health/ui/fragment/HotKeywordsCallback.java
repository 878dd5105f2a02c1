/*
 * Loads hot search keywords for SearchFragment. On an OK result, the "hotkey" attribute is parsed
 * as a JSON array of strings; it replaces fragment.hotKeys, refreshes the tag view and is cached.
 */
package com.zennorix.health.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.AppConfig;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.StringUtils;

import java.io.Serializable;

class HotKeywordsCallback extends JsonResponseHandler<com.norvivel.core.bean.Result>
{
  final SearchFragment fragment;

  HotKeywordsCallback(SearchFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onSuccessData(int status, com.norvivel.core.bean.Result result)
  {
    super.onSuccessData(status, result);
    if ((result != null) && (result.OK()))
    {
      String str = (String)result.getAttrs().get("hotkey");
      // If the attribute is missing or empty, the current keywords and cache stay as they are.
      if (StringUtils.isNotEmpty(str))
      {
        fragment.hotKeys = JSON.parseArray(str, String.class);
        fragment.updateHotKeysView();
        // The list is cached under the key "hot_keies" with a lifetime of AppConfig.FIVE_MINUTES.
        fragment.cacheManager.put("hot_keies", (Serializable)fragment.hotKeys, AppConfig.FIVE_MINUTES);
      }
    }
  }
}
