/*
 * Shows one full-size image inside the preview pager. The URL arrives in the fragment arguments,
 * the view adds zoom support and a listener that closes the screen on tap, and loading starts once
 * the activity exists, with a progress listener bound to this fragment.
 */
package com.zennorix.health.ui.widget.previewImages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennorix.health.R;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {
    private String imageUrl;
    private ImageView imageView;
    PhotoViewAttacher photoViewAttacher;
    ProgressWheel loadingWheel;

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        // The URL is stored in the arguments under the key that onCreate reads back, so it
        // survives when the pager recreates the fragment.
        args.putString("url", imageUrl);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the URL stays null, and that null is still handed to the loader.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.preview_image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        photoViewAttacher = new PhotoViewAttacher(imageView);

        photoViewAttacher.setOnPhotoTapListener(new PhotoTapFinishListener(this));

        loadingWheel = (ProgressWheel) v.findViewById(R.id.loading);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here, after onCreateView has assigned imageView, so the target view is
        // already set.
        ImageLoader.getInstance().displayImage(imageUrl, imageView, new ImageLoadProgressListener(this));

    }
}
