/*
 * Shows the app's wizard pages in a SimpleWizardBanner with small rounded indicators and automatic
 * scrolling, and gives the jump click to a WizardFinishListener built with this activity. onCreate
 * reads the isFromBannerHome extra into fromBanner and uses the position extra to choose a page
 * transformer from BannerConfig.transformers before setting up the banner.
 */
package com.zennorix.health.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.flyco.banner.anim.select.ZoomInEnter;
import com.zennorix.health.R;
import com.zennorix.health.ui.widget.banner.BannerConfig;
import com.zennorix.health.ui.widget.banner.SimpleWizardBanner;

public class AppWizardActivity extends Activity {
    boolean fromBanner;
    Context context = this;

    private Class<? extends ViewPager.PageTransformer> pageTransformer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_wizard);


        fromBanner = getIntent().getBooleanExtra("isFromBannerHome", false);
        int type = getIntent().getIntExtra("position", -1);
        // -1, the default when the extra is absent, means no transformer; any other value indexes
        // BannerConfig.transformers directly, so it must lie within that array's bounds, e.g.
        // position 2 picks transformers[2].
        pageTransformer = (type==-1)?null:BannerConfig.transformers[type];
        setupBanner();
    }

    private void setupBanner() {
        SimpleWizardBanner wizardBanner = (SimpleWizardBanner) findViewById(R.id.wizard);
        // Each setter returns the banner so the calls can chain; the wizard items come from
        // BannerConfig.getWizardItems().
        wizardBanner
                .setIndicatorWidth(6)
                .setIndicatorHeight(6)
                .setIndicatorGap(12)
                .setIndicatorCornerRadius(3.5f)
                .setSelectAnimClass(ZoomInEnter.class)
                .setTransformerClass(pageTransformer)
                .barPadding(0, 10, 0, 10)
                .setSource(BannerConfig.getWizardItems())
                .startScroll();

        wizardBanner.setOnJumpClickL(new WizardFinishListener(this));
    }
}
