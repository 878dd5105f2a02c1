/*
 * Forwards a tap on the wizard's skip view to the banner's jumpListener, and does nothing when
 * none is set.
 */
package com.zennorix.health.ui.widget.banner;

import android.view.View;

class JumpClickListener implements View.OnClickListener {
    final SimpleWizardBanner banner;

    JumpClickListener(SimpleWizardBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (banner.jumpListener != null) {
            banner.jumpListener.onJumpClick();
        }
    }
}
