/*
 * fastjson TypeReference that captures Page<Comment>, so server JSON for UserReplayPostsFragment
 * parses into a typed page of comments.
 */
package com.zennorix.health.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.bean.Comment;
import com.norvivel.core.bean.Page;

class ReplyPageType extends TypeReference<Page<Comment>> {
    final UserReplayPostsFragment fragment;

    ReplyPageType(UserReplayPostsFragment fragment) {
        this.fragment = fragment;
    }
}
