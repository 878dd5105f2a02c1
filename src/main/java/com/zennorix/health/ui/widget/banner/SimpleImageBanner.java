/*
 * Shows one BannerItem image per banner page, loaded by URL through Universal Image Loader with a
 * default banner drawable as the fallback. The base banner supplies list, context and dm, and
 * calls onCreateItemView for each position.
 */
package com.zennorix.health.ui.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.banner.widget.Banner.BaseIndicaorBanner;
import com.zennorix.health.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norvivel.core.utils.ImageLoaderUtils;

/**
 * Banner whose pages each show one BannerItem image; no caption is drawn, since onTitleSlect
 * leaves the text view as it is.
 */
public class SimpleImageBanner extends BaseIndicaorBanner<BannerItem, SimpleImageBanner> {

    private ColorDrawable placeholderDrawable = new ColorDrawable(Color.parseColor("#555555"));

    public SimpleImageBanner(Context context) {
        this(context, null, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(int position) {
        // Every page gets a freshly inflated view; none is reused.
        View inflate = View.inflate(context, R.layout.view_banner_image, null);


        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv);

        BannerItem bannerItem = list.get(position);

        // Height is width × 360 / 640, so a 1080 px wide screen gives 607 px.
        int width = dm.widthPixels;
        int BANNERWIDTH = 360;
        int BANNERHEIGHT = 640;

        int height = (int) (width * BANNERWIDTH * 1F / BANNERHEIGHT);

        String imageUrl = bannerItem.getImageUrl();
        // TextUtils.isEmpty treats null and "" alike, so both show the default drawable at once
        // without a load.
        if (!TextUtils.isEmpty(imageUrl)) {
            // The same default drawable is passed for all three display options, so loading, empty
            // and failed loads all look the same.
            ImageLoader.getInstance().displayImage(imageUrl, imageView, ImageLoaderUtils.buildDisplayOptionsSized(R.drawable.index_banner_default, R.drawable.index_banner_default, R.drawable.index_banner_default));
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.index_banner_default));
        }

        return inflate;
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {

    }

}
