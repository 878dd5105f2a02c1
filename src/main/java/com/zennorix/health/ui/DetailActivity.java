/*
 * Hosts one detail screen chosen by the BUNDLE_KEY_DISPLAY_TYPE intent extra, placing the matching
 * fragment in R.id.container and setting the action bar title from the "title" extra. Input-bar
 * changes go to inputListener, which is the fragment itself when it implements InputBarListener
 * and a DefaultInputListener otherwise. The R.id.emoji_keyboard slot holds either the emoji
 * keyboard fragment or the toolbar fragment, swapped by onShow and showToolbar. The back key first
 * closes the emoji keyboard or clears its edit text's tag, and onActivityResult passes results to
 * the share service's SSO handler.
 */
package com.zennorix.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.zennorix.health.R;
import com.zennorix.health.helper.AppHelper;
import com.zennorix.health.service.emoji.KJEmojiFragment;
import com.zennorix.health.service.emoji.ToolbarFragment;
import com.zennorix.health.service.interf.InputBarListener;
import com.zennorix.health.ui.base.BaseActivity;
import com.zennorix.health.ui.base.BaseFragment;
import com.zennorix.health.ui.fragment.BBSCommentListFragment;
import com.zennorix.health.ui.fragment.BBSDetailFragment;
import com.zennorix.health.ui.fragment.CommentFrament;
import com.zennorix.health.ui.fragment.DailyDetailFragment;
import com.zennorix.health.ui.fragment.GuideDetailFragment;
import com.zennorix.health.ui.fragment.NewsDetailFragment;
import com.norvivel.core.utils.AppLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

public class DetailActivity extends BaseActivity implements
        InputBarListener {

    /**
     * Values matched against the display-type extra in init; four of them map to
     * GuideDetailFragment.
     */
    public static final String TYPE_COOKBOOK = "cookbook";
    public static final String TYPE_XIANGKE = "xiangke";
    public static final String TYPE_PHYSICAL = "physical";
    public static final String TYPE_FOLKREMEDY = "folkremedy";
    public static final String TYPE_BBS_DETAIL = "bbsdetail";
    public static final String TYPE_NEWS_DETAIL = "newsdetail";
    public static final String TYPE_BBS_COMMENTS = "bbscomments";
    public static final String TYPE_COMMENT = "comment";
    public static final String TYPE_DAILY = "daily";

    /**
     * Both are created once per activity and reused in every replace into R.id.emoji_keyboard.
     */
    public KJEmojiFragment emojiFragment = new KJEmojiFragment();
    public ToolbarFragment toolbarFragment = new ToolbarFragment();
    BaseFragment currentFragment = null;
    /**
     * Set only in init, so it is null before init runs; onShow's type checks rely on it being the
     * fragment itself.
     */
    InputBarListener inputListener;
    final UMSocialService shareService = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the theme is in place before the base class setup.
        AppHelper.applyDetailTheme(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.actionbar_title_detail;
    }

    @Override
    public boolean hasMoreButton() {
        return true;
    }



    @Override
    public void moreClickAction(View v){
        AppLog.debug("moreClickAction---->");
        // The popup is anchored to the tapped view, and item clicks go to a MenuItemClickListener
        // holding this activity.
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.common_detail_menu, popup.getMenu());
        popup.show();

        popup.setOnMenuItemClickListener(new MenuItemClickListener(this));
    }

    /**
     * 初始化控件属性
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        String type = getIntent().getStringExtra("BUNDLE_KEY_DISPLAY_TYPE");
        String title = getIntent().getStringExtra("title");
        // The type must not be null, since switching on a null String throws NullPointerException;
        // an unknown type falls to GuideDetailFragment.
        switch (type) {
            case TYPE_COOKBOOK:
                currentFragment = new GuideDetailFragment();
                break;
            case TYPE_XIANGKE:
                currentFragment = new GuideDetailFragment();
                break;
            case TYPE_PHYSICAL:
                currentFragment = new GuideDetailFragment();
                break;
            case TYPE_FOLKREMEDY:
                currentFragment = new GuideDetailFragment();
                break;
            case TYPE_BBS_DETAIL:
                currentFragment = new BBSDetailFragment();
                break;
            case TYPE_NEWS_DETAIL:
                currentFragment = new NewsDetailFragment();
                break;
            case TYPE_BBS_COMMENTS:
                currentFragment = new BBSCommentListFragment();
                break;
            case TYPE_COMMENT:
                currentFragment = new CommentFrament();
                break;
            case TYPE_DAILY:
                currentFragment = new DailyDetailFragment();
                break;
            default:
                currentFragment = new GuideDetailFragment();
                break;
        }

        setActionBarTitle(title);
        FragmentTransaction mFragTransaction = getSupportFragmentManager()
                .beginTransaction();
        mFragTransaction.replace(R.id.container, currentFragment);
        // Allows the commit even after the state has been saved, at the cost of losing this
        // transaction if the activity is restored from that saved state.
        mFragTransaction.commitAllowingStateLoss();

        if (currentFragment instanceof InputBarListener) {
            inputListener = (InputBarListener) currentFragment;
        } else {
            inputListener = new DefaultInputListener(this);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onShow() {
        // 帖子、资讯和评论页面使用表情键盘，其余页面使用工具栏
        if (!(inputListener instanceof BBSDetailFragment) && !(inputListener instanceof NewsDetailFragment)
                && !(inputListener instanceof CommentFrament)
                && !(inputListener instanceof BBSCommentListFragment)) {
            // With a DefaultInputListener none of these fragment types matches, so the toolbar is
            // shown.
            getSupportFragmentManager().beginTransaction().replace(R.id.emoji_keyboard, toolbarFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.emoji_keyboard, emojiFragment).commit();
        }
        // The toolbar's action listener is set on every call, whichever fragment was placed.
        toolbarFragment.setOnActionClickListener(new ToolbarActionListener(this));
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onInputChanged(Editable content) {
        // Forwards unchanged, so this must not run before init has set inputListener.
        inputListener.onInputChanged(content);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 处理返回键从表情切换到正常键盘去
            try {
                // If any of these calls throws NullPointerException it is swallowed and the key
                // falls through to super.onKeyDown.
                if (emojiFragment.isEmojiKeyboardVisible()) {
                    emojiFragment.hideEmojiKeyboard();
                    return true;
                } else if (emojiFragment.getEditText().getTag() != null) {
                    emojiFragment.getEditText().setTag(null);
                    emojiFragment.getEditText().setHint("说点什么吧");
                    return true;
                }
            } catch (NullPointerException nullEx) {

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setEmojiKeyboardHeight(int keyboardHeight) {
        try {
            // Any exception from the toolbar fragment is ignored, leaving the height unchanged.
            toolbarFragment.setEmojiKeyboardHeight(keyboardHeight);
        } catch (Exception e) {
        }


    }

    public InputBarListener getInputListener() {
        return inputListener;
    }

    @Override
    public void showToolbar() {
        // Uses the same slot as onShow but always places the toolbar, with slide-in and slide-out
        // animations.
        getSupportFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.footer_menu_slide_in,
                        R.anim.footer_menu_slide_out)
                .replace(R.id.emoji_keyboard, toolbarFragment).commit();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and resume are paired with the activity lifecycle so session time is
        // counted.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
