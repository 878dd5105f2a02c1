/*
 * Hosts a single fragment chosen by a page number. init takes the page from the BUNDLE_KEY_PAGE
 * extra unless page was already changed from -1. showPage looks up the SimpleBackPage for that
 * number, creates its fragment class, attaches the optional BUNDLE_KEY_ARGS bundle and places the
 * fragment in R.id.container. A weak reference to the fragment then routes back keys and activity
 * results to it. The action bar is hidden, Umeng analytics follows onResume and onPause, and the
 * InputBarListener and view hooks are left empty.
 */
package com.zennorix.health.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import com.zennorix.health.R;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.service.interf.InputBarListener;
import com.zennorix.health.ui.base.BaseActivity;
import com.zennorix.health.ui.base.BaseFragment;
import com.zennorix.health.ui.fragment.BrowserFragment;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class SimpleNoActionBarActivity extends BaseActivity implements InputBarListener {

    /**
     * -1 means no page has been chosen yet. A missing intent extra gives page 0.
     */
    protected int page = -1;

    public final static String BUNDLE_KEY_PAGE_NAME = "BUNDLE_KEY_PAGE";
    public static final String BUNDLE_KEY_ARGS_NAME = "BUNDLE_KEY_ARGS";

    /**
     * Tag given to the hosted fragment when it replaces the container's contents.
     */
    private static final String flagTag = "FLAG_TAG";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_fragment;
    }

    /**
     * 是否开启返回按钮
     */
    @Override
    protected boolean hasBackButton() {
        return true;
    }

    /**
     * activity传递过来的数据
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (page == -1)
            page = getIntent().getIntExtra(BUNDLE_KEY_PAGE_NAME, 0);
        showPage(page, getIntent());
    }

    /**
     * @param value 片段标识
     * @param args  传递给目标片段的数据
     */
    protected void showPage(int value, Intent args) {
        if (args == null)
            throw new RuntimeException("you must provide a page info to display");
        // A value with no matching SimpleBackPage throws before any fragment is created, with the
        // value in the message.
        SimpleBackPage pageIndex = SimpleBackPage.getPageByValue(value);
        if (pageIndex == null)
            throw new IllegalArgumentException("can not find page by value:" + value);
        try {
            // newInstance needs a public no-argument constructor. Any exception in this block,
            // including one from the transaction, is rethrown as IllegalArgumentException naming
            // the value.
            Fragment fragment = (Fragment) pageIndex.getClz().newInstance();
            // 如果参数不为空
            Bundle arg = args.getBundleExtra(BUNDLE_KEY_ARGS_NAME);
            if (arg != null) {
                fragment.setArguments(arg);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment, flagTag);
            // commitAllowingStateLoss lets the replace go through even after the activity state
            // has been saved; the change may then be lost if the activity is restored.
            transaction.commitAllowingStateLoss();
            // The reference is set right after commit, even though commit only schedules the
            // transaction, so the fragment may not be attached yet.
            currentFragment = new WeakReference<>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("generate fragment error. by value:" + value);
        }
    }

    @Override
    public void showToolbar() {

    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    @SuppressLint("NewApi")
    protected boolean hideActionBar() {
        // Below Honeycomb this returns false and leaves the action bar alone; on newer versions it
        // hides the action bar and returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            return false;
        getSupportActionBar().hide();
        return true;
    }

    /**
     * Weak, so get() may return null once the fragment is gone. onActivityResult checks both the
     * reference and its target.
     */
    protected WeakReference<Fragment> currentFragment;

    @Override
    protected void onPause() {
        super.onPause();
        // The Umeng onPause here pairs with onResume below to bracket this screen's analytics
        // session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_UNKNOWN calls a BaseFragment's onBackPressed but still falls through to the
        // default key handling.
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN && currentFragment.get() instanceof BaseFragment)
            ((BaseFragment) currentFragment.get()).onBackPressed();
        // Back is passed to the fragment only when it is a BrowserFragment, and its onBackPressed
        // result becomes the key result. Other fragments get the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentFragment.get() instanceof BrowserFragment)
            return ((BaseFragment) currentFragment.get()).onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment == null || currentFragment.get() == null)
            return;
        // super runs first; only a BaseFragment gets the result forwarded to it.
        if (currentFragment.get() instanceof BaseFragment)
            ((BaseFragment) currentFragment.get()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void onInputChanged(Editable s) {
    }
}
