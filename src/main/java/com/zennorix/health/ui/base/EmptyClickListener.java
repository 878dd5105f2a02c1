/*
 * Click handler that keeps an activity reference but ignores every click.
 */
package com.zennorix.health.ui.base;

import android.view.View;

class EmptyClickListener implements View.OnClickListener{

    final BaseActivity activity;

    EmptyClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
