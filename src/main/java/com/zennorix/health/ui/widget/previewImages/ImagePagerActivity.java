/*
 * Full-screen image browser. Callers pass a URL list and a start index as intent extras, and a
 * view pager shows one ImageDetailFragment per URL while a text indicator tracks the page. Helper
 * listener classes call back into package-visible members: the page listener updates currentIndex
 * and the indicator, and the menu actions save or copy the URL at currentIndex.
 */
package com.zennorix.health.ui.widget.previewImages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.TextView;

import com.zennorix.health.R;
import com.zennorix.health.helper.AppHelper;
import com.zennorix.health.ui.dialog.MenuDialog;
import com.zennorix.health.ui.widget.HackyViewPager;
import com.norvivel.core.AppContext;
import com.norvivel.core.AppFiles;
import com.norvivel.core.utils.ImageUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * 大图浏览界面
 */
public class ImagePagerActivity extends FragmentActivity {
    public static final String EXTRA_URLS = "image_urls";
    public static final String EXTRA_INDEX = "image_index";
    private static final String STATE_POSITION = "STATE_POSITION";

    /**
     * Zero-based position of the page being shown. It is seeded from the intent, overridden by
     * saved state and then kept current by the page change listener.
     */
    int currentIndex = 0;
    HackyViewPager viewPager;
    private ArrayList<String> imageUrls;
    TextView indicatorView;
    private ImagePagerAdapter adapter;

    public static void startWithArray(Context context, int location,
                                      String[] imageArray) {
        start(context, location, ListUtils.toArrayList(imageArray));
    }

    public static void start(Context context, int location,
                             ArrayList<String> imageArray) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(ImagePagerActivity.EXTRA_URLS, imageArray);
        intent.putExtra(ImagePagerActivity.EXTRA_INDEX, location);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the layout
        // inflates with it.
        AppHelper.applyDetailTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        imageUrls = getIntent().getStringArrayListExtra(EXTRA_URLS);

        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        // Up to three pages on each side of the current one are kept alive, which limits reloads
        // while swiping.
        viewPager.setOffscreenPageLimit(3);
        adapter = new ImagePagerAdapter(getSupportFragmentManager(),
                imageUrls);
        viewPager.setAdapter(adapter);

        indicatorView = (TextView) findViewById(R.id.tv_img_index);
        // With 4 URLs this text is built from 1 and 4. If the start index is 2, setCurrentItem
        // below fires the page listener, which rewrites the text with 3 and 4.
        String text = getString(R.string.viewpager_indicator, 1, viewPager
                .getAdapter().getCount());
        indicatorView.setText(text);

        // The listener is attached before setCurrentItem so that jumping to a nonzero start page
        // also updates currentIndex and the indicator.
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(STATE_POSITION);
        }
        viewPager.setCurrentItem(currentIndex);
        findViewById(R.id.iv_more).setOnClickListener(new ShowMenuClickListener(this));
        findViewById(R.id.iv_tbb_back).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pager's own current item is saved under STATE_POSITION, and onCreate reads it back,
        // so it takes precedence over the intent index.
        outState.putInt(STATE_POSITION, viewPager.getCurrentItem());
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<String> imageUrls;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // A missing URL extra gives a null list, which shows as an empty pager instead of
            // throwing.
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = imageUrls.get(position);

            return ImageDetailFragment.newInstance(url);

        }
    }

    final void showMoreMenu() {
        // The menu listener keeps a reference to this dialog so it can dismiss it after any item
        // is tapped.
        MenuDialog dialog = new MenuDialog(this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setOnMenuItemClickListener(new MenuItemClickListener(this, dialog));
    }

    final void copyImageUrl() {
        if (adapter != null && adapter.getCount() > 0) {
            NetworkUtils.copyToClipboard(imageUrls.get(currentIndex));
            AppContext.showToast("\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f");
        }
    }

    final void saveImage() {
        if (adapter != null && adapter.getCount() > 0) {
            String url = imageUrls.get(currentIndex);
            // The file name is the text after the last slash of the URL, so a URL ending in
            // /a/b.jpg is saved as b.jpg in the images directory.
            String path = AppFiles.getFile("images", getFileName(url))
                    .getAbsolutePath();
            ImageUtils.saveImage(this, url, path);
            AppContext.showToast(getString(R.string.tip_save_image_suc, path));
        } else {
            AppContext.showToast(R.string.tip_save_image_faile);
        }
    }

    private String getFileName(String path) {
        // A URL without any slash gives index 0, so the whole string is used as the name.
        int index = path.lastIndexOf('/') + 1;
        if (index == -1)
            return System.currentTimeMillis() + ".jpeg";
        else
            return path.substring(index);
    }

}
