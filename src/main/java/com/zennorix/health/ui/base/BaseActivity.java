/*
 * Base class for the app's activities. onCreate runs a fixed order of overridable hooks, builds a
 * custom action bar from R.layout.action_bar, and only then sets initialized, which gates the
 * lazily created progress and wait dialogs. Subclasses choose the layout, title, back, more,
 * search and refresh behavior by overriding small getters. Fragments reach the dialogs through the
 * LoadingDialogHost methods implemented here.
 */
package com.zennorix.health.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.service.interf.VisibilityListener;
import com.zennorix.health.ui.dialog.LoadingDialogHost;
import com.zennorix.health.ui.dialog.MessageDialog;
import com.norvivel.core.AppManager;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.helper.ServiceHelper;
import com.norvivel.core.services.helper.ServiceLoader;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.dialog.WaitDialog;

/**
 * Activity基类
 * T 实体模型类
 */
public abstract class BaseActivity<T extends Result> extends
        AppCompatActivity implements View.OnClickListener, VisibilityListener,
        LoadingDialogHost {

    public static final String EXIT_APP_ACTION = "INTENT_ACTION_EXIT_APP";
    /**
     * This is set only as the last step of onCreate. While it is false, the dialog methods do
     * nothing and return null, so any dialog asked for inside init, initView or loadData is never
     * shown.
     */
    protected boolean initialized;
    /**
     * Created on the first showWaitDialog and set back to null after a successful hide, so the
     * next show builds a new dialog.
     */
    private WaitDialog waitDialog;
    /**
     * Has the same lifecycle as the wait dialog, except that its message is reset on every show.
     */
    private ProgressDialog progressDialog;
    protected LayoutInflater inflater;
    protected ActionBar actionBar;

    public ImageButton refreshButton;
    public ImageButton moreButton;
    public ImageButton shareButton;
    public ImageButton favoriteButton;
    public ImageButton backButton;
    public ImageButton searchButton;
    public TextView mTitleSave;

    public RelativeLayout screenLayout;
    public TextView titleView;


    public ServiceHelper helper;


    /**
     * Built at construction time, before onCreate runs, with this activity passed in.
     */
    protected ServiceLoader<T> loader = new ServiceLoader<T>(this);

    /**
     * Sets up a plain title bar instead of the custom view. An activity with a back button gets
     * the up arrow and home button; any other shows only the title, using getTitleText() first and
     * the resource id only when that text is null.
     */
    protected void setupActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            if (hasBackButton()) {
                this.actionBar.setDisplayHomeAsUpEnabled(true);
                this.actionBar.setHomeButtonEnabled(true);
            } else {
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
                actionBar.setDisplayUseLogoEnabled(false);

                int titleResId = getActionBarTitle();
                if (getTitleText() != null) {
                    actionBar.setTitle(getTitleText());
                } else if (titleResId != 0) {
                    actionBar.setTitle(titleResId);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both helpers do nothing unless onCreate completed, because they check initialized.
        dismissProgressDialog();
        hideWaitDialog();
        super.onDestroy();
        NetworkUtils.hideSoftKeyboard(getCurrentFocus());
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with the app-wide AppManager before any subclass hook runs.
        AppManager.getInstance().addActivity(this);
        helper = ServiceHelper.getInstance(this);


        // Window features must be requested before setContentView, so the no-title request comes
        // ahead of the layout.
        if (!useActionBar())
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Runs before the content view exists, so an override cannot look up views yet.
        onBeforeInit();
        if (getLayoutId() != 0)
            setContentView(getLayoutId());
        inflater = getLayoutInflater();
        // The action bar is only available after setContentView, so it is fetched here.
        // hideActionBar is called for its side effect, and its return value is ignored.
        if (useActionBar()) {
            actionBar = getSupportActionBar();
            setupCustomActionBar();
            hideActionBar();
        }
        // Binding comes after the layout and the custom bar are both in place, and before init,
        // initView and loadData, which run in that order.
        ButterKnife.bind(this);
        init(savedInstanceState);
        initView();
        loadData();

        // onShow and onHide are called once, one after the other, still before initialized is set.
        onShow();
        onHide();
        initialized = true;
    }

    public String getTitleText() {
        return null;
    }

    protected void onBeforeInit() {
    }

    protected boolean useActionBar() {
        return true;
    }

    protected int getLayoutId() {
        return 0;
    }

    ;

    protected View inflateView(int resId) {
        return inflater.inflate(resId, null);
    }

    protected int getActionBarTitle() {
        return R.string.app_name;
    }

    protected boolean hasBackButton() {
        return false;
    }


    /**
     * 模版方法 初始化数据 交由子类实现
     */
    protected void init(Bundle savedInstanceState) {
    }

    public void initView() {
    }

    public void loadData() {
    }

    /**
     * 返回true表示已隐藏ActionBar
     */
    protected boolean hideActionBar() {
        return false;
    }

    /**
     * A zero id is ignored and leaves the title unchanged. In the String overload, by contrast, an
     * empty string falls back to app_name.
     */
    public void setActionBarTitle(int titleResId) {
        if (titleResId != 0) {
            setActionBarTitle(getString(titleResId));
        }
    }

    public void setActionBarTitle(String title) {
        if (StringUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        // With the base setupCustomActionBar, a non-null actionBar means titleView is already
        // assigned.
        if (useActionBar() && actionBar != null) {
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow triggers onBackPressed, and the event still falls through to super
        // instead of returning true.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 使用自定义布局的ActionBar，没有ActionBar时返回false
     */
    protected boolean setupCustomActionBar() {
        if (actionBar == null)
            return false;

        // DISPLAY_SHOW_CUSTOM replaces every other display option at once. The setDisplayShow
        // calls further down state again that home and title stay hidden.
        actionBar.setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);

        View customView = getLayoutInflater().inflate(
                R.layout.action_bar, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        actionBar.setCustomView(customView, layoutParams);
        // The layout must contain the title view, because setText is called on it right below
        // whenever a title text or a non-zero id exists.
        this.titleView = (TextView) actionBar.getCustomView().findViewById(R.id.tv_tbb_title);

        // Both titles apply in order, so a non-zero resource id overwrites the text. With the
        // default app_name id, getTitleText() is never seen unless getActionBarTitle() returns 0.
        int titleResId = getActionBarTitle();
        if (getTitleText() != null) {
            titleView.setText(getTitleText());
        }

        if (titleResId != 0) {
            titleView.setText(titleResId);
        }

        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        // Views used below must exist in the layout: the back button always, and the more, search
        // and refresh buttons whenever their flags return true.
        this.screenLayout = (RelativeLayout) actionBar.getCustomView().findViewById(R.id.screen);
        this.backButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.iv_tbb_back);
        backButton.setVisibility(hasBackButton() ? View.VISIBLE : View.GONE);
        this.mTitleSave = (TextView) actionBar.getCustomView().findViewById(R.id.tit_save);
        this.shareButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.tit_share);
        this.favoriteButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.tit_fav);
        this.moreButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.tit_more);
        // The more and search buttons are only ever made visible here and never hidden, so their
        // default visibility comes from the layout.
        if (hasMoreButton()) {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(new MoreClickListener(this));
        }
        this.searchButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.tit_search);
        if (showSearchButton()) {
            searchButton.setVisibility(View.VISIBLE);
        }
        this.refreshButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.tit_refresh);
        // The refresh button gets a click listener, but its visibility is not changed.
        if (showRefreshButton()) {
            refreshButton.setOnClickListener(new EmptyClickListener(this));
        }

        actionBar.getCustomView().findViewById(R.id.iv_tbb_back)
                .setOnClickListener(new BackClickListener(this));
        return true;
    }

    /**
     * 显示更多地按钮 ，子类可复写次方法显示
     * @return false
     */
    public boolean hasMoreButton() {
        return false;
    }

    public void moreClickAction(View v) {
    }

    public boolean showRefreshButton() {
        return false;
    }

    public boolean showSearchButton() {
        return false;
    }

    public String getPageName() {
        return "index";
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showAlert(int messageId, int iconId, int buttonTextId) {

        // Turns the message resource into text and shows it through showAlertDialog.
        showAlertDialog(getString(messageId), iconId, buttonTextId);
    }

    public void showAlertDialog(String message, int iconId, int buttonTextId) {

        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(message);
        dialog.setIcon(iconId);
        dialog.setButtonText(buttonTextId);
        dialog.show();
    }

    @Override
    public ProgressDialog showLoadingDialog() {
        return showProgressDialog(R.string.loading);
    }

    @Override
    public ProgressDialog showProgressDialog(int message) {
        return showProgressDialog(getString(message));

    }

    @Override
    public ProgressDialog showProgressDialog(String message) {
        // Returns null until onCreate finishes. The dialog is created once and reused, and each
        // call updates its message, so showProgressDialog("A") followed by showProgressDialog("B")
        // shows B. If DialogUtils returns null, nothing is shown and null is returned.
        if (initialized) {
            if (progressDialog == null)
                progressDialog = DialogUtils.createProgressDialog(
                        this, message);

            if (progressDialog != null) {
                progressDialog.setMessage(message);
                progressDialog.show();
            }
            return progressDialog;
        }
        return null;
    }

    @Override
    public void dismissProgressDialog() {
        // After a successful dismiss the field is cleared, so the next show builds a new dialog.
        // If dismiss throws, the error is printed and the old reference is kept.
        if (initialized && progressDialog != null) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public WaitDialog showWaitDialog(String message) {
        // Unlike the progress dialog, the message is used only when the dialog is first created.
        // Calling showWaitDialog("A") and then showWaitDialog("B") with no hide in between still
        // shows A.
        if (initialized) {
            if (waitDialog == null)
                waitDialog = DialogUtils.createWaitDialog(
                        this, message);
            if (waitDialog != null)
                waitDialog.show();
            return waitDialog;
        }
        return null;
    }

    @Override
    public WaitDialog showWaitDialog() {
        return showWaitDialog(null);
    }

    public WaitDialog showWaitDialog(int message) {
        return showWaitDialog(getString(message));
    }

    @Override
    public void hideWaitDialog() {
        // Follows the same pattern as dismissProgressDialog: the field is cleared on success and
        // kept if dismiss throws.
        if (initialized && waitDialog != null) {
            try {
                waitDialog.dismiss();
                waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
