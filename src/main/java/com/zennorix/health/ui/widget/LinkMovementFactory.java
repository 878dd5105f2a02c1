/*
 * Movement method for text views that claims a touch only when it lands on a ClickableSpan, so
 * taps elsewhere fall through to the view's normal handling, such as a list row click. getInstance
 * hands out one shared instance.
 */
package com.zennorix.health.ui.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 只在点中链接时消费触摸事件的LinkMovementMethod。
 */
public class LinkMovementFactory extends LinkMovementMethod {

    private static LinkMovementFactory instance;

    public static LinkMovementFactory getInstance() {
        if (instance == null) {
            instance = new LinkMovementFactory();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            // Moves and all other actions are never consumed.
            return false;
        }
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        // Converts the touch point into layout coordinates; for example, x 50 with 10 px of left
        // padding and no scroll gives 40.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        // The offset lookup returns the nearest character even past the end of a line, so a tap to
        // the right of the line's text is rejected here.
        if (links.length == 0 || x > layout.getLineRight(line)) {
            Selection.removeSelection(buffer);
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            // A down event only highlights the link's text; the click fires on up.
            links[0].onClick(widget);
        } else {
            Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
        }
        return true;
    }
}
