package com.zennorix.health.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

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
        // A missing position gives -1, meaning no page transformer. Any other value indexes
        // BannerConfig.transformers directly, so it must lie within that array.
        int type = getIntent().getIntExtra("position", -1);
        pageTransformer = (type==-1)?null:BannerConfig.transformers[type];
        setupBanner();
    }

    private void setupBanner() {
        SimpleWizardBanner wizardBanner = (SimpleWizardBanner) findViewById(R.id.wizard);
        wizardBanner
                .a(6)
                .b(6)
                .c(12)
                .d(3.5f)
                .a(com.flyco.banner.a.a.b.class)
                .c(pageTransformer)
                .a(0, 10, 0, 10)
                .a(BannerConfig.getWizardItems())
                .b();

        wizardBanner.setOnJumpClickL(new WizardFinishListener(this));
    }
}
