package com.zennorix.health.ui.widget.animation;

import android.util.DisplayMetrics;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;
import com.zennorix.health.R;
import com.nineoldandroids.animation.ObjectAnimator;
import com.norvivel.core.utils.NetworkUtils;

/**
 * Animation that works on the view's "scaleX" property; the constructor stores 1000 in the
 * inherited field duration.
 */
public class ScaleXAnim extends BaseAnimatorSet {

    public ScaleXAnim() {
        duration = 1000;
    }

    @Override
    public void setAnimation(View view) {

        // 获得屏幕的宽度
        DisplayMetrics dMetrics = view.getContext().getResources().getDisplayMetrics();
        float width = NetworkUtils.getScreenWidth();
        float left = view.getContext().getResources()
                .getDimension(R.dimen.space_15);
        float right = view.getContext().getResources()
                .getDimension(R.dimen.space_10);

        // Scales from (screen width minus twice space_10) over (screen width minus twice space_15)
        // down to 1; e.g. width 1080 with dimens 30 and 45 gives 1020/990 to 1.
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", (width
                        - (right * 2)) / (width - (left * 2)), 1f)
        );
    }
}
