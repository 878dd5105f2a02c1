/*
 * Loader callback tied to one ImageDetailFragment. It reads the fragment's loadingWheel and
 * photoViewAttacher fields directly, so both must be set before a load starts.
 */
package com.zennorix.health.ui.widget.previewImages;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the fragment's loading wheel while its image loads and hides it when loading ends.
 */
class ImageLoadProgressListener extends SimpleImageLoadingListener {
    final ImageDetailFragment fragment;

    ImageLoadProgressListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        fragment.loadingWheel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failed load hides the wheel just as a completed one does.
        fragment.loadingWheel.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.loadingWheel.setVisibility(View.GONE);
        // Refreshes the zoom attacher so that it works with the newly set image.
        fragment.photoViewAttacher.update();
    }
}
