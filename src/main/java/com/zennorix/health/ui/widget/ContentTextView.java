/*
 * By default touches get the normal TextView handling; after setDispatchToParent(true) only the
 * movement method sees them, so taps outside links fall through to the list row. formatHtml is a
 * static helper that prepares comment text for Html.fromHtml.
 */
package com.zennorix.health.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 评论内容的TextView。dispatchToParent为true时，只有点中链接才消费触摸事件，其余交给父控件(列表行)。
 */
public class ContentTextView extends TextView {

    private boolean dispatchToParent;

    public ContentTextView(Context context) {
        super(context);
    }

    public ContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDispatchToParent(boolean dispatchToParent) {
        this.dispatchToParent = dispatchToParent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dispatchToParent) {
            return super.onTouchEvent(event);
        }
        MovementMethod movement = getMovementMethod();
        CharSequence text = getText();
        // Gives false when there is no movement method, the text is not Spannable or the movement
        // method does not consume the event, which leaves the touch to the parent.
        return movement != null && text instanceof Spannable
                && movement.onTouchEvent(this, (Spannable) text, event);
    }

    /**
     * 换行符转成<br/>，使Html.fromHtml保留换行。
     */
    public static String formatHtml(String html) {
        if (html == null) {
            return "";
        }
        // "\r\n" is replaced first so a Windows line end gives a single <br/>, e.g. "a\r\nb"
        // becomes "a<br/>b"; null gives an empty string.
        return html.replace("\r\n", "<br/>").replace("\n", "<br/>");
    }
}
