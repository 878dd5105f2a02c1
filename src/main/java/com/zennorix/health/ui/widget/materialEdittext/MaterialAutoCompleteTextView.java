/*
 * Subclass of the library's auto-complete field that keeps its own focus listener installed for
 * good. Each constructor registers an AutoCompleteFocusListener through the superclass setter, and
 * the overridden setter only stores the caller's listener in outerFocusListener.
 */
package com.zennorix.health.ui.widget.materialEdittext;

import android.content.Context;
import android.util.AttributeSet;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The served MaterialAutoCompleteTextView with the members that AutoCompleteFocusListener reads; that listener runs after the
 * library's own focus handling and then calls the listener set by setOnFocusChangeListener.
 */
public class MaterialAutoCompleteTextView extends com.rengwuxian.materialedittext.MaterialAutoCompleteTextView {
    boolean floatingLabelEnabled;
    boolean highlightFloatingLabel;
    boolean validateOnFocusLost;
    OnFocusChangeListener outerFocusListener;
    private ObjectAnimator labelFocusAnimator;

    public MaterialAutoCompleteTextView(Context context) {
        super(context);
        // super is used here so that the override below does not capture the internal listener as
        // the outer one.
        super.setOnFocusChangeListener(new AutoCompleteFocusListener(this));
    }

    public MaterialAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnFocusChangeListener(new AutoCompleteFocusListener(this));
    }

    public MaterialAutoCompleteTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        super.setOnFocusChangeListener(new AutoCompleteFocusListener(this));
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        // Does not reach the view's real listener slot; replacing the internal listener there
        // would stop its focus handling from running.
        outerFocusListener = listener;
    }

    ObjectAnimator getLabelFocusAnimator() {
        if (labelFocusAnimator == null) {
            // Created once and reused; it animates this view's "focusFraction" property from 0 to
            // 1.
            labelFocusAnimator = ObjectAnimator.ofFloat(this, "focusFraction", 0f, 1f);
        }
        return labelFocusAnimator;
    }
}
