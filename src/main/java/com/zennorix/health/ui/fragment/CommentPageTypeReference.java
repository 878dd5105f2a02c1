/*
 * Subclassing TypeReference fixes the generic type Page<Comment> so fastjson can parse a comment
 * page. The fragment reference adds no behaviour.
 */
package com.zennorix.health.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.bean.Comment;
import com.norvivel.core.bean.Page;

 class CommentPageTypeReference extends TypeReference<Page<Comment>> {
    final CommentFrament fragment;

     CommentPageTypeReference(CommentFrament fragment) {
         this.fragment = fragment;
     }
 }
