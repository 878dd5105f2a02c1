/*
 * Guide banner whose pages are drawable resource ids loaded with Glide. Only the last page shows
 * the skip view. A tap on it goes through JumpClickListener to the listener stored by
 * setOnJumpClickL.
 */
package com.zennorix.health.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.banner.widget.Banner.BaseIndicaorBanner;
import com.zennorix.health.R;

public class SimpleWizardBanner extends BaseIndicaorBanner<Integer, SimpleWizardBanner> {

    /**
     * Read by JumpClickListener on every tap; null means taps are ignored.
     */
    OnJumpClickListener jumpListener;

    public SimpleWizardBanner(Context context) {
        this(context, null, 0);
    }

    public SimpleWizardBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleWizardBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBarShowWhenLast(false);
    }

    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(context, R.layout.view_simple_guide, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_guide_bg);
        TextView tvJump = (TextView) inflate.findViewById(R.id.tv_jump);

        Integer bannerItem = list.get(position);

        // The visibility is set in both branches so each page's state depends only on its
        // position: with 3 pages, only position 2 shows the skip view.
        if (position == list.size() - 1) {
            tvJump.setVisibility(View.VISIBLE);
        } else {
            tvJump.setVisibility(View.GONE);
        }

        Glide.with(context).load(bannerItem).into(imageView);
        // Each page gets its own JumpClickListener, but all of them read the banner's current
        // jumpListener, so setting it after the pages exist still works.
        tvJump.setOnClickListener(new JumpClickListener(this));

        return inflate;
    }

    public void setOnJumpClickL(OnJumpClickListener listener) {
        this.jumpListener = listener;
    }

    public interface OnJumpClickListener {

        void onJumpClick();
    }

}
