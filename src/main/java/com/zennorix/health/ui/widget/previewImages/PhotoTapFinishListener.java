/*
 * Finishes the hosting activity when the photo is tapped, so a single tap on the image closes the
 * preview.
 */
package com.zennorix.health.ui.widget.previewImages;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapFinishListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImageDetailFragment fragment;

    PhotoTapFinishListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View photoView, float x, float y) {
        fragment.getActivity().finish();
    }
}
