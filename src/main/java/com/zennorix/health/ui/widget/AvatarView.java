/*
 * Draws a member avatar inside CircleImageView's circle and, after setUserInfo, opens that
 * member's page on tap. setAvatarUrl and setUserInfo are independent: a view given only a URL
 * shows the picture but has no click listener.
 */
package com.zennorix.health.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.zennorix.health.R;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;
import com.norvivel.core.AppContext;
import com.norvivel.core.utils.ImageLoaderUtils;

/**
 * 圆形头像。setUserInfo后点击打开该会员主页(未登录先去登录)。
 */
public class AvatarView extends CircleImageView implements View.OnClickListener {

    private Long memberId;

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAvatarUrl(String url) {
        // The placeholder is set at once so a reused view does not keep the previous image while
        // the new one loads; it is also the loader's fallback.
        setImageResource(R.drawable.widget_dface);
        ImageLoaderUtils.displayImage(this, url, R.drawable.widget_dface);
    }

    public void setUserInfo(Long memberId) {
        this.memberId = memberId;
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // setUserInfo(null) still attaches the listener, so a null id is caught here and the tap
        // does nothing.
        if (memberId == null) {
            return;
        }
        if (!AppContext.getInstance().isLogin()) {
            Navigator.showLogin(getContext());
            return;
        }
        Bundle bundle = new Bundle();
        // The member page receives the id under the key "id".
        bundle.putLong("id", memberId);
        Navigator.showSimpleBack(getContext(), SimpleBackPage.MYHOME, bundle);
    }
}
