/*
 * fastjson TypeReference that keeps the generic type Page<Comment> at runtime, so JSON for
 * BBSMyFollowFragment can be parsed into a typed page of comments.
 */
package com.zennorix.health.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.bean.Comment;
import com.norvivel.core.bean.Page;

class FollowPageType extends TypeReference<Page<Comment>> {
    final BBSMyFollowFragment fragment;

    FollowPageType(BBSMyFollowFragment fragment) {
        this.fragment = fragment;
    }
}
