/*
 * Routes the launch to one screen, then finishes itself so it does not stay on the back stack. The
 * isFromOther extra is checked first and opens the wizard flagged isFromBannerHome. Otherwise a
 * first launch opens the wizard, and any later launch opens the main screen and starts the log
 * upload service.
 */
package com.zennorix.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zennorix.health.service.LogUploadService;
import com.zennorix.health.ui.AppWizardActivity;
import com.zennorix.health.ui.MainActivity;
import com.norvivel.core.AppContext;

/**
 * 启动页：首次启动进入引导页，关于页的"欢迎页"重放引导（跳过时只关闭），否则进入主界面
 */
public class AppStart extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (getIntent().getBooleanExtra("isFromOther", false)) {
            intent = new Intent(this, AppWizardActivity.class);
            intent.putExtra("isFromBannerHome", true);
        } else if (AppContext.isFirstLaunch()) {
            intent = new Intent(this, AppWizardActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
            startService(new Intent(this, LogUploadService.class));
        }
        startActivity(intent);
        finish();
    }
}
