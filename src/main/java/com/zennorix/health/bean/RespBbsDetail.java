/*
 * Pairs one Post with a Page of Comment objects for a single response; both fields start null and
 * only the setters fill them, so readers must check for null.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;

/**
 * 帖子详情与评论
 * 
 */
public class RespBbsDetail extends Entity {

	private Post post;
	private Page<Comment> comments;

	public Post getPost() {
		return post;
	}

	public void setPost(Post post) {
		this.post = post;
	}

	public Page<Comment> getComments() {
		return comments;
	}

	public void setComments(Page<Comment> comments) {
		this.comments = comments;
	}
}
