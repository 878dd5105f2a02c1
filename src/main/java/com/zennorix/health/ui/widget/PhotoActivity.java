/*
 * Full-screen pager of local image files whose paths and start index come from the launching
 * intent. Each page is a zoomable PhotoView filled by the image loader, and tapping a photo
 * finishes the activity.
 */
package com.zennorix.health.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.norvivel.core.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看已选的本地图片。extras: "dataList" 图片路径列表, "selid" 起始位置。点击图片关闭。
 */
public class PhotoActivity extends Activity implements PhotoViewAttacher.OnPhotoTapListener {

    private List<String> paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paths = getIntent().getStringArrayListExtra("dataList");
        // A missing extra yields an empty pager rather than a failure in getCount.
        if (paths == null) {
            paths = new ArrayList<String>();
        }
        // HackyViewPager is used because zooming inside a PhotoView can make a plain pager throw
        // while it intercepts touches.
        HackyViewPager pager = new HackyViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        setContentView(pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photo = new PhotoView(container.getContext());
                photo.setOnPhotoTapListener(PhotoActivity.this);
                // The paths are plain file paths, and wrapping adds the file scheme the image
                // loader expects.
                ImageLoaderUtils.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)), photo);
                container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photo;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view lets pages far from the current one be released.
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the index refers to existing pages; a missing extra starts at
        // the first image.
        pager.setCurrentItem(getIntent().getIntExtra("selid", 0));
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        finish();
    }
}
