/*
 * Base class for the app's fragments. onCreate fetches the ServiceHelper and CacheManager for the
 * host activity, onCreateView only stores the inflater for inflateView, and onDestroy clears
 * displayed images through ImageLoaderUtils. Dialog calls are forwarded to the host activity when
 * it implements LoadingDialogHost; otherwise they do nothing and return null. The other hooks are
 * empty defaults for subclasses to override.
 */
package com.zennorix.health.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennorix.health.R;
import com.zennorix.health.service.interf.ItemActionListener;
import com.zennorix.health.ui.dialog.LoadingDialogHost;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.cache.CacheManager;
import com.norvivel.core.services.helper.ServiceHelper;
import com.norvivel.core.utils.ImageLoaderUtils;
import com.norvivel.core.widget.dialog.WaitDialog;

/**
 * Fragment基类
 */
public class BaseFragment<T extends Result> extends Fragment implements View.OnClickListener, ItemActionListener {

    /**
     * Casts the host's Application to AppContext. This throws when getActivity() returns null, as
     * it does for a detached fragment, or when the application is of another type.
     */
    public AppContext getAppContext() {
        return (AppContext) getActivity().getApplication();
    }

    //页面状态
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_NO_NETWORK = 4;
    public static final int STATE_FINISH = 5;
    /**
     * Because this field is static, it holds one page state shared by every fragment instance, not
     * one per page.
     */
    public static int mState = STATE_NORMAL;
    /** 最近一次触摸方式（4 为滑动），所有页面共用 */
    public static int touchMode;
    protected LayoutInflater inflater;
    protected boolean initialized = false;
    protected boolean loaded = false;

    public ServiceHelper helper;
    public CacheManager cacheManager;
    protected boolean pauseOnScroll = false;
    protected boolean pauseOnFling = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = ServiceHelper.getInstance(getActivity());
        cacheManager = CacheManager.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every fragment's destroy calls clearDisplayedImages, after the parent's onDestroy has
        // run.
        ImageLoaderUtils.clearDisplayedImages();
    }


    protected int getLayoutId() {
        return 0;
    }

    ;

    /**
     * Inflates with no parent, so the layout params on the XML root are dropped. It also needs
     * onCreateView to have stored the inflater first.
     */
    protected View inflateView(int resId) {
        return inflater.inflate(resId, null);
    }

    public boolean needLoadData() {
        return false;
    }

    protected void hideProgressDialog() {
        FragmentActivity activity = getActivity();
        // instanceof is false for a null activity, so a detached fragment skips the call without
        // any error.
        if (activity instanceof LoadingDialogHost) {
            ((LoadingDialogHost) activity).dismissProgressDialog();
        }
    }

    protected ProgressDialog showLoadingDialog() {
        return showProgressDialog(R.string.loading);
    }

    /**
     * Returns whatever the host returns; for BaseActivity that is null until its onCreate has
     * finished.
     */
    protected ProgressDialog showProgressDialog(int message) {
        FragmentActivity activity = getActivity();
        if (activity instanceof LoadingDialogHost) {
            return ((LoadingDialogHost) activity)
                    .showProgressDialog(message);

        }
        return null;
    }

    protected ProgressDialog showProgressDialog(String message) {
        FragmentActivity activity = getActivity();
        if (activity instanceof LoadingDialogHost) {
            return ((LoadingDialogHost) activity)
                    .showProgressDialog(message);

        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // No ids are handled here; subclasses override this method to react to clicks.
        switch (v.getId()) {

            default:
                break;
        }
    }

    public WaitDialog showWaitDialog(String message) {
        FragmentActivity activity = getActivity();
        if (activity instanceof LoadingDialogHost) {
            return ((LoadingDialogHost) activity)
                    .showWaitDialog(message);

        }
        return null;
    }

    public WaitDialog showWaitDialog() {
        return showWaitDialog(null);
    }

    public WaitDialog showWaitDialog(int message) {
        // getString needs the fragment to be attached. The String overload does not, and simply
        // returns null when detached.
        return showWaitDialog(getString(message));
    }

    public void hideWaitDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof LoadingDialogHost) {
            ((LoadingDialogHost) activity)
                    .hideWaitDialog();
        }
    }

    @Override
    public void onDismissed() {
    }

    public void initView(View view) {
    }

    public void initData() {
    }

    public void loadData() {

    }

    public void onRetry() {
    }

    /**
     * 返回true表示已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }

    public void showFontSizeDialog() {

    }

    @Override
    public void onItemClicked(View view) {

    }
}
