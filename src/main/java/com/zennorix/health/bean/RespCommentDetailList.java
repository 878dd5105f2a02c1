/*
 * Pairs one Comment with a Page of Comment objects holding its replies; both fields start null and
 * are set only through the setters.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;

/**
 * 评论详情与回复
 * 
 */
public class RespCommentDetailList extends Entity {

	private Comment comment;
	private Page<Comment> replys;

	public Comment getComment() {
		return comment;
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}

	public Page<Comment> getReplys() {
		return replys;
	}

	public void setReplys(Page<Comment> replys) {
		this.replys = replys;
	}
}
