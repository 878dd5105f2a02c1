/*
 * A dialog at the bottom of the screen for sharing a link; setShareInfo must store title, content
 * and url before an option is tapped. The two WeChat options send a web-page message to either
 * chat or Moments; the copy option puts the url on the clipboard. Every tap then closes the
 * dialog.
 */
package com.zennorix.health.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zennorix.health.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvivel.core.AppContext;
import com.norvivel.core.utils.NetworkUtils;

/**
 * 分享对话框：微信好友、朋友圈、复制链接
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String content;
    private String url;

    public ShareDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.ll_share_wechat).setOnClickListener(this);
        findViewById(R.id.ll_share_circle).setOnClickListener(this);
        findViewById(R.id.ll_share_copy).setOnClickListener(this);
    }

    /**
     * Shows the title in the layout's own TextView.
     */
    @Override
    public void setTitle(int titleId) {
        ((TextView) findViewById(R.id.tv_share_title)).setText(titleId);
    }

    public void setShareInfo(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    /**
     * 图片地址不用于网页分享
     */
    public void setShareInfo(String title, String content, String imageUrl, String url) {
        // imageUrl is dropped; only title, content and url are kept.
        setShareInfo(title, content, url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_share_copy) {
            NetworkUtils.copyToClipboard(url);
            AppContext.showToast("已复制到剪贴板");
        } else {
            // The Moments view sends to the timeline; the other option sends to a chat.
            shareToWeixin(v.getId() == R.id.ll_share_circle ? SendMessageToWX.Req.WXSceneTimeline
                    : SendMessageToWX.Req.WXSceneSession);
        }
        // Closes the dialog on every path, including when WeChat is not installed.
        dismiss();
    }

    private void shareToWeixin(int scene) {
        // false means the SDK does not check the app signature here.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WEIXIN_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            AppContext.showToast("请先安装微信");
            return;
        }
        api.registerApp("YOUR_WEIXIN_APP_ID");
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix gives each request its own transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
