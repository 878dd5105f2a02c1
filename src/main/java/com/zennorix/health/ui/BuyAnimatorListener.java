/*
 * Listener for a property animation that shows the given view while the animation runs. When it
 * ends, the listener hides the view, removes it from the activity's animLayer and plays two scale
 * animations loaded from resources on buytotal.
 */
package com.zennorix.health.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zennorix.health.R;

class BuyAnimatorListener extends AnimatorListenerAdapter {
    final PackageDetailActivity activity;
    final View view;

    BuyAnimatorListener(PackageDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
        // The view is removed from animLayer after it is hidden, so a finished animation leaves no
        // view behind in that layer.
        activity.animLayer.removeView(view);

        Animation scale = AnimationUtils.loadAnimation(activity,
                R.anim.scale_anim);
        Animation scale2 = AnimationUtils.loadAnimation(activity,
                R.anim.scale_anim2);
        // Only the first scale animation is set to 500 ms (1000 / 2); scale2 keeps the duration
        // from its resource.
        scale.setDuration(1000 / 2);
        activity.buytotal.startAnimation(scale);
        activity.buytotal.startAnimation(scale2);
    }
}
