/*
 * fastjson TypeReference that captures Page<Post>, so server JSON for BBSMyPublishFragment parses
 * into a typed page of posts.
 */
package com.zennorix.health.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.bean.Post;
import com.norvivel.core.bean.Page;

class PublishPageType extends TypeReference<Page<Post>> {
    final BBSMyPublishFragment fragment;

    PublishPageType(BBSMyPublishFragment fragment) {
        this.fragment = fragment;
    }
}
