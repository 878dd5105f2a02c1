/*
 * Subclassing fastjson's TypeReference captures the full generic type Page<Favorite>, so parsing
 * keeps the element type that erasure would drop.
 */
package com.zennorix.health.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.bean.Favorite;
import com.norvivel.core.bean.Page;

class FavoritePageTypeReference extends TypeReference<Page<Favorite>>
{
  final UserFavsFragment fragment;

  FavoritePageTypeReference(UserFavsFragment fragment)
  {
    this.fragment = fragment;
  }
}
