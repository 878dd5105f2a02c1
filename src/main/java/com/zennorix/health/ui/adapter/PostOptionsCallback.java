/*
 * After a dislike is submitted, removes the post given by the popup from the news list adapter and
 * then starts a fresh load.
 */
package com.zennorix.health.ui.adapter;

import com.zennorix.health.bean.Post;
import com.zennorix.health.ui.fragment.DislikePopup;

class PostOptionsCallback implements DislikePopup.DislikeSubmitListener {
    final PostOptionsClickListener listener;

    PostOptionsCallback(PostOptionsClickListener l) {
        listener = l;
    }


    @Override
    public void onSubmit(Post post) {
        listener.adapter.removeItem(post);
        listener.adapter.startLoad();
    }


}
