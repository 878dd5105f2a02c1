/*
 * Captures the generic type ListEntity<Comment> so fastjson can deserialize a list of comments
 * into it.
 */
package com.zennorix.health.bean;

import com.alibaba.fastjson.TypeReference;

final class CommentListType extends TypeReference<ListEntity<Comment>> {
}
