/*
 * Link span whose click goes through Navigator instead of the default URL handling. parseLinks
 * rewrites a text view's URL spans into this type, so every link in the shown text takes this
 * route.
 */
package com.zennorix.health.ui.widget;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.zennorix.health.ui.Navigator;

/**
 * 评论中的链接: "会员id.home" 打开会员主页，其余地址用浏览器页打开。
 */
public class MyURLSpan extends URLSpan {

    public MyURLSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        String url = getURL();
        if (url.endsWith(".home")) {
            try {
                // Cuts off the five characters of ".home", so "12345.home" opens member 12345,
                // while "abc.home" throws and nothing happens.
                Navigator.showMemberHome(widget.getContext(), Long.parseLong(url.substring(0, url.length() - 5)));
            } catch (NumberFormatException e) {
                // 不是会员id，忽略
            }
        } else {
            Navigator.showBrowser(widget.getContext(), url);
        }
    }

    /**
     * spannable不为空时先识别其中的网址(原有链接保留)并设回textView；为空时直接处理textView已有的链接。
     * 所有URLSpan都换成MyURLSpan。
     */
    public static void parseLinks(TextView textView, Spannable spannable) {
        if (spannable != null) {
            // Linkify removes the links it is given, so it runs on a plain copy.
            Spannable found = new SpannableString(spannable.toString());
            Linkify.addLinks(found, Linkify.WEB_URLS);
            for (URLSpan span : found.getSpans(0, found.length(), URLSpan.class)) {
                int start = found.getSpanStart(span);
                int end = found.getSpanEnd(span);
                // A detected address is added only where the text has no link yet, so existing
                // links keep their own targets.
                if (spannable.getSpans(start, end, URLSpan.class).length == 0) {
                    spannable.setSpan(span, start, end, found.getSpanFlags(span));
                }
            }
        } else if (textView.getText() instanceof Spannable) {
            spannable = (Spannable) textView.getText();
        } else {
            return;
        }
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            // Spans that are already converted are skipped, so calling this again does not wrap
            // them twice.
            if (span instanceof MyURLSpan) {
                continue;
            }
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            spannable.removeSpan(span);
            spannable.setSpan(new MyURLSpan(span.getURL()), start, end, flags);
        }
        // Setting the text again applies the new spans. When no spannable is passed and the text
        // view's own text is not Spannable, the method returns before reaching this point.
        textView.setText(spannable);
    }
}
