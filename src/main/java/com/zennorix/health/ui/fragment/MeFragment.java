/*
 * Shows the user's profile screen: avatar, nickname, signature, gender icon and four order-count
 * badges, and routes each tap to another page. onViewCreated starts a forced load, which asks the
 * server through ServerApi when logged in, then renders the login user held by AppContext. A
 * non-forced load instead reads a cached User on a background LoadUserTask when the device is
 * offline or a cache entry exists. The fields user and orderCounts are shared by these loaders and
 * refreshUserInfo, which draws them. loggedOut, set by loadUserInfo, makes onClick send most taps
 * to the login screen.
 */
package com.zennorix.health.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennorix.health.R;
import com.zennorix.health.bean.Notice;
import com.zennorix.health.bean.RespMe;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.base.BaseFragment;
import com.zennorix.health.ui.widget.AvatarView;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.User;
import com.norvivel.core.services.cache.CacheManager;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * 会员中心---个人中心
 */
public class MeFragment extends BaseFragment {
    /**
     * Starts false and is set only by loadUserInfo; onClick reads it to decide whether a tap needs
     * the login screen first.
     */
    boolean loggedOut;
    /**
     * These view fields are package-private so the ViewBinder can assign them during
     * ButterKnife.bind in onCreateView; they are null until then.
     */
    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @Bind(R.id.iv_avatar)
    AvatarView mIvAvatar;
    @Bind(R.id.iv_qr_code)
    ImageView mQrCode;
    @Bind(R.id.iv_gender)
    ImageView mIvGender;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_signature)
    TextView mSignature;
    @Bind(R.id.ly_unreceiving_num)
    TextView mUnReceivingNum;
    @Bind(R.id.ly_unpayment_num)
    TextView mUnPaymentNum;
    @Bind(R.id.ly_unevaluation_num)
    TextView mUnEvaluationNum;
    /**
     * Shows getToSendCount, even though the field name says refund.
     */
    @Bind(R.id.ly_to_send_num)
    TextView mUnRefundNum;
    @Bind(R.id.ly_unreceiving)
    RelativeLayout mUnReceiving;
    @Bind(R.id.ly_unpayment)
    RelativeLayout mUnPayment;
    @Bind(R.id.ly_unevaluation)
    RelativeLayout mUnEvaluation;
    @Bind(R.id.ly_to_send)
    RelativeLayout mUnRefund;
    @Bind(R.id.rootview)
    LinearLayout rootView;
    User user;
	/**
	 * Read by refreshUserInfo; while it is null the four badge views keep whatever text and
	 * visibility they already had.
	 */
	RespMe.OrderInfo orderCounts;
    /**
     * Holds at most one running cache read; startLoadUserTask cancels the previous one before
     * replacing it.
     */
    private AsyncTask<String, Void, User> userLoadTask;
    /**
     * Built with this fragment at construction, registered in onCreate and unregistered in
     * onDestroy, so the two calls must stay paired.
     */
    private final BroadcastReceiver userChangeReceiver = new MeBroadcastReceiver(this);
    public static final int DEFAULT_PAGE_SIZE = 9;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("com.zennorix.health.action.LOGOUT");
        filter.addAction("com.zennorix.health.action.USER_CHANGE");
        filter.addAction("com.zennorix.health.action.ME_SETTING");
        // Listens for three actions: logout, user change and me-setting. The receiver is bound to
        // the activity, which is why onDestroy must unregister it from getActivity().
        getActivity().registerReceiver(userChangeReceiver, filter);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the notice count each time the screen returns to the foreground.
        refreshNoticeBadges();
    }

    /**
     * 统计通知未读数量
     */
    public void refreshNoticeBadges() {
        // MainActivity.notice is static state shared with the activity; when it is null nothing is
        // computed.
        if(MainActivity.notice != null){
            Notice notice = MainActivity.notice;
            int atmeCount = notice.getAtmeCount();
            int msgCount = notice.getMsgCount();
            int reviewCount = notice.getReviewCount();
            int newFansCount = notice.getNewFansCount();
            int newLikeCount = notice.getNewLikeCount();

            // For example, 1 mention, 2 reviews, 0 messages, 3 new fans and 0 likes give 6.
            int count = atmeCount + reviewCount + msgCount + newFansCount + newLikeCount;

            if (count > 0) {
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(userChangeReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView dereferences the bound
        // fields and would hit null otherwise.
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        ButterKnife.bind(this, view);
		initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The forced load goes to the server whenever logged in; the next two lines render the
        // AppContext login user directly, and refreshUserInfo draws nothing if that is null.
        loadUserInfo(true);
        user = AppContext.getInstance().getLoginUser();
        refreshUserInfo();
    }

    @Override
    public void initView(View view) {
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // The fragment itself is the listener, so these taps end in onClick. The four order rows
        // and the avatar are reached only through these calls, since their ids are not in the
        // @OnClick list. iv_qr_code has no case in onClick's switch, so a logged-in tap on it does
        // nothing.
        mIvAvatar.setOnClickListener(this);
        mErrorLayout.setOnLayoutClickListener(new MeLoginClickListener(this));
        mUnPayment.setOnClickListener(this);
        mUnReceiving.setOnClickListener(this);
        mUnEvaluation.setOnClickListener(this);
        mUnRefund.setOnClickListener(this);
        // Replaces the listeners the binder set on these three views, because a view keeps only
        // its last OnClickListener.
        view.findViewById(R.id.rl_help).setOnClickListener(this);
        view.findViewById(R.id.rl_about).setOnClickListener(this);
        view.findViewById(R.id.rl_share).setOnClickListener(this);
        mQrCode.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /**
     * 渲染用户信息
     */
    final void refreshUserInfo() {
        //显示用户信息
        if (user != null) {
            // When user is null, none of the views below change.
            mIvAvatar.setAvatarUrl(user.getPortraitUrl());
            if (StringUtils.isNotEmpty(user.getSignature())) {
                mSignature.setText(user.getSignature());
            } else {
                // An empty signature shows a placeholder line instead of blank text.
                mSignature.setText("这个人很懒，什么都没有留下~");
            }
            if (StringUtils.isNotEmpty(user.getNickname())) {
                mTvName.setText(user.getNickname());
            } else {
                mTvName.setText("未登录");
            }

            // Only the exact value "女" selects the female icon; every other value shows the male
            // icon.
            mIvGender.setImageResource(StringUtils.equals("女", user.getSex()) ? R.drawable.userinfo_icon_female
                    : R.drawable.userinfo_icon_male);
            if(orderCounts != null){

                // Each badge follows the same rule: a non-zero count is shown as its text and made
                // visible, and zero hides it. For example, an unpaid count of 3 shows "3", and 0
                // sets GONE.
                if(orderCounts.getUnpaidCount() != 0){
                    mUnPaymentNum.setText(orderCounts.getUnpaidCount() + "");
                    mUnPaymentNum.setVisibility(View.VISIBLE);
                }else {
                    mUnPaymentNum.setVisibility(View.GONE);
                }

                if(orderCounts.getUnreceivedCount() != 0){
                    mUnReceivingNum.setText(orderCounts.getUnreceivedCount() + "");
                    mUnReceivingNum.setVisibility(View.VISIBLE);
                }else {
                    mUnReceivingNum.setVisibility(View.GONE);
                }

                if(orderCounts.getUnevaluatedCount() != 0){
                    mUnEvaluationNum.setText(orderCounts.getUnevaluatedCount() + "");
                    mUnEvaluationNum.setVisibility(View.VISIBLE);
                }else {
                    mUnEvaluationNum.setVisibility(View.GONE);
                }

                if(orderCounts.getToSendCount() != 0){
                    mUnRefundNum.setText(orderCounts.getToSendCount() + "");
                    mUnRefundNum.setVisibility(View.VISIBLE);
                }else {
                    mUnRefundNum.setVisibility(View.GONE);
                }

            }


        }
    }
    /*********************************************************  缓存获取用户信息    *******************************************************************/

    /**
     * 加载用户信息，非强制刷新时优先从缓存中读取
     */
    void loadUserInfo(boolean forceRefresh) {

        if (AppContext.getInstance().isLogin()) {
            loggedOut = false;
            String key = getUserCacheKey();
            // The cache is read only on a non-forced load, and then only when offline or when an
            // entry already exists. For example, forceRefresh false, online and no entry goes to
            // the server, and forceRefresh true always goes to the server, even offline.
            if (!forceRefresh && (!NetworkUtils.hasInternet() || CacheManager.isExistDataCache(getActivity(), key))) {
                startLoadUserTask(key);
            } else {
                fetchUserInfo();
            }
        } else {
            // Only the flag changes here; user and the views keep their current contents.
            loggedOut = true;
        }
    }


    /**
     * 开始加载用户信息
     *
     * @param key
     */
    private void startLoadUserTask(String key) {
        // A cancelled AsyncTask does not get onPostExecute, so an older read cannot overwrite the
        // result of the newer one.
        cancelLoadUserTask();
        userLoadTask = new LoadUserTask(getActivity()).execute(key);
    }

    /**
     * 取消加载用户信息
     */
    private void cancelLoadUserTask() {
        // Does nothing when no task is pending.
        if (userLoadTask != null) {
            userLoadTask.cancel(true);
            userLoadTask = null;
        }
    }

    /**
     * 从服务端
     */
    private void fetchUserInfo() {
        // The server reply is handled by MeUserCallback, which is given this fragment.
        ServerApi.getCurrentUser(new MeUserCallback(this));
    }

    /**
     * 获取用户个人信息缓存key
     *
     * @return
     */
    final String getUserCacheKey() {
        // The key is per account: a login uid of 42 gives "my_information42".
        return "my_information" + AppContext.getInstance().getLoginUid();
    }

    /**
     * 获取保存缓存数据任务
     */
    class SaveDataTask extends AsyncTask<Void, Void, Void> {
        /**
         * The context is held weakly, so a pending write does not keep the activity alive, and
         * get() can return null by the time the task runs.
         */
        private final WeakReference<Context> contextRef;
        private final Serializable data;
        private final String cacheKey;

        SaveDataTask(Context context, Serializable data, String key) {
            contextRef = new WeakReference<Context>(context);
            this.data = data;
            this.cacheKey = key;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on the AsyncTask worker thread and delegates the cache write to
            // saveInBackground.
            return saveInBackground(params);
        }

        protected Void saveInBackground(Void... params) {
            CacheManager.saveObject(contextRef.get(), data, cacheKey);
            return null;
        }
    }

    /**
     * 从缓存获取用户任务
     */
    private class LoadUserTask extends AsyncTask<String, Void, User> {

        /**
         * Weak for the same reason as in SaveDataTask: the cache read may outlive the activity.
         */
        private final WeakReference<Context> contextRef;

        private LoadUserTask(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        protected User doInBackground(String... params) {
            // Runs off the main thread; keys[0] is the cache key passed to execute.
            return loadFromCache(params);
        }

        protected User loadFromCache(String... keys) {
            //从缓存中获取
            Serializable seri = CacheManager.readObject(contextRef.get(), keys[0]);
            // A null from the cache becomes a null User, which applyUser ignores.
            if (seri == null) {
                return null;
            } else {
                // Assumes the cached object is a User; any other stored type throws
                // ClassCastException on the worker thread.
                return (User) seri;
            }
        }

        @Override
        protected void onPostExecute(User user) {
            // Runs on the main thread, so applyUser may touch the views.
            applyUser(user);
        }

        /**
         * 会应用用户信息
         * @param user the user
         */
        protected void applyUser(User user) {
            super.onPostExecute(user);
            // Only a non-null result replaces the outer fragment's user and redraws; a null keeps
            // what is already shown.
            if (user != null) {
                MeFragment.this.user = user;
                refreshUserInfo();

            }
        }
    }


    @Override
    @OnClick({R.id.ly_all, R.id.ly_mytopic, R.id.ly_myfav, R.id.ly_mymessage, R.id.ly_myscore, R.id.ly_mycart, R.id.rl_help, R.id.rl_about, R.id.rl_share, R.id.ly_myhistory, R.id.ll_activity, R.id.ll_myinfo, R.id.ll_setting, R.id.rl_feedback})
    public void onClick(View view) {
        int id = view.getId();
        // While logged out, only help, about, share, activity, setting and feedback open directly;
        // any other id goes to login. For example, a logged-out tap on ly_mycart opens the login
        // screen.
        if (loggedOut && (id != R.id.rl_help && id != R.id.rl_about && id != R.id.rl_share && id != R.id.ll_activity && id != R.id.ll_setting && id != R.id.rl_feedback)) {
            Navigator.showLogin(getActivity());
        } else {
            // The current time in milliseconds is appended as the t parameter of each browser URL.
            long timestamp = new Date().getTime();
            switch (id) {
                case R.id.tit_setings:
                    Navigator.showSettings(getActivity());
                    break;
                case R.id.ll_activity:
                    // The activity page URL also carries the login uid, and this id stays
                    // reachable while logged out.
                    Navigator.showBrowser(getActivity(), "http://h.vendor.example/m/eventSquare?uid=" + AppContext.getInstance().getLoginUid() + "&t=" + timestamp, true, false);
                    break;
                case R.id.ll_myinfo:
                    Navigator.showSimpleBack(getActivity(), SimpleBackPage.MY_INFO);
                    break;
                case R.id.ll_setting:
                    Navigator.showSettings(getActivity());
                    break;
                case R.id.rl_feedback:
                    Navigator.showSimpleBack(getActivity(), SimpleBackPage.FEED_BACK);
                    break;
                case R.id.rl_share:
                    Navigator.showBrowser(getActivity(), "http://app.vendor.example" + "?t=" + timestamp, true, true);
                    break;
                case R.id.rl_about:
                    Navigator.showBrowser(getActivity(), "http://h.vendor.example//web/about" + "?t=" + timestamp, true, false);
                    break;
                case R.id.rl_help:
                    Navigator.showBrowser(getActivity(), "http://h.vendor.example//web/help" + "?t=" + timestamp, true, false);
                    break;
                case R.id.ly_mytopic:
                    Navigator.showSimpleBack(getActivity(), SimpleBackPage.MY_POST);
                    break;
                case R.id.ly_myfav:
               		Navigator.showSimpleBack(getActivity(), SimpleBackPage.MY_FAV);
                    break;
                case R.id.ly_mymessage:
                    Navigator.showSimpleBack(getActivity(), SimpleBackPage.MY_MESSAGE);
                    break;
                case R.id.ly_myscore:
                    Navigator.showSimpleBack(getActivity(), SimpleBackPage.MY_SCORE);
                    break;
                // Order rows map to list positions: unpaid 0, to-send 1, unreceiving 2,
                // unevaluation 3; ly_all passes -1.
                case R.id.ly_unpayment:
                    openOrders(0);
                    break;
                case R.id.ly_unreceiving:
                    openOrders(2);
                    break;
                case R.id.ly_unevaluation:
                    openOrders(3);
                    break;
                case R.id.ly_to_send:
                    openOrders(1);
                    break;
                // The avatar opens the same page as ll_myinfo.
                case R.id.iv_avatar:
                    Navigator.showSimpleBack(getActivity(), SimpleBackPage.MY_INFO);
                    break;
                case R.id.ly_myhistory:
                    Navigator.showSimpleBack(getActivity(), SimpleBackPage.MY_HISTORY);
                    break;
                case R.id.ly_mycart:
                    Navigator.showSimpleBack(getActivity(), SimpleBackPage.ShoppingCart);
                    break;
                case R.id.ly_all:
                    openOrders(-1);
                    break;
            }
        }
    }

    private void reserved() {
    }

	/**
	 * 打开我的订单列表页面
	 * @param orderType 订单类型
	 */
	public void openOrders(int orderType) {
        // orderType is passed under the key "position" to the UserOrders page. For example,
        // tapping ly_to_send passes 1.
        Bundle bundle = new Bundle();
        bundle.putInt("position", orderType);
        Navigator.showSimpleBack(getActivity(), SimpleBackPage.UserOrders, bundle);
	}

}
