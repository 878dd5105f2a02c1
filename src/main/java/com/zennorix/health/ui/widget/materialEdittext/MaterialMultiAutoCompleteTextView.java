/*
 * Subclass of the library's multi-value auto-complete field that pins a
 * MultiAutoCompleteFocusListener as its real focus listener. Each constructor registers it through
 * the superclass setter, while the overridden setter keeps the caller's listener in
 * outerFocusListener instead of installing it.
 */
package com.zennorix.health.ui.widget.materialEdittext;

import android.content.Context;
import android.util.AttributeSet;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The served MaterialMultiAutoCompleteTextView with the members that MultiAutoCompleteFocusListener reads; that listener runs after the
 * library's own focus handling and then calls the listener set by setOnFocusChangeListener.
 */
public class MaterialMultiAutoCompleteTextView extends com.rengwuxian.materialedittext.MaterialMultiAutoCompleteTextView {
    boolean floatingLabelEnabled;
    boolean highlightFloatingLabel;
    boolean validateOnFocusLost;
    OnFocusChangeListener outerFocusListener;
    private ObjectAnimator labelFocusAnimator;

    public MaterialMultiAutoCompleteTextView(Context context) {
        super(context);
        // Going through super stops the override from storing the internal listener as the outer
        // one.
        super.setOnFocusChangeListener(new MultiAutoCompleteFocusListener(this));
    }

    public MaterialMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnFocusChangeListener(new MultiAutoCompleteFocusListener(this));
    }

    public MaterialMultiAutoCompleteTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        super.setOnFocusChangeListener(new MultiAutoCompleteFocusListener(this));
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        // The real listener slot is left untouched, so the internal focus handling keeps running
        // whatever the caller passes, including null.
        outerFocusListener = listener;
    }

    ObjectAnimator getLabelFocusAnimator() {
        if (labelFocusAnimator == null) {
            // Made on first request and shared afterwards, animating the "focusFraction" property
            // of this view from 0 to 1.
            labelFocusAnimator = ObjectAnimator.ofFloat(this, "focusFraction", 0f, 1f);
        }
        return labelFocusAnimator;
    }
}
