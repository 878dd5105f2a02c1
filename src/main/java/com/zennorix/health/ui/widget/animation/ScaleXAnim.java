package com.zennorix.health.ui.widget.animation;

import android.util.DisplayMetrics;
import android.view.View;

import com.flyco.a.a_2;
import com.zennorix.health.R;
import com.nineoldandroids.a.m;
import com.norvivel.core.utils.NetworkUtils;

/**
 * Animation that works on the view's "scaleX" property; the constructor stores 1000 in the
 * inherited field a.
 */
public class ScaleXAnim extends a_2 {

    public ScaleXAnim() {
        a = 1000;
    }

    @Override
    public void a(View view) {

        // 获得屏幕的宽度
        DisplayMetrics dMetrics = view.getContext().getResources().getDisplayMetrics();
        float width = NetworkUtils.getScreenWidth();
        float left = view.getContext().getResources()
                .getDimension(R.dimen.space_15);
        float right = view.getContext().getResources()
                .getDimension(R.dimen.space_10);

        // Goes from screen width minus twice space_10 to screen width minus twice space_15; e.g.
        // width 1080 with dimens 30 and 45 gives 1020 to 990.
        b.a(m.a(view, "scaleX", width
                        - (right * 2), width - (left * 2))
        );
    }
}
