/*
 * fastjson TypeReference that captures Page<Post>, so UserPostsFragment can parse server JSON into
 * a typed page of posts.
 */
package com.zennorix.health.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.bean.Post;
import com.norvivel.core.bean.Page;

class PostPageType extends TypeReference<Page<Post>> {
    final UserPostsFragment fragment;

    PostPageType(UserPostsFragment fragment) {
        this.fragment = fragment;
    }
}
