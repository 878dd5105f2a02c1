/*
 * Every constructor calls init, so views made from XML and from code both get the icon typeface
 * from IconTextStyler.
 */
package com.zennorix.health.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvivel.core.utils.IconTextStyler;

/**
 * 使用assets中图标字体(fontawesome-webfont.ttf)的TextView。
 */
public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context) {
        super(context);
        init();
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Skipped in the layout editor, where isInEditMode is true.
        if (!isInEditMode()) {
            IconTextStyler.applyIconTypeface(this);
        }
    }
}
