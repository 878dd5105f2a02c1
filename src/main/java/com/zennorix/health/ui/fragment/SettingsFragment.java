/*
 * Settings screen. Three toggles, for image loading, double-click exit and notifications, are
 * shown from stored preferences, and the cache size is computed from the app's storage
 * directories. Row clicks go through one onClick to navigation, toggling, cache clearing, update
 * checks, exit or logout. The view is inflated and bound in onCreateView, then initView attaches
 * listeners and initData fills the state. Toggle changes and the clear-cache confirmation are
 * handled by separate listener classes that receive this fragment.
 */
package com.zennorix.health.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennorix.health.R;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.service.UpgradeChecker;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.base.BaseFragment;
import com.zennorix.health.ui.widget.togglebutton.ToggleButton;
import com.norvivel.core.AppContext;
import com.norvivel.core.AppManager;
import com.norvivel.core.utils.DialogHelper;
import com.norvivel.core.utils.FileUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StorageUtils;

import java.io.File;

public class SettingsFragment extends BaseFragment {

    @Bind(R.id.tb_loading_img)
    ToggleButton mTbLoadImg;
    @Bind(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @Bind(R.id.setting_logout)
    TextView mTvExit;
    @Bind(R.id.tb_double_click_exit)
    ToggleButton mTbDoubleClickExit;
    @Bind(R.id.tb_notification)
    ToggleButton mTbNotification;
    @Bind(R.id.tv_version)
    TextView mTvVersionStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initView and initData, since both use the bound fields.
        View v = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, v);
        initView(v);
        initData();
        return v;
    }

    @Override
    public void initView(View view) {
        mTbLoadImg.setOnToggleChanged(new SettingsCacheToggleListener(this));

        mTbDoubleClickExit.setOnToggleChanged(new SettingsDoubleClickExitToggleListener(this));
        mTbNotification.setOnToggleChanged(new SettingsNotificationToggleListener(this));

        // The fragment itself handles these rows; the binder covers only feedback and check
        // update.
        view.findViewById(R.id.rl_loading_img).setOnClickListener(this);
        view.findViewById(R.id.rl_notification_settings).setOnClickListener(this);
        view.findViewById(R.id.rl_notification).setOnClickListener(this);
        view.findViewById(R.id.rl_clean_cache).setOnClickListener(this);
        view.findViewById(R.id.rl_double_click_exit).setOnClickListener(this);
        view.findViewById(R.id.rl_about).setOnClickListener(this);
        view.findViewById(R.id.rl_exit).setOnClickListener(this);

        view.findViewById(R.id.btn_logout).setOnClickListener(this);

        // The logout button is hidden for users who are not logged in.
        if (!AppContext.getInstance().isLogin()) {
            view.findViewById(R.id.btn_logout).setVisibility(View.GONE);
        }

        mTvVersionStatus.setText("v " + NetworkUtils.getVersionName());
    }

    @Override
    public void initData() {

        // Each preference defaults to true when unset, so all three toggles start on for a new
        // user.
        if (AppContext.get("KEY_LOAD_IMAGE", true)) {
            mTbLoadImg.setToggleOn();
        } else {
            mTbLoadImg.setToggleOff();
        }

        if (AppContext.get("KEY_DOUBLE_CLICK_EXIT", true)) {
            mTbDoubleClickExit.setToggleOn();
        } else {
            mTbDoubleClickExit.setToggleOff();
        }

        if (AppContext.get("KEY_NOTIFICATION", true)) {
            mTbNotification.setToggleOn();
        } else {
            mTbNotification.setToggleOff();
        }

        updateCacheSize();
    }

    /**
     * Adds up the files dir, the cache dir and, from API level FROYO up, the external cache dir.
     * If the total is 0 or less the text stays 0KB; otherwise formatFileSize supplies the text.
     */
    private void updateCacheSize() {
        String cacheSize = "0KB";

        File dir = getActivity().getFilesDir();
        File cacheDir = getActivity().getCacheDir();

        long dataSize = FileUtils.getDirSize(dir);
        dataSize += FileUtils.getDirSize(cacheDir);
        if (AppContext.isApiLevelAtLeast(Build.VERSION_CODES.FROYO)) {
            dataSize += FileUtils.getDirSize(StorageUtils.getExternalCacheDir(getActivity()));
        }
        if (dataSize > 0)
            cacheSize = FileUtils
                    .formatFileSize(dataSize);

        mTvCacheSize.setText(cacheSize);
    }

    @Override
    @OnClick({R.id.rl_feedback, R.id.rl_check_update})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_feedback:
                openFeedback();
                break;
            case R.id.rl_about:
                Navigator.showAbout(getActivity());
                break;
            case R.id.rl_loading_img:
                mTbLoadImg.toggle();
                break;
            case R.id.rl_notification:
                mTbNotification.toggle();
                break;
            case R.id.rl_notification_settings:
                Navigator.showNotificationSettings(getActivity());
                break;
            case R.id.rl_clean_cache:
                confirmClearCache();
                break;
            case R.id.rl_double_click_exit:
                mTbDoubleClickExit.toggle();
                break;
            case R.id.rl_check_update:
                checkUpdate();
                break;
            case R.id.rl_exit:
                exitApp();
                break;
            // After logging out, the host activity is finished, so the settings screen closes.
            case R.id.btn_logout:
                AppContext.getInstance().logout();
                AppContext.showToast(R.string.tip_logout_success);
                getActivity().finish();
                break;
        }
    }

    private void openFeedback() {
        Navigator.showSimpleBack(getActivity(),
                SimpleBackPage.FEED_BACK);
    }

    private void checkUpdate() {
        new UpgradeChecker(getActivity(), true)
                .checkForUpdate();
    }

    /**
     * Clearing is left to SettingsClearCacheDialogListener, which gets this fragment.
     */
    private void confirmClearCache() {
        DialogHelper.getConfirmDialog(getActivity(), "是否清空缓存?",
                new SettingsClearCacheDialogListener(this)
        ).show();
    }

    private void exitApp() {
        // The flag is written first, then AppManager.appExit runs, then the activity is finished.
        AppContext.set("KEY_NOTIFICATION_DISABLE_WHEN_EXIT", false);
        AppManager.getInstance().appExit(getActivity());
        getActivity().finish();
    }
}
