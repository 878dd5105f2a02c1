/*
 * Shows a dislike popup for the bound post, anchored to the row's options icon, and hands
 * submissions to PostOptionsCallback.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zennorix.health.bean.Post;
import com.zennorix.health.ui.fragment.DislikePopup;

class PostOptionsClickListener implements View.OnClickListener {
    final NewsListAdapter adapter;
    final Post post;
    final ImageView imageView;

    PostOptionsClickListener(NewsListAdapter adapter, final Post p, ImageView v) {
        this.adapter = adapter;
        post = p;
        imageView = v;
    }


    @Override
    public void onClick(View v) {
        DislikePopup popup = new DislikePopup(adapter.context2, post);

        // Show and dismiss animations are turned off and the background is dimmed.
        popup.showAnim(null)
                .dismissAnim(null)
                .dimEnabled(true)
                .anchorView(imageView)
                .dimEnabled(true).show();

        // The submit listener is attached after show and reaches the adapter through this object.
        popup.setDislikeSubmitListener(new PostOptionsCallback(this));
    }
}
