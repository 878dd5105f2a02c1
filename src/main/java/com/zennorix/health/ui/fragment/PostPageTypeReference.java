/*
 * Fastjson type token for Page<Post>, so a parse keeps the generic element type; the stored
 * fragment is not read here.
 */
package com.zennorix.health.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.bean.Post;
import com.norvivel.core.bean.Page;

class PostPageTypeReference extends TypeReference<Page<Post>> {
    final NewsFragment newsFragment;

    PostPageTypeReference(NewsFragment fragment) {
        newsFragment = fragment;
    }
}
